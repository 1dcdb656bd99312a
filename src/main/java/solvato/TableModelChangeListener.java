/*
 * Table model listener that acts only on TableChangeEvents and ignores every event in waitlist
 * mode. By event type, it refreshes deleted rows and plays from the first of them, loads a first
 * track after inserts, or shows a preview on updates in auto-DJ order mode. It then broadcasts a
 * type 17 player event carrying the table and the event.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public final class TableModelChangeListener implements TableModelListener
{

    private PlayListTable table;

    public TableModelChangeListener(PlayListTable table)
    {
        this.table = table;
    }

    public final void tableChanged(TableModelEvent e)
    {
        // Other event classes are reported on standard output and ignored, so no player event is
        // broadcast for them.
        if (!(e instanceof TableChangeEvent))
        {
            System.out.println(new StringBuilder("kein PlayListTableModelEvent! source=").append(e.getSource())
                    .toString());
            return;
        }
        // Waitlist mode returns before any handling, including the closing type 17 broadcast.
        if (SystemPreferences.getInstance().isWaitlistMode())
        {
            return;
        }
        PlayerEvent e2;
        TableChangeEvent tme2;
        // DELETE (-1): the carried rows are refreshed, playback continues from the event's first
        // row, and a type 33 event announces the change.
        if ((tme2 = (TableChangeEvent)e).getType() == -1)
        {
            PlayListTable.refreshRows(tme2.getRows());

            table.playFrom(tme2.getFirstRow());

            e2 = new PlayerEvent(33, tme2);
            PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(e2);
        } else if (e.getType() == 1)
        {
            table.loadFirstIfEmpty();
            if (AutoDj.getInstance().isActive() && SystemPreferences.getInstance().isPlayOrder_DJ_Mode())
            {
                table.showPreview();
            }
            e2 = new PlayerEvent(33, tme2);
            PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(e2);
        } else if (e.getType() == 0 && AutoDj.getInstance().isActive()
                && SystemPreferences.getInstance().isPlayOrder_DJ_Mode())
        {
            table.showPreview();
        }
        // Sent for every TableChangeEvent that gets past the waitlist check, whatever its type.
        PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(17, table, e));
    }
}
