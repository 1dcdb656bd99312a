package solvato;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * A combo box that displays the panels available for a widget chooser slot.
 */
public final class MixerComboBox extends DeviceComboBox {

    /**Name of the config dialog property.*/
    private static String configDialogProperty = "configDialogChanged";

    /**This property gets changed if this component is selected.*/
    private static String comboboxProperty = "comboboxActivated";

    /**The associated slot.*/
    private WidgetChooserPanel slot;

    /**The index.*/
    private int index;

    /**True when this combobox is selected.*/
    private boolean activated = false;

    /**The color for selection.*/
    private Color selectionColor;

    /**The color for highlightning.*/
    private Color highlightColor;

    private int rowHeight;

    /**
     * Gets the selection color.
     * @return The selection color.
     */
    private Color getSelectionColor() {
        return selectionColor;
    }
    /**
     * Sets the selection color.
     * @param color The selection color.
     */
    public void setSelectionColor(final Color color) {
        selectionColor = color;
    }
    /**
     * Gets the highlight color.
     * @return The highlight color.
     */
    private Color getHighlightColor() {
        return highlightColor;
    }
    /**
     * Sets the highlight color.
     * @param color The highlight color.
     */
    private void setHighlightColor(final Color color) {
        highlightColor = color;
    }

    /**
     * Returns whether this combo box is activated.
     * @return True when activated.
     */
    public boolean configureUi() {
        return activated;
    }

    /**
     * Sets the activation state of the combo box and passes it to the
     * selected <code>ExpandablePanel</code>.
     * @param activated The new activation state.
     */
    public void setActivated(final boolean activated) {
        // The old value is kept so the combobox property event carries both states; Swing fires
        // nothing when the old and new flags are equal.
        final boolean oldFlag = this.activated;
        this.activated = activated;
        firePropertyChange(comboboxProperty, oldFlag, activated);

        // Requires a selected item; every model entry is an ExpandablePanel because the model is
        // filled from PanelRegistry.getPanelsFor.
        final ExpandablePanel panel =
            (ExpandablePanel) getSelectedItem();

        panel.setListener(this);

        if (activated) {
            PanelRegistry.getInstance();
            if (panel != null) {
                // getLocationOnScreen only works while the slot is on screen, so a hidden slot
                // skips positioning the widget.
                if (slot.isShowing()) {
                    slot.getWidget().
                        showAt(slot.getLocationOnScreen());
                    slot.getWidget().setListener(this);
                }
            }
        }
    }

    /**
     * Constructor.
     * @param slot      The slot that references the combobox.
     * @param index     The index.
     */
    private MixerComboBox(final WidgetChooserPanel slot, final int index) {
        // The slot must be stored before the model is built, because the panel list is looked up
        // by the slot's area name.
        this.slot = slot;
        this.index = index;

        setOpaque(false);

        final Vector panels =
                PanelRegistry.getInstance().
                getPanelsFor(this.slot.getAreaName());

        // getPanelsFor returns a new vector per call, so each combo box owns its list and removals
        // here do not touch the registry.
        setModel(new DefaultComboBoxModel<Object>(panels));

        // Selecting an item activates this combo box through ComboSelectionListener.
        addItemListener(new ComboSelectionListener(this));

        addPropertyChangeListener(
                configDialogProperty, new ConfigChangeListener(this));
    }

    /**
     * Adds a listener for changes of the config dialog property.
     * @param listener The listener to add.
     */
    private void addConfigDialogListener(
                            final PropertyChangeListener listener) {
        addPropertyChangeListener(configDialogProperty, listener);
    }

    /**
     * Removes the listener.
     * @param listener The listener to remove.
     */
    private void removeConfigDialogListener(
                            final PropertyChangeListener listener) {
        removePropertyChangeListener(configDialogProperty, listener);
    }

    /**
     * Adds a listener for this combobox.
     * @param listener The listener to add.
     */
    private void addComboboxListener(final PropertyChangeListener listener) {
        addPropertyChangeListener(comboboxProperty, listener);
    }

    /**
     * Removes a listener of this combobox.
     * @param listener The listener to remove.
     */
    private void removeComboboxListener(
                            final PropertyChangeListener listener) {
        removePropertyChangeListener(comboboxProperty, listener);
    }

    /**
     * Performs common initializations.
     */
    private void initialize() {
        // Same steps as the constructor; the slot must already be set, or reading its area name
        // fails.
        setOpaque(false);

        final Vector panels =
                PanelRegistry.getInstance().getPanelsFor(slot.getAreaName());

        setModel(new DefaultComboBoxModel<Object>(panels));

        addItemListener(new ComboSelectionListener(this));

        addPropertyChangeListener(
                configDialogProperty, new ConfigChangeListener(this));
    }

    /**
     * Hides or shows the config button of the combo box.
     * @param visible True to show the button.
     */
    private void setPanelVisible(final boolean visible) {
        // Only StyledComboBoxUI has a config button; with any other UI the call does nothing.
        if (getUI() instanceof StyledComboBoxUI) {
            ((StyledComboBoxUI) getUI()).getConfigButton().
                            setVisible(visible);
        }
    }

    private static void onSelectionChanged(final ExpandablePanel panel) {
    }

    /**
     * Updates the UI.
     */
    @Override
    public void updateUI() {
        super.updateUI();
        // Replaces the look-and-feel UI installed by super.updateUI, so the styled UI comes back
        // each time Swing calls updateUI, for example after a look-and-feel change.
        setUI(new StyledComboBoxUI());
    }

    /**
     * Gets the index.
     * @return The index.
     */
    private int getIndex() {
        return index;
    }

    /**
     * Fires a "state changed" event.
     */
    private void fireItemSelected() {
        // Sends a SELECTED event for the current item, so ComboSelectionListener activates this
        // combo as if the user had picked it.
        fireItemStateChanged(new ItemEvent(
                this, ItemEvent.ITEM_STATE_CHANGED,
                getSelectedItem(), ItemEvent.SELECTED));
    }
}
