/*
 * A combo box look that fills the combo with a ComboToggleButton in a one-cell MigLayout and
 * routes clicks, keys and popup state through small listener classes that call back into it.
 * installUI runs layout, defaults, components, listeners and keyboard actions in that order.
 * Components must come before listeners, because the listeners attach to the toggle, arrow and
 * dropdown buttons that installComponents creates. A "comboboxActivated" property change drives
 * the toggle's selected state and text colour. paint only turns on antialiasing and lets a
 * ConfigComboBox configure itself.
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

public final class ComboBoxUI2 extends BasicComboBoxUI {

  /**
   * Package-visible because ComboArrowButton reads it when it builds its IconButtonUI.
   */
  Color background = new Color(0x666666);

  private JButton dropdownButton;

  /**
   * Package-visible because ComboMouseListener and PopupStateListener change its selection and
   * colour directly.
   */
  JToggleButton toggleButton;

  private Color highlightColor = new Color(0x545454);

  private TextPainter textPainter;

  private ToggleButtonUI toggleUI;

  public ComboBoxUI2() {
    this.textPainter = new TextPainter();
    this.textPainter.setFillPaint(Color.white);
  }

  private static JButton createDropdownButton() {
    ActionButton actionButton = new ActionButton();
    return actionButton;
  }

  @Override
  public final void installUI(JComponent c) {
    // Components that are not a JComboBox are left untouched.
    if (c instanceof JComboBox) {
      comboBox = (JComboBox) c;
      comboBox.setOpaque(true);
      // The MigLayout is set before installComponents adds the toggle with its "grow" constraint.
      comboBox.setLayout(createLayoutManager());
      installDefaults();
      installComponents();
      installListeners();
      installKeyboardActions();
    }
  }

  protected final void installDefaults() {
    comboBox.setForeground(Color.white);
    comboBox.setBackground(new Color(0x545454));

    if (this.comboBox instanceof ConfigComboBox) {
      ((ConfigComboBox)this.comboBox).setBackgroundColor(new Color(0xEB8700));
    }

    // This runs after installUI's setOpaque(true), so the combo ends up non-opaque.
    comboBox.setOpaque(false);
  }

  private Color getBackgroundColor() {
    return this.background;
  }

  private void setBackgroundColor(Color c) {
    this.background = c;
  }

  JComboBox getComboBox() {
    return comboBox;
  }

  @Override
  protected final void installComponents() {
    // The arrow button is never added to the combo. Its colours seed the list, and it receives the
    // popup action listener.
    this.arrowButton = this.createArrowButton();

    this.toggleButton = createToggleButton();
    this.dropdownButton = createDropdownButton();
    this.comboBox.add(this.toggleButton, "grow");

    listBox = new JList();
    // The list takes the arrow button's background, with a darker shade of it for selected rows.
    // The foreground is the same whether or not a row is selected.
    Color c = this.arrowButton.getBackground();
    listBox.setBackground(c);
    listBox.setSelectionBackground(c.darker());
    c = this.arrowButton.getForeground();
    listBox.setForeground(c);
    listBox.setSelectionForeground(c);

    comboBox.setRenderer(this.createRenderer());
    comboBox.setEditor(this.createEditor());
    editor = comboBox.getEditor().getEditorComponent();

    popup = this.createPopup();

    comboBox.revalidate();
  }

  private JToggleButton createToggleButton() {
    JToggleButton button = new ComboToggleButton(this);
    return button;
  }

  private JLabel createTitleLabel() {
    HeaderLabel label = new HeaderLabel();
    label.setHorizontalAlignment(SwingConstants.CENTER);
    label.setForeground(comboBox.getForeground());
    return label;
  }

  void firePopupChange(boolean old) {
    // Fires "configDialogChanged" with the current popup visibility as the old value and the
    // argument as the new value; nothing is sent when they are equal.
    comboBox.firePropertyChange("configDialogChanged", isPopupVisible(comboBox), old);
  }

  protected final JButton createArrowButton() {
    JButton button;

    button = new ComboArrowButton(this);

    button.setRolloverEnabled(true);
    return button;
  }

  void showPopupNow() {
    // Uses BasicComboBoxUI.setPopupVisible, so the popup opens without any toggle or state change
    // here.
    setPopupVisible(comboBox, true);
  }

  protected final ComboPopup createPopup() {
    ComboPopup popup = super.createPopup();
    return popup;
  }

  @Override
  public final Dimension getMinimumSize(JComponent c) {
    return null;
  }

  @Override
  public final Dimension getPreferredSize(JComponent c) {
    return null;
  }

  @Override
  public final Dimension getMaximumSize(JComponent c) {
    return null;
  }

  @Override
  public final void paint(Graphics g, JComponent c) {
    Graphics2D g2d = (Graphics2D) g;

    // Antialiasing is the only painting done on the combo itself; its visible surface comes from
    // the child toggle button.
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    if (c instanceof ConfigComboBox) {
      ((ConfigComboBox)c).configureUi();
    }
  }

  // do not paint anything on background
  public final void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus) {
  }

  private static void ignoreFlag(boolean focused) {
  }

  @Override
  protected final void installListeners() {
    this.propertyChangeListener = this.createPropertyChangeListener();
    comboBox.addPropertyChangeListener(this.propertyChangeListener);
    // This listener reacts only to "comboboxActivated", which it mirrors onto the toggle button.
    comboBox.addPropertyChangeListener("comboboxActivated", new PopupStateListener(this));

    this.focusListener = this.createFocusListener();
    comboBox.addFocusListener(this.focusListener);

    this.itemListener = this.createItemListener();
    comboBox.addItemListener(this.itemListener);
    comboBox.addItemListener(new NoopItemListener(this));

    this.keyListener = this.createKeyListener();

    this.dropdownButton.addActionListener(new ConfigDialogActionListener(this));

    arrowButton.addActionListener(new PopupActionListener2(this));

    // Keys and mouse clicks are taken from the toggle button rather than the combo, because the
    // toggle fills the combo's whole area.
    toggleButton.addKeyListener(this.keyListener);

    toggleButton.addMouseListener(new ComboMouseListener(this));

    this.listDataListener = this.createListDataListener();
    comboBox.getModel().addListDataListener(this.listDataListener);

    // BasicComboBoxUI.configureArrowButton copies the combo's enabled state to the arrow button
    // and makes it non-focusable.
    this.configureArrowButton();
  }

  private JButton getDropdownButton() {
    return dropdownButton;
  }

  protected final LayoutManager createLayoutManager() {
    // A single growing cell with no insets or gaps; hidemode 2 gives hidden children zero size and
    // removes the gaps around them.
    return new MigLayout("hidemode 2, insets 0 0 0 0,fill, gap 0 0 0", "[fill,grow]", "[]");
  }
}
