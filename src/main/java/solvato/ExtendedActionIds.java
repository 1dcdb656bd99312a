/*
 * Holds no members of its own; the private constructor prevents instances, leaving only the
 * inherited constants.
 */
package solvato;

/**
 * The ShortcutAction actions under the name DenonMc3000Mapping binds its strokes to. Each
 * constant, from DeckControllerActions, is the ShortcutAction constant itself.
 */
public final class ExtendedActionIds extends DeckControllerActions {

    private ExtendedActionIds() {
    }
}
