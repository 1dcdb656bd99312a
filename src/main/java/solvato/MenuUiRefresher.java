/*
 * Styled combo box that swaps in MetalComboBoxUI2 when OperatingSystem.isMac() is true; the early
 * return skips the inherited updateUI in that case.
 */
package solvato;

final class MenuUiRefresher
    extends StyledComboBox {
                private SampleSlotDialog owner;
                MenuUiRefresher(SampleSlotDialog dialog) {
                        owner = dialog;
            }
        public final void updateUI(){
                if (OperatingSystem.isMac()) {
                    setUI(new MetalComboBoxUI2());
                    return;
                }
                super.updateUI();
    }
}
