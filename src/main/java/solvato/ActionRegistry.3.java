/*
 * Builds the application's action objects and hands each one to putAction under an id taken from
 * the ActionType enum, grouped by area: mixer, file-archive table, focus, view, mode buttons,
 * sound-player pitch range, talk over, tappers, cue points, special effects, frame search,
 * playlist tables, the preview player and the archive tree. Most actions are built with this
 * registry and their own id, so each object holds a back-reference to the registry and the same id
 * it is stored under. PrefadeMixSliderAction and MasterFaderAction are the exceptions and receive
 * only the id. Alongside these, helpers reset a deck's cue point, deactivate the focused track
 * table, and expand, collapse or toggle the selected path of the group tree fetched from
 * AppContext.
 */
package solvato;
import com.solvato.midi.midi_learn.actions.slider_actions.PrefadeMixSliderAction;

import java.awt.Component;
import java.util.HashMap;
import javax.swing.tree.TreePath;

/*
 * Creates the action objects for the mixer, file archive, special effects,
 * cue points, preview player and mode buttons, and binds each one to its
 * action id.
 */
public final class ActionRegistry {
    /**
     * Static slot typed as this class, so one value is shared by every instance; nothing shown
     * assigns it.
     */
    private static ActionRegistry instance;
    /**
     * These eight maps are created with each instance and are raw HashMaps, so their keys and
     * values are typed as Object and any reader must cast what it gets back.
     */
    HashMap registeredActions = new HashMap<>();
    HashMap keyActions = new HashMap<>();
    HashMap keyReleaseActions = new HashMap<>();
    HashMap midiActions = new HashMap<>();
    HashMap midiReleaseActions = new HashMap<>();
    HashMap buttonActions = new HashMap<>();
    HashMap sliderActions = new HashMap<>();
    HashMap knobActions = new HashMap<>();
    /**
     * This map and the other HashMap fields below that have no initializer start out null, unlike
     * the eight maps above, and hold nothing until some code assigns them.
     */
    private HashMap keyStrokes;
    private HashMap actionKeyStrokes;
    private HashMap midiMessages;
    HashMap pressedStates;
    HashMap toggleStates;
    HashMap repeatStates;
    private HashMap actionGroups;
    /**
     * Static and not final, so this value of 3.0 is shared by all instances and any assignment to
     * it changes it for all of them.
     */
    static float repeatAcceleration = 3.0F;
    HashMap timers;
    private HashMap deckBindings;
    private HashMap listeners;
    /**
     * These three primitives start at 0, 0L and false through Java's default initialization.
     */
    int repeatCount;
    long lastEventTime;
    boolean repeating;
    /**
     * Static but not final, so this starting value of 500 can be changed at run time, while the
     * 150 below is a compile-time constant.
     */
    private static int repeatDelay = 500;
    private static final int REPEAT_INTERVAL = 150;
    /**
     * No initializer, so it is null until something assigns it.
     */
    ActionDispatcher dispatcher;

    /**
     * Registers the action for switching the mixer's fading modes, constructed with this registry
     * and its own id.
     */
    private void registerFadingModeAction() {
        putAction(
                ActionType.ACTION_MIXER_SWITCH_FADINGMODES.actionId,
                new SwitchFadingModesAction(this, ActionType.ACTION_MIXER_SWITCH_FADINGMODES.actionId));
    }

    /**
     * The prefade mix slider is constructed with its id only, with no reference to this registry,
     * which makes it one of only two actions in this class built that way.
     */
    private void registerPrefadeMixSliderAction() {
        putAction(
                ActionType.ACTION_MIXER_PLF_MIX_SLIDER.actionId,
                new PrefadeMixSliderAction(ActionType.ACTION_MIXER_PLF_MIX_SLIDER.actionId));
    }

    /**
     * Registers five file-archive table actions, one for each target list: the wishlist, the
     * waitlist, playlist 1, playlist 2 and the plain playlist. Each is built with this registry
     * and the same id it is registered under.
     */
    private void registerAddToListActions() {
        putAction(
                ActionType.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_WISHLIST_LAST.actionId,
                new AddSelectedTrackToWishlistAction(this, ActionType.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_WISHLIST_LAST.actionId));

        putAction(
                ActionType.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_WAITLIST_LAST.actionId,
                new AddSelectedTrackToWaitlistAction(this, ActionType.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_WAITLIST_LAST.actionId));

        putAction(
                ActionType.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_1_LAST.actionId,
                new AddSelectedTrackToPlaylist1Action(this, ActionType.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_1_LAST.actionId));

        putAction(
                ActionType.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_2_LAST.actionId,
                new AddSelectedTrackToPlaylist2Action(this, ActionType.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_2_LAST.actionId));

        putAction(
                ActionType.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_LAST.actionId,
                new AddSelectedTrackToPlaylistAction(this, ActionType.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_LAST.actionId));
    }

