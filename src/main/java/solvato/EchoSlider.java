package solvato;

import javax.swing.event.ChangeEvent;

public final class EchoSlider extends AbstractParameterSlider
{
    private EchoSlider(AbstractPlayer c)
    {
        // call super
        super(c);
        // The knob skin is loaded only when feature 1 is enabled. The value is reset to 0 either
        // way.
        if (FeatureManager.isFeatureEnabled(1)) {
            setSkinMode(0);
            loadSkin("mixer,knob", "echo");
        }
        setValue(0);
    }

	private void reapplySkin() {
        if (FeatureManager.isFeatureEnabled(1)) {
            setSkinMode(0);
            loadSkin("mixer,knob", "echo");
        }
        setValue(0);
	}

    /**
     * Resets the slider to zero.
     */
	@Override
	public final void reset() {
		this.setValue(0);
	}

    @Override
    public final String getValueString() {

        return this.getValue() + "";
    }

    @Override
    public final void stateChanged(ChangeEvent event) {
        // Scaled by 50, so a knob value of 4 sets mix level 200. getEngineValue reports the same
        // scaled value.
        player.setDelayValue(this.getValue() * 50);
    }

    @Override
    public final int getEngineValue()
    {
        return getValue() * 50;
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
