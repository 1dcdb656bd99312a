/*
 * Stand-in for com.sun.java.swing.plaf.windows, the Windows look and feel that only Windows JDKs
 * carry; used by TightComboBoxUI. Off Windows the combo box is drawn by the basic Swing UI.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxUI;

/** The combo box UI of the Windows look and feel, drawn here by the basic UI. */
public class WindowsComboBoxUI extends BasicComboBoxUI {
}