    /**
     * Binds the id for analysing the tracks selected in the file-archive table to its action.
     */
    private void registerAnalyseAction() {
        putAction(
                ActionType.ACTION_FA_TABLE_ANALYSE_SELECTED_TRACKS.actionId,
                new AnalyseSelectedTracksAction(this, ActionType.ACTION_FA_TABLE_ANALYSE_SELECTED_TRACKS.actionId));
    }

    /**
     * Binds the id for normalizing the selected file-archive tracks to its action.
     */
    private void registerNormalizeAction() {
        putAction(
                ActionType.ACTION_FA_TABLE_NORMALIZE_SELECTED_TRACKS.actionId,
                new NormalizeSelectedTracksAction(this, ActionType.ACTION_FA_TABLE_NORMALIZE_SELECTED_TRACKS.actionId));
    }

    /**
     * Registers six focus-transfer actions, one each for the file-archive table, the file-archive
     * tree, the waitlist, the wishlist, playlist 1 and playlist 2.
     */
    private void registerFocusActions() {
        putAction(
                ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_FILEARCHIVE_TABLE.actionId,
                new FocusFileArchiveTableAction(this, ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_FILEARCHIVE_TABLE.actionId));

        putAction(
                ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_FILEARCHIVE_TREE.actionId,
                new FocusFileArchiveTreeAction(this, ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_FILEARCHIVE_TREE.actionId));

        putAction(
                ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_WAITLIST.actionId,
                new FocusWaitlistAction(this, ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_WAITLIST.actionId));

        putAction(
                ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_WISHLIST.actionId,
                new FocusWishlistAction(this, ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_WISHLIST.actionId));

        putAction(
                ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_PLAYLIST1.actionId,
                new FocusPlaylist1Action(this, ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_PLAYLIST1.actionId));

        putAction(
                ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_PLAYLIST2.actionId,
                new FocusPlaylist2Action(this, ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_PLAYLIST2.actionId));
    }

    /**
     * Two view ids, one for the two-playlist view and one for the waitlist view, are each bound to
     * an instance of the action class named on the line below it.
     */
    private void registerViewActions() {
        putAction(
                ActionType.ACTION_GENERAL_VIEW_2PLAYLIST.actionId,
                new ClickMainButtonAction(this, ActionType.ACTION_GENERAL_VIEW_2PLAYLIST.actionId));

        putAction(
                ActionType.ACTION_GENERAL_VIEW_WAITLIST.actionId,
                new PlayerClickAction(this, ActionType.ACTION_GENERAL_VIEW_WAITLIST.actionId));
    }

