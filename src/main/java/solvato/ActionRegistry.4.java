/*
 * Builds the table of controller actions and holds helpers that act on the focused table. A series
 * of private register methods each pair an action id taken from MidiAction4 with a freshly built
 * handler object and pass both to registerAction. Most handlers also receive this registry, which
 * lets them call back into it. The helpers selectTrackOnDeck, scheduleDeckRefresh and
 * ensureRowSelected each read the component FocusCyclePolicy last focused at the moment they are
 * called, so the same call acts on a different table depending on focus. Each helper branches on
 * that component's type with instanceof, and the order of those tests decides which branch a
 * component matching several types takes.
 */
package solvato;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.SwingUtilities;

/**
 * Registers the application's named actions.
 */
public final class ActionRegistry {

    private static ActionRegistry instance;

    HashMap actionMap2 = new HashMap<>();
    HashMap keyMap = new HashMap<>();
    private HashMap continuousActions;
    int historySize;
    boolean active2;
    int pendingDeck;
    double pendingValue;
    private static final int MAX_SIZE = 200;
    private static final int holdDelay = 500;
    boolean enabled;

    /**
     * Binds the load-selected-file id to a TriggerAction. The handler is constructed with the same
     * id it is registered under, as in every register method below, which keeps the id a handler
     * holds equal to the key it is stored under.
     */
    private void registerLoadSelectedFileActions()
    {
        TriggerAction action;
        registerAction(MidiAction4.ACTION_TABLES_LOAD_SELECTED_FILE_TO_PLAYER.actionId,
                action = new TriggerAction(this, MidiAction4.ACTION_TABLES_LOAD_SELECTED_FILE_TO_PLAYER.actionId));
    }

    /**
     * Loads the selected track of the focused table onto player i.
     * With i == -1 the table loads the track itself, without a target player.
     * A track already loaded on another player is only moved after that player
     * agreed to unload it.
     */
    private void selectTrackOnDeck(int i) {
        Component component;
        // Only an AbstractTrackTable can load a track here; any other focused component, including
        // null, skips straight to the TrackTable check at the end of the method.
        if ((component = FocusCyclePolicy.getInstance().getLastFocused()) instanceof AbstractTrackTable) {
            // WishListTable is tested before the generic table path and receives i as it is, -1
            // included, through its own playTrack, so the i == -1 rule below does not apply to it.
            if (component instanceof WishListTable) {
                ((WishListTable) component).playTrack(i, true);
            } else {
                // table and component are the same object; the repeated casts below read the same
                // table.
                AbstractTrackTable table = (AbstractTrackTable) component;
                // -1 means no target player: the table's own loadTrack receives the selected track
                // and an empty array of follow-up tasks, so nothing runs after the load.
                if (i == -1) {
                    ((AbstractTrackTable) component).loadTrack(((AbstractTrackTable) component).getSelectedTrack(), new Runnable[0]);
                } else {
                    Track track = ((AbstractTrackTable) component).getSelectedTrack();
                    // A playlist bound to another player hands a copy of the track to player i,
                    // unless that player already holds it.
                    if (table instanceof PlayListTable && table.getPlayListAccessor().getModel().getPlayerIndex() != i) {
                        // The playlist path loads a one-element list built from Track.wrap(track)
                        // rather than passing the track itself.
                        ArrayList list = new ArrayList();
                        list.add(Track.wrap(track));
                        // The comparison uses the track at player i's insert index. Example: a
                        // playlist bound to player 0, i = 1, and player 1's insert track already
                        // equals the selection, so loadTracks is skipped and nothing changes.
                        if (!DualSoundPlayer.getInstance().getInsertIndex(
                                DualSoundPlayer.getInstance().getPlayer(i)).getTrack().equals(track)) {
                            DualSoundPlayer.getInstance().loadTracks(i, list);
                        }
                    } else {
                        // deck is player i, looked up once for the wait-list path; the last branch
                        // goes through playerFor(i) instead of this variable.
                        SoundPlayerPanel deck = DualSoundPlayer.getInstance().getPlayer(i);
                        if (table instanceof WaitListTable) {
                            // A wait-list track already loaded on some other player needs extra
                            // handling; when getPlayerFor returns null or deck itself, the track
                            // loads directly without any follow-up task.
                            if (DualSoundPlayer.getInstance().getPlayerFor(track) != null && !DualSoundPlayer.getInstance().getPlayerFor(track).equals(deck)) {
                                // allowLoad starts true, so an inactive other player gives the
                                // track up without being asked; only an active one goes through
                                // confirmUnload, whose answer then decides the load.
                                boolean allowLoad = true;
                                SoundPlayerPanel otherDeck;
                                if ((otherDeck = DualSoundPlayer.getInstance().getPlayerFor(track)).isActive()) {
                                    allowLoad = DualSoundPlayer.getInstance().confirmUnload(otherDeck, track, false);
                                }
                                // The refresh task receives the old player, the new player and the
                                // track, and runs only as a follow-up of deck.loadTrack. When
                                // confirmUnload refuses, the task is built but nothing is loaded
                                // and the task never runs.
                                RefreshPlaylistTask refreshTask = new RefreshPlaylistTask(this, otherDeck, deck, track);
                                if (allowLoad) {
                                    deck.loadTrack(track, true, new Runnable[]{refreshTask});
                                }
                            } else {
                                deck.loadTrack(track, true, new Runnable[0]);
                            }
                        } else {
                            // Reached by every other table type and by a playlist whose model is
                            // already bound to player i, which therefore loads the single track
                            // instead of a wrapped list.
                            playerFor(i).loadTrack(track, true, new Runnable[0]);
                        }
                    }
                }
            }
        }
        // Runs after every branch, also when no track was loaded and when the focused component is
        // not an AbstractTrackTable. A focused TrackTable's controller receives i through
        // selectPlayingRow, with -1 passed on unchanged.
        if (component instanceof TrackTable) {
            ((TrackTable) component).getController().selectPlayingRow(i);
        }
    }

