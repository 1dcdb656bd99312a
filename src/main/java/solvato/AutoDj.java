/*
 * Runs an automatic two-deck mix as a singleton. Player events arrive through the CommandBus in
 * playerStateChanged, and the class then picks which deck plays now and which next, starts
 * playback and asks the crossfader section to fade. Each fade carries a DeckAction whose fade
 * callbacks continue the chain: FadeEndTask leads to LoadNextSongRunnable, while the other tasks
 * clear the JustStart preference or switch AutoDj off. The helper classes read or write
 * currentPlayer, transitionActive, syncButton, fadeTimer and preferences directly. Events are
 * handled only after a start path (startAutoDj or startSession) has set STATE_ACTIVE while automix
 * is selected in the mixer. Running out of tracks only sets stopRequested, and the actual shutdown
 * waits for a later player event.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.Timer;

/**
 * Automatischer DJ. Laedt und mixt automatisch nacheinander Tracks.
 */
public final class AutoDj implements ConnectionHandler
{
	/**
	 * Values stored in state. isActive needs STATE_ACTIVE, and the fade task classes pass the
	 * literal 0, which equals STATE_OFF, to setState.
	 */
	private static int STATE_STARTING= 1;
	private static int STATE_ACTIVE = 2;
	private static int STATE_OFF = 0; 
	/**
	 * Created lazily by the synchronized getInstance, so all callers share one AutoDj.
	 */
	private static AutoDj instance; 

	/**
	 * Deck being faded out. fadeToNextSong dereferences it and CurrentPlayerStopTask stops it when
	 * a fade ends, so it must be assigned (for example by assignPlayers) before those run.
	 */
	public Deck currentPlayer = null;
	/**
	 * Deck to fade in. A null value makes fadeToNextSong request a stop instead of fading, and
	 * getNextPlayer fills it lazily from the waitlist's secondDeck.
	 */
	public Deck nextPlayer = null;

	// Preferences
	public SystemPreferences preferences;
	/**
	 * Snapshot of whether the crossfader section is fading; it is refreshed on events with id 10
	 * and in assignPlayers.
	 */
	private boolean playOrderEnabled = false;
	/**
	 * DeckAction most recently handed to the crossfader section; its onFadeFinished continues the
	 * mix once that fade completes.
	 */
	public DeckAction pendingTask;
	/**
	 * When true, NextSongTask skips removing the played track; setting it through
	 * setTransitionActive also changes both decks' listener types.
	 */
	boolean transitionActive = false;
	private boolean pendingStart;
	/**
	 * Direction taken from the fade animator on events with id 10; assignPlayers reads it to
	 * decide which deck is current.
	 */
	private Direction fadeDirection;
	private boolean suspended;

	/**
	 * Repeating 100 ms Swing timer created by startFade; FadeTimerListener stops it once its deck
	 * is no longer active.
	 */
	Timer fadeTimer;

	/**
	 * Holds one of the STATE_ constants. Writes through setState also refresh the sync controller;
	 * the direct write in startSession does not.
	 */
	private int state = STATE_OFF;
	private boolean running;
	private Runnable finishCallback;

	/**
	 * Set when no next track or deck exists. The next event with id 10 then calls resetAfterStop,
	 * which clears it, stops the event's deck and disables automix.
	 */
	public boolean stopRequested = false;
	/**
	 * Mode button that was selected before startNextFile or startNextTrack switched to mode X;
	 * LoadNextSongRunnable reselects it and clears this field.
	 */
	AbstractButton syncButton; 
	public  Logger logger = Logger.getLogger(getClass().getName()); 

	/*====================================================================================================================*/

	public static synchronized AutoDj getInstance() {
		// The synchronized method makes racing first calls still create only one instance.
		if (instance == null)
			instance = new AutoDj();
		return instance; 
	}

	/*====================================================================================================================*/

