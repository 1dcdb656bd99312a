/*
 * Skinned panel used as a play/stop toggle in tables. It loads its look from a skin entry, falls
 * back to built-in stop and play icons, and maps state numbers onto its selected flag.
 */
package solvato;

import javax.swing.SwingConstants;

public class PlayStopToggle extends SkinnedPanel2
{
  public PlayStopToggle()
  {
    updateUI();
    setHorizontalAlignment(SwingConstants.CENTER);
    addMouseListener(new PlayStopClickHandler(this));
  }

  public void updateUI()
  {
    if (skin == null)
    {
      return;
    }
    
    boolean result = loadSkin(
      "filearchive/previewplayer/togglebutton[@id='table_play_stop']");

    // With no skin entry for the table play/stop path, the stop icon shows when unselected and the
    // play icon when selected.
    if (!result)
    {

      ImageToggleButtonUI3 ui = new ImageToggleButtonUI3();

      ui.setNormalUrl(
        getClass().getResource(
        "/res/pics/previewplayer/icon_stop.png"));
      ui.setSelectedUrl(getClass().getResource(
        "/res/pics/previewplayer/icon_play.png"));
      setUI(ui);
    }
  }

  public final void setSelectedState(int state)
  {
    // State 0 selects the toggle and 1 deselects it; any other value leaves the flag as it is.
    switch (state)
    {
      case 0:
        setSelected(true);
        break;

      case 1:
        setSelected(false);
        return;
    }
  }

  public String getToolTipText()
  {
    return null;
  }
}
