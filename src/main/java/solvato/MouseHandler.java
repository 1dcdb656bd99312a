/*
 * Tracks where a mouse press started on a SearchableTable and starts drag export. The press point
 * is stored on press and cleared on release or exit, and the table's changeSelection reads it to
 * hold the selection still until a drag is decided. A drag exports as a move only when dragging is
 * enabled and multiple-interval selection is active.
 */
package solvato;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.event.MouseInputAdapter;

final class MouseHandler extends MouseInputAdapter {

        private SearchableTable table;

        MouseHandler(SearchableTable tab) {
            super();
            this.table = tab;
        }

        @Override
        public final void mousePressed(MouseEvent event) {
            table.setPressPoint(event.getPoint());
        }

        @Override
        public final void mouseReleased(MouseEvent event) {
            table.setPressPoint((Point) null);
        }

        @Override
        public final void mouseDragged(MouseEvent event) {
            if (table.getDragEnabled()) {
                ListSelectionModel selectionModel = table.getSelectionModel();
                int selectionMode = selectionModel.getSelectionMode();

                if (selectionMode
                        == javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION) {
                    TransferHandler transferHandler = table.getTransferHandler();
                    transferHandler.exportAsDrag(table, event,
                            TransferHandler.MOVE);
                }
            }
        }

        @Override
        public final void mouseMoved(MouseEvent event) {
        }

        @Override
        public final void mouseExited(MouseEvent event) {
            // Clearing on exit as well means a press that leaves the table stops blocking
            // selection changes.
            table.setPressPoint((Point) null);
            super.mouseExited(event);
        }
    }
