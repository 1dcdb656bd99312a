/*
 * Builds one deck's mixer strip as three skinned sub-panels (EQ, volume and FX), each with its
 * controls bound to the deck's player. The EQ panel gets high, mid and low band sliders with
 * matching kill buttons plus a monitor knob. The volume panel gets a level meter and a volume
 * fader. The FX panel pairs flanger, cutoff and resonance knobs with toggles that take both the
 * player and their knob. Gain and pan knobs go to the EQ panel normally and to the volume panel in
 * the compact layout, so each build creates one pair. The strip does not add the sub-panels to
 * itself; the mixer fetches them through the getters and places them.
 */
package solvato;

import java.awt.Color;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class DeckView extends MixerModel
{
	
	/**
	 * Level meter of the volume panel, returned by both getVolumeLcd and refresh.
	 */
	private LevelsPanel volumeLcd;
	
	private javax.swing.JPanel volumePanel;
	
	private javax.swing.JPanel fxPanel;
	
	private javax.swing.JPanel eqPanel;
	
	protected ResourceManager skinManager;
	
	/**
	 * Also used by EqPanel, VolumePanel and FxPanel to log a warning when the skin has no usable
	 * background image.
	 */
	Logger logger = Logger.getLogger(this.getClass().getName());
	
	/**
	 * Skin path handed to every EQ-panel control; each build method assigns it before creating
	 * those controls.
	 */
	private String eqPanelPath;
	
	/**
	 * Fixed when the strip is created: true for the home and home demo editions, which moves the
	 * gain and pan knobs from the EQ panel into the volume panel.
	 */
	private boolean compactLayout = AudioEngine.isHome()
			|| AudioEngine.isHomeDemo();
	
	public DeckView(AppContext2 host, Deck deck)
	{
		
		// Must be set before any sub-panel is built, because EqPanel, VolumePanel and FxPanel read
		// skinManager in their updateUI while being constructed.
		this.skinManager = ResourceManager.getInstance();
		this.deck = deck;
		
		if (this instanceof DeckView)
		{
			DeckView panel = this;
			// Every control below is bound to this player, so deck must already be assigned.
			panel.deckPlayer = panel.deck.player;
			
			setOpaque(false);
			// In skinning debug mode the strip is painted opaque yellow instead of being
			// transparent.
			if (panel.preferences.isSkinningDebugMode())
			{
				setOpaque(true);
				setBackground(Color.yellow);
			}
			
			
			// A null layout on the strip and on each sub-panel means every control is positioned
			// by its own bounds, not by a layout manager.
			panel.setLayout(null);
			

			
			 // /////////////////////////////// EQ PANEL ///////////////////////////////////
   
			
			 panel.eqPanel = new EqPanel(panel);
			 
			panel.eqPanel.setOpaque(false);
			panel.eqPanel.setLayout(null);
			
				
			panel.eqPanelPath = "mixer/eqpanel";
			
			
			// Band indexes 2, 1 and 0 go to the high, mid and low controls; each band's slider and
			// kill button share the same index and the EQ skin path.
			panel.eqHighSlider = new EqBandSlider(panel.deckPlayer, 2,
					panel.eqPanelPath);
			
			panel.eqPanel.add(panel.eqHighSlider);
			
			panel.eqHighKill = new EqKillButton(2, panel.deckPlayer, panel.eqPanelPath);
			
			panel.eqPanel.add(panel.eqHighKill);
			

			
			panel.eqMidSlider = new EqBandSlider(panel.deckPlayer, 1, panel.eqPanelPath);
			
			panel.eqPanel.add(panel.eqMidSlider);
			
			panel.eqMidKill = new EqKillButton(1, panel.deckPlayer, panel.eqPanelPath);
			
			panel.eqPanel.add(panel.eqMidKill);
			

			
			panel.eqLowSlider = new EqBandSlider(panel.deckPlayer, 0, panel.eqPanelPath);
			
			panel.eqPanel.add(panel.eqLowSlider);
			
			panel.eqLowKill = new EqKillButton(0, panel.deckPlayer, panel.eqPanelPath);
			
			panel.eqPanel.add(panel.eqLowKill);
			
			
			
			panel.monitorKnob = new MonitorKnob(panel.deckPlayer, panel.eqPanelPath);
			
			panel.eqPanel.add(panel.monitorKnob);
			
			// Outside the compact layout, gain and pan are built here with the EQ skin path. The
			// compact branch further down builds them in the volume panel instead, so the fields
			// refer to whichever pair was built.
			if (!panel.compactLayout)
			{
				
				panel.gainKnob = new GainKnob(panel.deckPlayer, panel.eqPanelPath);
				
				panel.eqPanel.add(panel.gainKnob);
				
				panel.panKnob = new PanKnob(panel.deckPlayer, panel.eqPanelPath);
				
				panel.eqPanel.add(panel.panKnob);
			}
			
			
			
			 
			 
			 // /////////////////////////////// VOLUME PANEL
   
			
			panel.volumePanel = new VolumePanel(panel);
			
			panel.volumePanel.setOpaque(false);
			
			
			panel.volumePanel.setLayout(null);
			
			// The drag handler is created for the volume panel just constructed and installed
			// right away.
			PositionDragHandler drag = new PositionDragHandler(panel.volumePanel);
			drag.install();
			
			String volumePanelPath = "mixer/volumepanel";
			
			// The meter and fader take the volume panel's skin path rather than the EQ one.
			panel.volumeLcd = new LevelsPanel(panel.deckPlayer, volumePanelPath);
			
			panel.volumePanel.add(panel.volumeLcd);
			panel.volumeFader = new VolumeFader(panel.deckPlayer, volumePanelPath);
			
			panel.volumePanel.add(panel.volumeFader);
			
			if (panel.compactLayout)
			{
				
				panel.gainKnob = new GainKnob(panel.deckPlayer, volumePanelPath);
				
				panel.volumePanel.add(panel.gainKnob);
				
				panel.panKnob = new PanKnob(panel.deckPlayer, volumePanelPath);
				
				panel.volumePanel.add(panel.panKnob);
				
			}
			
			 // /////////////////////////////// FX PANEL ///////////////////////////////////
   
			
			panel.fxPanel = new FxPanel(panel);
			
			
			panel.fxPanel.setOpaque(false);
			
			
			panel.fxPanel.setLayout(null);
			
			
			// FX knobs take only the player. Each toggle also gets the knob built just before it,
			// so knob and toggle must be created in this order.
			panel.flangerKnob = new FlangerKnob(panel.deckPlayer);
			
			panel.fxPanel.add(panel.flangerKnob);
			
			// deck.player is the same object as deckPlayer here, since deckPlayer was read from
			// deck.player at the start of the constructor.
			panel.flangerToggle = new FlangerButton(panel.deck.player,
					panel.flangerKnob);
			
			panel.fxPanel.add(panel.flangerToggle);
			
			
			panel.cutoffKnob = new CutoffKnob(panel.deckPlayer);
			
			panel.fxPanel.add(panel.cutoffKnob);
			
			panel.cutoffToggle = new CueOffButton(panel.deck.player,
					panel.cutoffKnob);
			
			panel.fxPanel.add(panel.cutoffToggle);
			
			panel.resonanceKnob = new ResonanceKnob(panel.deckPlayer);
			
			panel.fxPanel.add(panel.resonanceKnob);
			
			panel.resonanceButton = new ResonanceToggle(panel.deck.player,
					panel.resonanceKnob);
			
			panel.fxPanel.add(panel.resonanceButton);
			
			
		}
		
	}
	
	/**
	 * Repeats the constructor's setup and re-reads the player from deck first. Each call replaces
	 * every panel and control field with new instances.
	 */
	private void buildAllPanels()
	{
		final DeckView panel = this;
		// Re-reading the player binds a rebuilt strip to whatever player the deck holds at the
		// time of the call.
		panel.deckPlayer = panel.deck.player;
		
		setOpaque(false);
		if (panel.preferences.isSkinningDebugMode())
		{
			setOpaque(true);
			setBackground(Color.yellow);
		}
		
		
		panel.setLayout(null);
		

		
		 // /////////////////////////////// EQ PANEL ///////////////////////////////////
   
		
		 panel.eqPanel = new EqPanel(panel);
		 
		panel.eqPanel.setOpaque(false);
		
		
		panel.eqPanel.setLayout(null);
		
	
		panel.eqPanelPath = "mixer/eqpanel";
		
		
		
		panel.eqHighSlider = new EqBandSlider(panel.deckPlayer, 2, panel.eqPanelPath);
		
		panel.eqPanel.add(panel.eqHighSlider);
		
		panel.eqHighKill = new EqKillButton(2, panel.deckPlayer, panel.eqPanelPath);
		
		panel.eqPanel.add(panel.eqHighKill);
		
		

		
			panel.eqMidSlider = new EqBandSlider(panel.deckPlayer, 1, panel.eqPanelPath);
			
			panel.eqPanel.add(panel.eqMidSlider);
			
			panel.eqMidKill = new EqKillButton(1, panel.deckPlayer, panel.eqPanelPath);
			
			panel.eqPanel.add(panel.eqMidKill);
			

		
			panel.eqLowSlider = new EqBandSlider(panel.deckPlayer, 0, panel.eqPanelPath);
			
			panel.eqPanel.add(panel.eqLowSlider);
			
			panel.eqLowKill = new EqKillButton(0, panel.deckPlayer, panel.eqPanelPath);
			
			panel.eqPanel.add(panel.eqLowKill);
			
			
		
		panel.monitorKnob = new MonitorKnob(panel.deckPlayer, panel.eqPanelPath);
		
		panel.eqPanel.add(panel.monitorKnob);
		
		if (!panel.compactLayout)
		{
			
			panel.gainKnob = new GainKnob(panel.deckPlayer, panel.eqPanelPath);
			
			panel.eqPanel.add(panel.gainKnob);
			
			panel.panKnob = new PanKnob(panel.deckPlayer, panel.eqPanelPath);
			
			panel.eqPanel.add(panel.panKnob);
		}
		
		
		
		 // The handler is built from whatever the volumePanel field holds at this point, before
		 // the new volume panel below is assigned.
		 PositionDragHandler drag = new PositionDragHandler(volumePanel);
		 drag.install();
		 
		 
		 // /////////////////////////////// VOLUME PANEL
   
		
		panel.volumePanel = new VolumePanel(panel);
		
		panel.volumePanel.setOpaque(false);
		
		
		panel.volumePanel.setLayout(null);
		
		String volumePanelPath = "mixer/volumepanel";
		
		panel.volumeLcd = new LevelsPanel(panel.deckPlayer, volumePanelPath);
		
		panel.volumePanel.add(panel.volumeLcd);
		
		panel.volumeFader = new VolumeFader(panel.deckPlayer, volumePanelPath);
		
		panel.volumePanel.add(panel.volumeFader);
		
		if (panel.compactLayout)
		{
			
			panel.gainKnob = new GainKnob(panel.deckPlayer, volumePanelPath);
			
			panel.volumePanel.add(panel.gainKnob);
			
			panel.panKnob = new PanKnob(panel.deckPlayer, volumePanelPath);
			
			panel.volumePanel.add(panel.panKnob);
			
		}
		
		 // /////////////////////////////// FX PANEL ///////////////////////////////////
   
		
		panel.fxPanel = new FxPanel(panel);
		

		panel.fxPanel.setOpaque(false);
		

		panel.fxPanel.setLayout(null);
		

		panel.flangerKnob = new FlangerKnob(panel.deckPlayer);
		
		panel.fxPanel.add(panel.flangerKnob);
		
		panel.flangerToggle = new FlangerButton(panel.deck.player,
				panel.flangerKnob);
		
		panel.fxPanel.add(panel.flangerToggle);
		
		
		panel.cutoffKnob = new CutoffKnob(panel.deckPlayer);
		
		panel.fxPanel.add(panel.cutoffKnob);
		
		panel.cutoffToggle = new CueOffButton(panel.deck.player,
				panel.cutoffKnob);
		
		panel.fxPanel.add(panel.cutoffToggle);
		
		panel.resonanceKnob = new ResonanceKnob(panel.deckPlayer);
		
		panel.fxPanel.add(panel.resonanceKnob);
		
		panel.resonanceButton = new ResonanceToggle(panel.deck.player,
				panel.resonanceKnob);
		
		panel.fxPanel.add(panel.resonanceButton);
		
	}
	
	public final JPanel getVolumePanel()
	{
		return volumePanel;
	}

	/** Same as {@link #getVolumePanel()}: the panel of the strip the mixer places in its middle. */
	public final JPanel getPanel()
	{
		return volumePanel;
	}
	
	public final LevelsPanel getVolumeLcd()
	{
		return volumeLcd;
	}

	/**
	 * The strip's level meter, laid out and repainted first; the deck shows its levels there
	 * (same as {@link #getVolumeLcd()}).
	 */
	public final LevelsPanel refresh()
	{
		revalidate();
		repaint();
		return volumeLcd;
	}
	
	public final JPanel getFxPanel()
	{
		return fxPanel;
	}
	
	/**
	 * Same steps as buildAllPanels, but it neither re-reads the player nor resets opacity, so
	 * deckPlayer must already be set.
	 */
	private void rebuildAllPanels()
	{
		
		// Every sub-panel and control field is replaced. The old sub-panels are not removed
		// anywhere in this method, so callers must fetch the new ones through the getters.
		this.setLayout(null);
		this.eqPanel = new EqPanel(this);
		this.eqPanel.setOpaque(false);
		this.eqPanel.setLayout(null);
		this.eqPanelPath = "mixer/eqpanel";
		this.eqHighSlider = new EqBandSlider(this.deckPlayer, 2, this.eqPanelPath);
		this.eqPanel.add(this.eqHighSlider);
		this.eqHighKill = new EqKillButton(2, this.deckPlayer, this.eqPanelPath);
		this.eqPanel.add(this.eqHighKill);
		this.eqMidSlider = new EqBandSlider(this.deckPlayer, 1, this.eqPanelPath);
		this.eqPanel.add(this.eqMidSlider);
		this.eqMidKill = new EqKillButton(1, this.deckPlayer, this.eqPanelPath);
		this.eqPanel.add(this.eqMidKill);
		this.eqLowSlider = new EqBandSlider(this.deckPlayer, 0, this.eqPanelPath);
		this.eqPanel.add(this.eqLowSlider);
		this.eqLowKill = new EqKillButton(0, this.deckPlayer, this.eqPanelPath);
		this.eqPanel.add(this.eqLowKill);
		this.monitorKnob = new MonitorKnob(this.deckPlayer, this.eqPanelPath);
		this.eqPanel.add(this.monitorKnob);
		if (!this.compactLayout)
		{
			this.gainKnob = new GainKnob(this.deckPlayer, this.eqPanelPath);
			this.eqPanel.add(this.gainKnob);
			this.panKnob = new PanKnob(this.deckPlayer, this.eqPanelPath);
			this.eqPanel.add(this.panKnob);
		}
		
		
		
		// As in buildAllPanels, the handler is built from the volumePanel field before that field
		// is replaced a few lines below.
		PositionDragHandler drag = new PositionDragHandler(this.volumePanel);
		drag.install();
		
		
		this.volumePanel = new VolumePanel(this);
		this.volumePanel.setOpaque(false);
		this.volumePanel.setLayout(null);
		String volumePanelPath = "mixer/volumepanel";
		this.volumeLcd = new LevelsPanel(this.deckPlayer, volumePanelPath);
		this.volumePanel.add(this.volumeLcd);
		this.volumeFader = new VolumeFader(this.deckPlayer, volumePanelPath);
		this.volumePanel.add(this.volumeFader);
		if (this.compactLayout)
		{
			this.gainKnob = new GainKnob(this.deckPlayer, volumePanelPath);
			this.volumePanel.add(this.gainKnob);
			this.panKnob = new PanKnob(this.deckPlayer, volumePanelPath);
			this.volumePanel.add(this.panKnob);
		}
		
		
		this.fxPanel = new FxPanel(this);
		this.fxPanel.setOpaque(false);
		this.fxPanel.setLayout(null);
		this.flangerKnob = new FlangerKnob(this.deckPlayer);
		this.fxPanel.add(this.flangerKnob);
		this.flangerToggle = new FlangerButton(this.deck.player, this.flangerKnob);
		this.fxPanel.add(this.flangerToggle);
		this.cutoffKnob = new CutoffKnob(this.deckPlayer);
		this.fxPanel.add(this.cutoffKnob);
		this.cutoffToggle = new CueOffButton(this.deck.player, this.cutoffKnob);
		this.fxPanel.add(this.cutoffToggle);
		this.resonanceKnob = new ResonanceKnob(this.deckPlayer);
		this.fxPanel.add(this.resonanceKnob);
		this.resonanceButton = new ResonanceToggle(this.deck.player, this.resonanceKnob);
		this.fxPanel.add(this.resonanceButton);
		
	}
	
	/**
	 * Only the inherited update runs here; the skin backgrounds are applied by the sub-panels' own
	 * updateUI.
	 */
	@Override
	public void updateUI()
	{
		super.updateUI();
		
		
	}
	
	/**
	 * Builds a fresh volume panel with meter and fader from the current deckPlayer, and adds gain
	 * and pan only in the compact layout. buildEqPanel covers the other case, so calling both
	 * yields a single gain and pan pair.
	 */
	private void buildVolumePanel()
	{
		
		
		volumePanel = new VolumePanel(this);
		volumePanel.setOpaque(false);
		volumePanel.setLayout(null);
		
		String volumePanelPath = "mixer/volumepanel";
		
		volumeLcd = new LevelsPanel(this.deckPlayer, volumePanelPath);
		
		volumePanel.add(volumeLcd);
		
		volumeFader = new VolumeFader(this.deckPlayer, volumePanelPath);
		
		volumePanel.add(volumeFader);
		
		
		if (compactLayout)
		{
			
			
			gainKnob = new GainKnob(this.deckPlayer, volumePanelPath);
			
			volumePanel.add(gainKnob);
			
			panKnob = new PanKnob(this.deckPlayer, volumePanelPath);
			
			volumePanel.add(panKnob);
			
			
		}
		
		
	}
	
	/**
	 * Builds a fresh FX panel and replaces all six FX control fields. The knobs take deckPlayer
	 * while their toggles take deck.player.
	 */
	private void buildFxPanel()
	{
		
		
		
		fxPanel = new FxPanel(this);
		fxPanel.setOpaque(false);
		fxPanel.setLayout(null);
		
		flangerKnob = new FlangerKnob(this.deckPlayer);
		
		fxPanel.add(flangerKnob);
		
		flangerToggle = new FlangerButton(this.deck.player, this.flangerKnob);
		
		fxPanel.add(flangerToggle);
		
		
		cutoffKnob = new CutoffKnob(this.deckPlayer);
		
		fxPanel.add(cutoffKnob);
		
		cutoffToggle = new CueOffButton(this.deck.player, this.cutoffKnob);
		
		fxPanel.add(cutoffToggle);
		
		resonanceKnob = new ResonanceKnob(this.deckPlayer);
		
		fxPanel.add(resonanceKnob);
		
		resonanceButton = new ResonanceToggle(this.deck.player, this.resonanceKnob);
		
		fxPanel.add(resonanceButton);
		
		
	}
	
	/**
	 * Builds a fresh EQ panel from the current deckPlayer, adding gain and pan here only outside
	 * the compact layout.
	 */
	private void buildEqPanel()
	{
		
		
		eqPanel = new EqPanel(this);
		eqPanel.setOpaque(false);
		eqPanel.setLayout(null);
		
		
		eqPanelPath = "mixer/eqpanel";
		
		
		eqHighSlider = new EqBandSlider(this.deckPlayer, 2, this.eqPanelPath);
		
		eqPanel.add(eqHighSlider);
		
		eqHighKill = new EqKillButton(2, this.deckPlayer, this.eqPanelPath);
		
		eqPanel.add(eqHighKill);
		

			
		eqMidSlider = new EqBandSlider(this.deckPlayer, 1, this.eqPanelPath);
		
		eqPanel.add(eqMidSlider);
		
		eqMidKill = new EqKillButton(1, this.deckPlayer, this.eqPanelPath);
		
		eqPanel.add(eqMidKill);
		

		
		eqLowSlider = new EqBandSlider(this.deckPlayer, 0, this.eqPanelPath);
		
		eqPanel.add(eqLowSlider);
		
		eqLowKill = new EqKillButton(0, this.deckPlayer, this.eqPanelPath);
		
		eqPanel.add(eqLowKill);
		
		
		
		monitorKnob = new MonitorKnob(this.deckPlayer, this.eqPanelPath);
		
		eqPanel.add(monitorKnob);
		
		if (!compactLayout)
		{
			
			gainKnob = new GainKnob(this.deckPlayer, this.eqPanelPath);
			
			eqPanel.add(gainKnob);
			
			panKnob = new PanKnob(this.deckPlayer, this.eqPanelPath);
			
			eqPanel.add(panKnob);
		}
		
	}
	
	public final JPanel getEqPanel()
	{
		return eqPanel;
	}
	
}
