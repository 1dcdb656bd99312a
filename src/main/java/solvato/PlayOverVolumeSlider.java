/*
 * Slider over 0 to 100 that reports its value as a percent string, so 42 becomes 42%, for both the
 * tooltip and the value string; saving and reading state do nothing here.
 */
package solvato;

final class PlayOverVolumeSlider extends SkinSlider {

  private SamplePlayerVolumePanel owner;

  PlayOverVolumeSlider(final SamplePlayerVolumePanel owner, final AbstractPlayer context,
                       final int minimum, final int maximum) {
    super(null, 0, 100);
  }

  @Override
  public final void saveState() {
  }

  @Override
  public final void readState() {
  }

  @Override
  public final String getToolTipText() {
    return getValueString();
  }

  @Override
  public final String getValueString() {
      return String.valueOf(getValue()) + '%';
  }

  /**
   * Loads the UI delegate for this slider.
   */
  @Override
  public final void updateUI() {
    // On Mac, uses PercentSliderUI instead of the inherited delegate.
    if(OperatingSystem.isMac()) {
      setUI(new PercentSliderUI(this));
      return;
    }

    super.updateUI();
  }
}
