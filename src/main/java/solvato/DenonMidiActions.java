/*
 * A subclass with a private constructor and no members, so it only exposes the inherited constants
 * under this class name.
 */
package solvato;

/**
 * The ShortcutAction actions under the name DenonMc6000MidiMapping binds its strokes to and
 * MidiDeckController2 registers its handlers with. Each constant, from DeckControllerActions, is
 * the ShortcutAction constant itself, so a bound stroke finds its handler.
 */
public final class DenonMidiActions extends DeckControllerActions {

    private DenonMidiActions() {
    }
}
