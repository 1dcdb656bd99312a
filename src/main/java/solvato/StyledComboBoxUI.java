/*
 * Basic combo box UI that shows the selected item's name on a header toggle button, which
 * MigLayout stretches over the whole box. installUI sets the layout, then installs defaults,
 * components, listeners and keyboard actions, in that order. Components must come before
 * listeners, because the listeners attach to the header, arrow and config buttons that
 * installComponents creates. The small listener classes call back into headerButton, showPopup,
 * updateHeaderText and firePopupChanged, so those members are package-visible. The UI's own
 * painting only turns on antialiasing and lets a MixerComboBox configure itself.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.painter.TextPainter;

public final class StyledComboBoxUI extends BasicComboBoxUI {

    private TextPainter textPainter;
    private Color backgroundColor;
    private JButton configButton;
    /**
     * Package-visible because ArrowButton reads it when setting its UI. The constructor sets it,
     * so it is ready before createArrowButton runs.
     */
    Color arrowColor;

    private Color getArrowColor() {
        return arrowColor;
    }

    private void setArrowColor(Color arrowColor) {
        this.arrowColor = arrowColor;
    }

    public StyledComboBoxUI() {
        this.backgroundColor = new Color(0x545454);
        this.arrowColor = new Color(0x666666);
        this.textPainter = new TextPainter();
        this.textPainter.setFillPaint(Color.white);
        // The font is read from the ThemeManager singleton once, at construction time.
        this.textPainter.setFont(ThemeManager.getInstance().smallFont);
    }

    /**
     * Install the UI.
     *
     * @param component
     *            the combobox component
     */
    @Override
    public final void installUI(final JComponent component) {
        // A component that is not a JComboBox is left untouched.
        if (component instanceof JComboBox) {
            this.comboBox = (JComboBox) component;
            this.comboBox.setOpaque(true);
            // The MigLayout must be in place before installComponents adds the header button with
            // its "grow" constraint.
            this.comboBox.setLayout(this.createLayoutManager());
            this.installDefaults();
            this.installComponents();
            this.installListeners();
            this.installKeyboardActions();
        }
    }

    /**
     * Set the defaults.
     */
    @Override
    protected final void installDefaults() {
        comboBox.setForeground(Color.white);
        comboBox.setBackground(new Color(0x545454));
        if (comboBox instanceof MixerComboBox) {
            ((MixerComboBox)comboBox).setSelectionColor(new Color(0xEBBC00));
        }
        // installDefaults runs after installUI's setOpaque(true), so the combo box ends up
        // non-opaque.
        this.comboBox.setOpaque(false);
    }

    @Override
    protected final ComboPopup createPopup() {
        return super.createPopup();
    }

    /**
     * Install the components.
     */
    @Override
    protected final void installComponents() {
        // The arrow button must exist before the list colors below, which are copied from it. Only
        // the header button is added to the combo box; the arrow and config buttons are created
        // and wired but not placed in it.
        this.arrowButton = this.createArrowButton();
        this.headerButton = this.createHeaderButton();
        // comboBox is already set here, so the null argument falls back to the current selection,
        // if there is one.
        this.updateHeaderText(null);
        this.configButton = this.createConfigButton();
        this.comboBox.add(this.headerButton, "grow");
        // The list takes its colors from the arrow button, with a darker shade of its background
        // as the selection background.
        this.listBox = new JList<Object>();
        final Color bg = this.arrowButton.getBackground();
        this.listBox.setBackground(bg);
        this.listBox.setSelectionBackground(bg.darker());
        final Color fg = this.arrowButton.getForeground();
        this.listBox.setForeground(fg);
        this.listBox.setSelectionForeground(fg);
        this.comboBox.setRenderer(this.createRenderer());
        this.comboBox.setEditor(this.createEditor());
        this.editor = this.comboBox.getEditor().getEditorComponent();
        this.popup = this.createPopup();
        this.comboBox.revalidate();
    }

    /**
     * Create the header button.
     *
     * @return the button.
     */
    private JToggleButton createHeaderButton() {
        StyledToggleButton headerButton = new StyledToggleButton(this);
        // The header uses the theme's system font at 10 points.
        headerButton.setFont(ThemeManager.getInstance().systemFont.deriveFont(10f));
        return headerButton;
    }

    /**
     * Create the header value label.
     *
     * @return the label.
     */
    private JLabel createValueLabel() {

        AntialiasedLabel valueLabel = new AntialiasedLabel();
            valueLabel.setHorizontalAlignment(SwingConstants.CENTER);
            valueLabel.setForeground(this.comboBox.getForeground());

        return valueLabel;
    }

    /**
     * Fire a configuration dialog changed event.
     *
     * @param dialogVisible
     *            true to show dialog, false to hide
     */
    void firePopupChanged(final boolean dialogVisible) {
        // The old value is whether the popup is showing. Component skips the event when old and
        // new values are equal, so a popup that is already visible with dialogVisible true
        // notifies no one.
        this.comboBox.firePropertyChange("configDialogChanged", isPopupVisible(this.comboBox), dialogVisible);
    }

    /**
     * Create the configuration button.
     *
     * @return the button.
     */
    private JButton createConfigButton() {
        UniqueIdButton button = new UniqueIdButton(this);
        button.skinItNew("dualsoundplayer/middleconsole/panel2/cards/sampleplayer/navi/togglebutton[@id='sampleplayer_help']");
        return button;
    }

    /**
     * Create the arrow button.
     *
     * @return the button.
     */
    @Override
    protected final JButton createArrowButton() {
        // ArrowButton reads this UI's arrowColor when it installs its own UI.
        ArrowButton button = new ArrowButton(this);
        button.setRolloverEnabled(true);
        return button;
    }

    /**
     * Get the dimension of the component.
     *
     * @param component
     *            the component
     * @return always null
     */
    @Override
    public final Dimension getPreferredSize(JComponent component) {
        // A null answer makes JComponent fall back to its layout manager, here MigLayout, for the
        // size; the same holds for minimum and maximum size.
        return null;
    }

    /**
     * Get the minimum component dimensions.
     *
     * @param component
     *            the component.
     * @return always null
     */
    @Override
    public final Dimension getMinimumSize(JComponent component) {
        return null;
    }

    /**
     * Get maximum size.
     * @param c component.
     * @return always null.
     */
    @Override
    public final Dimension getMaximumSize(final JComponent c) {
        return null;
    }

    @Override
    protected final LayoutManager createLayoutManager() {
        // No insets and no gaps, one filling and growing column and one row; hidemode 2 gives
        // hidden components zero size.
        return new MigLayout("hidemode 2, insets 0 0 0 0,fill, gap 0 0 0", "[fill,grow]", "[]");
    }

    @Override
    public final void paint(final Graphics g, final JComponent c) {
        // None of the default look is drawn; child components such as the header button still
        // paint themselves.
        Graphics2D g2d = (Graphics2D)g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        if (c instanceof MixerComboBox) {
            ((MixerComboBox)c).configureUi();
        }
    }

    
    /**
     * Left empty so no background is painted behind the current value.
     */
    @Override
    public final void paintCurrentValueBackground(final Graphics g, final Rectangle bounds, final boolean hasFocus) {
    }

   
    private static void setFlag(final boolean flag) {
    }
   
    private ExpandablePanel selectedItem;
    private ToggleButtonUI toggleUi;
    /**
     * Package-visible because ComboActivatedListener and ToggleMouseListener read it.
     */
    JToggleButton headerButton;
    
    @Override
    protected final void installListeners() {
        // BasicComboBoxUI's standard listeners are kept alongside the custom ones, so both react
        // to the same property and item events.
        this.propertyChangeListener = this.createPropertyChangeListener();
        this.comboBox.addPropertyChangeListener(this.propertyChangeListener);

        this.comboBox.addPropertyChangeListener("comboboxActivated", new ComboActivatedListener(this));
        
        this.focusListener = this.createFocusListener();
        this.comboBox.addFocusListener(this.focusListener);

        this.itemListener = this.createItemListener();
        this.comboBox.addItemListener(this.itemListener);
        // Added after the standard item listener; it refreshes the header text on every selection.
        this.comboBox.addItemListener(new SelectionListener(this));
        // The key listener is attached to the header button rather than to the combo box.
        this.keyListener = this.createKeyListener();

        this.configButton.addActionListener(new ConfigDialogListener(this));
        this.arrowButton.addActionListener(new PopupActionListener(this));
        this.headerButton.addKeyListener(this.keyListener);
        this.headerButton.addMouseListener(new ToggleMouseListener(this));

        this.listDataListener = this.createListDataListener();
        this.comboBox.getModel().addListDataListener(this.listDataListener);

        // Runs last, after the arrow button already has its popup action listener.
        this.configureArrowButton();
    }

    /**
     * Update the header text from the current item.
     * @param currentItem the current item.
     */
    void updateHeaderText(ExpandablePanel currentItem) {
         // If no current item set.
        if (currentItem == null) {

            // If a selected element exists then use it.
            if (this.comboBox != null && this.comboBox.getSelectedItem() != null) {
                // Assumes model items are ExpandablePanel instances.
                currentItem = (ExpandablePanel) this.comboBox.getSelectedItem();
            }
        }

        // If any current item exists then update the headerbutton.
        if (currentItem != null) {
            // With no item at all, the previous header text is left unchanged.
            this.headerButton.setText(currentItem.getName());
        }
    }

    /**
     * Get the configuration button.
     *
     * @return the button;
     */
    public final JButton getConfigButton() {
        return this.configButton;
    }

    /**
     * Get the combo box this UI is installed on.
     *
     * @return the combo box.
     */
    JComboBox getComboBox() {
        return this.comboBox;
    }

    /**
     * Show the popup.
     */
    void showPopup() {
        // Shows the popup created in installComponents.
        setPopupVisible(comboBox, true);
    }
}
