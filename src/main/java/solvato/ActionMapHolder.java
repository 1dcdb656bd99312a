package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.midi_learn.actions.SimpleAction;

import javax.sound.midi.Receiver;
import javax.swing.Action;

/**
 * Action map of a console whose keymap binds only the generic MIDI action ids (the Numark V7,
 * see NumarkV7Receiver): no device controller of its own exists, so each id is handed to the
 * program's generic action of the same name (ActionRegistry, the actions keyboard shortcuts and
 * MIDI learn use), for the deck the stroke belongs to. A button fires its action when pressed
 * (a value above 0); the pitch bend buttons run their "on" action on press and their "off"
 * action on release. The pitch fader and the master volume take the stroke's value. Ids with no
 * generic action of that name (jog wheel, PFL mix, monitor, cut-off, fixed loop ranges) are left
 * unbound.
 */
final class ActionMapHolder extends AbstractDeckController {

    ActionMapHolder(Receiver receiver, int deviceId) {
        super(receiver);
        createActionMap();
    }

    @Override
    protected void bindActions() {
        super.bindActions();
        for (ActionIds id : ActionIds.values()) {
            ActionType type = findActionType(id.name());
            if (type != null) {
                bindAction(id, new PressAction(type, null));
            }
        }
        bindAction(ActionIds.ACTION_SP_PITCH_BEND_UP,
                new PressAction(ActionType.ACTION_SP_PITCHBEND_UP_ON, ActionType.ACTION_SP_PITCHBEND_UP_OFF));
        bindAction(ActionIds.ACTION_SP_PITCH_BEND_DOWN,
                new PressAction(ActionType.ACTION_SP_PITCHBEND_DOWN_ON, ActionType.ACTION_SP_PITCHBEND_DOWN_OFF));
        bindAction(ActionIds.ACTION_SP_PITCH_FADER, new PitchFaderHandler(this));
        bindAction(ActionIds.ACTION_MIXER_MASTER_VOLUME, new MasterLevelAction());
    }

    /** The generic action type of the given constant name, or null when there is none. */
    private static ActionType findActionType(String name) {
        for (ActionType type : ActionType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }

    /** Runs a generic action of the registry for the stroke's deck: one on press, one on release. */
    private static final class PressAction extends MidiStrokeAction {
        private final ActionType onPress;
        private final ActionType onRelease;

        PressAction(ActionType onPress, ActionType onRelease) {
            this.onPress = onPress;
            this.onRelease = onRelease;
        }

        @Override
        public final void perform(MidiStroke stroke, int deck) {
            ActionType type = stroke.getData2() > 0 ? onPress : onRelease;
            if (type == null) {
                return;
            }
            Action action = ActionRegistry.getInstance().getActionById(type.actionId);
            if (action instanceof SimpleAction) {
                ((SimpleAction) action).actionPerformed(deck);
            }
        }
    }

    /** The master volume control: its raw value (0..127) sets the master volume. */
    private static final class MasterLevelAction extends MidiStrokeAction {
        @Override
        public final void perform(MidiStroke stroke, int deck) {
            MasterEffectsPanel.getInstance().getVolumeGainPanel().getVolumeSlider().setVolume(stroke.getData2());
        }
    }
}
