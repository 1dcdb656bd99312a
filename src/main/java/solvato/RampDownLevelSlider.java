/*
 * Lowers one channel's level slider on each event, taking larger steps when events arrive in quick
 * bursts, and never goes below the slider's minimum.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class RampDownLevelSlider extends SimpleAction {
    
    private AbstractParameterSlider slider;
    private int limit;
    private int step = 1;
    private long lastTime = 0;
    private int windowMillis = 250;

    private ActionRegistry mixer;

    RampDownLevelSlider(ActionRegistry mixer, String stopActionKey) {
        super(stopActionKey);
        this.mixer = mixer;
    }

    @Override
    public final void actionPerformed(int channelIndex) {
        // The slider is resolved once, from the first call's channel index, and later indices are
        // ignored.
        if (slider == null) {
            slider = ActionRegistry.resolveControl(mixer, channelIndex).getLevelSlider();
            limit = slider.getMinimum();
        }

        long now = System.currentTimeMillis();
        long delta = now - lastTime;

        // repeated events inside the window move the slider in larger steps
        if (delta < windowMillis) {
            // lastTime stays put inside the window, so delta counts from the burst's first event:
            // 50 ms gives step 5, 125 ms gives 2, and 0 ms gives 250.
            step = (int)(windowMillis / Math.max(delta, 1));
        } else {
            step = 1;
            lastTime = now;
        }

        int target = (slider.getValue() - step < limit) ? limit : slider.getValue() - step;

        slider.setValue(target);
    }

}
