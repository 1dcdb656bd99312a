/*
 * Pitch section of a deck: the switch, config, control and up, down and reset buttons are added
 * once, while relayout re-adds the pitch slider and its label whenever the panel is reskinned or
 * the pitch slider mode preference changes. That mode decides whether the two keep their own
 * layout constraints or trade them.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

final class PitchPanel extends JPanel implements PreferenceChangeListener {

	private Skin2 theme;
	private MigLayout layout;
	private SystemPreferences preferences;
	private SoundPlayerPanel owner;

	public PitchPanel(SoundPlayerPanel soundPlayer) {

		this.theme = Skin2.getInstance();
		this.owner = soundPlayer;

		setOpaque(false);

		this.preferences = SystemPreferences.getInstance();
		// Registration makes preferenceChange see every preference change; only
		// gui.pitchslidermode is acted on.
		this.preferences.addPreferencesChangeListener(this);

		this.layout = new MigLayout("insets 0 0 0 0", "", "");
		setLayout(this.layout);
		
        this.add(soundPlayer.pitchSwitchButton, soundPlayer.pitchSwitchButton.getLayoutConstraints());
		this.add(soundPlayer.pitchConfigButton, soundPlayer.pitchConfigButton.getComponentparams());
		this.add(soundPlayer.pitchControl, "");
				
		this.add(soundPlayer.pitchUpButton, soundPlayer.pitchUpButton.getComponentparams());
		this.add(soundPlayer.pitchDownButton, soundPlayer.pitchDownButton.getComponentparams());
		this.add(soundPlayer.pitchResetButton, soundPlayer.pitchResetButton.getComponentparams());	
		
		relayout();

		
	}

	public final void relayout() {

		// Removing both from any current parent first lets relayout run repeatedly without adding
		// them twice.
		if (this.owner.pitchSlider.getParent() != null) {
			this.owner.pitchSlider.getParent().remove(this.owner.pitchSlider);
		}
		if (this.owner.pitchLabel.getParent() != null) {
			this.owner.pitchLabel.getParent().remove(this.owner.pitchLabel);
		}
		if (this.preferences.getPitchSliderMode() == 1) {
			add(this.owner.pitchSlider, this.owner.pitchSlider.getComponentparams());
			add(this.owner.pitchLabel, this.owner.pitchLabel.getComponentparams());
		} else {
			// Any mode other than 1 swaps the constraints: the slider is added with the label's
			// and the label with the slider's.
			add(this.owner.pitchSlider, this.owner.pitchLabel.getComponentparams());
			add(this.owner.pitchLabel, this.owner.pitchSlider.getComponentparams());
		}
		
		revalidate();
	}


	@Override
	public void updateUI() {
		super.updateUI();
		// During JPanel's constructor theme is still null, so this return also keeps relayout from
		// touching the owner before it is set.
		if (this.theme == null) {
			return;
		}
					
		Element panelElement;
		
		panelElement = this.theme.selectElement("dualsoundplayer/soundplayer/pitchpanel");		
		SkinParser.applyPanel(panelElement, this);
		
		relayout();
	}

	public void preferenceChange(PreferenceChangeEvent event) {
		
		if (event.getKey().equals("gui.pitchslidermode")) {
			relayout();
		}
		
	}

	/** Lays the pitch slider and its label out again (same as {@link #relayout()}). */
	public final void activate() {
		relayout();
	}
}
