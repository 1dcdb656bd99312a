/*
 * Builds a settings page for mixing options, split into four sub-pages (sound player, auto DJ,
 * beatmatching and mixer) that a row of toolbar buttons switches between. load() builds each
 * sub-page once, fills every control from the SystemPreferences singleton, and then clicks the
 * first button. applyChanges() copies control state back into the preferences through
 * saveSettings(), and discardChanges() calls close(), which reloads the controls from the stored
 * values. Both methods skip any sub-page whose panel field is still null. The panel registers
 * itself as a preference listener in its constructor, so preferenceChange can run before any page
 * exists and guards for that.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

/**
 * Implements PreferenceChangeListener so that stored changes to the vinyl mode flag and the fading
 * duration reach this page's radios and the crossfader.
 */
public final class MixingPreferencesPanel extends BasePanel implements PreferenceChangeListener
{
	/**
	 * Root panel of each sub-page. It stays null until its build method runs, and saveSettings and
	 * close test these fields for null to know which controls exist.
	 */
	ContentPanel2 soundPlayerPanel;
	ContentPanel2 autoDjPanel;
        ContentPanel2 beatmatchingPanel;
	ContentPanel2 mixerPanel;

	/**
	 * Kept as a field, unlike the other three page buttons, because load() clicks it to open the
	 * first page.
	 */
	private NamedToolbarButton soundPlayerButton;
        private ThemedComboBox bpmRangeCombo;

	private NumericSpinner autoDjSyncLimitSpinner;

        private ShortcutRadioButton vinylModeRadio;
        private ShortcutRadioButton cdModeRadio;

	private ThemedCheckBox asyncFadingOnAutoDjCheckbox;
	private ThemedCheckBox useFaderStartCheckbox;

	/**
	 * Ids given to the four page buttons in createButtonPanel.
	 */
	private static String soundPlayerId = "soundplayer";
	private static String autoDjId = "autodj";
        private static String beatmatchingId = "beatmatching";
	private static String mixerId = "mixer";
	/**
	 * Shared singletons. labels supplies translated texts by path, and preferences is both the
	 * source the controls are filled from and the target saveSettings writes to.
	 */
	private ConfigLookup labels = ConfigLookup.getInstance();
	private SystemPreferences preferences = SystemPreferences.getInstance();
	private Logger logger = Logger.getLogger(getClass().getName());
    private NumericSpinner frameSearchLengthSpinner;
    private ThemedCheckBox showInterruptConfirmationCheckbox;
    private ThemedCheckBox removePlayedFilesCheckbox;
    private ThemedCheckBox readFromCddbCheckbox;
    private ThemedCheckBox resetEqOnLoadCheckbox;
    private ThemedCheckBox volumeNormalizationCheckbox;
    private ThemedCheckBox endlessLoopCheckbox;
    private NumericSpinner gainOffsetWithRgSpinner;
    private NumericSpinner gainOffsetWithoutRgSpinner;
    NumericSpinner songFinishWarningTimeSpinner;
    ThemedCheckBox songFinishWarningCheckbox;
    private ThemedCheckBox resetPitchOnLoadCheckbox;
    AntialiasedLabel songFinishWarningLabel;
    private ThemedCheckBox resetCrossfaderOnQuitCheckbox;
    private ThemedCheckBox brakePlayersOnQuitCheckbox;
    private ThemedCheckBox startPlayerOnDoubleClickCheckbox;
    private ThemedCheckBox loadTracksOnlyIfStoppedCheckbox;
    private NumericSpinner referenceVolumeSpinner;
    private ThemedCheckBox skipNormalizedTracksCheckbox;
    private ThemedCheckBox moveCrossfaderAutomaticallyCheckbox;
    private ThemedCheckBox useSilenceDetectionCheckbox;
    private NumericSpinner silenceThresholdSpinner;
    private ThemedCheckBox loadNextTrackCheckbox;
    ThemedCheckBox realtimeBpmCheckbox;
    /** The same check box as realtimeBpmCheckbox (beat sync by real-time BPM), as its listener names it. */
    ThemedCheckBox beatSyncCheckbox;
    ThemedCheckBox realtimeBpmId3Checkbox;
    private ThemedCheckBox skipAnalysedBpmCheckbox;
    private ThemedComboBox bpmAnalysisModeCombo;
    private ThemedCheckBox snapLoopsCheckbox;
    private ThemedCheckBox snapCuePointsCheckbox;
    ThemedCheckBox loadFirstCuePointCheckbox;
    ThemedCheckBox loadFirstBeatCheckbox;
	
	/**
	 * Registers with the preferences before any page has been built, so preferenceChange may run
	 * while the page controls are still null.
	 */
	public MixingPreferencesPanel()
	{
		super();

		preferences.addPreferencesChangeListener(this);
	}

	/**
	 * Left empty because all page content is laid out by the build methods that load() calls.
	 */
	@Override
	public void layoutContent()
	{
	}

