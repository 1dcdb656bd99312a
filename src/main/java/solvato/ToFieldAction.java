package solvato;

import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject;

/**
 * Copies the text of the to field into the query object of the selection
 */
public final class ToFieldAction implements Refreshable2 {
    private IntelligentGroupSelectionObject selection;

    public ToFieldAction(IntelligentGroupSelectionObject selection) {
        this.selection = selection;
    }

    @Override
    public void refresh() {
        // Reads the field at refresh time, so the query gets the current text, including an empty
        // string.
        selection.queryObject.setValueTo(selection.tf_to.getText());
    }
}
