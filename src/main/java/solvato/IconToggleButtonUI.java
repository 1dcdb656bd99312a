/*
 * Toggle-button look that puts the text to the left of a small HighlightableIcon and treats the
 * icon as its own clickable area. installUI attaches the icon to the ChooserButton, and
 * installListeners wraps the standard button listener in an IconMouseAdapter. A show_chooser
 * property change shows or hides the icon, and clicking the icon runs the button's icon action or,
 * when none is set, opens its popup.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicButtonListener;

public final class IconToggleButtonUI extends ToggleButtonUI
{
	
	private Color textColor=new Color(0xff666666);
	private Color borderColor=new Color(0xff999999);
	private Color highlightColor=new Color(255, 255, 255,
			30);

	HighlightableIcon checkIcon;
	
	ChooserButton iconButton;
	
	/**
	 * Runs once when the class loads and assigns the base class's static selectedTextColor, so the
	 * change applies to every user of ToggleButtonUI, not just this subclass.
	 */
	static
	{
		ToggleButtonUI.selectedTextColor=new Color(15449088);
	}
	
	public IconToggleButtonUI()
	{
		super();
	}
	
	@Override
	public final void installUI(JComponent c)
	{
		super.installUI(c);
		// The cast requires a ChooserButton; installing this UI on any other button throws
		// ClassCastException.
		this.iconButton=(ChooserButton)c;
		this.checkIcon=new HighlightableIcon(SwingConstants.LEFT,new Dimension(10,6),highlightColor,textColor,borderColor);
		
		this.iconButton.setIcon(checkIcon);
		this.iconButton.setHorizontalTextPosition(SwingConstants.LEFT);
		this.iconButton.setIconTextGap(6);

	}
	
	protected final boolean isOverIcon(Point point)
	{
		// Until lastIconBounds is set, no point counts as over the icon, so all mouse events go to
		// the delegate.
		if (this.lastIconBounds!=null)
			return this.lastIconBounds.contains(point);
		else 
			return false;
	}

	
	@Override
	protected final void installListeners(AbstractButton jComponent)
	{
		BasicButtonListener buttonListener=this.createButtonListener(jComponent);
		IconMouseAdapter mouseListener=
			new IconMouseAdapter(this,buttonListener);
		// Mouse, focus, property and change listeners are added only when the base creates a
		// button listener; the show_chooser listener is added in either case.
		if (buttonListener!=null)
			{
			jComponent.addMouseListener(mouseListener);
			jComponent.addMouseMotionListener(mouseListener);
			jComponent.addFocusListener(buttonListener);
			jComponent.addPropertyChangeListener(buttonListener);
			jComponent.addChangeListener(buttonListener);
		}
		jComponent.addPropertyChangeListener(
			"show_chooser", new ShowChooserListener(this));
	}
	
	void setIconVisible(boolean selected)
	{
		if (selected)
			this.iconButton.setIcon(this.checkIcon);
		else 
			this.iconButton.setIcon(null);
	}
	
	void onIconClick()
	{
		if (this.iconButton.getIconAction()==null)
		{
			this.iconButton.showPopup();
		}
		else 

			this.iconButton.getIconAction().actionPerformed(
				new ActionEvent(this.iconButton,(int)System.currentTimeMillis(),"iconAction"));
	}
	
	void repaintIcon(boolean highlighted)
	{
		if (this.checkIcon!=null){
			this.checkIcon.setHighlighted(highlighted);
			
			if (this.iconButton!=null){
				// When the icon's last bounds are known, only that area is repainted; otherwise
				// the whole button is.
				if (this.lastIconBounds!=null)
					this.iconButton.repaint(this.lastIconBounds);
				else 
					this.iconButton.repaint();
			}
		}
		
	}
	
}
