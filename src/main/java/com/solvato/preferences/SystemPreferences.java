/*
 * Keeps the application's settings as typed getters and setters over the java.util.prefs node
 * userPrefs inherited from SolvaToPreferences. Each accessor applies its own default, and many add
 * range limits, edition checks, or fallbacks to skins, soundcards and formats that other
 * components report. Split-pane layout strings are kept apart from that node in layoutStateMap,
 * which load() fills from an XML file through XMLDecoder and save() writes back through
 * XMLEncoder. getInstance() makes one instance lazily, and its constructor runs init(). init()
 * applies the locale and the system-property switches, copies an earlier preferences node across
 * when the current one is empty, fixes the XML file path and only then loads the layout map.
 * Per-player, per-input and per-stream-server values are stored under keys built from prefixes,
 * numbers and format strings, so the getter and setter of a pair must build the same key text.
 */
package com.solvato.preferences;

import com.jidesoft.swing.FolderChooser;
import com.l2fprod.common.swing.JFontChooser;
import com.solvato.app.Preferences_HC;
import com.solvato.main.ListsEnum;
import com.solvato.main.view.skinning.DefaultSkin;
import com.solvato.main.view.skinning.DefaultSkinsMapBasic;
import com.solvato.main.view.skinning.DefaultSkinsMapFree;
import com.solvato.main.view.skinning.DefaultSkinsMapHome;
import com.solvato.main.view.skinning.DefaultSkinsMapProfessional;
import com.solvato.model.pn.mixdownformat.MixdownFormat;
import com.solvato.widgets.master.agc.AGCSetting;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.logging.Level;
import java.util.prefs.BackingStoreException;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import model.PlayerNative;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.JXTable;
import org.jdom.Element;

import solvato.MixerModeListener;
import solvato.ListenerRegistry;
import solvato.AutoDj;
import solvato.ExpandablePanel;
import solvato.WidgetChooserPanel;
import solvato.Version;
import solvato.MixerPanel2;
import solvato.MixlrBroadcast;
import solvato.MixlrCategory;
import solvato.AbstractPlayer;
import solvato.ModelOffSwitchB;
import solvato.Priority;
import solvato.BpmRange;
import solvato.SampleRate;
import solvato.MixerQuality;
import solvato.NativeAudioPlayer;
import solvato.ScratchingQuality;
import solvato.AudioDriver;
import solvato.StreamServer;
import solvato.TimeStretchingQuality;
import solvato.ActionType;
import solvato.DoubleClickAction;
import solvato.PlayerAction;
import solvato.MainMode;
import solvato.AppInfo;
import solvato.XmlPaths;
import solvato.DesktopUtils;
import solvato.LicenceKeyStore;
import solvato.EditionFile;
import solvato.ColorUtil;
import solvato.AppInfo2;
import solvato.Track3;
import solvato.TrackFormat;
import solvato.SystemGroup;
import solvato.ITunesLibrary;
import solvato.LightControllerType;
import solvato.ClockStyle;
import solvato.Theme;
import solvato.ResourceManager;
import solvato.QuickSearchTable;
import solvato.StripedTree;

public class SystemPreferences extends SolvaToPreferences {
    
    /**
     * zeroValue is the default condition state that getUserConditionState passes to getInt.
     */
    private static int zeroValue = 0, oneValue = 1;
    
    /**
     * All keys below are flat entries in the one userPrefs node; the dotted prefixes group them by
     * area for readers, because java.util.prefs treats only "/" in node names, not dots in keys,
     * as structure.
     */
    private static String    pidKey                          =  "pid";
    
    private static String    lastKeyMappingDirKey            =  "g.last_keymapping_dir";
    private static String    fullscreenKey                   =  "g.fullscreen";
    private static String    lastCDDeviceIndexKey            =  "g.last_cddevice_index";
    private static String    trayOnFrameClosingKey           =  "g.tray_on_frame_closing";
    private static String    askOnFrameClosingKey            =  "g.ask_on_frame_closing"; 
    private static String    minimodeOnFrameClosingKey       =  "g.minimode_on_frame_closing";
    private static String    purchaseIdKey                   =  "g.puid";
    /**
     * Two purchase id keys exist; getPurchaseID and setPurchaseID choose between them with
     * EditionFile.isEnabled(), and both keys are in keysNotCopiedList, so they are never copied
     * from an earlier node.
     */
    private static String    purchaseIdVeKey                 =  "g.puid_ve";
    
    private static String    clockTypeKey                    =  "g.clocktype";
    private static String    showTooltipsKey                 =  "g.showTooltips";
    private static String    mainModeKey                     =  "g.switchmode";
    private static String    switchLayoutKey                 =  "g.switchlayout";
    private static String    lastCDDeviceKey                 =  "g.last_cddevice";
    private static String    localeKey                       =  "g.locale";
    private static String    showConfirmationOnQuitKey       =  "g.show_confirmation_on_quit"; 
    private static String    playerInterruptConfirmationKey  =  "g.player_interrupt_confirmation";
    private static String    debuggingKey                    =  "g.debugging";
    private static String    antialiasingKey                 =  "g.antialiasing";
    private static String    checkForUpdatesKey              =  "g.check_for_updates";
    private static String    skinKey                         =  "g.skin";
    private static String    skinColorSchemeKey              =  "g.skin_colorscheme";
    private static String    showErrorReportDialogKey        =  "g.show_error_report_dialog";
    private static String    showInfoPanelKey                =  "g.show_info_panel";
    
    private static String    waveformRefreshTimeKey          =  "gui.waveform.refreshTime";
    private static String    waveformZoomLevelKey            =  "gui.waveform.zl";
    private static String    waveformEnabledKey              =  "gui.waveform.enabled";
    private static String    knobModeKey                     =  "gui.knobmode";
    private static String    pitchSliderModeKey              =  "gui.pitchslidermode"; 
    private static String    userImageKey                    =  "gui.user_image";
    
    private static String    lastOpenDirsKey                 =  "g.last_open_dirs";
    private static String    silentModeKey                   =  "g.sm";
    private static String    genresListFileKey               =  "g.genres_list_file";
    private static String    danceStyleListFileKey           =  "g.dancestyle_list_file";
    private static String    lastInstallationTimeKey         =  "g.lit";
    private static String    showMenusCompletelyKey          =  "gui.show_menus_completely";
    private static String    useQuickSearchKey               =  "gui.use_quick_search";
    private static String    emptyFaDialogKey                =  "gui.empty_fa_dialog";
    private static String    id3TrackDisplayFormatKey        =  "gui.id3.track_df";
    private static String    id3TrackDisplayFormatIndexKey   =  "gui.id3.track_dfindex";
    private static String    id3TrackZeroPaddingKey          =  "gui.id3.track_zeropadding";
    private static String    tableFontKey                    =  "gui.table.font";
    private static String    useUpperCaseFontKey             =  "gui.use_uppercase_font";
    private static String    widgetChooserHeaderModeKey      =  "gui.widgetchooser.headermode";
    private static String    mixerMasterWidgetsKey           =  "gui.mixer_master_widgets";
    
    private static String    use3WidgetsInMcKey              =  "gui.use_3_widgets_in_mc";
    
    private static String    musicReceiverListKey            =  "mr.list";
    
    private static String    fadingDurationKey               =  "mixer.fading_duration";
    private static String    maxFadingDurationP1Key          =  "mixer.max_fading_duration_p1";
    private static String    maxFadingDurationP2Key          =  "mixer.max_fading_duration_p2";
    private static String    autoMixEndlessLoopKey           =  "mixer.automix.endless_loop";
    private static String    autoMixBeatmatchedKey           =  "mixer.automix.beatmatched";
    private static String    autoDjSyncBpmLimitKey           =  "mixer.automix.sync_bpm_limit";
    private static String    mixerCrossfaderKey              =  "mixer.crossfader";
    private static String    mixerFadingModeKey              =  "mixer.fadingmode";
    /**
     * The custom fading line keys hold byte arrays, which java.util.prefs stores as Base64 text;
     * getLeftCustomFadingLine and getRightCustomFadingLine supply fixed four-byte defaults when
     * they are absent.
     */
    private static String    leftCustomFadingLineKey         =  "mixer.fadingmode.left_custom_fading_line";
    private static String    rightCustomFadingLineKey        =  "mixer.fadingmode.right_custom_fading_line";
    private static String    moveCrossfadersKey              =  "mixer.automix.move_crossfaders";
    private static String    asynchroniousFadingKey          =  "mixer.automix.asynchronious_fading";
    
    private static String    replayGainRefVolumeKey          =  "mixer.rg.refvolume";
    private static String    gainOffsetWithRGKey             =  "mixer.rg.gainOffsetWithRG";
    private static String    gainOffsetWithoutRGKey          =  "mixer.rg.gainOffsetWithoutRG";
    private static String    volumeNormalizationKey          =  "mixer.rg.isVolumeNormalization";
    private static String    rgSkipAnalysedTracksKey         =  "mixer.rg.skip_analysed_tracks";
    
    private static String    bpmCalcSkipAnalysedTracksKey    =  "mixer.bpmcalc.skip_analysed_tracks";
    
    private static String    bpmPrecisionKey                 =  "mixer.bpm.precision";
    private static String    bpmRealtimeKey                  =  "mixer.bpm.realtime";
    private static String    bpmRealtimeWriteToId3Key        =  "mixer.bpm.realtime_write_to_id3";
    private static String    useFaderStartKey                =  "mixer.use_fader_start";
    private static String    resetCrossfaderOnQuitKey        =  "mixer.reset_crossfader_on_quit";
    
    private static String    fcCreateGroupsForDirsKey        =  "general.fc.create_groups_for_dirs";
    private static String    fcLoadDirsRecursiveKey          =  "general.fc.load_dirs_recursive";
    
    private static String    masterVolumeKey                 =  "master.volume";
    private static String    masterGainKey                   =  "master.gain";
    private static String    masterEqFadersKey               =  "master.eq.faders";
    private static String    masterEqOnOffKey                =  "meqen";
    private static String    mixRecordingGainKey             =  "master.mr.gain";
    private static String    mixRecordingSystem1Key          =  "master.mr.system1";
    private static String    mixRecordingSystem2Key          =  "master.mr.system2";
    
    /**
     * The %s is filled by String.format with StreamServer.getName(), and each format below appends
     * its own suffix. A server named "alpha" gives "master.broadcasting.alpha.login" for the login
     * format. master_isStreaming and master_setStreaming use this prefix text unformatted as their
     * own boolean key.
     */
    private static String    broadcastingPrefixFormat = "master.broadcasting.%s";
    private static String    broadcastServerTypeKeyFormat    =  broadcastingPrefixFormat + ".server_type";
    private static String    broadcastUrlKeyFormat           =  broadcastingPrefixFormat + ".url";
    private static String    broadcastStationUrlKeyFormat    =  broadcastingPrefixFormat + ".station_url";
    private static String    broadcastLoginKeyFormat         =  broadcastingPrefixFormat + ".login";
    private static String    broadcastPasswordKeyFormat      =  broadcastingPrefixFormat + ".pw";
    private static String    broadcastPortKeyFormat          =  broadcastingPrefixFormat + ".port";
    private static String    broadcastBitrateKeyFormat       =  broadcastingPrefixFormat + ".bitrate";
    private static String    broadcastServerMountKeyFormat   =  broadcastingPrefixFormat + ".server_mount";
    private static String    broadcastNameKeyFormat          =  broadcastingPrefixFormat + ".name";
    private static String    broadcastGenreKeyFormat         =  broadcastingPrefixFormat + ".genre";
    private static String    broadcastPrivateKeyFormat       =  broadcastingPrefixFormat + ".private";
    private static String    broadcastMixlrUsernameKeyFormat =  broadcastingPrefixFormat + ".mixlr.username";
    private static String    broadcastMixlrCategoryKeyFormat =  broadcastingPrefixFormat + ".mixlr.category";
    
    private static String    broadcastNameAltKeyFormat = "master.broadcasting.%s.name";
        
    private static String	 mixRecordingOutputFormatKey	= "master.mr.output_format";
    private static String	 mixRecordingOutputDirKey		= "master.mr.output_dir";
    private static String	 mixRecordingOutputLocationKey	= "master.mr.output_location";
    private static String	 mixRecordingOutputNameKey		= "master.mr.output_name";
    private static String    mixRecordingOutputBitrateKey    = "master.mr.output_bitrate";
    private static String    mixRecordingOutputBitrateIndexKey	= "master.mr.output_bitrate_index";
    private static String 	 agcEnableKey   	= "master.agc.enable";
    private static String 	 agcSettingsKey     = "master.agc.settings";
    
    
    private static String    audioPrefix                     =  "audio";
    private static String    audioOutLatencyKey              =  "audio.out.latency";
    private static String    audioInLatencyKey               =  "audio.in.latency";
    private static String    pitchRangeKey                   =  "audio.pitch_range";
    private static String    pitchMinorIncrementKey          =  "audio.pitch_minorincrement";
    private static String    pitchMajorIncrementKey          =  "audio.pitch_majorincrement";
    private static String    frameSearchLengthKey            =  "audio.frameSearchLength";
    private static String    mixerQualityKey                 =  "audio.mixer_quality";
    private static String    timeStretchQualityKey           =  "audio.time_strech_quality";
    private static String    scratchingQualityKey            =  "audio.scratching_quality";
    private static String    audioFrequencyKey               =  "audio.frequency";
    private static String    replayGainForSdKey              =  "audio.rg_for_sd";
    private static String    silenceDetectionThresholdKey    =  "audio.sd.trh";
    private static String    silenceDetectionEnabledKey      =  "audio.sd.enabled";
    private static String    bpmRangeKey                     =  "audio.bpm_range";
    private static String    soundSystemKey                  =  "audio.soundsystem";
    /**
     * Soundcard indices per player are stored here unbounded; getPlayerMainSoundcard and
     * getPlayerMonitorSoundcard pass 0 and the soundcard count minus one as limits when they read
     * them back.
     */
    private static String    player1MainSoundcardKey         =  "audio.player.1.mainsnd";
    private static String    player2MainSoundcardKey         =  "audio.player.2.mainsnd";

    private static String    player1MonitorSoundcardKey      =  "audio.player.1.monitorsnd";
    private static String    player2MonitorSoundcardKey      =  "audio.player.2.monitorsnd";
    private static String    audioRecordKey                  =  "audio.record";
    private static String    prefAsioDriverKey               =  "audio.pref_asio_driver";
    
    /**
     * The input keys are addressed by player numbers 4, 5 and 6, which setInputSoundcards and the
     * getInput* methods map to inputs 1, 2 and 3.
     */
    private static String    input1MainOutKey =  "audio.input.1.mainsnd.out";
    private static String    input2MainOutKey =  "audio.input.2.mainsnd.out";
    private static String    input3MainOutKey =  "audio.input.3.mainsnd.out";
    private static String    input1MonitorOutKey =  "audio.input.1.monitorsnd.out";
    private static String    input2MonitorOutKey =  "audio.input.2.monitorsnd.out";
    private static String    input3MonitorOutKey =  "audio.input.3.monitorsnd.out";
    private static String    input1MainInKey =  "audio.input.1.mainsnd.in";
    private static String    input2MainInKey =  "audio.input.2.mainsnd.in";
    private static String    input3MainInKey =  "audio.input.3.mainsnd.in";
    
    
    private static String    tovPrefix                     =  "tov";
    /**
     * The output device, recording device and port are written together by setTOVSoundDevices; the
     * four "tov.param" keys are written together by setTOVParams.
     */
    private static String    tovOutputDeviceKey              =  "tov.outputDevice";
    private static String    tovRecordingDeviceKey           =  "tov.recordingDevice";
    private static String    tovRecordingPortKey             =  "tov.recordingPort";
    private static String    tovOutputVolumeKey              =  "tov.param.outputVolume";
    private static String    tovReducedVolumeKey             =  "tov.param.reducedVolume";
    private static String    tovReleaseDelayKey              =  "tov.param.releaseDelay";
    private static String    tovThresholdKey                 =  "tov.param.threshold";
    private static String    tovAutoModeKey                  =  "tov.automode";
 
    private static String    faPrefix                              =  "fa";
    private static String    faDbDirKey                            =  "fa.db_dir";
    private static String    faHiddenTableColumnsKey               =  "fa.hidden_table_columns";
    private static String    faSetDividerLocationKey               =  "fa.set_divider_location";
    /**
     * Unlike their neighbours, these two keys carry no "fa" prefix and begin with a dot;
     * fa_leftPanel_* uses them verbatim.
     */
    private static String    faLeftPanelDividerLocationKey         =  ".set_leftpanel_divider_location";
    private static String    faLeftPanelHighKey                    =  ".set_leftpanel_high";
    private static String    faSelectedGroupKey                    =  "fa.set_selected_group";
    private static String    faExpandingStateKey                   =  "fa.expanding_state";
    private static String    faConsistencyCheckKey                 =  "fa.consistency_check";
    private static String    faBackupKey                           =  "fa.backup";
    private static String    faClearSearchKey                      =  "fa.clear_search";
    private static String    faClearDetailSearchKey                =  "fa.clear_detail_search";
    private static String    faSaveOnlyLastSearchKey               =  "fa.solsq";
    
    private static String    faDeleteFilesToTrashKey               =  "fa.delete_files_to_trash";
    private static String    faSearchTypeKey                       =  "fa.search.type";
    private static String    faUseCachingKey                       =  "fa.use_caching";
    private static String    faUseViewCachingKey                   =  "fa.use_view_caching";
    private static String    faMixingSessionsToSaveKey             =  "fa.nr_of_mixing_sessions_to_save";
    private static String    faDisableDndInTreeKey                 =  "fa.disable_dnd_in_tree";
    private static String    faPreviewPlayerKeyStrokeKey           =  "fa.pp.keystroke";
    private static String    faRenameArtistMinusTitleKey           =  "fa.filename_equals_artist_minus_title";
    /**
     * The braces are part of the key text itself; nothing substitutes into this key, and the
     * rename pattern value is stored under it as written.
     */
    private static String    faRenamePatternKey                    =  ".rp.{artist} - {title}";
    private static String    faRenameDeviceLettersKey              =  "fa.rename_deviceletters";
    private static String    faRenameFilePathKey                   =  "fa.rename_filepath";
    private static String    faDeviceLetterFromKey                 =  "fa.deviceletter_from";
    private static String    faDeviceLetterToKey                   =  "fa.deviceletter_to";
    private static String    faFilePathFromKey                     =  "fa.filepath_from";
    private static String    faFilePathToKey                       =  "fa.filepath_to";
    private static String    faLastImporterFileKey                 =  "fa.last_faimporter_file";
    private static String    faGroupAndSubgroupsKey                =  "fa.group_and_subgroups";
    private static String    faITunesLocationKey                   =  "fa.itunes_location";
    private static String    faTableDoubleClickActionKey           =  "fa.table.dblclick_action";
    private static String    faSplitPaneStateKey                   =  "fa.spstate";
    private static String	 faSyncedGroupsKey						=  "fa.synced_groups";
    
    private static String 	 faMultiInstanceModeKey				   = "fa.multi_instance_mode";
    private static String 	 faServerAddressKey					   = "fa.server_address";
    private static String 	 faServerInstanceKey			       = "fa.server_instance";
    private static String    faIntelligentLoadingKey			   = "fa.i_fa_loading";
    
    private static String    showAudioEngineParamsKey      =  "setup.audio.show_audioengine_params";
    private static String    userKeyMappingKey             =  "setup.keymap_user";
    private static String    keyMappingKey                 =  "setup.keymap";
    private static String    mainNaviItemIdKey             =  "setup.mainnavi_item_id";
    private static String    subNaviItemIdKey              =  "setup.subnavi_item_id";
    
    private static String    waitListHiddenColumnsKey      =  "wl.hidden_cols";
    /**
     * "{pid}" is replaced with a playlist id through replaceAll in setPlayListTableHiddenColumns
     * and getWaitListTableHiddenColumns; id 3 gives "playlist_3.table.hidden_columns", which is
     * the wait list's key.
     */
    private static String    playListHiddenColumnsKeyFormat =  "playlist_{pid}.table.hidden_columns";
    
    /**
     * isShowPlayTimeInsteadOfPlayDuration and its setter use this text as it stands, with the
     * placeholder still included.
     */
    private static String 	 playListPlayTimeInsteadOfDurationKeyFormat =  "playlist_{pid}.table.playtime_instead_playduration";

    private static String    userEmailKey                  =  "user.email";
    
    private static String    mcPanel1CardKey               =  "mc.panel1.card";
    private static String    mcPanel2CardKey               =  "mc.panel2.card";
    private static String    mcPanel3CardKey               =  "mc.panel3.card";
    private static String    mcSplitPaneStateKey           =  "mc.spstate";
    
    
    /**
     * These three keys start with a dot and have no area prefix; isWaitlistMode,
     * isPlayOrder_DJ_Mode, isAUTO_DJ_JustStart and their setters read and write them verbatim.
     */
    private static String    waitlistModeKey          	   =  ".waitlistmode";
    private static String    playOrderDjModeKey            =  ".playorder";
    private static String    autoDjJustStartKey             =  ".autodj_juststart";
    
    
    private static String    soundPlayerPrefix             				=  "soundplayer";
    /**
     * The keys below are plain concatenations. Where the suffix has no leading dot, the prefix
     * runs straight into it, so brakePlayersOnQuitKey is "soundplayerbrake_players_on_quit" while
     * snapCuePointsKey is "soundplayer.snap_cuepoints". Changing either spelling would leave
     * values already stored under the old text unreachable.
     */
    private static String    saveMetaInformationKey                  	=  soundPlayerPrefix+".save_metainformation_to_file";
    /**
     * The prefix keys here get a player number appended by their accessors. For example, the
     * tracks-mode prefix with player 2 becomes "soundplayer.tracks_mode_on.2" and the pitch slider
     * prefix with player 1 becomes "soundplayerpitchslider_mode.1".
     */
    private static String    soundPlayerPitchSliderModePrefix          	=  soundPlayerPrefix+"pitchslider_mode.";
    private static String    brakePlayersOnQuitKey                  	=  soundPlayerPrefix+"brake_players_on_quit";
    private static String    loadTracksOnlyIfStoppedKey               	=  soundPlayerPrefix+"load_player_only_if_player_is_stopped";
    private static String    loadFirstCuePointKey               				=  soundPlayerPrefix+"load_first_cue_point";
    private static String    loadFirstBeatKey                 				=  soundPlayerPrefix+"load_first_beat";
    private static String    startPlayerOnDoubleClickKey                = 	soundPlayerPrefix+"start_player_on_doubleclick";
    private static String    tracksModeOnPrefix           				=  soundPlayerPrefix+".tracks_mode_on.";
    private static String    cueSaveModePrefix             				=  soundPlayerPrefix+"enable_cue_save_mode.";
    private static String    snapCuePointsKey                  			=  soundPlayerPrefix+".snap_cuepoints";
    private static String    snapLoopsKey                       		=  soundPlayerPrefix+".snap_loops";
    private static String    loadNextTrackKey                 				=  soundPlayerPrefix+".load_next_track";
    private static String    waveformCacheDirKey                 			=  soundPlayerPrefix+".wf.cache_dir";
    private static String    waveformColorPrefix                			=  soundPlayerPrefix+".wf.color.";
    private static String    waveformBeatColorPrefix					    =  soundPlayerPrefix+".wf.beatcolor.";
    private static String    enableTickerKey                   			=  soundPlayerPrefix+".enable_ticker";
    private static String 	 overrideWaveformSkinColorsKey			  = "sp.override_wf_skin_colors";
    private static String 	 vinylModeKey							= "sp.change_vinyl_mode";
    
    
    private static String	 spTableDoubleClickActionKey				= "sp.table.dblclick_action";
    private static String 	 showRemainingTimeInLcdKey				= "sp.show_remaining_time_in_lcd";
    