	private AutoDj() {
		// Preferences are queried on every decision rather than copied, so a changed setting takes
		// effect at the next event.
		this.preferences = SystemPreferences.getInstance(); 
		
		try {
			// Registers for player events so that playerStateChanged receives them. A
			// ListenerException is only printed, and the instance then exists but gets no events.
			CommandBus.getInstance().addListener(this, 2);
		} catch (ListenerException e) {
			e.printStackTrace();
		}
	}

	/*====================================================================================================================*/

	public final Deck getCurrentPlayer() {
		// Ignores the currentPlayer field and asks the registry for its least-loaded deck on every
		// call.
		return AppRegistry.getInstance().getLeastLoadedPlayer();
	}

	/*====================================================================================================================*/

	private void setCurrentPlayer(Deck currentPlayer) {
		this.currentPlayer = currentPlayer;
	}

	/*====================================================================================================================*/

	public final Deck getNextPlayer() {
		// A null field is filled from the waitlist's secondDeck and cached, so later waitlist
		// changes are not seen until the field is reassigned.
		if (nextPlayer == null)
			nextPlayer = WaitList.getInstance().secondDeck;
		return nextPlayer;
	}

	/*====================================================================================================================*/

	private void setNextPlayer(Deck nextPlayer) {
		this.nextPlayer = nextPlayer;
	}

	/*====================================================================================================================*/

	private int getState() {
		return state;
	}

	/*====================================================================================================================*/

	/**
	 * @param state
	 */
	public final void setState(int state) {
		// Every state change made here is followed by refreshSync on the SyncController.
		this.state = state;
		SyncController.getInstance().refreshSync();
	}

	/*====================================================================================================================*
	 * Diese Methode kriegt alle Events von den SoundPlayern.                                                             *
	 *====================================================================================================================*/

	@Override
	public final void playerStateChanged(PlayerStateEvent event) {
		// Events are dropped unless automix is selected and state is STATE_ACTIVE; STATE_STARTING
		// also drops them.
		if(! isActive())
			return;

		switch (event.eventId) {
		case 10: 
			// Records whether a fade is running and, if so, the animator's direction, which
			// assignPlayers later uses.
			playOrderEnabled = AppContext2.getInstance().getCrossfaderSection().isFading(); 
			if (playOrderEnabled) {
				CrossfadeTransition crossfadeAnimator = AppContext2.getInstance().getCrossfaderSection().getFadeAnimator(); 
				fadeDirection = crossfadeAnimator.direction;
				if ((crossfadeAnimator.direction == Direction.FORWARD
						&& event.player == AppRegistry.getInstance().getPlayer2())) {
					// Der wird uns jetzt gleich uebergeblendet:
				} else if (crossfadeAnimator.direction == Direction.BACKWARD
						&& event.player == AppRegistry.getInstance().getPlayer1()) {
					// Der wird uns jetzt gleich uebergeblendet:
				}
			}
			// A pending stop request is carried out only in this branch.
			if (stopRequested) {
				resetAfterStop(event);
			}
			break;

		case 20:
		case 21:
			// Only the least-loaded deck's event triggers startNextFile, so the same event from
			// the other deck does not start a second transition.
			if(AppRegistry.getInstance().getLeastLoadedPlayer().equals(event.player))
				startNextFile();
			break;

		case 28: 
			break;

		case 0:
		case 31: 
			// In sync mode an inactive deck reporting these ids gets sync enabled; events without
			// a player are skipped by the null check.
			if (preferences.mixer_isSyncMode()) {
				if (event.player != null && !event.player.isActive()) {
					event.player.enableSync(true);
				}
			}
			break;

		case 7: 
		case 8: 
			// The event data must be a Boolean, because a null would throw on unboxing. On false
			// the log reports a manual crossfader change, and stop(true) ends AutoDj without a
			// crossfader fade.
			Boolean stopped = (Boolean)event.data;
			if (!stopped) {
				logger.info("User changed crossfader...stop AutoDJ.");
				stop(true);
			}

			break;
		}
	}

	/*====================================================================================================================*/

