/*
 * A text field that can show a placeholder, a clickable reset icon at its right edge, and an idle
 * timer, with helper listeners in this package driving it. While the placeholder is shown its text
 * sits in the document, but getText reports an empty string and document events are ignored, so
 * only real edits reach notifyChanged. notifyChanged restarts the idle timer, recomputes whether
 * the reset icon should appear, and refreshes registered Refreshable2 listeners. The icon's
 * position follows the field's size through componentResized and painting, and getInsets reserves
 * room for it so text stops short of the icon.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.text.Document;
import javax.swing.undo.UndoManager;

public class PathField extends JTextField implements ComponentListener, EditActions {
    /**
     * Shared by all instances; updatePlaceholder compares the foreground's RGB against it to tell
     * placeholder styling apart from a real foreground.
     */
    private static Color placeholderColor = new Color(11645361);
    private static Font placeholderFont;
    private UndoManager undoManager;
    private ImageIcon resetIcon;
    /**
     * Reset icon area in field coordinates; its size comes from the icon image, or 16 by 16 when
     * the image resource is missing, and updateIconBounds recomputes its position.
     */
    protected Rectangle iconBounds;
    protected boolean aquaLook;
    protected boolean hasText;
    /**
     * Single-shot 15 second timer restarted on every change, so it fires once 15 seconds after the
     * last edit.
     */
    protected Timer idleTimer;
    private boolean iconEnabled;
    ArrayList changeListeners;
    private String placeholder;
    private Color savedForeground;
    private Font savedFont;
    /**
     * True while the document holds the placeholder text rather than user text; getText, the
     * document listener and the focus listener all consult it.
     */
    private boolean placeholderShown;
    private boolean initialized;
    AbstractAction resetAction;
    private Logger logger;
    private TextUndoManager undoRedoActions;

    public PathField() {
        this.undoManager = new UndoManager();
        this.aquaLook = PlatformInfo.isMac();
        this.hasText = false;
        this.iconEnabled = false;
        this.placeholder = null;
        this.placeholderShown = false;
        this.initialized = false;
        this.logger = Logger.getLogger(this.getClass().getName());
        this.initialized = true;
        this.initialize();
    }

    private void initialize() {
        // Runs from each constructor after the fields are set; the placeholder is applied before
        // the document listener is attached, so that first swap is never reported as a change.
        this.setLocale(Locale.getDefault());
        this.undoRedoActions = new TextUndoManager(this);
        SwingUtils.installEditMenu(this);
        this.savedFont = UIManager.getFont("JTextField.font");
        this.setFont(this.savedFont);

        URL url;
        if ((url = this.getClass().getResource("/res/pics/reset_search_icon2b.png")) != null)
        {
            resetIcon = new ImageIcon(url);
        }

        iconBounds = new Rectangle(0, 0, resetIcon != null ? resetIcon.getIconWidth() : 16, resetIcon != null ? resetIcon.getIconHeight() : 16);
        this.addFocusListener(new SearchFocusListener3(this));
        if (this.getText().length() <= 0) {
            this.updatePlaceholder(true);
        }

        this.addMouseMotionListener(this.createCursorListener());
        this.addMouseListener(this.createResetListener());
        Document document;
        (document = this.getDocument()).addDocumentListener(new SearchDocumentListener(this));
        this.idleTimer = new Timer(15000, new SearchTimeoutListener(this));
        this.idleTimer.setInitialDelay(15000);
        this.idleTimer.setRepeats(false);
        this.addComponentListener(this);
        this.updateUI();
    }

    /**
     * Runs the undo action of the TextUndoManager with a synthetic event whose id is the current
     * time truncated to int; redo below does the same with its own action.
     */
    public final void undo() {
        undoRedoActions.getUndoAction().actionPerformed(new ActionEvent(this, (int) System.currentTimeMillis(), "undo"));
    }

    public final UndoAction getUndoAction() {
        return undoRedoActions.getUndoAction();
    }

    public final RedoAction getRedoAction() {
        return undoRedoActions.getRedoAction();
    }

    public final void redo() {
        undoRedoActions.getRedoAction().actionPerformed(new ActionEvent(this, (int) System.currentTimeMillis(), "redo"));
    }

    public void setLocale(Locale locale) {
        super.setLocale(locale);
    }

    final void showPlaceholderIfEmpty() {
        if (this.getText().length() <= 0) {
            this.updatePlaceholder(true);
        }

    }

    /**
     * Clears the document first, even when no placeholder is set, so setText(null) on a field
     * without a placeholder still empties it. When real text is cleared, placeholderShown is still
     * false, so the listener reports that removal; the placeholder text is inserted only after the
     * flag is set and is ignored. Going the other way, the clear happens while the flag is still
     * true and is ignored as well.
     */
    void updatePlaceholder(boolean placeholderShown) {
        super.setText((String) null);
        if (this.placeholder == null) {
            return;
        }
        this.placeholderShown = placeholderShown;
        if (this.placeholderShown) {
            // The foreground is saved only when it differs from the placeholder color, so repeated
            // calls do not overwrite the saved color with the placeholder color itself.
            if (this.getForeground() != null && this.getForeground().getRGB() != placeholderColor.getRGB()) {
                this.savedForeground = this.getForeground();
            }

            this.setForeground(placeholderColor);
            this.setFont(placeholderFont);
        } else {
            this.setForeground(this.savedForeground);
            this.setFont(this.savedFont);
        }

        if (placeholderShown) {
            super.setText(placeholder);
        } else {
            super.setText("");
        }

    }

    private void refreshPlaceholderStyle() {
        if (this.placeholderShown) {
            if (this.savedFont == null || this.getForeground() != null && this.getForeground().getRGB() != placeholderColor.getRGB()) {
                this.savedForeground = this.getForeground();
            }

            this.setForeground(placeholderColor);
            this.setFont(placeholderFont);
        } else {
            this.setForeground(this.savedForeground);
            this.setFont(this.savedFont);
        }

    }

    private void setRealText(String text) {
        super.setText(text);
    }

    protected MouseMotionListener createCursorListener() {
        SearchCursorListener searchCursorListener;
        return searchCursorListener = new SearchCursorListener(this);
    }

    protected final boolean isOverIcon(MouseEvent mouseEvent) {
        if (this.iconEnabled && this.iconBounds.contains(mouseEvent.getPoint())) {
            return true;
        } else {
            return false;
        }
    }

    protected MouseListener createResetListener() {
        SearchResetMouseListener searchResetMouseListener;
        return searchResetMouseListener = new SearchResetMouseListener(this);
    }

    /**
     * Any non-null value first leaves placeholder mode, restoring the saved color and font and
     * clearing the flag, so the new text is styled as real text and reported by the document
     * listener; an empty string therefore clears the field without showing the placeholder.
     */
    public void setText(String text) {
        if (text == null) {
            this.updatePlaceholder(true);
        } else {
            if (this.placeholderShown) {
                this.updatePlaceholder(false);
            }

            super.setText(text);
        }

    }

    /**
     * Listeners are refreshed in the order they were added, and one added twice is refreshed
     * twice.
     */
    void notifyChanged() {
        this.idleTimer.restart();
        this.updateHasText();
        if (this.changeListeners != null) {
            Iterator iterator = this.changeListeners.iterator();

            while (iterator.hasNext()) {
                Refreshable2 refreshable;
                (refreshable = (Refreshable2) iterator.next()).refresh();
            }
        }

    }

    private void updateHasText() {
        // Skipped while the icon is off, so hasText keeps its last value until enableIcon runs
        // this again.
        if (this.iconEnabled && !this.getText().equals(this.placeholder)) {
            this.hasText = this.getText().length() > 0;
        }

    }

    /**
     * super.updateUI also runs inside JTextField's constructor, while initialized is still false.
     * The placeholder is shown again only when the field is empty.
     */
    public void updateUI() {
        super.updateUI();
        if (this.initialized) {
            this.showPlaceholderIfEmpty();
            if (this.aquaLook) {
                if (this.isSearchStyle()) {
                    this.putClientProperty("JTextField.variant", "search");
                }
            } else if (this.isSearchStyle()) {
                this.setMinimumSize(new Dimension(-1, 25));
                this.setPreferredSize(new Dimension(-1, 25));
            }

        }
    }

    /**
     * Compares the exact runtime class, so subclasses of BaseSearchField do not count as search
     * style.
     */
    private boolean isSearchStyle() {
        return this.getClass().equals(BaseSearchField.class);
    }

    public PathField(int columns) {
        super(10);
        this.undoManager = new UndoManager();
        this.aquaLook = PlatformInfo.isMac();
        this.hasText = false;
        this.iconEnabled = false;
        this.placeholder = null;
        this.placeholderShown = false;
        this.initialized = false;
        this.logger = Logger.getLogger(this.getClass().getName());
        this.initialize();
    }

    public PathField(String text) {
        super(text);
        this.undoManager = new UndoManager();
        this.aquaLook = PlatformInfo.isMac();
        this.hasText = false;
        this.iconEnabled = false;
        this.placeholder = null;
        this.placeholderShown = false;
        this.initialized = false;
        this.logger = Logger.getLogger(this.getClass().getName());
        this.initialize();
    }

    public PathField(String text, String placeholder) {
        super(text);
        this.undoManager = new UndoManager();
        this.aquaLook = PlatformInfo.isMac();
        this.hasText = false;
        this.iconEnabled = false;
        this.placeholder = null;
        this.placeholderShown = false;
        this.initialized = false;
        this.logger = Logger.getLogger(this.getClass().getName());
        this.placeholder = placeholder;
        this.initialize();
    }

    public PathField(String text, int columns) {
        super(text, columns);
        this.undoManager = new UndoManager();
        this.aquaLook = PlatformInfo.isMac();
        this.hasText = false;
        this.iconEnabled = false;
        this.placeholder = null;
        this.placeholderShown = false;
        this.initialized = false;
        this.logger = Logger.getLogger(this.getClass().getName());
        this.initialize();
    }

    private PathField(Document doc, String text, int columns) {
        super(doc, text, columns);
        this.undoManager = new UndoManager();
        this.aquaLook = PlatformInfo.isMac();
        this.hasText = false;
        this.iconEnabled = false;
        this.placeholder = null;
        this.placeholderShown = false;
        this.initialized = false;
        this.logger = Logger.getLogger(this.getClass().getName());
        this.initialize();
    }

    private String getPlaceholder() {
        return this.placeholder;
    }

    public final boolean isPlaceholderShown() {
        return this.placeholderShown;
    }

    private boolean isIconEnabled() {
        return this.iconEnabled;
    }

    private void setResetAction(AbstractAction resetAction) {
        this.resetAction = resetAction;
    }

    public void componentResized(ComponentEvent e) {
        this.updateIconBounds();
    }

    public void componentMoved(ComponentEvent component) {
    }

    public void componentShown(ComponentEvent component) {
    }

    public void componentHidden(ComponentEvent component) {
    }

    public final void addChangeListener(Refreshable2 resettable) {
        if (this.changeListeners == null) {
            this.changeListeners = new ArrayList(1);
        }

        this.changeListeners.add(resettable);
    }

    /** Same as addChangeListener. */
    public final void addRefreshable(Refreshable2 listener) {
        this.addChangeListener(listener);
    }

    /**
     * While the placeholder is shown this returns an empty string even though the document holds
     * the placeholder text.
     */
    public String getText() {
        if (this.placeholderShown) {
            return "";
        } else {
            return super.getText();
        }
    }

    /**
     * Text is painted first and the icon drawn over it; the antialias hint is set after the
     * superclass paint, so it affects only the fill and icon drawn here.
     */
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D graphics2D;
        (graphics2D = (Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (!this.aquaLook || !this.isSearchStyle()) {
            this.updateIconBounds();
            if (this.iconEnabled && this.isEnabled()) {
                if (this.aquaLook) {
                    g.setColor(this.getBackground());
                    Insets insets = this.getInsets();
                    g.fillRect(this.getWidth() - insets.left - insets.right, insets.top - 1, insets.right + 2, this.getHeight() - insets.top - insets.bottom + 3);
                }

                // The reset icon appears only when the icon is enabled, the field is enabled,
                // hasText is true and the image loaded.
                if (this.hasText && resetIcon != null) {
                    this.resetIcon.paintIcon(this, graphics2D, iconBounds.x, iconBounds.y);
                }
            }
        } else {
            super.paintComponent(g);
        }

    }

    /**
     * Pins the icon to the right edge and centres it vertically. For a 200 by 24 field with a
     * right margin of 2, a 16 by 16 icon and the non-Mac gap of 2, x is 200 - 2 - 16 - 2 = 180 and
     * y is (24 - 16) / 2 = 4.
     */
    protected void updateIconBounds() {
        if (this.iconBounds != null) {
            int gap = 2;
            if (PlatformInfo.isMac()) {
                gap = 6;
            }

            int right = 0;
            if (this.getMargin() != null) {
                right = this.getMargin().right;
            }

            iconBounds.x = this.getWidth() - right - iconBounds.width - gap;
            iconBounds.y = (this.getHeight() - iconBounds.height) / 2;
        }
    }

    /**
     * With the icon enabled, the right inset is replaced by the icon width plus 8 on Mac or plus 5
     * elsewhere, so a 16 pixel icon gives 24 or 21 pixels and the text stops before the icon area.
     */
    public Insets getInsets() {
        Insets insets = super.getInsets();
        if (this.iconEnabled) {
            if (this.aquaLook) {
                insets.right = (int) iconBounds.getWidth() + 8;
            } else {
                insets.right = (int) iconBounds.getWidth() + 5;
            }
        }

        return insets;
    }

    private void paintTextField(Graphics g) {
        super.paintComponent(g);
    }

    /**
     * Shows the new placeholder at once when the field is empty; because getText reports empty
     * while a placeholder is shown, an old placeholder is replaced by the new one.
     */
    public final void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        this.showPlaceholderIfEmpty();
    }

    /**
     * Recomputes hasText right away, so turning the icon on over existing text makes the icon
     * eligible to paint.
     */
    public final void enableIcon(boolean b) {
        this.iconEnabled = b;
        this.updateHasText();
    }

    static {
        // Plain style (Font.PLAIN is 0) of the look and feel's label font, computed once at class
        // load and shared by all fields.
        placeholderFont = UIManager.getFont("Label.font").deriveFont(0);
    }
}
