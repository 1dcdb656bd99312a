/*
 * Base for actions that nudge one slider. Subclasses choose the slider from the deck's mixer
 * strip, and actionPerformed sizes the step from the time since the current window began, then
 * clamps the result to the slider's range.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Moves a knob of a deck's mixer strip (pan, monitor, gain) by a relative step, faster the
 * quicker the presses follow each other (as the EQ and effect ramps of the registry do).
 */
abstract class RelativeKnobAction extends SimpleAction {

    private final ActionRegistry owner;
    private final int direction;
    private int step = 1;
    private long lastTime = 0;
    private int windowMillis = 250;

    RelativeKnobAction(ActionRegistry owner, String name, int direction) {
        super(name);
        this.owner = owner;
        this.direction = direction;
    }

    /** The knob moved, on the strip of the deck. */
    abstract AbstractParameterSlider knob(MixerModel strip);

    @Override
    public final void actionPerformed(int deck) {
        AbstractParameterSlider slider = knob(ActionRegistry.getDeckControls(owner, deck).getStrip());
        long now = System.currentTimeMillis();
        long delta = now - lastTime;
        // With a 250 ms window, a press 50 ms after the window began moves 5 units, one at 100 ms
        // moves 2, and one at 250 ms or later moves 1 and starts a new window. A delta of 0 is
        // treated as 1, giving 250.
        if (delta < windowMillis) {
            step = (int) (windowMillis / Math.max(delta, 1));
        } else {
            step = 1;
            lastTime = now;
        }
        int target = slider.getValue() + direction * step;
        slider.setValue(Math.max(slider.getMinimum(), Math.min(slider.getMaximum(), target)));
    }
}
