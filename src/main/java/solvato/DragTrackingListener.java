package solvato;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Mouse motion listener that is also an ActionListener; subclasses implement the action callback.
 */
public abstract class DragTrackingListener extends MouseMotionAdapter
		implements ActionListener {
	/**
	 * This listener tracks motion and must also be able to serve as an ActionListener, whose
	 * handler subclasses supply.
	 */
	private Point lastPoint;
	
	/** 
	 * Callback for implementors only
	 */
	public abstract void actionPerformed(ActionEvent e);

	/**
	 * @see MouseMotionAdapter
	 */
	@Override
	public void mouseMoved(MouseEvent e) {
		// MouseMotionAdapter's own handlers are empty, so the super calls add no behaviour.
		super.mouseMoved(e);
		Point p = e.getPoint();
	}

	/**
	 * @see MouseMotionAdapter
	 */
	@Override
	public void mouseDragged(MouseEvent e) {
		super.mouseDragged(e);
		Point p = e.getPoint();
	}
}