	/**
	 * Creates the four page buttons, gives each its own listener object holding this panel, and
	 * adds them in display order to the radio button panel from the base class. load()
	 * dereferences soundPlayerButton, so this method has to have run before it.
	 */
	@Override
	protected RadioButtonPanel createButtonPanel()
	{
		soundPlayerButton = new NamedToolbarButton(soundPlayerId, labels.getString("setup/mixing/soundplayer/jlabel[@id='soundplayer']/label"));
		soundPlayerButton.addActionListener(new ModeOneListener(this));
		NamedToolbarButton handleAutomationButton = new NamedToolbarButton(autoDjId, labels.getString("setup/mixing/automix/jlabel[@id='automix']/label"));
		handleAutomationButton.addActionListener(new ModeTwoListener(this));
		NamedToolbarButton beatmatchingButton = new NamedToolbarButton(beatmatchingId, labels.getString("setup/mixing/beatmatching/jlabel[@id='beatmatching']/label"));
		beatmatchingButton.addActionListener(new ModeThreeListener(this));
		NamedToolbarButton mixerButton = new NamedToolbarButton(mixerId, labels.getString("setup/mixing/mixer/jlabel[@id='mixer']/label"));
		mixerButton.addActionListener(new ModeFourListener(this));

		RadioButtonPanel buttonPanel = super.createButtonPanel();
		buttonPanel.addItem(soundPlayerButton);
		buttonPanel.addItem(handleAutomationButton);
		buttonPanel.addItem(beatmatchingButton);
		buttonPanel.addItem(mixerButton);

		return buttonPanel;
	}

	/**
	 * Calls the base load first, then builds the four pages. Each build returns at once if its
	 * page already exists, so a repeated load neither recreates controls nor drops edits. Finally
	 * it clicks the first page button, which fires that button's action listener as a user click
	 * would.
	 */
	@Override
	protected void load()
	{
		super.load();

		buildSoundPlayerPage();
		buildAutoDjPanel();
		buildBeatmatchingPanel();
		buildMixerPanel();
		
		soundPlayerButton.doClick();
	}