    /**
     * Covers four modes: archive, mixer, master and inputs. Each mode gets three ids, a plain one
     * plus an ON and an OFF variant, for twelve registrations, and each id is bound to a separate
     * action object.
     */
    private void registerModeActions() {
        putAction(
                ActionType.ACTION_GENERAL_MODE_ARCHIVE.actionId,
                new ModeArchiveAction(this, ActionType.ACTION_GENERAL_MODE_ARCHIVE.actionId));

        putAction(
                ActionType.ACTION_GENERAL_MODE_ARCHIVE_ON.actionId,
                new DButtonOnAction(this, ActionType.ACTION_GENERAL_MODE_ARCHIVE_ON.actionId));

        putAction(
                ActionType.ACTION_GENERAL_MODE_ARCHIVE_OFF.actionId,
                new DButtonOffAction(this, ActionType.ACTION_GENERAL_MODE_ARCHIVE_OFF.actionId));

        putAction(
                ActionType.ACTION_GENERAL_MODE_MIXER.actionId,
                new GButtonClickAction(this, ActionType.ACTION_GENERAL_MODE_MIXER.actionId));

        putAction(
                ActionType.ACTION_GENERAL_MODE_MIXER_ON.actionId,
                new GButtonOnAction(this, ActionType.ACTION_GENERAL_MODE_MIXER_ON.actionId));

        putAction(
                ActionType.ACTION_GENERAL_MODE_MIXER_OFF.actionId,
                new GButtonOffAction(this, ActionType.ACTION_GENERAL_MODE_MIXER_OFF.actionId));

        putAction(
                ActionType.ACTION_GENERAL_MODE_MASTER.actionId,
                new EButtonClickAction(this, ActionType.ACTION_GENERAL_MODE_MASTER.actionId));

        putAction(
                ActionType.ACTION_GENERAL_MODE_MASTER_ON.actionId,
                new EButtonOnAction(this, ActionType.ACTION_GENERAL_MODE_MASTER_ON.actionId));

        putAction(
                ActionType.ACTION_GENERAL_MODE_MASTER_OFF.actionId,
                new EButtonOffAction(this, ActionType.ACTION_GENERAL_MODE_MASTER_OFF.actionId));

        putAction(
                ActionType.ACTION_GENERAL_MODE_INPUTS.actionId,
                new JButtonClickAction(this, ActionType.ACTION_GENERAL_MODE_INPUTS.actionId));

        putAction(
                ActionType.ACTION_GENERAL_MODE_INPUTS_ON.actionId,
                new JButtonOnAction(this, ActionType.ACTION_GENERAL_MODE_INPUTS_ON.actionId));

        putAction(
                ActionType.ACTION_GENERAL_MODE_INPUTS_OFF.actionId,
                new JButtonOffAction(this, ActionType.ACTION_GENERAL_MODE_INPUTS_OFF.actionId));
    }

    /**
     * Registers seven pitch-range ids: next, previous, and fixed ranges of 8, 16, 32, 64 and 100.
     * Each id is bound to its own action class.
     */
    private void registerPitchRangeActions() {
        putAction(
                ActionType.ACTION_SP_PITCHRANGE_NEXT.actionId,
                new PitchRangeNextAction(this, ActionType.ACTION_SP_PITCHRANGE_NEXT.actionId));

        putAction(
                ActionType.ACTION_SP_PITCHRANGE_PREVIOUS.actionId,
                new PitchRangePreviousAction(this, ActionType.ACTION_SP_PITCHRANGE_PREVIOUS.actionId));

        putAction(
                ActionType.ACTION_SP_PITCHRANGE_8.actionId,
                new PitchRange8Action(this, ActionType.ACTION_SP_PITCHRANGE_8.actionId));

        putAction(
                ActionType.ACTION_SP_PITCHRANGE_16.actionId,
                new PitchRange16Action(this, ActionType.ACTION_SP_PITCHRANGE_16.actionId));

        putAction(
                ActionType.ACTION_SP_PITCHRANGE_32.actionId,
                new PitchRange32Action(this, ActionType.ACTION_SP_PITCHRANGE_32.actionId));

        putAction(
                ActionType.ACTION_SP_PITCHRANGE_64.actionId,
                new PitchRange64Action(this, ActionType.ACTION_SP_PITCHRANGE_64.actionId));

        putAction(
                ActionType.ACTION_SP_PITCHRANGE_100.actionId,
                new PitchRange100Action(this, ActionType.ACTION_SP_PITCHRANGE_100.actionId));
    }

    /**
     * Talk over follows the same three-id pattern as the mode buttons: a plain id, an ON id and an
     * OFF id, each bound to its own action.
     */
    private void registerTalkOverActions() {
        putAction(
                ActionType.ACTION_MIXER_TALK_OVER.actionId,
                new TalkOverAction(this, ActionType.ACTION_MIXER_TALK_OVER.actionId));

        putAction(
                ActionType.ACTION_MIXER_TALK_OVER_ON.actionId,
                new TalkOverOnAction(this, ActionType.ACTION_MIXER_TALK_OVER_ON.actionId));

        putAction(
                ActionType.ACTION_MIXER_TALK_OVER_OFF.actionId,
                new TalkOverOffAction(this, ActionType.ACTION_MIXER_TALK_OVER_OFF.actionId));
    }