	private void assignPlayers() {
		// While fading, FORWARD makes player 2 current and player 1 next, and BACKWARD the
		// reverse; any other direction leaves both fields unchanged. When not fading, the
		// least-loaded deck is current and the waitlist's secondDeck is next.
		playOrderEnabled = AppContext2.getInstance().getCrossfaderSection().isFading(); 
		if (playOrderEnabled) {
			if (fadeDirection == Direction.FORWARD) {
				currentPlayer = AppRegistry.getInstance().getPlayer2();
				nextPlayer = AppRegistry.getInstance().getPlayer1();
			} else if (fadeDirection == Direction.BACKWARD) {
				currentPlayer = AppRegistry.getInstance().getPlayer1();
				nextPlayer = AppRegistry.getInstance().getPlayer2();
			} 
		} else {
			currentPlayer = AppRegistry.getInstance().getLeastLoadedPlayer();
			nextPlayer = WaitList.getInstance().secondDeck;
		}
	}

	/*====================================================================================================================*/

	static Deck getActivePlayer() {
		// Static counterpart of getCurrentPlayer, also delegating to the registry's least-loaded
		// deck.
		return AppRegistry.getInstance().getLeastLoadedPlayer(); 
	}

	/*====================================================================================================================*/

	/**
	 * @param player
	 * @param zu
	 * @param immediate wird nicht ausgewertet
	 */
	static public void scheduleTask(Deck player, DeckAction zu, boolean immediate) {
		// Hands zu to the crossfader section as the task of a fade toward player. The first
		// argument is false here, while the other fades in this class pass true.
		AppContext2.getInstance().getCrossfaderSection().fadeWithSetting(false, player, zu);
	}

	/*====================================================================================================================*/

	/**
	 * 
	 * Diese Methode schaltet den Automix aus, nachdem einer der beiden Player angehalten hat.
	 * 
	 * (nicht von aussen aufrufen)
	 */
	private void resetAfterStop(PlayerStateEvent event) {
		// Clears the flag first so that a later event does not repeat the reset. The event's deck,
		// if any, is stopped and reset before automix is disabled.
		stopRequested = false;
		Deck deck = event.player;
		if (deck != null) {
			deck.stopPlayback(true);
			deck.reset();
		}
		TransportControl.getMixerInstance().disableAutomix(false); 
	}

	/*====================================================================================================================*/

	/**
	 * Diese Methode schaltet den Automix aus.
	 * 
	 * (nicht von aussen aufrufen, wenn nicht gleichzeitig ein Transport-Stopp rausgeht...)
	 * 
	 * @param moveFaderInstantly
	 */
	public final void stop(boolean moveFaderInstantly) {
		// With the move-crossfader preference on and no instant move, the fader fades back and
		// CrossfaderStopOnMixStop switches off again at the end. With the preference on and an
		// instant move, the fader snaps to its target, and with the preference off it stays where
		// it is. In every branch automix is deselected quietly and state becomes STATE_OFF at
		// once.
		if (preferences.mixer_isMoveCrossfaderOnAutoMixStartStop() && !moveFaderInstantly) {
			pendingTask = new CrossfaderStopOnMixStop(this);
			AppContext2.getInstance().getCrossfaderSection().startFade(false, pendingTask);
		} else {
			if (preferences.mixer_isMoveCrossfaderOnAutoMixStartStop()) {
				AppContext2.getInstance().getCrossfaderSection().getCrossfader().snapToTarget();
			}
		}

		TransportControl.getMixerInstance().setAutomixQuietly(false, true); 
		setState(STATE_OFF);
	}

	/*====================================================================================================================*/

