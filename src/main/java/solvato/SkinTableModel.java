package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.FilenameFilter;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

/**
 * Table model listing the installed skins.
 */
public final class SkinTableModel extends AbstractTableModel {

    private static int NAME_COLUMN = 0;
    private static int MIN_SIZE_COLUMN = 1;
    private static int LICENCE_COLUMN = 2;
    //   Column headers
    private static String nameHeader;
    private static String minSizeHeader;
    private static String licenceHeader;

    static {
        I18nManager2.getInstance();
        nameHeader = "Name"; //$NON-NLS-1$
        minSizeHeader = "Min. Size"; //$NON-NLS-1$
        licenceHeader = "Licence"; //$NON-NLS-1$
    }

    @SuppressWarnings( "rawtypes" )
    private ArrayList skins;
    //   Logging
    private Logger logger;
    //   File filters
    private FilenameFilter skinFilter;
    private JTableHeader tableHeader;
    private int lastRow;

    /**
     * Returns the number of columns.
     *
     * @return an <code>int</code> value
     */
    @Override
    public final int getColumnCount() {
        // Must match the three cases in getColumnName and getValueAt.
        return 3;    //   # columns
    }

    /**
     * Returns the number of rows or available skins. This
     * method assumes the skin list has already been reloaded.
     *
     * @return an <code>int</code> value
     */
    @Override
    public final int getRowCount() {
        // A model whose list was never loaded reports zero rows instead of failing.
        return skins != null ? skins.size() : 0;
    }

    /**
     * Returns the header name for the specified column.
     *
     * @param param an <code>int</code> value
     * @return a <code>String</code> value
     */
    @Override
    public final String getColumnName( int param ) {
        switch ( param ) {
            case 0 -> {
                return nameHeader;
            }
            case 1 -> {
                return minSizeHeader;
            }
            case 2 -> {
                return licenceHeader;
            }
            default -> {
            }
        }
        // Any column outside 0 to 2 gets an empty header.
        return ""; //$NON-NLS-1$
    }

    /**
     * The active skin's URL is captured before the scan, and the skin is reloaded from it
     * afterwards.
     */
    public final void reloadSkins() {
        Skin2 skin = Skin2.getInstance();
        //   Save off the current skin
        URL url = skin.getSkinUrl();
        // Replaces the whole list, so earlier row indexes may point at different skins.
        skins = SkinScanner.loadSkinList( new File( SystemPreferences.getInstance().getSkinDefaultDirectory() ) );
        //   Reset skin
        skin.reloadSkin( url );
    }

    public SkinTableModel() {
        logger = Logger.getLogger( getClass().getName() );
        skinFilter = new JarFileFilter( this );
    }

    private ArrayList getSkins() {
        return skins;
    }

    /**
     * Returns null for row -1, for an unloaded list, or for a row past the end.
     */
    public final SkinInfo getSkinAt( int row ) {
        return row != -1 && skins != null && row < skins.size() ? ( SkinInfo ) skins.get( row ) : null;
    }

    /**
     * Matches by icon URL, not identity, and loads the list first if none is present. Returns -1
     * when no skin matches.
     */
    public final int indexOf( SkinInfo find ) {
        if ( skins == null ) {
            reloadSkins();
        }
        for ( Object skin : skins ) {
            SkinInfo candidate = ( SkinInfo ) skin;
            if ( candidate.getIconUrl().equals( find.getIconUrl() ) ) {
                return skins.indexOf( candidate );
            }
        }
        return -1;
    }

    /**
     * Returns the column value for the specified row and column
     *
     * @param row an <code>int</code> value
     * @param column an <code>int</code> value
     * @return an <code>Object</code> value
     */
    @Override
    public final Object getValueAt( int row, int column ) {
        // Row -1, a missing skin and any column past 2 all yield an empty string.
        if ( row == -1 ) {
            return ""; //$NON-NLS-1$
        }
        SkinInfo info = getSkinAt( row );
        if ( info == null ) {
            return ""; //$NON-NLS-1$
        }
        switch ( column ) {
            case 0 -> {
                return info.getSkinName();
            }
            case 1 -> {
                return info.getVersion();
            }
            case 2 -> {
                return info.getCredits();
            }
            default -> {
            }
        }
        return ""; //$NON-NLS-1$
    }

    @Override
    public final void fireTableDataChanged() {
        super.fireTableDataChanged();
    }

    private static void doNothing() {
    }
}
