/*
 * Starts the player on its own thread when it is not already playing, and marks the button as
 * started.
 */
package solvato;

final class PlayStartRunnable implements Runnable {

    private PlayButton play;

    PlayStartRunnable(PlayButton button) {
        play = button;
    }

    @Override
    public final void run() {
        if (!play.skinner.isPlaying()) {
            play.skinner.play();
            play.setStarted(true);
        }
    }
}
