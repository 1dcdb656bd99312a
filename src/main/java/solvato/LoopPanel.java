/*
 * Loop section of a deck: the left, beat and right loop buttons fill the first row, and a nested
 * panel holding the in and out buttons spans the row below. Its background comes from the skin's
 * looppanel element.
 */
package solvato;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

final class LoopPanel extends JPanel
{
  private Skin2 theme;
  private JPanel innerPanel = null;
  private MigLayout layout;
  private SoundPlayerPanel owner;
	
  public LoopPanel(SoundPlayerPanel owner) {
    this.owner = owner;
    this.theme = Skin2.getInstance();
    
    setOpaque(false);
    
    // Two equal growing columns, so the in and out buttons share the width evenly.
    this.innerPanel = new JPanel(new MigLayout("insets 0 0 0 0", "[fill,grow][fill,grow]", "[]"));
    this.innerPanel.setOpaque(false);
    
    this.layout = new MigLayout("insets 18 6 4 6 ", "[]2::[fill,grow]2::[]", "[pref!]2::[pref!]");
    
    setLayout(this.layout);
    add(owner.loopLeftButton, owner.loopLeftButton.getComponentparams());
    add(owner.loopBeatButton, owner.loopBeatButton.getLayoutConstraints());
    add(owner.loopRightButton, owner.loopRightButton.getComponentparams());
    this.innerPanel.add(owner.loopInButton, owner.loopInButton.getComponentparams());
    this.innerPanel.add(owner.loopOutButton, owner.loopOutButton.getLayoutConstraints());
    add(this.innerPanel, "span 3 0, grow, cell 0 1");
  }
  

		
	@Override
	public void updateUI() {
		
		// JPanel's constructor calls updateUI before theme is assigned; this guard skips skinning
		// until then.
		if(this.theme == null) {
			return;
		}
		
		Element element;
		
		element = this.theme.selectElement("dualsoundplayer/soundplayer/looppanel");	
		SkinParser.applyPanel(element, this);
		
	}
	
}
