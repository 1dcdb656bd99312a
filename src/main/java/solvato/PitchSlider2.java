/*
 * Slider built with bounds -100 and 100 that shows its value as a signed percentage and uses
 * PercentSliderUI when OperatingSystem.isMac() is true.
 */
package solvato;

final class PitchSlider2 extends SkinSlider {
        private SampleSlotDialog owner;
        PitchSlider2(SampleSlotDialog dialog,AbstractPlayer player,int value0,int value1){
                super(null,-100,100);
                owner = dialog;
        }

        public final void readState(){

    }

    public final void saveState(){

    }

    @Override
    public final String getValueString()
    {
        // For example, value 25 gives "+25%", -40 gives "-40%", and 0 gives "+0%".
        return String.format ("%+.0f", Double.valueOf (getValue ())) + '%';
    }

        public final String getToolTipText(){
                // The tooltip shows only the bare number, with no plus sign or percent sign: for
                // example "25".
                return String.valueOf (getValue ());
        }

    @Override
    public final void updateUI(){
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
