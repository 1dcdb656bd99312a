/*
 * Builds a settings panel that stacks two radio pairs, one for the effects button mode and one for
 * the pitch slider mode. Only the pitch slider pair is tied to stored preferences. initSelection
 * reads the saved mode into those radios, then attaches PitchSliderListener and
 * VolumeSliderListener. Those listeners reach back into this panel's package-visible button and
 * preferences fields to store 0 or 1 when a button becomes selected.
 */
package solvato;

import com.solvato.midi.americanAudio.radius1000.MidiPreferences_AmericanAudio_Radius1000;

import info.clearthought.layout.TableLayout;

import java.awt.Color;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * Panel to choose the effects button mode and the pitch slider mode.
 */
public final class EffectsPanel extends AbstractLayoutPanel {

	private I18nManager2 bindings;
	private RadioButton effectsButton;
        private RadioButton alternativeButton;
	/**
	 * Package-private, like pitchButton and volumeButton, because the slider listeners read and
	 * write these fields through their owner reference.
	 */
	MidiPreferences_AmericanAudio_Radius1000 preferences;		
        RadioButton volumeButton;
        RadioButton pitchButton;
	
	
	public EffectsPanel() {
		this.bindings = I18nManager2.getInstance();
		this.preferences = MidiPreferences_AmericanAudio_Radius1000.getInstance();
                this.setOpaque(false);
		// TableLayout sizes: one fill column (-1.0), and two rows of preferred height (-2.0)
		// separated by a 10-pixel gap row.
		double[][] sizeEffects = {{-1.0},{-2.0,10,-2.0}};
		this.setLayout(new TableLayout(sizeEffects));
                // create effects panel
		JPanel effectsPanel = this.createEffectsPanel();
                this.add(effectsPanel,"0,0,c,c");
                // create pitch panel
                JPanel pitchPanel = this.createPitchSliderPanel();
                this.add(pitchPanel,"0,2,c,c");
                // select pitch slider mode from the preferences
		this.initSelection();
		
	}

        private void buildJogPanel() {
		this.setOpaque(false);
		double[][] sizeEffects = {{-1.0},{-2.0,10,-2.0}};
		this.setLayout(new TableLayout(sizeEffects));
                // create effects panel
		JPanel effectsPanel = createEffectsPanel();
                this.add(effectsPanel,"0,0,c,c");
                // create pitch panel
                JPanel pitchPanel = createPitchSliderPanel();
                this.add(pitchPanel,"0,2,c,c");
    	}
        
        private JPanel createEffectsPanel() {
            JPanel panel = new JPanel();
	    panel.setOpaque(false);
	    // Two equal fill columns for the radio pair and two preferred-height rows: the header sits
	    // on top spanning both columns ("0,0,1,0"), and the buttons go below.
	    double[][] size = {{-1.0,-1.0},{-2.0,-2.0}};
	    panel.setLayout(new TableLayout(size));
	    HeaderLabel effectsHeader = new HeaderLabel("Effects Button Mode".toUpperCase());
	    effectsHeader.setFont(Theme.getInstance().smallBoldFont); 
	    effectsHeader.setForeground(Theme.creamColor);
	    panel.add(effectsHeader,"0,0,1,0,c,c");
	    // Grouping makes the two radios mutually exclusive, with EFFECTS starting selected.
	    ButtonGroup pitchRadios = new ButtonGroup();
	    this.effectsButton = new RadioButton("Effects".toUpperCase());
	    this.effectsButton.setFont(Theme.getInstance().microBoldFont);
	    this.effectsButton.setForeground(Color.white);
            this.effectsButton.setSelected(true);
	    this.alternativeButton = new RadioButton("Alternative".toUpperCase());
	    this.alternativeButton.setFont(Theme.getInstance().microBoldFont);
	    this.alternativeButton.setForeground(Color.white);
	    pitchRadios.add(this.effectsButton);
	    pitchRadios.add(this.alternativeButton);
	    panel.add(this.effectsButton,"0,1,c,c");
	    panel.add(this.alternativeButton,"1,1,c,c");
	    return panel;
        }
	
        private JPanel createPitchSliderPanel() {
            JPanel panel = new JPanel();
	    panel.setOpaque(false);
	    double[][] size = {{-1.0,-1.0},{-2.0,-2.0}};
	    panel.setLayout(new TableLayout(size));
	    HeaderLabel sliderHeader = new HeaderLabel("Pitch Slider Mode".toUpperCase());
	    sliderHeader.setFont(Theme.getInstance().smallBoldFont); 
	    sliderHeader.setForeground(Theme.creamColor);
	    panel.add(sliderHeader,"0,0,1,0,c,c");
	    ButtonGroup pitchRadios = new ButtonGroup();
	    this.pitchButton = new RadioButton("Pitch".toUpperCase());
	    this.pitchButton.setFont(Theme.getInstance().microBoldFont);
	    this.pitchButton.setForeground(Color.white);
            // Default selection only; initSelection then overrides it from the stored mode.
            this.pitchButton.setSelected(true);
	    this.volumeButton = new RadioButton("Volume".toUpperCase());
	    this.volumeButton.setFont(Theme.getInstance().microBoldFont);
	    this.volumeButton.setForeground(Color.white);
	    pitchRadios.add(this.pitchButton);
	    pitchRadios.add(this.volumeButton);
	    panel.add(this.pitchButton,"0,1,c,c");
	    panel.add(this.volumeButton,"1,1,c,c");
	    return panel;
        }

	// pitch slider mode: 0 = pitch, 1 = volume
	private void initSelection() {
	     // A stored mode of 1 selects VOLUME; 0 or any other value selects PITCH.
	     int sliderButton = preferences.getPitchSliderMode();
	     if (sliderButton == 1) {
		volumeButton.setSelected(true);
	     } else {
		pitchButton.setSelected(true);
	     }
	     // Listeners are attached only after the initial selection, so loading the stored mode
	     // does not write it back. ItemListeners fire on both deselection and selection, so each
	     // listener checks its own button; only the newly selected one stores its mode (PITCH 0,
	     // VOLUME 1).
	     pitchButton.addItemListener(new PitchSliderListener(this));
             volumeButton.addItemListener(new VolumeSliderListener(this));
	}
}
