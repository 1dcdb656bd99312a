/*
 * BasicComboBoxUI subclass that paints through AntialiasHints and reports the selected index of
 * the combo box it is attached to.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Combo box UI installed on the Mac in place of the look-and-feel default; it paints with the
 * look-and-feel rendering hints when "um.antialiased" is set.
 */
public class ComboBoxUI extends BasicComboBoxUI {

    /** The selected index of the combo box the UI is installed on, or -1 when it is not installed. */
    public static int selectedIndexOf(ComboBoxUI ui) {
        // A null ui is treated like an uninstalled one and also gives -1.
        if (ui == null || ui.comboBox == null) {
            return -1;
        }
        return ui.comboBox.getSelectedIndex();
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        // The basic painter draws onto the graphics that AntialiasHints.apply returns, not onto g
        // itself.
        super.paint(AntialiasHints.apply(g), c);
    }
}
