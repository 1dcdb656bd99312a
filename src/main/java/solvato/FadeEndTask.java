package solvato;

final class FadeEndTask extends DeckAction {
	final Deck player; 
	final AutoDj owner; 
	
	FadeEndTask(AutoDj owner2, Deck player2) {
		this.owner = owner2; 
		this.player = player2;
	}

	@Override
	public final void onFadeFinished() {
		CrossfaderModel crossfader = AppContext2.getInstance().getCrossfaderSection().getCrossfader();
		double currentValue = crossfader.getValue();
		
		// Cleared whether or not the next song gets loaded.
		owner.preferences.setAUTO_DJ_JustStart(false);

		final Runnable loadNextSongRunnable = new LoadNextSongRunnable(this);

		// Example: with range 0 to 200, a fader stopped at 120 lies strictly inside, so no track
		// loads. Only a fader at either end continues.
		if (currentValue > crossfader.getMinimum()
				&& currentValue < crossfader.getMaximum()) {
			/**
			 * Dann hat also ein User eingegriffen, das Fader-Fading angehalten und den AutoDJ gestoppt. 
			 * Jetzt also kein neuer Song.
			 */
			owner.logger.info("User hat waehrend des AutoDJ-Fadings eingegriffen und den Crossfader gestoppt. Jetzt also keinen neuen Titel laden.");
		} else {
			/**
			 * Dann also alles prima nach dem Fading: 
			 */
			loadNextSongRunnable.run();
		}
	}

	@Override
	public final void onFadeStarted() {
		super.onFadeStarted();
	}

}
