/*
 * Reloads the skin table off the event thread, then updates the count, reselects the skin stored
 * in preferences and makes it the panel's current skin, clears the busy layer and re-enables the
 * table and refresh button.
 */
package solvato;

import java.io.File;

import javax.swing.SwingWorker;

final class ReloadSkinsWorker extends SwingWorker
{
  private SkinningPanel panel;

  ReloadSkinsWorker(SkinningPanel panel)
  {
    this.panel = panel;
  }

  @Override
  protected final Object doInBackground()
  {
    this.panel.skinTable.reloadSkins();
    return null;
  }

  @Override
  protected final void done()
  {
    this.panel.updateSkinCount();
    SkinInfo skin = new SkinInfo(new File(this.panel.preferences.getSkin(true).getFile()));

    this.panel.skinTable.selectSkin(skin);
    this.panel.currentSkinFile = skin.getFile();
    this.panel.skinTable.setEnabled(true);
    this.panel.busyLayer.setBusy(false, null);
    // The refresh button is null until the panel's action buttons have been built, so it is
    // checked before use.
    if (this.panel.refreshButton != null) {
      this.panel.refreshButton.setEnabled(true);
    }
  }
}
