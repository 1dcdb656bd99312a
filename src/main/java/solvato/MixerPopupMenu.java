/*
 * A JPopupMenu subclass that adds no behaviour of its own.
 */
package solvato;

import javax.swing.JPopupMenu;

public class MixerPopupMenu extends JPopupMenu {
}
