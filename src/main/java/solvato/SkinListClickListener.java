/*
 * Applies the skin selected in the dialog's list when the list is double-clicked, if the running
 * edition allows it.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SkinListClickListener extends MouseAdapter
{
  private SkinChooserDialog dialog;

  SkinListClickListener(SkinChooserDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void mouseClicked(MouseEvent e)
  {
    // Two or more clicks count, so a triple click also applies.
    if (e.getClickCount() >= 2) {
      SkinEntry selectedSkin = (SkinEntry)this.dialog.skinList.getSelectedValue();
      // Professional, studio and demo editions may apply any skin; otherwise the skin must be
      // previewable, or built in under the basic edition.
      if ((NativeAudioPlayer.isProfessional()) || (NativeAudioPlayer.isStudio()) ||
        (NativeAudioPlayer.isProVjDemo()) || (selectedSkin.isPreviewable()) || ((NativeAudioPlayer.isBasic()) && (selectedSkin.isBuiltIn())))
      {
        this.dialog.applySkin();
      }
    }
  }
}
