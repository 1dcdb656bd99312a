/*
 * Runnable that moves the crossfader slider to a stored position. When its flag is set, it may
 * also clear the panel's pending fade flags once the target deck has gain again. The target is
 * deck one while fadeUpward is true, and deck two otherwise.
 */
package solvato;

final class SetFaderPositionTask implements Runnable {

    private CrossfaderPanel crossfaderPanel;
    private boolean flag;
    private double position;

    SetFaderPositionTask(CrossfaderPanel crossfaderpanel, double d, boolean flag) {
        crossfaderPanel = crossfaderpanel;
        position = d;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Example: with fadeUpward false, player two is picked, so the right gain is checked
        // below.
        SoundPlayerPanel player = DualSoundPlayer.getInstance().getPlayer1();
        if (!crossfaderPanel.fadeUpward) {
            player = DualSoundPlayer.getInstance().getPlayer2();
        }
        // The flag is passed on to the slider and also decides whether the checks below run.
        crossfaderPanel.crossfaderSlider.setPosition(position, flag);
        if (flag) {
            double d1;
            synchronized (crossfaderPanel.fadingLock) {
                synchronized (crossfaderPanel.crossfaderEnabled) {
                    // The checks go on only if the auto-fade button is selected or fadingLock is
                    // already set, and then only for an inactive target player.
                    if (MixerPanel2.getInstance().getCrossfaderSection().getControlPanel().getAutoFadeButton().isSelected() || crossfaderPanel.fadingLock) {
                        if (crossfaderPanel.crossfaderEnabled && player != null && !player.isActive()) {
                            if (player == DualSoundPlayer.getInstance().getPlayer1()) {
                                d1 = CrossfadeController.getLeftGain();
                            } else {
                                d1 = CrossfadeController.getRightGain();
                            }
                            // the target deck is audible again, so the pending fade flags are cleared
                            if (d1 > 0.0D) {
                                crossfaderPanel.fadingLock = false;
                                crossfaderPanel.crossfaderEnabled = false;
                            }
                        }
                    }
                }
            }
        }
    }
}
