/*
 * Progress bar UI with BasicProgressBarUI's default installation and painting: installDefaults and
 * paintIndeterminate only forward to the superclass.
 */
package solvato;

import java.awt.Graphics;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicProgressBarUI;

public final class PlainProgressBarUI extends BasicProgressBarUI
{

    private boolean flag;
    private Logger logger;

    /**
     * Creates a new PlainProgressBarUI object.
     */

    public PlainProgressBarUI()
    {
        super();
        flag = false;
        Logger.getLogger(getClass().getName());
    }

    @Override
    protected final void installDefaults()
    {
        super.installDefaults();
    }

    private int getRange()
    {
        // Span of the bar's model; for minimum 0 and maximum 100 this is 100.
        return progressBar.getMaximum() - progressBar.getMinimum();
    }

    @Override
    public final void paintIndeterminate(Graphics g, JComponent jcomponent)
    {
        super.paintIndeterminate(g, jcomponent);
    }
}
