/*
 * A search text field that, outside the Aqua look, paints its own rounded background, a search
 * icon on the left and a grey placeholder line, and wires mouse, focus and text listeners that
 * keep them current. Presses on the search icon fire a property change and open the attached popup
 * menu, and presses on the clear icon empty the text. Attaching a popup menu swaps in an arrow
 * icon and hooks every menu item, so choosing one puts its text in the placeholder. In the Aqua
 * look the field only sets client properties and leaves icons and popup to the native search
 * style.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.plaf.TextUI;

public class BaseSearchField extends SearchTextField {
    private static String iconPressedProperty = "search.icon_pressed";
    private static String textChangedProperty = "text_changed";
    /**
     * Shared by all instances and replaced by setPlaceholderText for every field at once.
     * updatePlaceholder uses it only when displayText is null, and TextChangeListener2 compares
     * the typed text against it.
     */
    static String placeholderText = "Search...";
    private String displayText = "";
    /**
     * Hit area and paint position of the left icon, in field coordinates. It starts at (1,1) and
     * updateIconBounds moves it to x = 5 and centres it vertically.
     */
    Rectangle searchIconBounds;
    private ImageIcon searchIcon;
    private Logger logger;
    private ImageIcon arrowIcon;
    private ImageIcon currentIcon;
    protected JPopupMenu popupMenu;

    private Color borderColor;
    private Color textColor;
    private boolean initialized2;
    JMenuItem selectedItem;
    /**
     * Read by paintComponent to decide whether to draw displayText, and by SearchFocusListener2 to
     * hide it on focus.
     */
    boolean placeholderVisible;

    private static String getPlaceholderText() {
        return placeholderText;
    }

    private static void setPlaceholderText(String placeholderText) {
        BaseSearchField.placeholderText = placeholderText;
    }

    public BaseSearchField() {
        super();
        Logger.getLogger(this.getClass().getName());
        this.currentIcon = null;

        // Grey used for the placeholder text in both looks.
        this.textColor = new Color(0x999999);
        this.initialized2 = false;

        this.placeholderVisible = false;
        // Set just before the updateUI call at the end of the constructor. Any earlier updateUI
        // call returns before the custom setup, which needs searchIconBounds and the icons.
        this.initialized2 = true;

        if (!this.aquaLook)
            this.setCustomPainted(true);

        this.getForeground();

        /* Set Search Icon */
        URL urlImg;
        // A missing resource leaves the icon null. The bounds then fall back to 16x16 and
        // paintComponent fills that square with magenta instead.
        if ((urlImg = this.getClass().getResource("/res/pics/search_icon2.png")) != null)
            this.currentIcon = this.searchIcon = new ImageIcon(urlImg);

        if ((urlImg = this.getClass().getResource("/res/pics/search_icon2_arrow.png")) != null)
            this.arrowIcon = new ImageIcon(urlImg);

        this.searchIconBounds = new Rectangle(1, 1, this.searchIcon != null ? this.searchIcon.getIconWidth() : 16, this.searchIcon != null ? this.searchIcon.getIconHeight() : 16);

        if (!this.aquaLook) {
            // The mouse and cursor listeners are only needed where the field paints its own icons.
            this.addMouseListener(this.createResetListener());
            this.addMouseMotionListener(this.getPlaceholder());
        }

        this.addFocusListener(new SearchFocusListener2(this));
        this.addChangeListener(new TextChangeListener2(this));
        new SearchAction2(this);

        // The placeholder starts visible because the field starts empty and unfocused.
        this.updatePlaceholder(true);
        this.updateUI();
    }

    /**
     * Repeats the constructor's setup. Listeners are added and not replaced, so each call stacks
     * another set of mouse, focus and change listeners on the field.
     */
    private void reinstallSearchUi() {
        if (!this.aquaLook)
            this.setCustomPainted(true);

        this.getForeground();


        /* Set Search Icon */
        URL urlImg;
        if ((urlImg = this.getClass().getResource("/res/pics/search_icon2.png")) != null)
            this.currentIcon = this.searchIcon = new ImageIcon(urlImg);

        if ((urlImg = this.getClass().getResource("/res/pics/search_icon2_arrow.png")) != null)
            this.arrowIcon = new ImageIcon(urlImg);

        this.searchIconBounds = new Rectangle(1, 1, this.searchIcon != null ? this.searchIcon.getIconWidth() : 16, this.searchIcon != null ? this.searchIcon.getIconHeight() : 16);

        if (!this.aquaLook) {
            this.addMouseListener(this.createResetListener());
            this.addMouseMotionListener(this.getPlaceholder());
        }

        this.addFocusListener(new SearchFocusListener2(this));
        this.addChangeListener(new TextChangeListener2(this));
        new SearchAction2(this);

        this.updatePlaceholder(true);
        this.updateUI();
    }

    /**
     * The text comes from the selected menu item if one exists, otherwise the previous displayText
     * is kept. A null item text falls back to placeholderText. For example, after the item "Name"
     * is selected, displayText is "Name" and it is drawn whenever show is true.
     */
    void updatePlaceholder(boolean show) {
        if (this.selectedItem != null) {
            this.displayText = this.selectedItem.getText();
        }
        if (this.displayText == null)
            this.displayText = placeholderText;

        if (show) {
            this.placeholderVisible = true;
            this.repaint();
        } else {
            this.placeholderVisible = false;
            this.repaint();
        }
    }

    private Color getTextColor() {
        return this.textColor;
    }

    private void setTextColor(Color textColor) {
        this.textColor = textColor;
    }

    private boolean isPlaceholderVisible() {
        return this.placeholderVisible;
    }

    @Override
    protected final MouseListener createResetListener() {
        MouseListener ml;
        return ml = new SearchIconMouseListener(this);
    }

    private MouseMotionAdapter getPlaceholder() {
        return new SearchIconMouseMotionListener(this);
    }

    /**
     * The point is in field coordinates, so this matches the bounds that updateIconBounds keeps.
     */
    boolean isOverSearchIcon(MouseEvent mouseEvent) {
        return this.searchIconBounds.contains(mouseEvent.getPoint());
    }

    /**
     * Fires a property change without an old value, for the listeners of this field.
     */
    void fireSearchPropertyChange(String propertyName, Object newValue) {
        this.firePropertyChange(propertyName, null, newValue);
    }

    @Override
    public Insets getInsets() {
        if (this.aquaLook) {
            return super.getInsets();
        }// Top, Left, Bottom, Right
        // The left inset clears the search icon plus 10 px, and the right inset clears the
        // superclass's clear icon plus 8 px. With a 16 px search icon the text starts at x = 26.
        return new Insets(0, (int) (this.searchIconBounds.getWidth() + 10), 0, (int) this.iconBounds.getWidth() + 8);
    }


    /**
     * Returns the attached popup menu, which is null until setPopupMenu runs.
     */
    public final JPopupMenu initialize() {
        return this.popupMenu;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // In the Aqua look only the placeholder is drawn, at a larger offset, because the native
        // UI paints the frame and icons.
        if (this.aquaLook) {
            if (this.placeholderVisible) {
                g2.setColor(this.textColor);
                g2.drawString(this.displayText, 31, 19);
            }
            return;
        }

        /* Draw Search Icon etc */
        g2.setColor(new Color(0x848484));
        // Three layered rounded rectangles, each starting 1 px lower than the one before: a dark
        // edge, a light band and then the white face, which together form a bevelled border.
        g2.fillRoundRect(0, 0, this.getWidth() - 3, this.getHeight() - 3, 23, 23);

        g2.setColor(new Color(0xD8D8D8));
        g2.fillRoundRect(0, 1, this.getWidth() - 3, this.getHeight() - 4, 22, 22);

        g2.setColor(Color.white);
        g2.fillRoundRect(0, 2, this.getWidth() - 4, this.getHeight() - 5, 21, 21);

        if (this.currentIcon != null)
            this.currentIcon.paintIcon(this, g, this.searchIconBounds.x, this.searchIconBounds.y);
        else {
            g.setColor(Color.MAGENTA);
            g.fillRect(this.searchIconBounds.x, this.searchIconBounds.y, this.searchIconBounds.width, this.searchIconBounds.height);
        }

        if (this.placeholderVisible) {
            g2.setColor(this.textColor);
            g2.drawString(this.displayText, 28, 17);
        }


        // Called again after the custom shapes so the text and caret end up on top of the white
        // face.
        super.paintComponent(g2);
    }

    /**
     * popupMenu must not be null, since its sub-elements are read. The arrow icon replaces the
     * search icon and the bounds return to (1,1) until updateIconBounds runs again. Each call adds
     * another MenuItemStateListener to items that are already hooked.
     */
    public final void setPopupMenu(JPopupMenu popupMenu) {
        this.popupMenu = popupMenu;
        this.currentIcon = this.arrowIcon;
        this.searchIconBounds = new Rectangle(1, 1, this.currentIcon != null ? this.currentIcon.getIconWidth() : 16, this.currentIcon != null ? this.currentIcon.getIconHeight() : 16);

        if (this.aquaLook) {
            putClientProperty("JTextField.Search.FindPopup", popupMenu);
        }
        MenuElement[] s;
        for (MenuElement element : (s = this.popupMenu.getSubElements())) {
            if (element instanceof JMenuItem) {
                JMenuItem menuItem = (JMenuItem) element;
                menuItem.addItemListener(new MenuItemStateListener(this, menuItem));
            }
        }

        this.repaint();
    }

    @Override
    public void setUI(TextUI textUI) {
        // In the Aqua look, once a UI is installed, later setUI calls are ignored so the native
        // search styling stays in place.
        if (this.aquaLook && this.getUI() != null)
            return;

        super.setUI(textUI);
    }

    @Override
    public void updateUI() {
        super.updateUI();
        if (!this.initialized2)
            return;

        if (this.aquaLook) {
            this.putClientProperty("JTextField.variant", "search");
            this.putClientProperty("Quaqua.TextField.style", "search");
            return;
        }

        // A height of 25 is fixed and the width is left open at -1. The field is made transparent
        // and borderless, so only the rounded shape from paintComponent shows.
        this.setMinimumSize(new Dimension(-1, 25));
        this.setPreferredSize(new Dimension(-1, 25));

        this.updateIconBounds();
        this.setOpaque(false);
        this.setBorder(null);
    }

    @Override
    protected final void updateIconBounds() {
        if (this.aquaLook) {
            /**
             * Starts at the right side and moves left
             */
            this.iconBounds.x = this.getWidth() - this.getMargin().right - this.iconBounds.width - 6;
            // With a height of 25 and a 16 px icon, y = (25 - 16) / 2 = 4. The x position places
            // the clear icon against the right margin, 6 px in from it under Aqua and 5 px
            // otherwise.
            this.iconBounds.y = (this.getHeight() - this.iconBounds.height) / 2;
        } else {
            /**
             * Starts at the right side and moves left
             */
            this.iconBounds.x = this.getWidth() - this.getMargin().right - this.iconBounds.width - 5;
            this.iconBounds.y = (this.getHeight() - this.iconBounds.height) / 2;
        }

        // searchIconBounds is null until the constructor creates it. The +1 shifts the search icon
        // down, so a 16 px icon in a 25 px field lands at y = 5.
        if (this.searchIconBounds != null) {
            this.searchIconBounds.x = 5;
            this.searchIconBounds.y = (this.getHeight() - (this.searchIcon != null ? this.searchIcon.getIconHeight() : 16)) / 2 + 1;
        }
    }

    /**
     * Supplies the listener that shows the default cursor over either icon and the text cursor
     * elsewhere.
     */
    @Override
    protected final MouseMotionListener createCursorListener() {
        return this.getPlaceholder();
    }

    /** Same as {@link #setPopupMenu(JPopupMenu)}: the menu of the field's search icon. */
    public final void setSearchMenu(JPopupMenu popupMenu) {
        setPopupMenu(popupMenu);
    }

    /** The menu of the field's search icon, or null (see {@link #initialize()}). */
    public final JPopupMenu getSearchMenu() {
        return this.popupMenu;
    }
}
