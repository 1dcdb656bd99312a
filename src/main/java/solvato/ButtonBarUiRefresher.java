/*
 * Check box that installs CheckBoxUI2 as its UI delegate when OperatingSystem.isMac() is true, and
 * the inherited delegate otherwise.
 */
package solvato;

final class ButtonBarUiRefresher extends ThemedCheckBox {
        private SampleSlotDialog owner;
        ButtonBarUiRefresher(SampleSlotDialog dialog){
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
