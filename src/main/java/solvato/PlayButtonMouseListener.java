/*
 * Handles presses on the play button. Any press other than a right press toggles play. A right
 * press on an active deck with no brake running starts a four-beat brake. Otherwise it stops any
 * running brake and spins the deck with the same index up toward its pitch value plus 100.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class PlayButtonMouseListener extends MouseAdapter {

    private PlayButton button;

    PlayButtonMouseListener(PlayButton button) {
        this.button = button;
    }

    @Override
    public final void mousePressed(MouseEvent event) {
        if (SwingUtilities.isRightMouseButton(event)) {
            SpecialFxEngine fx = SpecialFxEngine.getInstance();
            SoundPlayerPanel panel = button.getContext();
            if (panel.isActive() && !fx.isBrakeRunning()) {
                fx.startBrake(panel.getIndex(), null, false, 4);
            } else {
                int index = panel.getIndex();
                DualSoundPlayer dualPlayer = DualSoundPlayer.getInstance();
                SoundPlayerPanel target = dualPlayer.getPlayer(index);
                if (fx.isBrakeRunning()) {
                    fx.brakeFx.stop();
                }
                double d = target.getPitchValue() + 100;
                double duration = SpecialFxEngine.beatsToMillis(target, 4);

                // The binding and fader are built on first use only; later spins reuse them and
                // reset the value, deck, control and duration.
                if (fx.spinParams == null) {
                    fx.spinParams = new ParameterBinding();
                    fx.spinFx = new Fader((int) duration, fx.spinParams);
                }
                ParameterBinding params = fx.spinParams;
                params.value = d;
                params = fx.spinParams;
                params.deck = target;
                params.control = target.getPlayer();

                // An inactive deck keeps d1 at 0 and gets the full duration; with pitch value 0
                // and speed 50, a 2000 ms spin lasts 1000 ms.
                double d1 = 0;
                if (target.isActive()) {
                    d1 = target.getPlayer().getSpeed();
                }
                // shorten the spin-up by the part of the speed already reached
                fx.spinFx.setDuration((int) (duration * ((d - d1) / d)));
                fx.spinFx.start();
            }
        } else {
            button.togglePlay();
        }
    }
}
