package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.logging.Logger;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXBusyLabel;
import org.jdesktop.swingx.JXPanel;

/**
 * Use this class if you want the loading-panel
 * to be constantly redrawn.
 */
public abstract class BusyPanel extends JXPanel
{
	private JXLayer layer;
	protected Logger logger;
	private JXBusyLabel busyLabel;
	private JPanel glassPane;

	public BusyPanel()
	{
		logger = Logger.getLogger(getClass().getName());
		// The glass pane belongs to the layer, so the busy label appears only where getLayer() is
		// added to the UI.
		layer = new JXLayer(this);
		// Push gaps with a 5-pixel minimum on both axes keep the single busy label centered in the
		// glass pane.
		glassPane = new JPanel(new MigLayout("", "5:push[]5:push", "5:push[]5:push"));
		// Not opaque, so the panel's contents stay visible behind the label.
		glassPane.setOpaque(false);
		busyLabel = new JXBusyLabel();
		glassPane.add(busyLabel, "");
		layer.setGlassPane(glassPane);
	}
	
	/**
	 * @return Returns the layer.
	 */
	public final JXLayer getLayer()
	{
		return layer;
	}

	/**
	 * Content method. Collapse all your code here.<br>
	 * This method, and its subclass, will be executed
	 * in a seperate thread, so you won't block the EDT.<br>
	 * BusyPanel will automatically enter busy-state before
	 * this method gets called, and leave it it again after
	 * the process is completed
	 */
	protected abstract void load();

	/**
	 * Starts the background loading process.
	 * Whilst at it, we'll also activate Double-Buffering.
	 * We'll invoke one or more runnables in the done()
	 * method of the worker. Use this to invoke other classes
	 * when the loading process has been completed. 
	 */
	public SwingWorker runTask(Runnable... afterTasks)
	{
		setDoubleBuffered(true);
		// Busy state is entered on the calling thread before the worker starts, so runTask is
		// meant to be called on the EDT.
		setBusy(true);
		SwingWorker worker = new BusyPanelWorker(this, afterTasks);
		worker.execute();
		return worker;
	}
	
	/**
	 * Use this method to trigger the busy label
	 * and its glass pane on and off.
	 * @param b
	 */
	public final void setBusy(boolean b)
	{
		// Label animation and glass pane visibility are switched together, so no idle label is
		// left showing.
		busyLabel.setBusy(b);
		glassPane.setVisible(b);
	}

	/**
	 * Sets the color of the busy label.
	 * @param busyColor
	 */
	private void setBusyColor(Color busyColor)
	{
		busyLabel.setForeground(busyColor);
	}

	/**
	 * Sets the text of the busy label.
	 * @param busyText
	 */
	void setBusyText(String busyText)
	{
		busyLabel.setText(busyText);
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
		// Disabling a container alone leaves its children enabled, so the state is pushed down the
		// whole tree.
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
