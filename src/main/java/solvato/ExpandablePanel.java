/*
 * A base class for panels that show a skinned content panel holding an expand/collapse toggle;
 * subclasses supply the name, title, label key and the expand, collapse and reset behaviour.
 * buildPanel creates the content as a BackgroundPanel, lays it out with MigLayout, adds the toggle
 * and sets the expanded flag. setExpanded changes the content's visibility only after buildPanel
 * has run.
 */
package solvato;

import java.awt.Point;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public abstract class ExpandablePanel extends JXPanel {

	private boolean expanded = false;
	protected JXPanel contentPanel;
	protected ExpandToggleBase expandButton;
	private MixerComboBox listener;

    private JXPanel getContentPanel()
    {
    	return contentPanel;
    }

    public final ExpandToggleBase getExpandButton()
    {
    	return expandButton;
    }

    private MixerComboBox getListener()
    {
    	return listener;
    }

    public final void setListener(final MixerComboBox listener) {
		this.listener = listener;
	}

	@Override
	public String toString()
    {
		return getName();
    }

	@Override
	abstract public String getName();

	/**
	 * Returns the content panel for the subclass to place. Calling it again replaces both the
	 * content panel and the toggle.
	 */
	protected final JXPanel buildPanel()
	{
		this.expanded = true;

		this.contentPanel = createContentPanel();
		getContentPanel().setBackground(Theme.toggleBackground);

		getContentPanel().setLayout(new MigLayout("flowx,insets 0 0 0 0, hidemode 2", "0![]push", "[]"));

		//
		// Create "expand / collapse" toggle button
		//
		this.expandButton = new ExpandButton(this, this);
		getContentPanel().add(expandButton, "");

        return getContentPanel();
	}

	public abstract void update();

	public abstract void onCollapse();

	public abstract void onExpand();

	private boolean isExpanded()
	{
		return this.expanded;
	}

	/**
	 * Shows or hides the toggle. The content panel is touched only once buildPanel has set
	 * expanded, so contentPanel is non-null by then. This method never changes the expanded flag.
	 */
	public final void setExpanded(final boolean expand)
	{
        if( expandButton != null )expandButton.setVisible(expand);
        if (expanded)
        {
        	contentPanel.setVisible(expand);
        }
	}

	public abstract void reset();

	public abstract void showAt(Point location);

	protected final JXPanel createContentPanel() {
    	return new BackgroundPanel(this, ResourceManager.getInstance());
	}

	public abstract boolean isCollapsible();

	public abstract String getTitle();

	public abstract String getLabelKey();
}
