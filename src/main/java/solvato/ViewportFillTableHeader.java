package solvato;

import java.awt.Graphics;

import javax.swing.JViewport;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.JXTableHeader;

/**
 * The table header of a sized table does not fill the viewport, if necessary we paint the fill
 * background manually to keep the header background contiguous.
 * 
 */
final class ViewportFillTableHeader extends JXTableHeader
{
    /**
     * Not assigned by the constructor; the shown painting code never reads it.
     */
    private SearchableTable2 owner;

    /**
     * @param searchableTable owning table
     * @param columnmodel column model of the header
     */
    ViewportFillTableHeader(SearchableTable2 searchableTable,
                            TableColumnModel columnmodel)
    {
        super(columnmodel);
    }

    @Override
    protected final void paintComponent(Graphics graphics)
    {       
        // The header is painted first, so the fill strip is drawn on top of it, to the right of
        // the last column.
        super.paintComponent(graphics);
        
        JViewport parent;
        
        // The check runs only when the table sits directly in a viewport; instanceof is already
        // false for a null parent.
        if(table.getParent()instanceof JViewport && ((parent = (JViewport)table.getParent()) != null))
        {
            if(table.getWidth() < parent.getWidth())
            {
                // Fills from the table's right edge to the viewport's. Example: table 400,
                // viewport 520 gives x = 400, width = 120.
                final int x = table.getWidth();
                final int width = parent.getWidth() - table.getWidth();
                
                SearchableTable2.paintHeaderBackground(graphics, getTable(), x, width);
            }
        }
    }
}
