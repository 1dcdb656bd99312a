/*
 * Crossfader section of the mixer. It builds a skinned panel holding the crossfader slider, three
 * fade buttons, and a mute button and monitor button for each of the host's left and right decks,
 * then drives fades on that slider. Fades run through two animators: fadeAnimator, used by
 * fadeWithOptions and its wrappers, and fadeSequence, used by startFade; each start path first
 * calls cancelFades. Fading mode, automix, duration and reset are forwarded to the mixer instance
 * of TransportControl. loadState and saveState copy the slider and per-deck button state from and
 * to SystemPreferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

public final class MixerWindow extends CrossfaderPanel
{
	
	private static final String FADING_PANEL_CARD = "card.fadingPanel";
	
	private AppContext2 host;
	
	
	
	
	private CrossfadeLeftButton fadeInButton;
	
	private CrossfaderResetButton fadeOutButton;
	
	private CrossfaderRightButton fadeToggleButton;
	
	ResourceManager skinManager;
	
	Logger logger = Logger.getLogger(this.getClass().getName());
	
	/**
	 * Worker from the latest startFadeWorker call; each start replaces it.
	 */
	private SwingWorker fadeWorker;
	
	
	/**
	 * Reused by every fadeWithOptions call, which overwrites its linked, direction and
	 * sendsMessages settings before starting it.
	 */
	public CrossfadeTransition fadeAnimator;

	/**
	 * The text the inputs setup page shows while it opens for the first or the second input (the
	 * input panels' titles there).
	 */
	public static final String PRIMARY_INPUT = "Input 1";
	public static final String SECONDARY_INPUT = "Input 2";
	
	/**
	 * Second animator, started only by startFade with its enabled flag cleared.
	 */
	private VolumeFadeTransition fadeSequence;
	
	
	
	
	
	
	
	
	
	private FadeTransition pendingFade;
	
	// ////////////////////////////////////////////////
	//
	// OBJECT LIFECYCLE METHODS
	//
	// ////////////////////////////////////////////////
	
	public MixerWindow(final AppContext2 host)
	{
		
		// Must be set before CrossfaderBackgroundPanel is created below, because that panel's
		// updateUI reads owner.skinManager and returns early while it is null.
		this.skinManager = ResourceManager.getInstance();
		this.preferences = SystemPreferences.getInstance();
		
		this.setDoubleBuffered(true);
		
		this.host = host;
		
		
		setOpaque(false);
		
		this.preferences.isSkinningDebugMode();
		
		// The two animators are built only here; rebuildChildPanels and buildChildPanels keep the
		// existing ones.
		initAnimators();
		
		// With a null layout, each child keeps its own bounds instead of being placed by a layout
		// manager.
		setLayout(null);
		this.panel = new CrossfaderBackgroundPanel(this);
		this.panel.setOpaque(false);
		this.panel.setLayout(null);
		this.crossfaderSlider = new CrossfaderSlider2(this.host, false);
		this.panel.add(this.crossfaderSlider);
		this.fadeInButton = new CrossfadeLeftButton(this, false);
		this.panel.add(this.fadeInButton);
		this.fadeOutButton = new CrossfaderResetButton(this, false);
		this.panel.add(this.fadeOutButton);
		this.fadeToggleButton = new CrossfaderRightButton(this, false);
		this.panel.add(this.fadeToggleButton);
		
		// The mute buttons take each section's Deck, while the monitor buttons below take that
		// deck's player plus the crossfader skin path.
		this.leftMeter = new MuteButton2(this.host.getLeftSection().getDeck());
		this.panel.add(this.leftMeter);
		
		this.rightMeter = new MuteButton2(this.host.getRightSection().getDeck());
		this.panel.add(this.rightMeter);
		
		
		this.leftCrossfaderPanel = new MonitorButton(
				this.host.getLeftSection().getDeck().player, "mixer/crossfaderpanel");
		
		this.panel.add(this.leftCrossfaderPanel);
		
		this.rightCrossfaderPanel = new MonitorButton(
				this.host.getRightSection().getDeck().player, "mixer/crossfaderpanel");
		
		this.panel.add(this.rightCrossfaderPanel);
		
		// setFadingMode, stopFading, resumeFading, finishFading, setFadingEnabled and
		// setFaderPosition all forward to this engine.
		this.faderEngine = TransportControl.getMixerInstance();
		
		
	}
	
	private void initAnimators()
	{
		
		this.fadeAnimator = new CrossfadeTransition(this);
		this.fadeSequence = new VolumeFadeTransition(this);
		
	}
	
	/**
	 * Repeats the constructor's control setup, replacing panel and every control field with new
	 * instances and fetching faderEngine again. The previous panel is not removed here.
	 */
	private void rebuildChildPanels()
	{
		
		setLayout(null);
		this.panel = new CrossfaderBackgroundPanel(this);
		this.panel.setOpaque(false);
		this.panel.setLayout(null);
		this.crossfaderSlider = new CrossfaderSlider2(this.host, false);
		this.panel.add(this.crossfaderSlider);
		this.fadeInButton = new CrossfadeLeftButton(this, false);
		this.panel.add(this.fadeInButton);
		this.fadeOutButton = new CrossfaderResetButton(this, false);
		this.panel.add(this.fadeOutButton);
		this.fadeToggleButton = new CrossfaderRightButton(this, false);
		this.panel.add(this.fadeToggleButton);
		
		this.leftMeter = new MuteButton2(this.host.getLeftSection().getDeck());
		this.panel.add(this.leftMeter);
		
		this.rightMeter = new MuteButton2(this.host.getRightSection().getDeck());
		this.panel.add(this.rightMeter);
		
		this.leftCrossfaderPanel = new MonitorButton(
				this.host.getLeftSection().getDeck().player, "mixer/crossfaderpanel");
		
		this.panel.add(this.leftCrossfaderPanel);
		
		this.rightCrossfaderPanel = new MonitorButton(
				this.host.getRightSection().getDeck().player, "mixer/crossfaderpanel");
		
		this.panel.add(this.rightCrossfaderPanel);
		
		this.faderEngine = TransportControl.getMixerInstance();
		
	}
	
	/**
	 * Like rebuildChildPanels, but it neither resets this window's layout nor fetches faderEngine.
	 */
	private void buildChildPanels()
	{
		
		this.panel = new CrossfaderBackgroundPanel(this);
		this.panel.setOpaque(false);
		this.panel.setLayout(null);
		this.crossfaderSlider = new CrossfaderSlider2(this.host, false);
		this.panel.add(this.crossfaderSlider);
		this.fadeInButton = new CrossfadeLeftButton(this, false);
		this.panel.add(this.fadeInButton);
		this.fadeOutButton = new CrossfaderResetButton(this, false);
		this.panel.add(this.fadeOutButton);
		this.fadeToggleButton = new CrossfaderRightButton(this, false);
		this.panel.add(this.fadeToggleButton);
		
		this.leftMeter = new MuteButton2(this.host.getLeftSection().getDeck());
		this.panel.add(this.leftMeter);
		
		this.rightMeter = new MuteButton2(this.host.getRightSection().getDeck());
		this.panel.add(this.rightMeter);
		
		this.leftCrossfaderPanel = new MonitorButton(
				this.host.getLeftSection().getDeck().player, "mixer/crossfaderpanel");
		
		this.panel.add(this.leftCrossfaderPanel);
		
		this.rightCrossfaderPanel = new MonitorButton(
				this.host.getRightSection().getDeck().player, "mixer/crossfaderpanel");
		
		this.panel.add(this.rightCrossfaderPanel);
		
	}
	
	private Boolean getCrossfaderEnabled()
	{
		
		return this.crossfaderEnabled;
	}
	
	private void setCrossfaderEnabled(boolean enabled)
	{
		
		this.crossfaderEnabled = enabled;
		
	}
	
	/**
	 * Deck id 1 selects the left deck's monitor button; any other id, including 0, returns the
	 * right one.
	 */
	public final MonitorButton getCrossfaderPanel(int deckId)
	{
		if (deckId == 1)
		{
			return MixerWindow.this.leftCrossfaderPanel;
		}
		else
		{
			return MixerWindow.this.rightCrossfaderPanel;
		}
		
	}
	
	public final MonitorButton getLeftCrossfaderPanel()
	{
		return this.leftCrossfaderPanel;
	}
	
	public final MonitorButton getRightCrossfaderPanel()
	{
		return this.rightCrossfaderPanel;
	}
	
	/**
	 * Same id rule as getCrossfaderPanel: 1 gives the left mute button, any other id the right
	 * one.
	 */
	public final MuteButton2 getMeter(int deckId)
	{
		if (deckId == 1)
		{
			return MixerWindow.this.leftMeter;
		}
		else
		{
			return MixerWindow.this.rightMeter;
		}
		
	}
	
	public final MuteButton2 getLeftMeter()
	{
		return this.leftMeter;
	}
	
	public final MuteButton2 getRightMeter()
	{
		return this.rightMeter;
		
	}
	
	private void setFadingMode(int mode)
	{
		
		this.faderEngine.selectMode(mode);
		
	}
	
	public final CrossfadeLeftButton getFadeInButton()
	{
		return this.fadeInButton;
		
	}
	
	public final CrossfaderResetButton getFadeOutButton()
	{
		return this.fadeOutButton;
		
	}
	
	public final CrossfaderRightButton getFadeToggleButton()
	{
		return this.fadeToggleButton;
		
	}
	
	public final CrossfaderSlider2 getCrossfader()
	{
		
		// The cast holds for the CrossfaderSlider2 that the constructor and both build methods
		// store in crossfaderSlider.
		return (CrossfaderSlider2) this.crossfaderSlider;
	}
	
	public final JPanel getPanel()
	{
		
		return this.panel;
	}
	
	public final CrossfadeTransition getFadeAnimator()
	{
		
		return this.fadeAnimator;
	}
	
	public final FadingPanel2 getFaderEngine()
	{
		return this.faderEngine;
	}
	
	////////////////////////////////////////////////////////////
	//
	// FADING METHODS
	//
	////////////////////////////////////////////////////////////
	
	public final void stopFading()
	{
		
		this.faderEngine.toggleAutomix();
		
	}
	
	public final void resumeFading()
	{
		
		this.faderEngine.resetFadingDisplay();
		
	}
	
	private VolumeFadeTransition getFadeSequence()
	{
		
		return this.fadeSequence;
	}
	
	/**
	 * Paused animators are restarted through cancelFades first. A new FadeWorker then replaces
	 * fadeWorker and runs on a background thread; callers can listen to the returned worker for
	 * its done property.
	 */
	private SwingWorker startFadeWorker()
	{
		this.cancelFades();
		this.fadeWorker = new FadeWorker(MixerWindow.this);
		
		this.fadeWorker.execute();
		
		return this.fadeWorker;
	}
	
	/**
	 * Passes down as true and setDirection as false, so fadeUpward is left unchanged and the
	 * animator's sendsMessages is off.
	 */
	private FadeTransition startFadeUp(final boolean linked,
			Animation... listeners)
	{
		return this.fadeWithOptions(linked, true, false, listeners);
		
	}
	
	private FadeTransition startFadeDown(final boolean linked,
			Animation... listeners)
	{
		return this.fadeWithOptions(linked, false, false, listeners);
	}
	
	public final FadeTransition startFade(final boolean linked,
			Animation... listeners)
	{
		// Unlike the fadeWithOptions path this drives fadeSequence, adding the given listeners and
		// clearing its enabled flag before starting it.
		this.cancelFades();
		
		this.enableCrossfader();
		this.fadeSequence.addListeners(listeners);
		
		this.fadeSequence.enabled = false;
		this.fadeSequence.startFader();
		
		
		return this.fadeSequence;
	}
	
	public final FadeTransition fadeWithSetting(final boolean linked,
			DeckPanelBase sourceDeck, Animation listener)
	{
		// By default the direction comes from the slider position: with maximum 100 and value 70,
		// halfWidth is 50.0 and fadeUpward becomes true, while a value of exactly 50 gives false.
		double value = this.crossfaderSlider.getScaledValue();
		
		double halfWidth = this.crossfaderSlider.getMaximum() / 2.0;
		this.fadeUpward = value > halfWidth;
		
		synchronized (this.fadingLock)
		{
			this.fadingLock = true;
		}
		
		this.enableCrossfader();
		
		// A source deck overrides the position rule: index 2 sets fadeUpward false, and any other
		// index sets it true.
		if ((sourceDeck != null))
		{
			if (sourceDeck.getIndex() == 2)
			{
				this.fadeUpward = false;
			}
			else
			{
				this.fadeUpward = true;
			}
			
		}
		
		final FadeTransition fadeController;
		// fadeWithOptions gets down equal to !fadeUpward with setDirection true. It therefore
		// stores the same direction again, turns sendsMessages on, and the end listener (forward
		// or reverse) matches that direction.
		if (this.fadeUpward)
		{
			ForwardFadeListener endlistener = new ForwardFadeListener(
					MixerWindow.this);
			Animation[] listeners = new Animation[] { listener, endlistener };
			fadeController = this.fadeWithOptions(linked, false, true, listeners);
		}
		else
		{
			ReverseFadeListener endlistener = new ReverseFadeListener(
					MixerWindow.this);
			Animation[] listeners = new Animation[] { listener, endlistener };
			fadeController = this.fadeWithOptions(linked, true, true, listeners);
			
		}
		
		
		return fadeController;
	}
	
	private void enableCrossfader()
	{
		synchronized (this.crossfaderEnabled)
		{
			this.crossfaderEnabled = true;
		}
	}
	
	private FadeTransition startFadeDownReset(final boolean linked,
			Animation... listeners)
	{
		return this.fadeWithOptions(linked, false, true, listeners);
	}
	
	/**
	 * Central start path for fadeAnimator. It restarts paused fades, stores fadeUpward as the
	 * opposite of down only when setDirection is true, then configures and starts the single
	 * shared animator.
	 */
	private FadeTransition fadeWithOptions(final boolean linked, final boolean down,
			final boolean setDirection, Animation... listeners)
	{
		this.cancelFades();
		
		if (setDirection)
		{
			this.fadeUpward = !down;
		}
		
		this.fadeAnimator.linked = linked;
		this.fadeAnimator.setDirection(down);
		this.fadeAnimator.sendsMessages = setDirection;
		this.fadeAnimator.addListeners(listeners);
		
		this.fadeAnimator.startFader();
		
		
		return this.fadeAnimator;
	}
	
	/**
	 * Only an animator that reports isFaderPaused is touched, and restartFader is called on it; a
	 * null or non-paused animator is left alone.
	 */
	public final void cancelFades()
	{
		if ((this.fadeAnimator != null) && (this.fadeAnimator.isFaderPaused()))
		{
			this.fadeAnimator.restartFader();
		}
		
		if ((this.fadeSequence != null) && (this.fadeSequence.isFaderPaused()))
		{
			this.fadeSequence.restartFader();
		}
		
	}
	
	private FadeTransition startFadeUpReset(final boolean linked,
			Animation... listeners)
	{
		return this.fadeWithOptions(linked, true, true, listeners);
	}
	
	public final void finishFading()
	{
		this.faderEngine.clickReset();
		
	}
	
	private boolean isCrossfaderEnabled()
	{
		return this.crossfaderEnabled;
	}
	
	/**
	 * Uses the same isFaderPaused test as cancelFades. It is true when either animator passes it,
	 * and a null animator counts as not fading.
	 */
	public final boolean isFading()
	{
		CrossfadeTransition animation = this.fadeAnimator;
		VolumeFadeTransition sequence = this.fadeSequence;
		if (
		(((animation != null) && (animation.isFaderPaused())) || ((sequence != null) && (sequence
				.isFaderPaused())))
		)
		{
			return true;
			
		}
		else
		{
			return false;
			
		}
		
	}
	
	/**
	 * Restores the slider first and then the fading mode through faderEngine, so faderEngine must
	 * already be set. Each deck's monitor and mute buttons then read their own saved state.
	 */
	public final void loadState()
	{
		
		this.crossfaderSlider
				.setValue(this.preferences.getMixerCrossfader());
		
		int mixerFadingMode = this.preferences.getMixerFadingMode();
		
		this.setFadingMode(mixerFadingMode);
		
		
		this.leftCrossfaderPanel.readState();
		this.leftMeter.readState();
		
		this.rightCrossfaderPanel.readState();
		this.rightMeter.readState();
		
	}
	
	public static void reserved()
	{

		
	}
	
	public final void saveState()
	{
		// With reset-on-quit enabled the slider is reset before its value is read, so the stored
		// crossfader value is the reset position.
		if (this.preferences.isResetCrossfaderOnQuit())
		{
			this.crossfaderSlider.reset();
		}
		
		this.preferences.setMixerCrossfader(this.crossfaderSlider
				.getValue());
		
		this.leftMeter.saveState();
		this.rightMeter.saveState();
		
		this.leftCrossfaderPanel.saveState();
		this.rightCrossfaderPanel.saveState();
		
	}
	
	private void setFadingEnabled(boolean enabled)
	{
		
		this.faderEngine.setAutomix(enabled);
		
		
	}
	
	/**
	 * Posts a SetFaderPositionTask to the Swing event queue, so it runs later on the event
	 * dispatch thread, not during this call.
	 */
	private void scheduleFade(double secs, boolean fadeUpward)
	{
		
		Runnable task = new SetFaderPositionTask(MixerWindow.this, secs, fadeUpward);
		
		SwingUtilities.invokeLater(task);
		
		
	}
	
	public final void setFaderPosition(double value)
	{
		
		this.faderEngine.setFadingDuration(value);
		
	}
	
	/**
	 * Same effect as cancelFades.
	 */
	public final void interruptFades()
	{
		this.cancelFades();
		
	}
	
}