    /**
     * The sound-player tapper and the preview-player tapper each get their own action class and
     * their own id.
     */
    private void registerTapperActions() {
        putAction(
                ActionType.ACTION_SP_TAPPER_SOUNDPLAYER.actionId,
                new TimerRestartAction(this, ActionType.ACTION_SP_TAPPER_SOUNDPLAYER.actionId));

        putAction(
                ActionType.ACTION_PREVIEWPLAYER_TAPPER.actionId,
                new TimerRestartThreeAction(this, ActionType.ACTION_PREVIEWPLAYER_TAPPER.actionId));
    }

    /**
     * Registers eighteen cue-point actions, made of load, save and delete actions for each of the
     * cue slots 1 through 6. Each slot number appears in both the id and the class name.
     */
    private void registerCuePointActions() {
        putAction(
                ActionType.ACTION_SP_LOAD_CUEPOINT_1.actionId,
                new LoadCuepoint1Action(this, ActionType.ACTION_SP_LOAD_CUEPOINT_1.actionId));

        putAction(
                ActionType.ACTION_SP_LOAD_CUEPOINT_2.actionId,
                new LoadCuepoint2Action(this, ActionType.ACTION_SP_LOAD_CUEPOINT_2.actionId));

        putAction(
                ActionType.ACTION_SP_LOAD_CUEPOINT_3.actionId,
                new LoadCuepoint3Action(this, ActionType.ACTION_SP_LOAD_CUEPOINT_3.actionId));

        putAction(
                ActionType.ACTION_SP_LOAD_CUEPOINT_4.actionId,
                new LoadCuepoint4Action(this, ActionType.ACTION_SP_LOAD_CUEPOINT_4.actionId));

        putAction(
                ActionType.ACTION_SP_LOAD_CUEPOINT_5.actionId,
                new LoadCuepoint5Action(this, ActionType.ACTION_SP_LOAD_CUEPOINT_5.actionId));

        putAction(
                ActionType.ACTION_SP_LOAD_CUEPOINT_6.actionId,
                new LoadCuepoint6Action(this, ActionType.ACTION_SP_LOAD_CUEPOINT_6.actionId));

        putAction(
                ActionType.ACTION_SP_SAVE_CUEPOINT_1.actionId,
                new SaveCuepoint1Action(this, ActionType.ACTION_SP_SAVE_CUEPOINT_1.actionId));

        putAction(
                ActionType.ACTION_SP_SAVE_CUEPOINT_2.actionId,
                new SaveCuepoint2Action(this, ActionType.ACTION_SP_SAVE_CUEPOINT_2.actionId));

        putAction(
                ActionType.ACTION_SP_SAVE_CUEPOINT_3.actionId,
                new SaveCuepoint3Action(this, ActionType.ACTION_SP_SAVE_CUEPOINT_3.actionId));

        putAction(
                ActionType.ACTION_SP_SAVE_CUEPOINT_4.actionId,
                new SaveCuepoint4Action(this, ActionType.ACTION_SP_SAVE_CUEPOINT_4.actionId));

        putAction(
                ActionType.ACTION_SP_SAVE_CUEPOINT_5.actionId,
                new SaveCuepoint5Action(this, ActionType.ACTION_SP_SAVE_CUEPOINT_5.actionId));

        putAction(
                ActionType.ACTION_SP_SAVE_CUEPOINT_6.actionId,
                new SaveCuepoint6Action(this, ActionType.ACTION_SP_SAVE_CUEPOINT_6.actionId));

        putAction(
                ActionType.ACTION_SP_DELETE_CUEPOINT_1.actionId,
                new DeleteCuepoint1Action(this, ActionType.ACTION_SP_DELETE_CUEPOINT_1.actionId));

        putAction(
                ActionType.ACTION_SP_DELETE_CUEPOINT_2.actionId,
                new DeleteCuepoint2Action(this, ActionType.ACTION_SP_DELETE_CUEPOINT_2.actionId));

        putAction(
                ActionType.ACTION_SP_DELETE_CUEPOINT_3.actionId,
                new DeleteCuepoint3Action(this, ActionType.ACTION_SP_DELETE_CUEPOINT_3.actionId));

        putAction(
                ActionType.ACTION_SP_DELETE_CUEPOINT_4.actionId,
                new DeleteCuepoint4Action(this, ActionType.ACTION_SP_DELETE_CUEPOINT_4.actionId));

        putAction(
                ActionType.ACTION_SP_DELETE_CUEPOINT_5.actionId,
                new DeleteCuepoint5Action(this, ActionType.ACTION_SP_DELETE_CUEPOINT_5.actionId));

        putAction(
                ActionType.ACTION_SP_DELETE_CUEPOINT_6.actionId,
                new DeleteCuepoint6Action(this, ActionType.ACTION_SP_DELETE_CUEPOINT_6.actionId));
    }

