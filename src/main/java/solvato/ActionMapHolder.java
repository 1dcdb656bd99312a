/*
 * Binds every MIDI action id of a console to the program's generic action with a matching name,
 * found by comparing enum constant names. Each binding is wrapped so that a press and a release
 * can run different actions for the stroke's deck. The constructor builds the map at once. The
 * pitch fader and master volume bindings are made after the name-matched ones. Each stroke looks
 * its action up in the registry when it arrives rather than holding a reference to it.
 */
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
 * unbound. Other deck controllers take the same generic actions for the ids they bind no handler
 * to (AbstractDeckController.createActionMap).
 */
final class ActionMapHolder extends AbstractDeckController {

    ActionMapHolder(Receiver receiver, int deviceId) {
        super(receiver);
        createActionMap();
    }

    @Override
    protected void bindActions() {
        // The base bindings come first; the loop then adds a generic action for each id that has
        // one.
        super.bindActions();
        for (ActionIds id : ActionIds.values()) {
            MidiStrokeAction action = genericAction(id);
            if (action != null) {
                bindAction(id, action);
            }
        }
        bindAction(ActionIds.ACTION_SP_PITCH_FADER, new PitchFaderHandler(this));
        bindAction(ActionIds.ACTION_MIXER_MASTER_VOLUME, new MasterLevelAction());
    }

    /**
     * The program's generic action for a MIDI action id: the action of the same name, or the
     * "_ON" action on press and the "_OFF" one on release where the program has such a pair
     * (search, pitch bend); null when there is none.
     */
    static MidiStrokeAction genericAction(ActionIds id) {
        // Only the id's constant name matters: for example, an id named X_PITCH_BEND_UP is looked
        // up as X_PITCHBEND_UP, then as the pair X_PITCHBEND_UP_ON and X_PITCHBEND_UP_OFF.
        String name = id.name().replace("PITCH_BEND", "PITCHBEND");
        ActionType type = findActionType(name);
        if (type != null) {
            return new PressAction(type, null);
        }
        ActionType on = findActionType(name + "_ON");
        ActionType off = findActionType(name + "_OFF");
        // A lone _ON or _OFF type is not enough; both must exist, otherwise the id stays unbound.
        return (on != null && off != null) ? new PressAction(on, off) : null;
    }

    /** The generic action type of the given constant name (in any case), or null when there is none. */
    private static ActionType findActionType(String name) {
        // A linear scan over every type on each lookup: names that differ only in case match, and
        // the first match in declaration order wins.
        for (ActionType type : ActionType.values()) {
            if (type.name().equalsIgnoreCase(name)) {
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
            // A value of 0 counts as a release; for single actions there is no release type, so
            // nothing happens then.
            ActionType type = stroke.getData2() > 0 ? onPress : onRelease;
            if (type == null) {
                return;
            }
            // Looked up on every stroke, so whatever action the registry holds at that moment
            // runs; actions that are not SimpleAction are skipped.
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
            // No scaling is done here: the value goes to setVolume exactly as it arrives.
            MasterEffectsPanel.getInstance().getVolumeGainPanel().getVolumeSlider().setVolume(stroke.getData2());
        }
    }
}
