/*
 * Table header UI that wraps painting in AntialiasHints.apply and ties a StripedTableListener to
 * the header's column model. The listener is added in installUI and removed in uninstallUI, so the
 * two calls must come in pairs on the same header.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;

/**
 * Table header UI that paints with the look-and-feel rendering hints when "um.antialiased" is
 * set and, while installed, repaints the striped area below a striped table when its columns
 * change.
 */
public class HeaderUI extends BasicTableHeaderUI {

    /** The header this UI is installed on; read by StripedTableListener. */
    JTableHeader header;
    private TableColumnModelListener stripeListener;

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        // Kept for StripedTableListener and for uninstallUI.
        this.header = (JTableHeader) c;
        this.stripeListener = new StripedTableListener(this);
        // The listener goes on the column model the header has at install time.
        this.header.getColumnModel().addColumnModelListener(this.stripeListener);
    }

    @Override
    public void uninstallUI(JComponent c) {
        // Removes the very listener instance that installUI added, before the superclass
        // uninstalls, so the column model stops calling this UI's listener.
        this.header.getColumnModel().removeColumnModelListener(this.stripeListener);
        super.uninstallUI(c);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(AntialiasHints.apply(g), c);
    }
}
