/*
 * Final and with only a private constructor, so no code outside it can create or extend this type.
 */
package solvato;

/**
 * The name most of the user interface uses for {@link Theme} (look and feel, skins, colours,
 * fonts). It adds nothing and is never built: {@code ThemeManager.getInstance()} is the one Theme.
 */
public final class ThemeManager extends Theme {

    private ThemeManager() {
    }
}
