package solvato;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Table over Track3 rows, with selection, sorting, column sizing and scrolling.
 */
public interface TableView {

	public abstract void setModelRow(Track3 paramTrackTableProxy);

	public abstract Track3[] getRows();

	public abstract Track3 getRow(int paramInt);

	public abstract int rowAtPoint(Point paramPoint);

	public abstract int getRowHeight();

	public abstract List getColumns(boolean paramBoolean);

	public abstract int columnAtPoint(Point paramPoint);

	public abstract Point getLocation();

	public abstract void requestFocus();

	/**
	 * View rows may be sorted, so indexes must be converted before they are used against the
	 * model.
	 */
	public abstract int convertRowIndexToModel(int paramInt);

	public abstract int convertRowIndexToView(int paramInt);

	public abstract Point getLocationOnScreen();

	public abstract int indexOfTrack(Track3 paramTrackTableProxy);

	public abstract Rectangle getBounds();

	public abstract int getWidth();

	public abstract void repaint();

	public abstract void clearSelection2();

	public abstract void selectRow(int paramInt);

	public abstract int getSelectedRow();

	public abstract void setSelectionEnabled(boolean paramBoolean);

	public abstract void setEditable(boolean paramBoolean);

	public abstract void refreshRows();

	public abstract void selectAll3();

	public abstract void sortRows();

	public abstract void expandAll();

	public abstract void scrollToTop();

	public abstract void scrollToBottom();

	public abstract void fitColumns();

	public abstract void packColumns();

	public abstract boolean hasFocus();

	public abstract ArrayList getSelectedRows2();

	public abstract void setSortingEnabled(boolean paramBoolean);

	public abstract int getRowCount();
}
