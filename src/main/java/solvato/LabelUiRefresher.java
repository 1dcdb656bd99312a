/*
 * Check box whose delegate is CheckBoxUI2 when OperatingSystem.isMac() is true and the one
 * ThemedCheckBox chooses on other systems.
 */
package solvato;

final class LabelUiRefresher extends ThemedCheckBox {
        private SampleSlotDialog owner;
        LabelUiRefresher(SampleSlotDialog dialog){
                owner = dialog;
        }

        public final void updateUI(){
        if (OperatingSystem.isMac ())
        {
            setUI (new CheckBoxUI2 ());
        }
        else
        {
            super.updateUI ();
        }
    }
}
