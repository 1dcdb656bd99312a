/*
 * Type name over BorderFactory2; the private constructor blocks instances, so it is used
 * statically.
 */
package solvato;

/**
 * The name most panels and dialogs use for the program's borders ({@link BorderFactory2}). It
 * adds nothing.
 */
public final class PanelBorders extends BorderFactory2 {

    private PanelBorders() {
    }
}
