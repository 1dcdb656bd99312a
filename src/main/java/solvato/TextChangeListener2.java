package solvato;

import ch.randelshofer.quaqua.QuaquaManager;

import java.util.HashSet;
import java.util.Set;

import javax.swing.UIManager;

/**
 * Implements a TextChangeListener for the SearchField, which fires a text change event and
 * updates the text state of the field when it is refreshed.
 */
public class TextChangeListener2
implements Refreshable2 {
    private BaseSearchField searchField;

    /**
     * Creates a new TextChangeDetector instance.
     *
     * @param searchField  The SearchField component that is associated with this listener instance.
     */
    TextChangeListener2(BaseSearchField searchField) {
        super();

        this.searchField = searchField;
    }

    /**
     * This method will be invoked by the timer inside the SearchField. It will only be used to refresh the underlying
     * view after the configured elapsed time.
     */
    public final void refresh() {
        // The old value is null, so listeners are notified even when the text is unchanged.
        this.searchField.fireSearchPropertyChange("text_changed", this.searchField.getText());
        this.searchField.idleTimer.restart();

        // Under aquaLook hasText is never updated here. Text equal to the placeholder never counts
        // as input.
        if (!this.searchField.aquaLook && !this.searchField.getText().equals(BaseSearchField.placeholderText)) {
            this.searchField.hasText = this.searchField.getText().length() > 0;
        }
    }

    public TextChangeListener2() {
    }

    /**
     * If the look and feel fails, the error is only printed and the demo still opens. Close
     * operation 3 is JFrame.EXIT_ON_CLOSE.
     */
    private static void showDemo() {
        try {
            Set set = new HashSet();
            set.add("ColorChooser");
            set.add("Sheet");
            QuaquaManager.setIncludedUIs(set);
            UIManager.setLookAndFeel("ch.randelshofer.quaqua.QuaquaLookAndFeel");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        DemoFrame frame = new DemoFrame("Test");
        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(3);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);

        WaitDialog dialog = WaitDialogs.create(null, "Waiting", "Please wait...", true);
        dialog.setCancelable(false);
        dialog.setTask(new WaitDialogTask(dialog));
        dialog.open();
    }
}
