/*
 * A themed combo box that remembers whether any item has ever been selected. The constructor
 * registers a ComboItemListener, which calls setActivated on each selection, and a
 * ConfigPropertyListener for the configDialogChanged property. setActivated sets the flag and
 * fires a comboboxActivated property change, and configureUi reports the flag.
 */
package solvato;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeListener;

public final class ConfigComboBox extends DeviceComboBox
{

	public ConfigComboBox()
	{
		super();
		setOpaque(false);

		// Mark the combo box activated when an item gets selected
		this.addItemListener(new ComboItemListener(this));
		this.addPropertyChangeListener("configDialogChanged", new ConfigPropertyListener(this));
	}

	/**
	 * Nothing in this class sets it back to false, because setActivated always stores true.
	 */
	private boolean activated = false;
	private static String comboboxActivatedEvent = "comboboxActivated";

	private Color backgroundColor;
	private Color foregroundColor;

	private Color getBackgroundColor()
	{
		return this.backgroundColor;
	}

	public final void setBackgroundColor(Color backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}

	private Color getForegroundColor()
	{
		return this.foregroundColor;
	}

	private void setForegroundColor(Color foregroundColor)
	{
		this.foregroundColor = foregroundColor;
	}

	public final boolean configureUi()
	{
		return this.activated;
	}

	public final void setActivated(boolean activated)
	{
		boolean oldActivated = this.activated;
		// The argument is ignored, so the flag becomes true whatever value is passed.
		this.activated = true;
		// Component.firePropertyChange sends nothing when the old and new values are equal, so
		// comboboxActivated listeners hear only the first change from false to true.
		this.firePropertyChange(comboboxActivatedEvent, oldActivated, true);
	}

	private static String configDialogChangedEvent = "configDialogChanged";

	private void addConfigListener(PropertyChangeListener listener)
	{
		this.addPropertyChangeListener(configDialogChangedEvent, listener);
	}

	private void removeConfigListener(PropertyChangeListener listener)
	{
		this.removePropertyChangeListener(configDialogChangedEvent, listener);
	}

	private void addComboListener(PropertyChangeListener listener)
	{
		this.addPropertyChangeListener(comboboxActivatedEvent, listener);
	}

	private void removeComboListener(PropertyChangeListener listener)
	{
		this.removePropertyChangeListener(comboboxActivatedEvent, listener);
	}

	/**
	 * Inits required listeners.
	 */
	private void initListeners()
	{
		this.setOpaque(false);

		// Mark the combo box activated when an item gets selected
		this.addItemListener(new ComboItemListener(this));
		this.addPropertyChangeListener("configDialogChanged", new ConfigPropertyListener(this));
	}

	@Override
	public final void updateUI()
	{
		super.updateUI();

	}

	private void fireSelectionChanged()
	{
		// Builds a SELECTED event for the current item and hands it to the item listeners, so
		// ComboItemListener also marks the box activated.
		this.fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getSelectedItem(), ItemEvent.SELECTED));
	}

}
