package solvato;

/**
 * The mixer (crossfader and talk-over engine, see {@link AbstractFader}) as the settings panels
 * reach it: its engine player and a refresh that applies the settings just stored.
 */
public interface PlayerControllerWrapper {

    /** Reads the mixer's settings again, after they were changed. */
    void refreshMixer();
}
