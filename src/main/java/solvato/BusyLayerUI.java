package solvato;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Ellipse2D;

import javax.swing.Timer;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.swingx.painter.BusyPainter;

/**
 * A lockable layer UI which paints a busy spinner
 * while it is locked.
 */
public final class BusyLayerUI extends LockableLayerUI implements ActionListener {

/**
 * Paints the spinner.
 */
BusyPainter painter = new BusyPainter();

/**
 * The time keeper for this object.
 */
private Timer timer;

/**
 * The current frame of the spinner.
 */
int frame;

/** Creates the UI and configures the spinner.
 * 
 */
public BusyLayerUI() {
			
			// The spinner is antialiased and centred in the layer.
			this.painter.setAntialiasing(true);
			this.painter.setPaintCentered(true);
			
			this.painter.setTrailLength(3);
			this.painter.setPointShape(new Ellipse2D.Double(0, 0, 14.0, 14.0));
			this.painter.setTrajectory(new Ellipse2D.Double(0, 0, 50, 50));
			// The timer fires every 67 ms, about 15 frames a second. With 8 frames, one turn takes
			// about 536 ms. It is only started while the layer is locked.
			this.timer = new Timer(67, this);
		}

/** Returning the wheel.
 *
 * @return paint the wheel
 */
private BusyPainter getDelegate() {
	return this.painter;
}

/**
 * Starts a thread which advances the spinner by one frame.
 * @param brucious the argument is ignored.
 */
public final void actionPerformed(ActionEvent brucious) {
	// Each tick starts a separate thread that advances the spinner by one frame.
	new Thread(new BusyFrameTicker(this)).start();
}

/**
 * We over-ride this to actually refresh the busy indicator,
 * and the drawing of the objects below.
 * 
 * @param g2 the graphics to paint on.
 * @param c the layer to paint in.
 */
@Override
protected final void paintLayer(Graphics2D g2, JXLayer c) {
	super.paintLayer(g2, c);
	
	// The spinner is painted over the layer content only while the layer is locked.
	if (isLocked()) {
		this.painter.paint(g2, c, c.getWidth(), c.getHeight());
	}
}

/** Locks or unlocks the layer and starts or stops the spinner.
 * @param isLocked if is locked
 */
@Override
public final void setLocked(boolean isLocked) {
	super.setLocked(isLocked);
	if (isLocked) {
		// The timer runs exactly as long as the layer is locked.
		this.timer.start();
	} else {
		this.timer.stop();
	}
}

/**
 * Marks the layer dirty so it gets repainted; lets the
 * frame ticker reach the protected setter.
 */
void markDirty() {
	// Marking the layer dirty makes it repaint with the new spinner frame.
	setDirty(true);
}
}
