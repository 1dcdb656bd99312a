/*
 * Action listener that asks the controller to load the selected group's rows around the table's
 * visible area. It takes the row at the top of the viewport, using 0 when no row is there, and
 * passes that start together with the visible row count plus five. The two flags tell the
 * controller whether the view is at the top.
 */
package solvato;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JViewport;

final class ScrollListener implements ActionListener {
    private FileArchivePanel2 view;

    ScrollListener(FileArchivePanel2 panel) {
        this.view = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        System.out.println("SCROLL EVENT");
        JViewport viewport = this.view.tableScrollPane.getViewport();
        Rectangle viewRect = viewport.getViewRect();
        int firstRow = this.view.table.rowAtPoint(new Point(0, viewRect.y));
        this.view.table.rowAtPoint(new Point(0, viewRect.y + viewRect.height - 1));
        if (firstRow == -1) {
            firstRow = 0;
        }

        // The five extra rows add a margin: with 20 visible rows and the top at row 40, the
        // controller gets start 40 and count 25.
        int rowCount = this.view.table.getVisibleRowCount() + 5;
        Playlist3 group = this.view.controller.getSelectedGroup();
        this.view.controller.selectGroupAtPosition(group, firstRow == 0, firstRow == 0, firstRow, rowCount, new Runnable[0]);
    }
}