	/**
	 * @param currentPlayer
	 */
	private void startFade(Deck currentPlayer) {
		// JustStart is cleared first. With the move-crossfader preference on, a fade carrying
		// CrossfaderStopOnStart switches AutoDj off when it ends. Otherwise a 100 ms timer polls
		// currentPlayer through FadeTimerListener, and a null deck disables automix immediately.
		preferences.setAUTO_DJ_JustStart(false);

		if (preferences.mixer_isMoveCrossfaderOnAutoMixStartStop()) {
			pendingTask = new CrossfaderStopOnStart(this);
			AppContext2.getInstance().getCrossfaderSection().startFade(false, pendingTask);

		} else {
			if(currentPlayer != null) {
				fadeTimer = new Timer(100, new FadeTimerListener(this, currentPlayer));
				fadeTimer.setRepeats(true);
				fadeTimer.start(); 
			} else {
				TransportControl.getMixerInstance().disableAutomix(false); 
				setState(STATE_OFF);
			}
		}
	}

	/*====================================================================================================================*/

	/**
	 * 
	 * Diese Methode lässt den naechsten Player hochfahren und tut alles, 
	 * was vor dem Hochfahren des next Players zu erledigen ist.
	 */
	private void prepareNextPlayer() {
		// nextPlayer must be non-null. pendingTask is replaced even when no track is loaded, but a
		// fade starts only with a loaded track, and CurrentPlayerStopTask then stops currentPlayer
		// when that fade ends.
		pendingTask = new CurrentPlayerStopTask(this);
		if (nextPlayer.getTrack() != null) {
			nextPlayer.startPlayback(true); 
			if (preferences.mixer_isSyncMode()) {
				nextPlayer.enableSync(true); 
			}
			AppContext2.getInstance().getCrossfaderSection().fadeWithSetting(true, getNextPlayer(), pendingTask);
		}
	}

	/*====================================================================================================================*/

	/**
	 * Startet den automatischen DJ. 
	 * 
	 */
	public final void startAutoDj() {
		Deck startingPlayer = null;
		// In DJ play-order mode the registry skips to the next entry before a deck is chosen.
		if (preferences.isPlayOrder_DJ_Mode()) {
			AppRegistry.getInstance().skipToNext();
		}

		// If exactly one deck is active, it starts. If both are active, waitlist mode with a
		// centered fader takes the waitlist table's next deck; every other case takes the
		// least-loaded deck. If neither is active, the deck holding waitlist track 0 starts, or
		// player 1 when the waitlist is empty.
		if (AppRegistry.getInstance().getPlayer1().isActive()
				&& !AppRegistry.getInstance().getPlayer2().isActive()) {
			startingPlayer = AppRegistry.getInstance().getPlayer1();
		} else if (!AppRegistry.getInstance().getPlayer1().isActive()
				&& AppRegistry.getInstance().getPlayer2().isActive()) {
			startingPlayer = AppRegistry.getInstance().getPlayer2();
		} else if (AppRegistry.getInstance().getPlayer1().isActive()
				&& AppRegistry.getInstance().getPlayer2().isActive()) {
			if (preferences.isWaitlistMode()) {
				if (AppContext2.getInstance().getCrossfaderSection().getCrossfader().isCentered()) {
					startingPlayer = Application2.getInstance().waitlistPanel.getPlaylistPanel().getTable().getNextPlayer();
				} else {
					startingPlayer = AppRegistry.getInstance().getLeastLoadedPlayer();
				}
			} else {
				startingPlayer = AppRegistry.getInstance().getLeastLoadedPlayer();
			}
		} else {
			Track nextFile = WaitList.getInstance().getTrackAt(0);
			if (nextFile != null) {
				startingPlayer = AppRegistry.getInstance().getPlayerFor(nextFile);
			} else {
				startingPlayer = AppRegistry.getInstance().getPlayer1();
			}
		}

		// Reached only when the table or getPlayerFor returned null; AutoDj then stays in its
		// current state.
		if (startingPlayer == null) {
			logger.warning("ADJ: no first Soundplayer! ");
			return;
		}

		logger.info("ADJ: calcFirstSoundPlayerPanel:" +  startingPlayer.getIndex());

		JustStartResetTask resetTask = new JustStartResetTask(this);  

		// An idle deck is started. With the move-crossfader preference, the fader fades to it and
		// JustStartResetTask clears JustStart afterwards; otherwise JustStart is cleared right
		// away.
		if (!startingPlayer.isActive()) {
			startingPlayer.startPlayback(true); 
		}
		if (preferences.mixer_isMoveCrossfaderOnAutoMixStartStop()) {
			AppContext2.getInstance().getCrossfaderSection().fadeWithSetting(true, startingPlayer, resetTask);
		} else {
			// Sonst gehts hier einfach los:
			preferences.setAUTO_DJ_JustStart(false);
		}
		// AutoDj becomes active only after playback and the fade have been started.
		setState(STATE_ACTIVE);
	}