    /**
     * The preview player location is stored as text of the form "x - y ", which
     * setLastPreviewPlayerLocation writes and getLastPreviewPlayerLocation parses.
     */
    private static String previewPlayerPrefix    =  "pp"; 
    private static String previewPlayerPinModeKey    =  previewPlayerPrefix+ ".pin_mode";
    private static String previewPlayerVolumeKey     =  previewPlayerPrefix+ ".vol";
    private static String previewPlayerSoundcardKey  =  previewPlayerPrefix+ ".soundcard";
    private static String previewPlayerLocationKey   =  previewPlayerPrefix+ ".loc"; 
    private static String readFromCddbKey                       =  soundPlayerPrefix+".read_from_cddb";
    private static String removePlayedFilesKey              =  soundPlayerPrefix+".remove_played_files";
    private static String resetControllersOnLoadKey         =  soundPlayerPrefix+".reset_controllers_on_load";
    private static String resetPitchOnLoadKey               =  soundPlayerPrefix+".reset_pitchfader_on_load";
    private static String autoBpmEnabledKey                 =  soundPlayerPrefix+".auto_bpm.enabled";
    /**
     * The two song-finish-warning keys are mirrored by in-memory cache fields, which their setters
     * keep current.
     */
    private static String songFinishWarningTimeKey          =  "sfwt";
    private static String songFinishWarningEnabledKey       =  "sfwe";
  
    private static String soundPlayerPlaylistKey             =  "soundplayer.playlist";
    
    /**
     * The bank key gets "." and a bank number appended, giving one stored path per bank.
     */
    private static String samplePlayerPrefix   = "sampleplayer"; 
    private static String samplePlayerLastBankKey = samplePlayerPrefix + ".last_sample_bank";
    private static String samplePlayerLastSampleKey = samplePlayerPrefix + ".last_sample";
    private static String samplePlayerSoundcardKey  = samplePlayerPrefix + ".soundcard";
    private static String samplePlayerPlayOverVolumeKey = samplePlayerPrefix + ".playover.volume";
    private static String samplePlayerVolumeKey = samplePlayerPrefix + ".volume";
    
    private static String globalPrefix     =  "g"; 
    private static String historyLastFileKey = globalPrefix + ".his.last_file";
    
    private static String testWaveformLastFile1Key  = "test.wf.lf1";
    private static String testWaveformLastFile2Key  = "test.wf.lf2";
    
    /**
     * The host defaults are the loopback address. getMadrixPort reads its port as an int, while
     * getOSCPort returns its port as a String.
     */
    private static String madrixHostKey = "madrix.host";
    private static String madrixPortKey = "madrix.port";
    private static String oscHostKey = "osc.host";
    private static String oscPortKey = "osc.port";
    private static String madrixEnabledKey = "madrix.enabled";
    private static String lightControllerKey = "lightcontroller";
    private static String automationLastPatternFileKey = "automation.last_pattern_file";
    
    //Default values.
    private static int oneValueAlt=1,
                       minOutputLatency=2,maxInputLatency=200,defaultInputLatency=60,defaultOutputLatency=20,minInputLatency=2,maxOutputLatency=100;
    
    /**
     * This is a raw list of key texts that copyPrefs leaves out when it copies from an earlier
     * preferences node, so those keys keep this node's own value or default. The static block
     * below fills it once.
     */
    private static ArrayList keysNotCopiedList;

    private static String layoutSettingsFileName = ".um.layoutsettings";
    
    static {
        // Runs once at class initialisation. Static initialisers run in text order, so every key
        // string declared above is already assigned when the list is filled.
        keysNotCopiedList = new ArrayList();
        keysNotCopiedList.add(purchaseIdKey);
        keysNotCopiedList.add(purchaseIdVeKey);
        keysNotCopiedList.add(skinKey);
        keysNotCopiedList.add(skinColorSchemeKey);
        keysNotCopiedList.add(faDbDirKey);
        keysNotCopiedList.add(mixRecordingOutputLocationKey);
    }

    /**
     * Synchronized on the class, so concurrent first calls build a single instance. The field is
     * assigned only after the constructor, including init(), has returned.
     */
    public static synchronized SystemPreferences getInstance() {
        if (instance == null) {
            instance = new SystemPreferences(AppInfo.getInstance());
        }
        return instance;
    }
    
    /**
     * Holds the path of the XML file behind layoutStateMap. It is null until init() assigns it,
     * and load(), save() and getAdditionalPrefsFile() all read it.
     */
    private String preferencesFilePath = null;
    
    private static SystemPreferences instance;
    
    /**
     * This static flag is never persisted; refreshShortcuts sets it and isRefreshShortcuts reports
     * it, so it starts as false in every JVM.
     */
    private static boolean shortcutsRefreshFlag=false;
    public static boolean isRefreshShortcuts()
    {
    	return shortcutsRefreshFlag;
    }
    
    public static void refreshShortcuts(boolean refresh)
    {
    	shortcutsRefreshFlag=refresh;
    }
    
    /**
     * Creates a new instance of SystemPreferences
     */
    private SystemPreferences(AppInfo2 appInfo2) {
       // The superclass constructor finishes first, then the instance field initialisers run
       // (layoutStateMap, skinningDebugEnabled, the caches), and only then does init() run. So
       // values that init() assigns to those fields are not reset afterwards.
       super(appInfo2);
       init();
    }
    
    /**
     * Order matters here. setLocale re-stores and applies the stored locale, the track format is
     * pushed to Track3, and migration fills an empty node before later reads. preferencesFilePath
     * is then assigned before load(), because load() opens a FileInputStream on that path and a
     * null path is not treated as a missing file.
     */
    private synchronized void init() {
        //Default locale.
        setLocale(getLocale());
        
        // Only the exact text "true" sets the two static modelOff flags; "TRUE", "yes" or an
        // absent property leave them unchanged.
        String doModel = System.getProperty("solvato.model.off", "false" );
        if ( doModel.equals( "true")) {
            AbstractPlayer.modelOff = true;
            ModelOffSwitchB.modelOff = true;
            logger.info( "Switch model off");
        }
        
        try
        {
        	// Boolean.valueOf gives true only for "true", ignoring case; any other text, including
        	// the "false" default, gives false.
        	boolean doSkinningDebug = Boolean.valueOf( System.getProperty("solvato.skinning.debug", "false"));
        	skinningDebugEnabled = doSkinningDebug;
        }catch (Exception e) {
        	logger.log(Level.WARNING, "", e);
		}
        
        // Pushes the stored ID3 display pattern and zero padding into Track3 once at start-up. The
        // gui_setID3* setters only store values and do not push them to Track3.
        Track3.applyTrackFormat( gui_getID3TrackDisplayFormatPattern(), gui_getID3TrackZeroPadding() );
        
        
        // Migration runs only when the current node is empty. The UM3 node is checked first and
        // the UM2 node only when UM3 does not exist, so at most one source is copied.
        if ( isUM4PreferencesIsEmpty ()){
            if ( isUM3PreferencesExists()) {
                logger.info( "first use of SolvaTo4...sysprefs empty...copy prefs from SolvaTo4...");
                copyPrefsFromSolvaTo3();
            }else if (isUM2PreferencesExists()) {
                logger.info( "first use of SolvaTo3...sysprefs empty...copy prefs from SolvaTo2...");
                copyPrefsFromSolvaTo2();
            }
        }
        
        // The path sits inside getUMDataDirectory(), the "data" folder of the application data
        // directory; that folder is not created here.
        preferencesFilePath = getUMDataDirectory().getAbsolutePath() + File.separator + "solvato_prefs.xml";
        
        // Fills layoutStateMap. Any failure to read or decode the file leaves an empty map instead
        // of throwing.
        load();
        
    }
    
    /**
     * Stores the locale's toString() form, then applies it as the default for the JVM, Swing,
     * SwingX and the other listed component classes, all under the instance lock.
     */
    public void setLocale(Locale l_locale){
        synchronized (this) {
            userPrefs.put(localeKey, l_locale.toString());
            
            // getLocale() reads back the string just stored, so this call uses the parsed
            // language, country and variant rather than l_locale itself; JComponent is set again
            // with l_locale a few lines further down.
            JComponent.setDefaultLocale(getLocale());
            Locale.setDefault(l_locale);
            JLabel.setDefaultLocale(l_locale);
            JPopupMenu.setDefaultLocale(l_locale);
            JComponent.setDefaultLocale(l_locale);
            JMenuItem.setDefaultLocale(l_locale);
            JMenu.setDefaultLocale(l_locale);
            JCheckBox.setDefaultLocale(l_locale);
            JTable.setDefaultLocale(l_locale);
            JXTable.setDefaultLocale(l_locale);
            UIManager.getDefaults().setDefaultLocale(l_locale);
            
            //setzen die Locale in QuickSearchTable und StripedTree
            QuickSearchTable.setDefaultLocale ( l_locale );
            StripedTree.setDefaultLocale ( l_locale );
            
            //setzen die Locale im FolderChoser
            FolderChooser.setDefaultLocale ( l_locale );
            
            //Set the Locale for JFontChooser
            JFontChooser.setDefaultLocale(l_locale);
        }
    }
    
    /**
     * An empty or missing value falls back to the language of the Swing default locale, without
     * its country. A stored value is split at "_" into language, country and variant, the parts
     * that setLocale stores through toString().
     */
    public Locale getLocale() {
        // Example: a stored "de_CH" gives language "de", country "CH" and an empty variant. The
        // split limit of 3 keeps further underscores inside the variant, so "ja_JP_JP_x" gives the
        // variant "JP_x".
        synchronized (this) {
            String localeName = userPrefs.get(localeKey, null);
            
            if (localeName != null && localeName.length() > 0) {
                String[] parts = localeName.split("_", 3);
                return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
            } else {
                return new Locale(UIManager.getDefaults().getDefaultLocale().getLanguage());
            }
        }
    }  
    
    
    //  -----  gui   ----
    /**
     * Gibt das Format als pattern string zurück - 
     * String pattern bedeutet (zb %n für nummer)
     */
    public  String gui_getID3TrackDisplayFormatPattern (  )
    {
        // When the stored index selects TRACKFORMAT_CUSTOM, the user's own pattern from
        // gui_getID3TrackCustomDisplayFormat is returned; otherwise the fixed pattern of the
        // chosen TrackFormat is returned. init() passes this result to Track3.applyTrackFormat.
        TrackFormat f = gui_getID3TrackDisplayFormat (  );
        
        if (f.equals (TrackFormat.TRACKFORMAT_CUSTOM) ){
            return gui_getID3TrackCustomDisplayFormat (  );
        } else {
            return f.pattern;        
        }
    }
    
    /**
     * Gibt das eingestellte Track Title Format zurück
     */
    public  TrackFormat gui_getID3TrackDisplayFormat (  )
    {
        // The index comes from Preferences_HC.getInt with limits 0 and copyValues().length - 1 and
        // is then used on getItems(). Both arrays must have the same length for this lookup to
        // stay inside bounds.
        int index = gui_getID3TrackDisplayFormatIndex (  );
        return TrackFormat.getItems()[index];
        
    }
    
    /**
     * Gibt das benutzerdefinierte Anzeigeformat zurück
     */
    
    public String gui_getID3TrackCustomDisplayFormat (  )
    {
        // With no custom pattern stored, this returns the pattern of the format whose code equals
        // the stored index, or TRACKFORMAT_1's pattern when no format has that code. So a value is
        // returned even before the user has entered a pattern.
        String ret = userPrefs.get( id3TrackDisplayFormatKey, null );
        
        if ( ret == null ) {
            TrackFormat tf = TrackFormat.fromCode ( gui_getID3TrackDisplayFormatIndex (  ));
            
            if ( tf == null ) {
                tf = TrackFormat.TRACKFORMAT_1;
            }
            
            ret = tf.pattern;
        } 
        
        return ret;
       
    }

    /**
     * Reads with default 0, passing 0 and the last TrackFormat position as limits to
     * Preferences_HC.getInt.
     */
    public int gui_getID3TrackDisplayFormatIndex (  )
    {
        return Preferences_HC.getInt( userPrefs, id3TrackDisplayFormatIndexKey, 0, 0, TrackFormat.copyValues().length - 1 );    
    }
      
    /**
     * Gibt das 0 Padding für die Anzeige von Tracknummern zurück
     */
    public  int gui_getID3TrackZeroPadding (  )
    {
        // 1 - 10 
        int iZeroPadding = Preferences_HC.getInt( userPrefs, id3TrackZeroPaddingKey, 0, 1, 10 );
          
        return iZeroPadding;
    }
    
    /**
     * Copies every key from the UM2 node except those in keysNotCopiedList. init() calls this only
     * when the current node is empty and no UM3 node exists.
     */
    public void copyPrefsFromSolvaTo2(){
        copyPrefs(getUM2Preferences());
    }
    
    /**
     * Same copy as copyPrefsFromSolvaTo2 but from the UM3 node; init() prefers this source.
     */
    public void copyPrefsFromSolvaTo3(){
        copyPrefs(getUM3Preferences());
    }
    
    /**
     * Values are copied as the strings java.util.prefs keeps internally, so ints, booleans,
     * doubles and Base64 byte arrays read back unchanged through the typed getters. A null source
     * is ignored. Keys already present in this node with the same name are overwritten. A
     * BackingStoreException from keys() is logged, and then nothing is copied.
     */
    private void copyPrefs(Preferences _copyFrom){
        if (_copyFrom == null){
            return;
        }
        
        try{
            String[] keys = _copyFrom.keys();
            
            for (String key:keys){
                String val = _copyFrom.get(key, null);
                if (!keysNotCopiedList.contains(key)){
                    userPrefs.put(key, val);
                }
            }
        }catch (BackingStoreException e){
            logger.log(Level.WARNING,"",e);
        }
    }
    
