package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Cursor;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <p>Title: ExpandableBox</p>
 */
public class ExpandableBox extends JPanel
{
  /**
   * Title area
   */
  protected AntialiasedLabel titleLabel;

  /**
   * Toggle button for drawer
   */
  ThemedCheckBox toggle;

  /**
   * State property key
   */
  private static String stateProperty = "box_state_opened";

  /**
   * Construct a new box
   *
   * @param title String
   */
  public ExpandableBox(String title)
  {
    setOpaque(true);
    this.titleLabel = new AntialiasedLabel(title);
    titleLabel.setOpaque(false);
    this.toggle = new ThemedCheckBox();
    toggle.setOpaque(false);
    
    // Layout
    double[][] size =
    {
      { 13, -1.0 },
      { 19 }
    };
    // Column 0 is a fixed 13 px for the toggle; column 1 (-1.0, fill) takes the rest. The single
    // row is 19 px high.
    TableLayout layout = new TableLayout(size);
    setLayout(layout);

    // Add
    add(toggle, "0,0");
    add(titleLabel, "1,0");

    // Set icons
    toggle.setSelectedIcon(new ImageIcon(getClass().getResource("/res/pics/main/umbox_close.png")));
    // The selected state shows the close icon and the unselected state shows the open icon.
    toggle.setIcon(new ImageIcon(getClass().getResource("/res/pics/main/umbox_open.png")));

    // Listen to toggle button
    toggle.addItemListener(new BoxItemListener(this));

    // Listen to whole panel
    addMouseListener(new BoxMouseAdapter(this));
    // Cursor 12 is Cursor.HAND_CURSOR, used over the whole panel because a click anywhere toggles
    // the box.
    setCursor(Cursor.getPredefinedCursor(12));

    // Style
    styleComponents();

    // Initial state
    selectBox(true);
  }

  /**
   * Internal use only; always selects the toggle
   *
   * @param boxOpened boolean
   */
  private void selectBox(boolean boxOpened)
  {
    toggle.setSelected(true);
  }

  /**
   * Fires property
   * 
   * @param newValue boolean
   */
  private void firePanelOpened(boolean newValue)
  {
    // The old value is always the negation of the new one, so the event is never suppressed as
    // unchanged.
    firePropertyChange(stateProperty, !newValue, newValue);
  }

  /**
   * Retrieve if an item is selected
   *
   * @return boolean
   */
  private boolean isBoxSelected()
  {
    return toggle.isSelected();
  }

  /**
   * Apply internal styling
   */
  protected void styleComponents()
  {
    setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));

    // Title label
    titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
    // The label gets its own 10 px left inset on top of the panel's 10 px border.
    titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
  }

} // class ExpandableBox
