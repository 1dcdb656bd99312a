/*
 * A non-instantiable alias whose only method returns the mixer's FadingPanel2 from
 * getMixerInstance.
 */
package solvato;

/**
 * The name the light controller uses for the fading panel of the mixer ({@link FadingPanel2},
 * with the automix switch): getInstance() gives that panel.
 */
public final class MainControlPanel {

    private MainControlPanel() {
    }

    public static FadingPanel2 getInstance() {
        return FadingPanel2.getMixerInstance();
    }
}
