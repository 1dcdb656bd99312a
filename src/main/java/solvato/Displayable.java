/*
 * A one-method contract: an implementer supplies the Icon drawn next to it in lists and trees.
 */
package solvato;

import javax.swing.Icon;

/**
 * Something shown in the program's lists and trees with its own icon (users, for instance).
 */
public interface Displayable {

    Icon getIcon();
}
