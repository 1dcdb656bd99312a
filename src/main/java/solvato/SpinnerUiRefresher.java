/*
 * Button subclass that installs MetalComboBoxUI2 as its delegate when OperatingSystem.isMac() is
 * true and keeps the inherited delegate otherwise.
 */
package solvato;

final class SpinnerUiRefresher extends MultiFireButton {
        private SampleSlotDialog owner;
        SpinnerUiRefresher(SampleSlotDialog dialog){
                owner = dialog;
        }

        public final void updateUI(){
        if (OperatingSystem.isMac ())
        {
            setUI (new MetalComboBoxUI2 ());
        }
        else
        {
            super.updateUI ();
        }
    }
}
