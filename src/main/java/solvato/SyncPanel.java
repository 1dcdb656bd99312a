/*
 * Holds a deck's sync button in a single growing, centered column of fixed 50-pixel height, styled
 * from the skin's syncpanel element.
 */
package solvato;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

final class SyncPanel extends JPanel
{
  private Skin2 theme = Skin2.getInstance();
  private MigLayout layout = new MigLayout("insets 0 0 0 0,align center, h 50!", "[fill,grow]", "[]");
  private SoundPlayerPanel owner;
  
  public SyncPanel(SoundPlayerPanel soundPlayer)
  {
    setLayout(this.layout);
    setOpaque(false);
    add(soundPlayer.syncButton, soundPlayer.syncButton.getComponentparams());
  }
  
  public void updateUI() {
    super.updateUI();
    // Null while JPanel's constructor runs updateUI, as field initializers come later; skinning
    // waits until a later update.
    if (this.theme == null) {
      return;
    }
    
    Element panelElement = this.theme.selectElement("dualsoundplayer/soundplayer/syncpanel");
    SkinParser.applyPanel(panelElement, this);
  }
}
