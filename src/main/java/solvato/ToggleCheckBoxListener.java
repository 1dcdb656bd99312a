package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// ============================================================================
// === Sends the status of ON/OFF button to this device, when this button
// === was changed.
// ============================================================================
final class ToggleCheckBoxListener implements ItemListener {
    /**
     * Placeholder to communicate with enclosing class.
     */
    private MixerDeck deckCT;
    /**
     * The button this listener belongs to.
     */
    private NextButton checkboxCT;

    /**
     * CTOR Creates a new instance of object <code>ToggleCheckBoxListener</code>.
     *
     * @param ownerCT    The owning deck control.
     * @param checkboxCT The button the listener belongs to.
     */
    ToggleCheckBoxListener(final MixerDeck ownerCT, final NextButton checkboxCT) {

        deckCT = ownerCT;
        this.checkboxCT = checkboxCT;
    }

    // === UPDATERS =========================================================
    /**
     * If statechange occurred on this button, now handle it.
     *
     * @param itemEvent The information about the event.
     */
    @Override
    public final void itemStateChanged(final ItemEvent itemEvent) {

        // The event itself is ignored. Selecting and deselecting both send the button's current
        // selection, and they always use nextStroke.
        deckCT.sendButtonState(deckCT.nextStroke, checkboxCT.isSelected());
    }
}
