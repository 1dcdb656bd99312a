/*
 * Animated busy spinner icon drawn by the SwingX BusyPainter in a square of the given side.
 * paintIcon draws the current frame and records the painted area as a RepaintRegion. While busy, a
 * Swing timer ticks every 67 ms, advances the painter's frame, asks the recorded component to
 * repaint just that area, and clears the record. Only the next paint records a new region, so
 * repaints keep coming only while the icon keeps being painted.
 */
package solvato;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;
import javax.swing.Timer;

import org.jdesktop.swingx.painter.BusyPainter;

public final class BusyIcon2 implements ActionListener, Icon
{
    private RepaintRegion repaintRegion;
    private BusyPainter painter;
    private int size;
    private Timer timer;
	private boolean busy;

	private boolean isBusy()
	{
		return busy;
	}

	public final void setBusy( boolean b )
	{
		// The timer's initial delay is 0, so the first frame advance happens as soon as busy is
		// set.
		busy = b;
		if( busy )
			timer.start();
	else
			timer.stop();
	}

	public BusyIcon2()
	{
		this(16);
	}

	public BusyIcon2( int _size )
    {
		busy = false;
        size = _size;
        painter = new BusyPainter( size );
        painter.setPoints( 12 );
        painter.setPaintCentered( true );
        // Each of the 12 points is a bar a third of the size long and 2 pixels thick; e.g. size 16
        // gives 16/3 = 5 in integer division.
        painter.setPointShape( new Rectangle2D.Double( 0, 0, size / 3, 2 ) );
        timer = new Timer( 67, this );
        timer.setRepeats( true );
        timer.setInitialDelay( 0 );
        // With coalescing off, queued ticks are each delivered rather than merged into one.
        timer.setCoalesce( false );
    }

	public final void paintIcon( Component c, Graphics g, int x, int y )
    {
        // The painter starts at the icon's x and y within g.
        g.translate( x, y );
        Graphics2D g2d = ( Graphics2D )g;
        painter.paint( g2d, c, size, size );
        if( c != null )
            repaintRegion = new RepaintRegion(this, c, x, y, size, size);
        // Undoes the translation so the caller's graphics are left as they were.
        g.translate( -x, -y );
    }

	public final int getIconWidth()
    {
        return size;
    }

	public final int getIconHeight()
    {
        return size;
    }

	private synchronized void flushRepaint()
	{
		// Repaints within 65 ms; clearing the region means a tick with no paint since the last one
		// repaints nothing.
		if (repaintRegion != null)
		{
			RepaintRegion activeRegion;
			(activeRegion = repaintRegion).component.repaint(65, activeRegion.x, activeRegion.y, activeRegion.width,
					activeRegion.height);
			repaintRegion = null;
		}
	}

	private void setRepaintRegion( Component c, int x, int y, int width, int height)
	{
		repaintRegion = new RepaintRegion( this, c, x, y, width, height );
	}

	public final void actionPerformed( ActionEvent e )
    {
		int frame = painter.getFrame();
        // Wraps the frame back to 0 after the last point; with 12 points, frame 11 goes to 0.
        painter.setFrame( ( frame + 1 ) % painter.getPoints() );
        flushRepaint();
    }

	
}
