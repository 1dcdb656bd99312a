/*
 * A search text field that installs CustomTreeUI on a Mac each time updateUI runs, and the
 * inherited UI elsewhere.
 */
package solvato;

final class LookAwarePanel extends SearchTextField {
    private SampleSlotDialog owner;

    LookAwarePanel(SampleSlotDialog sampleSlotDialog) {
        super();
        
    }
    @Override
    public final void updateUI() {
        if (OperatingSystem.isMac()) {
            setUI(new CustomTreeUI());
        } else {
            super.updateUI();
        }
    }
}
