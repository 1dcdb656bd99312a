/*
 * Checks the trimmed BPM text each time Swing asks the verifier, and copies the verdict onto the
 * renamer's default button, so one result both holds the focus and switches OK.
 */
package solvato;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Checks the BPM field of the track editor: empty, or a number that is not negative (such as
 * "128" or "127.5"). OK is enabled exactly while the text passes, so a wrong value can't be
 * saved.
 */
final class BpmInputVerifier extends InputVerifier {

    private final FileRenamer owner;

    BpmInputVerifier(FileRenamer owner) {
        this.owner = owner;
    }

    @Override
    public boolean verify(JComponent input) {
        String text = ((JTextComponent) input).getText().trim();
        // Empty text passes; otherwise digits with at most one fraction part after a dot or comma,
        // so "127,5" passes but "-3", ".5" and "12." fail.
        boolean valid = text.length() == 0 || text.matches("[0-9]+([.,][0-9]+)?");
        ShortcutButton ok = owner.getDefaultButton();
        if (ok != null) {
            ok.setEnabled(valid);
        }
        return valid;
    }
}