    /**
     * The add-to-playlist id maps to a SecondaryAction built with this registry and its own id.
     */
    private void registerAddSelectedFileActions()
    {
        SecondaryAction action;
        registerAction(MidiAction4.ACTION_TABLES_ADD_SELECTED_FILE_TO_PLAYLIST.actionId,
                action = new SecondaryAction(this, MidiAction4.ACTION_TABLES_ADD_SELECTED_FILE_TO_PLAYLIST.actionId));
    }

    /**
     * Schedules a follow-up task for the focused table on the event dispatch thread.
     */
    private void scheduleDeckRefresh(int i) {
        // Nothing runs synchronously here: invokeLater only queues the task, which runs after
        // events already pending on the event dispatch thread, so the caller returns before the
        // task acts.
        Component component;
        // TrackTable is tested first, so a component matching both types gets WaitlistSelectTask;
        // any focused component of neither type schedules nothing, and i is carried into the task
        // unchanged.
        if ((component = FocusCyclePolicy.getInstance().getLastFocused()) instanceof TrackTable)
            SwingUtilities.invokeLater(new WaitlistSelectTask(this, i));
        else if (component instanceof WishListTable) {
            SwingUtilities.invokeLater(new PlaylistSyncTask(this, i));
        }
    }

    /**
     * The add-or-load action has only an ON id and an OFF id, with no plain id, and each is mapped
     * to its own handler, one starting a timer and one stopping it.
     */
    private void registerAddOrLoadFileActions()
    {
        TimerStartAction action;
        registerAction(MidiAction4.ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_ON.actionId, action = new TimerStartAction(this, MidiAction4.ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_ON.actionId));
        TimerStopAction timerStopAction;
        registerAction(MidiAction4.ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_OFF.actionId, timerStopAction = new TimerStopAction(this, MidiAction4.ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_OFF.actionId));
    }

