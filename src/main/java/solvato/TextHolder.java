package solvato;

/**
 * Simple holder for a string value.
 */
public final class TextHolder extends TextBinding {
}
