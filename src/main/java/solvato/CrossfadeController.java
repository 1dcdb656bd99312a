/*
 * Turns the crossfader position and the two channel volume faders into volume levels for the first
 * two players. The slider and faders are looked up once, when the class is loaded, through
 * MixerPanel2's singleton. The players are taken lazily from PlayerManager on the first apply call
 * and then kept. Each apply stores the two gain factors from FadingModeController in a shared
 * static array that the getters read afterward.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;

/**
 * Cross fade controller.
 *
 */
public final class CrossfadeController {

    /** Current applied gain factors */
    private static double[] gainFactors;
    /** Left player */
    private static AbstractPlayer leftChannel;
    /** Right player */
    private static AbstractPlayer rightChannel;
    /** Crossfade slider */
    private static CrossfaderSlider2 fadeSlider = MixerPanel2.getInstance().getCrossfaderSection().getSlider();

    /**
     * Channel volume faders, resolved at class load like the crossfade slider. Each player's
     * volume is one fader level times a gain factor, divided by 100.
     */
    private static VolumeFader leftGainSlider = MixerPanel2.getInstance().getLeftSection().getFader();
    private static VolumeFader rightGainSlider = MixerPanel2.getInstance().getRightSection().getFader();

    /**
     * All state and methods are static, so an instance carries nothing.
     */
    public CrossfadeController() {

    }

    /**
     * Applies the crossfader position to the gains of both players.
     */
    public static void applyCrossfade() {
        // The mirrored path runs only while AutoDj is active and the asynchronous-fading
        // preference is set. Otherwise the plain position-to-gain mapping below runs.
        if (AutoDj.getInstance().isActive() && SystemPreferences.getInstance().mixer_isUseAsynchroniousFadingOnAutoDJ()) {
            boolean leftSolo = fadeSlider.isRising();
            double sliderPos = fadeSlider.getPosition();
            // When the slider is not rising, the position is mirrored against a tenth of the
            // maximum, so the curve is walked from the other end. The result is then halved and
            // subtracted from 100, so an unmirrored position of 60 yields computeGains(70).
            if (!leftSolo)
                sliderPos = (fadeSlider.getMaximum() / 10) - sliderPos;
            gainFactors = FadingModeController.getInstance().computeGains(100 - sliderPos / 2);

            // Assign the players to the mixer channels
            if (leftChannel == null || rightChannel == null) {
                // Players are bound only once, from the first two list entries. The list must hold
                // at least two players, and later changes to it are not picked up while both
                // fields are set.
                ArrayList list = PlayerManager.getInstance().getPlayers();
                leftChannel = (AbstractPlayer) list.get(0);
                rightChannel = (AbstractPlayer) list.get(1);
            }

            // When not rising, the two gain factors trade places. The left player gets its own
            // fader level times gainFactors[1], and the right player gets its fader level times
            // gainFactors[0]. With the left fader at 80 and gainFactors[1] at 50, the left player
            // is set to round(80*50/100) = 40.
            if (!leftSolo) {
                int gainLeftChannel = (int)Math.round(rightGainSlider.getVolumeLevel() * gainFactors[0] / 100);
                int gainRightChannel = (int)Math.round(leftGainSlider.getVolumeLevel() * gainFactors[1] / 100);
                leftChannel.setVolumeLevel(gainRightChannel);
                rightChannel.setVolumeLevel(gainLeftChannel);
            }
            else {
                // When rising, each player gets its own fader level times its own gain factor.
                int gainLeftChannel = (int)Math.round(leftGainSlider.getVolumeLevel() * gainFactors[0] / 100);
                int gainRightChannel = (int)Math.round(rightGainSlider.getVolumeLevel() * gainFactors[1] / 100);
                leftChannel.setVolumeLevel(gainLeftChannel);
                rightChannel.setVolumeLevel(gainRightChannel);
            }
        }
        else {
            // Halving and then subtracting from 100 maps position 0 to computeGains(100) and
            // position 200 to computeGains(0).
            double sliderPos = fadeSlider.getPosition();
            sliderPos = sliderPos / (double) 2;
            gainFactors = FadingModeController.getInstance().computeGains(100 - sliderPos);
            int gainLeftChannel = (int)Math.round(leftGainSlider.getVolumeLevel() * gainFactors[0] / 100);
            int gainRightChannel = (int)Math.round(rightGainSlider.getVolumeLevel() * gainFactors[1] / 100);

            // Set the gains on the mixer
            if (leftChannel == null || rightChannel == null) {
                ArrayList list = PlayerManager.getInstance().getPlayers();
                leftChannel = (AbstractPlayer) list.get(0);
                rightChannel = (AbstractPlayer) list.get(1);
            }
            leftChannel.setVolumeLevel(gainLeftChannel);
            rightChannel.setVolumeLevel(gainRightChannel);            
        }

    }


