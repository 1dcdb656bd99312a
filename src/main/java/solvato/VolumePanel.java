/*
 * Skinned background for a deck's volume controls. Each UI refresh installs a SkinUi whose
 * background is the img attribute of the background element under mixer/volumepanel, resolved
 * through the owning strip's resource manager.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.JPanel;

import org.jdom.Element;

final class VolumePanel extends JPanel
{
	
	private DeckView mixer;
	
	VolumePanel(DeckView mixer)
	{
		super();
		this.mixer = mixer;
		// the skin background can only be applied once the owner is known
		updateUI();
	}
	
	@Override
	public final void updateUI()
	{
		try
		{
			// JPanel's constructor calls updateUI before mixer is assigned, so that first call
			// stops here and the constructor repeats it.
			if ((this.mixer == null) || (this.mixer.skinManager == null))
			{
				return;
			}
			
			SkinUi ui = new SkinUi();
			
			Element surface = this.mixer.skinManager
					.selectElement("mixer/volumepanel");
			
			Element bgImg = surface.getChild("background");
			String attr = bgImg.getAttributeValue("img");
			java.net.URL img = this.mixer.skinManager.buildSkinResourceUrl(attr);
			ui.setBackgroundPath(img);
			
			setUI(ui);
			
		}
		catch (Exception e)
		{
			this.mixer.logger.log(Level.WARNING,
					"Skin is corrupt! Couldn't load lcd background image path.",
					e);
		}
		
	}
}
