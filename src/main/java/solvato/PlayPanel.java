/*
 * Transport row of a deck holding the cue toggle, play button and cue start button, styled from
 * the skin's playpanel element.
 */
package solvato;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

final class PlayPanel extends JPanel
{
  private Skin2 theme;
  private MigLayout layout;
  private SoundPlayerPanel owner;
  
  public PlayPanel(SoundPlayerPanel soundPlayer) {
    this.theme = Skin2.getInstance();
    
    setOpaque(false);
    
    // The first two columns grow and share spare width; the third keeps the cue start button's own
    // size.
    this.layout = new MigLayout("insets 0 0 0 0", "[fill,grow][fill,grow][]", "[]");
    setLayout(this.layout);
    add(soundPlayer.cueToggle, soundPlayer.cueToggle.getComponentparams());
    add(soundPlayer.playButton, soundPlayer.playButton.getComponentparams());
    add(soundPlayer.cueStartButton, soundPlayer.cueStartButton.getLayoutConstraints());
  }
		
		
	@Override
	public void updateUI() {
		
		// Null only during JPanel's constructor, which calls updateUI before theme is set.
		if(this.theme == null) {
			return;
		}
		
		Element panelElement;
		
		panelElement = this.theme.selectElement("dualsoundplayer/soundplayer/playpanel");	
		SkinParser.applyPanel(panelElement, this);
		
	}
	
}
