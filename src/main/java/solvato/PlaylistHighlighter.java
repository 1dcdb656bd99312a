/*
 * Colors the rows of a WaitListTable during SwingX highlighting and does nothing while enabled is
 * false. doHighlight alternates two theme backgrounds by view-row parity, fetches the row's track
 * through its model index, and asks the wait-list panel to refresh. It then shows tracks that the
 * history manager contains in the played color, unless the row is selected. highlightRow instead
 * applies the theme selection colors or a blended alternate background, and it turns bold any
 * track whose path matches the track loaded on either deck read in the constructor.
 */
package solvato;

import java.awt.Component;
import java.awt.Font;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;

public final class PlaylistHighlighter extends AbstractHighlighter {

    private boolean enabled = true ;
    private WaitListTable table ;
    private SoundPlayerPanel leftTab ;
    private SoundPlayerPanel rightTab ;

    private PlaylistHighlighter(WaitListTable table) {
    	this.table = table;
        // Both deck panels are fetched once, and each call compares against the tracks they have
        // loaded at that moment.
        leftTab = table.showPreview().getDeckManager().getFirstPlayer() ;
        rightTab = table.showPreview().getDeckManager().getSecondPlayer() ;
    }

    private Component highlightRow(final Component c,
            final ComponentAdapter adapter) {

        if (!enabled) {
            return c ;
        }

        if (adapter.isSelected()) {
            c.setBackground(ThemeManager.selectionBackground) ;
            c.setForeground(ThemeManager.selectionForeground) ;
        } else {
            c.setForeground(ThemeManager.tableForeground) ;
            if ((adapter.row % 2) == 0) {
                c.setBackground(ThemeManager.tableBackground) ;
            } else {
                c.setBackground(ColorPair.blendColors(
                            ThemeManager.tableBackground,
                            ThemeManager.selectionBackground)) ;
            }
        }

        Track track = table.getTrackAtRow(adapter.row) ;
        Track curTrackLeft = leftTab.getTrack() ;
        Track curTrackRight = rightTab.getTrack() ;

        // Paths are compared, so a different Track object for the same file still matches; a deck
        // with no loaded track is skipped.
        if ((track != null) && ((curTrackLeft != null && (track.getPath().equals(curTrackLeft.getPath())))
                || (curTrackRight != null && track.getPath().equals(curTrackRight.getPath())))) {
            c.setForeground(ThemeManager.loadedFileForeground) ;
            c.setFont(c.getFont().deriveFont(Font.BOLD)) ;
        }
        return c ;
    }

    protected final Component doHighlight(Component component,
            ComponentAdapter adapter) {
        if (!enabled) {
            return component ;
        }
        table.convertColumnIndexToModel(adapter.column) ;
        Track track = null ;
        if (adapter.row % 2 == 0) {
            component.setBackground(ThemeManager.tableBackground) ;
        } else {
            component.setBackground(ThemeManager.tableAltBackground) ;
        }
        adapter.isSelected() ;
        if (adapter.row < table.getRowCount()) {
            // Only rows below getRowCount are looked up, and the view row is converted so that
            // sorting or filtering still fetches the right track.
            track = table.getTrackAt(table.convertRowIndexToModel(adapter.row)) ;
        }
        PanelRegistry.getInstance().waitlistPanel.refresh() ;

        // mark files that were already played
        if ((track != null) && HistoryManager.getInstance().containsFile(track)
                && !adapter.isSelected()) {
            component.setForeground(ThemeManager.playedFileColor) ;
        }
        return component ;
    }
}
