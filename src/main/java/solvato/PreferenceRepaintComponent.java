/*
 * Base component that registers itself for system preference changes on construction and repaints
 * when the second waveform color key changes.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JComponent;

public class PreferenceRepaintComponent extends JComponent implements PreferenceChangeListener
{
	public PreferenceRepaintComponent()
	{
		SystemPreferences.getInstance().addPreferencesChangeListener(this);
	};
	
	public void preferenceChange(PreferenceChangeEvent evt)
	{
		if(evt.getKey().equals("soundplayer.wf.color.2"))
		{
			repaint();
		}
	}
}
