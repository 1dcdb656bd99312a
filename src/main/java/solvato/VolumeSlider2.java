/*
 * Volume fader for the preview player. It takes its skin and its tooltip key from the file
 * archive's preview player section and passes a tenth of its value to the owner's monitor level on
 * each change. It reads and saves its level through the preview player volume preference.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

public final class VolumeSlider2 extends VolumeFader
{
  private AbstractPlayer owner;
  private SystemPreferences preferences;

  public VolumeSlider2(AbstractPlayer owner)
  {
    super(owner, "filearchive/previewplayer");
    this.owner = owner;
    setOrientation(JSlider.HORIZONTAL);
    tooltipText = "filearchive/previewplayer/slider[@id='volume" + owner.getChannelId() + "']";
    skin = Skin2.getInstance();
    preferences = SystemPreferences.getInstance();
    ValueTooltip.getInstance().unregister(this);
    // Called after skin and the tooltip key are set, so the refresh uses them.
    updateUI();
  }

  public final void stateChanged(ChangeEvent changeevent)
  {
    // Integer division: a value of 75 gives 7, and anything below 10 gives 0.
    int delay = this.getValue() / 10;
    owner.setMonitorLevel(delay);
  }

  public final void updateUI()
  {
    if (skin != null)
    {
      refreshSkin();
    }
  }

  public final void readState()
  {
    // readState and saveState use the same preference, so a level saved earlier comes back the
    // next time readState runs.
    double volume = preferences.getPreviewPlayerVolume();
    setVolumeLevel(volume);
  }

  /** Sets the value from a controller (the lock flag of the other sliders' setters; no lock here). */
  public final void setValue(int value, boolean locked)
  {
    setValue(value);
  }

  public final void saveState()
  {
    preferences.setPreviewPlayerVolume(getVolumeLevel());
  }
}
