/*
 * A static forwarder with a private constructor; getInstance returns PlayerManager's singleton
 * unchanged.
 */
package solvato;

/**
 * The player manager ({@link PlayerManager}) under the name the talk-over settings and the
 * preview player use: it creates players and holds the mixer.
 */
public final class AppController {

    private AppController() {
    }

    public static PlayerManager getInstance() {
        return PlayerManager.getInstance();
    }
}
