/*
 * Cell renderer for TrackTable that sets per-column alignment and text on top of the antialiased
 * base renderer, then uppercases the text when the preference asks for it. It registers with
 * SystemPreferences on construction and re-reads the uppercase flag and locale whenever that key
 * changes, repainting the table so cells pick up the change. Invalidation, property-change and
 * repaint calls are overridden as no-ops, as is usual for Swing renderers, where one component
 * stamps many cells.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public final class TableValueRenderer extends AntialiasedTableCellRenderer implements PreferenceChangeListener {

    private String displayText;
    private boolean uppercaseFont;
    private Logger logger;
    private TrackTable table;
    int column;
    private Locale locale;
    /**
     * Static, so one formatter is shared by every renderer instance.
     */
    private static DecimalFormat numberFormat = new OneDecimalFormat();
    
    public TableValueRenderer(TrackTable table) {
        super();
        Logger.getLogger(this.getClass().getName());
        this.table = table;
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        refreshSettings();
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The base call runs first so the text and alignment set below override whatever it set.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        // Converting to the model index keeps the column checks correct after the user reorders
        // columns.
        int col = table.convertColumnIndexToModel(column);
        
        if(col == 3 || col == 4 || col == 5
                || col == 11 || col == 13 
                || col == 23) {
            this.setHorizontalAlignment(SwingConstants.LEFT);
        }
        else if(col == 6) {
            this.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        else {
            this.setHorizontalAlignment(SwingConstants.CENTER);
        }
        
        // A non-String value is treated like the "-1" marker, so both render as an empty cell; for
        // example, null shows blank.
        if(col == 14) {
            String str;
            
            if(value instanceof String) {
                str = (String)value;
            }
            else {
                str = "-1";
            }
            
            if(str.equals("-1")) {
                str = "";
            }
            
            this.setText(str);
        }
        
        else if(col == 15) {
            int i;
            String str = "";
            
            if(value instanceof Integer) {
                i = (Integer) value;
            }
            else {
                i = -1;
            }
            
            // For example, 320 renders as "320 kbit/s"; -1 or a non-Integer value leaves the cell
            // empty.
            if(i != -1) {
                str = String.valueOf(i) + " kbit/s";
            }
            
            this.setText(str);
        }
        else if(col == 6) {
            // A non-Double value keeps whatever text the base renderer set, whereas every other
            // branch always sets text.
            if(value != null && value instanceof Double) {
                this.setText(numberFormat.format((Double)value));
            }
        }
        else if(col == 1){
            // Shows the 1-based view row and ignores the model value; for example, view row 0
            // shows 1.
            setText(String.valueOf(row + 1));
        }
        else {
            if(value == null) {
                this.setText("");
            }
            else {
                this.setText(String.valueOf(value));
            }
        }

        if (uppercaseFont) {
            // Applied after every branch so all columns follow the setting; the locale matters for
            // language-specific casing rules.
            setText(getText().toUpperCase(locale));
        }
        return this;
    }

    @Override
    public final void validate() {
    }

    @Override
    public final void revalidate() {
    }

    @Override
    protected final void firePropertyChange(String propertyName, Object oldv, Object newv) {
    }

    @Override
    public final void firePropertyChange(String propertyName, boolean oldv, boolean newv) {
        // don't fire anything
    }

    @Override
    public final void repaint(long tm, int x, int y, int w, int h) {
        // don't repaint
    }

    @Override
    public final void repaint(Rectangle r) {
        // don't repaint
    }

    @Override
    public final void preferenceChange(PreferenceChangeEvent pce) {
        String key = pce.getKey();

        // Other keys are ignored, so the locale is re-read only when this key changes.
        if (key.equals("gui.use_uppercase_font")) {
            refreshSettings();
        }

    }

    private void refreshSettings() {
        this.uppercaseFont = SystemPreferences.getInstance().gui_useUpperCaseFontInTable();
        this.locale = SystemPreferences.getInstance().getLocale();
        // Null only when the constructor was given no table; in that case only the fields are
        // updated.
        if (table != null) {
            table.repaint();
        }
    }
}