	/*====================================================================================================================*/

	private static WaitListTable getWaitListTable() {
		return Application2.getInstance().waitlistPanel.getPlaylistPanel().getTable();
	}

	/*====================================================================================================================*/

	private Deck getFirstPlayer() {
		// Uses the same deck choice as startAutoDj, without the play-order skip, and returns the
		// deck instead of starting it.
		if (AppRegistry.getInstance().getPlayer1().isActive()
				&& !AppRegistry.getInstance().getPlayer2().isActive()) {
			return AppRegistry.getInstance().getPlayer1();
		} else if (!AppRegistry.getInstance().getPlayer1().isActive()
				&& AppRegistry.getInstance().getPlayer2().isActive()) {
			return AppRegistry.getInstance().getPlayer2();
		} 

		if (AppRegistry.getInstance().getPlayer1().isActive()
				&& AppRegistry.getInstance().getPlayer2().isActive()) {
			if (preferences.isWaitlistMode()) {
				if (AppContext2.getInstance().getCrossfaderSection().getCrossfader().isCentered()) {
					return Application2.getInstance().waitlistPanel.getPlaylistPanel().getTable().getNextPlayer();
				} else {
					return AppRegistry.getInstance().getLeastLoadedPlayer();
				}
			} else {
				return AppRegistry.getInstance().getLeastLoadedPlayer();
			}
		}

		Track nextFile = WaitList.getInstance().getTrackAt(0);
		if (nextFile != null) {
			return AppRegistry.getInstance().getPlayerFor(nextFile);
		} else {
			return AppRegistry.getInstance().getPlayer1();
		}
	}

	/*====================================================================================================================*/

	/** Fades to the next song with no follow-up tasks (the tray menu's "next track"). */
	public final boolean startAndFadeToNextSong() {
		return fadeToNextSong();
	}

	/**
	 * @param runnables
	 * @return
	 */
	public final boolean fadeToNextSong(Runnable... runnables) {
		// Returns true only when a fade toward nextPlayer was started. transitionActive is cleared
		// and pending crossfader fades are cancelled first, so NextSongTask belongs to the only
		// running fade.
		logger.info(("startAndFadeToNextSong"));
		boolean fadeStarted = false;
		setTransitionActive(false);
		// currentPlayer must be set before this call; the ChangePlayerListenerType with 2 and true
		// is applied to it in every case.
		currentPlayer.applyListenerTypes(new ChangePlayerListenerType[]{new ChangePlayerListenerType(2, true)});
		pendingTask = new NextSongTask(this);

		AppContext2.getInstance().getCrossfaderSection().cancelFades();

		// Without a next deck, stopRequested lets a later event with id 10 shut AutoDj down, and
		// false is returned.
		if (nextPlayer == null) {
			logger.info("AutoDJ beenden, keine Songs mehr da");

			stopRequested = true;
		} else {
			logger.info(("nextSoundPlayer.getLoadedSoundFile() = " + nextPlayer.getTrack()));
			// A next deck without a loaded track is only logged; no fade starts and false is
			// returned.
			if (nextPlayer.getTrack() != null) {
				// hier muss ich den nächsten sauber hochfahren
				nextPlayer.startPlayback(true);
				if (preferences.mixer_isSyncMode()) {
					nextPlayer.enableSync(true);
				}
				AppContext2.getInstance().getCrossfaderSection().fadeWithSetting(true, getNextPlayer(), pendingTask);

				fadeStarted = true;
			} else {
				logger.info(("ADJ: Titel war nicht geladen!"));
			}
		}

		// The caller's runnables run in every case, even when no fade started, and null entries
		// are skipped.
		for(Runnable runnable : runnables)
			if(runnable != null)
				runnable.run();
		return fadeStarted;
	}

