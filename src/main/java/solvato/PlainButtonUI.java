/*
 * Declares no members of its own and takes all behavior from ImageToggleButtonUI3.
 */
package solvato;

public final class PlainButtonUI extends ImageToggleButtonUI3 {
}