    /**
     * Next row and previous row each get three ids: a plain one plus ON and OFF variants. The
     * plain ids go to ResetAction and ClearAction, while the ON/OFF pairs go to hold-timer
     * handlers for next row and repeat-timer handlers for previous row.
     */
    private void registerRowSelectionActions()
    {
        ResetAction action;
        registerAction(MidiAction4.ACTION_TABLES_SELECT_NEXT_ROW.actionId,
                action = new ResetAction(this, MidiAction4.ACTION_TABLES_SELECT_NEXT_ROW.actionId));
        HoldTimerStartAction holdTimerStartAction;
        registerAction(MidiAction4.ACTION_TABLES_SELECT_NEXT_ROW_ON.actionId,
                holdTimerStartAction = new HoldTimerStartAction(this, MidiAction4.ACTION_TABLES_SELECT_NEXT_ROW_ON.actionId));
        HoldTimerStopAction holdTimerStopAction;
        registerAction(MidiAction4.ACTION_TABLES_SELECT_NEXT_ROW_OFF.actionId,
                holdTimerStopAction = new HoldTimerStopAction(this, MidiAction4.ACTION_TABLES_SELECT_NEXT_ROW_OFF.actionId));
        ClearAction clearAction;
        registerAction(MidiAction4.ACTION_TABLES_SELECT_PREVIOUS_ROW.actionId,
                clearAction = new ClearAction(this, MidiAction4.ACTION_TABLES_SELECT_PREVIOUS_ROW.actionId));
        RepeatTimerStartAction repeatTimerStartAction;
        registerAction(MidiAction4.ACTION_TABLES_SELECT_PREVIOUS_ROW_ON.actionId,
                repeatTimerStartAction = new RepeatTimerStartAction(this, MidiAction4.ACTION_TABLES_SELECT_PREVIOUS_ROW_ON.actionId));
        RepeatTimerStopAction repeatTimerStopAction;
        registerAction(MidiAction4.ACTION_TABLES_SELECT_PREVIOUS_ROW_OFF.actionId,
                repeatTimerStopAction = new RepeatTimerStopAction(this, MidiAction4.ACTION_TABLES_SELECT_PREVIOUS_ROW_OFF.actionId));
    }

    /**
     * Forward and backward focus transfer each get one id and one handler built with this
     * registry.
     */
    private void registerFocusActions()
    {
        FocusNextAction focusNextAction;
        registerAction(MidiAction4.ACTION_GENERAL_TRANSFER_FOCUS_FORWARD.actionId,
                focusNextAction = new FocusNextAction(this, MidiAction4.ACTION_GENERAL_TRANSFER_FOCUS_FORWARD.actionId));
        FocusPreviousAction focusPreviousAction;
        registerAction(MidiAction4.ACTION_GENERAL_TRANSFER_FOCUS_BACKWARD.actionId,
                focusPreviousAction = new FocusPreviousAction(this, MidiAction4.ACTION_GENERAL_TRANSFER_FOCUS_BACKWARD.actionId));
    }

    /**
     * If the focused table has no row selection, select the first row.
     * For a focused FileArchiveTree a task is scheduled on the event dispatch thread.
     */
    private void ensureRowSelected() {
        // If the focused component is both an AbstractTrackTable and a TrackTable, it takes the
        // first branch because that test comes first.
        Component component;
        if ((component = FocusCyclePolicy.getInstance().getLastFocused()) instanceof AbstractTrackTable) {
            // A selected row index below zero means no row is selected; an existing selection is
            // left where it is, so repeated calls only act once.
            if (((AbstractTrackTable) component).getSelectedRow() < 0) {
                ((AbstractTrackTable) component).selectFirstRow();
            }
        } else if (component instanceof TrackTable) {
            if (((TrackTable) component).getSelectedRow() < 0) {
                ((TrackTable) component).selectFirstRow();
            }
        } else if (component instanceof FileArchiveTree) {
            // The tree gets no immediate change here: ComponentRefreshTask receives the tree and
            // runs later on the event dispatch thread. Any other focused component, or null, is
            // left alone.
            SwingUtilities.invokeLater(new ComponentRefreshTask(this, component));
        }
    }

