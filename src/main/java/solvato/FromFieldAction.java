package solvato;

import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject;

/**
 * Copies the text of the from field into the query object of the selection
 */
public final class FromFieldAction implements Refreshable2 {
    private IntelligentGroupSelectionObject selection;

    public FromFieldAction(IntelligentGroupSelectionObject selection) {
        this.selection = selection;
    }

    @Override
    public void refresh() {
        // Reads the field at refresh time, so the query gets the current text, including an empty
        // string.
        selection.queryObject.setValueFrom(selection.tf_from.getText());
    }
}
