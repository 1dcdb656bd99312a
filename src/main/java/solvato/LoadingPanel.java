package solvato;

import java.awt.Component;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXPanel;

/**
 * Panel that runs load() on a background worker and, while loading, draws a centered loader image
 * or text over its half-transparent contents.
 */
public abstract class LoadingPanel extends JXPanel
{
	private static Image loaderImage;
	/**
	 * The loader image is loaded once per class and shared by every panel instance.
	 */
	static
	{
		ImageIcon imgIcon = new ImageIcon(LoadingPanel.class.getResource("/res/pics/stuff/ajax-loader.gif"));
		loaderImage = imgIcon.getImage();
		loaderImage.setAccelerationPriority(1.0f);
	}

	private boolean useLoaderImage = true;
	private String loadingText = "Loading...";
	private boolean loading = true;
	Logger logger;
	
	public LoadingPanel()
	{
		// The logger is named after the runtime subclass, so each subclass logs under its own
		// name; the worker logs through this field too.
		logger = Logger.getLogger(getClass().getName());
	}
	
	/**
	 * @return Returns the loading.
	 */
	private boolean isLoading()
	{
		return loading;
	}

	/**
	 * Content method. Collapse all your code here.<br>
	 * This method, and its subclass, will be executed
	 * in a seperate thread, so you won't block the EDT.
	 */
	protected void load() {
		buildContent();
	}

	/**
	 * The content, for the panels that build it under this name; load runs it.
	 */
	protected void buildContent() {
	}

	public JPanel getPanel()
	{
		return this;
	}

	/**
	 * Starts the background loading process. Will automatically
	 * set the loading flag to <i>true</i>.
	 * Whilst at it, we'll also activate Double-Buffering.
	 */
	public final SwingWorker startLoading()
	{
		setDoubleBuffered(true);
		// Set before the worker starts, so the very first repaint already shows the loading state.
		setLoading(true);
		SwingWorker worker = new LoadingPanelWorker(this);
		worker.execute();
		return worker;
	}

	/**
	 * Use this method to trigger the Loading-Image
	 * (spinning circle or whatever it is) on and off.
	 * @param b
	 */
	public final void setLoading(boolean b)
	{
		this.loading = b;
		if (!b)
		{
			// Flushing releases the shared image's cached data; later paints rebuild it on demand.
			loaderImage.flush();
			// Full opacity once loaded; 0.5 dims the contents while loading.
			setAlpha(1f);
		}
		else
		{
			setAlpha(0.5f);
		}
		repaint();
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
	 * This is where we put the paint-code...
	 */
	@Override
	public void paint(Graphics g)
	{
		// Children paint first, so the indicator ends up on top of them.
		super.paint(g);
		Graphics2D g2 = (Graphics2D) g;
		if (isLoading())
		{
			if (useLoaderImage && loaderImage != null)
			{
				// If the image size isn't known yet, getWidth returns -1. Integer division happens
				// before widening: a 101-wide panel and a 16-wide image give x = 50 - 8 = 42.
				double x = (getWidth() / 2 - loaderImage.getWidth(null) / 2);
				double y = (getHeight() / 2 - loaderImage.getHeight(null) / 2);
				// Translating back afterwards restores the origin for whatever paints later.
				g2.translate(x, y);
				g2.drawImage(loaderImage, 0, 0, this);
				g2.translate(-x, -y);
			}
			else
			{
				FontMetrics metrics = g2.getFontMetrics();
				Rectangle2D textBounds = metrics.getStringBounds(loadingText, g2);
				double x = getWidth() / 2 - textBounds.getWidth() / 2;
				double y = getHeight() / 2 - textBounds.getHeight() / 2;
				g2.translate(x, y);
				g2.drawString(loadingText, 0, 0);
				g2.translate(-x, -y);
			}
		}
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