    /**
     * A missing file shows up as the swallowed FileNotFoundException leaving fis null, which
     * starts an empty map. A decode failure, or a file whose first object is not a HashMap, also
     * ends with an empty map. The finally block closes the stream and the decoder even on the
     * early return from the catch.
     */
    public void load() {
        //Read GUI Preferences.
        FileInputStream fis = null;
        XMLDecoder decoder = null;
        try {
            fis = new FileInputStream(preferencesFilePath);
        } catch (FileNotFoundException fnfe) {}
        if (fis == null) {
            //Initialize if there are no preferences.
            layoutStateMap = new HashMap();
            return;
        }
        
        try {
            decoder = new XMLDecoder(new BufferedInputStream(fis));
            layoutStateMap = (HashMap) decoder.readObject();
        } catch(Exception e) {
            logger.log(Level.WARNING,"",e);
            layoutStateMap = new HashMap();
            return;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ioe) {
                    logger.log(Level.WARNING,"",ioe);
                }
            }
            if (decoder != null) {
                decoder.close();
            }
        }
    }

    /**
     * Hands out the same Preferences object every accessor here uses, so anything a caller writes
     * through it shares key space with this class.
     */
    @Override
    public Preferences getUserPrefs() {
        return userPrefs;
    }
    
    /**
     * The listener callback is empty, so changes to the node trigger nothing in this class.
     */
    @Override
    public void preferenceChange(PreferenceChangeEvent evt)
    {
    }
        
    /**
     * The value is stored as plain Hz. A stored value that matches no entry of
     * SampleRate.getAll(), such as 12345, gives FREQUENCY_44100, and so does an absent key through
     * the 44100 default.
     */
    public SampleRate audio_getFrequency(){
        int freqInt = userPrefs.getInt( audioFrequencyKey, 44100 );
        SampleRate[] ratelist = SampleRate.getAll();
        
        for ( SampleRate rate : ratelist) {
            if ( rate.getHz() == freqInt ) {
                // wenn gefunden zurückgeben
                return rate;
            }    
        }
        
        return SampleRate.FREQUENCY_44100; 
    }     
  
    /**
     * The stored level goes through Preferences_HC.getInt with the LOW and HIGHEST levels as
     * limits and the NORMAL level as default. If no MixerQuality has the resulting level, NORMAL
     * is returned.
     */
    public MixerQuality audio_getMixerQuality(){
        int mixerQualityLevel = Preferences_HC.getInt( userPrefs, mixerQualityKey, audio_getMixerQualityDefault().getLevel(), 
                MixerQuality.MIXER_QUALITY_LOW.getLevel(), MixerQuality.MIXER_QUALITY_HIGHEST.getLevel() );
        

        for ( MixerQuality q : MixerQuality.getAll() ) {
            if ( q.getLevel() == mixerQualityLevel ) {
                return q;
            }
        }
        
        return audio_getMixerQualityDefault();   
    }

    public MixerQuality audio_getMixerQualityDefault() {
        return MixerQuality.MIXER_QUALITY_NORMAL;         
    }
    
    public int audio_getPreferredASIODriver(){
        return userPrefs.getInt(prefAsioDriverKey, 0);
    }
    
    /**
     * The stored id is searched for without range limits. An id that matches no ScratchingQuality
     * gives the LOW default returned by audio_getScratchingQualityDefault.
     */
    public ScratchingQuality audio_getScratchingQuality(){
        int scratchingQualityId = userPrefs.getInt( scratchingQualityKey, audio_getScratchingQualityDefault().getId() );
        
        for ( ScratchingQuality q : ScratchingQuality.getAll() ) {
            if ( q.getId() == scratchingQualityId ) {
                return q;
            }
        }
        
        return audio_getScratchingQualityDefault();    
    }

    public ScratchingQuality audio_getScratchingQualityDefault() {
        return ScratchingQuality.SCRATCHING_QUALITY_LOW;         
    }
 
    public double audio_getSilenceDetectionThreshold(){
        // Wert zwischen -95 und -10 halten
        double trh = userPrefs.getDouble( silenceDetectionThresholdKey, -42.0 );
        
        // Clamped after reading: a stored -120 becomes -95.0, a stored 0 becomes -10.0, and an
        // absent key yields -42.0.
        trh = Math.max ( trh, -95.0 );        
        trh = Math.min ( trh, -10.0 );
        
        return trh;
    }

    
    /**
     * The stored code goes unchecked to AudioDriver.fromCode, with code 0 as the default when
     * nothing is stored.
     */
    public AudioDriver audio_getSoundSystem() {
        int mode = userPrefs.getInt( soundSystemKey, 0 );
        
        return AudioDriver.fromCode ( mode );
    }
    
    /**
     * Same search as for scratching quality, over copyValues(); an unknown id falls back to
     * TIMESTRETCHING_QUALITY_COMPROMISE.
     */
    public TimeStretchingQuality audio_getTimeStretchingQuality(){
        int timeStretchQualityId = userPrefs.getInt( timeStretchQualityKey, audio_getTimeStretchingQualityDefault().getId() );
        
        for ( TimeStretchingQuality q : TimeStretchingQuality.copyValues() ) {
            if ( q.getId() == timeStretchQualityId ) {
                return q;
            }
        }
        return audio_getTimeStretchingQualityDefault();    
    }
    
    public TimeStretchingQuality audio_getTimeStretchingQualityDefault() {
        return TimeStretchingQuality.TIMESTRETCHING_QUALITY_COMPROMISE;         
    }

   
    
    /**
     * Ist der Detector überhaupt aktiviert
     */
    
    public  boolean audio_isUseSilenceDetection(){
        // Defaults to true, so silence detection counts as on until it is turned off.
        boolean isEnabled;
        
        synchronized (this) {
            isEnabled = userPrefs.getBoolean( silenceDetectionEnabledKey, true );
            return isEnabled;
        }
    }

    public void audio_setFrequency(SampleRate sampleRate){
        userPrefs.putInt( audioFrequencyKey, sampleRate.getHz() );           
    }

    public void audio_setMixerQuality(MixerQuality mixerQuality){
        userPrefs.putInt( mixerQualityKey, mixerQuality.getLevel() );
    }
    
    public void audio_setPreferredASIODriver(int findex){
        userPrefs.putInt(prefAsioDriverKey, findex);
    }
    
    public void audio_setScratchingQuality(ScratchingQuality scratchingQuality){
        userPrefs.putInt( scratchingQualityKey, scratchingQuality.getId() ); 
    }

    public void audio_setSilenceDetectionThreshold(double threshold){
        synchronized (this) {
            userPrefs.putDouble( silenceDetectionThresholdKey, threshold );
        }
    }   
    
    public void audio_setSoundSystem(AudioDriver audioDriver) {
        synchronized (this){
            userPrefs.putInt( soundSystemKey, audioDriver.getCode() );
        }
    }

    public void audio_setTimeStretchingQuality(TimeStretchingQuality timeStretchingQuality){
        userPrefs.putInt( timeStretchQualityKey, timeStretchingQuality.getId() );          
    }
    
    /**
     * Besides storing the flag, passes it straight to Track3.setTagsEnabled. The two stay in step
     * only when the flag is changed through this method.
     */
    public void audio_setUseSilenceDetection(boolean sdetect){
        userPrefs.putBoolean( silenceDetectionEnabledKey, sdetect );
        Track3.setTagsEnabled ( sdetect );
    }

    /**
     * Resolves the edition's default skin through getDefaultSkin() and stores its file path as the
     * current skin; chooseDefaultUMProfessionalSkin below runs the same steps. Choosing that
     * default can load skins into ResourceManager along the way.
     */
    public void chooseDefaultSkin(){
        synchronized (this){
            File file = new File(getDefaultSkin().getFile());
            setSkin(file);
        }
    }
    
    public void chooseDefaultUMProfessionalSkin(){
        synchronized (this){
            File file = new File(getDefaultSkin().getFile());
            setSkin(file);
        }
    }
    
    /**
     * Stores the path text exactly as given, relative or absolute; getSkin later checks that it
     * exists before using it.
     */
    public void setSkin(File f) {
        userPrefs.put(skinKey, f.getPath());
    }
    
    /**
     * Writes back each value its getter currently yields, so keys that were absent get their
     * defaults stored explicitly. The locale is reset to the Swing default, and both players' main
     * and monitor soundcards are set to 1 regardless of any earlier values. getSkin() validates
     * and loads the current skin as part of this.
     */
    @Override
    protected void createDefaultPreferences(){
        //Init locale.
        setLocale(UIManager.getDefaults().getDefaultLocale());
        setDebugging(isDebugging());
        
        audio_setOutputLatency (audio_getOutputLatency());
        audio_setInputLatency (audio_getInputLatency());
        
        setIsAntialiased(isAntialiased());
        setSkin(new File(getSkin().getFile()));       
        g_setMainMode(gui_getMainMode());     
        
        fa_set_selected_group(fa_get_selected_group());
        
        setCheckFAConsistencyEnabled(isCheckFAConsistencyEnabled());
        setClearFASearchEnabled(isClearFASearchEnabled());
        
        setPlayerSoundcards(1, 1,1);
        setPlayerSoundcards(2, 1,1);
        
        setToolTipEnabled(isToolTipEnabled());
        
        setMadrixEnabled(isMadrixEnabled());
        setMadrixHost(getMadrixHost());
        setMadrixPort(getMadrixPort());
    }
    
    /**
     * Uses the literal key text, which is the same as debuggingKey.
     */
    public void setDebugging(boolean debugging) {
        synchronized (this) {
            userPrefs.putBoolean("g.debugging", debugging);
        }
    }
    
    public boolean isDebugging() {
        synchronized (this) {
            return userPrefs.getBoolean("g.debugging", false);
        }
    }
     
    /**
     * Stored without limits; audio_getOutputLatency applies minOutputLatency 2 and
     * maxOutputLatency 100 when reading.
     */
    public void audio_setOutputLatency( int latency ) {
        synchronized (this){
            userPrefs.putInt( audioOutLatencyKey, latency );
        }
    }

    /**
     * Reads with default 20 from audio_getLatencyDefault, passing minOutputLatency 2 and
     * maxOutputLatency 100 as limits to Preferences_HC.getInt.
     */
    public int audio_getOutputLatency(){
        // min max _latency
        return Preferences_HC.getInt( userPrefs, audioOutLatencyKey, audio_getLatencyDefault(), minOutputLatency, maxOutputLatency );
    }
    
    public void audio_setInputLatency( int latency ) {
        synchronized (this){
            userPrefs.putInt( audioInLatencyKey, latency );
        }
    }

    /**
     * Reads with default 60 from audio_getInputLatencyDefault, passing minInputLatency 2 and
     * maxInputLatency 200 as limits.
     */
    public int audio_getInputLatency(){
        return Preferences_HC.getInt( userPrefs, audioInLatencyKey, audio_getInputLatencyDefault(), minInputLatency, maxInputLatency );
    }
    
    public int audio_getLatencyDefault() {
        return defaultOutputLatency;
    }
    
    public int audio_getInputLatencyDefault() {
        return defaultInputLatency;
    }
    
    
    /**
     * Updates three places together: the node, the antialiasedCache field read by isAntialiased,
     * and the UIManager entry "um.antialiased", which other code can look up.
     */
    public void setIsAntialiased(boolean antialiased) {
        synchronized (this) {
            userPrefs.putBoolean(antialiasingKey, antialiased);
            antialiasedCache = antialiased;
            UIManager.put("um.antialiased", antialiased);
        }
    }
    
    /**
     * Fills the cache from the node on the first call, with default true. After that, only
     * setIsAntialiased changes the returned value, so values that reach the node another way, such
     * as copyPrefs or resetPreferences, are not seen by this getter while the instance lives.
     */
    public boolean isAntialiased() {
        synchronized (this) {
            if (antialiasedCache == null) {
                antialiasedCache = userPrefs.getBoolean(antialiasingKey, true);
            }
            return antialiasedCache;
        }
    }
    
    
    /**
     * Stores the mode's index field; gui_getMainMode uses it as a position in copyValues().
     */
    public void g_setMainMode ( MainMode mainmode ) {
        userPrefs.putInt(mainModeKey, mainmode.index );
    }
        
    /**
     * Falls back to MAINMODE_MIXER when the stored index is at or beyond copyValues().length, or
     * equals the external iTunes mode. It also falls back for the external VST mode while
     * LicenceKeyStore.compareVersions(app version, "4.0.0") returns 0 or less. The mode is then
     * taken from copyValues() at that index, so index fields must match array positions.
     */
    public MainMode gui_getMainMode () {
        int mainmode = userPrefs.getInt( mainModeKey, MainMode.MAINMODE_MIXER.index  ); 

        if ( mainmode >= MainMode.copyValues().length ||
                mainmode == MainMode.MAINMODE_EXTERNAL_ITUNES.index ||
                (mainmode == MainMode.MAINMODE_EXTERNAL_VST.index && LicenceKeyStore.compareVersions( SystemPreferences.getInstance().getAppVersion(), "4.0.0" ) <= 0 ) ) {
            mainmode = MainMode.MAINMODE_MIXER.index;
        }

        return MainMode.copyValues()[mainmode];
    } 

    
    public void fa_set_selected_group(String groupid) {
        synchronized (this) {
            userPrefs.put( faSelectedGroupKey, groupid );
        }
    }
    
    public String fa_get_selected_group() {
        synchronized (this) {
            return userPrefs.get( faSelectedGroupKey, "" );
        }
    }
  
    
    
    public void setCheckFAConsistencyEnabled(boolean check) {
        synchronized (this) {
            userPrefs.putBoolean( faConsistencyCheckKey, check );
        }
    }
    
    public boolean isCheckFAConsistencyEnabled() {
        synchronized (this) {
            return userPrefs.getBoolean( faConsistencyCheckKey, false );
        }
    }
    
   
    public void setClearFASearchEnabled(boolean doClear) {
        synchronized (this) {
    	    userPrefs.putBoolean( faClearSearchKey, doClear );
        }
    }
    
    public boolean isClearFASearchEnabled() {
        synchronized (this) {
    	    return userPrefs.getBoolean( faClearSearchKey, true );
        }
    }
    
    
    
    /**
     * Handles only players 1 and 2; any other number writes nothing. Values are stored unchecked,
     * and the getters apply soundcard limits when reading.
     */
    public void setPlayerSoundcards(int player, int mainSoundcard, int monitorSoundcard) {
        synchronized (this) {
            if (player == 1) {
                userPrefs.putInt(player1MainSoundcardKey, mainSoundcard);
                userPrefs.putInt(player1MonitorSoundcardKey, monitorSoundcard);
            } else if (player == 2) {
                userPrefs.putInt(player2MainSoundcardKey, mainSoundcard);
                userPrefs.putInt(player2MonitorSoundcardKey, monitorSoundcard);
            } 
        }
    }
    
    /**
     * Also switches the shared ToolTipManager on or off at once; that Swing call is made outside
     * the instance lock.
     */
    public void setToolTipEnabled( boolean tooltipEnabled ) {
        synchronized (this) {
    	    userPrefs.putBoolean( showTooltipsKey, tooltipEnabled );
        }
        
        ToolTipManager.sharedInstance().setEnabled( tooltipEnabled );
    }
    
    public boolean isToolTipEnabled() {
        synchronized (this) {
            return userPrefs.getBoolean( showTooltipsKey, true );
        }
    }
    
    public void setMadrixEnabled(boolean doEnable) {
    	userPrefs.putBoolean(madrixEnabledKey, doEnable);
    }
    
    public boolean isMadrixEnabled() {
    	return userPrefs.getBoolean(madrixEnabledKey, false);
    }
    
    public void setMadrixHost(String host) {
    	userPrefs.put(madrixHostKey, host);
    }
    
    public String getMadrixHost() {
    	return userPrefs.get(madrixHostKey, "127.0.0.1");
    }
    
    public void setMadrixPort(int port) {
    	userPrefs.putInt(madrixPortKey, port);
    }
    
    public int getMadrixPort() {
    	return userPrefs.getInt(madrixPortKey, 80);
    }
    
    /**
     * Uses the stored path only if it names an existing directory; otherwise it uses the default
     * data/filearchive folder. Whichever is chosen is created with mkdirs() if missing, so calling
     * this getter can create folders, and a failed mkdirs is not reported.
     */
    public File fa_getCurrentFileArchiveDirectory() {
        File dbDir;
        String faDir = userPrefs.get( faDbDirKey, null );
        if ( faDir == null ) {
            dbDir = fa_getDefaultFileArchiveDirectory();    
        } else {
            dbDir = new File( faDir );
            if ( !dbDir.isDirectory() ) {
                dbDir = fa_getDefaultFileArchiveDirectory();            
            }
        }
        
        if ( !dbDir.exists() ) {
            dbDir.mkdirs();        
        }
        
        return dbDir;        
   }
    
    
    /**
     * The "backups" subfolder is not created here, though its parent is created by
     * fa_getCurrentFileArchiveDirectory.
     */
    public File fa_getCurrentFileArchiveBackupsDirectory () {
       
        return new File( fa_getCurrentFileArchiveDirectory(), "backups" );
        
    }
    
    private File fa_getDefaultFileArchiveDirectory() {
        return new File( getUMDataDirectory(), fileArchiveDirName );
    }
    
    /**
     * getApplicationDataDirectory() comes from the superclass; this appends "data". The archive,
     * recordings, youtube, ipod, midimaps and key-mapping locations all hang off this result.
     */
    public File getUMDataDirectory() {
        return new File( getApplicationDataDirectory(), dataDirName ) ;
    }
    
    /**
     * Builds a new array on each call, so callers may change it without affecting later calls; the
     * same holds for the other default hidden-column arrays.
     */
    public int[] fa_getDefaultTableHiddenColumns() {
        int[] ret = new int[]{5,10,11,12,13,14,15,16,17,21,18,19,20,22,24,23};
        return ret;
    }
    
    public int fa_getDividerLocation() {
        synchronized (this) {
            int bla_dl = userPrefs.getInt(faSetDividerLocationKey, 150);
            return bla_dl;
        }
    }
    
    /**
     * Without a stored path, asks ITunesLibrary to load its default before returning its default
     * library file. A stored path is returned as a File without checking that it exists.
     */
    public File fa_getITunesLocation(){
        String itunes_location = userPrefs.get( faITunesLocationKey, null );
        
        // check if itunes_location is null 
        if ( itunes_location == null ) {
            ITunesLibrary.getInstance().loadDefault();
            return ITunesLibrary.defaultLibraryFile();    
        } 
        
        return new File ( itunes_location );
    }
    
    public String fa_getImporterDeviceLetterFrom() {
        synchronized (this) {
            return userPrefs.get( faDeviceLetterFromKey, emptyString   );
        }
    }

    public String fa_getImporterDeviceLetterTo() {
        synchronized (this) {
            return userPrefs.get( faDeviceLetterToKey, emptyString   );
        }
    }

    public String fa_getImporterFilePathFrom() {
        synchronized (this) {
            return userPrefs.get( faFilePathFromKey, emptyString  );
        }
    }

    public String fa_getImporterFilePathTo() {
        synchronized (this) {
            return  userPrefs.get( faFilePathToKey, emptyString   );        
        }
    }
    
    public String fa_getLastFAImporterFile() {
        synchronized (this) {
            return userPrefs.get( faLastImporterFileKey, emptyString   );
        }
    }
    
    /**
     * Defaults to 30 sessions; no range limit is applied in either direction.
     */
    public int fa_getNumberOfMixingSessionsToSave() {
        synchronized (this) {
            int ret = userPrefs.getInt( faMixingSessionsToSaveKey, 30 );
     
            return ret;
        }
    }
    
    /**
     * The keystroke is built from the fixed name "SPACE" on each call, which
     * KeyStroke.getKeyStroke turns into the space key with no modifiers.
     */
    public KeyStroke fa_getPreviewPlayerKeyStroke() {
        synchronized ( this ) {
            String keyStr = "SPACE";
        
            return KeyStroke.getKeyStroke( keyStr );
        }
    }
    
    public boolean fa_getRenameFilesToArtistMinusTitle() {
        synchronized (this) {
            return userPrefs.getBoolean( faRenameArtistMinusTitleKey, false );
        }
    }

    /**
     * Liest das "Rename Pattern" aus den Preferences
     * Für PlaceHolder wird ein Pattern wie "{artist}" benutzt
     * 
     * @return "{artist} - {title}" zB
     */
    public String fa_getRenamePattern() {
        synchronized (this) {
            return userPrefs.get( faRenamePatternKey, "{artist} - {title}" );
        }
    }
    
    /**
     * An absent key gives ACTION_PREVIEWPLAYER, and a stored code at or beyond
     * getAllActions().length becomes ACTION_ID3_INLINE. Codes are used as array positions, so an
     * action's code must equal its position in getAllActions().
     */
    public DoubleClickAction fa_getTableDoubleClickAction() {
        int defaultIndex = DoubleClickAction.ACTION_ID3_INLINE.code;
    
        int code = userPrefs.getInt( faTableDoubleClickActionKey, DoubleClickAction.ACTION_PREVIEWPLAYER.code );
        
        if ( code >= DoubleClickAction.getAllActions() .length ) {
            code = DoubleClickAction.ACTION_ID3_INLINE.code;
        }
        
        return DoubleClickAction.getAllActions()[code];
    }
    
    public String fa_getTreeExpandingState() {
        synchronized (this) {
            return userPrefs.get( faExpandingStateKey, emptyString   );
        }
    }
    
    public boolean fa_isDisableDnDInFATree() {
        synchronized (this) {
            return userPrefs.getBoolean( faDisableDndInTreeKey, false );
        }
    }
    
    public boolean fa_isRenameDeviceLettersOnImport() {
        synchronized (this) {
            return userPrefs.getBoolean( faRenameDeviceLettersKey, false );
        }
    }
     
    public boolean fa_isSaveOnlyLastSearchQuery() {
        return userPrefs.getBoolean( faSaveOnlyLastSearchKey, false );
    }

    public boolean fa_isShowGroupAndSubgroups () {
        return userPrefs.getBoolean( faGroupAndSubgroupsKey, false );
    }
    
    /**
     * Reads the dot-leading key ".set_leftpanel_divider_location", with default 150; the height
     * accessors below use ".set_leftpanel_high" with default 100.
     */
    public int fa_leftPanel_getDividerLocation() {
        synchronized (this) {
            return userPrefs.getInt( faLeftPanelDividerLocationKey, 150 );
        }
    }
    
    public int fa_leftPanel_getHigh() {
        synchronized (this) {
            return userPrefs.getInt( faLeftPanelHighKey, 100 );
        }
    }
    
    public void fa_leftPanel_setDividerLocation( int dividerLocation ) {
        synchronized (this) {
            userPrefs.putInt( faLeftPanelDividerLocationKey, dividerLocation );
        }
    }
    
    public void fa_leftPanel_setHigh( int high ) {
        synchronized (this) {
            userPrefs.putInt( faLeftPanelHighKey, high );
        }
    }
    
    public void fa_saveOnlyLastSearchQuery( boolean saveOnlyLastSearchQuery ) {
        userPrefs.putBoolean( faSaveOnlyLastSearchKey, saveOnlyLastSearchQuery );
    }
    
    /**
     * Accepts either the archive folder itself or a folder above it. If fa holds a "filearchive"
     * subfolder, that subfolder is used; otherwise, if fa holds "data/filearchive", that is used.
     * For example, choosing /music where /music/data/filearchive exists leads to
     * /music/data/filearchive. The result is created if needed, and only an existing writable
     * directory is stored and returns true. Otherwise the default archive path is stored and false
     * is returned.
     */
    public boolean fa_setCurrentFileArchiveDirectory ( File fa ) {
        if ( fa.isDirectory() ) {
            File ctest = new File( fa, fileArchiveDirName );
            
            if ( ctest.isDirectory() ) {
                fa = ctest;
                
            } else {
                // check data/filearchive
                ctest = new File( new File( fa,  dataDirName ), fileArchiveDirName );    
                
                if ( ctest.isDirectory() ) {
                    // assign ctest 
                    fa = ctest;
                }
            
            }
        }
        
        fa.mkdirs();
        
        if ( fa.exists()  && fa.isDirectory() && fa.canWrite() ) {
            userPrefs.put( faDbDirKey, fa.getAbsolutePath() );
            
            return true;    
        } else {
            userPrefs.put( faDbDirKey, fa_getDefaultFileArchiveDirectory().getAbsolutePath() );
        }
            
        return false; 
    }
    
    public void fa_setDisableDnDInFATree(boolean disabled) {
        userPrefs.putBoolean( faDisableDndInTreeKey, disabled );
    }
    
    
    public void fa_setDividerLocation(int dl) {
        synchronized (this) {
            userPrefs.putInt(faSetDividerLocationKey, dl);
        }
    }
    
    
    public void fa_setITunesLocation ( File ituneslocation ) {
        String loc = null;
        
        if ( ituneslocation != null ) {
            loc = ituneslocation.getAbsolutePath();
        }
        
        userPrefs.put( faITunesLocationKey, loc );
    }

    public void fa_setImporterDeviceLetterFrom(String deviceletterfrom) {
        synchronized (this) {
            userPrefs.put( faDeviceLetterFromKey, deviceletterfrom );
        }
    }

    public void fa_setImporterDeviceLetterTo(String deviceletterto) {
        synchronized (this) {
            userPrefs.put( faDeviceLetterToKey, deviceletterto );
        }
    }

    public void fa_setImporterFilePathFrom(String importerpathfrom) {
        userPrefs.put( faFilePathFromKey, importerpathfrom );
    }

    public void fa_setImporterFilePathTo(String importerpathto) {
        userPrefs.put( faFilePathToKey, importerpathto );        
    }


     public void fa_setLastFAImporterFile(String filename) {
         synchronized (this) {
             userPrefs.put( faLastImporterFileKey, filename );
         }
     }
     
     public void fa_setNumberOfMixingSessionsToSave(int value) {
        synchronized (this) {
            userPrefs.putInt( faMixingSessionsToSaveKey, value );
        }
    }
    
    /**
     * A null keystroke leaves the stored value unchanged; otherwise the KeyStroke's toString()
     * form is stored.
     */
    public void fa_setPreviewPlayerKeyStroke(KeyStroke keyStroke) {
        synchronized (this) {
            if (keyStroke != null) {
                userPrefs.put( faPreviewPlayerKeyStrokeKey, keyStroke.toString() );
            }
        }
    }
    
    public void fa_setRenameDeviceLettersOnImport(boolean rename) {
        synchronized (this) {
            userPrefs.putBoolean( faRenameDeviceLettersKey, rename );
        }
    }
    
    public void fa_setRenameFilePathOnImport(boolean rename) {
        synchronized (this) {
            userPrefs.putBoolean( faRenameFilePathKey, rename );
        }
    }
    
    
    public void fa_setRenameFilesToArtistMinusTitle(boolean renameFilesToArtistMinusTitle) {
        synchronized (this) {
            userPrefs.putBoolean( faRenameArtistMinusTitleKey, renameFilesToArtistMinusTitle );
        }
    }
    
    /**
     * Null is replaced by "{artist} - {title}", the same text fa_getRenamePattern returns when
     * nothing is stored.
     */
    public void fa_setRenamePattern(String renamePattern) {
        synchronized (this) {
            if (renamePattern == null) {
                renamePattern = "{artist} - {title}";
            }
            
            userPrefs.put( faRenamePatternKey, renamePattern );
        }
    }
        
    public void fa_setShowGroupAndSubgroups (boolean showgroup){
        userPrefs.putBoolean( faGroupAndSubgroupsKey, showgroup );
    }
    

    public void fa_setTableDoubleClickAction(DoubleClickAction action) {
        userPrefs.putInt( faTableDoubleClickActionKey, action.code );

    }
    
    
    public void fa_setTreeExpandingState( String expandingState ) {
        synchronized (this) {
            userPrefs.put( faExpandingStateKey, expandingState );
        }
    }
    
    
    public boolean g_getFullscreen(){
        return userPrefs.getBoolean(fullscreenKey, false);
    }
    
    /**
     * The default is genres.xml in the data directory; a stored path wins even if that file no
     * longer exists. The dance style list below works the same way.
     */
    public File g_getGenresListFile(){
        return new File(userPrefs.get(genresListFileKey, getUMDataDirectory() + File.separator + "genres.xml"));
    }
    
    public File g_getDanceStyleListFile(){
        return new File(userPrefs.get(danceStyleListFileKey, getUMDataDirectory() + File.separator + "dancesstyles.xml"));
    }
    
    public void g_setFullscreen( boolean fullscreen ){
        userPrefs.putBoolean(fullscreenKey, fullscreen);
    }
    
    public void g_setGenresListFile(File file_genres){
        userPrefs.put(genresListFileKey, file_genres.getAbsolutePath());
    }
    
    public void g_setDanceStyleListFile(File file_danceStyles){
        userPrefs.put(danceStyleListFileKey, file_danceStyles.getAbsolutePath());
    }
    
    /**
     * 
     * @return AppName mit Version
     */
    @Override
    public String getAppNameAndVersion() {
        // Joins the fixed name and getAppVersion() with a single space.
        return getAppName() + " " + getAppVersion();
    }
    
    @Override
    public String getAppName() {
        return "SolvaTo";
    }
    
    @Override
    public String getAppWebsite(){
        return "http://www.mixsoft.example";
    }
    
    /**
     * File rejects a null path, so this needs a skin path to be stored already; getSkin(true) and
     * createDefaultPreferences store one.
     */
    public File getCurrentSkinfile() {
        return new File(userPrefs.get(skinKey, null));    
    }
    
    
    /**
     * The key file name is fixed, and the folder comes from getAppUserDirectory() in the
     * superclass.
     */
    public File getCurrentUserKey() {
        synchronized (this) {
            return new File(getAppUserDirectory(), "solvato.um4key");
        }
    }
    
    public int[] getDefaultPlayListTableHiddenColumns(){
        int[] ret = new int[]{12,9,11,10,13,14,8,7,15,16,17,21,18,19,20,22,23};
        return ret;
    }
    
    /**
     * The edition decides the fallback jar name and which DefaultSkinsMap* is asked for a skin
     * matching the current screen resolution; a hit replaces the jar name with that entry's skin
     * URL, resolved under data/skins. For example, a home edition with no entry for the resolution
     * ends up with skinUM30_home.jar. Editions not matched by any branch use the free map and jar.
     */
    public File getDefaultSkinAsFile(){
        String defaultSkin = "skinUM30_pro.jar";
        File ret = new File(getSkinDefaultDirectory(), defaultSkin);
       
        if(NativeAudioPlayer.isProfessionalEdition() ||  NativeAudioPlayer.isProfessionalUpgradeEdition() || NativeAudioPlayer.isProfessionalBundleEdition() ) {
            //Professional editions
            defaultSkin = "skinUM30_pro.jar";
            DefaultSkin df3 = DefaultSkinsMapProfessional.getInstance().get(MixerModeListener.getScreenResolution());
            if ( df3 != null ) {
                defaultSkin = df3.getSkinURL();           
            }
             
            ret = new File(getSkinDefaultDirectory(), defaultSkin);
            
        }else if( NativeAudioPlayer.isBasicEdition()  || NativeAudioPlayer.isBasicBundleEdition() ){
            //Basic editions
            defaultSkin = "skinUM30_basic.jar";
            DefaultSkin df3 = DefaultSkinsMapBasic.getInstance().get(MixerModeListener.getScreenResolution());
            if ( df3 != null ) {
                defaultSkin = df3.getSkinURL();           
            }
            ret = new File(getSkinDefaultDirectory(), defaultSkin);
        }else if(NativeAudioPlayer.isHomeEdition() || NativeAudioPlayer.isHomeBundleEdition() ) {
            //Home editions
            defaultSkin = "skinUM30_home.jar";
            DefaultSkin df3 = DefaultSkinsMapHome.getInstance().get(MixerModeListener.getScreenResolution());
            if ( df3 != null ) {
                defaultSkin = df3.getSkinURL();           
            }

            ret = new File(getSkinDefaultDirectory(), defaultSkin);
        }else{
            //Free edition
            defaultSkin = "skinUM30_free.jar";
            DefaultSkin df3 = DefaultSkinsMapFree.getInstance().get(MixerModeListener.getScreenResolution());
            if ( df3 != null ) {
                defaultSkin = df3.getSkinURL();           
            }
            ret = new File(getSkinDefaultDirectory(), defaultSkin);
        }
        
        URL newskinfile = null;
        try
        {
        	// A MalformedURLException is logged and leaves newskinfile null, which is what
        	// reloadSkin then receives.
        	newskinfile = ret.toURL();
        }catch (MalformedURLException e) {
            logger.log(Level.WARNING,"",e);
		}
		
        //Fall back to the professional default skin.
        if(!ret.exists() || ResourceManager.getInstance().reloadSkin(newskinfile)!=1)
        {
        	ret = new File(getSkinDefaultDirectory(), "skinUM30_pro.jar");
        }      
        
        return ret;
     }


    
    
    public File getDefaultUserMusicDir() {
        return DesktopUtils.getMusicDir();
    }
    
    public int[] getDefaultWaitListTableHiddenColumns(){
        int[] ret = new int[]{12,9,11,10,13,14,8,7,15,16,17,21,18,19,20,22,23};
        return ret;
    }
    
    public int[] getDefaultWishListTableHiddenColumns(){
        int[] ret = new int[]{1,0,5,12,9,11,10,13,14,8,7,15,16,17,21,18,19,20,22,23};
        return ret;
    }
    
    /**
     * Converts milliseconds to seconds and clamps negatives: 4000 ms gives 4.0, and -500 ms gives
     * 0.0.
     */
    public double getFadingDurationDouble() {
        double temp = getFadingDurationAsMS() / 1000d;
        
        if ( temp < 0 ) {
            temp = 0;
        }
        
        return temp;
    }
    
    /**
     * Defaults to 4000 ms; this value is also the default of both per-player maximum fading
     * durations.
     */
    public long getFadingDurationAsMS() {
        synchronized (this) {
            return userPrefs.getLong(fadingDurationKey, 4000);
        }
    }
    
    /**
     * The key is "fagp.layout.true" or "fagp.layout.false"; returns an empty string when nothing
     * is stored.
     */
    public String getFileArchiveGroupsPanelLayout(boolean waitlist) {
        String layout = userPrefs.get("fagp.layout."+waitlist, "");
        
        return layout;
    }
    
    /**
     * Stored values above 2 become 0, so the type ends up as 0, 1 or 2 unless a negative value was
     * stored, which is returned as is.
     */
    public int getFileArchiveSearchType() {
        int ret = userPrefs.getInt( faSearchTypeKey, 0 );
        
        if ( ret > 2 ) {
            ret = 0;
        }
        
        return ret;
    }
    
    public int getFrameSearchLength() {
        return userPrefs.getInt( frameSearchLengthKey, 10 );
    }
    
    /**
     * Uses the literal key "g.version", defaulting to the running application's version.
     */
    public String getGVersion(){
        return userPrefs.get("g.version",getAppVersion());
    }
    
    public double getGainOffsetWithRG() {
        return userPrefs.getDouble(gainOffsetWithRGKey, 0d);          
    }
    
    public double getGainOffsetWithoutRG() {
        return userPrefs.getDouble(gainOffsetWithoutRGKey, 0d);          
    }

    /**
     * A stored index at or beyond copyValues().length falls back to CLOCK_STYLE_ANALOG_1.
     */
    public ClockStyle getGeneralClocktype() {
        int id = userPrefs.getInt(clockTypeKey, ClockStyle.CLOCK_STYLE_ANALOG_1.index);
        if (id >= ClockStyle.copyValues().length) {
            id = ClockStyle.CLOCK_STYLE_ANALOG_1.index;
        }
        return ClockStyle.copyValues()[id];
    }
    
    /**
     * Returns the fixed value 11; no keys are counted.
     */
    @Override
    protected int getKeyCount(){
        //Number of keys of the user preferences.
        synchronized (this) {
            return 11;
        }
    }

    public int getKnobMode() {
        synchronized (this) {
            return userPrefs.getInt(knobModeKey, 0);
        }
    }
    
    /**
     * Defaults to "/" when nothing is stored; the CD device index is kept separately under
     * lastCDDeviceIndexKey.
     */
    public String getLastCDDevice() {
        String device;
        synchronized (this) {
            device = userPrefs.get( lastCDDeviceKey, "/" );
        }
        return device;
    }
    
    public int getLastCDDeviceIndex() {
        synchronized (this) { 
            return userPrefs.getInt( lastCDDeviceIndexKey, 0 );
        }
    }
    
    /**
     * Get last load directory.
     * @return Used directory.
     */
    public File getLastDirectory(){
        // Returns entry 0 of the five-slot load history kept by setLastLoadDirectory.
        return getLastDirectory(0);
    }
    
    /**
     * Get last installation time.
     * @return Stored time, 0 if none.
     */
    public long getLastInstallationTime() {
        return userPrefs.getLong(lastInstallationTimeKey, 0L);
    }

    /**
     * The file is fixed to current_key_map.ukm in the data directory; no preference is read here.
     */
    public File getLastKeyMapping() {
        String filePath = getUMDataDirectory() + "/current_key_map.ukm";
        
        if (filePath != null){
            return new File(filePath);
        }else{
            return null;
        }
    }

    /**
     * Falls back to the data directory when nothing is stored or when the stored path no longer
     * exists.
     */
    public File getLastKeyMappingDirectory() {
        File result = null;
        String dir = userPrefs.get(lastKeyMappingDirKey, null);
        
        if (dir != null) {
            result = new File(dir);
        }
        
        if (result == null || !result.exists()){
            result = getUMDataDirectory();
        }
        
        return result;
    }

    /**
     * The list is stored as a Java-serialized byte array. A read or class-resolution failure is
     * logged and, like an absent key, yields a new empty ArrayList. Elements come back with
     * whatever types setLastOpenDirectories serialized.
     */
    public List getLastOpenDirectories(){
        ObjectInputStream inputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;
        byte[] bdata = userPrefs.getByteArray(lastOpenDirsKey, null);
        
        if (bdata != null){
            try{
                byteArrayInputStream = new ByteArrayInputStream(bdata);
                inputStream = new java.io.ObjectInputStream(byteArrayInputStream);
                return (List) inputStream.readObject();
                
            } catch (IOException iOException){
                logger.log(Level.WARNING,"",iOException);
            } catch (ClassNotFoundException classNotFoundException){
                logger.log(Level.WARNING,"",classNotFoundException);
            } finally {
                if (byteArrayInputStream != null){
                    try{
                        byteArrayInputStream.close();
                    } catch (IOException iOException){
                        logger.log(Level.WARNING,"",iOException);
                    }
                }
                
                if(inputStream != null){
                    try{
                        inputStream.close();
                    } catch ( IOException iOException ){
                        logger.log(Level.WARNING,"",iOException);
                    }
                }
            }
        }
        return new ArrayList();
    }
    
    /**
     * Parses the "x - y " text that setLastPreviewPlayerLocation writes: "120 - 340 " splits into
     * "120" and "340 ", the spaces are stripped, and the result is Point(120, 340). An absent key,
     * a missing part or a non-number throws inside the try, and null is returned.
     */
    public Point getLastPreviewPlayerLocation(){
        try{
             String loc = userPrefs.get(previewPlayerLocationKey, null);
             
             String coord[] = loc.split( " - " );
             
             Point p = new Point(100,100);
             p.x = Integer.valueOf( coord[0].replace( " ", "" ) );
             p.y = Integer.valueOf( coord[1].replace( " ", "" ) );
             
             return p;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Get last save directory.
     * @return Used directory.
     */
    public File getLastSaveDirectory(){
        // Returns entry 0 of the five-slot save history kept by setLastSaveDirectory.
        return getLastSaveDirectory(0);
    }
    
    /**
     * Configuration string key.
     * @return Last user key mapping file.
     */
    public File getLastUserKeyMapping() {
        // Returns null when no user key mapping file has been stored.
        synchronized (this) {
            String filePath = userPrefs.get(userKeyMappingKey, null);
            
            if (filePath == null){
                return null;
            } else {
                return new File(filePath);
            }
        }
    }
    
    /**
     * Reads layoutStateMap, not userPrefs, under "fa.spstate." plus the "%b - %s" text of the two
     * values. For example, wait-list mode on with main mode index 2 gives "fa.spstate.true - 2".
     */
    public String getLayoutSettings(boolean waitListMode, MainMode mainMode) {
        String layout = (String) layoutStateMap.get(faSplitPaneStateKey + "." + String.format("%b - %s", new Object[] { waitListMode, mainMode.index}));
        if (layout == null) {
            return null;
        }
        
        return layout; 
    }
      
    /**
     * Returns the default four bytes {0,0,100,50} when nothing is stored; the right line's
     * accessor uses its own default {100,0,0,50}.
     */
    public byte[] getLeftCustomFadingLine() {
        synchronized (this) {
            byte[] bla_result = {0,0,100,50};
            return userPrefs.getByteArray(leftCustomFadingLineKey, bla_result);
        }
    }  

    
    /**
     * An unknown code, for which fromCode returns null, falls back to MADRIX, which is also the
     * default.
     */
    public LightControllerType getLightController() {
    	int i = userPrefs.getInt(lightControllerKey, LightControllerType.MADRIX.getCode());
    	LightControllerType ret = LightControllerType.fromCode(i);
    	if(ret == null) {
    		ret = LightControllerType.MADRIX;
    	}
    	return ret;
    }
    
    public int getMasterGain() {
        synchronized (this) {
            return userPrefs.getInt(masterGainKey, 100);
        }
    }
    
    public int getMasterVolume() {
        synchronized (this) {
            return userPrefs.getInt(masterVolumeKey, 200);
        }
    }     
    
    /**
     * Player 1 reads its own key, and every other number reads player 2's key. Both default to the
     * general fading duration read at call time, so an unset maximum follows later calls to
     * setFadingDuration.
     */
    public long getMaxFadingDurationAsMS(int pNr) {
        if (pNr == 1) {
            synchronized (this) {
                return userPrefs.getLong(maxFadingDurationP1Key, getFadingDurationAsMS());
            }
        } else {
            synchronized (this) {
                return userPrefs.getLong(maxFadingDurationP2Key, getFadingDurationAsMS());
            }
        }
    }
    
    /**
     * The key is "mc.mclayout.true" or "mc.mclayout.false"; returns an empty string when nothing
     * is stored.
     */
    public String getMiddleConsoleLayout(boolean waitlist) {
        String layout = userPrefs.get("mc.mclayout." + waitlist, "");
        
        return layout;
    }
    
    
    public String getMiddleConsolePanel1Card() {
        synchronized (this) {
            return userPrefs.get(mcPanel1CardKey, "card.clock");
        }
    }


    public boolean isUM25 () {
        return true;
    }
    
    /**
     * The default is half the live crossfader maximum with integer division: a maximum of 201
     * gives 100. Java evaluates the default before the lookup, so MixerPanel2 and its crossfader
     * must exist even when a value is stored.
     */
    public int getMixerCrossfader() {
        synchronized (this) {
            return userPrefs.getInt(mixerCrossfaderKey, MixerPanel2.getInstance().getCrossfaderSection().getCrossfader().getMaximum() / 2);
        }
    }
    
    /**
     * Per-mixer keys such as "mixer.1.eq.high" default to 100; the setMixer* methods build the
     * same texts from their player number.
     */
    public int getMixerEQHigh( int mixer ) {
        synchronized (this) {
            return userPrefs.getInt("mixer." + mixer + ".eq.high", 100);
        }
    }
    
    public int getMixerEQLow( int mixer ) {
        synchronized (this) {
            return userPrefs.getInt("mixer." + mixer + ".eq.low", 100);
        }
    }
     
    public int getMixerEQMid( int mixer ) {
        synchronized (this) {
            return userPrefs.getInt("mixer." + mixer + ".eq.mid", 100);
        }
    }
    
    public int getMixerFadingMode() {
        synchronized (this) {
            return userPrefs.getInt(mixerFadingModeKey, 0);
        }
    }
    
    public int getMixerGain(int mixer) {
        synchronized (this) {
            return userPrefs.getInt("mixer." + mixer + ".gain", 100);
        }
    }
    
    public boolean getMixerMonitorOn(int mixer) {
        synchronized (this) {
            return userPrefs.getBoolean("mixer." + mixer + ".monitor.on", false);
        }
    }
    
    public int getMixerMonitorVolume( int mixer ) {
        synchronized (this) {
            return userPrefs.getInt("mixer." + mixer + ".monitor.volume", 100);
        }
    }
    
    public boolean getMixerMuteOn( int mixer ) {
        synchronized (this) {
            return userPrefs.getBoolean("mixer." + mixer + ".mute.on", false);
        }
    }

    public int getMixerPan(int mixer) {
        synchronized (this) {
            return userPrefs.getInt("mixer." + mixer + ".pan", 100);
        }
    }

    /**
     * Defaults to 10000, the same top value used as the preview player's volume default.
     */
    public double getMixerVolume(int mixer) {
        synchronized (this) {
            return userPrefs.getDouble("mixer." + mixer + ".volume", 10000);
        }
    }

    /**
     * Returns -1 when no PID has been stored.
     */
    public int getPID() {
        synchronized (this) {
            return userPrefs.getInt(pidKey, -1);
        }
    }
    
    /**
     * Values above 100 are capped at 100; there is no lower limit, and the default is 2.0. The
     * minor increment below is capped the same way, with default 0.05.
     */
    public double getPitchMajorIncrement() {
        synchronized (this) {
            double increment  = userPrefs.getDouble(pitchMajorIncrementKey, 2.0);
            
            if ( increment > 100) {
                increment = 100;
            }
            
            return increment;
        }
    }
    
    public double getPitchMinorIncrement() {
        synchronized (this) {
            double increment = userPrefs.getDouble(pitchMinorIncrementKey, 0.05);
            
            if ( increment > 100) {
                increment = 100;
            }

            return increment;
        }
    }
    
    /**
     * Same as asking for player 1.
     */
    public int getPitchRange() {
        return getPitchRange(-1);
    }
    /**
     * -1 is treated as player 1. The stored range is capped at 100, and anything at or below 0
     * becomes 32, which is also the default: 150 gives 100, while 0 or -5 give 32.
     */
    public int getPitchRange(int nr) {
        synchronized (this) {
            if (nr == -1) nr = 1;
            
            int range = userPrefs.getInt(pitchRangeKey+"."+nr, 32);
            
            if ( range > 100 ) {
                range = 100; 
            }
            
            if ( range <= 0 ) {
                range = 32; 
            }

            return range;            
        }
    }
    
    public int getPitchSliderMode() {
        synchronized (this) {
            return userPrefs.getInt(pitchSliderModeKey, 1);
        }
    }
    
    /**
     * Players 1 and 2 read their own keys, with limits 0 and the parsed soundcard count minus one.
     * Any other player number gets the preview player's soundcard instead.
     */
    public int getPlayerMainSoundcard(int pNr) {
        synchronized (this) {
          switch ( pNr ) {
              case 1: {
                  return Preferences_HC.getInt( userPrefs, player1MainSoundcardKey, 0, 0, NativeAudioPlayer.getSoundcardsParsed().length-1 );
              }
              case 2: {
                  return Preferences_HC.getInt( userPrefs, player2MainSoundcardKey, 0, 0, NativeAudioPlayer.getSoundcardsParsed().length-1 );
              }
          }
          
          // default
          return getPreviewPlayerSoundcard();  
        }
    }
    
    /**
     * Numbers 4, 5 and 6 select inputs 1, 2 and 3; for example, 5 reads
     * "audio.input.2.mainsnd.out". Other numbers fall back to the preview player's soundcard.
     */
    public int getInputMainSoundcard_out(int pNr) {
        synchronized (this) {
          switch ( pNr ) {
              case 4: {
                  return Preferences_HC.getInt( userPrefs, input1MainOutKey, 0, 0, NativeAudioPlayer.getSoundcardsParsed().length-1 );
              }
              case 5: {
                  return Preferences_HC.getInt( userPrefs, input2MainOutKey, 0, 0, NativeAudioPlayer.getSoundcardsParsed().length-1 );
              }
              case 6: {
                  return Preferences_HC.getInt( userPrefs, input3MainOutKey, 0, 0, NativeAudioPlayer.getSoundcardsParsed().length-1 );
              }
          }
          
          // default
          return getPreviewPlayerSoundcard();  
        }
    }
    
    
    /**
     * Uses the same 4 to 6 mapping, but the upper limit comes from the recorder device count,
     * because this key selects an input device.
     */
    public int getInputMainSoundcard_in(int pNr) {
        synchronized (this) {
          switch ( pNr ) {
              case 4: {
                  return Preferences_HC.getInt( userPrefs, input1MainInKey, 0, 0, NativeAudioPlayer.getRecorderDevices().length-1 );
              }
              case 5: {
                  return Preferences_HC.getInt( userPrefs, input2MainInKey, 0, 0, NativeAudioPlayer.getRecorderDevices().length-1 );
              }
              case 6: {
                  return Preferences_HC.getInt( userPrefs, input3MainInKey, 0, 0, NativeAudioPlayer.getRecorderDevices().length-1 );
              }
          }
          
          // default
          return getPreviewPlayerSoundcard();  
        }
    }
    
    /**
     * Uses the same 4 to 6 mapping for the monitor output keys, limited by the soundcard count.
     */
    public int getInputMonitorSoundcard_out (int pNr) {
        synchronized (this) {
            switch ( pNr ) {
                case 4: {
                        return Preferences_HC.getInt( userPrefs, input1MonitorOutKey, 0, 0, NativeAudioPlayer.getSoundcardsParsed().length-1 );
                    }
                case 5: {
                        return Preferences_HC.getInt( userPrefs, input2MonitorOutKey, 0, 0, NativeAudioPlayer.getSoundcardsParsed().length-1 );
                    }
                case 6: {
                        return Preferences_HC.getInt( userPrefs, input3MonitorOutKey, 0, 0, NativeAudioPlayer.getSoundcardsParsed().length-1 );
                    }
            }
              // default 
            return getPreviewPlayerSoundcard();  
        }
    }
    
    /**
     * Uses the same 4 to 6 mapping as the getters; any other number stores nothing. monoSound goes
     * to the monitor output key and mainSoundIn to the input device key.
     */
    public void setInputSoundcards ( int pNr, int mainSound, int monoSound, int mainSoundIn)
    {
        synchronized (this) {
            if (pNr == 4) {
                userPrefs.putInt( input1MainOutKey, mainSound);
                userPrefs.putInt( input1MonitorOutKey, monoSound);
                userPrefs.putInt( input1MainInKey, mainSoundIn );
                
            } else if (pNr == 5 ) {
                userPrefs.putInt( input2MainOutKey, mainSound);
                userPrefs.putInt( input2MonitorOutKey, monoSound);
                userPrefs.putInt( input2MainInKey, mainSoundIn );
                
            } else if (pNr == 6 ) {
                userPrefs.putInt( input3MainOutKey, mainSound);
                userPrefs.putInt( input3MonitorOutKey, monoSound);
                userPrefs.putInt( input3MainInKey, mainSoundIn );
            } 
        }
    }
    /**
     * Besides the preview player itself, this value is the fallback for unknown player or input
     * numbers in the getters above.
     */
    public int getPreviewPlayerSoundcard(){
        synchronized (this) {
            return Preferences_HC.getInt( userPrefs, previewPlayerSoundcardKey, 0, 0, NativeAudioPlayer.getSoundcardsParsed().length-1 );     
        }
    }
    
    /**
     * Players 1 and 2 have their own monitor keys; other numbers reuse the preview player's
     * soundcard.
     */
    public int getPlayerMonitorSoundcard(int pNr) {
        synchronized (this) {
          switch ( pNr ) {
              case 1: {
                  return Preferences_HC.getInt( userPrefs, player1MonitorSoundcardKey, 0, 0, NativeAudioPlayer.getSoundcardsParsed().length-1 );
              }
              case 2: {
                  return Preferences_HC.getInt( userPrefs, player2MonitorSoundcardKey, 0, 0, NativeAudioPlayer.getSoundcardsParsed().length-1 );
              }
          }  
          
          // default
          return getPreviewPlayerSoundcard();      
        }
    }
    
    public boolean getPreviewPlayerPinState(){
        return userPrefs.getBoolean(previewPlayerPinModeKey, false);
    }
    
    /**
     * Default 10000.0, with limits 0.0 and 10000.0 passed to Preferences_HC.getDouble.
     */
    public double getPreviewPlayerVolume(){
        synchronized (this){
            return Preferences_HC.getDouble( userPrefs, previewPlayerVolumeKey, 10000.0, 0.0, 10000.0 );
        }
    }
    
    /**
     * EditionFile.isEnabled() selects the VE key. setPurchaseID uses the same test, so an id is
     * read back from the key it was written to.
     */
    public int getPurchaseID() {
    	if ( EditionFile.isEnabled()) {
    		return getPurchaseID_VE();
    	} else {
    		return getPurchaseID_AE();
    	}    
    }
    
    public int getPurchaseID_AE () {
    	synchronized (this){
            return userPrefs.getInt(purchaseIdKey, 0);
        }
    }
    
    public int getPurchaseID_VE () {
    	synchronized (this){
            return userPrefs.getInt(purchaseIdVeKey, 0);
        }
    }
    
    public double getRGReferenceVolume(){
        synchronized (this){
            return userPrefs.getDouble( replayGainRefVolumeKey, 91d);    
        }
    }

    /**
     * Reads a value through the native PlayerNative.getReg, with both lookup strings produced at
     * call time by LicenceKeyStore.decrypt; nothing is cached or written to userPrefs.
     */
    public String getRegisteredOrganisation(){
        return PlayerNative.getReg( -2147483646,
                LicenceKeyStore.getInstance().decrypt("mdM7e4jeMIHKVHuTn8IBrlCU+nPon0yulE6zyM/mr0/40WHB5M2HPkRNGQJSf/5S"),
                LicenceKeyStore.getInstance().decrypt("TbLvpnLY31EOJj5usUOUsqTyYM4/0vtx") );
    }

    /**
     * Same native lookup as getRegisteredOrganisation, with a different last argument.
     */
    public String getRegisteredOwner(){
        return PlayerNative.getReg( -2147483646,
                LicenceKeyStore.getInstance().decrypt("mdM7e4jeMIHKVHuTn8IBrlCU+nPon0yulE6zyM/mr0/40WHB5M2HPkRNGQJSf/5S"),
                LicenceKeyStore.getInstance().decrypt("TbQhklJJ16jFdBpTgPkEjV==") );
    }
    
    public byte[] getRightCustomFadingLine() {
        synchronized (this) {
            byte[] bla_result = {100,0,0,50};
            return userPrefs.getByteArray(rightCustomFadingLineKey, bla_result);
        }
    }      
    
    /**
     * Returns a relative path, so it resolves against the process working directory wherever it is
     * opened.
     */
    public String getSamplePlayerDefaultSampleDir () {
        return "data/samples";
    }
    
    public String getSamplePlayerLastSample() {
        synchronized (this) {
            return userPrefs.get( samplePlayerLastSampleKey, null );
        }
    }
    
    /**
     * The key is "sampleplayer.last_sample_bank." followed by the number, for example ".3";
     * returns null when nothing is stored.
     */
    public String getSamplePlayerLastSampleBank(int pNr) {
        String sg = samplePlayerLastBankKey + "." + String.valueOf( pNr );
        
        synchronized (this) {  
            return userPrefs.get( sg, null );      
        }
    }
    
    /**
     * Default 5000, with limits 0 and 10000; the plain sample player volume below uses 0 to 100
     * with default 100.
     */
    public int getSamplePlayerPlayOverVolume (  ) {
        synchronized (this){
            return Preferences_HC.getInt( userPrefs, samplePlayerPlayOverVolumeKey, 5000, 0, 10000 );    
        }
    }
    
    public int getSamplePlayerSoundcard() {
        synchronized (this) {
            return Preferences_HC.getInt( userPrefs, samplePlayerSoundcardKey, 0, 0, NativeAudioPlayer.getSoundcardsParsed().length-1 );     
        }
    }
    
    public int getSamplePlayerVolume( ) {
        synchronized (this){
            return Preferences_HC.getInt( userPrefs, samplePlayerVolumeKey, 100, 0, 100 );    
        }
    }
    
    /**
     * The key combines area, wait-list flag and side; the limits 0 and 1 allow two checkbox
     * numbers.
     */
    public int getSelectedHeaderCB(String area, boolean waitlist, String side) {
        String key = "wc_selected_cb." + area + "." + waitlist + "." + side;
              
        return Preferences_HC.getInt( userPrefs, key, 0, 0, 1 );
    }
    
    
    /**
     * When nothing is stored, a default widget name is chosen per area and slot: index 0 takes the
     * first name and any other index the second. The VE edition substitutes video widgets in
     * wc_mc_1 and different names in wc_mc_2. Wait-list and normal mode differ only in
     * wc_fa_right_1 and wc_fa_right_2. An unknown area returns null, and stored values are the
     * panel titles written by setSelectedWidget.
     */
    public String getSelectedWidget( String area, int index, boolean waitlist, String side ) {
        String key = "wc_selected_widget." + area + "." + index + "." + waitlist + "." + side;
        
        String ret = userPrefs.get(key, null);
        
        if(ret == null) {
            if(waitlist) {
                if(area.equals("wc_mc_1")) {
                    if(index == 0) {
                        if ( isVE()) {
                            ret = "videospreview";
                        } else {
                            ret = "sampleplayer";
                        }
                    } else {
                        if ( isVE()) {
                            ret = "videoMixPreview";
                        } else {
                            ret = "fading";    
                        }
                    
                    }
                } else if(area.equals("wc_mc_2")) {
                    if(index == 0) {
                        if ( isVE()) {
                            ret = "sampleplayer";
                        } else {
                            ret = "clock";    
                        }
                    } else {
                        if ( isVE()) {
                            ret = "fading";
                        } else {
                            ret = "artists";    
                        }
                    }
                } else if(area.equals("wc_mc_3")) {
                    if(index == 0) {
                        ret = "notes";
                    } else {
                        ret = "midiprefs";
                    }
                } else if(area.equals("wc_fa_left_1")) {
                    if(index == 0) {
                        ret = "fatree";
                    } else {
                        ret = "cover";    
                    }
                } else if(area.equals("wc_fa_left_2")) {
                    if(index == 0) {
                        ret = "cover";
                    } else {
                        ret = "info";
                    }
                } else if(area.equals("wc_fa_right_1")) {
                    if(index == 0) {
                        ret = "waitlist";
                    } else {
                        ret = "cover";
                    }
                } else if(area.equals("wc_fa_right_2")) {
                    if(index == 0) {
                        ret = "wishlist";
                    } else {
                        ret = "userpic";
                    }
                }
            } else {
                if(area.equals("wc_mc_1")) {
                    if(index == 0) {
                        if ( isVE()) {
                            ret = "videospreview";
                        } else {
                            ret = "sampleplayer";
                        }
                    } else {
                        if ( isVE()) {
                            ret = "videoMixPreview";
                        } else {
                            ret = "fading";    
                        }

                    }
                } else if(area.equals("wc_mc_2")) {
                    if(index == 0) {
                        if ( isVE()) {
                            ret = "sampleplayer";
                        } else {
                            ret = "clock";    
                        }
                    } else {
                        if ( isVE()) {
                            ret = "fading";
                        } else {
                            ret = "artists";    
                        }
                    }
                } else if(area.equals("wc_mc_3")) {
                    if(index == 0) {
                        ret = "notes";
                    } else {
                        ret = "midiprefs";
                    }
                } else if(area.equals("wc_fa_left_1")) {
                    if(index == 0) {
                        ret = "fatree";
                    } else {
                        ret = "cover";    
                    }
                } else if(area.equals("wc_fa_left_2")) {
                    if(index == 0) {
                        ret = "cover";
                    } else {
                        ret = "info";
                    }
                } else if(area.equals("wc_fa_right_1")) {
                    if(index == 0) {
                        ret = "wishlist";
                    } else {
                        ret = "cover";
                    }
                } else if(area.equals("wc_fa_right_2")) {
                    if(index == 0) {
                        ret = "userpic";
                    } else {
                        ret = "userpic";
                    }
                }
            }
        }
        
        return ret;
    }

    /**
     * The default path is computed first from getLastDirectory(), entry 0 of the load history,
     * even when a value is stored.
     */
    public File getSessionHistoryLastSaveDirectory(){
        synchronized (this) {
            String str = userPrefs.get(historyLastFileKey, getLastDirectory().getAbsolutePath());
            
            if (str == null) {
                return null;
            } else {
                return new File(str);   
            }
        }
    }
    
    /**
     * Defaults to "userinterface" for the main navigation item, while the sub item below has no
     * default and returns null.
     */
    public String getSetupMainNaviItemID(){
        synchronized (this) {
            return userPrefs.get(mainNaviItemIdKey, "userinterface");
        }
    }
    
    public String getSetupSubNaviItemID(){
        synchronized (this) {
            return userPrefs.get(subNaviItemIdKey, null);
        }
    }

    /**
     * Always validates the skin against ResourceManager and the running edition.
     */
    public URL getSkin() {
        return getSkin(true);
    }
    
    /**
     * 
     * @param validate If <code>true</code> it will be checked if the current skin can be loaded and fits the edition, otherwise use default skin.
     * @return Current skin.
     */
    public URL getSkin( boolean validate ) {
        // Without a stored path, or with one that no longer exists or fails toURL, the edition
        // default from getDefaultSkin() is used. With validate false, that URL is returned
        // unchecked.
        URL skinfile;
        String s = userPrefs.get(skinKey, null);
        
        if ( s == null ) {
            skinfile = getDefaultSkin();    
        } else {
            File testFile = new File(s);
            
            if ( !testFile.exists() ) {
                skinfile = getDefaultSkin();
            } else {
                try {
                    skinfile = testFile.toURL();
                } catch ( MalformedURLException e ) {
                    logger.log(Level.WARNING,"",e);
                    skinfile = getDefaultSkin();
                }
            }
        }
        
        
        //Validate skin, if it does not work then set default.
        if (!validate) {
            return skinfile;
        }
        
        // The candidate is loaded into ResourceManager, and the default replaces it if reloadSkin
        // does not return 1 or the skin's flags belong to another edition. A professional edition
        // rejects free and home skins; basic rejects professional, free and home; home rejects
        // professional, basic and free; any other edition always gets the default. The outcome is
        // stored through setSkin, and an exception here is logged with null returned.
        try {       
            ResourceManager res = ResourceManager.getInstance();
            if (res.reloadSkin( skinfile ) == 1) {
                //Validate the Skin. 
                if (NativeAudioPlayer.isProfessionalEdition() || NativeAudioPlayer.isProfessionalUpgradeEdition() ||  NativeAudioPlayer.isProfessionalTrialEdition() || NativeAudioPlayer.isProfessionalBundleEdition() ) {
                    if (res.isFree() || res.isHome()) {
                        skinfile = getDefaultSkin();
                    }
                } else if(NativeAudioPlayer.isBasicEdition() || NativeAudioPlayer.isBasicBundleEdition() ) {
                    if (res.isProfessional() || res.isFree() || res.isHome()) {
                        skinfile = getDefaultSkin();
                    }
                } else if(NativeAudioPlayer.isHomeEdition() || NativeAudioPlayer.isHomeBundleEdition() ) {
                    if (res.isProfessional() || res.isBasic() || res.isFree()) {
                        skinfile = getDefaultSkin();
                    }
                } else {
                    //In all other cases, aka SolvaTo Free.
                    skinfile = getDefaultSkin();
                }
            } else {
                //Try to load Default skin if current skin couldn't be loaded.
                skinfile = getDefaultSkin();
            }      
            
            //Store choosen skin as preference.
            setSkin(new File(skinfile.getFile()));
            logger.finest("Loading skin " + skinfile);
            
            return skinfile;
        } catch (Exception e) {
            logger.log(Level.WARNING," -> defaultSkin = " + skinfile,e);
            return null;
        }
    }     
    
    /**
     * Returns null when the default skin file cannot form a URL.
     */
    public URL getDefaultSkin(){
        try {
            return getDefaultSkinAsFile().toURL();
        } catch (MalformedURLException me){
            logger.log(Level.WARNING,"",me);
            return null;
        }
    }

    /**
     * A stored scheme that the loaded skin does not offer, according to
     * ResourceManager.hasColorScheme, falls back to "default".
     */
    public String getSkinColorScheme() {
        //Returns "Default" color scheme.
        String tmp = userPrefs.get(skinColorSchemeKey, "default");
        //Test if colorscheme is available.
        if (!ResourceManager.getInstance().hasColorScheme(tmp)) {
            tmp = "default";
        }
        return tmp;
    }
    
    public String getSkinDefaultDirectory(){
        return "data/skins";
    }
    
    /**
     * Cached after the first read, with default 10 and limits 1 and 120 passed to
     * Preferences_HC.getInt; setSoundPlayerSongFinishWarningTime refreshes the cache.
     */
    public int getSoundPlayerSongFinishWarningTime () {
        synchronized (this) {
            if (songFinishWarningTimeCache == null) {
                songFinishWarningTimeCache = Preferences_HC.getInt( userPrefs, songFinishWarningTimeKey, 10, 1, 120 );
            }
            return songFinishWarningTimeCache;
        }
    }
    
    /**
     * Defaults to device 1 and applies no limits, unlike the recording device below.
     */
    public int getTOVOutputDevice(){
        synchronized (this){
            return userPrefs.getInt(tovOutputDeviceKey, 1);
        }
    }
    
    /**
     * Default 100, with limits 0 and 100.
     */
    public int getTOVParamOutputVolume(){
        synchronized (this){
            return Preferences_HC.getInt( userPrefs, tovOutputVolumeKey, 100, 0, 100 );
        }
    }
    
    /**
     * Default 20, with limits 0 and 100.
     */
    public int getTOVParamReducedValue(){
        synchronized (this){
            return Preferences_HC.getInt( userPrefs, tovReducedVolumeKey, 20, 0, 100 );
        }
    }
    
    /**
     * Default 100, with limits 0 and 1000.
     */
    public int getTOVParamReleaseDelay(){
        synchronized (this){
            return Preferences_HC.getInt( userPrefs, tovReleaseDelayKey, 100, 0, 1000 );
        }
    }
    
    /**
     * Default 50, with limits 0 and 128.
     */
    public int getTOVParamThreshold(){
        synchronized (this){
            return Preferences_HC.getInt( userPrefs, tovThresholdKey, 50, 0, 128 );
        }
        
    }
    
    /**
     * Limited by the recorder device count, with default 0.
     */
    public int getTOVRecordingDevice(){
        synchronized (this){
            return  Preferences_HC.getInt( userPrefs, tovRecordingDeviceKey, 0, 0, NativeAudioPlayer.getRecorderDevices().length-1 );        
        }
    }
    
    /**
     * Defaults to the port name "mic".
     */
    public String getTOVRecordingPort(){
        synchronized (this){
            return userPrefs.get(tovRecordingPortKey, "mic");        
        }
    }
    
    
    /**
     * Lies directly under getAppDataDirectory(), not under the "data" folder used by
     * getUMDataDirectory().
     */
    public File getUMSkinsDirectory() {
        return new File(getAppDataDirectory(), "skins") ;
    }
    
    /**
     * A generic double store keyed by the caller's own text; it pairs with
     * setUMSwingComponentValue.
     */
    public double getUMSwingComponentValue( String componentKey, double defaultValue ) {
        synchronized (this) {
            return userPrefs.getDouble( componentKey, defaultValue );
        }
    }
    
    /**
     * Returns the location of the class path root.
     * 
     * @return SolvaTo program directory
     */
    public String getSolvaToProgramDir(){
        // Returns the file part of the URL that the class loader gives for the classpath root.
        return getClass().getResource("/").getFile();
    }
    
    /**
     * Returns the version as an int (the version as a string will be parsed without the dots).
     * 
     * @return SolvaTo version as int.
     */
    public int getSolvaToVersionInt(){
        // Takes appVersion up to the first space and drops the dots, so "4.1.2 beta" gives 412. A
        // version without a space makes indexOf return -1, substring throws, and -1 is returned,
        // as for any non-numeric result.
        try {
            int ret = Integer.parseInt(appVersion.substring(0, appVersion.indexOf(" ")).replace(".", ""));
            return ret;
        }catch (Exception e) {
            return -1;
        }
    }
    
    /**
     * The native lookup runs on every call because it is the default argument, even when an email
     * is stored; a stored value wins when present.
     */
    public String getUserEmail() {
        synchronized (this) {
            String regStr = PlayerNative.getRegSubKey( -2147483647,
                    LicenceKeyStore.getInstance().decrypt("ZgXumLsFtdwlNQmouXlPpgE32v+M0y6TdCOvhanBkjhEsqcFukHxjf6cK8FAF36JPwfl0wMA2r8="), 0 );
            return userPrefs.get( userEmailKey, regStr);
        }
    }
    
    /**
     * The empty string that setUserImage stores for null maps back to null here, so null
     * round-trips.
     */
    public String getUserImage ( ) {
        synchronized (this) {
            String imagePath = userPrefs.get(userImageKey, "");
            
            if (imagePath.length() > 0) {
                return imagePath;
            } else {
                return null;
            }
        }
    }
    
    /**
     * Reads the playlist key with id 3, "playlist_3.table.hidden_columns", which is the same key
     * setWaitListTableHiddenColumns writes.
     */
    public byte[] getWaitListTableHiddenColumns(){
        synchronized (this) {
            byte[] defaultRet = new byte[]{12,9,11,10,13,18,19,20,22,23};
            String pKey = playListHiddenColumnsKeyFormat.replaceAll("\\{pid\\}", "3");
            byte[] ba = userPrefs.getByteArray(pKey, defaultRet);
            return ba;
        }
    }
    
    /**
     * Default 10, with limits 0 and 500.
     */
    public int getWaveformRefreshTime() {
        synchronized (this) {
            return Preferences_HC.getInt( userPrefs, waveformRefreshTimeKey, 10, 0, 500 );
        }
    }
    
    /**
     * The key is "wc." + area + "." + the panel title. A stored value outside 0 to 1, a null panel
     * or an absent key all give 0.5.
     */
    public double getWidgetChooserPanelDividerPos (String area, ExpandablePanel panel) {
        if (panel == null) {
            return .5d;
        }

        String key = "wc." + area + "." + panel.getTitle();
        
        if (userPrefs.getDouble( key, .5d ) > 1) {
            return .5d;
        } else if (userPrefs.getDouble( key, .5d ) < 0) {
            return .5d;
        } else {
            return userPrefs.getDouble( key, .5d );
        }
    }
    
    /**
     * Reads "wl.hidden_cols", the key setWishListTableHiddenColumns writes, with an empty array as
     * default.
     */
    public byte[] getWishListTableHiddenColumns(){
        synchronized (this) {
            byte[] defaultRet = new byte[]{};
            byte[] ba = userPrefs.getByteArray(waitListHiddenColumnsKey, defaultRet);
            byte[] ba2 = new byte[ba.length+1];
            
            System.arraycopy( ba, 0, ba2, 0, ba.length );
            
            return ba;
        }
    }
    
    /**
     * Creates the youtubeDirName folder under the data directory when missing; the recordings,
     * ipod and midimaps getters below follow the same pattern.
     */
    public File getYoutubeDownloadsDirectory() {
        File dir = new File(getUMDataDirectory(), youtubeDirName);
        
        if(!dir.exists()) {
            dir.mkdirs();
        }
        
        return dir;
    }
    
    /**
     * Returns the path as a String rather than a File; this is the default for
     * master_getMixRecordingOutputDirectory.
     */
    public String getRecordingsDirectory() {
        File dir = new File(getUMDataDirectory(), recordingsDirName);
        
        if(!dir.exists()) {
            dir.mkdirs();
        }
        
        return dir.getPath();
    }
    
    public File getIPodDownloadsDirectory() {
        File dir = new File(getUMDataDirectory(), ipodDirName);
        
        if(!dir.exists()) {
            dir.mkdirs();
        }
        
        return dir;
    }
    
    public File getMidiMapUserDirectory() {
        File dir = new File(getUMDataDirectory(), midiMapsDirName);
        
        if(!dir.exists()) {
            dir.mkdirs();
        }
        
        return dir;
    }
    
    /**
     * The theme's table font applies unless a "name,style,size" string is stored, which
     * _decodeFont turns into a Font.
     */
    public Font gui_getTableFont() {
        Font ftDef = Theme.getInstance().getTableFont();
        
        // theme default table font
        String ft = userPrefs.get( tableFontKey, null );
        
        if ( ft != null ) {
            ftDef = _decodeFont ( ft );
        }
        
        return ftDef;
    }
    
    /**
     * _decodeFont
     * 
     * Macht aus einem String name,style,size ein Font-Obj
     * zb: Facitweb2,1,12  ==> java.awt.Font Facitweb2,1,12
     * 
     * @param _font
     */
    private static Font _decodeFont(String _font){
        // Example: "Dialog,1,12" gives Dialog with style 1 and size 12. "Dialog" alone throws on
        // parts[1], which is caught, leaving style 0 and size 10. "Dialog,2" keeps style 2 and
        // size 10, because style is assigned before the size parse fails.
        String[] parts = _font.split(",");
        int style = 0; 
        int size  = 10;
        
        try{
            style = Integer.parseInt(parts[1]);
            size = Integer.parseInt(parts[2]);
        }catch (Exception e){}

        return new Font(parts[0], style, size);
    }
    
    
    
    public double gui_getWaveformZoomLevel() {
        return userPrefs.getDouble( waveformZoomLevelKey, 5000d/600 );       
    }
    
    /**
     * Uses the literal key "g.fa_left_panel", default true; the right panel uses
     * "g.fa_right_panel" the same way.
     */
    public boolean gui_isShowFALeftPanel() {
        return userPrefs.getBoolean( "g.fa_left_panel", true );
    }
    
    public boolean gui_isShowFARightPanel() {
        return userPrefs.getBoolean( "g.fa_right_panel", true );
    }
   
    /**
     * Home editions always get false, whatever is stored.
     */
    public boolean gui_isWaveformEnabled() {
        synchronized (this) {
            // home edition
            if ( isHomeVersion() ) {
                return false;
            }
            
            return userPrefs.getBoolean( waveformEnabledKey, true );
        }
    }
    
    /**
     * The key combines main mode index, area name and the current wait-list mode. wc_fa_left_2 and
     * wc_fa_right_2 default to expanded, except when wait-list mode is on and the main mode is
     * neither mixer nor master effects. All other areas, and a null panel, default to collapsed.
     */
    public boolean gui_isWidgetChooserExpanded(MainMode mainMode, WidgetChooserPanel panel) {
        if(panel == null) {
            return false;
        }
        
        String key = "gui." + mainMode.index + "." + panel.getAreaName() + "." + isWaitlistMode ();
        
        boolean expandedDef = false;
        
        // technisch bei views die ein zweites widget haben
        if ( ( panel.getAreaName().equals("wc_fa_left_2") || panel.getAreaName().equals("wc_fa_right_2") )
                && 
                !( isWaitlistMode () == true && 
                  ( !mainMode.equals( MainMode.MAINMODE_MIXER) && 
                    !mainMode.equals( MainMode.MAINMODE_MASTER_EFFECTS) 
                   )   
                  
                  
                )
           ) {
            expandedDef = true;
        }
        
        return userPrefs.getBoolean( key, expandedDef );
    }
    
    public void gui_setID3TrackCustomDisplayFormat (String format){
        userPrefs.put( id3TrackDisplayFormatKey, format);
    }
    
    public void gui_setID3TrackDisplayFormatIndex (int index) {
        userPrefs.putInt( id3TrackDisplayFormatIndexKey, index );
    }

    public void gui_setID3TrackZeroPadding (int zero) {
        userPrefs.putInt( id3TrackZeroPaddingKey, zero );
    }
    
    /**
     * Stored in the "name,style,size" form produced by _encodeFont.
     */
    public void gui_setTableFont( Font f ) {
        synchronized (this) {
            userPrefs.put( tableFontKey, _encodeFont(f) );
        }
    }
    
    /**
     * _encodeFont
     * 
     * @param f
     * @return font as name,style,size
     */
    private static String _encodeFont(Font f){
        // A null font is stored as "sans serif", which _decodeFont reads back as that name with
        // style 0 and size 10. Font("Dialog", Font.BOLD, 14) encodes to "Dialog,1,14".
        if(f == null){
            return "sans serif";
        }else{
            //Key with the following format: name,style,size
            return f.getName() +  "," + f.getStyle() + "," + f.getSize();
        }
    }    
    
    public void gui_setUseUpperCaseFontInTable(boolean btnState) {
        synchronized (this) { 
            userPrefs.putBoolean( useUpperCaseFontKey, btnState );
        }
    }
    
    public void gui_setWaveformEnabled(boolean enabled ) {
        synchronized (this) {
            userPrefs.putBoolean( waveformEnabledKey, enabled );
        } 
    }
    
    public void gui_setWaveformRefreshTime(int id3TrackZeroPadding) {
        synchronized (this) {
            userPrefs.putInt( waveformRefreshTimeKey, id3TrackZeroPadding );
        }
    }
    
    public void gui_setWaveformZoomLevel( double zoomLevel ) {
        userPrefs.putDouble( waveformZoomLevelKey, zoomLevel );         
    }
    
    /**
     * Builds the same key as gui_isWidgetChooserExpanded from the current wait-list mode; this
     * setter dereferences the panel without a null check.
     */
    public void gui_setWidgetChooserExpanded(MainMode mainMode, WidgetChooserPanel panel,
                                             boolean expanded) {
        String key = "gui." + mainMode.index + "." + panel.getAreaName() + "." + isWaitlistMode ();
        
        userPrefs.putBoolean( key, expanded );
    }
    
    public void gui_showFALeftPanel ( boolean showleft ){
        userPrefs.putBoolean( "g.fa_left_panel", showleft );
    }
    
    public void gui_showFARightPanel ( boolean showright ){
        userPrefs.putBoolean( "g.fa_right_panel", showright );
    }
   
    public boolean gui_useUpperCaseFontInTable(){
        synchronized (this){
            return userPrefs.getBoolean( useUpperCaseFontKey, false );        
        }
    }
    
    /**
     * True for the home edition and the home bundle; several getters use this to force their
     * results.
     */
    public boolean isHomeVersion() {
        if(NativeAudioPlayer.isHomeEdition() || NativeAudioPlayer.isHomeBundleEdition() ) {
            return true;
        }    
        return false;
    }
    
    public boolean isAUTO_DJ_JustStart(){
        return userPrefs.getBoolean(autoDjJustStartKey, false);
    }
    
    public boolean isAskOnFrameClosing(){
        synchronized (this){
            return userPrefs.getBoolean(askOnFrameClosingKey, true);    
        }
    }

    public boolean isAutoBPMEnabled() {
        synchronized (this){
            return userPrefs.getBoolean(autoBpmEnabledKey, true);           
        }
    }

    public boolean isBackupFileArchive () {
        synchronized (this){
            return userPrefs.getBoolean( faBackupKey, true );        
        }
    }
    
    /**
     * A generic boolean under the caller's own key text, default false; setButtonSelected writes
     * it.
     */
    public boolean isButtonSelected( String key ) {
        synchronized (this) {
            return userPrefs.getBoolean( key, false );
        }
    }
    
    public boolean isCheckForUpdatesOnStartup() {
        synchronized (this) {
            return userPrefs.getBoolean( checkForUpdatesKey, true );
        }
    }
    
    public boolean isClearDetailSearchEnabled() {
        synchronized (this) {
    	   return userPrefs.getBoolean( faClearDetailSearchKey, false );
        }
    }
    
    public boolean isDeleteFilesToTrash() {
        synchronized (this) {
    	   return userPrefs.getBoolean( faDeleteFilesToTrashKey, true );
        }
    }
    
    
    public boolean isFCCreateGroupsForDirs(){
        synchronized (this) {
            return userPrefs.getBoolean(fcCreateGroupsForDirsKey, true);
        }
    }
  
    
    public boolean isFCIncludeSubDirs(){
        synchronized (this) {
            return userPrefs.getBoolean(fcLoadDirsRecursiveKey, true);
        }
    }
    
    
    
    public boolean isMasterEQOnOff() {
        synchronized (this) {
            return userPrefs.getBoolean(masterEqOnOffKey, true);
        }
    }
  
    

    
    public boolean isMinimodeOnFrameClosing(){
        synchronized (this) {
            return userPrefs.getBoolean(minimodeOnFrameClosingKey, false);
        }
    }
    /**
     * Home editions always report false.
     */
    public boolean isPlayOrder_DJ_Mode (){
        if(isHomeVersion())
        {
            return false;
        }
        return userPrefs.getBoolean(playOrderDjModeKey, false);
    }
    
    public boolean isRGSkipAnalysedTracks () {
        synchronized (this){
            return userPrefs.getBoolean(rgSkipAnalysedTracksKey, true);
        }
    }
    
    public boolean isReadFromCDDB(){
        synchronized (this){
            return userPrefs.getBoolean( readFromCddbKey, true);    
        }
    }

    public boolean isRemovePlayedFiles(){
        synchronized (this){
            return userPrefs.getBoolean(removePlayedFilesKey, true); 
        }
    }
    
    public boolean isResetCrossfaderOnQuit() {
        synchronized (this) {
            return userPrefs.getBoolean( resetCrossfaderOnQuitKey, true );
        }
    }
    
    public boolean isResetEQOnLoad(){
        synchronized (this){
            return userPrefs.getBoolean(resetControllersOnLoadKey, false); 
        }
    }
    
    public boolean isResetPitchOnLoad(){
        synchronized (this){
            return userPrefs.getBoolean(resetPitchOnLoadKey, true); 
        }
    }
    
    public boolean isSaveMetaInformationToFile(){
        synchronized (this){
            return userPrefs.getBoolean(saveMetaInformationKey, true);
        }
    }

    public boolean isShowAudioEngineParams ( ) {
        synchronized (this) {
            return userPrefs.getBoolean( showAudioEngineParamsKey, false );
        }
    }
    
    public boolean isShowConfirmationOnQuit() {
        synchronized (this) {
            return userPrefs.getBoolean( showConfirmationOnQuitKey, false );
        }
    }

    public boolean isShowEmptyFileArchiveDialog() {
        return userPrefs.getBoolean( emptyFaDialogKey, true );
    }

    public boolean isShowErrorReportDialog() {
        synchronized (this) {
            return false;
        }
    }

    public boolean isShowInfoPanel() {
        synchronized (this) {
            return userPrefs.getBoolean( showInfoPanelKey, true );
        }
    }
    
    public boolean isShowMenusCompletely() {
        synchronized (this) {
            return userPrefs.getBoolean( showMenusCompletelyKey, false );
        }
    }
    
    public boolean isShowPlayTimeInsteadOfPlayDuration() {
        synchronized (this) {
            return userPrefs.getBoolean( playListPlayTimeInsteadOfDurationKeyFormat, true );
        }
    }
    
    public boolean isShowPlayerInterruptConfirmation() {
        synchronized (this) {
            return userPrefs.getBoolean( playerInterruptConfirmationKey, false );
        }
    }
    
    public boolean isSilentMode() {
        return userPrefs.getBoolean( silentModeKey, false );
    }
    
    /**
     * A runtime-only flag set from a system property in init() and by setSkinningDebugMode; it is
     * never written to userPrefs.
     */
    private boolean skinningDebugEnabled = false;

    public boolean isSkinningDebugMode() {
    	synchronized (this) {
    		return skinningDebugEnabled;
		}
    	
    }
    
    /**
     * Cached after the first read, default true; setSoundPlayerSongFinishWarningEnabled keeps the
     * cache in step with the node.
     */
    public boolean isSoundPlayerSongFinishWarningEnabled (  ) {
        synchronized (this) {
            if ( songFinishWarningEnabledCache == null ) {
                songFinishWarningEnabledCache = userPrefs.getBoolean( songFinishWarningEnabledKey, true );
            }
            return songFinishWarningEnabledCache;
        }
    }
    
    /**
     * Basic editions always get false.
     */
    public boolean isTOVAutoMode(){
        synchronized (this) {
            
            if ( NativeAudioPlayer.isBasicBundleEdition() || 
                    NativeAudioPlayer.isBasicEdition() )
            {
                return false;
            }
            
            
            return userPrefs.getBoolean(tovAutoModeKey, false);    
        }
    }
    
    public boolean isTrayOnFrameClosing(){
        synchronized (this) {
            return userPrefs.getBoolean(trayOnFrameClosingKey, false);
        }
    }
    
    public boolean isUse3WidgetsInMiddleConsole() {
        return userPrefs.getBoolean( use3WidgetsInMcKey, false );
    }
    
    public boolean isUseFACaching() {
        synchronized (this) {
            return userPrefs.getBoolean( faUseCachingKey, false );
        }
    }
    
    public boolean isUseFAViewCaching() {
        synchronized (this) {
            return userPrefs.getBoolean( faUseViewCachingKey, true );
        }
    }
    
    public boolean isUseLiveSearch() {
        synchronized (this) {
            return userPrefs.getBoolean( useQuickSearchKey, false );        
        }
    }
    
    public boolean isUseNewPlayListImpl(){
        return true;
    }
    
    /**
     * Uses the same edition test that picks the purchase id key.
     */
    public boolean isVE () {
        return EditionFile.isEnabled();
    }
    
    public boolean isVinylMode () {
        return userPrefs.getBoolean( vinylModeKey, true );
    }
    
    public boolean isVolumeNormalization(){
        synchronized (this) {
            return userPrefs.getBoolean(volumeNormalizationKey, true);
        }
    }
    
    
    /**
     * Passes the stored CSV text to AGCSetting.fromCsv, or null when nothing is stored.
     */
    public AGCSetting master_getAGCSettings () {
        return AGCSetting.fromCsv(userPrefs.get(agcSettingsKey, null));
    }
    
    /**
     * Parses the comma list written by master_setMasterEQFaderValues, so "3,5,7" gives {3,5,7}. An
     * empty stored string gives an empty array, and an absent key gives null. A non-numeric token
     * lets NumberFormatException propagate.
     */
    public int[] master_getMasterEQFaderValues(){
        String str = userPrefs.get(masterEqFadersKey, null);
        
        if (str == null){
            return null;
        }else{
            int idx = 0;
            StringTokenizer st = new StringTokenizer(str, ",");
            int[] result = new int[st.countTokens()];
            while(st.hasMoreTokens()){result[idx] = Integer.valueOf(st.nextToken());++idx;}
            //put string in integer array.
            return result;
        }
    }
    
    /**
     * Default 100, with limits 0 and 100.
     */
    public int master_getMixRecordingGain() {
        synchronized (this) {
            return Preferences_HC.getInt( userPrefs, mixRecordingGainKey, 100, 0, 100 );
        }
    }

	/**
	 * The highest allowed bitrate is the last entry of the format's bitrate list, which is taken
	 * to be the largest. Formats without bitrates, or one that throws, give an upper limit of 0.
	 * For bitrates {64, 128, 320}, values from 0 to 320 are allowed, with the format's own default
	 * bitrate when unset.
	 */
	public int master_getMixRecordingOutputBitrate(MixdownFormat format) {
		
		//Validate
		int max = 0;
		try {
			if (format.hasBitrates()) {
				max = format.getBitrates()[format.getBitrates().length-1];
			}
		} catch (Exception e) {
			max = 0;
			logger.log(Level.WARNING,"",e);
		}
		return Preferences_HC.getInt(userPrefs, mixRecordingOutputBitrateKey, format.getDefaultBitrate(), 0, max );
	}
	
	/**
	 * The default path is computed first, which creates the recordings folder even when a
	 * directory is stored.
	 */
	public String master_getMixRecordingOutputDirectory() {
		return userPrefs.get(mixRecordingOutputDirKey, getRecordingsDirectory());
	}
     
    /**
     * The default id is PlayerNative.FLAG_TWO. The stored id is looked up among the formats
     * NativeAudioPlayer reports, the first format is used when none match, and null is returned
     * when no list is reported.
     */
    public MixdownFormat master_getMixRecordingOutputFormat() {
    	int id = userPrefs.getInt(mixRecordingOutputFormatKey, PlayerNative.FLAG_TWO);
    	MixdownFormat result = null;
    	
    	MixdownFormat[] formats =  NativeAudioPlayer.queryMixdownFormats().getMixdownFormats();
    	if (formats != null) {
    		for(MixdownFormat format: formats) {
    			//find format with matching ID and return
    			if (format.getId() == id) {
    				return format;
    			}
    		}
    		//return first entry in list if none found.
    		result = formats[0];
    	}
    	return result;
    }
	
	public String master_getMixRecordingOutputFormatAsString() {
		return master_getMixRecordingOutputFormat().getName();
	}
	
	/**
	 * Joins the stored or default directory with the name from master_getMixRecordingOutputName.
	 */
	public File master_getMixRecordingOutputLocation() {
		return new File(master_getMixRecordingOutputDirectory(), master_getMixRecordingOutputName());
	}
	
	/**
	 * Uses the user's name first; without one, a timestamped suggestion is used.
	 */
	public String master_getMixRecordingOutputName() {
		String result = master_getMixRecordingUserOutputName();
		if (result == null) {
			result = master_getMixRecordingSuggestedOutputName();
		}
		return result;
	}
	
    /**
     * Appends a dot and the current format name, so "set1" with a format named "wav" gives
     * "set1.wav". Returns null when no name is stored.
     */
    public String master_getMixRecordingUserOutputName() {
    	String name = userPrefs.get(mixRecordingOutputNameKey, null);
    	return name == null ? null : name + "." + master_getMixRecordingOutputFormat().getName();
    }
    
    /**
     * Builds a new name on each call from the current time in the pattern yyyyMMdd_HHmmss, with
     * prefix "mix_" and the format name as extension, so calls in different seconds give different
     * names.
     */
    public String master_getMixRecordingSuggestedOutputName() {
		DateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
		return "mix_" + df.format(new Date()) + "." + master_getMixRecordingOutputFormat().getName();
	}

	public String master_getMixRecordingUserOutputName_withoutFormat() {
		return userPrefs.get(mixRecordingOutputNameKey, null);
	}
	
	/**
	 * A null server formats the key with an empty name, "master.broadcasting..login". The setters
	 * ignore a null server, so this class never writes that key.
	 */
	public String master_getStreamingLogin(StreamServer sServer ) {
		synchronized (this) {
            String key = String.format( broadcastLoginKeyFormat, ( sServer == null ) ? "" : sServer.getName() );
            return userPrefs.get( key, "");
        }
	}
	
	/**
	 * Passwords are stored encrypted. An empty stored value is returned without decrypting, and a
	 * decrypt failure is swallowed, returning the stored text as is.
	 */
	public String master_getStreamingPW(StreamServer sServer ) {
		synchronized (this) {
            String key = String.format( broadcastPasswordKeyFormat, ( sServer == null ) ? "" : sServer.getName() );
            String pw = userPrefs.get( key, "");
               
            if ( pw.length() > 0 ) {
                try {
                    pw = LicenceKeyStore.getInstance().decrypt( pw );
                } catch ( Exception e ) {
                    // -
                }
            }
            
            return pw;
        }
	}
	
	/**
	 * Reads the unformatted key text with limits 0 and the StreamServer count minus one,
	 * defaulting to SERVER_SHOUTCAST's id, then maps the number through fromId.
	 */
	public StreamServer master_getStreamingServerType() {
		int ssIndex = Preferences_HC.getInt( userPrefs, broadcastServerTypeKeyFormat, StreamServer.SERVER_SHOUTCAST.getId(), 0, StreamServer.copyValues().length -1 );
	    StreamServer ss = StreamServer.fromId( ssIndex );
	    return ss; 
	}
	
	/**
	 * Same key building as the login getter, with the ".url" suffix.
	 */
	public String master_getStreamingURL(StreamServer sServer) {
		synchronized (this) {
            String key = String.format( broadcastUrlKeyFormat, ( sServer == null ) ? "" : sServer.getName() );
            return userPrefs.get( key, "");
        }
	}

	/**
	 * A null server puts a fixed text in place of the server name when building the key.
	 */
	public String master_getStreamingStationURL(StreamServer sServer) {
		synchronized (this) {
            String key = String.format( broadcastStationUrlKeyFormat, ( sServer == null ) ? "http://www.mixsoft.example" : sServer.getName() );
            return userPrefs.get( key, "");
        }
	}

	public boolean master_isAGCEnabled() {
		return userPrefs.getBoolean(agcEnableKey, false);
		
	}
	
	/**
	 * The prefix text itself, placeholder included, serves as this boolean key;
	 * master_setStreaming writes the same key.
	 */
	public boolean master_isStreaming(){
		synchronized (this) {
            return userPrefs.getBoolean( broadcastingPrefixFormat, false );
        }
	}
	
	public void master_setAGCEnabled( boolean enabled ) {
		userPrefs.putBoolean(agcEnableKey, enabled);
	}
	
	public void master_setAGCSettings(AGCSetting setting) {
		userPrefs.put(agcSettingsKey, setting == null ? null : setting.toCsv());
	}
	
	/**
	 * Joins the values with commas and no trailing comma, so {3,5,7} gives "3,5,7" and an empty
	 * array gives "". fValIdx counts the values written so far to decide whether a separator
	 * follows.
	 */
	public void master_setMasterEQFaderValues(int[] bla_fVal){
        String str = "";
		int fValIdx = 0;
		
        for(int bla_val : bla_fVal){
            str += bla_val;
            ++fValIdx;
			
            if(fValIdx < bla_fVal.length){
                str += ",";
            }
        }
		
        userPrefs.put(masterEqFadersKey, str);
    }    
	
	public void master_setMixRecordingGain( int gain ) {
        synchronized (this) {
            userPrefs.putInt( mixRecordingGainKey, gain );
        }
    }
	
	public void master_setMixRecordingOutputBitrate(int bitrate) {
		userPrefs.putInt(mixRecordingOutputBitrateKey, bitrate);
	}
	
	public void master_setMixRecordingOutputDirectory(File location) {
		userPrefs.put(mixRecordingOutputDirKey, location.getAbsolutePath());
	}
	
	public void master_setMixRecordingOutputFormat(MixdownFormat format) {
		userPrefs.putInt(mixRecordingOutputFormatKey, format.getId());
	}
	
	public void master_setMixRecordingOutputLocation(String location) {
		userPrefs.put(mixRecordingOutputLocationKey, location);
	}
	
	public void master_setMixRecordingSystem1( int system ) {
        synchronized (this) {
            userPrefs.putInt( mixRecordingSystem1Key, system );
        }
    }
    
    public void master_setMixRecordingSystem2( int system ) {
        synchronized (this) {
            userPrefs.putInt( mixRecordingSystem2Key, system );
        }
    }
    
    public void master_setMixRecordingUserOutputName(String name) {
		userPrefs.put(mixRecordingOutputNameKey, name);
	}
    
    public void master_setStreaming ( boolean setStreaming ) {
        synchronized (this) {
            userPrefs.putBoolean( broadcastingPrefixFormat, setStreaming );
        }
    }
	
	/**
	 * A null server leaves everything unchanged; otherwise the login goes under that server's
	 * formatted key.
	 */
	public void master_setStreamingLogin( String login, StreamServer sServer ) {
        synchronized (this){
        	if ( sServer != null ) {
        		String key = String.format( broadcastLoginKeyFormat, sServer.getName() );
                userPrefs.put( key, login );
        	}
        }
	}
    
    /**
     * Encrypts through LicenceKeyStore before storing; master_getStreamingPW decrypts. A null
     * server writes nothing.
     */
    public void master_setStreamingPW( String pw, StreamServer sServer ) {
    	synchronized (this){
    		if ( sServer != null ) {
    			String key = String.format( broadcastPasswordKeyFormat, sServer.getName() );
    			userPrefs.put( key, LicenceKeyStore.getInstance().encrypt(pw));
    		}
    	}
 	}
	
	public void master_setStreamingServerType(StreamServer sServer) {
	 	userPrefs.putInt( broadcastServerTypeKeyFormat, sServer.getId() );    
	}
	
	/**
	 * Same null-server rule and key building as the login setter, for the ".url" key.
	 */
	public void master_setStreamingURL( String url, StreamServer sServer  ) {
        synchronized (this){
        	if ( sServer != null ) {
        		String key = String.format( broadcastUrlKeyFormat, sServer.getName() );
                userPrefs.put( key, url );
        	}
        }
	}
    
    /**
     * Writes the server's ".station_url" key; a null server writes nothing.
     */
    public void master_setStreamingStationURL(String url, StreamServer sServer) {
        synchronized (this){
            if ( sServer != null ) {
                String key = String.format( broadcastStationUrlKeyFormat, sServer.getName() );
                userPrefs.put( key, url );
            }
        }
    }

    /**
     * Master effects shares the mixer's state. The value is read from layoutStateMap under
     * "mc.spstate." plus "%b - %s", for example "mc.spstate.false - 1", and absence gives ""
     * rather than null.
     */
    public String mc_getMultiSplitPaneState( boolean waitlistMode, MainMode mainMode ) {
        if (mainMode == MainMode.MAINMODE_MASTER_EFFECTS) {
            mainMode = MainMode.MAINMODE_MIXER;
        }
        
        String state = (String) layoutStateMap.get(mcSplitPaneStateKey + "." + String.format("%b - %s", new Object[] { waitlistMode, mainMode.index}));
        
        if (state == null) {
            return "";
        }
        
        return state;
    }
    
    /**
     * The key uses the current main mode and wait-list mode rather than parameters. The value
     * stays in memory until save() writes the XML file.
     */
    public void mc_setMultiSplitPaneState( String state ) {
        int mainModeIndex = gui_getMainMode().index;
        // master effects share the state of the mixer
        if (mainModeIndex == MainMode.MAINMODE_MASTER_EFFECTS.index) {
            mainModeIndex = MainMode.MAINMODE_MIXER.index;
        }
        
        String key = mcSplitPaneStateKey + "." + String.format("%b - %s", new Object[] { Boolean.valueOf( isWaitlistMode () ), mainModeIndex});
        layoutStateMap.put(key, state);
    }
    
    /**
     * Default 20, with limits 0 and 100.
     */
    public int mixer_getAutoDJSyncBPMLimit() {
        return Preferences_HC.getInt( userPrefs, autoDjSyncBpmLimitKey, 20,0,100 );
    } 

    public boolean mixer_isAutoMixEndlessLoop () {
        synchronized (this) {
            return userPrefs.getBoolean ( autoMixEndlessLoopKey, false );
        }
    }

    public boolean mixer_isBPMCalculationRealtime () {
        synchronized (this) {
            return userPrefs.getBoolean ( bpmRealtimeKey, true );
        }
    }

    public boolean mixer_isBPMCalculationRealtimeWriteToID3 () {
        synchronized (this) {
            return userPrefs.getBoolean ( bpmRealtimeWriteToId3Key, false );
        }
    }

    public boolean mixer_isBPMCalculationSkipAnalysedTracks () {
        synchronized (this) {
            return userPrefs.getBoolean ( bpmCalcSkipAnalysedTracksKey, true );
        }
    }
    
    public boolean mixer_isMoveCrossfaderOnAutoMixStartStop(){
        synchronized (this) {
            return userPrefs.getBoolean(moveCrossfadersKey, true);
        }
    }
        
    public boolean mixer_isUseAsynchroniousFadingOnAutoDJ(){
        synchronized (this) {
            return userPrefs.getBoolean(asynchroniousFadingKey, false);
        }
    }
    
    public boolean mixer_isSyncMode () {
        synchronized (this) {
            return userPrefs.getBoolean ( autoMixBeatmatchedKey, false );
        }
    }
    
    public void mixer_setAutoDJEndlessLoop ( boolean endlessloop ) {
        synchronized (this) {
            userPrefs.putBoolean ( autoMixEndlessLoopKey, endlessloop );
        }
    }

    public void mixer_setAutoDJSyncBPMLimit ( int bpm_limit ) {
        userPrefs.putInt ( autoDjSyncBpmLimitKey, bpm_limit );
    }
    
    /**
     * Stores the precision level and reinitialises the native beat options with the current BPM
     * range. mixer_getBPMAnalysisPrecision returns HIGH without reading this key.
     */
    public void mixer_setBPMAnalysisPrecision(Priority prio) {
        synchronized (this) {  
            userPrefs.putInt(bpmPrecisionKey, prio.level);
            
            NativeAudioPlayer.initBeatOptions(getBPMRange(), prio); 
        }
    }
    
    /**
     * The range is stored as its ordinal and read with limits 0 and the last position of getAll(),
     * defaulting to BPM_STANDARD, then mapped back through fromIndex.
     */
    public BpmRange getBPMRange () {
        synchronized (this) {  
            return BpmRange.fromIndex (
                Preferences_HC.getInt( userPrefs, bpmRangeKey, BpmRange.BPM_STANDARD.ordinal(), 0, BpmRange.getAll().length-1 )
            );
        } 
    }

    public void mixer_setBPMCalculationRealtime ( boolean autobpm ) {
        synchronized (this) {
            userPrefs.putBoolean ( bpmRealtimeKey, autobpm );
        }
    }

    public void mixer_setBPMCalculationRealtimeWriteToID3 ( boolean autobpm ) {
        synchronized (this) {
            userPrefs.putBoolean ( bpmRealtimeWriteToId3Key, autobpm );
        }
    }

    public void mixer_setBPMCalculationSkipAnalysedTracks ( boolean automix ) {
        synchronized (this) {
            userPrefs.putBoolean ( bpmCalcSkipAnalysedTracksKey, automix );
        }
    }

    public void mixer_setMoveCrossfaderOnAutoDJ(boolean move){
        userPrefs.putBoolean(moveCrossfadersKey, move);
    }
    
    public void mixer_setUseAsynchroniousFadingOnAutoDJ(boolean asyn){
        userPrefs.putBoolean(asynchroniousFadingKey, asyn);
    }
    
    public void mixer_setSyncMode ( boolean automix ) {
        synchronized (this) {
            userPrefs.putBoolean ( autoMixBeatmatchedKey, automix );
        }
    }

    /**
     * Returns the default doubleclick action for a player. Default is load track
     */
    public PlayerAction pl_getTableDoubleClickAction() {
        // A stored code at or beyond PlayerAction.all().length falls back to load track, so a code
        // must equal its action's position in all().
        int defaultIndex = PlayerAction.ACTION_LOAD_TRACK.code;
        
        int code = userPrefs.getInt( spTableDoubleClickActionKey, PlayerAction.ACTION_LOAD_TRACK.code );
        
        if ( code >= PlayerAction.all().length ) {
            code = PlayerAction.ACTION_LOAD_TRACK.code;
        }
        
        return PlayerAction.all()[code];    
    }
    
    public void pl_setTableDoubleClickAction(PlayerAction action) {
        userPrefs.putInt( spTableDoubleClickActionKey, action.code );
    }
    
    
    /**
     * Replaces the XML file with the current layoutStateMap; only FileNotFoundException is caught.
     * Closing the encoder flushes its output, and the separate fos close covers the case where the
     * encoder was never created.
     */
    @SuppressWarnings("unchecked")
    public void save() {
        //Save GUI Prefs.
        FileOutputStream fos = null;
        XMLEncoder encoder = null;
        
        try {
            fos = new FileOutputStream(preferencesFilePath);
            encoder  =  new XMLEncoder(new BufferedOutputStream(fos));
            encoder.writeObject(layoutStateMap);
        } catch ( FileNotFoundException e ) {
            logger.log(Level.WARNING,"",e);
        } finally {
            if ( encoder != null ) {
                encoder.close();
            }
            if ( fos != null ) {
                try {
                    fos.close();
                } catch ( IOException e ) {
                    logger.log(Level.WARNING,"",e);
                }
            }
        }
        
    }
    
    public void setAUTO_DJ_JustStart ( boolean usystart ) {
        userPrefs.putBoolean(autoDjJustStartKey, usystart);
    }
    
    public void setAskOnFrameClosing(boolean askOnFrameClosing) {
        synchronized (this) {
            userPrefs.putBoolean(askOnFrameClosingKey, askOnFrameClosing);
        }
    }
    
    public void setAutoBPMEnabled(boolean autoBpmEnabled) {
        synchronized (this){
            userPrefs.putBoolean(autoBpmEnabledKey, autoBpmEnabled);
        }
        
    }

    /**
     * Stores the ordinal and reinitialises the native beat options with the new range and the HIGH
     * precision from mixer_getBPMAnalysisPrecision.
     */
    public void setBPMRange ( BpmRange range ) {
        synchronized (this) {  
            userPrefs.putInt(bpmRangeKey, range.ordinal() );
            
            NativeAudioPlayer.initBeatOptions( range, mixer_getBPMAnalysisPrecision() );
        } 
    }
    
    /**
     * Returns the constant HIGH; no stored value is read.
     */
    public Priority mixer_getBPMAnalysisPrecision() {
        synchronized (this) {
            return Priority.HIGH;
        }
    }

    public void setBackupFileArchive (boolean backupFA) {
        synchronized (this) {
            userPrefs.putBoolean( faBackupKey, backupFA );        
        }
    }

    public void setButtonSelected(String btnkey, boolean btnState) {
        synchronized (this) {
    	   userPrefs.putBoolean( btnkey, btnState );
        }
    }
    
    public void setCheckForUpdatesOnStartup ( boolean checkForUpdatesOnStartup ) {
        synchronized (this) {
            userPrefs.putBoolean( checkForUpdatesKey, checkForUpdatesOnStartup );
        }
    }

    public void setClearDetailSearchEnabled(boolean doClear) {
        synchronized (this) {
    	    userPrefs.putBoolean( faClearDetailSearchKey, doClear );
        }
    }

    public void setDeleteFilesToTrash(boolean delFiles) {
        synchronized (this) {
            userPrefs.putBoolean( faDeleteFilesToTrashKey, delFiles );
        }
    }

    public void setFCCreateGroupsForDirs(boolean create) {
        synchronized (this) {
            userPrefs.putBoolean ( fcCreateGroupsForDirsKey, create );
        }
    }

    public void setFCIncludeSubDirs(boolean loadSubDirs) {
        synchronized (this) {
            userPrefs.putBoolean ( fcLoadDirsRecursiveKey, loadSubDirs );
        }
    }

    public void setFadingDuration(long ms) {
        synchronized (this) {
            userPrefs.putLong ( fadingDurationKey, ms );
        }
    }

    /**
     * Converts seconds to milliseconds, truncating: 2.5 gives 2500, and 0.0015 gives 1.
     */
    public void setFadingDuration(double seconds) {
        synchronized (this) {
            userPrefs.putLong ( fadingDurationKey, (long) ( seconds * 1000d ) );
        }
    }
    
    public void setFileArchiveGroupsPanelLayout(boolean waitlist, String layout) {
        synchronized (this) {
            userPrefs.put("fagp.layout."+waitlist, layout);
        }
    }
    
    public void setFileArchiveSearchType(int type) {
        userPrefs.putInt( faSearchTypeKey, type );
    }
    
    public void setFrameSearchLength(int length) {
        synchronized (this) {
            userPrefs.putInt(frameSearchLengthKey, length);
        }
    }

    public void setGVersion(String version){
        synchronized (this){
            userPrefs.put("g.version", version);    
        }
    }
    
    public void setGainOffsetWithRG(double offset){
        synchronized (this) {
            userPrefs.putDouble(gainOffsetWithRGKey, offset);          
        }
    }
    
    public void setGainOffsetWithoutRG(double offset){
        synchronized (this) {
            userPrefs.putDouble(gainOffsetWithoutRGKey, offset);          
        }
    }

    public void setGeneralClocktype(ClockStyle clocktype){
        userPrefs.putInt(clockTypeKey, clocktype.index);
    }
    
    public void setKnobMode( int pMode) {
        synchronized (this){
            userPrefs.putInt(knobModeKey, pMode);
        }
    }
    
    /**
     * This overload stores the CD device index; the String overload below stores the device path
     * under a separate key.
     */
    public void setLastCDDevice(int index) {
        synchronized (this) { 
            userPrefs.putInt( lastCDDeviceIndexKey, index );
        }
    }
    
    public void setLastCDDevice(String device) {
        synchronized (this) {
    	   userPrefs.put( lastCDDeviceKey, device );
        }
    }
    
    public void setLastInstallationTime(long time) {
        userPrefs.putLong(lastInstallationTimeKey, time);
    }
    
    /**
     * Configuration string key.
     * @param file Last key mapping file.
     */
    public void setLastKeyMapping(File file) {
        synchronized (this) {
            userPrefs.put(keyMappingKey, file.getAbsolutePath());
        }
    }
    
    /**
     * Configuration string key.
     * @param file Last user key mapping directory.
     */
    public void setLastKeyMappingDirectory(File file) {
        userPrefs.put(lastKeyMappingDirKey, file.getAbsolutePath());
    }
    
    /**
     * Keeps a five-entry history. Entries 0 to 3 are read and moved to 1 to 4, the new directory
     * goes to 0, and all five are rewritten, so the old entry 4 drops out. Entries pass through
     * getLastDirectory, so stored files come back as their parent folders and unset slots as the
     * working directory.
     */
    public void setLastLoadDirectory(File dir){
        // shifting
        File[] dirs = new File[5];
        for(int dirIdx = 0;dirIdx < 4;++dirIdx){dirs[dirIdx + 1] = getLastDirectory(dirIdx);}
        dirs[0] = dir;
        for(int dirIdx = 0;dirIdx < dirs.length;++dirIdx){setLastLoadDirectory(dirIdx, dirs[dirIdx]);}
    }
    
    /**
     * Get last load directory.
     * @return Used directory.
     * @param dir Index of the stored directory.
     */
    public File getLastDirectory(int dir){
        // Defaults to the working directory. A stored path that is not a directory, such as a
        // file, is replaced by its parent, which is null for a bare name without a parent.
        synchronized (this) {
            String str = userPrefs.get("g.lastloaddir." + dir, (new File("")).getAbsolutePath());
            
            if (str == null) {
                return null;
                
            } else {
                File result = new File(str);
                
                if (!result.isDirectory()) {
                    result = result.getParentFile();
                }
                
                return result;
            }
        }
    }
    
    public void setLastLoadDirectory(int dir, File file){
        synchronized (this) {
            userPrefs.put("g.lastloaddir." + dir, ((file == null) ? null : file.getAbsolutePath()));
        }
    }
    
    /**
     * Serializes the list with Java object serialization into a byte array stored as a preference.
     * Elements must be Serializable; otherwise writeObject throws an IOException, which is logged.
     * toByteArray still works after close, because closing a ByteArrayOutputStream has no effect.
     */
    public void setLastOpenDirectories(List dirs){
        ObjectOutputStream outputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            outputStream = new java.io.ObjectOutputStream(byteArrayOutputStream);
            outputStream.writeObject(dirs);
            outputStream.flush();
        } catch (java.io.IOException iOException) {
            logger.log(Level.WARNING,"",iOException);
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            }
            
            if (outputStream != null){
                try {
                    outputStream.close();
                } catch (IOException iOException) {
                    logger.log(Level.WARNING,"",iOException);
                }
            }
        }
        
        userPrefs.putByteArray(lastOpenDirsKey, byteArrayOutputStream.toByteArray());
    }
    
    /**
     * Writes "x - y " with a trailing space, so (120, 340) gives "120 - 340 ", the form
     * getLastPreviewPlayerLocation parses.
     */
    public void setLastPreviewPlayerLocation(Point location){
        String loc = String.format ( "%d - %d ", (int)location.getX(), (int)location.getY() ); 
        
        userPrefs.put(previewPlayerLocationKey, loc );
    }

    /**
     * Set last save directory.
     * @param file New directory to set.
     */
    public void setLastSaveDirectory(File file){
        // shifting
        File[] dirs = new File[5];
        // Performs the same five-slot shift as setLastLoadDirectory over the "g.lastsavedir."
        // keys; unset slots come back as the data directory.
        for(int dirIdx = 0;dirIdx < 4;++dirIdx){dirs[dirIdx + 1] = getLastSaveDirectory(dirIdx);}
        dirs[0] = file;
        for(int dirIdx = 0;dirIdx < dirs.length;++dirIdx){setLastSaveDirectory(dirIdx, dirs[dirIdx]);}
    }
    
    /**
     * Get last save directory.
     * @return Used directory.
     * @param dir Index of the stored directory.
     */
    public File getLastSaveDirectory(int dir){
        // Defaults to the data directory rather than the working directory used by the load
        // history.
        synchronized (this) {
            String str = userPrefs.get("g.lastsavedir." + dir, getUMDataDirectory().getAbsolutePath());
            
            if (str == null) {
                return null;
            } else {
                return new File(str);   
            }
        }
    }
    
    public void setLastSaveDirectory(int dir, File file){
        synchronized (this) {
            userPrefs.put("g.lastsavedir." + dir, file.getAbsolutePath());
        }
    }
    
    /**
     * Configuration string key.
     * @param file Last user key mapping file.
     */
    public void setLastUserKeyMapping(File file) {
        synchronized (this) {
            userPrefs.put(userKeyMappingKey, file.getAbsolutePath());
        }
    }
    
    /**
     * The key uses the current wait-list and main mode, and the value is held in layoutStateMap
     * until save().
     */
    public void setLayoutSettings(String pLayout) {
        layoutStateMap.put(faSplitPaneStateKey + "." + String.format("%b - %s", new Object[] { Boolean.valueOf( isWaitlistMode () ), gui_getMainMode().index}), pLayout);
    }  
    
    /**
     * Home editions are always in wait-list mode, whatever is stored.
     */
    public boolean isWaitlistMode (){
        
        if ( isHomeVersion( ) == true ) {
            
            // mache hier einen return true
            // damit wird die wartelisten view sichgesetzt
            return true;    
        }
            
        return userPrefs.getBoolean( waitlistModeKey, false );
    }   
    
    
    public boolean isShowRemainingTimeInLCD () {
        if(isHomeVersion())
        {
            userPrefs.getBoolean(showRemainingTimeInLcdKey, false);
        }
        return true;
    }
    
    public void setLeftCustomFadingLine(byte[] bla_leftSiteControlPoints) {
        synchronized (this) {
            userPrefs.putByteArray(leftCustomFadingLineKey, bla_leftSiteControlPoints);
        }
    }
    /**
     * A null type leaves the stored controller unchanged.
     */
    public void setLightController(LightControllerType type) {
    	if(type == null) {
    		return;
    	}
    	userPrefs.putInt(lightControllerKey, type.getCode());
    }
    
    public void setMasterEQOnOff(boolean doOn) {
        synchronized (this) {
            userPrefs.putBoolean(masterEqOnOffKey, doOn);
        }
    }
    
    public void setMasterGain( int gain) {
        synchronized (this) {
            userPrefs.putInt(masterGainKey, gain); 
        }
    }    
    
    public void setMasterVolume( int volume) {
        synchronized (this) {
            userPrefs.putInt(masterVolumeKey, volume); 
        }
    }
    
    /**
     * Converts seconds to milliseconds with truncation; only players 1 and 2 are written, and
     * other numbers are ignored.
     */
    public void setMaxFadingDuration(double maxduration, int pNr) {
        if (pNr == 1) {
            synchronized (this) {
                userPrefs.putLong ( maxFadingDurationP1Key, (long) ( maxduration * 1000 ) );
            }
        } else if (pNr == 2) {
            synchronized (this) {
                userPrefs.putLong ( maxFadingDurationP2Key, (long) ( maxduration * 1000 ) );
            }
        }
    }
    
    public void setMiddleConsoleLayout(boolean waitlist, String layout) {
        synchronized (this) {
            userPrefs.put("mc.mclayout." + waitlist, layout);
        }
    }   
    
    public void setMiddleConsolePanel1Card(String cardId) {
        synchronized (this) {
            userPrefs.put(mcPanel1CardKey, cardId);
        }
    }
    
    public void setMiddleConsolePanel2Card(String cardId) {
        synchronized (this) {
            userPrefs.put(mcPanel2CardKey, cardId);
        }
    }
    
    public void setMiddleConsolePanel3Card(String cardId) {
        synchronized (this) {
            userPrefs.put(mcPanel3CardKey, cardId);
        }
    }
    
    public void setMinimodeOnFrameClosing(boolean minimodeOnFrameClosing ){
        synchronized (this) {
            userPrefs.putBoolean(minimodeOnFrameClosingKey, minimodeOnFrameClosing);
        } 
    }

    
    public void setMixerCrossfader(int cf) {
        synchronized (this) {
            userPrefs.putInt(mixerCrossfaderKey, cf);
        }
    }
    
    public void setMixerEQHigh( int pNr, int eqval ) {
        synchronized (this) {
            userPrefs.putInt("mixer." + pNr + ".eq.high", eqval);
        }
    }
    
    public void setMixerEQLow( int pNr, int eqval ) {
        synchronized (this) {
            userPrefs.putInt("mixer." + pNr + ".eq.low", eqval);
        }
    }
    
    public void setMixerEQMid( int pNr, int eqval ) {
        synchronized (this) {
            userPrefs.putInt("mixer." + pNr + ".eq.mid", eqval);
        }
    }
    
    public void setMixerFadingMode(int mode) {
        userPrefs.putInt(mixerFadingModeKey, mode);         
    }
    
    public void setMixerGain(int pNr, int gain) {
        userPrefs.putInt("mixer." + pNr + ".gain", gain);   
    }
    
    public void setMixerMonitorOn( int pNr, boolean monitorOn ) {
        userPrefs.putBoolean("mixer." + pNr + ".monitor.on", monitorOn);
    }
    
    public void setMixerMonitorVolume( int pNr, int volume ) {
        userPrefs.putInt("mixer." + pNr + ".monitor.volume", volume);   
    }
    
    public void setMixerMuteOn( int pNr, boolean muteOn ) {
        userPrefs.putBoolean("mixer." + pNr + ".mute.on", muteOn);   
    }
    
    public void setMixerPan(int pNr, int pan) {
        userPrefs.putInt("mixer." + pNr + ".pan", pan);
    }
    
    public void setMixerVolume(int pNr, double volume) {
        userPrefs.putDouble("mixer." + pNr + ".volume", volume);
    }
    
    public void setPID(int i) {
        synchronized (this) {
            userPrefs.putInt(pidKey, i);
        }
    }
    
    public void setPitchMajorIncrement(double value) {
        synchronized (this) {
            userPrefs.putDouble(pitchMajorIncrementKey, value);
        }
    }
    
    public void setPitchMinorIncrement(double value) {
        synchronized (this) {
            userPrefs.putDouble(pitchMinorIncrementKey, value);
        }
    }
    
    public void setPitchRange(int value) {
        setPitchRange(-1, value);
    }
    
    /**
     * -1 writes the same range to both player keys, ".1" and ".2"; any other number writes only
     * its own key.
     */
    public void setPitchRange(int pNr, int value) {
        synchronized (this) {
            if (pNr == -1) {
                userPrefs.putInt(pitchRangeKey + ".1", value);
                userPrefs.putInt(pitchRangeKey + ".2", value);    
            } else {
                userPrefs.putInt(pitchRangeKey + "." + pNr, value);    
            }
        }
    }
    
    public void setPitchSliderMode(int pMode) {
        synchronized (this) {
            userPrefs.putInt(pitchSliderModeKey, pMode);
        }
    }
    public void setPlayOrder_DJ_Mode ( boolean value ) {
        userPrefs.putBoolean(playOrderDjModeKey, value);
    }
    
    public void setPreviewPlayerPinState(boolean state){
        userPrefs.putBoolean( previewPlayerPinModeKey, state);
    }
    
    public void setPreviewPlayerSoundcard( int pCard) {
        synchronized (this) {
            userPrefs.putInt(previewPlayerSoundcardKey, pCard); 
        }
    }
    
    public void setPreviewPlayerVolume( double volDb) {
        synchronized (this) {
            userPrefs.putDouble(previewPlayerVolumeKey, volDb); 
        }
    }
    
    /**
     * The edition decides which purchase key receives the id, matching getPurchaseID.
     */
    public void setPurchaseID(int id) {
    	if ( EditionFile.isEnabled()) {
    		userPrefs.putInt(purchaseIdVeKey, id);
    	} else {
    		userPrefs.putInt(purchaseIdKey, id);
    	}
    }
    
    public void setRGReferenceVolume(double refVolume){
        synchronized (this){
            userPrefs.putDouble(replayGainRefVolumeKey, refVolume);    
        }
    }
    
    public void setRGSkipAnalysedTracks ( boolean automix ) {
        synchronized (this) {
            userPrefs.putBoolean ( rgSkipAnalysedTracksKey, automix );
        }
    }
    
    public void setReadFromCDDB(boolean readFromCDDB){
        synchronized (this){
            userPrefs.putBoolean(readFromCddbKey, readFromCDDB);    
        }
    }
    
    public void setRemovePlayedFiles(boolean removePlayedFiles){
        synchronized (this){
            userPrefs.putBoolean(removePlayedFilesKey, removePlayedFiles);    
        }
    }
    
    public void setResetCrossfaderOnQuit(boolean do_reset) {
        synchronized (this) {
            userPrefs.putBoolean( resetCrossfaderOnQuitKey, do_reset );
        }
    }

    public void setResetEQOnLoad(boolean resetEQOnLoad){
        synchronized (this){
            userPrefs.putBoolean(resetControllersOnLoadKey, resetEQOnLoad);
        }
    }
    
    public void setResetPitchOnLoad(boolean resetPitchOnLoad){
        synchronized (this){
            userPrefs.putBoolean(resetPitchOnLoadKey, resetPitchOnLoad);
        }
    }
    
    public void setRightCustomFadingLine( byte[] bla_rightSiteControlPoints) {
        synchronized (this) {
            userPrefs.putByteArray(rightCustomFadingLineKey, bla_rightSiteControlPoints);
        }
    }
    
    public void setSamplePlayerLastSample( File file ) {
        synchronized (this){
            userPrefs.put( samplePlayerLastSampleKey, file.getAbsolutePath() );
        }
    }
    
    /**
     * The key gets "." and the bank number appended, so each bank remembers its own sample path.
     */
    public void setSamplePlayerLastSampleBank(  File file, int bank ) {
        String bank_preference_key = samplePlayerLastBankKey + "." + String.valueOf( bank );
        
        synchronized (this){
            userPrefs.put( bank_preference_key, file.getAbsolutePath() );
        }
    }    
    
    public void setSamplePlayerPlayOverVolume ( int volume ) {
        synchronized (this){
            userPrefs.putInt( samplePlayerPlayOverVolumeKey, volume );    
        }
    }
    
    public void setSamplePlayerSoundcard( int pCard) {
        synchronized (this) {
            userPrefs.putInt( samplePlayerSoundcardKey, pCard );
        }
    }
    
    public void setSamplePlayerVolume( int volume ) {
        synchronized (this){
            userPrefs.putInt( samplePlayerVolumeKey, volume );    
        }
    }     
    
    public void setSaveMetaInformationToFile(boolean saveMeta){
        synchronized (this){
            userPrefs.putBoolean(saveMetaInformationKey, saveMeta);
        }
    }
    
    /**
     * Uses the same key layout as getSelectedHeaderCB; the number is stored without limits.
     */
    public void setSelectedHeaderCB(String area, int cbnr, boolean waitlist, String side) {
        String key ="wc_selected_cb." + area + "." + waitlist + "." + side;
        
        userPrefs.putInt( key, cbnr );
    }
    
    /**
     * Stores the panel's title under a key of area, slot, wait-list flag and side, which
     * getSelectedWidget reads back; a null panel is ignored.
     */
    public void setSelectedWidget( String area, int slot, ExpandablePanel pnl, boolean waitlist, String side ) {
        if ( pnl == null ) {
            return;
        }
        
        String key = "wc_selected_widget." + area + "." + slot + "." + waitlist + "." + side;

        userPrefs.put( key, pnl.getTitle() );
    }
    
    /**
     * Maps both the master effects and the mixer mode values to one shared key text; other mode
     * values pass through unchanged.
     */
    private String checkMainModeLayout ( String main_mode ) {
        // master effects and mixer share one widget layout
        if ( main_mode.equals( MainMode.MAINMODE_MASTER_EFFECTS.value) ||
              main_mode.equals( MainMode.MAINMODE_MIXER.value) ) 
            {
                main_mode = mixerMasterWidgetsKey;            
            }
        
        return main_mode;
    }
    
    public void setSessionHistoryLastSaveDirectory(File file) {
        synchronized (this) {
            userPrefs.put(historyLastFileKey, file.getAbsolutePath());
        }
    }     
        
    public void setSetupMainNaviItemID(String naviStr){
        synchronized (this){
            userPrefs.put(mainNaviItemIdKey, naviStr);
        }
    }
    
    public void setSetupSubNaviItemID(String naviStr){
        synchronized (this){
            userPrefs.put(subNaviItemIdKey, naviStr);
        }
    }
    
    public void setShowAudioEngineParams (boolean show) {
        synchronized (this) {
            userPrefs.putBoolean( showAudioEngineParamsKey, show );
        }
    }
    
    public void setShowConfirmationOnQuit ( boolean show_confirmation ) {
        synchronized (this) {
            userPrefs.putBoolean( showConfirmationOnQuitKey, show_confirmation );
        }
    }

    public void setShowEmptyFileArchiveDialog (boolean showEmptyFaDialog) {
        userPrefs.putBoolean (emptyFaDialogKey, showEmptyFaDialog );
    }

    public void setShowErrorReportDialog(boolean showerrordialog) {
        synchronized (this) {
            userPrefs.putBoolean( showErrorReportDialogKey, showerrordialog );
        }
    }

    public void setShowInfoPanel(boolean showInfoPanel) {
        synchronized (this) {
            userPrefs.putBoolean( showInfoPanelKey, showInfoPanel );
        }
    }
    
    public void setShowMenusCompletely(boolean showMenusCompletely) {
        synchronized (this) {
            userPrefs.putBoolean( showMenusCompletelyKey, showMenusCompletely );
        }
    }
    
    public void setShowPlayTimeInsteadOfPlayDuration (boolean bla_status) {
        synchronized (this) {
            userPrefs.putBoolean( playListPlayTimeInsteadOfDurationKeyFormat, bla_status );
        }
    }
    
    public void setShowPlayerInterruptConfirmation ( boolean show_confirmation ) {
        synchronized (this) {
            userPrefs.putBoolean( playerInterruptConfirmationKey, show_confirmation );
        }
    }
    
    public void setSilentMode( boolean silent) {
        userPrefs.putBoolean( silentModeKey, silent);
    }
 
    public void setSkinColorScheme(String scheme) {
        userPrefs.put(skinColorSchemeKey, scheme);
    }
    
    public void setSkinningDebugMode(boolean doDebug) {
    	synchronized (this) {
			skinningDebugEnabled = doDebug;
		}
    }
    
    /**
     * Updates the node and the cache together, so isSoundPlayerSongFinishWarningEnabled sees the
     * change at once.
     */
    public void setSoundPlayerSongFinishWarningEnabled(boolean v) {
        synchronized (this) {
            userPrefs.putBoolean( songFinishWarningEnabledKey, v );
            songFinishWarningEnabledCache = v;
        }
    }
    
    public void setSoundPlayerSongFinishWarningTime(int songFinishWarningTime) {
        synchronized (this) {
            userPrefs.putInt( songFinishWarningTimeKey, songFinishWarningTime );
            songFinishWarningTimeCache = songFinishWarningTime;
        }
    }
    
    public void setTOVAutoMode(boolean autoMode){
        userPrefs.putBoolean(tovAutoModeKey, autoMode);
    }
    
    /**
     * All four values are stored unbounded; the getters apply their own limits when reading.
     */
    public void setTOVParams(int outputVolume, 
                                int threshold, 
                                int reducedVolume, 
                                int releaseDelay){
        synchronized (this){
            userPrefs.putInt(tovOutputVolumeKey, outputVolume); 
            userPrefs.putInt(tovThresholdKey, threshold);   
            userPrefs.putInt(tovReducedVolumeKey, reducedVolume);   
            userPrefs.putInt(tovReleaseDelayKey, releaseDelay);   
        }
    }
    
    public void setTOVSoundDevices(int outputDevice, int recordingDevice, String recordingPort){
        synchronized (this){
            userPrefs.putInt(tovOutputDeviceKey, outputDevice); 
            userPrefs.putInt(tovRecordingDeviceKey, recordingDevice);   
            userPrefs.put(tovRecordingPortKey, recordingPort);  
        }
    }
    
    public void setTrayOnFrameClosing(boolean trayOnFrameClosing ){
        synchronized (this) {
            userPrefs.putBoolean(trayOnFrameClosingKey, trayOnFrameClosing);
        }
    }
    
    public void setUMSwingComponentValue( String componentKey, double value ) {
        synchronized (this) {
            userPrefs.putDouble( componentKey, value );    
        }
    }
    
    /**
     * Only logs a warning; nothing is stored.
     */
    public void setSolvaToVersion ( String version ) {
       logger.warning("can't set attribut Program-Version because of can't find Manifest-File");
    }
    
    public void setUse3WidgetsInMiddleConsole(boolean three) {
        userPrefs.putBoolean( use3WidgetsInMcKey, three );
    }
    
    public void setUseFACaching(boolean useFACaching) {
        synchronized (this) {
            userPrefs.putBoolean( faUseCachingKey, useFACaching );
        }
    }
    
    public void setUseFAViewCaching(boolean useFAViewCaching) {
        synchronized (this) {
            userPrefs.putBoolean( faUseViewCachingKey, useFAViewCaching );
        }
    }
    
    public void setUseLiveSearch(boolean doUse){
        synchronized (this) {
            userPrefs.putBoolean( useQuickSearchKey, doUse );
        }
    }
    
    public void setUseReplayGainValueForSilenceDetection(boolean value){
        synchronized (this){
            userPrefs.putBoolean(replayGainForSdKey, value);          
        }
    }

    public void setUserEmail(String value){
        synchronized (this){
            userPrefs.put(userEmailKey, value);          
        }
    }
    
    /**
     * Null becomes "", and getUserImage maps "" back to null.
     */
    public void setUserImage ( String img ) {
        synchronized (this) {
            if (img == null) {
                img = "";
            }
            userPrefs.put(userImageKey, img);    
        }
    }
    
    
    public void setVinylMode ( boolean vinylMode ) {
        userPrefs.putBoolean(vinylModeKey, vinylMode);         
    }

    public void setVolumeNormalization(boolean doNormalize) {
        synchronized (this) {
            userPrefs.putBoolean(volumeNormalizationKey, doNormalize);          
        }
    }
    
    public void setWaitListTableHiddenColumns(byte[] hiddencolumns) {
        setPlayListTableHiddenColumns(3, hiddencolumns);
    }
    
    
    /**
     * "{pid}" in the key format becomes the playlist id, so 3 gives
     * "playlist_3.table.hidden_columns". replaceAll takes a regex, which is why the braces are
     * escaped.
     */
    public void setPlayListTableHiddenColumns(int playListId, byte[] hiddencolumns) { 
        synchronized (this) {
            String pKey = playListHiddenColumnsKeyFormat.replaceAll("\\{pid\\}", String.valueOf(playListId));
            userPrefs.putByteArray( pKey, hiddencolumns );
        }
    }
    
    public void setWaitlistMode ( boolean waitlistMode ) {
        userPrefs.putBoolean(waitlistModeKey, waitlistMode);
    }
    
    public void setShowRemainingTimeInLCD ( boolean bla_showRemainingTimeInLCD ) {
        userPrefs.putBoolean(showRemainingTimeInLcdKey, bla_showRemainingTimeInLCD);
    }
    
    /**
     * Stores under the key getWidgetChooserPanelDividerPos reads. No range check is made here; the
     * getter rejects values outside 0 to 1.
     */
    public void setWidgetAndDividerPos( String area, ExpandablePanel pnl, double pos ) {
        if ( pnl == null ) {
            return;
        }
        
        String key = "wc." + area + "." + pnl.getTitle();
        userPrefs.putDouble( key, pos );
    }
    
    public void setWishListTableHiddenColumns(byte[] hiddencolumns){
        synchronized (this) {
            userPrefs.putByteArray( waitListHiddenColumnsKey, hiddencolumns );
        }
    }
    
    public int sp_getPitchSliderMode( int pNr ) {
        synchronized (this) {
            return userPrefs.getInt(soundPlayerPitchSliderModePrefix + pNr, 1);
        }
    }
    
    /**
     * The stored colour is used only while the override flag is on. Otherwise the colour scheme
     * entry "waveformN" supplies its beatcolor attribute, or "0x00FFFF" when the entry is missing.
     * An entry without the attribute makes the beat colour a 0.1 shade of the main waveform
     * colour.
     */
    public Color sp_getWaveformBeatColor(int pNr) {
        //get string from pref / skin / default
        String cdefHex = userPrefs.get( waveformBeatColorPrefix + pNr, null );

        if ( cdefHex == null || !sp_isOverrideWaveformSkinColors()) {
            Element elem = XmlPaths.getElement(ResourceManager.getInstance().getColorScheme(), String.format("color[@id='waveform%s']", pNr));

            if (elem != null) {
                cdefHex = elem.getAttributeValue("beatcolor");
            } else {
                cdefHex = "0x00FFFF";
            }
        }

        Color cdef = null; 
        
        if ( cdefHex != null ) {
            cdef = ColorUtil.decode ( cdefHex );
        } else {
            cdef = ColorUtil.shade ( sp_getWaveformColor(pNr), 0.1d );
        }   
        
        return cdef;
    }
    
    /**
     * Same lookup for maincolor, with "0xFFFF00" when the scheme has no entry. An entry without
     * the attribute falls back to one fixed colour for player 1 and another for any other number.
     */
    public Color sp_getWaveformColor(int pNr) {
        //get string from pref / skin / default
        String cdefHex = userPrefs.get( waveformColorPrefix + pNr, null );

        if ( cdefHex == null || !sp_isOverrideWaveformSkinColors()) {
                Element elem = XmlPaths.getElement(ResourceManager.getInstance().getColorScheme(), String.format("color[@id='waveform%s']", pNr));

                if (elem != null) {
                    cdefHex = elem.getAttributeValue("maincolor");
                } else {
                    cdefHex = "0xFFFF00";
                }
        }

        if ( cdefHex == null ) {
            if ( pNr == 1 ) {
                cdefHex = "0xF9C20F";
            } else {
                cdefHex = "0xFEE289";    
            }
        }

        return ColorUtil.decode ( cdefHex );
    }

    public boolean sp_isOverrideWaveformSkinColors(){
        return userPrefs.getBoolean(overrideWaveformSkinColorsKey, false); 
    }


    /**
     * Defaults to a "cache" folder under the application data directory, which is created when
     * missing.
     */
    public File sp_getWaveformCacheDirectory(){
        File dir = new File(userPrefs.get(waveformCacheDirKey, getApplicationDataDirectory().getAbsolutePath() + File.separator + "cache"));
        if(!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
    
    public boolean sp_isBrakePlayersOnQuit() {
        synchronized (this) {
            return userPrefs.getBoolean(brakePlayersOnQuitKey, true);
        }
    }
    
    public boolean sp_isCueSaveModeEnabled( int pNr ) {
        synchronized (this) {
            return userPrefs.getBoolean(cueSaveModePrefix + pNr, false);
        }
    }
    
    public boolean sp_isEnableTicker(){
        return userPrefs.getBoolean(enableTickerKey, true);
    }

    /**
     * An active AutoDj forces true, whatever is stored.
     */
    public boolean sp_isLoadNextTrackWhenSongHasFinished() {
        synchronized (this) {
            if (AutoDj.getInstance().isActive()) {
                return true;
            }
            return userPrefs.getBoolean(loadNextTrackKey, true);        
        }
    }
    
    public boolean sp_isLoadTracksOnlyIfPlayerIsStopped() {
        synchronized (this) {
            return userPrefs.getBoolean(loadTracksOnlyIfStoppedKey, false);
        }
    }
    
    public boolean sp_isLoadFirstCuePoint() {
        synchronized (this) {
            return userPrefs.getBoolean(loadFirstCuePointKey, false);
        }
    }
    public boolean sp_isLoadFirstBeat() {
        synchronized (this) {
            return userPrefs.getBoolean(loadFirstBeatKey, false);
        }
    }
    
    
    public boolean sp_isSnapCuePoints() {
        synchronized (this) {
            return userPrefs.getBoolean(snapCuePointsKey, false);
        }
    }
    
    public boolean sp_isSnapLoops() {
        synchronized (this) {
            return userPrefs.getBoolean(snapLoopsKey, true);
        }
    }
    
    public boolean sp_isStartPlayerOnDoubleClick() {
        synchronized (this) {
            return userPrefs.getBoolean(startPlayerOnDoubleClickKey, false);
        }
    }
    
    public boolean sp_isTracksModeOn( int pNr ) {
        synchronized (this) {
            return userPrefs.getBoolean(tracksModeOnPrefix + pNr, false);
        }
    }


    public void sp_setBrakePlayersOnQuit(boolean doBreak) {
        synchronized (this) {
            userPrefs.putBoolean( brakePlayersOnQuitKey, doBreak );
        }
    }
    
    public void sp_setCueSaveModeEnabled( int pNr, boolean v ) {
        synchronized (this) {
            userPrefs.putBoolean(cueSaveModePrefix + pNr, v);
        }
    }
    
    public void sp_setEnableTicker(boolean enableTicker){
        userPrefs.putBoolean(enableTickerKey, enableTicker);
    }
    
    public void sp_setLoadNextTrackWhenSongHasFinished(boolean loadNextTrack) {
        synchronized (this) {
            userPrefs.putBoolean(loadNextTrackKey, loadNextTrack);
        }
    }
    
    public void sp_setLoadTracksOnlyIfPlayerIsStopped( boolean onlyStop ) {
        synchronized (this) {
            userPrefs.putBoolean(loadTracksOnlyIfStoppedKey, onlyStop);
        }
    }
    
    public void sp_setIsLoadFirstCuePoint(boolean loadFirstCue) {
        synchronized (this) {
            userPrefs.putBoolean(loadFirstCuePointKey, loadFirstCue);
        }
    }
    
    public void sp_setIsLoadFirstBeat(boolean loadFirstBeat) {
        synchronized (this) {
            userPrefs.putBoolean(loadFirstBeatKey, loadFirstBeat);
        }
    }
    
    public void sp_setOverrideWaveformSkinColors(boolean doOverrideWFSkinColors){
        userPrefs.putBoolean(overrideWaveformSkinColorsKey, doOverrideWFSkinColors);
    }
    
    public void sp_setPitchSliderMode(int player, int mode) {
        synchronized (this) {
            userPrefs.putInt(soundPlayerPitchSliderModePrefix + player, mode);
        }
    }

    public void sp_setSnapCuePoints(boolean snap) {
        synchronized (this) {
            userPrefs.putBoolean(snapCuePointsKey, snap);
        }
    }
    
    public void sp_setSnapLoops(boolean snap) {
        synchronized (this) {
            userPrefs.putBoolean(snapLoopsKey, snap);
        }
    }

    public void sp_setStartPlayerOnDoubleClick(boolean startPlayer){
        synchronized (this) {
            userPrefs.putBoolean(startPlayerOnDoubleClickKey, startPlayer);
        }
    }
    
    public void sp_setTracksModeOn( int pNr, boolean tms_on ) {
        synchronized (this) {
            userPrefs.putBoolean(tracksModeOnPrefix + pNr, tms_on);
        }
    }
    
    /**
     * Colours are encoded with ColorUtil.encode and decoded by ColorUtil.decode in the getters.
     */
    public void sp_setWaveformBeatColor(int pNr, Color newcol) {
        userPrefs.put( waveformBeatColorPrefix + pNr, ColorUtil.encode ( newcol, true ) );
    }
    
    public void sp_setWaveformColor(int pNr, Color newcol) {
        userPrefs.put( waveformColorPrefix + pNr, ColorUtil.encode ( newcol, true ));
    }
    
    public String test_getWaveformLastFile1(){
        return userPrefs.get( testWaveformLastFile1Key, null);    
    }
    
    public String test_getWaveformLastFile2(){
        return userPrefs.get( testWaveformLastFile2Key, null);    
    }
    
    public void test_setWaveformLastFile1(String file){
        userPrefs.put( testWaveformLastFile1Key, file );
    }
    
    public void test_setWaveformLastFile2(String file){
        userPrefs.put( testWaveformLastFile2Key, file );
    }
    
    public boolean useReplayGainValueForSilenceDetection(){
        synchronized (this) {
            return userPrefs.getBoolean(replayGainForSdKey, true);          
        }
    }
    
    /**
     * Stored as "major.minor" with default "1.0", so "2.3" gives major 2 and minor 3. A
     * non-numeric part resets to 1.0. Only NumberFormatException is caught, so a value without a
     * dot fails on version[1].
     */
    public Version wc_getHeaderMode(String area)
    {
    	String[] version = 
    		userPrefs.get(widgetChooserHeaderModeKey + "." + area, "1.0").split("\\.");
    	Version ver = new Version();
     	try
    	{
     		ver.major = Integer.valueOf(version[0]);
    		ver.minor = Integer.valueOf(version[1]);
    	}catch (NumberFormatException e) {
    		ver.major = 1;
    		ver.minor = 0;
		}
    	return ver;
    }

    public void wc_setHeaderMode(String area,int major, int minor)
    {
    	String property = widgetChooserHeaderModeKey + "." + area;
    	// The unary plus applies to major before concatenation, so 2 and 3 give "2.3".
    	String value = + major+"."+minor;
    	userPrefs.put(property,value);
    }
    
    
    
    /**
     * Keeps the purchase id across the reset: it is read first, the node is removed and recreated,
     * and the id is written back under the current edition's key. If removal fails, the id is not
     * rewritten. Both extra files are deleted quietly either way, and in-memory caches such as the
     * antialias flag keep their values.
     */
    public void resetPreferences(){
        int puid = getPurchaseID();
        
        try{
            userPrefs.removeNode();
            createUserPrefs();
            setPurchaseID(puid);
        }catch (BackingStoreException backingStoreException){
            logger.log(Level.WARNING,"",backingStoreException);
        }
        
        FileUtils.deleteQuietly(getAdditionalPrefsFile());
        FileUtils.deleteQuietly(getGUIPropertiesFile());        
    }
    
    public File getAdditionalPrefsFile(){
        return new File(preferencesFilePath);
    }
    
    public File getGUIPropertiesFile(){
        return new File(getUMDataDirectory(), "guiproperties.xml");
    }
    
    /**
     * An absent key gives LIST_NONE; an unknown stored name makes ListsEnum.valueOf throw
     * IllegalArgumentException.
     */
    public ListsEnum getMusicReceiverList() {
        String name = userPrefs.get(musicReceiverListKey, ListsEnum.LIST_NONE.name());
        if (name == null) {
            name = ListsEnum.LIST_NONE.name();
        }
        return ListsEnum.valueOf(name);
    }
    
    public void setMusicReceiverList(ListsEnum le) {
        userPrefs.put(musicReceiverListKey, le.name());
    }
    
    public String getOSCHost() {
        return userPrefs.get(oscHostKey, "127.0.0.1");
    }
    
    public String getOSCPort() {
        return userPrefs.get(oscPortKey, "12345");
    }
    
    public void automation_setLastPatternFile(File file) {
        userPrefs.put(automationLastPatternFileKey, file.getAbsolutePath());
    }
    
    public File automation_getLastPatternFile() {
        String path = userPrefs.get(automationLastPatternFileKey, null);
        if (path == null) {
            return null;
        }
        return new File(path);
    }
    
    public boolean gui_isUseMultiColumnSort() {
        return userPrefs.getBoolean(useMultiColumnSortKey, false);
    }
    
    public void gui_setUseMultiColumnSort(boolean useSort) {
        userPrefs.putBoolean(useMultiColumnSortKey, useSort);
    }
    
    /**
     * Holds layout strings under keys such as "fa.spstate.true - 2". They live only in memory
     * between load() and save() and are kept separate from userPrefs. The map starts empty, so the
     * layout getters work before load().
     */
    private HashMap layoutStateMap = new HashMap();
    private static final String dataDirName = "data";
    private static final String fileArchiveDirName = "filearchive";
    private static final String recordingsDirName = "recordings";
    private static final String youtubeDirName = "youtube";
    private static final String logFilesDirName = "logfiles";
    private static final String ipodDirName = "ipod";
    private static final String midiMapsDirName = "midimaps";
    
    
    
    //empty String
    private static final String emptyString = "";
    
    private static boolean unusedFlagG = false;
    private static boolean unusedFlagH = false;
    
    /**
     * Null means not yet read; isAntialiased fills the field on first use.
     */
    private Boolean antialiasedCache;
    private Boolean songFinishWarningEnabledCache;
    private Integer songFinishWarningTimeCache;
    
    private Attributes jarManifestAttributes;

    
    private static String    useMultiColumnSortKey           =  "gui.use_mcs";
    
    // debug  
    public void debug_setCPUUsageLogIntervall (long l_intervall) {
        userPrefs.putLong( cpuUsageLogIntervallKey, l_intervall );
    }
    
    
    public void debug_setCPUUsageRefreshIntervall (long l_intervall) {
        userPrefs.putLong( cpuUsageRefreshIntervallKey, l_intervall );
    }

    public long debug_getCPUUsageLogIntervall () {
        return userPrefs.getLong( cpuUsageLogIntervallKey, 5000 );
    }
    
   
    public boolean debug_isLogCPUUsage () {
        return userPrefs.getBoolean( logCpuUsageKey, true );
    }
    
    public void debug_setLogCPUUSage(boolean logCPU) {
        userPrefs.putBoolean( logCpuUsageKey, logCPU );
    }

    private static String    cpuUsageRefreshIntervallKey     =  "debug.cpu_usage_refresh_intervall";
    private static String    cpuUsageLogIntervallKey         =  "debug.cpu_usage_log_intervall"; // every 5 sec
    private static String    logCpuUsageKey                  =  "debug.log_cpu_usage";
    
    private static String controllerWebsiteFormat = "http://www.mixsoft.example/controller-%s.html";

    
    /**
     * Returns the format text with its %s still in place; callers fill it in.
     */
    public  String getControllerWebsite (){
        return controllerWebsiteFormat;
    }
    
    
    
    public long debug_getCPUUsageRefreshIntervall () {
        return userPrefs.getLong( cpuUsageRefreshIntervallKey, 1000 );
    }
    
    public void fa_setAutoSyncedGroups(String groups) {
    	userPrefs.put(faSyncedGroupsKey, groups);
    }
    
    /**
     * The default is a comma-separated list of three system group ids.
     */
    public String fa_getAutoSyncedGroups() {
    	return userPrefs.get(faSyncedGroupsKey, SystemGroup.YOUTUBE.getGroupId()+","
    											+ SystemGroup.IOS.getGroupId()+","
    											+ SystemGroup.RECORDINGS.getGroupId());
    }
    
    /**
     * Returns a "plugins" folder under the application data directory, which is not created here.
     */
    public File getAppPluginsDirectory(){
        File f = getAppDataDirectory();
        return new File(f.getAbsolutePath() + File.separator + "plugins");
    }
    
    public File getApplicationExecutableFile(){
        return DesktopUtils.getAppBundleFile();
    }

    
    public long master_getMixlrCategoryID(){
        return userPrefs.getLong(broadcastMixlrCategoryKeyFormat, 21l);
    }
    
    
    public void master_setStreamingMixlrCategory(MixlrCategory category){
        if(category == null){
            return;
        }
        userPrefs.putLong(broadcastMixlrCategoryKeyFormat, category.id);
    }
    
    /**
     * A null server builds the key with an empty name; the setter below ignores a null server and
     * stores null names as "".
     */
    public String master_getBroadcastName( StreamServer server ) {
     
    	  String key = String.format( broadcastNameKeyFormat, ( server == null ) ? "" : server.getName() );
    	  String ret = userPrefs.get( key, "SolvaTo Broadcast");
          return ret;
        
    }
    
    
    /**
     * A null server writes nothing, and a null genre is stored as "".
     */
    public void master_setBroadcastGenre( String genre, StreamServer server ) { 
        if ( server == null ) {
            return;
        }
        
        if ( genre == null ) {
            genre = "";    
        }
        
        String key = String.format( broadcastGenreKeyFormat, server.getName() );
        userPrefs.put( key, genre );    
    
    }
    
    public void master_setBroadcastName( String broadCastName, StreamServer server ) { 
        if ( server == null ) {
            return;
        }
        
        if ( broadCastName == null ) {
            broadCastName = "";    
        }
        
        String key = String.format( broadcastNameKeyFormat, server.getName() );
        userPrefs.put( key, broadCastName );    
        
    }
    
    /**
     * Defaults to true; master_setPublicBroadcast writes the same key and ignores a null server.
     */
    public boolean master_isPublicBroadcast ( StreamServer server ) {
        
        String key = String.format( broadcastPrivateKeyFormat, 
              ( server == null ) ? "" : server.getName() );
        boolean ret = userPrefs.getBoolean( key, true );
        return ret;
        
    }
    
    public void master_setPublicBroadcast( boolean setPublic, StreamServer server ) {
        
        if ( server == null ) {
            return;
        }
        
        String key = String.format( broadcastPrivateKeyFormat, server.getName() );
        userPrefs.putBoolean( key, setPublic );
        
    }
    
    /**
     * A null server builds the key with an empty name, and a missing value gives the fixed mount
     * "solvato.mp3".
     */
    public String master_getServerMount( StreamServer server ) {
        
          String key = String.format( broadcastServerMountKeyFormat, ( server == null ) ? "" : server.getName() );
          String ret = userPrefs.get( key, "solvato.mp3");
          return ret;   
        
    }

    /**
     * A null server writes nothing, and a null mount is stored as "".
     */
    public void master_setServerMount( String mount, StreamServer server ) {
       if ( server == null ) {
            return;
        }
        
        if ( mount == null ) {
            mount = "";    
        }
        
        String key = String.format( broadcastServerMountKeyFormat, server.getName() );
        userPrefs.put( key, mount );
        
    }
    
    /**
     * Held only in memory; no method here persists it.
     */
    private MixlrBroadcast mixlrBroadcast;

    public void master_setMixlrBroadcast(MixlrBroadcast broadcast) {
        this.mixlrBroadcast = broadcast;
        
    }
    
    public MixlrBroadcast master_getMixlrBroadcast() {
        return mixlrBroadcast;
    }
    
    /**
     * Non-numeric port text is stored as -1, so "8000" gives 8000 and "80a" gives -1. A null
     * server writes nothing.
     */
    public void master_setStreamingPort( String port, StreamServer server ) {
        // save safe
        if ( server == null ) {
        	return;
        }
    	
        int portInt = -1;
         
    	try {
         portInt = Integer.valueOf( port );
    	} catch ( NumberFormatException e ) {
    		portInt = -1;
    	}
    	
    	String key = String.format( broadcastPortKeyFormat, server.getName() );
        userPrefs.putInt( key, portInt );
    }
     
    /**
     * Defaults to 8000 when nothing is stored.
     */
    public int master_getStreamingPort ( StreamServer server ) {
         
        String key = String.format( broadcastPortKeyFormat, ( server == null ) ? "" : server.getName() );
            int i = userPrefs.getInt( key, 8000 );
     
        return i;
        
    }
    
    public String fa_getServerAddress(){
    	return userPrefs.get(faServerAddressKey, "127.0.0.1");
    }
    
    public void fa_setServerAddress(String serverAddress){
    	userPrefs.put(faServerAddressKey, serverAddress);	
    }
    
    /**
     * Basic and home editions always get false.
     */
    public boolean fa_isMultiInstanceMode(){
    	if(NativeAudioPlayer.isBasicEdition()|| NativeAudioPlayer.isBasicBundleEdition() || NativeAudioPlayer.isHomeEdition() || NativeAudioPlayer.isHomeBundleEdition() ) {
    		return false;
    	} else {
    		return userPrefs.getBoolean(faMultiInstanceModeKey, false);
    	}
    }
    
    public void fa_setMultiInstanceMode(boolean value){
    	userPrefs.putBoolean(faMultiInstanceModeKey, value);	
    }
    
    public boolean fa_isServerInstance(){
    	return userPrefs.getBoolean(faServerInstanceKey, true);	
    }
    
    public void fa_setServerInstance(boolean value){
    	userPrefs.putBoolean(faServerInstanceKey, value);	
    }
    
    /**
     * Stores under the server's ".bitrate" key without limits.
     */
    public void master_setStreamingBitrate ( int bitrate, StreamServer server ) {
        String key = String.format( broadcastBitrateKeyFormat, server.getName() );
        userPrefs.putInt( key, bitrate );    
    }
     
     /**
      * StreamServer.SERVER_MIXLR always reports 96 without reading; other servers default to 128.
      */
     public int master_getStreamingBitrate ( StreamServer server ) {
         
         if (server.equals(StreamServer.SERVER_MIXLR)) {
             return 96;
         }
         
         String key = String.format( broadcastBitrateKeyFormat, ( server == null ) ? "" : server.getName() );
         int i = userPrefs.getInt( key, 128 );
      
         return i;    
     }

     
    public boolean fa_isIntelligentFALoading(){
    	return userPrefs.getBoolean(faIntelligentLoadingKey, false);
    }
    
    public void fa_useIntelligentFALoading(boolean value){
    	userPrefs.putBoolean(faIntelligentLoadingKey, value);
    }
    
    /**
     * A null server builds the key with an empty name; returns "" when nothing is stored.
     */
    public String  master_getBroadcastGenre( StreamServer server ){
    	 String key = String.format( broadcastGenreKeyFormat, ( server == null ) ? "" : server.getName() );
         String ret = userPrefs.get( key, "");
         return ret;
    }
    /**
     * Forces pending changes to the backing store; a failure is logged and not rethrown.
     */
    public void flush (){
        try {
            userPrefs.flush();
        } catch (BackingStoreException backingStoreException) {
           logger.log(Level.WARNING,"",backingStoreException);
        }
    }
    /**
     * Decrypts the stored text on every read; setRemoteControlPassword encrypts, turning null into
     * "" first.
     */
    public String getRemoteControlPassword() {
        String encrypted = userPrefs.get(remoteControlPasswordKey, "");
        String ret = LicenceKeyStore.getInstance().decrypt(encrypted);
        return ret;
    }
    
    public void setRemoteControlPassword(String pw) {
        if (pw == null) {
            pw = "";
        }
        String encrypted = LicenceKeyStore.getInstance().encrypt(pw);
        userPrefs.put(remoteControlPasswordKey, encrypted);
    }
    
    public boolean isRemoteControlEnabled() {
        return userPrefs.getBoolean(remoteControlEnabledKey, false);
    }
    
    public void setRemoteControlEnabled(boolean enabled) {
        userPrefs.putBoolean(remoteControlEnabledKey, enabled);
    }
    
    private static String remoteControlPasswordKey = "remotecontrol.psw";
    private static String remoteControlEnabledKey = "remotecontrol.enabled";
    private static String userConditionKeyPrefix = "user_defined_action";
    
    
    
    /**
     * The key is the prefix, condition name and number run together, so "light" and 2 give
     * "user_defined_actionlight2". A current value at or above max wraps to 0, so current 3 with
     * max 3 stores 0. ListenerRegistry listeners are then told the new index.
     */
    public void changeUserCondition(String conditionName, int nr, int current, int max){
        String userConditionKey = userConditionKeyPrefix+conditionName+String.valueOf(nr);
        if(current >= max){
            current = 0;
        }
        userPrefs.putInt(userConditionKey, current);
        //Notify condition listeners.
        ListenerRegistry.getInstance().notifyValueIndexed(conditionName, nr, current);
    }
    
    /**
     * A null name gives 0 without touching the node; otherwise the stored state is returned,
     * defaulting to zeroValue, which is 0.
     */
    public int getUserConditionState(String conditionName, int nr){
        if (conditionName == null){
            return 0;
        }
        
        String userConditionKey = userConditionKeyPrefix+conditionName+String.valueOf(nr);
        int ret = userPrefs.getInt(userConditionKey, zeroValue);
        return ret;
    }
    
    public boolean mixer_isUseFaderStart(){
        return userPrefs.getBoolean(useFaderStartKey, false);
    }
    
    public void mixer_setUseFaderStart(boolean useFaderStart){
        userPrefs.putBoolean(useFaderStartKey, useFaderStart);
    }
}