	/**
	 * Creates the sound player page once and fills every control from the stored preferences. A
	 * spinner model rejects a stored value outside its range: SpinnerNumberModel throws
	 * IllegalArgumentException here, for example when the stored frame search length is 0, below
	 * the minimum of 1.
	 */
	void buildSoundPlayerPage()
	{
		if (soundPlayerPanel != null) { return; }

		soundPlayerPanel = new ContentPanel2(this, this);

		AntialiasedLabel frameSearchLengthLabel = new AntialiasedLabel();
		labels.translate(frameSearchLengthLabel, "setup/mixing/soundplayer/jlabel[@id='frameSearchLength']");
		// Integer model with a minimum of 1, no maximum (null) and a step of 1. The current value
		// comes from the preferences.
		SpinnerNumberModel frameSearchLengthNumberModel = new SpinnerNumberModel(
			Integer.valueOf(preferences.getFrameSearchLength()),
			Integer.valueOf(1),
			null,
			Integer.valueOf(1));
		frameSearchLengthSpinner = new NumericSpinner();
		frameSearchLengthSpinner.setModel(frameSearchLengthNumberModel);
		frameSearchLengthSpinner.setValue(preferences.getFrameSearchLength());

		resetPitchOnLoadCheckbox = new ThemedCheckBox();
		labels.translate(resetPitchOnLoadCheckbox, "setup/mixing/soundplayer/jcheckbox[@id='resetPitchOnLoad']");
		resetPitchOnLoadCheckbox.setSelected(preferences.isResetPitchOnLoad());

		resetEqOnLoadCheckbox = new ThemedCheckBox();
		labels.translate(resetEqOnLoadCheckbox, "setup/mixing/soundplayer/jcheckbox[@id='resetEQOnLoad']");
		resetEqOnLoadCheckbox.setSelected(preferences.isResetEQOnLoad());
		
		songFinishWarningCheckbox = new ThemedCheckBox();
		labels.translate(songFinishWarningCheckbox, "setup/mixing/soundplayer/jcheckbox[@id='enableSongFinishWarning']");
		// The listener is added before the stored state is applied below, so a selection change
		// made by those setSelected calls passes through it.
		songFinishWarningCheckbox.addItemListener(new ToggleEnableListener(this));
		// When the native player's feature check fails, the box is disabled and cleared, and a
		// suffix is appended to its text.
		if(!NativeAudioPlayer.isFeatureEnabled(10)){
			songFinishWarningCheckbox.setEnabled(false);
			songFinishWarningCheckbox.setText(songFinishWarningCheckbox.getText()+" (only SolvaTo Basic"+"/SolvaTo Professional"+")");
			songFinishWarningCheckbox.setSelected(false);
		}
		songFinishWarningCheckbox.setSelected(preferences.isSoundPlayerSongFinishWarningEnabled());

		// The leading spaces indent the label text beneath the check box above it.
		songFinishWarningLabel = new AntialiasedLabel("      "+labels.getText("setup/mixing/soundplayer/jlabel[@id='songFinishWarning']/label"));
		// Range is 1 to 120 with a step of 1. A stored time outside that range, such as 0 or 121,
		// makes this constructor throw.
		SpinnerNumberModel songFinishWarningNumberModel = new SpinnerNumberModel(
			preferences.getSoundPlayerSongFinishWarningTime(),
			1,
			120,
			1);
		songFinishWarningTimeSpinner = new NumericSpinner();
		songFinishWarningTimeSpinner.setModel(songFinishWarningNumberModel);
		
		// Without the feature, the spinner and label stay disabled whatever is stored. With it,
		// both follow the stored enabled flag, so a stored false greys them out.
		if(!NativeAudioPlayer.isFeatureEnabled(10)){
			songFinishWarningTimeSpinner.setEnabled(false);
			songFinishWarningLabel.setEnabled(false);
		}else{
			songFinishWarningTimeSpinner.setEnabled(preferences.isSoundPlayerSongFinishWarningEnabled());
			songFinishWarningLabel.setEnabled(preferences.isSoundPlayerSongFinishWarningEnabled());
		}

		showInterruptConfirmationCheckbox = new ThemedCheckBox();
		labels.translate(showInterruptConfirmationCheckbox, "setup/mixing/soundplayer/jcheckbox[@id='showPlayingInterruptConfirmation']");
		showInterruptConfirmationCheckbox.setSelected(preferences.isShowPlayerInterruptConfirmation());
		loadTracksOnlyIfStoppedCheckbox = new ThemedCheckBox();
		labels.translate(loadTracksOnlyIfStoppedCheckbox, "setup/mixing/soundplayer/jcheckbox[@id='loadTracksOnlyIfPlayerIsStopped']");
		loadTracksOnlyIfStoppedCheckbox.setSelected(preferences.sp_isLoadTracksOnlyIfPlayerIsStopped());
		// The first-beat option depends on the first-cue-point option. Its enabled state is set
		// explicitly from the cue point box after the stored cue point value is applied, rather
		// than being left to the listener.
		loadFirstCuePointCheckbox = new ThemedCheckBox();
		loadFirstBeatCheckbox = new ThemedCheckBox();
		labels.translate(loadFirstCuePointCheckbox, "setup/mixing/soundplayer/jcheckbox[@id='loadFirstCuePoint']");
		labels.translate(loadFirstBeatCheckbox, "setup/mixing/soundplayer/jcheckbox[@id='loadFirstBeat']");
		loadFirstCuePointCheckbox.addItemListener(new EnableWithCheckListener(this));
		loadFirstCuePointCheckbox.setSelected(preferences.sp_isLoadFirstCuePoint());
		loadFirstBeatCheckbox.setEnabled(loadFirstCuePointCheckbox.isSelected());
		loadFirstBeatCheckbox.setSelected(preferences.sp_isLoadFirstBeat());
		
		startPlayerOnDoubleClickCheckbox = new ThemedCheckBox();
		labels.translate(startPlayerOnDoubleClickCheckbox, "setup/mixing/soundplayer/jcheckbox[@id='startPlayerOnDoubleClick']");
		startPlayerOnDoubleClickCheckbox.setSelected(preferences.sp_isStartPlayerOnDoubleClick());

		removePlayedFilesCheckbox = new ThemedCheckBox();
		labels.translate(removePlayedFilesCheckbox, "setup/mixing/soundplayer/jcheckbox[@id='removePlayedFiles']");
		removePlayedFilesCheckbox.setSelected(preferences.isRemovePlayedFiles());
		loadNextTrackCheckbox = new ThemedCheckBox();
		labels.translate(loadNextTrackCheckbox, "setup/mixing/soundplayer/jcheckbox[@id='loadNextTrackWhenSongHasFinished']");
		loadNextTrackCheckbox.setSelected(preferences.sp_isLoadNextTrackWhenSongHasFinished());

		readFromCddbCheckbox = new ThemedCheckBox();
		labels.translate(readFromCddbCheckbox, "setup/mixing/soundplayer/jcheckbox[@id='readFromCDDB']");
		readFromCddbCheckbox.setSelected(preferences.isReadFromCDDB());
		
		brakePlayersOnQuitCheckbox = new ThemedCheckBox();
		labels.translate(brakePlayersOnQuitCheckbox, "setup/mixing/soundplayer/jcheckbox[@id='brakePlayersOnQuit']");
		brakePlayersOnQuitCheckbox.setSelected(preferences.sp_isBrakePlayersOnQuit());
		
		// Vinyl and CD mode are two radio buttons over one stored flag: vinyl selected means true
		// and CD selected means false.
		vinylModeRadio = new ShortcutRadioButton("Vinyl Mode");
		labels.translate(vinylModeRadio, "setup/mixing/soundplayer/jcheckbox[@id='vinylMode']");
		vinylModeRadio.setOpaque(false);
		cdModeRadio = new ShortcutRadioButton("CD Mode");
		labels.translate(cdModeRadio, "setup/mixing/soundplayer/jcheckbox[@id='cdMode']");
		cdModeRadio.setOpaque(false);
		
		// Grouping makes vinyl and CD mode mutually exclusive. One radio is selected here from the
		// stored vinyl mode; close() and preferenceChange keep it current.
		ButtonGroup group = new ButtonGroup();
		group.add(vinylModeRadio);
		group.add(cdModeRadio);
		vinylModeRadio.setSelected(preferences.isVinylMode());
		cdModeRadio.setSelected(!preferences.isVinylMode());

		// Holds the two mode radios side by side under a titled border.
		JPanel modePanel = new JPanel(new MigLayout("ins 0", "[][]", "[]"));
		modePanel.setOpaque(false);
		modePanel.setBorder(PanelBorders.createTitledBorderFor("Player Modes", modePanel));
		modePanel.add(vinylModeRadio);
		modePanel.add(cdModeRadio);

		// Two-column grid. Labels sit in column 0 and spinners in column 1, while the check boxes
		// span both columns through span 2.
		soundPlayerPanel.setLayout(new MigLayout("ins 0", "[][]", "[]"));
        soundPlayerPanel.add(frameSearchLengthLabel, "cell 0 0, wmin 40");
        soundPlayerPanel.add(frameSearchLengthSpinner, "cell 1 0, wmin 50");
        soundPlayerPanel.add(resetPitchOnLoadCheckbox, "cell 0 1, span 2 0");
        soundPlayerPanel.add(resetEqOnLoadCheckbox, "cell 0 2, span 2 0");
        soundPlayerPanel.add(songFinishWarningCheckbox, "cell 0 3, span 2 0");
        soundPlayerPanel.add(songFinishWarningLabel, "cell 0 4");
        soundPlayerPanel.add(songFinishWarningTimeSpinner, "cell 1 4");
        soundPlayerPanel.add(showInterruptConfirmationCheckbox, "cell 0 5, span 2 0");
        soundPlayerPanel.add(loadTracksOnlyIfStoppedCheckbox, "cell 0 6, span 2 0");
		soundPlayerPanel.add(startPlayerOnDoubleClickCheckbox, "cell 0 7, span 2 0");
		soundPlayerPanel.add(removePlayedFilesCheckbox, "cell 0 8, span 2 0");
        soundPlayerPanel.add(loadNextTrackCheckbox, "cell 0 9, span 2 0");
		soundPlayerPanel.add(readFromCddbCheckbox, "cell 0 10, span 2 0");
        soundPlayerPanel.add(brakePlayersOnQuitCheckbox, "cell 0 11, span 2 0");
		if (LicenceKeyStore.compareVersions(SystemPreferences.getInstance().getAppVersion(), "3.0.2") > 0){
			// first cue point / first beat options only for app versions after 3.0.2
			soundPlayerPanel.add(loadFirstCuePointCheckbox, "cell 0 12, span 2 0");
			// gapleft 20 indents the first-beat box under the first-cue-point box it depends on.
			soundPlayerPanel.add(loadFirstBeatCheckbox, "cell 0 13, span 2 0, gapleft 20");
		}
		soundPlayerPanel.add(modePanel, "cell 0 14, span 2 0");
	}

