package solvato;

/**
 * This slider controls the master gain in db of the music.
 */
public final class MasterGainSlider extends SkinSlider
{
    /**
     * Main constructor.
     *
     * @param c AbstractPlayer (not used)
     */
    /** A slider of the master equalizer, which belongs to no player. */
    public MasterGainSlider() {
        this(null);
    }

    public MasterGainSlider(AbstractPlayer c)
    {
        // call super
        super(null);

        ValueTooltip.getInstance().register(this);

    	// The range is centred on 0, which is 0 dB. getValueString shifts the value by 5000 to use
    	// the same 0..10000 to 30 dB scale as the equalizer slider.
    	this.setMinimum(-5000);
    	this.setMaximum(5000);
    	this.setMajorTickSpacing(1000);
        this.setMinorTickSpacing(100);
    	this.setOpaque(false);
    	this.setPaintTrack(false);

    	// default value (0 db) is half way on the slider
    	this.setValue(0);

    	// the slider does not take the keyboard focus
		this.setFocusable(false);

        loadSkinElement("master_effects/equalizer/slider[@id='mastereq_gain']");
    }

    /**
     * Does nothing for this slider.
     */
    @Override
    public final void readState() {}

    /**
     * Does nothing for this slider.
     */
    @Override
    public final void saveState() {}

    /**
     * Overwrite method to install new UI when the LaF changes.
     */
    @Override
    public final void updateUI()
    {
        super.updateUI();
        if (skin != null) {
            loadSkinElement("master_effects/equalizer/slider[@id='mastereq_gain']");
        }
    }

    /**
     * Resets the slider to its middle position.
     */
	@Override
	public final void reset() {
		this.setValue(0);
	}

	/**
	 * Returns a textual representation of the slider's value to be shown in its
	 * tooltip as created and placed by a {@link ValueTooltip}.
	 *
	 * @return the textual representation of the value
	 */
	@Override
	public final String getToolTipText() {
		 // Unlike the equalizer slider, this returns the dB text itself rather than an empty
		 // string.
		 return this.getValueString();
	}

	/**
	 * Returns a String containing the current numerical value of the slider.
	 */
	@Override
	public final String getValueString() {

		// get the current value
		int value = this.getValue();

		// translate the -5000-5000 slider values into 0-30 db
		double resultValue = (value + 5000) * 30.0 / 10000.;

		// define a centered and rounded double value
		resultValue -= 15;
		// Example: -2500 gives 2500 * 30 / 10000 = 7.5, minus 15 = -7.5 dB.
		resultValue  = Rounding.roundDecimal(resultValue, 2);

		// return rounded value with the decibel indicator
		return String.valueOf(resultValue) + " dB";
	}
}