    /**
     * Recording volume is handled by a controller built from its id alone, while the on/off button
     * handler also receives this registry.
     */
    private void registerRecordingActions()
    {
        MasterVolumeController masterVolumeController;
        registerAction(MidiAction4.ACTION_MASTER_RECORDING_VOLUME.actionId,
                masterVolumeController = new MasterVolumeController(MidiAction4.ACTION_MASTER_RECORDING_VOLUME.actionId));
        ClickDeckOneButtonAction clickDeckOneButtonAction;
        registerAction(MidiAction4.ACTION_MASTER_RECORDING_ON_OFF.actionId,
                clickDeckOneButtonAction = new ClickDeckOneButtonAction(this, MidiAction4.ACTION_MASTER_RECORDING_ON_OFF.actionId));
    }

    private void registerMasterActions()
    {
        // Gain and volume handlers are built from their id alone, like the AGC level handler
        // below; the button handlers in this method also receive this registry.
        PrimarySliderAction primarySliderAction;
        registerAction(MidiAction4.ACTION_MASTER_GAIN.actionId,
                primarySliderAction = new PrimarySliderAction(MidiAction4.ACTION_MASTER_GAIN.actionId));
        SecondarySliderAction secondarySliderAction;
        registerAction(MidiAction4.ACTION_MASTER_VOLUME.actionId,
                secondarySliderAction = new SecondarySliderAction(MidiAction4.ACTION_MASTER_VOLUME.actionId));
        ClickDeckTwoButtonAction clickDeckTwoButtonAction;
        registerAction(MidiAction4.ACTION_MASTER_MUTE.actionId,
                clickDeckTwoButtonAction = new ClickDeckTwoButtonAction(this, MidiAction4.ACTION_MASTER_MUTE.actionId));
        // Mute has three ids: the plain id goes to a click handler, and ON and OFF go to handlers
        // that act only when the toggle is in the opposite state, so a repeated ON or OFF does not
        // flip it back.
        EnableToggleIfOffAction enableToggleIfOffAction;
        registerAction(MidiAction4.ACTION_MASTER_MUTE_ON.actionId,
                enableToggleIfOffAction = new EnableToggleIfOffAction(this, MidiAction4.ACTION_MASTER_MUTE_ON.actionId));
        DisableToggleIfOnAction disableToggleIfOnAction;
        registerAction(MidiAction4.ACTION_MASTER_MUTE_OFF.actionId,
                disableToggleIfOnAction = new DisableToggleIfOnAction(this, MidiAction4.ACTION_MASTER_MUTE_OFF.actionId));
        ClickPanelButtonAction clickPanelButtonAction;
        // The EQ and AGC on/off ids each map to a panel button click handler, the first and second
        // button respectively.
        registerAction(MidiAction4.ACTION_MASTER_EQ_ON_OFF.actionId, clickPanelButtonAction =
                new ClickPanelButtonAction(this, MidiAction4.ACTION_MASTER_EQ_ON_OFF.actionId));
        MasterLevelAction masterLevelAction;
        registerAction(MidiAction4.ACTION_MASTER_AGC_VOLUME.actionId,
                masterLevelAction = new MasterLevelAction(MidiAction4.ACTION_MASTER_AGC_VOLUME.actionId));
        ClickPanelSecondButtonAction clickPanelSecondButtonAction;
        registerAction(MidiAction4.ACTION_MASTER_AGC_ON_OFF.actionId,
                clickPanelSecondButtonAction = new ClickPanelSecondButtonAction(this, MidiAction4.ACTION_MASTER_AGC_ON_OFF.actionId));
    }

    /**
     * Switching between pitch and time mode uses a single id mapped to one click handler.
     */
    private void registerPitchTimeActions()
    {
        ClickDeckOutputButtonAction clickDeckOutputButtonAction;
        registerAction(MidiAction4.ACTION_SP_SWITCH_PITCH_TIME.actionId,
                clickDeckOutputButtonAction = new ClickDeckOutputButtonAction(this, MidiAction4.ACTION_SP_SWITCH_PITCH_TIME.actionId));
    }

