/*
 * Header label that installs HeaderLabelUI when OperatingSystem.isMac() is true and otherwise
 * keeps the delegate HeaderLabel.updateUI picks.
 */
package solvato;

final class CheckBoxUiRefresher extends HeaderLabel {
        private SampleSlotDialog owner;
        CheckBoxUiRefresher(SampleSlotDialog dialog){
                owner = dialog;
        }

        public final void updateUI(){
        if (OperatingSystem.isMac ())
        {
            setUI (new HeaderLabelUI ());
        }
        else
        {
            super.updateUI ();
        }
    }
}
