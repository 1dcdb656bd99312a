/*
 * Deck row of track skip and frame search buttons in two growing columns, styled from the skin's
 * searchpanel element.
 */
package solvato;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

final class SearchPanel extends JPanel
{
  private MigLayout layout;
  private Skin2 theme = Skin2.getInstance();
  private SoundPlayerPanel owner;
  
  public SearchPanel(SoundPlayerPanel soundPlayer) {
    setOpaque(false);
    
    this.layout = new MigLayout("", "[fill,grow]2:2:4[fill,grow]", "[]2::[]");
    setLayout(this.layout);
    add(soundPlayer.trackBackwardButton, soundPlayer.trackBackwardButton.getComponentparams());
    add(soundPlayer.trackForwardButton, soundPlayer.trackForwardButton.getComponentparams());
    add(soundPlayer.frameSearchBackwardButton, soundPlayer.frameSearchBackwardButton.getComponentparams());
    add(soundPlayer.frameSearchForwardButton, soundPlayer.frameSearchForwardButton.getComponentparams());
    // The theme field is set only after JPanel's constructor has already called updateUI, so this
    // call is what applies the skin.
    updateUI();
  }
  
  public void updateUI() {
    // Null during JPanel's constructor, before field initializers have run.
    if (this.theme == null) {
      return;
    }
    
    Element panelElement = this.theme.selectElement("dualsoundplayer/soundplayer/searchpanel");
    
    SkinParser.applyPanel(panelElement, this);
  }
}