	/*====================================================================================================================*/

	/**
	 * @param transitionActive the transitionActive to set
	 */
	public final void setTransitionActive(boolean transitionActive) {
		// true applies listener type 2 with false to both decks. false changes no listeners;
		// fadeToNextSong re-enables type 2 on currentPlayer itself.
		if (transitionActive) {
			AppRegistry.getInstance().getPlayer1().applyListenerTypes(new ChangePlayerListenerType[]{
					new ChangePlayerListenerType(2, false)});
			AppRegistry.getInstance().getPlayer2().applyListenerTypes(new ChangePlayerListenerType[]{
					new ChangePlayerListenerType(2, false)});
		}
		this.transitionActive = transitionActive;
	}

	/*====================================================================================================================*/

	/**
	 * 
	 * Gibt zurueck, ob gerade der automatische DJ laeuft.
	 */
	public final boolean isActive() {
		// Both conditions are required: automix selected in the mixer and state equal to
		// STATE_ACTIVE.
		return TransportControl.getMixerInstance().isAutomixSelected() && state == STATE_ACTIVE;
	}

	/** Same as {@link #isActive()}. */
	public final boolean isEnabled() {
		return isActive();
	}

	/*====================================================================================================================*/

	public final void startNextFile()  {
		// Waitlist index 1 is the track after the current one. If it is missing, the stop is
		// deferred through stopRequested.
		Track nextFile = WaitList.getInstance().getTrackAt(1);
		logger.info("ADJ: start next file: " + nextFile);

		if(nextFile == null) {
			stopRequested = true;
			return;
		}

		// The least-loaded deck fades out and the other deck fades in; FadeEndTask keeps the
		// outgoing deck so it can be stopped and reloaded after the fade.
		Deck current = AppRegistry.getInstance().getLeastLoadedPlayer();
		logger.info("ADJ: current SP: "+current.getIndex());
		Deck next = AppRegistry.getInstance().getOtherPlayer(current);
		logger.info("ADJ: start next SP: "+next.getIndex());

		if (!next.isActive()) {
			next.startPlayback(true); 
		}

		// If sync mode is on but enableSync fails and the fade is longer than 1000 ms, the
		// selected mode button is saved (only when none is saved yet) and mode X is selected. For
		// example, a 3000 ms fade with failed sync switches to mode X, while an 800 ms fade keeps
		// the mode. LoadNextSongRunnable restores the saved button.
		if (preferences.mixer_isSyncMode() && !(next.enableSync(true))) {
			if (preferences.getFadingDurationAsMS() > 1000) {
				if (syncButton == null) {
					syncButton = TransportControl.getMixerInstance().getSelectedModeButton(); 
				}
				TransportControl.getMixerInstance().getModeXButton().setSelected(true);
			} 
		}

		FadeEndTask fadeTask = new FadeEndTask(this, current);
		AppContext2.getInstance().getCrossfaderSection().fadeWithSetting(true, next, fadeTask);
	}

	/*====================================================================================================================*/

