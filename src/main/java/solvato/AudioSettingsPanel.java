/*
 * Builds a setup page with two sub-pages, soundcard routing and audio engine quality, and moves
 * values between its widgets and SystemPreferences. close() snapshots the stored preferences into
 * the saved* fields, refills the soundcard and ASIO combos from NativeAudioPlayer and selects the
 * snapshot values. apply() writes the widgets back and compares them with that snapshot. When
 * routing or scratching changed, it notifies the player, sets up the sampler again and calls
 * close() to take a fresh snapshot. The small listener classes in the package reach into the
 * package-private sliders, combos, preferences and modified flag. load() builds both pages, and
 * close() must run before apply(), because apply() calls equals on the saved objects.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public final class AudioSettingsPanel extends solvato.BasePanel
{

	/**
	 * Package-private so the latency wheel, mouse and change listeners can step, reset and read
	 * these sliders.
	 */
	solvato.LatencySlider    outputLatencySlider;
	solvato.LatencySlider    inputLatencySlider;
	/**
	 * Package-private because PlayerSoundcardSyncListener copies the common output selection into
	 * these; each combo's selected index is the soundcard index stored in preferences.
	 */
	JComboBox              player1MainCombo;
	JComboBox              player2MainCombo;
	JComboBox              player1MonitorCombo;
	JComboBox              player2MonitorCombo;
	private JComboBox              previewPlayerCombo;
	private JComboBox              asioDeviceCombo;
	private I18nManager2             translator;
	/**
	 * Built once by the build methods; a non-null value means the page already exists, so a later
	 * build call returns at once.
	 */
	solvato.ContentPanel2          audioEnginePanel;
	solvato.ContentPanel2          soundcardsPanel;
	private NamedToolbarButton   soundcardsButton;
	private NamedToolbarButton   audioEngineButton;
	private JPanel               latencyOutPanel;
	private ThemedComboBox              mixerQualityCombo;
	private ThemedComboBox              timeStretchCombo;
	/**
	 * The saved* fields are the snapshot that close() takes from preferences and apply() compares
	 * against; their initial values are replaced on the first close().
	 */
	private int                  savedOutputLatency = -1;
	private MixerQuality         savedMixerQuality = null;
	private solvato.TimeStretchingQuality savedTimeStretch = null;
	private AudioDriver savedSoundSystem = null;
	private int                  savedPlayer1Main = -1;
	private int                  savedPlayer2Main;
	private int                  savedSamplerSoundcard = -1;
	private int                  savedPreviewSoundcard = -1;
	private int                  savedAsioDriver = -1;
	private solvato.ScratchingQuality savedScratching = null;
	/**
	 * Package-private so the right-click reset listeners can read the latency defaults.
	 */
	SystemPreferences preferences;
	private int                  savedPlayer1Monitor;
	private int                  savedPlayer2Monitor;
	private ThemedComboBox              soundSystemCombo;
	/**
	 * Set by apply() and by SoundSystemItemListener and cleared by setVisible(); when it is true
	 * at the end of apply(), the setup dialog's applySettings() runs and apply() returns true.
	 */
	boolean                 modified = false;
	ThemedComboBox                      samplerCombo;
	/**
	 * Created and registered on the ASIO combo during the first close() only; the null check keeps
	 * later close() calls from adding a second listener.
	 */
	private ItemListener         asioItemListener;
	private ThemedComboBox              scratchingCombo;
	private solvato.SetupDialog setupDialog;
	private JPanel               inputLatencyPanel;
	private int                  savedInputLatency;
	solvato.SoundcardComboBox      outputSoundcardCombo;
	private org.jdesktop.swingx.JXPanel         playerOutputPanel;
	/**
	 * Fixed when the panel is constructed: when true, a single common output combo is shown and
	 * the per-player and sampler combos are disabled.
	 */
	private boolean proBasicOnly = NativeAudioPlayer.isHome() || NativeAudioPlayer.isHomeDemo();
	private org.jdesktop.swingx.JXPanel          player1Panel;
	private org.jdesktop.swingx.JXPanel          player2Panel;
	private org.jdesktop.swingx.JXPanel          samplerPanel;
	/**
	 * Resolved once when the class loads, and appended to the player 1 and 2 border titles only
	 * when proBasicOnly is true.
	 */
	private static String proBasicOnlyMessage = I18nManager2.getInstance().getText("setup/audio/message[@id='pro_basic_only']");
	/**
	 * Page names passed to the two toolbar buttons.
	 */
	private static String generalPageName = "general";
	private static String audioEnginePageName = "audioengine";

	/**
	 * Only stores collaborators; widgets are created later by load() or the page listeners, so the
	 * combo and slider fields stay null until then.
	 */
	public AudioSettingsPanel(solvato.SetupDialog dialog)
	{
		setupDialog = dialog;
		translator  = I18nManager2.getCurrent();
		preferences = SystemPreferences.getInstance();
	}

	/**
	 * Writes every widget value to preferences, then uses the saved snapshot to decide two
	 * separate things. modified covers engine values: latencies, mixer, time stretch, sound system
	 * and ASIO driver. audioAffected covers scratching, the ASIO driver and any soundcard routing.
	 * Only modified reaches the return value; for example, changing only the sampler card restarts
	 * audio but returns false unless modified was already set. The audioAffected branch ends with
	 * close(), which takes a new snapshot and reloads the combos, so a second apply() sees no
	 * change.
	 */
	@Override
	public final boolean apply()
	{
		// store preferences
		preferences.audio_setOutputLatency(outputLatencySlider.getValue());
		preferences.audio_setInputLatency(inputLatencySlider.getValue());
		preferences.audio_setMixerQuality((MixerQuality)mixerQualityCombo.getSelectedItem());
		preferences.audio_setTimeStretchingQuality((TimeStretchingQuality)timeStretchCombo.getSelectedItem());
		preferences.audio_setPreferredASIODriver(asioDeviceCombo.getSelectedIndex());
		AudioDriver soundSystem = (AudioDriver)soundSystemCombo.getSelectedItem();
		preferences.audio_setSoundSystem(soundSystem);

		// Compares against values read back from preferences rather than from the widgets, so the
		// check reflects what was stored. Example: output latency saved as 10, slider now at 12,
		// stored value 12; since 10 != 12, modified becomes true.
		if (savedOutputLatency      != preferences.audio_getOutputLatency() ||
		    savedInputLatency       != preferences.audio_getInputLatency() ||
		    !savedMixerQuality.equals(preferences.audio_getMixerQuality()) ||
		    !savedTimeStretch.equals(preferences.audio_getTimeStretchingQuality()) ||
		    !savedSoundSystem.equals(preferences.audio_getSoundSystem()) ||
		    savedAsioDriver != preferences.audio_getPreferredASIODriver())
		{
			modified = true;
		}

		// Stores the inverse of the audio engine button's selected state on every apply, whether
		// or not anything else changed.
		preferences.setShowAudioEngineParams(!audioEngineButton.isSelected());

		// Kept separate from modified: it marks changes that need the audio system notified and
		// the sampler set up again.
		boolean audioAffected = false;

		// check whether something changed
		if (!savedScratching.equals(scratchingCombo.getSelectedItem()))
		{
			// scratching quality changed
			preferences.audio_setScratchingQuality((solvato.ScratchingQuality)scratchingCombo.getSelectedItem());
			audioAffected = true;
		}

		// The preference was already written above; this block reads it back into the combo so the
		// combo shows the index preferences kept, and flags the change for a restart.
		if (asioDeviceCombo.getSelectedIndex() != savedAsioDriver)
		{
			// set asio driver
			preferences.audio_setPreferredASIODriver(asioDeviceCombo.getSelectedIndex());
			asioDeviceCombo.setSelectedIndex(preferences.audio_getPreferredASIODriver());
			audioAffected = true;
		}

		// A change to either the main or the monitor combo rewrites both indexes for player 1,
		// because setPlayerSoundcards takes them together.
		if (player1MainCombo.getSelectedIndex() != savedPlayer1Main ||
		    player1MonitorCombo.getSelectedIndex() != savedPlayer1Monitor)
		{
			preferences.setPlayerSoundcards(1, player1MainCombo.getSelectedIndex(),
				player1MonitorCombo.getSelectedIndex());
			audioAffected = true;
		}

		// Player 2 follows the same rule as player 1.
		if (player2MainCombo.getSelectedIndex() != savedPlayer2Main ||
		    player2MonitorCombo.getSelectedIndex() != savedPlayer2Monitor)
		{
			preferences.setPlayerSoundcards(2, player2MainCombo.getSelectedIndex(),
				player2MonitorCombo.getSelectedIndex());
			audioAffected = true;
		}

		// After a sampler routing change, the restart branch passes the stored sampler index to
		// NativeAudioPlayer.setupSampler.
		if (samplerCombo.getSelectedIndex() != savedSamplerSoundcard)
		{
			// SAMPLER: set sampler soundcard preference
			preferences.setSamplePlayerSoundcard(samplerCombo.getSelectedIndex());
			audioAffected = true;
		}

		// As with the ASIO combo, the preview combo is reselected from the stored value after
		// writing it.
		if (previewPlayerCombo.getSelectedIndex() != savedPreviewSoundcard)
		{
			// set preview player soundcard preference
			preferences.setPreviewPlayerSoundcard(previewPlayerCombo.getSelectedIndex());
			previewPlayerCombo.setSelectedIndex(preferences.getPreviewPlayerSoundcard());
			audioAffected = true;
		}

		// changes in settings that require an audio system restart?
		if (audioAffected)
		{
			// notify audio system
			CommandBus.getInstance().post(new PlayerEvent(16));
			// reinitialize sampler
			NativeAudioPlayer.setupSampler(preferences.getSamplePlayerSoundcard());
			// reload audio devices
			close();
		}

		// modified can also be true from the ASIO combo's item listener even when no compared
		// value differs.
		if (modified)
		{
			setupDialog.applySettings();
		}

		return modified;
	}

	/**
	 * Performs apply()'s steps in the same order but returns nothing; apart from the missing
	 * return, the two bodies are identical.
	 */
	private void applyAudioSettings()
	{
		boolean audioAffected = false;

		// store preferences
		preferences.audio_setOutputLatency(outputLatencySlider.getValue());
		preferences.audio_setInputLatency(inputLatencySlider.getValue());
		preferences.audio_setMixerQuality((MixerQuality)mixerQualityCombo.getSelectedItem());
		preferences.audio_setTimeStretchingQuality((TimeStretchingQuality)timeStretchCombo.getSelectedItem());
		preferences.audio_setPreferredASIODriver(asioDeviceCombo.getSelectedIndex());
		AudioDriver soundSystem = (AudioDriver)soundSystemCombo.getSelectedItem();
		preferences.audio_setSoundSystem(soundSystem);

		if (savedOutputLatency      != preferences.audio_getOutputLatency() ||
		    savedInputLatency       != preferences.audio_getInputLatency() ||
		    !savedMixerQuality.equals(preferences.audio_getMixerQuality()) ||
		    !savedTimeStretch.equals(preferences.audio_getTimeStretchingQuality()) ||
		    !savedSoundSystem.equals(preferences.audio_getSoundSystem()) ||
		    savedAsioDriver != preferences.audio_getPreferredASIODriver())
		{
			modified = true;
		}

		preferences.setShowAudioEngineParams(!audioEngineButton.isSelected());

		// check whether something changed
		if (!savedScratching.equals(scratchingCombo.getSelectedItem()))
		{
			// scratching quality changed
			preferences.audio_setScratchingQuality((solvato.ScratchingQuality)scratchingCombo.getSelectedItem());
			audioAffected = true;
		}

		if (asioDeviceCombo.getSelectedIndex() != savedAsioDriver)
		{
			// set asio driver
			preferences.audio_setPreferredASIODriver(asioDeviceCombo.getSelectedIndex());
			asioDeviceCombo.setSelectedIndex(preferences.audio_getPreferredASIODriver());
			audioAffected = true;
		}

		if (player1MainCombo.getSelectedIndex() != savedPlayer1Main ||
		    player1MonitorCombo.getSelectedIndex() != savedPlayer1Monitor)
		{
			preferences.setPlayerSoundcards(1, player1MainCombo.getSelectedIndex(),
				player1MonitorCombo.getSelectedIndex());
			audioAffected = true;
		}

		if (player2MainCombo.getSelectedIndex() != savedPlayer2Main ||
		    player2MonitorCombo.getSelectedIndex() != savedPlayer2Monitor)
		{
			preferences.setPlayerSoundcards(2, player2MainCombo.getSelectedIndex(),
				player2MonitorCombo.getSelectedIndex());
			audioAffected = true;
		}

		if (samplerCombo.getSelectedIndex() != savedSamplerSoundcard)
		{
			// SAMPLER: set sampler soundcard preference
			preferences.setSamplePlayerSoundcard(samplerCombo.getSelectedIndex());
			audioAffected = true;
		}

		if (previewPlayerCombo.getSelectedIndex() != savedPreviewSoundcard)
		{
			// set preview player soundcard preference
			preferences.setPreviewPlayerSoundcard(previewPlayerCombo.getSelectedIndex());
			previewPlayerCombo.setSelectedIndex(preferences.getPreviewPlayerSoundcard());
			audioAffected = true;
		}


		// changes in settings that require an audio system restart?
		if (audioAffected)
		{
			// notify audio system
			CommandBus.getInstance().post(new PlayerEvent(16));
			// reinitialize sampler
			NativeAudioPlayer.setupSampler(preferences.getSamplePlayerSoundcard());
			// reload audio devices
			close();

		}
		if (modified)
		{
			setupDialog.applySettings();
		}
	}

	@Override
	public final void discardChanges()
	{
	}

	/**
	 * Adds the soundcards and audio engine buttons after whatever the base panel supplies; each
	 * button's listener builds its page on demand and shows it.
	 */
	@Override
	protected final RadioButtonPanel createButtonPanel()
	{
		soundcardsButton  = new NamedToolbarButton(generalPageName, translator.getText("setup/audio/jlabel[@id='soundcards']/label"));
		soundcardsButton.addActionListener(new solvato.ShowSoundcardsListener(this));

		audioEngineButton = new NamedToolbarButton(audioEnginePageName, translator.getText("setup/audio/jlabel[@id='audioengine']/label"));
		audioEngineButton.addActionListener(new solvato.ShowAudioEngineListener(this));

		RadioButtonPanel buttonPanel = super.createButtonPanel();
		buttonPanel.addItem(soundcardsButton);
		buttonPanel.addItem(audioEngineButton);

		return buttonPanel;
	}

	/**
	 * Reloads state rather than tearing anything down. It snapshots preferences into the saved
	 * fields, gives each combo a fresh model listing the devices NativeAudioPlayer currently
	 * reports, then selects the snapshot values. apply() calls it after audio changes, so the
	 * device lists and the snapshot match the new setup.
	 */
	@Override
	public final void close()
	{
		// remember current settings
		savedSoundSystem      = preferences.audio_getSoundSystem();
		savedAsioDriver       = preferences.audio_getPreferredASIODriver();
		savedPlayer1Main      = preferences.getPlayerMainSoundcard(1);
		savedPlayer1Monitor      = preferences.getPlayerMonitorSoundcard(1);
		savedPlayer2Main      = preferences.getPlayerMainSoundcard(2);
		savedPlayer2Monitor      = preferences.getPlayerMonitorSoundcard(2);
		savedSamplerSoundcard = preferences.getSamplePlayerSoundcard();
		savedPreviewSoundcard = preferences.getPreviewPlayerSoundcard();
		savedOutputLatency    = preferences.audio_getOutputLatency();
		savedInputLatency     = preferences.audio_getInputLatency();
		savedMixerQuality     = preferences.audio_getMixerQuality();
		savedTimeStretch      = preferences.audio_getTimeStretchingQuality();
		savedScratching       = preferences.audio_getScratchingQuality();

		// Each combo gets its own model over the same array, so their selections stay independent
		// of one another.
		String[] soundcards = NativeAudioPlayer.getSoundcardsParsed();
		String[] asioDrivers = NativeAudioPlayer.getAsioDriverNames();
		outputSoundcardCombo.setModel(new SkinComboBoxModel(soundcards));
		player1MainCombo.setModel(new SkinComboBoxModel(soundcards));
		player1MonitorCombo.setModel(new SkinComboBoxModel(soundcards));
		player2MainCombo.setModel(new SkinComboBoxModel(soundcards));
		player2MonitorCombo.setModel(new SkinComboBoxModel(soundcards));
		samplerCombo.setModel(new SkinComboBoxModel(soundcards));
		previewPlayerCombo.setModel(new SkinComboBoxModel(soundcards));
		asioDeviceCombo.setModel(new SkinComboBoxModel(asioDrivers));

		soundSystemCombo.setSelectedItem(savedSoundSystem);
		asioDeviceCombo.setSelectedIndex(savedAsioDriver);
		// The common output combo is set first. When its selection changes, its sync listener
		// copies the index into the player and sampler combos, and the lines after it restore each
		// combo's own saved index. Example: player 1 main 2, monitor 3; setting the output to 2
		// copies 2 everywhere, then the monitor is set back to 3.
		outputSoundcardCombo.setSelectedIndex(savedPlayer1Main);
		player1MainCombo.setSelectedIndex(savedPlayer1Main);
		player1MonitorCombo.setSelectedIndex(savedPlayer1Monitor);
		player2MainCombo.setSelectedIndex(savedPlayer2Main);
		player2MonitorCombo.setSelectedIndex(savedPlayer2Monitor);
		samplerCombo.setSelectedIndex(savedSamplerSoundcard);
		previewPlayerCombo.setSelectedIndex(savedPreviewSoundcard);
		outputLatencySlider.setValue(savedOutputLatency);
		inputLatencySlider.setValue(savedInputLatency);
		mixerQualityCombo.setSelectedItem(savedMixerQuality);
		timeStretchCombo.setSelectedItem(savedTimeStretch);
		scratchingCombo .setSelectedItem(savedScratching);

		// The listener is attached only after the first round of selections, so that initial
		// selection does not mark the panel modified; on later calls it stays attached.
		if (asioItemListener == null)
		{
			asioItemListener =  new solvato.SoundSystemItemListener(this);
			asioDeviceCombo.addItemListener(asioItemListener);
		}
	}

	/**
	 * Each show or hide clears modified, so apply() reports only changes made since the last
	 * visibility change.
	 */
	@Override
	public final void setVisible(boolean visibility)
	{
		modified = false;
		super.setVisible(visibility);
	}

	@Override
	protected final void load()
	{
		super.load();

		// Both pages are built here, so the fields that close() and apply() use exist after
		// load(); later build calls from the page listeners return at once.
		buildSoundcardsPanel();

		buildAudioEnginePanel();

		// Shows the first page, as the other pages do.
		soundcardsButton.doClick();
	}


	/**
	 * Builds the soundcards page once. It contains a sound system section (left out on Mac), a
	 * common output section only when proBasicOnly is true, sections for player 1 and player 2,
	 * and a sampler section that also holds the preview combo.
	 */
	final void buildSoundcardsPanel()
	{
		if (soundcardsPanel != null) return;

		soundcardsPanel = new solvato.ContentPanel2(this, this);

		// sound system label and combo
		HeaderLabel soundSystemLabel = new HeaderLabel();
		translator.translateLabel(soundSystemLabel, "setup/audio/jlabel[@id='sound_system']");

		AudioDriver[] driverArray;
		driverArray = AudioDriver.getDrivers();
		soundSystemCombo = new ThemedComboBox(driverArray);

		// A clickable label rather than a button; a click opens the native ASIO control panel
		// through AsioPanelClickListener on a separate thread.
		UnderlinedLabel showAsioButton = new UnderlinedLabel();
		showAsioButton.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		showAsioButton.addMouseListener(new solvato.AsioPanelClickListener(this));
		showAsioButton.setText(translator.getText("setup/audio/jbutton[@id='show_asiocontrolpanel']/text"));
		// Shown only when at least one ASIO driver name exists and feature 18 is enabled.
		showAsioButton.setVisible(NativeAudioPlayer.getAsioDriverNames().length > 0 &&
		                          NativeAudioPlayer.isFeatureEnabled(18));

		HeaderLabel asioDeviceLabel = new HeaderLabel();
		translator.translateLabel(asioDeviceLabel, "setup/audio/jlabel[@id='pref_asio_device']");
		asioDeviceLabel.setVisible(NativeAudioPlayer.isAsioSupported());
		asioDeviceCombo = new ThemedComboBox();
		// The ASIO combo is enabled by the same feature check, but shown only when ASIO is
		// supported.
		asioDeviceCombo.setEnabled(NativeAudioPlayer.isFeatureEnabled(18));
		asioDeviceCombo.setVisible(NativeAudioPlayer.isAsioSupported());

		// hidemode 2 lets the ASIO label and combo take no space when hidden; column 0 holds
		// right-aligned labels at least 100 wide, and column 1 holds the growing combos.
		org.jdesktop.swingx.JXPanel soundSystemPanel = new org.jdesktop.swingx.JXPanel(new MigLayout("hidemode 2, ins 0", "[right, 100::]10![fill,grow]", "[]"));
		soundSystemPanel.setOpaque(false);
		soundSystemPanel.setBorder(PanelBorders.createTitledBorderFor(translator.getText("setup/audio/jlabel[@id='sound_system']/text"),
			soundSystemPanel));
		soundSystemPanel.add(soundSystemLabel, "");
		soundSystemPanel.add(soundSystemCombo, "grow");
		soundSystemPanel.add(asioDeviceLabel, "newline");
		soundSystemPanel.add(asioDeviceCombo, "grow");
		// cell 1 2 places the link in column 1 of row 2, under the ASIO combo.
		soundSystemPanel.add(showAsioButton, "newline,cell 1 2, grow");


		/////////////////////// player output panel

		HeaderLabel player1OutputLabel;
		HeaderLabel outputAllLabel =new HeaderLabel();
		translator.translateLabel(outputAllLabel, "setup/audio/jlabel[@id='output_all']");
		outputSoundcardCombo = new SoundcardComboBox();

		// Picking a card here copies its index to both players' main and monitor combos and to the
		// sampler combo.
		outputSoundcardCombo.addItemListener(new solvato.PlayerSoundcardSyncListener(this));

		playerOutputPanel = new org.jdesktop.swingx.JXPanel(new MigLayout("ins 0", "[right, 100::]10![fill,grow]", "[]"));
		playerOutputPanel.setOpaque(false);
		playerOutputPanel.setBorder(PanelBorders.createTitledBorderFor(translator.getText("setup/audio/jlabel[@id='player']/text"),
			playerOutputPanel));
		playerOutputPanel.add(outputAllLabel, "");
		playerOutputPanel.add(outputSoundcardCombo, "grow");


		player1OutputLabel = new HeaderLabel();
		translator.translateLabel(player1OutputLabel, "setup/audio/jlabel[@id='output']");
		player1OutputLabel.setText(player1OutputLabel.getText() + " 1 ");
		player1MainCombo = new SoundcardComboBox();
		HeaderLabel player1MonitorLabel = new HeaderLabel();
		translator.translateLabel(player1MonitorLabel, "setup/audio/jlabel[@id='monitor']");
		player1MonitorLabel.setText(player1MonitorLabel.getText() + " 1");
		player1MonitorCombo = new SoundcardComboBox();
		player1Panel = new org.jdesktop.swingx.JXPanel(new MigLayout("ins 0", "[right, 100::]10![fill,grow]", "[]"));
		player1Panel.setOpaque(false);

		// The pro basic message is appended to the title only when proBasicOnly is true; otherwise
		// an empty string is added.
		Border player1Border = PanelBorders.createTitledBorderFor(translator.getText("setup/audio/jlabel[@id='player']/text") + " 1 " +
			(proBasicOnly ? proBasicOnlyMessage : ""), player1Panel);

		player1Panel.setBorder(player1Border);
		player1Panel.add(player1OutputLabel, "");
		player1Panel.add(player1MainCombo, "grow");
		player1Panel.add(player1MonitorLabel, "newline");
		player1Panel.add(player1MonitorCombo, "grow");

		JLabel player2OutputLabel = new HeaderLabel();
		translator.translateLabel(player2OutputLabel, "setup/audio/jlabel[@id='output']");
		player2OutputLabel.setText(player2OutputLabel.getText() + " 2");
		player2MainCombo = new SoundcardComboBox();
		HeaderLabel player2MonitorLabel = new HeaderLabel();
		translator.translateLabel(player2MonitorLabel, "setup/audio/jlabel[@id='monitor']");
		player2MonitorLabel.setText(player2MonitorLabel.getText() + " 2");
		player2MonitorCombo = new SoundcardComboBox();

		player2Panel = new org.jdesktop.swingx.JXPanel(new MigLayout("ins 0", "[right, 100::]10![fill,grow]", "[]"));
		player2Panel.setOpaque(false);

		Border player2Border = PanelBorders.createTitledBorderFor(translator.getText("setup/audio/jlabel[@id='player']/text") + " 2 " + (proBasicOnly ? proBasicOnlyMessage : ""),
			player2Panel);

		player2Panel.setBorder(player2Border);
		player2Panel.add(player2OutputLabel, "");
		player2Panel.add(player2MainCombo, "grow");
		player2Panel.add(player2MonitorLabel, "newline");
		player2Panel.add(player2MonitorCombo, "grow");

		// SAMPLER: sampler soundcard location label and combo
		HeaderLabel samplerLabel = new HeaderLabel();
		translator.translateLabel(samplerLabel, "setup/audio/jlabel[@id='sampler']");
		samplerCombo = new SoundcardComboBox();

		// dedicated preview player soundcard location label and combo
		HeaderLabel previewLabel = new HeaderLabel();
		translator.translateLabel(previewLabel, "setup/audio/jlabel[@id='previewplayer']");
		previewPlayerCombo = new SoundcardComboBox();
		if (NativeAudioPlayer.isFeatureEnabled(6))
		{
			previewPlayerCombo.setEnabled(false);
		}

		samplerPanel = new org.jdesktop.swingx.JXPanel(new MigLayout("ins 0", "[right, 100::]10![fill,grow]", "[]"));
		samplerPanel.setOpaque(false);

		// A single-space title gives the sampler section a titled border with blank text.
		Border samplerBorder = PanelBorders.createTitledBorderFor(" ", samplerPanel);
		samplerPanel.setBorder(samplerBorder);
		samplerPanel.add(samplerLabel, "");
		samplerPanel.add(samplerCombo, "grow");
		samplerPanel.add(previewLabel, "newline");
		samplerPanel.add(previewPlayerCombo, "grow");

		soundcardsPanel.setLayout(new MigLayout("insets 0, hidemode 2", "[fill,grow]", "[]"));

		// On Mac the sound system section is not added, yet its combos are still created, so
		// apply() and close() can read them on every platform.
		if (!OperatingSystem.isMac())
		{
			soundcardsPanel.add(soundSystemPanel, "grow");
		}
		// The common output section joins the layout only when proBasicOnly is true, and its
		// visibility is set from the same flag.
		if (proBasicOnly)
		{
			soundcardsPanel.add(playerOutputPanel, "newline , grow");
		}
		soundcardsPanel.add(player1Panel, "newline, grow");
		soundcardsPanel.add(player2Panel, "newline,grow");
		soundcardsPanel.add(samplerPanel, "newline,grow");

		playerOutputPanel.setVisible(proBasicOnly);
		// When proBasicOnly is true, the per-player and sampler controls are disabled, leaving the
		// common output combo and its sync listener to route them; the preview combo is not
		// affected.
		player1OutputLabel.setEnabled(!proBasicOnly);
		player1MainCombo.setEnabled(!proBasicOnly);
		player1MonitorLabel.setEnabled(!proBasicOnly);
		player1MonitorCombo.setEnabled(!proBasicOnly);

		player2OutputLabel.setEnabled(!proBasicOnly);
		player2MainCombo.setEnabled(!proBasicOnly);
		player2MonitorLabel.setEnabled(!proBasicOnly);
		player2MonitorCombo.setEnabled(!proBasicOnly);
		samplerLabel.setEnabled(!proBasicOnly);
		samplerCombo.setEnabled(!proBasicOnly);

	}


	/**
	 * Builds the audio engine page once: output and input latency sliders side by side, then
	 * mixer, time-stretch and scratching quality combos, each spanning both columns.
	 */
	final void buildAudioEnginePanel()
	{
		if (audioEnginePanel != null) return;

		audioEnginePanel = new solvato.ContentPanel2(this, this);

		outputLatencySlider = new solvato.LatencySlider(0);
		outputLatencySlider.setOpaque(false);
		// Output latency runs from 2 to 100, with minor ticks every 2 and major ticks every 8.
		outputLatencySlider.setMinimum(2);
		outputLatencySlider.setMaximum(100);
		outputLatencySlider.setSnapToTicks(true);
		outputLatencySlider.setPaintTicks(true);
		outputLatencySlider.setPaintTrack(true);
		outputLatencySlider.setPaintLabels(true);
		outputLatencySlider.setMinorTickSpacing(2);
		outputLatencySlider.setMajorTickSpacing(8);
		// Adds wheel stepping, a right-click reset to the default, and a title refresh on every
		// value change.
		outputLatencySlider.addMouseWheelListener(new solvato.OutputLatencyWheelListener(this));
		outputLatencySlider.addMouseListener(new solvato.OutputLatencyMouseListener(this));
		outputLatencySlider.addChangeListener(new solvato.OutputLatencyChangeListener(this));

		inputLatencySlider = new solvato.LatencySlider(0);
		inputLatencySlider.setOpaque(false);
		inputLatencySlider.setMinimum(2);
		// Input latency allows a wider range, 2 to 200, with minor ticks every 5 and major ticks
		// every 20.
		inputLatencySlider.setMaximum(200);
		inputLatencySlider.setSnapToTicks(true);
		inputLatencySlider.setPaintTicks(true);
		inputLatencySlider.setPaintTrack(true);
		inputLatencySlider.setPaintLabels(true);
		inputLatencySlider.setMinorTickSpacing(5);
		inputLatencySlider.setMajorTickSpacing(20);
		inputLatencySlider.addMouseWheelListener(new solvato.InputLatencyWheelListener(this));
		// This listener resets the input slider to the input latency default on a right click.
		inputLatencySlider.addMouseListener(new solvato.OutputLatencyResetListener(this));
		inputLatencySlider.addChangeListener(new solvato.InputLatencyChangeListener(this));


		latencyOutPanel = createTitledPanel(translator.getText("setup/audio/jlabel[@id='latency_out']/text"),
		                                    outputLatencySlider);
		// Must run after latencyOutPanel exists, because the update writes that panel's border
		// title; calling it here shows the value and default at once instead of waiting for the
		// first slider change.
		updateOutputLatencyLabel();
		inputLatencyPanel = createTitledPanel(translator.getText("setup/audio/jlabel[@id='latency_in']/text"),
		                                      inputLatencySlider);
		// The same ordering applies to the input panel.
		updateInputLatencyLabel();

		// mixer quality
		mixerQualityCombo = new ThemedComboBox(MixerQuality.getAll());



		JPanel mixerQualityPanel = createTitledPanel(translator.getText("setup/audio/message[@id='mixer_quality']"), mixerQualityCombo);

		// time stretching quality
		timeStretchCombo = new ThemedComboBox(TimeStretchingQuality.copyValues());


		JPanel timeStretchPanel = createTitledPanel(translator.getText("setup/audio/message[@id='timestretching_quality']"), timeStretchCombo);

		// scratching quality

		scratchingCombo = new ThemedComboBox(ScratchingQuality.getAll());





		JPanel scratchPanel = createTitledPanel(translator.getText("setup/audio/message[@id='scratching_quality']"), scratchingCombo);

		// flowx with two growing columns: the two latency panels share the first row, and each
		// quality panel takes a new row spanning both columns.
		audioEnginePanel.setLayout(new MigLayout("insets 0, flowx", "[fill,grow][fill,grow]", "[]"));
		audioEnginePanel.add(latencyOutPanel, "grow");
		audioEnginePanel.add(inputLatencyPanel, "grow");
		audioEnginePanel.add(mixerQualityPanel, "newline, spanx 2");
		audioEnginePanel.add(timeStretchPanel, "newline, spanx 2");
		audioEnginePanel.add(scratchPanel, "newline,spanx 2 ");
	}



	/**
	 * Rebuilds the output panel's border title from the slider value and the stored default.
	 * Example: text "Latency", value 12 and default 10 give "Latency: 12 ms (default 10 ms)". The
	 * translated text becomes part of the format pattern, so any % in it is read as a format
	 * specifier.
	 */
	final void updateOutputLatencyLabel()
	{
		String text = String.format(translator.getText("setup/audio/jlabel[@id='latency_out']/text") +
		                            ": %d ms (default %d ms)",
		                            outputLatencySlider.getValue(), preferences.audio_getLatencyDefault());
		PanelBorders.setBorderTitle(latencyOutPanel, text);
	}

	/**
	 * Works like the output version, using the input slider and the input latency default.
	 */
	final void updateInputLatencyLabel()
	{
		String text = String.format(translator.getText("setup/audio/jlabel[@id='latency_in']/text") +
		                            ": %d ms (default %d ms)",
		                            inputLatencySlider.getValue(), preferences.audio_getInputLatencyDefault());
		PanelBorders.setBorderTitle(inputLatencyPanel, text);
	}

	/**
	 * Wraps one component in a transparent panel with a titled border and a single growing column;
	 * each audio engine section is built this way.
	 */
	private static JPanel createTitledPanel(String title, JComponent contentComponent)
	{
		JPanel panel = new JPanel(new MigLayout("insets 0", "[fill,grow]", "[]"));
		panel.setOpaque(false);
		panel.setBorder(PanelBorders.createTitledBorderFor(title, panel));
		panel.add(contentComponent);
		return(panel);
	}

	@Override
	public final void layoutContent()
	{
	}



}
