/*
 * Slider built with bounds 0 and 100 that reports its value as a percentage in both its value
 * string and its tooltip, and uses PercentSliderUI when OperatingSystem.isMac() is true.
 */
package solvato;

final class VolumeSlider5 extends SkinSlider {
        private SampleSlotDialog owner;
        VolumeSlider5(SampleSlotDialog dialog,AbstractPlayer player,int value0,int value1){
                super(null,0,100);
                owner = dialog;
        }

        public final void readState (){

    }

    public final void saveState(){

    }

        public final String getToolTipText(){
        return getValueString ();
    }

    @Override
    public final String getValueString (){
        // For example, value 75 gives "75%".
        return String.valueOf (getValue ()) + '%';
    }

    @Override
    public final void updateUI (){
        if (OperatingSystem.isMac ())
        {
            setUI (new PercentSliderUI (this));
        }
        else
        {
            super.updateUI ();
        }
    }
}
