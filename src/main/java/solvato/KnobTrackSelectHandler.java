/*
 * Acts only on knob strokes whose second data byte reaches the mixer's LED-on value. In tree mode
 * it reloads playlists directly; otherwise it queues a SelectTrackTask on the event thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class KnobTrackSelectHandler extends MidiStrokeAction {
    private DenonLightController mixer;

    KnobTrackSelectHandler(final DenonLightController mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        final int value = stroke.getData2();
        // The comparison is inclusive, so a value equal to ledOnValue acts.
        if (value >= this.mixer.ledOnValue) {
            if (this.mixer.denonPreferences.isEnableFATreeMode()) {
                this.mixer.reloadPlaylists();
            }
            else {
                SwingUtilities.invokeLater(new SelectTrackTask(this, index));
            }
        }
    }
}
