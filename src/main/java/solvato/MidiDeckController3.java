package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;
import javax.swing.ActionMap;

/**
 * This class implements the means for controlling the application with a MIDI controller with
 * jogwheel, pitchfader and navigation abilities.
 */
public final class MidiDeckController3 extends MidiReceiverBase implements PreferenceChangeListener
{
	/** Per deck: true while the deck's jog wheel is touched (the same map as deckFlags, see beginVinylJog). */
	final java.util.HashMap<Integer, Boolean> vinylModeByDeck = deckFlags;

	private boolean enabled;
	/**
	 * Package-visible so that PitchBendAction can count events on it. It is shared by all decks.
	 */
	int scratchCounter = 0;

	/**
	 * Constructor.
	 */
	public MidiDeckController3(Receiver service, int scratch_pause)
	{
		super(service);

		// Timers start suspended. JogWheelAction lifts the suspension only for the duration of a
		// bend or jog call.
		setTimersSuspended(true);
		setTempoFactor(1.0);
		scratchFactor = 5.0;
		// Button actions treat data2 >= 63 as pressed. Jog and scroll deltas, however, are
		// measured from 64.
		midiCenterValue = 63;
		ledMaxValue = 127;
		tempoBaseBpm = 340.0;
		dragTimerDelay = 500;
		jogStepsPerEvent = 2;
		useSmoothedScratch = false;

		initDragTimers();
	}

	/**
	 * The superclass actions are bound first. The EKS-specific file archive and playlist actions
	 * are added after them.
	 */
	@Override
	protected final void bindActions()
	{
		super.bindActions();

		// MIXER ACTIONS
		this.bindMixerActions();

		// MONITOR ACTIONS
		this.bindMonitorActions();

		// SYNCHRONIZE TEMPO
		this.bindSyncActions();

		// QUICKJUMP
		this.bindSearchActions();

		// EXCLUSIVE MIDI SCROLL FILE ARCHIVE ACTION
		registerAction(EksMidiActions.ACTION_MIDI_SCROLL_FA, new ScrollFaAction(this));

		// EXCLUSIVE MIDI SCROLL FA TREE ACTION
		registerAction(EksMidiActions.ACTION_MIDI_SCROLL_FA_TREE, new ScrollFaTreeAction(this));

		// EXCLUSIVE EXPAND AND COLLAPSE THE FA TREE
		registerAction(EksMidiActions.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE,
				new ExpandCollapseTreeAction(this));

		// LOAD SELECTED TRACK INTO PLAYER
		registerAction(EksMidiActions.ACTION_MIDI_LOAD_SELECTED_TRACK_FA,
				new LoadSelectedTrackAction(this));

		// EXCLUSIVE SCROLL PLAYLIST ACTION
		registerAction(EksMidiActions.ACTION_MIDI_SCROLL_PLAYLIST, new ScrollPlaylistAction(this));

		// EXCLUSIVE LOAD SELECTED ITEM INTO PLAYER
		registerAction(EksMidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER,
				new LoadIntoPlayerAction(this));

	}

	private static void reserved()
	{
	}

	/**
	 * CC 78 from the key map reaches PitchBendAction through this registration.
	 */
	@Override
	protected final synchronized void bindPitchBendAction()
	{
		registerAction(ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND, new PitchBendAction(this));
	}

	/**
	 * Returns the track table to work on: the waitlist table in waitlist mode, otherwise the
	 * playlist table of the given deck.
	 */
	protected static ResultHandler setJogState(int deck)
	{
		// In waitlist mode the deck number is ignored and the waitlist table is returned. Callers
		// treat null as nothing to act on.
		ResultHandler handler = null;
		if (SystemPreferences.getInstance().isWaitlistMode())
		{
			handler = Application2.getInstance().waitlistPanel.getPlaylistPanel().getTable();
		}
		else
		{
			handler = AppRegistry.getInstance().getPlayer(deck).getPlaylistView().getTrackTable();
		}

		return handler;
	}

	/**
	 * Method registerLoadIntoPlayer.
	 */
	private void registerLoadIntoPlayer()
	{
		// EXCLUSIVE LOAD SELECTED ITEM INTO PLAYER
		registerAction(EksMidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER,
				new LoadIntoPlayerAction(this));
	}

	/**
	 * Method registerScrollPlaylist.
	 */
	private void registerScrollPlaylist()
	{
		// EXCLUSIVE MIDI SCROLL PLAYLIST ACTION
		registerAction(EksMidiActions.ACTION_MIDI_SCROLL_PLAYLIST, new ScrollPlaylistAction(this));
	}

	/**
	 * Method registerLoadSelectedTrack.
	 */
	private void registerLoadSelectedTrack()
	{
		// EXCLUSIVE LOAD SELECTED TRACK INTO PLAYER
		registerAction(EksMidiActions.ACTION_MIDI_LOAD_SELECTED_TRACK_FA,
				new LoadSelectedTrackAction(this));
	}

	/**
	 * Method registerExpandCollapse.
	 */
	private void registerExpandCollapse()
	{
		// EXCLUSIVE EXPAND AND COLLAPSE THE FA TREE
		registerAction(EksMidiActions.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE,
				new ExpandCollapseTreeAction(this));

	}

	/**
	 * Method registerScrollFa.
	 */
	private void registerScrollFa()
	{
		// EXCLUSIVE MIDI SCROLL FILE ARCHIVE ACTION
		registerAction(EksMidiActions.ACTION_MIDI_SCROLL_FA, new ScrollFaAction(this));

	}

	/**
	 * Method registerScrollFaTree.
	 */
	private void registerScrollFaTree()
	{
		// EXCLUSIVE MIDI SCROLL FA TREE ACTION
		registerAction(EksMidiActions.ACTION_MIDI_SCROLL_FA_TREE, new ScrollFaTreeAction(this));
	}

	/**
	 * Returns the offset of the data value from the center value 64.
	 */
	protected static int getJogDelta(MidiStroke mididata)
	{
		// Relative encoder offset from 64. Examples: 70 gives +6, 58 gives -6, and 64 gives 0.
		int delta = 0;
		int data2 = mididata.getData2();

		if (data2 != 64)
		{
			delta = data2 - 64;
		}

		return delta;
	}

	/**
	 * JOGWHEEL
	 */
	@Override
	protected final void bindJogWheelAction()
	{
		registerAction(ActionNames.ACTION_SP_JOGWHEEL, new JogWheelAction(this));
	}

	@Override
	public final ActionMap getActionMap()
	{
		// Returns the field as is. Unlike EksOtusRawMapping, nothing is built lazily here.
		return actionMap;
	}

	/**
	 * Method preferenceChange.
	 * 
	 * @param preferenceChangeEvent PreferenceChangeEvent
	 * @see java.util.prefs.PreferenceChangeListener#preferenceChange(PreferenceChangeEvent) preferenceChange(PreferenceChangeEvent)
	 */
	@Override
	public final void preferenceChange(PreferenceChangeEvent preferenceChangeEvent)
	{
		String key = preferenceChangeEvent.getKey();

		key.equals("jw.pitchoffset");
	}

	/**
	 * Method registerVolume.
	 */
	private void registerVolume()
	{
		// VOLUME ACTION
		VolumeAction volumeAction = new VolumeAction(this);
		// The volume is applied later on the Swing thread (see VolumeAction).
		registerAction(ActionNames.ACTION_MIXER_VOLUME, volumeAction);
	}

}