    // Resets the given cue point of the deck's loaded track and announces the change.
    private void resetCuePoint(int deckIndex, int cueIndex) {
        // The deck is looked up and dereferenced in one expression, so deckIndex must resolve to a
        // non-null deck or getTrack throws. Example: resetCuePoint(0, 3) fetches deck 0; if it has
        // no track, the method returns before anything is changed.
        Deck deck;
        Track track;
        if ((track = (deck = getDeck(deckIndex)).getTrack()) == null) {
            return;
        }
        // The marker is cleared before the stored cue is written. If setCuePoint then returns
        // false, the marker still shows -1, but no event is sent.
        deck.getCueMarker().setPosition(-1L);
        // The same value of -1 is stored for the track's cue at cueIndex. A DeckEvent with code
        // 11, carrying this deck and track, is fired through the shared dispatcher only when
        // setCuePoint reports true.
        if (CuePointManager.getInstance().setCuePoint(track, cueIndex, -1L)) {
            DeckEventDispatcher.getInstance().fire(new DeckEvent(deck, 11, track));
        }
    }

    /**
     * Registers ten special-effect actions: three ids each for spin forward and spin backward
     * (plain, ON and OFF), then beatgrid, brake, and an ON and OFF pair for reverse.
     */
    private void registerSpinFxActions() {
        putAction(
                ActionType.ACTION_SPECIALFX_SPIN_FORWARD.actionId,
                new SpinForwardAction(this, ActionType.ACTION_SPECIALFX_SPIN_FORWARD.actionId));

        putAction(
                ActionType.ACTION_SPECIALFX_SPIN_FORWARD_ON.actionId,
                new SpinForwardOnAction(this, ActionType.ACTION_SPECIALFX_SPIN_FORWARD_ON.actionId));

        putAction(
                ActionType.ACTION_SPECIALFX_SPIN_FORWARD_OFF.actionId,
                new SpinForwardOffAction(this, ActionType.ACTION_SPECIALFX_SPIN_FORWARD_OFF.actionId));

        putAction(
                ActionType.ACTION_SPECIALFX_SPIN_BACKWARD.actionId,
                new SpinBackwardAction(this, ActionType.ACTION_SPECIALFX_SPIN_BACKWARD.actionId));

        putAction(
                ActionType.ACTION_SPECIALFX_SPIN_BACKWARD_ON.actionId,
                new SpinBackwardOnAction(this, ActionType.ACTION_SPECIALFX_SPIN_BACKWARD_ON.actionId));

        putAction(
                ActionType.ACTION_SPECIALFX_SPIN_BACKWARD_OFF.actionId,
                new SpinBackwardOffAction(this, ActionType.ACTION_SPECIALFX_SPIN_BACKWARD_OFF.actionId));

        putAction(
                ActionType.ACTION_SPECIALFX_BEATGRID.actionId,
                new BeatgridAction(this, ActionType.ACTION_SPECIALFX_BEATGRID.actionId));

        putAction(
                ActionType.ACTION_SPECIALFX_BRAKE.actionId,
                new BrakeAction(this, ActionType.ACTION_SPECIALFX_BRAKE.actionId));

        putAction(
                ActionType.ACTION_SPECIALFX_REVERSE_ON.actionId,
                new ReverseOnAction(this, ActionType.ACTION_SPECIALFX_REVERSE_ON.actionId));

        putAction(
                ActionType.ACTION_SPECIALFX_REVERSE_OFF.actionId,
                new ReverseOffAction(this, ActionType.ACTION_SPECIALFX_REVERSE_OFF.actionId));
    }

