package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Class to render skin list cells
 */
public final class SkinListCellRenderer extends DefaultListCellRenderer
{
	private SystemPreferences	preferences;

	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		JLabel component = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		
		// Fetched on the first render and then cached for every later cell.
		if (preferences == null)
		{
			preferences = SystemPreferences.getInstance();
		}
		
		String currentSkinFile = preferences.getSkin(false).getFile();
		
		if (value instanceof SkinInfo)
		{
			SkinInfo info = (SkinInfo)value;
			
			component.setText(info.getDisplayName());
			
			String fileName = info.file.getAbsolutePath();
			// The absolute path must equal the current skin's file exactly. The current skin is
			// shown bold with " [current skin]" after the display name, ahead of any edition tag,
			// e.g. "Dark [current skin] (SolvaTo Basic)".
			if (fileName.equals(currentSkinFile))
			{
				Font origFont = component.getFont();
				Font boldFont = origFont.deriveFont(Font.BOLD);
				component.setFont(boldFont);
				String origName = component.getText();
				component.setText(origName + " [current skin]");
			}
			
			// Matching skins are greyed out, dim when selected and light otherwise, and tagged by
			// their visible flag.
			if ((NativeAudioPlayer.isBasic() && info.visible) || (NativeAudioPlayer.isFree() && (info.visible || info.builtIn)) ||
					(NativeAudioPlayer.isHome() && !info.favorite))
			{
				if (isSelected)
				{
					component.setForeground(Theme.dimGrayColor);
				}
				else
				{
					component.setForeground(Theme.lightGrayColor);
				}
				
				if (info.visible)
				{
					component.setText(component.getText() + " (SolvaTo Professional" + ")");					
				}
				else
				{
					component.setText(component.getText() + " (SolvaTo Basic" + ")");
				}
			}			
		}
		else
		{
			// Value must be non-null here, since toString is called on it directly.
			component.setText(value.toString());
		}
		
		return component;
	}
	
}
