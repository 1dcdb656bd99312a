/*
 * Search-style text field for the slot dialog that uses CustomTreeUI on macOS and the inherited UI
 * elsewhere on each UI update.
 */
package solvato;

final class StyledTextField extends SearchTextField {

    private SampleSlotDialog owner;

    StyledTextField(SampleSlotDialog slotDialog) {

        super();
    }

    @Override
    public final void updateUI() {

        if(OperatingSystem.isMac()) {

            this.setUI(new CustomTreeUI());

        } else {

            super.updateUI();
        }
    }
}