    /**
     * Frame search uses separate ON and OFF ids for each direction, four in total. There is no
     * plain id here, unlike spin and talk over.
     */
    private void registerFrameSearchActions() {
        putAction(
                ActionType.ACTION_SP_FRAMESEARCH_FORWARD_ON.actionId,
                new FrameSearchForwardOnAction(this, ActionType.ACTION_SP_FRAMESEARCH_FORWARD_ON.actionId));

        putAction(
                ActionType.ACTION_SP_FRAMESEARCH_FORWARD_OFF.actionId,
                new FrameSearchForwardOffAction(this, ActionType.ACTION_SP_FRAMESEARCH_FORWARD_OFF.actionId));

        putAction(
                ActionType.ACTION_SP_FRAMESEARCH_BackWARD_ON.actionId,
                new FrameSearchBackwardOnAction(this, ActionType.ACTION_SP_FRAMESEARCH_BackWARD_ON.actionId));

        putAction(
                ActionType.ACTION_SP_FRAMESEARCH_BackWARD_OFF.actionId,
                new FrameSearchBackwardOffAction(this, ActionType.ACTION_SP_FRAMESEARCH_BackWARD_OFF.actionId));
    }

    /**
     * Binds the id for removing the selected file from the playlist table to its action.
     */
    private void registerPlaylistRemoveAction() {
        putAction(
                ActionType.ACTION_TABLES_REMOVE_SELECTED_FILE_FROM_PLAYLISTTABLE.actionId,
                new RemoveSelectedFileFromPlaylistAction(this, ActionType.ACTION_TABLES_REMOVE_SELECTED_FILE_FROM_PLAYLISTTABLE.actionId));
    }

    /**
     * instanceof is false for null, so when no component has focus, or when the focused component
     * is not a TrackTable, this method does nothing.
     */
    private static void deactivateFocusedTable() {
        Component component;
        if ((component = FocusTracker.getInstance().getFocusedComponent()) instanceof TrackTable) {
            ((TrackTable) component).setActive(false);
        }
    }

    /**
     * The party-DJ switch id for the tables is bound to an instance of the class named below.
     */
    private void registerPartyDjModeAction() {
        putAction(
                ActionType.ACTION_TABLES_SWITCH_PARTY_DJ_MODE.actionId,
                new ClickLoadButtonAction(this, ActionType.ACTION_TABLES_SWITCH_PARTY_DJ_MODE.actionId));
    }

    /**
     * The id for switching the tables between single and continuous play is bound to its action.
     */
    private void registerSingleContinuousAction() {
        putAction(
                ActionType.ACTION_TABLES_SWITCH_SINGLE_CONTINIOUS.actionId,
                new ClickPanelButtonAction2(this, ActionType.ACTION_TABLES_SWITCH_SINGLE_CONTINIOUS.actionId));
    }

    /**
     * The move-up and move-down ids are bound to two different action classes, each built with
     * this registry and its id.
     */
    private void registerMoveFileActions() {
        putAction(
                ActionType.ACTION_TABLES_MOVE_FILE_UP.actionId,
                new ShowPanelLaterAction(this, ActionType.ACTION_TABLES_MOVE_FILE_UP.actionId));

        putAction(
                ActionType.ACTION_TABLES_MOVE_FILE_DOWN.actionId,
                new HidePanelLaterAction(this, ActionType.ACTION_TABLES_MOVE_FILE_DOWN.actionId));
    }

    /**
     * Registers ten preview-player ids: start/stop; search forward and search backward, each with
     * plain, ON and OFF ids; track forward; track backward; and absolute volume. The volume action
     * is built from its id alone, like the prefade mix slider.
     */
    private void registerPreviewPlayerActions() {
        putAction(
                ActionType.ACTION_PREVIEWPLAYER_START_STOP.actionId,
                new SendPanelMessageAction(this, ActionType.ACTION_PREVIEWPLAYER_START_STOP.actionId));

        putAction(
                ActionType.ACTION_PREVIEWPLAYER_SEARCHFORWARD.actionId,
                new ClickOkButtonAction(this, ActionType.ACTION_PREVIEWPLAYER_SEARCHFORWARD.actionId));

        putAction(
                ActionType.ACTION_PREVIEWPLAYER_SEARCHFORWARD_ON.actionId,
                new StartAuxTimerAction(this, ActionType.ACTION_PREVIEWPLAYER_SEARCHFORWARD_ON.actionId));

        putAction(
                ActionType.ACTION_PREVIEWPLAYER_SEARCHFORWARD_OFF.actionId,
                new StopAuxTimerAction(this, ActionType.ACTION_PREVIEWPLAYER_SEARCHFORWARD_OFF.actionId));

        putAction(
                ActionType.ACTION_PREVIEWPLAYER_SEARCHBACKWARD.actionId,
                new ClickCancelButtonAction(this, ActionType.ACTION_PREVIEWPLAYER_SEARCHBACKWARD.actionId));

        putAction(
                ActionType.ACTION_PREVIEWPLAYER_SEARCHBACKWARD_ON.actionId,
                new StartPitchTimerAction(this, ActionType.ACTION_PREVIEWPLAYER_SEARCHBACKWARD_ON.actionId));

        putAction(
                ActionType.ACTION_PREVIEWPLAYER_SEARCHBACKWARD_OFF.actionId,
                new StopPitchTimerAction(this, ActionType.ACTION_PREVIEWPLAYER_SEARCHBACKWARD_OFF.actionId));

        putAction(
                ActionType.ACTION_PREVIEWPLAYER_TRACKFORWARD.actionId,
                new PButtonClickAction(this, ActionType.ACTION_PREVIEWPLAYER_TRACKFORWARD.actionId));

        putAction(
                ActionType.ACTION_PREVIEWPLAYER_TRACKBACKWARD.actionId,
                new QButtonClickAction(this, ActionType.ACTION_PREVIEWPLAYER_TRACKBACKWARD.actionId));

        putAction(
                ActionType.ACTION_PREVIEWPLAYER_VOLUME_ABSOLUTE.actionId,
                new MasterFaderAction(ActionType.ACTION_PREVIEWPLAYER_VOLUME_ABSOLUTE.actionId));
    }

