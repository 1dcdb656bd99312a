/*
 * A knob for master volume gain on a 0–200 scale that starts and resets at 200 and passes each
 * change on to the recording engine controller, scaled by 50.
 */
package solvato;

import javax.swing.event.ChangeEvent;

/**
 * Knob component used to set the master volume gain
 */
public final class MasterVolumeSlider extends AbstractParameterSlider
{
  public MasterVolumeSlider(RecordingEngineController controller_)
  {
    super(null);

    this.controller = controller_;

    setMinimum(0);

    setMaximum(200);

    setKnobStyle(0);

    loadSkinByTags("master_effects,volume_gain,knob", "master_volume");

    setValue(200);
  }

  private void reapplySkin() {
    loadSkinByTags("master_effects,volume_gain,knob", "master_volume");

    setValue(200);
  }

  @Override
  public final void reset()
  {
    setValue(200);
  }

  public final void stateChanged(ChangeEvent e_)
  {
    // The engine gain is the knob value times 50, so the top value of 200 sends 10000.
    this.controller.setGainLevel(getValue() * 50);
  }

  public void saveState()
  {
  }

  @Override
  public final int getEngineValue()
  {
    // This uses the same times-50 scaling as stateChanged, so the value reported here matches the
    // value sent to the controller.
    return(getValue() * 50);
  }

  private RecordingEngineController controller;
}
