/*
 * Antialiased dialog label that installs SkinLabelUI on macOS whenever its UI is updated, and
 * otherwise keeps the look-and-feel default.
 */
package solvato;

final class StyledLabel extends AntialiasedLabel {

    private SampleSlotDialog owner;

    StyledLabel(SampleSlotDialog slotDialog, String string) {

        super(string);
    }

    @Override
    public final void updateUI() {

        if(OperatingSystem.isMac()) {

            this.setUI(new SkinLabelUI());

        } else {

            super.updateUI();
        }
    }
}
