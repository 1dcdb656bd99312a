/*
 * Paints one line in a fixed colour, running from x=10 at the top to x=11 at the bottom and
 * spanning the full height it is given.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics2D;

import org.jdesktop.swingx.painter.AbstractPainter;

final class LinePainter extends AbstractPainter
{
    /** handler panel */
    private NotesPanel editor;

    /**
     * Constructor
     *   
     * @param panel notes panel
     */
    LinePainter (NotesPanel panel)
    {
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected final void doPaint (Graphics2D gfx, Object component, int width, int height)
    {
        // set paint colour; paint line
        gfx.setColor(new Color(14790225));
        gfx.drawLine(10, 0, 11, height);
    }
}