	private void startNextTrack(Track nextFile)  {
		// Same sequence as startNextFile, but the caller supplies the track, which is only checked
		// for null.
		if(nextFile == null) {
			stopRequested = true;
			return;
		}

		Deck current = AppRegistry.getInstance().getLeastLoadedPlayer();
		logger.info("ADJ: current SP: "+current.getIndex());
		Deck next = AppRegistry.getInstance().getOtherPlayer(current);
		logger.info("ADJ: start next SP: "+next.getIndex());

		if (!next.isActive()) {
			next.startPlayback(true); 
		}

		if (preferences.mixer_isSyncMode() && !next.enableSync(true)) {
			if (preferences.getFadingDurationAsMS() > 1000) {
				if (syncButton == null) {
					syncButton = TransportControl.getMixerInstance().getSelectedModeButton(); 
				}
				TransportControl.getMixerInstance().getModeXButton().setSelected(true);
			}
		}

		// fade to next file
		FadeEndTask fadeEnd = new FadeEndTask(this, current);
		AppContext2.getInstance().getCrossfaderSection().fadeWithSetting(true, next, fadeEnd);
	}
	
	public static Track getNextTrack() {
		// Waitlist position 1, the same entry that startNextFile checks.
		return WaitList.getInstance().getTrackAt(1);
	}
	

	/*====================================================================================================================*/

	private void startSession() {
		// STATE_STARTING is written directly, without refreshSync, and setState(STATE_ACTIVE)
		// follows once prepareNextSong returns. Both branches of the free-player check end in
		// prepareNextSong.
		state = STATE_STARTING;

		ArrayList freePlayers = AppRegistry.getInstance().getFreePlayers(); 

		if (freePlayers != null && freePlayers.size() > 0) {
			for (Object obj : freePlayers) {
				if (preferences.isWaitlistMode()) { 
				}
			}
			prepareNextSong();
		} else {
			prepareNextSong();
		}

		setState(STATE_ACTIVE);
	}

	/*====================================================================================================================*/

