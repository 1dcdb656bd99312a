/*
 * A shortcut button that installs MetalComboBoxUI2 on a Mac each time updateUI runs, and the
 * inherited UI elsewhere.
 */
package solvato;

final class LookAwareLabel extends ShortcutButton {
    private SampleSlotDialog owner;

    LookAwareLabel(SampleSlotDialog sampleSlotDialog) {
        super();
        
    }
    @Override
    public final void updateUI() {
        if (OperatingSystem.isMac()) {
            setUI(new MetalComboBoxUI2());
        } else {
            super.updateUI();
        }
    }
}
