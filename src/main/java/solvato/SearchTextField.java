/*
 * Extends PathField with a few switches: selecting the whole text on focus through one
 * SelectAllFocusListener that is added or removed on request, custom painting by turning off
 * opacity, showing the reset icon, and direct registration of mouse and change listeners. The
 * constructors only forward to PathField.
 */
package solvato;

import java.awt.event.MouseListener;

/**
 * Text field with an optional grey placeholder and a reset icon (PathField's behaviour), which
 * can also select its whole text when it gains the focus.
 */
public class SearchTextField extends PathField {

    /**
     * Null while select-on-focus is off. Keeping the one instance lets it be removed later and
     * stops a second one from being added.
     */
    private SelectAllFocusListener selectAllListener;
    private boolean customPainted;

    public SearchTextField() {
        super();
    }

    public SearchTextField(int columns) {
        super(columns);
    }

    public SearchTextField(String text) {
        super(text);
    }

    public SearchTextField(String text, String placeholder) {
        super(text, placeholder);
    }

    public SearchTextField(String text, int columns) {
        super(text, columns);
    }

    /**
     * Whether the field paints its own background (as BaseSearchField does); the look and feel
     * then paints none, as the field is not opaque.
     */
    public final void setCustomPainted(boolean customPainted) {
        this.customPainted = customPainted;
        // Opacity is the inverse of the flag: true makes the field non-opaque, and false makes it
        // opaque again.
        setOpaque(!customPainted);
    }

    /** Whether the whole text is selected each time the field gains the focus. */
    public final void setSelectOnFocus(boolean select) {
        // Both branches check the current state, so repeated calls with the same value change
        // nothing; calling with true twice still leaves exactly one listener.
        if (select && selectAllListener == null) {
            selectAllListener = new SelectAllFocusListener(this);
            addFocusListener(selectAllListener);
        } else if (!select && selectAllListener != null) {
            removeFocusListener(selectAllListener);
            selectAllListener = null;
        }
    }

    /**
     * Same as setSelectOnFocus.
     */
    public final void setSelectAllOnFocus(boolean select) {
        setSelectOnFocus(select);
    }

    /** Shows the reset icon that empties the field. */
    public final void setClearable(boolean clearable) {
        // Passing false does nothing, so this method never hides an icon that is already shown.
        if (clearable) {
            enableIcon(true);
        }
    }

    /** Adds a listener to the field's mouse events, such as clicks on the reset icon. */
    public final void setResetAction(MouseListener listener) {
        addMouseListener(listener);
    }

    /** The listener is told of every edit of the text. */
    public final void addTextListener(Refreshable2 listener) {
        addChangeListener(listener);
    }
}
