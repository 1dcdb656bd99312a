package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

/**
 * Table that follows the live-search preference and uses a column control whose visibility actions
 * are sorted by name.
 */
public class QuickSearchTable extends SearchableTable implements PreferenceChangeListener
{

    private boolean liveSearchEnabled;

    public final boolean isLiveSearchEnabled()
    {
        return liveSearchEnabled;
    }

    /**
     * Turns the table's live search on or off, following the "gui.use_quick_search" preference.
     */
    public final void setLiveSearchEnabled(boolean liveSearchEnabled)
    {
        this.liveSearchEnabled = liveSearchEnabled;
        setSearchEnabled(liveSearchEnabled);
    }

    public QuickSearchTable()
    {
        super();
        this.configure();
    }

    /**
     * Shared by both constructors. It turns tooltips off for the table and its header, removes the
     * inherited "find" action, and registers for preference changes.
     */
    private void configure()
    {
        ToolTipManager.sharedInstance().unregisterComponent(this);
        ToolTipManager.sharedInstance().unregisterComponent(this.getTableHeader());
        // The setter is only called when the stored value differs from the preference.
        if (this.isLiveSearchEnabled() != SystemPreferences.getInstance().isUseLiveSearch())
        {
            this.setLiveSearchEnabled(SystemPreferences.getInstance().isUseLiveSearch());
        }
        getActionMap().remove("find");
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
    }

    public QuickSearchTable(TableModel model)
    {
        super(model);
        this.configure();
    }

    /**
     * Only "gui.use_quick_search" is handled. The value is read again from SystemPreferences
     * rather than taken from the event.
     */
    public void preferenceChange(PreferenceChangeEvent evt)
    {
        if (evt.getKey().equals("gui.use_quick_search"))
        {
            this.setLiveSearchEnabled(SystemPreferences.getInstance().isUseLiveSearch());
        }
    }

    @Override
    protected JComponent createDefaultColumnControl()
    {
        return new VisibilityControlButton(this, this);
    }

    // TableView members the track tables (TrackTable and AbstractTrackTable) share.

    public final void setSortingEnabled(boolean enabled)
    {
        setSortable(enabled);
    }

    public final void setSelectionEnabled(boolean enabled)
    {
        setRowSelectionAllowed(enabled);
    }

    /** A track list is flat: every row is shown already, there is nothing to expand. */
    public final void expandAll()
    {
    }

    public final void scrollToTop()
    {
        if (getRowCount() > 0)
        {
            scrollRectToVisible(getCellRect(0, 0, true));
        }
    }

    public final void scrollToBottom()
    {
        if (getRowCount() > 0)
        {
            scrollRectToVisible(getCellRect(getRowCount() - 1, 0, true));
        }
    }

    /** Fits the columns into the width of the view. */
    public final void fitColumns()
    {
        setHorizontalScrollEnabled(false);
    }

    /** Sizes every column to its content. */
    public final void packColumns()
    {
        packAll();
    }

    /** Selects the first row when no row is selected. */
    public final void selectDefaultRow()
    {
        if (getSelectedRow() < 0 && getRowCount() > 0)
        {
            selectFirstRow();
        }
    }

    // The browse knob, the MIDI table actions and the queued focus tasks move the selection
    // through these names (below the knob's centre: down, at or above it: up).

    /** Moves the selection one row down; cycle: past the last row to the first. */
    public final void setSelectionLocked(boolean cycle)
    {
        moveSelectionDown(cycle);
    }

    /** Moves the selection one row up; cycle: past the first row to the last. */
    public final void setSelectionLockedAlt(boolean cycle)
    {
        moveSelectionUp(cycle);
    }

    /** Same as {@link #setSelectionLocked(boolean)} (the focused table's "next row" task). */
    public final void refreshRows(boolean cycle)
    {
        moveSelectionDown(cycle);
    }

    /** Same as {@link #setSelectionLockedAlt(boolean)} (the focused table's "previous row" task). */
    public final void refreshRowsDeferred(boolean cycle)
    {
        moveSelectionUp(cycle);
    }

    /**
     * Index 0 holds the even-row color and index 1 the odd-row color.
     */
    private Color[] stripeColors = new Color[2];

    // fills the background with alternating row colors, then paints the table
    private void paintStripes(Graphics g)
    {
        // A non-opaque table gets no stripes, so the parent shows through.
        if (!this.isOpaque())
        {
            super.paintComponent(g);
            return;
        }

        QuickSearchTable table;
        // A null background gives plain white rows. Otherwise odd rows blend the background with
        // the selection color, or with the system highlight color when the UI default is missing.
        if ((stripeColors[0] = (table = this).getBackground()) == null)
        {
            table.stripeColors[0] = table.stripeColors[1]  = Color.white;
        }
        else
        {
            Color selectionBg = UIManager.getColor("Table.selectionBackground");
            if (selectionBg == null)
            {
                selectionBg = SystemColor.textHighlight;
            }

            if (selectionBg == null)
            {
                table.stripeColors[1] = table.stripeColors[0];
            }
            else
            {
                table.stripeColors[1] = ColorPair.blendColors(table.stripeColors[0], selectionBg);
            }
        }

        Insets insets = this.getInsets();
        int width = this.getWidth() - insets.left - insets.right;
        int height = this.getHeight() - insets.top - insets.bottom;

        int x = insets.left;
        int y = insets.top;
        int rowHeight;

        int index1 = 0, index2;

        // With a fixed row height only whole stripes are drawn here. For example, 200 pixels at 18
        // per row draws rows 0 to 10, covering 198 pixels.
        if ((rowHeight = this.getRowHeight()) > 0)
        {
            index2 = height / rowHeight;
        }
        else
        {
            int rowCount = this.getRowCount();
            rowHeight = 17;
            for (int i = 0; i < rowCount; i++)
            {
                rowHeight = this.getRowHeight();
                g.setColor(this.stripeColors[i & 1]);
                g.fillRect(x, y, width, rowHeight);
                y += rowHeight;
            }
            index2 = rowCount + (insets.top + height - y) / rowHeight;
            index1 = rowCount;
        }

        for (int i = index1; i < index2; i++)
        {
            g.setColor(this.stripeColors[i & 1]);
            g.fillRect(x, y, width, rowHeight);
            y += rowHeight;
        }

        // A leftover strip shorter than a row takes the color of the next row index, keeping the
        // alternation. In the example above, the last 2 pixels use index 11, the odd color.
        if ((index1 = insets.top + height - y) > 0)
        {
            g.setColor(this.stripeColors[index2 & 1]);
            g.fillRect(x, y, width, index1);
        }

        // The table itself is painted last, on top of the stripes.
        super.paintComponent(g);
    }

    /**
     * Same color rule as paintStripes, without painting.
     */
    private void updateStripeColors()
    {
        if ((stripeColors[0] = this.getBackground()) == null)
        {
            stripeColors[0] = stripeColors[1] = Color.white;
        }
        else
        {
            Color selectionBg = UIManager.getColor("Table.selectionBackground");
            if (selectionBg == null)
            {
                selectionBg = SystemColor.textHighlight;
            }

            if (selectionBg == null)
            {
                stripeColors[1] = stripeColors[0];
            }
            else
            {
                stripeColors[1] = ColorPair.blendColors(stripeColors[0], selectionBg);
            }
        }
    }

}
