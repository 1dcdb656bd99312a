package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Implements a Focus Listener interface for the SearchField component, which is used to handle placeholder style when
 * the user focuses / loses focus on the searchfield.
 */
final class SearchFocusListener2
        implements FocusListener {
    private BaseSearchField search;


    SearchFocusListener2(BaseSearchField field) {
        this.search = field;
    }

    /**
     * Hides the placeholder and restarts the idle timer on every focus gain.
     */
    public final void focusGained(final FocusEvent focusEvent) {
        if (this.search.placeholderVisible)
            this.search.updatePlaceholder(false);

        this.search.idleTimer.restart();
    }

    /**
     * Brings the placeholder back only when the field is left empty.
     */
    public final void focusLost(final FocusEvent focusEvent) {
        if (this.search.getText().length() <= 0)
            this.search.updatePlaceholder(true);
    }
}
