package solvato;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXBusyLabel;
import org.jdesktop.swingx.JXPanel;

/**
 * Loading panel that paints a JXBusyLabel.
 */
public abstract class BusyLoaderPanel extends JXPanel
{
	/**
	 * Uses the runtime class name, so each subclass gets its own logger.
	 */
	protected Logger logger = Logger.getLogger(getClass().getName());
	private static String LOADING_STARTED = "loading_started";
	private static String LOADING_FINISHED = "loading_finished";
	/**
	 * This label is never added as a child; it is only painted directly in paintComponent.
	 */
	private JXBusyLabel busyLabel = new JXBusyLabel();

	private SwingWorker startLoading()
	{
		setDoubleBuffered(true);
		SwingWorker worker = new BusyLoaderPanelWorker(this);
		// Fired before the worker executes, so listeners always see it before the finished event.
		firePropertyChange(LOADING_STARTED, false, true);
		worker.execute();
		return worker;
	}

	private static void init()
	{

	}

	/**
	 * Content method. Collapse all your code here.<br>
	 * This method, and its subclass, will be executed
	 * in a seperate thread, so you won't block the EDT.
	 */
	protected abstract void load();

	/**
	 * This is where we put the paint-code...
	 */
	@Override
	protected void paintComponent(Graphics g)
	{
		// Background first, then the label; children are painted afterwards, on top of both.
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		System.out.println("loader = "+busyLabel);
		busyLabel.paint(g2);
	}

	/**
	 * Call this whenever data has changed. This
	 * will validate() and repaint() the panel.
	 */
	protected final void refresh()
	{
		validate();
		repaint();
	}

	/**
	 * Enables all child-objects of this Panel.
	 * Internally, this class calls setChildrenEnabled()
	 * to iterate over all child-nodes.
	 * @param enabled
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		// Disabling a container alone leaves its children enabled, so the state is pushed down.
		super.setEnabled(enabled);
		setChildrenEnabled(this, enabled);
	}

	/**
	 * Iterates over the children of this container, and
	 * sets all children recursively to the same enabled-state.
	 * @param parent
	 * @param enabled
	 */
	private void setChildrenEnabled(Container parent, boolean enabled)
	{
		/*
		 * Iterate over all child components and invoke
		 * setEnabled() on them.
		 */
		Component[] components = parent.getComponents();
		for (Component c : components)
		{
			c.setEnabled(enabled);
			if (c instanceof Container)
				setChildrenEnabled((Container) c, enabled);
		}
	}

}
