package solvato;

import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;

import javax.swing.JPanel;

/**
 * A rectangular region of a panel.
 * Mouse, mouse motion and mouse wheel listeners registered through this region
 * are wrapped together with the region before being added to the panel.
 */
public final class MouseRegion extends Rectangle {
	/**
	 * The panel that receives every wrapped listener; the region itself never listens.
	 */
	private JPanel panel;

	/**
	 * Leaves the region at Rectangle's default bounds of 0, 0, 0, 0.
	 */
	private MouseRegion(JPanel panel) {
		this.panel = panel;
	}

	private MouseRegion(JPanel panel, int x, int y, int width, int height) {
		super(x, y, width, height);
		this.panel = panel;
	}

	/**
	 * Each call adds a separate wrapper, so passing the same listener twice registers it twice.
	 */
	private void bridgeMouseListener(MouseListener listener) {
		panel.addMouseListener(new ClippedMouseListener(this, listener));
	}

	private void bridgeMouseMotionListener(MouseMotionListener listener) {
		panel.addMouseMotionListener(new ClippedMouseMotionListener(this, listener));
	}

	private void bridgeMouseWheelListener(MouseWheelListener listener) {
		panel.addMouseWheelListener(new BoundedWheelListener(this, listener));
	}
}