    /**
     * Repeats the AutoDj branch of applyCrossfade on its own, including the swapped gain factors
     * when the slider is not rising.
     */
    private static void applyCrossfadeSwapped() {
        boolean leftSolo = fadeSlider.isRising();
        double sliderPos = fadeSlider.getPosition();
        if (!leftSolo)
            sliderPos = (fadeSlider.getMaximum() / 10) - sliderPos;
        gainFactors = FadingModeController.getInstance().computeGains(100 - sliderPos / 2);

        // Assign the players to the mixer channels
        if (leftChannel == null || rightChannel == null) {
            ArrayList list = PlayerManager.getInstance().getPlayers();
            leftChannel = (AbstractPlayer) list.get(0);
            rightChannel = (AbstractPlayer) list.get(1);
        }

        if (leftSolo) {
            int leftChannelGain = (int)Math.round(leftGainSlider.getVolumeLevel() * gainFactors[0] / 100);
            int rightChannelGain = (int)Math.round(rightGainSlider.getVolumeLevel() * gainFactors[1] / 100);
            leftChannel.setVolumeLevel(leftChannelGain);
            rightChannel.setVolumeLevel(rightChannelGain);
        }
        else {
            int leftChannelGain = (int)Math.round(rightGainSlider.getVolumeLevel() * gainFactors[0] / 100);
            int rightChannelGain = (int)Math.round(leftGainSlider.getVolumeLevel() * gainFactors[1] / 100);
            leftChannel.setVolumeLevel(rightChannelGain);
            rightChannel.setVolumeLevel(leftChannelGain);
        }
    }

    /**
     * Repeats the non-AutoDj branch of applyCrossfade. Here the gains are computed before the
     * players are bound; that order has no effect, because the gain values depend only on the
     * faders.
     */
    private static void applyCrossfadeSimple() {
        double sliderPos = fadeSlider.getPosition();
        sliderPos = sliderPos / (double) 2;
        gainFactors = FadingModeController.getInstance().computeGains(100 - sliderPos);

        int gainLeftChannel = (int)Math.round(leftGainSlider.getVolumeLevel() * gainFactors[0] / 100);
        int gainRightChannel = (int)Math.round(rightGainSlider.getVolumeLevel() * gainFactors[1] / 100);
        
        // Assign the players to the mixer channels
        if (leftChannel == null || rightChannel == null) {
            ArrayList list = PlayerManager.getInstance().getPlayers();
            leftChannel = (AbstractPlayer) list.get(0);
            rightChannel = (AbstractPlayer) list.get(1);
        }
        leftChannel.setVolumeLevel(gainLeftChannel);
        rightChannel.setVolumeLevel(gainRightChannel);        
    }

    /**
     * Returns the left fader gain.
     *
     * @return The left fader gain as double
     */
    public static double getLeftGain() {
        // gainFactors is set only by the apply methods, so this getter and the other two throw
        // NullPointerException if called before any apply.
        return gainFactors[0];
    }

    /**
     * Returns the right fader gain.
     *
     * @return The right fader gain as double
     */
    public static double getRightGain() {
        return gainFactors[1];
    }

    /**
     * Returns the gain for the given channel.
     *
     * @param channel Channel to get the gain for
     *
     * @return The channel gain
     */
    public static double getGainForChannel(int channel) {
        // Channel 1 reads the left factor. Any other number, including 0 or 2, reads the right
        // one.
        return gainFactors[channel == 1 ? 0 : 1];
    }
    

}
