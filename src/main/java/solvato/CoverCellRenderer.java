/*
 * Table cell renderer that draws a BufferedImage cell value scaled to the cell's width with its
 * aspect ratio kept; other values paint as an empty default cell.
 */
package solvato;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class CoverCellRenderer extends DefaultTableCellRenderer {

	private BufferedImage cellImage;

	private Rectangle cellRect;

	public CoverCellRenderer() {
	}

	/**
	 * Only stores the image and cell bounds for paintComponent and returns itself; the value's
	 * text is never set.
	 */
	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		if (value != null && value instanceof BufferedImage) {
			cellImage = (BufferedImage) value;
			cellRect = table.getCellRect(row, column, true);
		} else
			cellImage = null;
		return this;
	}

	@Override
	protected final void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		if (cellImage == null)
			return;
		Graphics2D gfx = (Graphics2D) graphics;
		gfx.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
				RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		// The height-to-width ratio is computed in floating point so the cover keeps its aspect
		// ratio, and the result is used as the drawn height.
		int scaledWidth = (int) (((double) cellImage.getHeight() / cellImage.getWidth())
				* cellRect.width);
		// For a 300 by 450 image in a 100-pixel-wide cell the ratio is 1.5, so it is drawn 100 by
		// 150 from the top-left corner.
		gfx.drawImage(cellImage, 0, 0, cellRect.width, scaledWidth, null);
	}

}
