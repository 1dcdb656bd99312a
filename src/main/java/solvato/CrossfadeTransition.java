package solvato;

import com.solvato.preferences.SystemPreferences;

/**
 * Drives the crossfader of the given panel from its current value up to its maximum value. The
 * start value comes from the fader's start level, and the duration comes from the remaining time
 * of both decks.
 */
public final class CrossfadeTransition extends FadeTransition {
	private double totalLength;
	private double volumeDelta;
	private double startVolume;
	private CrossfaderPanel deck;
	
	public boolean linked = true;
	public boolean sendsMessages = true;
	
	/**
	 * Direction in which the fader runs.
	 */
	public Direction direction = Direction.FORWARD;
	
	public CrossfadeTransition(CrossfaderPanel deck) {
		super();
		this.deck = deck;
	}
	
	/**
	 * Sets the fader's direction and this field together, so getDirection() always matches the
	 * fader.
	 */
	public final void setDirection(boolean forward) {
		if (forward) {
			fader.setDirection(Direction.FORWARD);
			direction = Direction.FORWARD;
		} else {
			fader.setDirection(Direction.BACKWARD);
			direction = Direction.BACKWARD;
		}
	}

	/**
	 * Creates a fader with the fading duration from the preferences, no delay and the <code>HOLD</code> mode.
	 */
	@Override
	protected final void createFader() {

		SystemPreferences prefs = SystemPreferences.getInstance();
		long fadeLength = (int) prefs.getFadingDurationAsMS();
		
		fader = new Fader((int) fadeLength, this);
		fader.setDelay(0);
		fader.setMode(FaderMode.HOLD);
	}
	
	/**
	 * Moves the crossfader to the given fraction of its maximum value.
	 * @param fractionDone the fraction of the animation that is done
	 */
	@Override
	public final void applyFade(float fractionDone) {
		// The fader starts at startLevel, so the first position equals the value the crossfader
		// had at start. Example: maximum 200, start level 0.25 gives 50.
		double fac = totalLength * fractionDone;
		deck.getCrossfader().setPositionAndFlag(fac, linked);
	}

	/**
	 * Begins the transition.
	 * <p>The duration is the fading duration from the preferences, shortened to the remaining
	 * time of either loaded track and rounded to a multiple of 100 ms.
	 */
	@Override
	public final void startFader() {
		long defaultLength = (int) SystemPreferences.getInstance().getFadingDurationAsMS();
		long d1 = defaultLength;
		long d2 = defaultLength;
		
		SoundPlayerPanel deck1 = DualSoundPlayer.getInstance().getPlayer1();
		SoundPlayerPanel deck2 = DualSoundPlayer.getInstance().getPlayer2();
		Track track1 = deck1.getTrack();
		Track track2 = deck2.getTrack();
		
		if (track1 != null) {
			// Remaining time of the track is its effective end minus the playback position. It is
			// capped at the player length and never negative. Example: end 180000, position 175000
			// gives 5000 ms.
			d1 = Math.max(0L, Math.min(track1.getEffectiveEnd() - deck1.getPlayer().getPosition(), deck1.getPlayer().getLength()));
		}
		if (track2 != null) {
			d2 = Math.max(0L, Math.min(track2.getEffectiveEnd() - deck2.getPlayer().getPosition(), deck2.getPlayer().getLength()));
		}

		long base = (d1 < defaultLength) ? d1 : defaultLength;
		// The shortest of the default length and both remaining times, so the fade cannot outlast
		// either loaded track.
		long durationMS = (d2 < base) ? d2 : base;
		
		// Rounds to the nearest 100 ms. Example: 4949 gives 4900 and 4950 gives 5000.
		long i = Math.round(durationMS / 100d);
		i *= 100;
		
		totalLength = deck.getCrossfader().getMaximumValue();
		startVolume = deck.getCrossfader().getCurrentValue();
		volumeDelta = totalLength - startVolume;
		
		// Equals current value divided by maximum. Example: maximum 200, current 50 gives delta
		// 150 and start level 0.25.
		float startLevel = 1f - (float) (volumeDelta / deck.getCrossfader().getMaximumValue());
		fader.setDuration((int) i);
		fader.setStartLevel(startLevel);
		
		super.startFader();
	}
	
	/**
	 * Notifies the controller that the crossfade has started.
	 */
	@Override
	public final void onFadeStart() {
		if (sendsMessages) {
			FadingPanel2.getMixerInstance().getController().sendItems(new ITunesImporter(1, false), new ITunesImporter(2, true));
		}
	}
	
	/**
	 * Notifies the controller that the crossfade has ended, stops further messages and disables the crossfader.
	 */
	@Override
	public final void onFadeEnd() {
		if (sendsMessages) {
			FadingPanel2.getMixerInstance().getController().sendItems(new ITunesImporter(1, true), new ITunesImporter(2, false));
		}
		
		// Stays false after any fade end; later fades send no messages until
		// setSendsMessages(true).
		sendsMessages = false;
		
		CrossfaderSlider2 crossfader = MixerPanel2.getInstance().getCrossfaderSection().getCrossfader();
		crossfader.setEnabled(false);
	}
	
	public final void setLinked(boolean b) {
		this.linked = b;
	}
	
	private boolean isLinked() {
		return linked;
	}
	
	public final Direction getDirection() {
		return direction;
	}
	
	public final void setSendsMessages(boolean b) {
		this.sendsMessages = b;
	}
	
	private boolean isSendingMessages() {
		return sendsMessages;
	}

}
