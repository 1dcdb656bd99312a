package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;

/**
 * Deck controller that maps console MIDI actions to the players, the mixer and the file browser.
 */
public final class DeckMidiReceiver extends AbstractDeckController  implements PreferenceChangeListener
{

    /** No action pending (see lastAction). */
    static final int ACTION_NONE = 0;
    /** The action a button started that a following jog stroke ends; ACTION_NONE when none. */
    int lastAction = ACTION_NONE;

	private double[] values;

	/**
	 * Constructor.
	 *
	 * @param midiReceiver The midi receiver to use.
	 * @param midiChannel The midi channel (not used here).
	 */
	public DeckMidiReceiver(Receiver midiReceiver, int midiChannel)
	{
		// midiChannel is not used.
		super(midiReceiver);		
		setTimersSuspended(true);
		setTempoFactor(1.0);
		jogScale = 5.0;
		// 64 is the middle of the 7-bit MIDI data range 0..127. Relative controls send values
		// above it for one direction and below it for the other.
		midiCenterValue = 64;
		ledMaxValue = 127;
		tempoBaseBpm = 175.0;
		dragTimerDelay  = 150;
		jogStepsPerEvent = 2;
		useSmoothedScratch = true;
	}

	
	// Implementation.
	
	/** {@inheritDoc} */
	@Override
	protected final void bindActions()
	{
		// Runs first, so the bindings below are made after the inherited ones.
		super.bindActions();
		
		bindAction(MidiBrowserActions.ACTION_MIDI_SCROLL_FA, new NudgeHandler(this));
		bindAction(MidiBrowserActions.ACTION_MIDI_SCROLL_FA_TREE, new FaTreeScrollBinding(this));
		bindAction(MidiBrowserActions.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE, new ResetPlayerHandler(this));
		bindAction(MidiBrowserActions.ACTION_MIDI_LOAD_SELECTED_TRACK_FA, new LoadSelectedFileHandler2(this));
		bindAction(MidiBrowserActions.ACTION_MIDI_SCROLL_PLAYLIST, new JogScrollHandler2(this));
		bindAction(MidiBrowserActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER, new FocusAndLoadHandler(this));
		// bindMonitorOnOff binds this same action id to MonitorToggleBinding. Which handler ends
		// up bound depends on which call runs last.
		bindAction(ActionIds.ACTION_MIXER_MONITOR_ONOFF, new TrackSelectionToggleHandler(this));

		bindSyncBpm();
	}
	
	
	/** {@inheritDoc} */
	@Override
	protected final void bindPitchFader()
	{
		bindAction(ActionIds.ACTION_SP_PITCH_FADER, new PitchFaderBinding(this));
	}

	
	/** {@inheritDoc} */
	@Override
	protected final void bindEqKillActions()
	{
		bindAction(ActionIds.ACTION_MIXER_EQ_HIGH_KILL, new EqFirstToggleHandler(this));
		bindAction(ActionIds.ACTION_MIXER_EQ_MID_KILL, new EqSecondToggleHandler(this));
		bindAction(ActionIds.ACTION_MIXER_EQ_LOW_KILL, new EqThirdToggleHandler(this));
	}

	
	/** 
	 * Returns the track table of the player with the given index,
	 * or the waitlist table in waitlist mode.
	 * 
	 * @param index The player index.
	 */
	private static AbstractTrackTable getTrackTable(final int index)
	{
		// In waitlist mode every index gets the single waitlist table.
		if (SystemPreferences.getInstance().isWaitlistMode())
		{
			return PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable();
		}
		else
		{
			return DualSoundPlayer.getInstance().getPlayer(index).getPlaylistPanel().getTrackTable();
		}
	}
	
	
	/**
	 * Binds loading the selected file into the player.
	 */
	private void bindLoadIntoPlayer()
	{
		bindAction(MidiBrowserActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER, new FocusAndLoadHandler(this));		
	}
	
	
	/**
	 * Binds scrolling through the playlist.
	 */
	private void bindScrollPlaylist()
	{
		bindAction(MidiBrowserActions.ACTION_MIDI_SCROLL_PLAYLIST, new JogScrollHandler2(this));
	}

	
	private void bindLoadSelectedTrack()
	{
		bindAction(MidiBrowserActions.ACTION_MIDI_LOAD_SELECTED_TRACK_FA, new LoadSelectedFileHandler2(this));
	}
	
	private void bindExpandCollapseTree()
	{
		bindAction(MidiBrowserActions.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE, new ResetPlayerHandler(this));
	}
	
	
	private void bindScrollFa()
	{
		bindAction(MidiBrowserActions.ACTION_MIDI_SCROLL_FA, new NudgeHandler(this));
	}

	
	private void bindScrollFaTree()
	{
		bindAction(MidiBrowserActions.ACTION_MIDI_SCROLL_FA_TREE, new FaTreeScrollBinding(this));	
	}
	

	/** {@inheritDoc} */
	@Override
	protected final void bindMonitorOnOff()
	{
		bindAction(ActionIds.ACTION_MIXER_MONITOR_ONOFF, new MonitorToggleBinding(this));
	}
		
	
	/** {@inheritDoc} */
	@Override
	public final void bindSyncBpm()
	{
		bindAction(ActionIds.ACTION_SP_SYNC_BPM, new DeckClickBinding(this));
	}
	
	
	/**
	 * Returns the stroke's data2 relative to the center value 64.
	 */
	static int toCenteredOffset(MidiStroke stroke)
	{
		// For example, data2 70 gives 6, 60 gives -4 and 64 gives 0.
		return stroke.getData2() == 64 ? 0 : stroke.getData2() - 64;
	}

	
	/** {@inheritDoc} */
	@Override
	protected final void bindJogwheel()
	{
		bindAction(ActionIds.ACTION_SP_JOGWHEEL, new VinylModeStrokeHandler(this));
	}


	/** {@inheritDoc} */
	@Override
	protected final synchronized void bindJogwheelPitchBend()
	{
		bindAction(ActionIds.ACTION_SP_JOGWHEEL_PITCHBEND, new DeckTriggerHandler(this));
	}

	
	// Binders.
	
	/**
	 * Binds the monitor on/off action to the track selection toggle handler.
	 */
	private void bindMonitorToggle()
	{
		bindAction(ActionIds.ACTION_MIXER_MONITOR_ONOFF, new TrackSelectionToggleHandler(this));
	}

	/** The open/close group key (ResetPlayerHandler): opens or closes the selected group of the file tree. */
	final void resetPlayer() {
		expandOrCollapseTree();
	}

	/** The file tree scroll knob (FaTreeScrollBinding, target 1): moves the selection by the relative value. */
	final void setDeckValue(int target, int value) {
		moveBrowserSelection(target, value);
	}

	/** The file table scroll knob (NudgeHandler, target 2): moves the selection by the relative value. */
	final void lowLevelStrokeReplacement(int target, int value) {
		moveBrowserSelection(target, value);
	}

	/** Moves the selection of the file tree (target 1) or of the file table (other targets) one row per step. */
	private void moveBrowserSelection(int target, int value) {
		int steps = Math.abs(value);
		for (int i = 0; i < steps; i++) {
			if (target == 1) {
				FileArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
				if (value > 0) {
					tree.selectNextRow();
				} else {
					tree.selectPreviousRow();
				}
			} else {
				TrackTable table = FileArchivePanel.getInstance().getTableModel();
				if (value > 0) {
					table.selectNextRow();
				} else {
					table.selectPreviousRow();
				}
			}
		}
	}
}
