/*
 * Panel behind the crossfader controls whose background comes from the skin. Each UI refresh reads
 * the img attribute of the background element under mixer/crossfaderpanel, resolves it through the
 * owner's resource manager and installs a SkinUi with that image.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.JPanel;

import org.jdom.Element;

final class CrossfaderBackgroundPanel extends JPanel
{
	
	private MixerWindow owner;
	
	CrossfaderBackgroundPanel(final MixerWindow window)
	{
		super();
		this.owner = window;
		// the skin background can only be applied once the owner is known
		this.updateUI();
	}
	
	@Override
	public final void updateUI()
	{
		try
		{
			// JPanel's own constructor calls updateUI before owner is assigned, so that first call
			// ends here and the constructor applies the skin afterwards.
			if ((this.owner == null) || (this.owner.skinManager == null))
			{
				return;
			}
			
			SkinUi ui = new SkinUi();
			
			Element surface = this.owner.skinManager
					.selectElement("mixer/crossfaderpanel");
			
			Element bgImg = surface.getChild("background");
			String attr = bgImg.getAttributeValue("img");
			java.net.URL img = this.owner.skinManager.buildSkinResourceUrl(attr);
			ui.setBackgroundPath(img);
			
			this.setUI(ui);
			
		}
		catch (Exception e)
		{
			this.owner.logger
					.log(Level.WARNING,
							"Skin is corrupt! Couldn't load lcd background image path.",
							e);
		}
		
	}
}
