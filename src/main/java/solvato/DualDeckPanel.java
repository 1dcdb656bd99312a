package solvato;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public final class DualDeckPanel extends JPanel {
	public WaveformPanel2 decks;
    /**
     * Wrap waveform panels and add their zoom panel.
     */
    public DualDeckPanel(final AudioData d1, final AudioData d2) {
		// Two columns with no insets or gaps: the waveforms grow, and the zoom panel keeps its own
		// width.
		setLayout(new MigLayout("flowx, insets 0 0 0 0, gap 0", "[fill,grow][]", "[grow,fill]"));
        decks = new WaveformPanel2(d1, d2);
		add(decks);
		add(decks.getZoomPanel());
		setOpaque(true);
		// The background follows the theme of deck 1.
		setBackground(decks.getWaveform(1).getTheme().textPanelBackground);
	}
	private void reloadDecks() {
		decks.zoomOut();
	}
	private void startDecks() {
		decks.zoomIn();
	}
	private void stopDecks() {
		decks.resetZoom();
	}

	public final WaveformPanel2 getDecks() {
		return decks;
	}

	/** The zoomable waveforms of both decks, the same panel as getDecks(). */
	public final WaveformPanel2 getZoomPanel() {
		return decks;
	}

	/** The waveforms of both decks as the source of beat events (MultiBeatListener). */
	public final WaveformPanel2 getModel() {
		return decks;
	}

	@Override
	public final void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The enabled state is forwarded to the wrapped waveforms.
		decks.setEnabled(enabled);
	}

	/**
	 * Reset the waveform of the given deck [1-2].
	 */
	public final void updateDeck(final int deck) {
		// deck is 1 or 2 and is passed to getWaveform.
		decks.getWaveform(deck).reset();
	}

	/**
	 * Match tempo and beat phase of the given deck to the other deck.
	 */
	@Deprecated
	private void alignDeck(final int deckNumber) {
		final BeatGridOverlay deck = decks.getWaveform(deckNumber);
		// Any number other than 1 is paired with deck 1.
		final BeatGridOverlay otherDeck = decks.getWaveform(deckNumber == 1 ? 2 : 1);
		long firstBeat0 = deck.getPlayer().getPosition();
		long firstBeat1 = otherDeck.getPlayer().getPosition();
		BeatGridResult gridMatch1 = deck.detectBeatGrid(firstBeat0, 10);
		BeatGridResult gridMatch2 = otherDeck.detectBeatGrid(firstBeat1, 10);
		// Both decks need a grid; otherwise nothing is changed.
		if (gridMatch1 == null || gridMatch2 == null) return;

		// adjust tempo
		double speed = otherDeck.getPlayer().getPosition() * gridMatch2.syncBpm / gridMatch1.syncBpm;
		// The pitch scales the other deck's getPosition by the ratio of the two syncBpm values.
		deck.getPlayer().setPitch(speed);
		deck.setZoom(speed);

		// bpm1 and bpm2 hold 60000 divided by syncBpm.
		double bpm1 = 60. * 1000 / gridMatch1.syncBpm;
		double bpm2 = 60. * 1000 / gridMatch2.syncBpm;
		// Phase of this deck's first beat, minus the other deck's phase scaled by bpm1/bpm2.
		long offset = Math.round(gridMatch1.firstBeat - firstBeat0 - ((gridMatch2.firstBeat - firstBeat1) * bpm1) / bpm2);
		// Wraps the offset to within half of bpm1 around zero. With bpm1 at 500, 700 becomes 200
		// and -400 becomes 100.
		offset = Math.round(((offset + (bpm1 * 1.5)) % bpm1) - (bpm1 * 0.5));
		// adjust phase offset
		if (Math.abs(offset) > 1) {
			// Shifts of 1 ms or less are skipped.
			deck.getPlayer().seek(deck.getPlayer().getPosition() + offset);
		}
	}

	/**
	 * Loop the beat range at the current position, or disable looping.
	 *
	 * @param deckNumber deck player to manipulate
	 * @param on enable or disable looping
	 */
	@Deprecated
	private void setLoopDeck(final int deckNumber, final boolean on, final double beatScopeMs) {
		BeatGridOverlay deck = decks.getWaveform(deckNumber);

		AbstractPlayer deckPlayer = deck.getPlayer();
		long[] beatRange = null;

		// autoloop
		if (on && (beatRange = deck.getNextBeatRange(beatScopeMs)) != null && beatRange.length > 1 && beatRange[1] > 0) {
			// Reached only when the next beat range has a positive end.
			long startPos = deckPlayer.getStartPos();
			long endPos = deckPlayer.getEndPos();
			long beatRangeLength = beatRange[1] - beatRange[0];
			// If an existing loop cannot hold the range, or the start time is too close to the
			// loop start, the range at the loop start is used instead.
			if (startPos > 0 && endPos > startPos &&
					(beatRangeLength > endPos - startPos || deckPlayer.getPosition() < startPos + beatRangeLength)) {
				// loop range and loop position do not match, take the beat range at the loop start
				beatRange = deck.getBeatRangeAt(startPos, beatScopeMs);
			}
		}

		// Checked again because the range from getBeatRangeAt may also be null or short.
		if (on && beatRange != null && beatRange.length >= 2 && beatRange[1] > 0) {
			deckPlayer.setLoopStart(beatRange[0]);
			deckPlayer.setLoopOut(beatRange[1]);

			// change state and update attributes
			deckPlayer.setLooping(on, false);
			deck.setLoop(beatRange[0], beatRange[1]);
		} else {
			// toggle off, reset values
			deckPlayer.setLooping(on, false);
			// Reached when looping is off or no usable range was found. The loop bounds become -1.
			deckPlayer.setLoopStart(0);
			deckPlayer.setLoopOut(0);
			deck.setLoop(-1, -1);
		}
	}

	/**
	 * Set the loop start at the next beat, or at the deck player start time if no beat range is found.
	 *
	 * @param playerNumber deck player to manipulate
	 * @param on set loop point, or disable looping
	 */
	@Deprecated
	private void setDeckStart(int playerNumber, boolean on) {
		BeatGridOverlay deck = decks.getWaveform(playerNumber);
		AbstractPlayer player = deck.getPlayer();
		if (!on) {
			player.setLooping(on, false);
			player.setLoopStart(0);
			deck.setLoop(-1, -1);
			return;
		}
		long[] loop = null;

		// Beat ranges are only looked up while the player is enabled; otherwise the start time is
		// used.
		if (player.isEnabled()) loop = deck.getNextBeatRange(0);

		long startPos;
		if (loop != null) startPos = loop[0];
		else startPos = player.getPosition();
		player.setLoopStart(startPos);

		player.setLooping(on, false);
        deck.setLoop(startPos, player.getEndPos());
	}


	/**
	 * Set the loop end at the next beat, or at the deck player start time if no beat range is found.
	 *
	 * @param playerNumber deck player to manipulate
	 * @param on set loop end point, or disable looping
	 */
	@Deprecated
	private void setDeckEnd(int playerNumber, boolean on) {
		BeatGridOverlay deck = decks.getWaveform(playerNumber);
		AbstractPlayer player = deck.getPlayer();
		if (!on) {
			player.setLooping(on, false);
			player.setLoopOut(0);
			deck.setLoop(-1, -1);
			return;
		}
		long[] loop = null;
		if (player.isEnabled()) loop = deck.getNextBeatRange(0);

		long endPos;
		// The end is set to the start of the next beat range.
		if (loop != null) endPos = loop[0];
		else endPos = player.getPosition();

		player.setLoopOut(endPos);

		player.setLooping(on, false);
        deck.setLoop(player.getStartPos(), endPos);
	}


	/** The waveforms of both decks with their overlays (same as {@link #decks}). */
	public final WaveformPanel2 getOverlays() {
		return decks;
	}

	/** Same as {@link #getOverlays()}. */
	public final WaveformPanel2 getOverlayManager() {
		return decks;
	}

	/** Same as {@link #getOverlays()}. */
	public final WaveformPanel2 getOverlayStack() {
		return decks;
	}

	/** The waveforms of both decks (same as {@link #decks}). */
	public final WaveformPanel2 getPlayerViews() {
		return decks;
	}
}
