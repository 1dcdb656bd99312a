package solvato;

/**
 * The generic controller actions under the name HerculesMixerController registers its handlers
 * with. Its constants, from ActionNames, are the ActionIds constants themselves, so the strokes
 * the Hercules key maps bind to ActionIds find these handlers.
 */
public final class Gg extends ActionNames {

    private Gg() {
    }
}