	/**
	 * Creates the auto DJ page once. The sync-limit spinner allows 0 to 100 in steps of 1, and a
	 * stored limit outside that range makes the model constructor throw.
	 */
	void buildAutoDjPanel()
	{
		if (autoDjPanel != null) { return; }

		autoDjPanel = new ContentPanel2(this, this);

		endlessLoopCheckbox = new ThemedCheckBox();
		labels.translate(endlessLoopCheckbox, "setup/mixing/automix/jcheckbox[@id='endlessLoop']");
		endlessLoopCheckbox.setSelected(preferences.mixer_isAutoMixEndlessLoop());

		moveCrossfaderAutomaticallyCheckbox = new ThemedCheckBox();
		labels.translate(moveCrossfaderAutomaticallyCheckbox, "setup/mixing/automix/jcheckbox[@id='moveCrossfaderAutomatically']");
		moveCrossfaderAutomaticallyCheckbox.setSelected(preferences.mixer_isMoveCrossfaderOnAutoMixStartStop());

		asyncFadingOnAutoDjCheckbox = new ThemedCheckBox();
		labels.translate(asyncFadingOnAutoDjCheckbox, "setup/mixing/automix/jcheckbox[@id='use_asynchrone_fading_onautodj']");
		asyncFadingOnAutoDjCheckbox.setSelected(preferences.mixer_isUseAsynchroniousFadingOnAutoDJ());

		// Starts with a literal text that is then passed to I18nManager2 for translation, unlike
		// the other labels, which go through labels.
		AntialiasedLabel autoDJSyncLimitLabel = new AntialiasedLabel("Sync-Limit in BPM");
		I18nManager2.getInstance().translateLabel(autoDJSyncLimitLabel, "setup/mixing/automix/jlabel[@id='synclimit']");
		autoDjSyncLimitSpinner = new NumericSpinner(
			new SpinnerNumberModel(preferences.mixer_getAutoDJSyncBPMLimit(), 0, 100, 1));

		// Each newline starts a new row. The check boxes span both columns, and the label and
		// spinner share the last row.
		autoDjPanel.setLayout(new MigLayout("insets 0", "[][]", "[]"));
		autoDjPanel.add(endlessLoopCheckbox, "newline,span 2 0");
		autoDjPanel.add(moveCrossfaderAutomaticallyCheckbox, "newline,span 2 0");
		autoDjPanel.add(asyncFadingOnAutoDjCheckbox, "newline,span 2 0");

		autoDjPanel.add(autoDJSyncLimitLabel, "newline");
		autoDjPanel.add(autoDjSyncLimitSpinner, "");
	}
	
