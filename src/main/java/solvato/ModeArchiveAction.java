package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * One click of the browser's file archive view button.
 */
final class ModeArchiveAction extends SimpleAction {

    private final ActionRegistry owner;

    ModeArchiveAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int controllerValue) {
        BrowserPanel.getInstance().getButtonD().doClick();
    }
}