    /**
     * Same pattern as the other register methods, except that the two actions are first held in
     * locals before being passed to putAction. The ON and OFF ids each get their own object.
     */
    private void registerCuePlayActions() {
        CuePlayOnAction action = new CuePlayOnAction(this, ActionType.ACTION_SP_CUEPLAY_ON.actionId);
        putAction(ActionType.ACTION_SP_CUEPLAY_ON.actionId, action);

        CuePlayOffAction action2 = new CuePlayOffAction(this, ActionType.ACTION_SP_CUEPLAY_OFF.actionId);
        putAction(ActionType.ACTION_SP_CUEPLAY_OFF.actionId, action2);
    }

    /**
     * Binds the archive-tree open-or-close id to a ToggleStateAction built with this registry and
     * that id.
     */
    private void registerTreePathToggleAction() {
        ToggleStateAction toggleAction = new ToggleStateAction(
                this,
                ActionType.ACTION_FATREE_OPEN_OR_CLOSE_TREEPATH.actionId);

        putAction(ActionType.ACTION_FATREE_OPEN_OR_CLOSE_TREEPATH.actionId, toggleAction);
    }

    /**
     * Returns without doing anything when there is no group tree or nothing is selected. Otherwise
     * it collapses the selected path if it is expanded and expands it if not, so two calls in a
     * row restore the original state.
     */
    private void toggleSelectedTreePath() {
        ComponentHolder tree = AppContext.getInstance().getGroupTree();
        if (tree == null) {
            return;
        }

        TreePath path = tree.getSelectionPath();
        if (path == null) {
            return;
        }

        if (tree.isExpanded(path)) {
            // Each branch looks up the tree and its selection again from AppContext and acts on
            // that fresh path, not on the path checked above. The two are the same as long as
            // nothing changes the tree or its selection in between.
            ComponentHolder currentTree = AppContext.getInstance().getGroupTree();
            TreePath selectionPath = currentTree.getSelectionPath();
            currentTree.collapsePath(selectionPath);
        }
        else {
            ComponentHolder currentTree = AppContext.getInstance().getGroupTree();
            TreePath selectionPath = currentTree.getSelectionPath();
            currentTree.expandPath(selectionPath);
        }
    }

    /**
     * Unlike toggleSelectedTreePath, this method has no null checks: the group tree must exist or
     * getSelectionPath throws. The selection path is passed on to expandPath without being
     * checked.
     */
    private static void expandSelectedTreePath() {
        ComponentHolder tree = AppContext.getInstance().getGroupTree();
        TreePath selectionPath = tree.getSelectionPath();
        tree.expandPath(selectionPath);
    }

    /**
     * Mirror of expandSelectedTreePath with the same precondition: the group tree from AppContext
     * must be non-null, and the current selection is passed to collapsePath without being checked.
     */
    private static void collapseSelectedTreePath() {
        ComponentHolder tree = AppContext.getInstance().getGroupTree();
        TreePath selectionPath = tree.getSelectionPath();
        tree.collapsePath(selectionPath);
    }

}