	/**
	 * Creates the beatmatching page once, with the two snap options placed above a titled BPM
	 * analysis group.
	 */
	void buildBeatmatchingPanel(){
		if(beatmatchingPanel != null) { return; }
		
		beatmatchingPanel = new ContentPanel2(this, this);
		
		snapLoopsCheckbox = new ThemedCheckBox();
		labels.translate(snapLoopsCheckbox, "setup/mixing/beatmatching/jcheckbox[@id='snapLoops']");
		snapLoopsCheckbox.setSelected(preferences.sp_isSnapLoops());
		
		snapCuePointsCheckbox = new ThemedCheckBox();
		labels.translate(snapCuePointsCheckbox, "setup/mixing/beatmatching/jcheckbox[@id='snapCuePoints']");
		snapCuePointsCheckbox.setSelected(preferences.sp_isSnapCuePoints());
		
		// flowx places components left to right across three columns, and the last column fills
		// and grows.
		JPanel bpmAnalysisPanel = new JPanel(new MigLayout("insets 0, flowx", "[][][fill,grow]", "[]"));
		bpmAnalysisPanel.setOpaque(false);
		bpmAnalysisPanel.setBorder(BorderFactory.createCompoundBorder(
			PanelBorders.createTitledBorderFor(labels.getString("setup/mixing/mixer/jlabel[@id='bpmAnalysisHeadline']/text"), bpmAnalysisPanel),
			BorderFactory.createEmptyBorder(5, 5, 5, 5)));

		// Either text may come back null, in which case the box shows a question mark instead. The
		// skip box created below has no such fallback.
		String rltibpm = labels.getString("setup/mixing/mixer/jcheckbox[@id='realtimeBPM']/label");
		String rltBPMLabel = labels.getString("setup/mixing/mixer/jcheckbox[@id='realtimeBPMID3']/label");
		
		realtimeBpmCheckbox = new ThemedCheckBox(rltibpm != null ? rltibpm : "?");
		beatSyncCheckbox = realtimeBpmCheckbox;
		realtimeBpmId3Checkbox = new ThemedCheckBox(rltBPMLabel != null ? rltBPMLabel : "?");
		realtimeBpmCheckbox.setSelected(preferences.mixer_isBPMCalculationRealtime());
		realtimeBpmId3Checkbox.setSelected(preferences.mixer_isBPMCalculationRealtimeWriteToID3());
		// Added after the stored values are applied, so those initial setSelected calls do not
		// reach this listener.
		realtimeBpmCheckbox.addItemListener(new EnableWithOtherCheckListener(this));
		skipAnalysedBpmCheckbox = new ThemedCheckBox(labels.getString("setup/mixing/mixer/jcheckbox[@id='skipFilesWithBPMOnBPMCalculation']/label"));
		skipAnalysedBpmCheckbox.setSelected(preferences.mixer_isBPMCalculationSkipAnalysedTracks());

		AntialiasedLabel bpmAnalysisModeLabel = new AntialiasedLabel();
		labels.translate(bpmAnalysisModeLabel, "setup/mixing/mixer/jlabel[@id='bpmAnalysisMode']");
		// The items come from the native player's sensitivity list. The stored precision is
		// preselected here, while close() matches it against the list explicitly.
		bpmAnalysisModeCombo = new ThemedComboBox(NativeAudioPlayer.getBeatSensitivities());
		bpmAnalysisModeCombo.setSelectedItem(preferences.mixer_getBPMAnalysisPrecision());
		AntialiasedLabel bpmRangeLabel = new AntialiasedLabel();
        labels.translate(bpmRangeLabel, "setup/mixing/mixer/jlabel[@id='limitBPMRange']");
        // BpmRange.getAll() supplies the choices, and saveSettings casts the selection back to
        // BpmRange.
        bpmRangeCombo = new ThemedComboBox(BpmRange.getAll());
        bpmRangeCombo.setSelectedItem(preferences.getBPMRange());

		bpmAnalysisPanel.add(realtimeBpmCheckbox, "span 2 0");
		bpmAnalysisPanel.add(realtimeBpmId3Checkbox, "newline, span 2 0");
		bpmAnalysisPanel.add(skipAnalysedBpmCheckbox, "newline, span 2 0");
		bpmAnalysisPanel.add(bpmRangeLabel, "newline");
        bpmAnalysisPanel.add(bpmRangeCombo, "");
		bpmAnalysisPanel.add(bpmAnalysisModeLabel, "newline");
		bpmAnalysisPanel.add(bpmAnalysisModeCombo, "");
		
		// wrap 1 gives one component per row, and [fill] stretches each component to the column
		// width.
		beatmatchingPanel.setLayout(new MigLayout("fill, gap 0, insets 0, wrap 1", "[fill]", ""));
		beatmatchingPanel.add(snapLoopsCheckbox);
		beatmatchingPanel.add(snapCuePointsCheckbox);
		beatmatchingPanel.add(bpmAnalysisPanel);
	}

