/*
 * Styled combo box that uses MetalComboBoxUI2 when OperatingSystem.isMac() is true and otherwise
 * falls back to the inherited delegate.
 */
package solvato;

final class ComboBoxUiRefresher extends StyledComboBox {
        private SampleSlotDialog owner;
        ComboBoxUiRefresher(SampleSlotDialog dialog){
                owner = dialog;
        }

        public final void updateUI(){
        if (OperatingSystem.isMac ()){
            setUI (new MetalComboBoxUI2 ());
        }
        else{
            super.updateUI ();
        }
    }
}
