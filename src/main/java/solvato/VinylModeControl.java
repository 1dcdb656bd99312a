/*
 * Sets vinyl mode from the switch's data2 value and shows the stored result on both vinyl LEDs.
 * Before switching, if vinyl mode was already on, each deck still scratching has its vinyl jog
 * ended and its pitch reset.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class VinylModeControl extends AbstractMidiReceiver {

    private VestaxVci100Controller2 mixer;

    VinylModeControl(VestaxVci100Controller2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int value) {
        final boolean vinylMode = SystemPreferences.getInstance().isVinylMode();

        // This cleanup runs before the preference is rewritten. A deck left scratching is
        // therefore released even when the new data2 value keeps vinyl mode on.
        if (vinylMode) {
            final SoundPlayerPanel firstPlayer = DualSoundPlayer.getInstance().getLeftPlayer();
            final SoundPlayerPanel secondPlayer = DualSoundPlayer.getInstance().getRightPlayer();

            if (firstPlayer.isScratching()) {
                mixer.endVinylJog(firstPlayer.getIndex());
                firstPlayer.resetPitch();
            }
            if (secondPlayer.isScratching()) {
                mixer.endVinylJog(secondPlayer.getIndex());
                secondPlayer.resetPitch();
            }
        }

        SystemPreferences.getInstance().setVinylMode(stroke.getData2() >= mixer.vinylSwitchThreshold);

        // The LEDs show the value read back from the preferences, so they match whatever
        // setVinylMode stored.
        mixer.setLed(mixer.vinylLedLeft, SystemPreferences.getInstance().isVinylMode());
        mixer.setLed(mixer.vinylLedRight, SystemPreferences.getInstance().isVinylMode());
    }
}