	/**
	 * Creates the mixer page once, stacking two check boxes and two titled groups, volume
	 * normalization and silence detection, from top to bottom.
	 */
	void buildMixerPanel()
	{
		if (mixerPanel != null) { return; }

		mixerPanel = new ContentPanel2(this, this);

		resetCrossfaderOnQuitCheckbox = new ThemedCheckBox();
		labels.translate(resetCrossfaderOnQuitCheckbox, "setup/mixing/mixer/jcheckbox[@id='resetCrossfaderOnQuit']");
		resetCrossfaderOnQuitCheckbox.setSelected(preferences.isResetCrossfaderOnQuit());
		
		useFaderStartCheckbox = new ThemedCheckBox();
		labels.translate(useFaderStartCheckbox, "setup/mixing/mixer/jcheckbox[@id='useFaderStart']");
		useFaderStartCheckbox.setSelected(preferences.mixer_isUseFaderStart());


		final JPanel volumeNormalizationPanel = new JPanel();
		volumeNormalizationPanel.setOpaque(false);
		// -2.0: preferred size, -1.0: fill remaining space
		double[][] size = { { -2.0, 15.0, 55.0, -1.0 },
			{ -2.0, -2.0, -2.0, -2.0, -2.0 } };
		// Columns are preferred width, a fixed 15-pixel spacer, a fixed 55-pixel spinner column
		// and the rest; there are five rows of preferred height. So "0,0,3,0" stretches a check
		// box from column 0 to column 3 of row 0, and "2,2" puts a spinner in the 55-pixel column
		// of row 2.
		volumeNormalizationPanel.setLayout(new TableLayout(size));
		volumeNormalizationPanel.setBorder(BorderFactory.createCompoundBorder(
			PanelBorders.createTitledBorderFor(labels.getString("setup/mixing/mixer/jlabel[@id='volumeNormalization']/text"), volumeNormalizationPanel),
			BorderFactory.createEmptyBorder(5, 5, 5, 5)));

		volumeNormalizationCheckbox = new ThemedCheckBox();
		labels.translate(volumeNormalizationCheckbox, "setup/mixing/mixer/jcheckbox[@id='useVolumeNormalization']");
		volumeNormalizationCheckbox.setSelected(preferences.isVolumeNormalization());

		volumeNormalizationPanel.add(volumeNormalizationCheckbox, "0,0,3,0");

		skipNormalizedTracksCheckbox = new ThemedCheckBox();
		labels.translate(skipNormalizedTracksCheckbox, "setup/mixing/mixer/jcheckbox[@id='skipNormalizedTracks']");
		skipNormalizedTracksCheckbox.setSelected(preferences.isRGSkipAnalysedTracks());

		volumeNormalizationPanel.add(skipNormalizedTracksCheckbox, "0,1,3,1");

		AntialiasedLabel refVolumeLabel = new AntialiasedLabel();
		labels.translate(refVolumeLabel, "setup/mixing/mixer/jlabel[@id='refvolume']");
		volumeNormalizationPanel.add(refVolumeLabel, "0,2");

		// Double model with no bounds and a step of 0.5, so any stored reference volume is
		// accepted. The two gain offset spinners below use the same form with a step of 0.1.
		SpinnerNumberModel refVolumeNumberModel = new SpinnerNumberModel(Double.valueOf(preferences.getRGReferenceVolume()), null, null, Double.valueOf(0.5));
		referenceVolumeSpinner = new NumericSpinner();
		referenceVolumeSpinner.setModel(refVolumeNumberModel);
		referenceVolumeSpinner.setValue(preferences.getRGReferenceVolume());
		volumeNormalizationPanel.add(referenceVolumeSpinner, "2,2");

		AntialiasedLabel gainOffSetLabel = new AntialiasedLabel();
		labels.translate(gainOffSetLabel, "setup/mixing/mixer/jlabel[@id='gainOffset']");
		volumeNormalizationPanel.add(gainOffSetLabel, "0,3");

		SpinnerNumberModel gainOffSetWithRGNumberModel = new SpinnerNumberModel(Double.valueOf(preferences.getGainOffsetWithRG()), null, null, Double.valueOf(0.1));
		gainOffsetWithRgSpinner = new NumericSpinner();
		gainOffsetWithRgSpinner.setModel(gainOffSetWithRGNumberModel);
		gainOffsetWithRgSpinner.setValue(preferences.getGainOffsetWithRG());
		volumeNormalizationPanel.add(gainOffsetWithRgSpinner, "2,3");

		AntialiasedLabel gainOffSetWithoutRGLabel = new AntialiasedLabel();
		labels.translate(gainOffSetWithoutRGLabel, "setup/mixing/mixer/jlabel[@id='gainOffsetWithoutRG']");
		volumeNormalizationPanel.add(gainOffSetWithoutRGLabel, "0,4");

		SpinnerNumberModel gainOffSetWithoutRGNumberModel = new SpinnerNumberModel(Double.valueOf(preferences.getGainOffsetWithoutRG()), null, null, Double.valueOf(0.1));
		gainOffsetWithoutRgSpinner = new NumericSpinner();
		gainOffsetWithoutRgSpinner.setModel(gainOffSetWithoutRGNumberModel);
		gainOffsetWithoutRgSpinner.setValue(preferences.getGainOffsetWithoutRG());
		volumeNormalizationPanel.add(gainOffsetWithoutRgSpinner, "2,4");

		final JPanel silenceDetectionPanel = new JPanel();
		silenceDetectionPanel.setOpaque(false);
		// Three columns: the label at preferred width, a 55-pixel spinner column, and a filling
		// column for the default hint. The check box spans all three columns in row 0.
		double[][] size2 =
			{ { -2.0, 55.0, -1.0 },
			{ -2.0, -2.0 } };
		TableLayout tableLayout = new TableLayout(size2);
		tableLayout.setHGap(5);
		tableLayout.setVGap(5);
		silenceDetectionPanel.setLayout(tableLayout);
		silenceDetectionPanel.setBorder(BorderFactory.createCompoundBorder(
			PanelBorders.createTitledBorderFor(labels.getString("setup/mixing/mixer/jlabel[@id='silenceDetection']/text"), silenceDetectionPanel),
			BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		useSilenceDetectionCheckbox = new ThemedCheckBox();
		labels.translate(useSilenceDetectionCheckbox, "setup/mixing/mixer/jcheckbox[@id='useSilenceDetection']");
		useSilenceDetectionCheckbox.setSelected(preferences.audio_isUseSilenceDetection());
		silenceDetectionPanel.add(useSilenceDetectionCheckbox, "0,0,2,0");
		AntialiasedLabel silenceThresHoldLabel = new AntialiasedLabel();
		labels.translate(silenceThresHoldLabel, "setup/mixing/mixer/jlabel[@id='silenceThreshold']");
		silenceDetectionPanel.add(silenceThresHoldLabel, "0,1");
		// The threshold is limited to -95.0 through -10.0 in steps of 0.5. A stored value outside
		// that range, for example -100.0, makes the constructor throw.
		SpinnerNumberModel silenceThresholdNumberModel = new SpinnerNumberModel(preferences.audio_getSilenceDetectionThreshold(),
                -95.0, -10.0, 0.5);
		silenceThresholdSpinner = new NumericSpinner();
		silenceThresholdSpinner.setModel(silenceThresholdNumberModel);
		silenceThresholdSpinner.setValue(preferences.audio_getSilenceDetectionThreshold());
		silenceDetectionPanel.add(silenceThresholdSpinner, "1,1");
		silenceDetectionPanel.add(new AntialiasedLabel("(default: -42.0 dB)"), "2,1");

		// flowy adds each component below the previous one in a single column that grows and
		// fills.
		mixerPanel.setLayout(new MigLayout("ins 0, flowy", "[grow,fill]", "[]"));
		mixerPanel.add(resetCrossfaderOnQuitCheckbox, "");
		mixerPanel.add(useFaderStartCheckbox, "");
		mixerPanel.add(volumeNormalizationPanel, "");
		mixerPanel.add(silenceDetectionPanel, "");
	}

	/**
	 * Writes the controls back to the preferences. The returned false is fixed and does not depend
	 * on what was saved.
	 */
	@Override
	public boolean applyChanges()
	{
		saveSettings();

		return false;
	}
	
	/**
	 * Discarding means reloading every built control from the stored preferences, which overwrites
	 * any unsaved edits.
	 */
	@Override
	public void discardChanges()
	{
		close();
	}

	/**
	 * Copies control state into the preferences in four blocks, each guarded by a null check on
	 * one page panel. A spinner value that cannot be read is logged, and its preference keeps the
	 * stored value without stopping the remaining writes.
	 */
	private void saveSettings()
	{
		if (soundPlayerPanel != null)
		{
			preferences.setShowPlayerInterruptConfirmation(showInterruptConfirmationCheckbox.isSelected());

			preferences.setRemovePlayedFiles(removePlayedFilesCheckbox.isSelected());
			preferences.sp_setLoadNextTrackWhenSongHasFinished(loadNextTrackCheckbox.isSelected());
			preferences.setResetCrossfaderOnQuit(resetCrossfaderOnQuitCheckbox.isSelected());
			preferences.setReadFromCDDB(readFromCddbCheckbox.isSelected());

			preferences.setResetEQOnLoad(resetEqOnLoadCheckbox.isSelected());
			preferences.setResetPitchOnLoad(resetPitchOnLoadCheckbox.isSelected());
			// Only the vinyl radio is read. Because the group keeps one of the two radios
			// selected, CD mode is stored as false.
			preferences.setVinylMode(vinylModeRadio.isSelected());
			
		}
		
		if (beatmatchingPanel != null){
            preferences.sp_setSnapLoops(snapLoopsCheckbox.isSelected());
            preferences.sp_setSnapCuePoints(snapCuePointsCheckbox.isSelected());
            preferences.mixer_setBPMCalculationRealtime(realtimeBpmCheckbox.isSelected());
            preferences.mixer_setBPMCalculationRealtimeWriteToID3(realtimeBpmId3Checkbox.isSelected());
            preferences.mixer_setBPMCalculationSkipAnalysedTracks(skipAnalysedBpmCheckbox.isSelected());
            // These casts rely on the combos holding only Priority and BpmRange items, as filled
            // in buildBeatmatchingPanel.
            preferences.mixer_setBPMAnalysisPrecision((Priority)bpmAnalysisModeCombo.getSelectedItem());
            preferences.setBPMRange((BpmRange) bpmRangeCombo.getSelectedItem());
		}

		if (autoDjPanel != null)
		{
            preferences.mixer_setAutoDJEndlessLoop(endlessLoopCheckbox.isSelected());
            preferences.mixer_setMoveCrossfaderOnAutoDJ(moveCrossfaderAutomaticallyCheckbox.isSelected());
            preferences.mixer_setUseAsynchroniousFadingOnAutoDJ(asyncFadingOnAutoDjCheckbox.isSelected());
            preferences.mixer_setAutoDJSyncBPMLimit(autoDjSyncLimitSpinner.getIntValue());
		}

		if (mixerPanel != null)
		{
			preferences.setSoundPlayerSongFinishWarningEnabled(songFinishWarningCheckbox.isSelected());
			preferences.sp_setBrakePlayersOnQuit(brakePlayersOnQuitCheckbox.isSelected());
			preferences.sp_setStartPlayerOnDoubleClick(startPlayerOnDoubleClickCheckbox.isSelected());
			preferences.sp_setLoadTracksOnlyIfPlayerIsStopped(loadTracksOnlyIfStoppedCheckbox.isSelected());
			preferences.sp_setIsLoadFirstCuePoint(loadFirstCuePointCheckbox.isSelected());
			preferences.sp_setIsLoadFirstBeat(loadFirstBeatCheckbox.isSelected());
			// Each double spinner is read inside its own try. A failure on one is logged at INFO
			// and leaves that preference unchanged, while the following values are still saved.
			try{
				preferences.setGainOffsetWithRG(gainOffsetWithRgSpinner.getDoubleValue());
			}catch(Exception e){
				logger.log(Level.INFO, "", e);
			}
			
			try{
				preferences.setGainOffsetWithoutRG(gainOffsetWithoutRgSpinner.getDoubleValue());
			}catch(Exception e){
				logger.log(Level.INFO, "", e);
			}
			
			try{
				preferences.setRGReferenceVolume(referenceVolumeSpinner.getDoubleValue());
			}catch(Exception e){
				logger.log(Level.INFO, "", e);
			}
			
			preferences.setVolumeNormalization(volumeNormalizationCheckbox.isSelected());
			preferences.setRGSkipAnalysedTracks(skipNormalizedTracksCheckbox.isSelected());

			// A failure here logs the spinner's current value and keeps the stored frame search
			// length.
			try
			{
				preferences.setFrameSearchLength(frameSearchLengthSpinner.getIntValue());
			}
			catch (java.lang.Exception e)
			{
				logger.info("This is no number for framesearch-length = "+frameSearchLengthSpinner.getValue());
			}
			
			// getIntValue returns an Integer that may be null, so the stored warning time is
			// replaced only when the spinner holds a number.
			Integer warningTime = songFinishWarningTimeSpinner.getIntValue();
			if(warningTime != null){
				preferences.setSoundPlayerSongFinishWarningTime(warningTime);
			}else{
				logger.info("This is no number as SongFinishWarningTime");
			}
			
			preferences.audio_setUseSilenceDetection(useSilenceDetectionCheckbox.isSelected());
			
			// Logged at WARNING, unlike the gain values, and the stored threshold stays as it was.
			try{
				preferences.audio_setSilenceDetectionThreshold(silenceThresholdSpinner.getDoubleValue());
			}catch(Exception e){
				logger.log(Level.WARNING, "This is no valid number as end threshold ", e);
			}
			
			preferences.mixer_setUseFaderStart(useFaderStartCheckbox.isSelected());
		}
	}

	/**
	 * Reverts the controls of each built page to the stored preferences, using the same null
	 * checks on the page panels as saveSettings.
	 */
	@Override
	public void close()
	{
		if (soundPlayerPanel != null)
		{
			frameSearchLengthSpinner.setValue(preferences.getFrameSearchLength());
			resetEqOnLoadCheckbox.setSelected(preferences.isResetEQOnLoad());
			resetPitchOnLoadCheckbox.setSelected(preferences.isResetPitchOnLoad());
			songFinishWarningCheckbox.setSelected(preferences.isSoundPlayerSongFinishWarningEnabled());
			songFinishWarningTimeSpinner.setValue(preferences.getSoundPlayerSongFinishWarningTime());
			showInterruptConfirmationCheckbox.setSelected(preferences.isShowPlayerInterruptConfirmation());
			startPlayerOnDoubleClickCheckbox.setSelected(preferences.sp_isStartPlayerOnDoubleClick());
			loadTracksOnlyIfStoppedCheckbox.setSelected(preferences.sp_isLoadTracksOnlyIfPlayerIsStopped());
			loadFirstCuePointCheckbox.setSelected(preferences.sp_isLoadFirstCuePoint());
			loadFirstBeatCheckbox.setSelected(preferences.sp_isLoadFirstBeat());
			loadNextTrackCheckbox.setSelected(preferences.sp_isLoadNextTrackWhenSongHasFinished());
			removePlayedFilesCheckbox.setSelected(preferences.isRemovePlayedFiles());
			readFromCddbCheckbox.setSelected(preferences.isReadFromCDDB());
			brakePlayersOnQuitCheckbox.setSelected(preferences.sp_isBrakePlayersOnQuit());
			// Both radios are set so that the group ends with the stored mode selected.
			vinylModeRadio.setSelected(preferences.isVinylMode());
			cdModeRadio.setSelected(!preferences.isVinylMode());
		}

		if (beatmatchingPanel != null){
			snapLoopsCheckbox.setSelected(preferences.sp_isSnapLoops());
			snapCuePointsCheckbox.setSelected(preferences.sp_isSnapCuePoints());
			realtimeBpmCheckbox.setSelected(preferences.mixer_isBPMCalculationRealtime());
			realtimeBpmId3Checkbox.setSelected(preferences.mixer_isBPMCalculationRealtimeWriteToID3());
			skipAnalysedBpmCheckbox.setSelected(preferences.mixer_isBPMCalculationSkipAnalysedTracks());
			// The stored precision is looked up among the combo's items by identity (==). An equal
			// object that is a different instance would not match, and HIGH would be selected
			// instead.
			Priority currentPrecision = preferences.mixer_getBPMAnalysisPrecision();
			ComboBoxModel model = bpmAnalysisModeCombo.getModel();
			// fall back to HIGH if the stored precision is not offered in the combo box
			Priority selectedPrecision = Priority.HIGH;
			for (int i = 0; i < model.getSize(); i++)
			{
				Priority element = (Priority) model.getElementAt(i);
				if (element == currentPrecision)
				{
					selectedPrecision = element;
					break;
				}
			}
			bpmAnalysisModeCombo.setSelectedItem(selectedPrecision);
			bpmRangeCombo.setSelectedItem(preferences.getBPMRange());
		}

		if (autoDjPanel != null)
		{
			endlessLoopCheckbox.setSelected(preferences.mixer_isAutoMixEndlessLoop());
			moveCrossfaderAutomaticallyCheckbox.setSelected(preferences.mixer_isMoveCrossfaderOnAutoMixStartStop());
			asyncFadingOnAutoDjCheckbox.setSelected(preferences.mixer_isUseAsynchroniousFadingOnAutoDJ());
			autoDjSyncLimitSpinner.setValue(preferences.mixer_getAutoDJSyncBPMLimit());
		}

		if (mixerPanel != null)
		{
			volumeNormalizationCheckbox.setSelected(preferences.isVolumeNormalization());
			gainOffsetWithRgSpinner.setValue(preferences.getGainOffsetWithRG());
			gainOffsetWithoutRgSpinner.setValue(preferences.getGainOffsetWithoutRG());
			referenceVolumeSpinner.setValue(preferences.getRGReferenceVolume());
			skipNormalizedTracksCheckbox.setSelected(preferences.isRGSkipAnalysedTracks());
			useSilenceDetectionCheckbox.setSelected(preferences.audio_isUseSilenceDetection());
			silenceThresholdSpinner.setValue(preferences.audio_getSilenceDetectionThreshold());
			useFaderStartCheckbox.setSelected(preferences.mixer_isUseFaderStart());
		}
	}

	/**
	 * Reacts to two keys only; every other key is ignored.
	 */
	@Override
	public void preferenceChange(final PreferenceChangeEvent event)
	{
		final String key = event.getKey();

		// Reads the new fading duration back from the preferences, not from the event, and pushes
		// it into the fader engine of the crossfader section held by the MixerPanel2 instance.
		if(key.equals("mixer.fading_duration")){
			final CrossfaderPanel c = MixerPanel2.getInstance().crossfaderSection;
			final double newDuration = preferences.getFadingDurationDouble();
			c.faderEngine.setFadingDuration(newDuration);
		}else if (key.equals("sp.change_vinyl_mode") && vinylModeRadio != null && cdModeRadio != null){
			if(SystemPreferences.getInstance().isVinylMode()){
				vinylModeRadio.setSelected(true);
			}else{
				cdModeRadio.setSelected(true);
			}
		}
	}
}
