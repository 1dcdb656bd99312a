/*
 * Slider for one compressor setting, ranged 0 to 200: on stateChanged its value goes to the owning
 * CompressorPanel under this slider's index, which stores it and re-sends all compressor settings
 * to the selected plugin.
 */
package solvato;

import javax.swing.event.ChangeEvent;

public final class CompressorSlider extends AbstractParameterSlider
{
    private int index;
    private CompressorPanel owner;

    public CompressorSlider(CompressorPanel owner, int index)
    {
        // call super
        super(null);
        this.setMinimum(0);
        this.setMaximum(200);
        this.owner = owner;
        this.index = index;
    }

	private static void reapplySkin() {}

    @Override
    public final void stateChanged(ChangeEvent event) {
        // The index picks the field setParam overwrites, e.g. index 2 updates ratio; an index
        // setParam does not list only re-sends the current settings.
        owner.setParam (index, this.getValue());
    }

    @Override
    public final int getEngineValue()
    {
        // The engine value is the raw slider position, with no scaling.
        return getValue();
    }

    @Override
    public final String getValueString() {
        return "";
    }

    /**
     * @see AbstractParameterSlider#readState()
     */
    @Override
    public final void readState() {}

    /**
     * @see AbstractParameterSlider#saveState()
     */
    @Override
    public final void saveState() {}
}
