package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the shared sample player popup menu for this widget when the menu button is pressed.
 */
final class SamplerMenuListener implements ActionListener {
    private SkinnableButton button;
    private SamplerWidget owner;

    SamplerMenuListener(SamplerWidget owner, SkinnableButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // The button is the menu's invoker, and its getX/getY give its position within its parent
        // container.
        SamplePlayerPopupMenu.getInstance(owner).showAt(button, button.getX(), button.getY(), owner);
    }
}
