/*
 * Checkbox for the slot dialog that installs CheckBoxUI2 on macOS whenever Swing updates its UI,
 * and the default delegate elsewhere.
 */
package solvato;

final class StyledCheckBox extends ThemedCheckBox {

    private SampleSlotDialog owner;

    StyledCheckBox(SampleSlotDialog slotDialog) {

        super();
    }

    @Override
    public final void updateUI() {

        if(OperatingSystem.isMac()) {

            this.setUI(new CheckBoxUI2());

        } else {

            super.updateUI();
        }
    }
}
