/*
 * Lights the loop, cue point, shift and vinyl controls of one console deck from the program's
 * state. A mapping constructs it with the device's receiver and deck number and sets the strokes
 * its console has; bindButtonListeners then calls refreshButtonLights, which reads the deck's
 * player and track through getMappedDeck, while refreshVinylState reads the global vinyl
 * preference. Every light goes out through sendButtonState, which skips null strokes, so a control
 * the console lacks simply gets no message. The strokes are package-private, so mappings in this
 * package assign them directly.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import javax.sound.midi.Receiver;

/**
 * Base of the console mappings that drive one deck of a MIDI console (ConsoleDeckMapping). It
 * holds the strokes that light the deck's controls on the console; a mapping sets the strokes its
 * console has in bindButtonListeners and leaves the others null (a null stroke sends nothing).
 * The lights of the loop, cue point, vinyl and shift controls follow the deck here; a mapping
 * lights its other controls itself.
 */
public abstract class AbstractDeckControl extends AbstractDeckController {

    /** The deck (1 or 2) this mapping drives. */
    protected final int deckIndex;

    // Loop controls
    MidiStroke loopStartStroke;
    MidiStroke loopEndStroke;
    MidiStroke reloopStroke;
    MidiStroke loopHalveStroke;
    // Pitch and tempo
    MidiStroke jogPitchStroke;
    MidiStroke pitchFaderStroke;
    MidiStroke pitchSnapStroke;
    MidiStroke tempoStroke;
    MidiStroke keyStroke;
    // Cue points
    MidiStroke cuepointStroke1;
    MidiStroke cuepointStroke2;
    MidiStroke cuepointStroke3;
    MidiStroke cuepointStroke4;
    MidiStroke cuepointClearStroke;
    // Sampler
    MidiStroke samplerStroke;
    MidiStroke sampleStroke1;
    MidiStroke sampleStroke2;
    MidiStroke sampleStroke3;
    MidiStroke sampleStroke4;
    // Vinyl mode on and off, shift
    MidiStroke vinylOnStroke;
    /**
     * Both vinyl strokes are sent on every vinyl refresh, one lit and one dark.
     */
    MidiStroke vinylOffStroke;
    /**
     * Sent dark on every refreshButtonLights, so a lit shift light is cleared whenever the lights
     * are refreshed.
     */
    MidiStroke shiftStroke;
    // EQ kills, effects, aux
    MidiStroke eqKillStroke1;
    MidiStroke eqKillStroke2;
    MidiStroke fxMuteStroke;
    MidiStroke fxBypassStroke;
    MidiStroke auxStroke1;
    MidiStroke auxStroke2;

    /**
     * @param receiver receiver of the console's MIDI input (the lights); null sends nothing
     * @param deckIndex the deck (1 or 2) this mapping drives
     */
    public AbstractDeckControl(Receiver receiver, int deckIndex) {
        // The base constructor runs its field initializers (timers, seeded maps) before deckIndex
        // is assigned here.
        super(receiver);
        this.deckIndex = deckIndex;
    }

    /** The deck this mapping drives. */
    public final SoundPlayerPanel getMappedDeck() {
        // getDeck maps 2 to deck 2 and any other index, 0 or 3 included, to deck 1.
        return getDeck(deckIndex);
    }

    @Override
    protected void bindActions() {
        // super first, so the base's default handlers are in place; the two focus hooks run after
        // them, and a bindAction call inside them replaces any default under the same id.
        super.bindActions();
        bindFatTreeFocusAction();
        bindFatTableFocusAction();
    }

    /** Registers the handler that moves the focus to the playlist tree. */
    protected void bindFatTreeFocusAction() {
    }

    /** Registers the handler that moves the focus to the track table. */
    protected void bindFatTableFocusAction() {
    }

    /** Sets the lights from the program once the mapping's strokes are set. */
    @Override
    protected void bindButtonListeners() {
        // The lights are set right after the base hook, so the console matches the program as soon
        // as the strokes are in place.
        super.bindButtonListeners();
        refreshButtonLights();
    }

    /** Loop and cue point lights of the deck; shift off. */
    @Override
    public void refreshButtonLights() {
        // Sent before the deck check, so the shift light goes dark even without a deck or player.
        sendButtonState(shiftStroke, false);
        SoundPlayerPanel deck = getMappedDeck();
        if (deck == null || deck.getPlayer() == null) {
            return;
        }
        AudioData player = deck.getPlayer();
        // Read once, so the loop end light and the reloop light agree within one refresh.
        boolean looping = player.isLooping();
        // Lit when a loop in point is set; a loop in at 0 ms reads as unset and stays dark.
        sendButtonState(loopStartStroke, player.getLoopIn() > 0L);
        // Example: looping with a loop out at 8000 lights it; a loop out of 0, or no active loop,
        // leaves it dark.
        sendButtonState(loopEndStroke, looping && player.getLoopOut() > 0L);
        sendButtonState(reloopStroke, looping);
        Track track = deck.getTrack();
        // Cue slots 0 to 3 go to strokes 1 to 4. With no track, all four go dark, and a cue point
        // at 0 counts as unset.
        sendButtonState(cuepointStroke1, track != null && track.getCuePoint(0) > 0L);
        sendButtonState(cuepointStroke2, track != null && track.getCuePoint(1) > 0L);
        sendButtonState(cuepointStroke3, track != null && track.getCuePoint(2) > 0L);
        sendButtonState(cuepointStroke4, track != null && track.getCuePoint(3) > 0L);
    }

    /** The vinyl mode lights follow the vinyl mode preference. */
    @Override
    public void refreshVinylState() {
        boolean vinyl = SystemPreferences.getInstance().isVinylMode();
        // Both lights come from one value, so when both strokes are set exactly one of them is
        // lit.
        sendButtonState(vinylOnStroke, vinyl);
        sendButtonState(vinylOffStroke, !vinyl);
    }
}