	void prepareNextSong() {
		// JustStart stays true until CrossfadeStartResetTask clears it after the start fade, or
		// until the no-fader branch below clears it.
		preferences.setAUTO_DJ_JustStart(true);

		Deck currentPlayer = null;

		WaitListTable metersPanel = Application2.getInstance().waitlistPanel.getPlaylistPanel().getTable();

		Deck player1 = AppRegistry.getInstance().getPlayer1();
		Deck player2 = AppRegistry.getInstance().getPlayer2();

		// The choice of current deck depends on how many tracks are playing: none, one, or more.
		ArrayList daisyFiles = AppRegistry.getInstance().getPlayingTracks();
		if (daisyFiles.size() == 0 ) {
			// nichts geladen
			if (preferences.isWaitlistMode()) {
				// The deck whose track sits in the higher table row wins; rows 3 and 1, for
				// example, make player 2 current. Equal rows, or a winning row of -1, fall back to
				// player 1 if it has a track, else player 2.
				int player1Pos = metersPanel.rowOfTrack(player1.getTrack());
				int player2Pos = metersPanel.rowOfTrack(player2.getTrack());

				if (player1Pos < player2Pos && player1Pos != -1) {
					currentPlayer = player1;
				} else if (player2Pos < player1Pos && player2Pos != -1) {
					currentPlayer = player2;
				} else {
					if (player1.getTrack() != null) {
						currentPlayer = player1;
					} else if (player2.getTrack() != null) {
						currentPlayer = player2;
					}
				}
			} else { 
				if ((player1.getTrack() != null)) {
					currentPlayer = player1;
				} else if ((player2.getTrack() != null)) {
					currentPlayer = player2;
				}
			}
		} else if (daisyFiles.size() == 1) {
			// With one playing track, its deck is current. In waitlist plus DJ play-order mode
			// that track is moved to row 0 unless it is already there.
			currentPlayer = AppRegistry.getInstance().getPlayerFor((Track) daisyFiles.get(0));
			if (preferences.isWaitlistMode() && preferences.isPlayOrder_DJ_Mode()) {
				int playerPos = metersPanel.rowOfTrack(currentPlayer.getTrack());
				if (playerPos == 0) {
					// alles korrekt
				} else {
					metersPanel.moveTrackTo(currentPlayer.getTrack(), 0);
				}
			}
		} else {
			WaitList waitList = WaitList.getInstance();
			// The fader position sets the deck order: below 100 or exactly 100 puts player 1
			// first, and above 100 puts player 2 first. Without a crossfader section the value
			// stays 0, so player 1 is first.
			double crossfaderValue = 0;

			CrossfaderPanel crossfaderSection = AppContext2.getInstance().getCrossfaderSection();
			if (crossfaderSection != null) {
				crossfaderValue = crossfaderSection.getCrossfader().getPosition();
			}

			if (AppRegistry.getInstance().getPlayingTracks().size() == 1) {
				waitList.resetDecks();
			} else if (crossfaderValue < 100) {
				waitList.firstDeck = AppRegistry.getInstance().getPlayer1();
				AppRegistry.getInstance().getPlayer1().getTrack();
				waitList.secondDeck = AppRegistry.getInstance().getPlayer2();
				AppRegistry.getInstance().getPlayer2().getTrack();
			} else if (crossfaderValue > 100) {
				waitList.secondDeck = AppRegistry.getInstance().getPlayer1();
				AppRegistry.getInstance().getPlayer1().getTrack();
				waitList.firstDeck = AppRegistry.getInstance().getPlayer2();
				AppRegistry.getInstance().getPlayer2().getTrack();
			} else if (crossfaderValue == 100) {
				waitList.firstDeck = AppRegistry.getInstance().getPlayer1();
				AppRegistry.getInstance().getPlayer1().getTrack();
				waitList.secondDeck = AppRegistry.getInstance().getPlayer2();
				AppRegistry.getInstance().getPlayer2().getTrack();
			}

			// The first deck is current if it holds a track; otherwise the second deck is current,
			// without the row-0 move.
			if (WaitList.getInstance().firstDeck.getTrack() != null) {
				currentPlayer = WaitList.getInstance().firstDeck;
				if (preferences.isWaitlistMode() && preferences.isPlayOrder_DJ_Mode()) {
					int playerPos = metersPanel.rowOfTrack(currentPlayer.getTrack());
					if (playerPos == 0) {
						// alles korrekt
					} else {
						metersPanel.moveTrackTo(currentPlayer.getTrack(), 0);
					}
				}
			} else {
				currentPlayer = WaitList.getInstance().secondDeck;
			}
		}

		// In DJ play-order mode, waitlist mode reorders the table around the current deck;
		// otherwise both decks' playlists reset their play order.
		if (preferences.isPlayOrder_DJ_Mode()) {
			if (preferences.isWaitlistMode()) {
				metersPanel.reorderPlayerTracks(currentPlayer);
			} else {
				player1.getPlaylistView().getPlaylist().resetPlayOrder();
				player2.getPlaylistView().getPlaylist().resetPlayOrder(); 
			}
		}

		// Nothing is started without a current deck, and playback starts only when no track is
		// playing yet.
		if (currentPlayer != null) {
			//hier wird der Task definiert, der nach dem crossfade ausgeführt wird
			CrossfadeStartResetTask crossfadeStartResetTask = new CrossfadeStartResetTask(this);
			if(AppRegistry.getInstance().getPlayingTracks().size() == 0)
				currentPlayer.startPlayback(true); 
			if (preferences.mixer_isMoveCrossfaderOnAutoMixStartStop()) {
				 //der crossfader wird zum aktuellen Player geschoben
				AppContext2.getInstance().getCrossfaderSection().fadeWithSetting(true, currentPlayer, crossfadeStartResetTask);
			} else {
				// Sonst gehts hier einfach los:
				preferences.setAUTO_DJ_JustStart(false);
			}
		}

		// The waitlist's deck pair is rewritten at the end in every case, with the current deck
		// first.
		WaitList waitList = WaitList.getInstance();
		waitList.firstDeck = currentPlayer;
		waitList.secondDeck = AppRegistry.getInstance().getOtherPlayer(currentPlayer);
	}

	public final void handlePlayerChange(Deck preSelectedPlayer) {
		// The preselected deck is not read; any player change calls stop(false), which fades the
		// crossfader back when the move preference is on.
		stop(false);
	}
}
