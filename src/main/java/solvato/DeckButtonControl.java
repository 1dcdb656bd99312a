/*
 * Turns the registry's key down and key up into hold and letGo on one Swing button. hold starts
 * the repeat or bend of the pitch buttons, or sets a plain button's model armed and pressed. letGo
 * stops them, or clears pressed and then armed, and the model fires the button's action when
 * pressed is cleared while it is armed. A null button makes every call do nothing and makes
 * isSelected false.
 */
package solvato;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;

/**
 * One button of a deck as the registry's MIDI and keyboard actions drive it: a click, a toggle, or
 * a hold (key down) and a let-go (key up). The actions name these steps in several ways (invoke,
 * press, trigger, setEnabled); all come down to the four steps here. A pitch step button repeats
 * its step while held, a pitch bend button bends while held, any other button is pressed and
 * released through its model, so it fires on the let-go the way a mouse click does.
 */
public final class DeckButtonControl {

    private final AbstractButton button;

    public DeckButtonControl(AbstractButton button) {
        this.button = button;
    }

    public boolean isSelected() {
        return button != null && button.isSelected();
    }

    /** One click, as the mouse gives it. */
    public void doClick() {
        doClick(0);
    }

    public void doClick(int pressTime) {
        if (button != null) {
            // pressTime is how many milliseconds doClick keeps the button shown as pressed; 0
            // gives the press and release right away.
            button.doClick(pressTime);
        }
    }

    /** Flips the selected state of a toggle button (one click). */
    public void toggle() {
        doClick(0);
    }

    /** The key went down: the button is held. */
    public void invoke() {
        hold();
    }

    /** The key went up: the held button is let go. */
    public void release() {
        letGo();
    }

    /** The key went up: the held button is let go. */
    public void trigger() {
        letGo();
    }

    /** The key went up: the held button is let go. */
    public void press() {
        letGo();
    }

    /**
     * false while the key is down (the button is held and takes no other press), true once it is
     * up again.
     */
    public void setEnabled(boolean enabled) {
        // For example, setEnabled(false) followed by setEnabled(true) is a full press and release,
        // the same as invoke followed by release.
        if (enabled) {
            letGo();
        } else {
            hold();
        }
    }

    private void hold() {
        if (button instanceof PitchValueDownButton) {
            // The pitch down button steps with its own routine (the plain step, as a left press).
            ((PitchValueDownButton) button).startRepeatDown(false);
        } else if (button instanceof PitchUpButton) {
            ((PitchUpButton) button).startRepeat(false);
        } else if (button instanceof PitchBendUpButton) {
            ((PitchBendUpButton) button).startBend();
        } else if (button instanceof PitchBendDownButton) {
            ((PitchBendDownButton) button).startBend();
        } else if (button != null) {
            ButtonModel model = button.getModel();
            model.setArmed(true);
            model.setPressed(true);
        }
    }

    private void letGo() {
        if (button instanceof PitchUpButton) {
            ((PitchUpButton) button).stopRepeat();
        } else if (button instanceof PitchBendUpButton) {
            ((PitchBendUpButton) button).stopBend();
        } else if (button instanceof PitchBendDownButton) {
            ((PitchBendDownButton) button).stopBend();
        } else if (button != null) {
            ButtonModel model = button.getModel();
            // Clearing pressed while the model is still armed is what fires the action, so armed
            // is cleared only afterwards; the isPressed check makes a let-go with no hold before
            // it do nothing.
            if (model.isPressed()) {
                model.setPressed(false);
                model.setArmed(false);
            }
        }
    }
}