    /**
     * Auto DJ and fade-to-next each get one id and one button click handler built with this
     * registry.
     */
    private void registerAutoDjAndFadeActions()
    {
        ClickMasterOutputButtonAction clickbutton;
        registerAction(MidiAction4.ACTION_AUTODJ.actionId,
                clickbutton = new ClickMasterOutputButtonAction(this, MidiAction4.ACTION_AUTODJ.actionId));
        ClickMasterHeadphoneButtonAction fadeAction;
        registerAction(MidiAction4.ACTION_FADE_TO_NEXT.actionId,
                fadeAction = new ClickMasterHeadphoneButtonAction(this, MidiAction4.ACTION_FADE_TO_NEXT.actionId));
    }

    private void registerSamplePlayerActions()
    {
        PanelRegistry panelRegistry;
        SourcePanel sourcePanel;
        // The chained assignment fetches PanelRegistry once, keeps its sourcePanel for the
        // preview-button handler, and takes that panel's sample widget for the slot buttons below.
        SamplerWidget samplerContainer = (sourcePanel = (panelRegistry = PanelRegistry.getInstance()).sourcePanel).getSamplePanel();
        MasterFaderController masterFaderController;

        // The sample player volume handler is built from its id alone.
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_VOLUME.actionId,
                masterFaderController = new MasterFaderController(MidiAction4.ACTION_SAMPLEPLAYER_VOLUME.actionId));
        ClickHeldButtonAction clickHeldButtonAction;
        // The preview button handler is the only one here that receives sourcePanel instead of the
        // slot array.
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_PREVIEWBUTTON.actionId,
                clickHeldButtonAction = new ClickHeldButtonAction(this, MidiAction4.ACTION_SAMPLEPLAYER_PREVIEWBUTTON.actionId, sourcePanel));
        // The slot array is fetched once and the same array reference goes to every slot handler
        // below, so all of them work on the same buttons.
        SkinnedButton2[] skinnedButton2s = samplerContainer.getSlots();
        PressPad0Action pressPad0Action;
        // Each of the sixteen slots gets three ids in the same order, a plain one, then _ON, then
        // _OFF, and each id is mapped to its own handler class built with this registry, its id
        // and the slot array.
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT1.actionId,
                pressPad0Action = new PressPad0Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT1.actionId, skinnedButton2s));
        PressPad0RepeatAction pressPad0RepeatAction;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT1_ON.actionId, pressPad0RepeatAction =
                new PressPad0RepeatAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT1_ON.actionId, skinnedButton2s));
        ReleasePad0Action releasePad0Action;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionId, releasePad0Action = new ReleasePad0Action(this,
                MidiAction4.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionId, skinnedButton2s));
        PressPad1Action pressPad1Action;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT2.actionId,
                pressPad1Action = new PressPad1Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT2.actionId, skinnedButton2s));
        PressPad1RepeatAction pressPad1RepeatAction1;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT2_ON.actionId, pressPad1RepeatAction1 =
                new PressPad1RepeatAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT2_ON.actionId, skinnedButton2s));
        ReleasePad1Action releasePad1Action;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionId, releasePad1Action = new ReleasePad1Action(this,
                MidiAction4.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionId, skinnedButton2s));
        PressPad2Action pressPad2Action;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT3.actionId,
                pressPad2Action = new PressPad2Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT3.actionId, skinnedButton2s));
        PressPad2RepeatAction pressPad2RepeatAction;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT3_ON.actionId, pressPad2RepeatAction =
                new PressPad2RepeatAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT3_ON.actionId, skinnedButton2s));
        ReleasePad2Action releasePad2Action;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionId, releasePad2Action = new ReleasePad2Action(this,
                MidiAction4.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionId, skinnedButton2s));
        PressPad3Action pressPad3Action;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT4.actionId,
                pressPad3Action = new PressPad3Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT4.actionId, skinnedButton2s));
        PressPad3RepeatAction pressPad3RepeatAction;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT4_ON.actionId, pressPad3RepeatAction =
                new PressPad3RepeatAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT4_ON.actionId, skinnedButton2s));
        // From slot 4 OFF onward the handler class names change pattern, but the id triple and
        // constructor arguments stay the same as for the first slots.
        SamplePlayerSlot4OffAction2 samplePlayerSlot4OffAction2;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionId, samplePlayerSlot4OffAction2 =
                new SamplePlayerSlot4OffAction2(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionId, skinnedButton2s));
        SamplePlayerSlot5Action samplePlayerSlot5Action;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT5.actionId,
                samplePlayerSlot5Action = new SamplePlayerSlot5Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT5.actionId, skinnedButton2s));
        PressControlFour pressControlFour;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT5_ON.actionId,
                pressControlFour = new PressControlFour(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT5_ON.actionId, skinnedButton2s));
        ReleaseControlFour releaseControlFour;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionId,
                releaseControlFour = new ReleaseControlFour(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionId, skinnedButton2s));
        PressControlFive pressControlFive;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT6.actionId,
                pressControlFive = new PressControlFive(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT6.actionId, skinnedButton2s));
        PressControlFiveAgain pressControlFiveAgain;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT6_ON.actionId,
                pressControlFiveAgain = new PressControlFiveAgain(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT6_ON.actionId, skinnedButton2s));
        ReleaseControlFive releaseControlFive;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionId,
                releaseControlFive = new ReleaseControlFive(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionId, skinnedButton2s));
        PressControlSix pressControlSix;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT7.actionId,
                pressControlSix = new PressControlSix(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT7.actionId, skinnedButton2s));
        PressControlSixAgain pressControlSixAgain;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT7_ON.actionId,
                pressControlSixAgain = new PressControlSixAgain(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT7_ON.actionId, skinnedButton2s));
        ReleaseControlSix releaseControlSix;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionId,
                releaseControlSix = new ReleaseControlSix(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionId, skinnedButton2s));
        PressControlSeven pressControlSeven;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT8.actionId,
                pressControlSeven = new PressControlSeven(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT8.actionId, skinnedButton2s));
        PressControlSevenAgain pressControlSevenAgain;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT8_ON.actionId,
                pressControlSevenAgain = new PressControlSevenAgain(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT8_ON.actionId, skinnedButton2s));
        ReleaseControlSeven releaseControlSeven;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionId,
                releaseControlSeven = new ReleaseControlSeven(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionId, skinnedButton2s));
        PressControlEight pressControlEight;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT9.actionId,
                pressControlEight = new PressControlEight(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT9.actionId, skinnedButton2s));
        PressControlEightAgain pressControlEightAgain;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT9_ON.actionId,
                pressControlEightAgain = new PressControlEightAgain(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT9_ON.actionId, skinnedButton2s));
        ReleaseControlEight releaseControlEight;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionId,
                releaseControlEight = new ReleaseControlEight(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionId, skinnedButton2s));
        PressControlNine pressControlNine;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT10.actionId,
                pressControlNine = new PressControlNine(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT10.actionId, skinnedButton2s));
        PressControlNineAgain pressControlNineAgain;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT10_ON.actionId,
                pressControlNineAgain = new PressControlNineAgain(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT10_ON.actionId, skinnedButton2s));
        ReleaseControlNine releaseControlNine;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionId,
                releaseControlNine = new ReleaseControlNine(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionId, skinnedButton2s));
        PressControlTen pressControlTen;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT11.actionId,
                pressControlTen = new PressControlTen(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT11.actionId, skinnedButton2s));
        PressControlTenAgain pressControlTenAgain;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT11_ON.actionId,
                pressControlTenAgain = new PressControlTenAgain(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT11_ON.actionId, skinnedButton2s));
        ReleaseControlTen releaseControlTen;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionId,
                releaseControlTen = new ReleaseControlTen(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionId, skinnedButton2s));
        PressControlEleven pressControlEleven;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT12.actionId,
                pressControlEleven = new PressControlEleven(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT12.actionId, skinnedButton2s));
        // Slot 12 ON and OFF, and slots 13 to 16, follow the same triple as the earlier slots.
        SamplePlayerSlot12OnAction3 samplePlayerSlot12OnAction3;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT12_ON.actionId, samplePlayerSlot12OnAction3 =
                new SamplePlayerSlot12OnAction3(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT12_ON.actionId, skinnedButton2s));
        SamplePlayerSlot12OffAction3 samplePlayerSlot12OffAction3;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionId, samplePlayerSlot12OffAction3 =
                new SamplePlayerSlot12OffAction3(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionId, skinnedButton2s));
        SamplePlayerSlot13Action samplePlayerSlot13Action;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT13.actionId,
                samplePlayerSlot13Action = new SamplePlayerSlot13Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT13.actionId, skinnedButton2s));
        SamplePlayerSlot13OnAction2 samplePlayerSlot13OnAction2;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT13_ON.actionId, samplePlayerSlot13OnAction2 =
                new SamplePlayerSlot13OnAction2(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT13_ON.actionId, skinnedButton2s));
        SamplePlayerSlot13OffAction2 samplePlayerSlot13OffAction2;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT13_OFF.actionId, samplePlayerSlot13OffAction2 =
                new SamplePlayerSlot13OffAction2(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT13_OFF.actionId, skinnedButton2s));
        SamplePlayerSlot14Action samplePlayerSlot14Action;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT14.actionId,
                samplePlayerSlot14Action = new SamplePlayerSlot14Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT14.actionId, skinnedButton2s));
        SamplePlayerSlot14OnAction2 samplePlayerSlot14OnAction2;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT14_ON.actionId, samplePlayerSlot14OnAction2 =
                new SamplePlayerSlot14OnAction2(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT14_ON.actionId, skinnedButton2s));
        SamplePlayerSlot14OffAction samplePlayerSlot14OffAction;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT14_OFF.actionId, samplePlayerSlot14OffAction =
                new SamplePlayerSlot14OffAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT14_OFF.actionId, skinnedButton2s));
        SamplePlayerSlot15Action samplePlayerSlot15Action;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT15.actionId,
                samplePlayerSlot15Action = new SamplePlayerSlot15Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT15.actionId, skinnedButton2s));
        SamplePlayerSlot15OnAction samplePlayerSlot15OnAction;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT15_ON.actionId, samplePlayerSlot15OnAction =
                new SamplePlayerSlot15OnAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT15_ON.actionId, skinnedButton2s));
        SamplePlayerSlot15OffAction samplePlayerSlot15OffAction;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT15_OFF.actionId, samplePlayerSlot15OffAction =
                new SamplePlayerSlot15OffAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT15_OFF.actionId, skinnedButton2s));
        SamplePlayerSlot16Action samplePlayerSlot16Action;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT16.actionId,
                samplePlayerSlot16Action = new SamplePlayerSlot16Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT16.actionId, skinnedButton2s));
        SamplePlayerSlot16OnAction samplePlayerSlot16OnAction;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT16_ON.actionId, samplePlayerSlot16OnAction =
                new SamplePlayerSlot16OnAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT16_ON.actionId, skinnedButton2s));
        SamplePlayerSlot16OffAction samplePlayerSlot16OffAction;
        registerAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT16_OFF.actionId, samplePlayerSlot16OffAction =
                new SamplePlayerSlot16OffAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT16_OFF.actionId, skinnedButton2s));
    }

    /**
     * The crossfader position is handled by a DeckFaderAction2 built from its id alone, while the
     * three move ids for right, left and center each get a handler that also receives this
     * registry.
     */
    private void registerCrossfaderActions()
    {
        DeckFaderAction2 action;
        registerAction(MidiAction4.ACTION_MIXER_CROSSFADER.actionId,
                (action = new DeckFaderAction2(MidiAction4.ACTION_MIXER_CROSSFADER.actionId)));
        MoveCrossfaderToRightAction moveCrossfaderToRightAction;
        registerAction(MidiAction4.ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT.actionId,
                moveCrossfaderToRightAction = new MoveCrossfaderToRightAction(this, MidiAction4.ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT.actionId));
        MoveCrossfaderToLeftAction moveCrossfaderToLeftAction;
        registerAction(MidiAction4.ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT.actionId,
                moveCrossfaderToLeftAction = new MoveCrossfaderToLeftAction(this, MidiAction4.ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT.actionId));
        MoveCrossfaderToCenterAction moveCrossfaderToCenterAction;
        registerAction(MidiAction4.ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER.actionId,
                moveCrossfaderToCenterAction = new MoveCrossfaderToCenterAction(this, MidiAction4.ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER.actionId));
    }
}
