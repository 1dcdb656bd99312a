/*
 * Draws wish-list table cells as plain text, with alignment chosen per model column, alternating
 * row backgrounds, a gold border on selected cells and orange text for entries that the shared
 * FileArchive reports as protected. The base renderer runs first and then each property is
 * overridden, so the result depends only on the value, the selection and the row's entry.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;

//////////////////////////////////////////////////////////////
public final class HighlightingCellRenderer extends AntialiasedTableCellRenderer 
{
    private WishListTable model;
    private int row;
    private String label;
    private Logger logger = Logger.getLogger(getClass().getName());
    private static Color highlightColor = ThemeManager.paleCreamColor;
    private static Color borderColor = new Color(202, 211, 221);
    private static Color accentColor = new Color(222, 125, 30);

    //--------------------------------------------------------------------------
    public HighlightingCellRenderer(WishListTable model)
    {
        super();

        this.model = model;
    }

    //--------------------------------------------------------------------------
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int y, int x)
    {
        // Called first so that the font, text, alignment, colours and border set below replace
        // whatever the base renderer set.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, y, x);
        
        setFont(table.getFont());
        
        // Values that are not Strings show as empty text.
        final String cellVal = (value instanceof String) ? (String) value : "";
        setText(cellVal);

        // Converts the view column to the model column, so alignment stays with the data when the
        // user reorders columns.
        int col = table.convertColumnIndexToModel(x);
        // Model columns 0, 1, 7, 9, 10 and 12 are centred, 6 is right-aligned and all others are
        // left-aligned.
        if (col == 0 || col == 1 ||
            col == 7 || col == 9 ||
            col == 10 || col == 12)
        {
            setHorizontalAlignment(JLabel.CENTER);
        }
        else if (col == 6)
        {
            setHorizontalAlignment(JLabel.RIGHT);
        }
        else 
        {
            setHorizontalAlignment(JLabel.LEFT);
        }

        //
        // Set the selection or background colour:
        //
        if (!isSelected)
        {
            setBorder(null);
            
            // y is the view row index; for example row 4 takes the table background and row 3
            // takes ivory.
            if (y % 2 == 0)
            {
                // set color of even rows
                setBackground(table.getBackground());
            }
            else 
            {               
                // set color of odd rows
                setBackground(ThemeManager.ivoryColor);
            }
            setForeground(table.getForeground());
        }
        else 
        {
            // A selected cell changes only its border, keeping the colours from the base renderer.
            Color color = ThemeManager.borderGoldColor;
            setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, color));
        }
        
        //
        // Highlight protected entries:
        //
        if (!isSelected)
        {
            // The entry is looked up by the same row index y that the table passed in.
            Track entry = model.getEntryAt(y);
            if (entry != null)
            {
                if ( FileArchive.getInstance().isProtectedFile( entry ) )
                {
                    // Set after the normal foreground so that protected entries override it, but
                    // only on cells that are not selected.
                    setForeground(ThemeManager.burntOrangeColor);
                }
            }
        }
        
        return this;
    }
    
}
