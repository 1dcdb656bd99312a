/*
 * Builds a six-page settings panel for a setup dialog and moves values between its controls and
 * the SystemPreferences singleton. createButtonPanel adds one toolbar button per page.
 * initComponents builds each page through a build method that returns early once its panel exists,
 * then clicks the general button. loadFromPreferences fills every control and records the starting
 * locale and file-archive folder. applyChanges writes every control back and returns true when the
 * locale or one of the library server values differs from what was loaded or stored. Package-level
 * static helpers and two nested listeners let event handlers reach the page's private members.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.Font;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public final class GuiSettingsPage extends BasePanel {

	/**
	 * Only the position of the selected item matters on apply: applyChanges looks that index up in
	 * DoubleClickAction.getAllActions().
	 */
	private ThemedComboBox faDoubleClickCombo;
	SearchTextField faLocationField;
	private ThemedComboBox trackFormatCombo;
	SearchTextField customFormatField;
	/**
	 * Each page panel stays null until its build method runs, and each build method tests its own
	 * panel to decide whether to build at all. A second call therefore keeps the first panel and
	 * its controls.
	 */
	ContentPanel2 operationPanel;
	ContentPanel2 fileArchivePanel;
	ContentPanel2 fileArchiveServerPanel;
	ContentPanel2 tablesPanel;
	ContentPanel2 playerPanel;

	private NamedToolbarButton generalTabButton;

	/**
	 * Cleared at the end of applyChanges and saveSettings; the shown code never sets it to true.
	 */
	boolean dirty;
	private ThemedCheckBox enableTickerCheck;
	private ColorButton waveform1ColorButton;
	private ColorButton waveform2ColorButton;
	private ThemedCheckBox use3WidgetsCheck;
	private ThemedCheckBox overrideWaveformCheck;
	private ColorButton beat1ColorButton;
	private ColorButton beat2ColorButton;
	private ThemedCheckBox showPlayTimeCheck;

	private ThemedComboBox tableDoubleClickCombo;

	/**
	 * Recorded by loadFromPreferences. applyChanges compares the combo's selection with it,
	 * through LocaleItem.equals, to decide whether the language change needs a restart.
	 */
	private LocaleItem originalLocale;

	/**
	 * Absolute path of the archive folder as loaded. It is null until loadFromPreferences runs,
	 * and applyChanges calls equals on it, so a load must come before any apply.
	 */
	private String originalFaLocation;

	/**
	 * Used by setMultiInstanceEnabled to reach the dialog and shrink or grow its height after
	 * panels are shown or hidden.
	 */
	SetupDialog owner;

	/**
	 * Reset to false at the start of applyChanges and set by any of its five comparisons. The
	 * result therefore reflects only the changes of that one call.
	 */
	boolean needsRestart = false;

	private ThemedCheckBox multiInstanceCheck;

	/**
	 * Grouped with clientInstanceRadio in one ButtonGroup, so at most one of the two is selected.
	 * Both are created disabled until multi-instance mode turns them on.
	 */
	ShortcutRadioButton serverInstanceRadio;

	ShortcutRadioButton clientInstanceRadio;

	private SearchTextField serverAddressField;

	/**
	 * Holds the server address field. It is visible only while multi-instance mode is on and the
	 * client radio button, not the server one, is selected.
	 */
	JPanel serverAddressPanel;

	/**
	 * Holds the archive folder field and its Browse button. It is hidden after building and shown
	 * by loadFromPreferences or setMultiInstanceEnabled.
	 */
	JPanel fileArchiveLocationPanel;

	private JPanel multiInstancePanel;

	/**
	 * Read once when the class loads, through ComponentFactory.getInstance() rather than the
	 * page's own xmlResources. It is appended to the labels of features the running edition lacks.
	 */
	private static String proOnlyNote = ComponentFactory.getInstance().getText("setup/audio/message[@id='pro_only']");

	/**
	 * These key strings become the names of the six tab buttons created in createButtonPanel.
	 */
	private static String fileArchive2Key = "fa2";

	private static String fileArchive1Key = "fa1";

	private static String operationKey = "operation";

	private static String soundPlayerKey = "soundplayer";

	private static String tablesKey = "tables";

	private static String generalKey = "general";

	/**
	 * Per-page text source created in the constructor; every label, check box and title is looked
	 * up in it by a path expression.
	 */
	ComponentFactory xmlResources;

	/**
	 * Shared preference store: the build methods and loadFromPreferences read from it, and
	 * applyChanges writes to it.
	 */
	SystemPreferences preferences;

	private ThemedCheckBox tooltipCheck;

	private ThemedCheckBox antialiasingCheck;

	private ThemedCheckBox checkUpdatesCheck;

	private JComboBox localeCombo;

	private ThemedCheckBox confirmQuitCheck;

	private ThemedCheckBox askFrameClosingCheck;

	private ThemedComboBox knobModeCombo;

	private ThemedComboBox pitchSliderModeCombo;

	private ThemedCheckBox errorReportCheck;

	private ThemedCheckBox infoPanelCheck;

	private ThemedCheckBox consistencyCheck;

	private ThemedCheckBox backupCheck;

	private ThemedCheckBox clearSearchCheck;

	private ThemedCheckBox saveLastQueryCheck;

	private ThemedCheckBox deleteToTrashCheck;

	private ThemedCheckBox cachingCheck;

	private ThemedCheckBox saveMetaCheck;

	private ThemedCheckBox uppercaseFontCheck;

	private ThemedCheckBox liveSearchCheck;

	private ThemedCheckBox emptyArchiveHintCheck;

	private ThemedCheckBox multiColumnSortCheck;

	SearchTextField iTunesLocationField;

	/**
	 * Its model allows 0 to 9999 in steps of 1; it is enabled only in editions outside the four
	 * restricted ones.
	 */
	private NumericSpinner mixingSessionsSpinner;

	private boolean initialized;

	public ContentPanel2 generalPagePanel;

	/**
	 * Left empty because every page lays out its own components inside its build method.
	 */
	@Override
	public final void layoutContent() {
	}

	@Override
	protected final RadioButtonPanel createButtonPanel() {
		// Kept in a field, unlike the other five buttons, because initComponents clicks it to open
		// the general page first.
		generalTabButton = new NamedToolbarButton(generalKey, xmlResources.getText("setup/gui/section[@id='general']/jlabel[@id='general']/text"));
		generalTabButton.addActionListener(new RefreshTrackListener(this));

		NamedToolbarButton tablesButton = new NamedToolbarButton(tablesKey, xmlResources.getText("setup/gui/section[@id='tables']/jlabel[@id='headline']/text"));
		tablesButton.addActionListener(new ProcessTracksListener(this));

		NamedToolbarButton soundPlayerButton = new NamedToolbarButton(soundPlayerKey, xmlResources.getText("setup/gui/section[@id='player']/jlabel[@id='headline']/text"));
		soundPlayerButton.addActionListener(new QueueTracksListener(this));

		NamedToolbarButton operationButton = new NamedToolbarButton(operationKey, xmlResources.getText("setup/gui/section[@id='operation']/jlabel[@id='headline']/text"));
		operationButton.addActionListener(new ReorderTracksListener(this));

		NamedToolbarButton fileArchive1Button = new NamedToolbarButton(fileArchive1Key, xmlResources.getText("setup/gui/section[@id='filearchive1']/jlabel[@id='headline']/text"));
		fileArchive1Button.addActionListener(new ApplyFilterListener(this));

		NamedToolbarButton fileArchive2Button = new NamedToolbarButton(fileArchive2Key, xmlResources.getText("setup/gui/section[@id='filearchive2']/jlabel[@id='headline']/text"));
		fileArchive2Button.addActionListener(new ExportListListener(this));

		// The base class supplies the panel. The six buttons go into it in a fixed order: general,
		// tables, player, operation, then the two file-archive pages.
		RadioButtonPanel buttonPanel = super.createButtonPanel();

		buttonPanel.addItem(generalTabButton);
		buttonPanel.addItem(tablesButton);
		buttonPanel.addItem(soundPlayerButton);
		buttonPanel.addItem(operationButton);
		buttonPanel.addItem(fileArchive1Button);
		buttonPanel.addItem(fileArchive2Button);
		return buttonPanel;
	}

	/**
	 * Constructor.
	 */
	public GuiSettingsPage(SetupDialog owner) {
		// Only collaborators are stored here. The controls are created later by initComponents, so
		// loadFromPreferences or applyChanges called before that would hit null control fields.
		this.owner = owner;
		this.xmlResources = ComponentFactory.create();
		this.preferences = SystemPreferences.getInstance();
	}

	final void buildOperationPage() {
		if (operationPanel != null) {
			return;
		}

		operationPanel = new ContentPanel2(this, this);


		AntialiasedLabel pitchSliderLabel = new AntialiasedLabel(xmlResources.getText("setup/gui/section[@id='operation']/jlabel[@id='pitchslidermode']/text"));
		// Item order defines the stored value: index 0 is top-to-bottom and 1 is bottom-to-top.
		// The stored mode is used directly as the index, so a value outside -1..1 makes
		// setSelectedIndex throw IllegalArgumentException.
		String[] pitchSliderItems = new String[] { xmlResources.getText("setup/gui/section[@id='operation']/jlabel[@id='pitchslidermode_top_to_bottom']/text"),
				xmlResources.getText("setup/gui/section[@id='operation']/jlabel[@id='pitchslidermode_bottom_to_top']/text")
		};
		pitchSliderModeCombo = new ThemedComboBox(pitchSliderItems);
		pitchSliderModeCombo.setSelectedIndex(preferences.getPitchSliderMode());


		AntialiasedLabel knobModeLabel = new AntialiasedLabel(xmlResources.getText("setup/gui/section[@id='operation']/jlabel[@id='knobmode']/text"));
		// Three items, so the stored knob mode must lie in -1..2 for setSelectedIndex to accept
		// it. Index 0 is top-to-bottom, 1 bottom-to-top and 2 left-to-right.
		String[] knobModeItems = new String[] { xmlResources.getText("setup/gui/section[@id='operation']/jlabel[@id='knobmode_top_to_bottom']/text"),
				xmlResources.getText("setup/gui/section[@id='operation']/jlabel[@id='knobmode_bottom_to_top']/text"),
				xmlResources.getText("setup/gui/section[@id='operation']/jlabel[@id='knobmode_left_to_right']/text")
		};
		knobModeCombo = new ThemedComboBox(knobModeItems);
		knobModeCombo.setSelectedIndex(preferences.getKnobMode());


		AntialiasedLabel doubleClickLabel = new AntialiasedLabel();
		xmlResources.localize(doubleClickLabel, "setup/gui/section[@id='operation']/jlabel[@id='double_click_action']");

		tableDoubleClickCombo = new ThemedComboBox();

		// The labels are written onto shared static constants, so the localized text reaches every
		// other user of them. Each build writes the same texts again.
		PlayerAction.ACTION_LOAD_TRACK.label = xmlResources.getText("setup/gui/section[@id='operation']/message[@id='action_load_track']");
		PlayerAction.ACTION_PREVIEWPLAYER.label = xmlResources.getText("setup/gui/section[@id='operation']/message[@id='action_previewplayer']");
		PlayerAction.ACTION_ID3_INLINE.label = xmlResources.getText("setup/gui/section[@id='operation']/message[@id='action_id3_inline']");
		PlayerAction.ACTION_ID3_DIALOG.label = xmlResources.getText("setup/gui/section[@id='operation']/message[@id='action_id3_dialog']");

		// A plain combo selects the first item it receives, so LOAD_TRACK stays selected when the
		// stored action is not among the four. applyChanges maps the index through
		// PlayerAction.getActions(), so this order must match that array.
		tableDoubleClickCombo.addItem(PlayerAction.ACTION_LOAD_TRACK);
		tableDoubleClickCombo.addItem(PlayerAction.ACTION_PREVIEWPLAYER);
		tableDoubleClickCombo.addItem(PlayerAction.ACTION_ID3_DIALOG);
		tableDoubleClickCombo.addItem(PlayerAction.ACTION_ID3_INLINE);

		// On a non-editable combo, setSelectedItem with an object not in the list leaves the
		// current selection as it is.
		tableDoubleClickCombo.setSelectedItem(preferences.pl_getTableDoubleClickAction());


		AntialiasedLabel doubleClickFaLabel = new AntialiasedLabel();
		xmlResources.localize(doubleClickFaLabel, "setup/gui/section[@id='operation']/jlabel[@id='double_click_action_fa']");

		faDoubleClickCombo = new ThemedComboBox();

		// The file-archive combo uses its own constants, but they receive the same message texts
		// as the PlayerAction ones above.
		DoubleClickAction.ACTION_LOAD_TRACK.label = xmlResources.getText("setup/gui/section[@id='operation']/message[@id='action_load_track']");
		DoubleClickAction.ACTION_PREVIEWPLAYER.label = xmlResources.getText("setup/gui/section[@id='operation']/message[@id='action_previewplayer']");
		DoubleClickAction.ACTION_ID3_INLINE.label = xmlResources.getText("setup/gui/section[@id='operation']/message[@id='action_id3_inline']");
		DoubleClickAction.ACTION_ID3_DIALOG.label = xmlResources.getText("setup/gui/section[@id='operation']/message[@id='action_id3_dialog']");

		// applyChanges turns the selected index back into an action through
		// DoubleClickAction.getAllActions(), so these items must stay in that array's order.
		faDoubleClickCombo.addItem(DoubleClickAction.ACTION_LOAD_TRACK);
		faDoubleClickCombo.addItem(DoubleClickAction.ACTION_PREVIEWPLAYER);
		faDoubleClickCombo.addItem(DoubleClickAction.ACTION_ID3_DIALOG);
		faDoubleClickCombo.addItem(DoubleClickAction.ACTION_ID3_INLINE);

		faDoubleClickCombo.setSelectedItem(preferences.fa_getTableDoubleClickAction());

		// Two columns: labels right-aligned, controls left-aligned, with a fixed 15-pixel gap
		// between them. The push gaps on both sides centre the pair, and each "newline" starts the
		// next label/control row.
		operationPanel.setLayout(new MigLayout("ins 0", "push[right]15![left]push", "[]"));
		operationPanel.add(pitchSliderLabel, "");
		operationPanel.add(pitchSliderModeCombo, "");

		operationPanel.add(knobModeLabel, "newline");
		operationPanel.add(knobModeCombo, "");

		operationPanel.add(doubleClickLabel, "newline");
		operationPanel.add(tableDoubleClickCombo, "");

		operationPanel.add(doubleClickFaLabel, "newline");
		operationPanel.add(faDoubleClickCombo, "");


	}

	final void buildFileArchivePage() {
		if (fileArchivePanel != null) {
			return;
		}

		JXPanel dummy = new JXPanel();
		dummy.setOpaque(false);

		// Each check box takes its text and mnemonic setup from localize, then its state from the
		// matching preference; applyChanges writes the state back to the same preference.
		consistencyCheck = new ThemedCheckBox();
		xmlResources.localize(consistencyCheck, "setup/gui/section[@id='filearchive1']/jcheckbox[@id='cb_useFAConsistencyCheck']");
		consistencyCheck.setSelected(preferences.isCheckFAConsistencyEnabled());

		backupCheck = new ThemedCheckBox();
		xmlResources.localize(backupCheck, "setup/gui/section[@id='filearchive1']/jcheckbox[@id='cb_backupFileArchive']");
		backupCheck.setSelected(preferences.isBackupFileArchive());

		clearSearchCheck = new ThemedCheckBox();
		xmlResources.localize(clearSearchCheck, "setup/gui/section[@id='filearchive1']/jcheckbox[@id='cb_clearFASearch']");
		clearSearchCheck.setSelected(preferences.isClearFASearchEnabled());

		saveLastQueryCheck = new ThemedCheckBox();
		xmlResources.localize(saveLastQueryCheck, "setup/gui/section[@id='filearchive1']/jcheckbox[@id='cb_saveOnlyLastSearchQuery']");
		saveLastQueryCheck.setSelected(preferences.fa_isSaveOnlyLastSearchQuery());

		deleteToTrashCheck = new ThemedCheckBox();
		xmlResources.localize(deleteToTrashCheck, "setup/gui/section[@id='filearchive1']/jcheckbox[@id='cb_deleteFilesToTrash']");
		deleteToTrashCheck.setSelected(preferences.isDeleteFilesToTrash());

		cachingCheck = new ThemedCheckBox();
		xmlResources.localize(cachingCheck, "setup/gui/section[@id='filearchive1']/jcheckbox[@id='use_caching']");
		cachingCheck.setSelected(preferences.isUseFACaching());

		saveMetaCheck = new ThemedCheckBox();
		xmlResources.localize(saveMetaCheck, "setup/gui/section[@id='filearchive1']/jcheckbox[@id='save_to_file']");
		saveMetaCheck.setSelected(preferences.isSaveMetaInformationToFile());

		multiColumnSortCheck = new ThemedCheckBox();
		xmlResources.localize(multiColumnSortCheck, "setup/gui/section[@id='filearchive1']/jcheckbox[@id='use_multi_column_sort']");
		multiColumnSortCheck.setSelected(preferences.gui_isUseMultiColumnSort());

		// In TableLayout, -2.0 means preferred size and -1.0 means fill. The label and spinner
		// keep their preferred widths, the third column takes any extra width, and the single row
		// is preferred height.
		double[][] layoutSizes = { { -2.0, -2.0, -1.0 }, { -2.0 } };
		TableLayout sessionsLayout = new TableLayout(layoutSizes);
		sessionsLayout.setHGap(10);
		JPanel sessionsPanel = new JPanel(sessionsLayout);
		sessionsPanel.setOpaque(false);

		AntialiasedLabel sessionsLabel = new AntialiasedLabel("Save played songs for the last x Mixing Sessions:");
		xmlResources.localize(sessionsLabel, "setup/gui/section[@id='filearchive1']/jlabel[@id='save_last_x_mixing_sessions']");
		// When Edition.isEdition(10) is false, only the label is greyed out and suffixed with
		// proOnlyNote. The spinner is enabled or disabled by the separate edition test below.
		if (!Edition.isEdition(10)) {
			sessionsLabel.setEnabled(false);
			sessionsLabel.setText(sessionsLabel.getText() + proOnlyNote);
		}
		sessionsPanel.add(sessionsLabel, "0,0");

		mixingSessionsSpinner = new NumericSpinner();
		// SpinnerNumberModel throws IllegalArgumentException when the starting value lies outside
		// its bounds, so the stored session count must be between 0 and 9999.
		mixingSessionsSpinner.setModel(new SpinnerNumberModel(preferences.fa_getNumberOfMixingSessionsToSave(), 0, 9999, 1));
		// restricted is 0 only when none of the free, basic, lite or demo tests holds, which is
		// the same test as isMultiInstanceAvailable. In a demo edition it is 1, and the spinner is
		// disabled, but applyChanges still saves its loaded value.
		int restricted = !Edition.isFreeEdition() && !Edition.isBasicEdition() && !Edition.isLiteEdition() && !Edition.isDemoEdition() ? 0 : 1;
		mixingSessionsSpinner.setEnabled(restricted == 0);
		sessionsPanel.add(mixingSessionsSpinner, "1,0");

		fileArchivePanel = new ContentPanel2(this, this);
		// flowy puts each added component below the previous one in a single column that fills the
		// page width.
		fileArchivePanel.setLayout(new MigLayout("flowy, insets 0 0 0 0", "[fill,grow]", "[]"));
		fileArchivePanel.add(consistencyCheck, "");
		fileArchivePanel.add(backupCheck, "");
		fileArchivePanel.add(clearSearchCheck, "");
		fileArchivePanel.add(saveLastQueryCheck, "");
		fileArchivePanel.add(multiColumnSortCheck, "");
		fileArchivePanel.add(deleteToTrashCheck, " ");
		fileArchivePanel.add(cachingCheck, "");
		fileArchivePanel.add(saveMetaCheck, "");
		fileArchivePanel.add(sessionsPanel, " ");
	}

	final void buildFileArchiveServerPage() {
		if (fileArchiveServerPanel != null) {
			return;
		}

		JXPanel dummy = new JXPanel();
		dummy.setOpaque(false);

		// Three columns: the path field grows to fill the width, and the two buttons keep their
		// preferred widths beside it.
		JPanel iTunesPanel = new JPanel(new MigLayout("insets 0 0 0 0", "[fill,grow][][]", ""));
		iTunesPanel.setBorder(TitledBorderFactory.createBorder(xmlResources.getText("setup/gui/section[@id='filearchive2']/message[@id='itunes_location']"), iTunesPanel));
		iTunesPanel.setOpaque(false);

		iTunesLocationField = new SearchTextField(10);
		iTunesLocationField.setSelectOnFocus(true);
		// The stored iTunes location is dereferenced for its absolute path, so the preference
		// getter must not return null here.
		iTunesLocationField.setText(preferences.fa_getITunesLocation().getAbsolutePath());
		iTunesPanel.add(iTunesLocationField);

		ThemedButton browseITunesButton = new ThemedButton("Browse...");
		xmlResources.localizeButton(browseITunesButton, "general/jbutton[@id='browse']");
		browseITunesButton.addActionListener(new BrowseITunesListener(this));
		iTunesPanel.add(browseITunesButton);

		ThemedButton autoDetectButton = new ThemedButton("Auto Detect");
		xmlResources.localizeButton(autoDetectButton, "setup/gui/section[@id='filearchive2']/jbutton[@id='autodetect']");
		autoDetectButton.addActionListener(new ChooseDirectoryListener(this));
		iTunesPanel.add(autoDetectButton);

		// Each radio button has its own item listener, which runs whenever that button is selected
		// or deselected.
		serverInstanceRadio = new ShortcutRadioButton(xmlResources.getText("setup/gui/section[@id='filearchive2']/jcheckbox[@id='work_as_server']/label"));
		serverInstanceRadio.addItemListener(new AltPanelVisibilityListener(this));

		clientInstanceRadio = new ShortcutRadioButton(xmlResources.getText("setup/gui/section[@id='filearchive2']/jcheckbox[@id='work_as_client']/label"));
		clientInstanceRadio.addItemListener(new PanelVisibilityListener(this));

		ButtonGroup instanceGroup = new ButtonGroup();
		instanceGroup.add(serverInstanceRadio);
		instanceGroup.add(clientInstanceRadio);
		// Both start disabled. setMultiInstanceEnabled switches them on when the multi-instance
		// check box is ticked.
		clientInstanceRadio.setEnabled(false);
		serverInstanceRadio.setEnabled(false);

		multiInstanceCheck = new ThemedCheckBox("");
		String multiInstanceText = xmlResources.getText("setup/gui/section[@id='filearchive2']/jcheckbox[@id='multi_instance']/label");
		String multiInstanceLabel;
		// The "$1" placeholder in the localized label is replaced either by proOnlyNote, when the
		// edition is restricted, or by a single space.
		if (!isMultiInstanceAvailable()) {
			multiInstanceLabel = multiInstanceText.replace("$1", proOnlyNote);
		} else {
			multiInstanceLabel = multiInstanceText.replace("$1", " ");
		}
		multiInstanceCheck.setText(multiInstanceLabel);
		multiInstanceCheck.addItemListener(new ToggleOptionListener(this));

		faLocationField = new SearchTextField();
		faLocationField.setSelectOnFocus(true);

		ThemedButton browseFaButton = new ThemedButton("Browse...");
		xmlResources.localizeButton(browseFaButton, "general/jbutton[@id='browse']");
		browseFaButton.addActionListener(new BrowseFileArchiveListener(this));

		// hidemode 2 gives hidden components zero size and zero gaps, so showing one panel and
		// hiding the other leaves no empty band.
		fileArchiveLocationPanel = new JPanel(new MigLayout("insets 0 0 0 0, hidemode 2", "[fill,grow][]", ""));
		fileArchiveLocationPanel.setVisible(false);
		fileArchiveLocationPanel.setOpaque(false);
		fileArchiveLocationPanel.setBorder(TitledBorderFactory.createBorder(xmlResources.getText("setup/gui/section[@id='filearchive2']/message[@id='fa_location']"), fileArchiveLocationPanel));
		fileArchiveLocationPanel.add(faLocationField, "newline");
		fileArchiveLocationPanel.add(browseFaButton, "");

		serverAddressField = new SearchTextField();
		serverAddressField.setSelectOnFocus(true);

		serverAddressPanel = new JPanel(new MigLayout("insets 0 0 0 0, hidemode 2", "[fill,grow]", ""));
		serverAddressPanel.setVisible(false);
		serverAddressPanel.setOpaque(false);
		serverAddressPanel.setBorder(TitledBorderFactory.createBorder(xmlResources.getText("setup/gui/section[@id='filearchive2']/message[@id='fa_serverAddress']"), serverAddressPanel));
		serverAddressPanel.add(serverAddressField, "newline");

		// This box stacks the check box, the two indented radio buttons, and the two panels that
		// setMultiInstanceEnabled shows one at a time.
		multiInstancePanel = new JPanel(new MigLayout("insets 0 0 0 0, hidemode 2", "", ""));
		multiInstancePanel.setOpaque(false);
		multiInstancePanel.setBorder(TitledBorderFactory.createBorder(xmlResources.getText("setup/gui/section[@id='filearchive2']/message[@id='fa_location_main']"), multiInstancePanel));
		multiInstancePanel.add(multiInstanceCheck, "");
		multiInstancePanel.add(serverInstanceRadio, "newline, gapleft 20, ");
		multiInstancePanel.add(clientInstanceRadio, "newline, gapleft 20, ");
		multiInstancePanel.add(fileArchiveLocationPanel, "newline, grow");
		// spanx 3 lets the address panel stretch across the columns the radio rows may create.
		multiInstancePanel.add(serverAddressPanel, "newline,spanx 3, grow");

		fileArchiveServerPanel = new ContentPanel2(this, this);
		// The page stacks the iTunes box above the multi-instance box. Both grow to the page
		// width, and hidden parts collapse.
		fileArchiveServerPanel.setLayout(new MigLayout("flowy, insets 0 0 0 0, hidemode 2", "[fill,grow]", "[]"));
		fileArchiveServerPanel.add(iTunesPanel, "grow");
		fileArchiveServerPanel.add(multiInstancePanel, "grow");
	}

	/**
	 * Multi-instance mode is only offered when none of the restricted editions is running.
	 */
	private static boolean isMultiInstanceAvailable() {
		// True only when all four edition tests are false. For example, a free edition makes the
		// first test true and the method returns false.
		if (!Edition.isFreeEdition() && !Edition.isBasicEdition() && !Edition.isLiteEdition() && !Edition.isDemoEdition()) {
			return true;
		}
		return false;
	}

	/**
	 * This switches the multi-instance controls and the panel visibility together; the mode is
	 * stored by applyChanges.
	 */
	private void setMultiInstanceEnabled(boolean enabled) {
		// Cases: with the mode on and server selected, only the location panel shows; with the
		// mode on and client selected, only the address panel shows; with the mode off, the
		// location panel shows and the radio buttons are disabled.
		clientInstanceRadio.setEnabled(enabled);
		serverInstanceRadio.setEnabled(enabled);
		fileArchiveLocationPanel.setVisible(serverInstanceRadio.isSelected() || !enabled);
		serverAddressPanel.setVisible(enabled && !serverInstanceRadio.isSelected());
		// The dialog height is recomputed after the visibility changes, so the window shrinks or
		// grows to fit the panel now shown.
		this.owner.getDialog().packHeight();
	}

	private void chooseFileArchiveLocation() {
		String title = xmlResources.getText("setup/gui/section[@id='filearchive2']/message[@id='fa_location_dialog_title']");
		// The chooser opens in the parent of the stored archive folder, not in the folder itself.
		File currentDirectory = preferences.fa_getCurrentFileArchiveDirectory();
		DirectoryChooser chooser = new DirectoryChooser(Application.getMainFrame(), 0, title, currentDirectory.getParentFile(), false);
		File selectedDirectory = chooser.chooseDirectory();
		// A null result leaves the field unchanged. A chosen folder only fills the field; the
		// preference changes when applyChanges runs.
		if (selectedDirectory != null) {
			faLocationField.setText(selectedDirectory.getAbsolutePath());
		}
	}

	@Override
	protected final void initComponents() {
		// The base set-up runs first. Each build method touches only its own controls and panel,
		// so their order among themselves does not matter.
		super.initComponents();
		buildGeneralPage();
		buildFileArchivePage();
		buildFileArchiveServerPage();
		buildPlayerPage();
		buildOperationPage();
		buildTablesPage();
		// doClick fires the button's listeners as a real click would. It needs createButtonPanel
		// to have set generalTabButton, or this line throws NullPointerException.
		generalTabButton.doClick();
	}

	private void chooseITunesLocation() {
		FileChooser chooser = new FileChooser(null, null, false, false);
		chooser.setDialogTitle(TextResources.getInstance().getText("general/dialogs/jdialog[@id='fc_browse_itunes_location']/title"));
		chooser.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.XML.filter });
		chooser.setSelectionMode(0);
		// A null array means nothing was picked. In that case the field keeps its text; otherwise
		// the chooser's selected file fills it.
		File[] files = chooser.showOpenDialog();
		File file = files != null ? chooser.getSelectedFile() : null;
		if (file != null) {
			// Only the field changes here; preferences.fa_setITunesLocation is called from
			// applyChanges.
			iTunesLocationField.setText(file.getAbsolutePath());
		}
	}

	final void buildTablesPage() {
		if (tablesPanel != null) {
			return;
		}

		JPanel fontPanel = new JPanel(new MigLayout("insets 0", "[]", "[]"));
		fontPanel.setOpaque(false);
		fontPanel.setBorder(TitledBorderFactory.createBorder(xmlResources.getText("setup/gui/section[@id='tables']/jlabel[@id='table_font']/text"), fontPanel));

		HeaderLabel fontLabel = new HeaderLabel();
		// Shows the stored table font as name and size. For example, a 12-point font named Dialog
		// appears as "Dialog,12".
		fontLabel.setText(formatFont(SystemPreferences.getInstance().gui_getTableFont()));
		// 0 is SwingConstants.CENTER, so the font description is centred in its label.
		fontLabel.setHorizontalAlignment(0);

		ThemedButton chooseFontButton = new ThemedButton(xmlResources.getText("setup/gui/section[@id='tables']/jbutton[@id='choose_font']/text"));
		chooseFontButton.addActionListener(new ChooseTableFontListener(this, fontLabel));
		fontPanel.add(fontLabel);
		fontPanel.add(chooseFontButton);

		uppercaseFontCheck = new ThemedCheckBox();
		xmlResources.localize(uppercaseFontCheck, "setup/gui/section[@id='tables']/jcheckbox[@id='cb_useUppercaseFont']");
		uppercaseFontCheck.setSelected(preferences.gui_useUpperCaseFontInTable());

		showPlayTimeCheck = new ThemedCheckBox();
		xmlResources.localize(showPlayTimeCheck, "setup/gui/section[@id='tables']/jcheckbox[@id='cb_showPlayTimeInsteadOfPlayDuration']");
		showPlayTimeCheck.setSelected(preferences.isShowPlayTimeInsteadOfPlayDuration());

		JPanel formatPanel = new JPanel();
		formatPanel.setOpaque(false);
		formatPanel.setLayout(new MigLayout("insets 0 0 0 0", "", ""));

		AntialiasedLabel formatLabel = new AntialiasedLabel("Track Display Format");
		xmlResources.localize(formatLabel, "setup/gui/section[@id='tables']/jlabel[@id='track_display_format']");
		formatLabel.setOpaque(false);

		customFormatField = new SearchTextField();
		// Hidden after building. trackFormatCombo has its own item listener, which runs when the
		// selected format changes.
		customFormatField.setVisible(false);
		customFormatField.setOpaque(false);

		// The combo is not set from preferences here. loadFromPreferences sets its index, and only
		// after it has filled customFormatField.
		trackFormatCombo = new ThemedComboBox(TrackFormat.getItems());
		trackFormatCombo.addItemListener(new TrackFormatListener(this));
		trackFormatCombo.setOpaque(false);

		formatPanel.add(formatLabel, "");
		formatPanel.add(trackFormatCombo, "");
		// The custom field is kept at least 200 pixels wide whenever it is visible.
		formatPanel.add(customFormatField, "wmin 200");

		tablesPanel = new ContentPanel2(this, this);
		tablesPanel.setLayout(new MigLayout("insets 0 0 0 0,flowy ", "[]", "[]"));
		tablesPanel.add(fontPanel, "");
		tablesPanel.add(uppercaseFontCheck, "");
		tablesPanel.add(showPlayTimeCheck, "");
		tablesPanel.add(formatPanel, "");
	}

	final void buildPlayerPage() {
		if (playerPanel != null) {
			return;
		}

		playerPanel = new ContentPanel2(this, this);

		enableTickerCheck = new ThemedCheckBox();
		xmlResources.localize(enableTickerCheck, "setup/gui/section[@id='player']/jcheckbox[@id='enable_ticker']");
		enableTickerCheck.setSelected(preferences.sp_isEnableTicker());

		JPanel waveformPanel = new JPanel();
		waveformPanel.setBorder(TitledBorderFactory.createBorder(xmlResources.getText("setup/gui/section[@id='player']/message[@id='waveform']"), waveformPanel));
		waveformPanel.setOpaque(false);

		overrideWaveformCheck = new ThemedCheckBox(xmlResources.getText("setup/gui/section[@id='player']/message[@id='override_wf_color']"));

		AntialiasedLabel player1Label = new AntialiasedLabel("Player 1:");
		AntialiasedLabel waveform1Label = new AntialiasedLabel("Waveform");
		// The four colour buttons get no colour here; loadFromPreferences sets them from the
		// stored waveform and beat colours of players 1 and 2.
		waveform1ColorButton = new ColorButton();
		AntialiasedLabel beats1Label = new AntialiasedLabel("Beats");
		beat1ColorButton = new ColorButton();

		AntialiasedLabel player2Label = new AntialiasedLabel("Player 2:");
		AntialiasedLabel waveform2Label = new AntialiasedLabel("Waveform");
		waveform2ColorButton = new ColorButton();
		AntialiasedLabel beats2Label = new AntialiasedLabel("Beats");
		beat2ColorButton = new ColorButton();

		// Five columns with fixed 10-pixel gaps before each Waveform and each Beats label. The
		// override check box spans all five on the first row, and each player then takes one row.
		waveformPanel.setLayout(new MigLayout("insets 0", "[]10![][]10![][]", "[]"));
		waveformPanel.add(overrideWaveformCheck, "span 5 0");
		waveformPanel.add(player1Label, "newline");
		waveformPanel.add(waveform1Label, "");
		// Each colour button is at least 50, preferably 200 and at most 500 pixels wide, with a
		// fixed 20-pixel height.
		waveformPanel.add(waveform1ColorButton, "w 50:200:500, h 20!");
		waveformPanel.add(beats1Label, "");
		waveformPanel.add(beat1ColorButton, "w 50:200:500, h 20!");
		waveformPanel.add(player2Label, "newline");
		waveformPanel.add(waveform2Label, "");
		waveformPanel.add(waveform2ColorButton, "w 50:200:500, h 20!");
		waveformPanel.add(beats2Label, "");
		waveformPanel.add(beat2ColorButton, "w 50:200:500, h 20!");

		// One filling column with a fixed 5-pixel gap after each row.
		playerPanel.setLayout(new MigLayout("insets 0", "[fill,grow]", "[]5!"));
		playerPanel.add(enableTickerCheck, "");
		playerPanel.add(waveformPanel, "newline");
	}

	final void buildGeneralPage() {
		if (generalPagePanel != null) {
			return;
		}

		AntialiasedLabel localeLabel = new AntialiasedLabel(xmlResources.getText("setup/gui/section[@id='general']/l_locale/label"));
		// The combo holds the available locales. A fresh LocaleItem selects the current one only
		// if LocaleItem.equals matches it; otherwise the combo's first item stays selected.
		localeCombo = new ThemedComboBox(preferences.getAvailableLocales());
		localeLabel.setLabelFor(localeCombo);
		localeCombo.setSelectedItem(new LocaleItem(preferences.getLocale()));

		AntialiasedLabel localeHintLabel = new AntialiasedLabel(xmlResources.getText("setup/gui/section[@id='general']/l_locale_hint/label"));
		// deriveFont(float) changes only the size, so the hint keeps its family and style at 10
		// points.
		localeHintLabel.setFont(localeHintLabel.getFont().deriveFont(10.0F));

		tooltipCheck = new ThemedCheckBox(xmlResources.getText("setup/gui/section[@id='general']/cb_showTooltips/label"));
		tooltipCheck.setSelected(preferences.isToolTipEnabled());

		antialiasingCheck = new ThemedCheckBox(xmlResources.getText("setup/gui/section[@id='general']/cb_useAntialiasing/label"));
		antialiasingCheck.setSelected(preferences.isAntialiased());

		askFrameClosingCheck = new ThemedCheckBox(xmlResources.getText("setup/gui/section[@id='general']/jcheckbox[@id='showDialogOnFrameClosing']/text"));
		askFrameClosingCheck.setSelected(preferences.isAskOnFrameClosing());

		confirmQuitCheck = new ThemedCheckBox(xmlResources.getText("setup/gui/section[@id='general']/jcheckbox[@id='showConfirmationOnQuit']/text"));
		confirmQuitCheck.setSelected(preferences.isShowConfirmationOnQuit());

		checkUpdatesCheck = new ThemedCheckBox(xmlResources.getText("setup/gui/section[@id='general']/jcheckbox[@id='checkForUpdatesOnStartup']/text"));
		checkUpdatesCheck.setSelected(preferences.isCheckForUpdatesOnStartup());

		emptyArchiveHintCheck = new ThemedCheckBox(xmlResources.getText("setup/gui/section[@id='general']/jcheckbox[@id='showEmptyFileArchiveHint']/text"));
		emptyArchiveHintCheck.setSelected(preferences.isShowEmptyFileArchiveDialog());

		errorReportCheck = new ThemedCheckBox(xmlResources.getText("setup/gui/section[@id='general']/jcheckbox[@id='showErrorReportDialog']/text"));
		errorReportCheck.setSelected(preferences.isShowErrorReportDialog());

		infoPanelCheck = new ThemedCheckBox(xmlResources.getText("setup/gui/section[@id='general']/jcheckbox[@id='showInfoPanel']/text"));
		infoPanelCheck.setSelected(preferences.isShowInfoPanel());
		// When Edition.isEdition(6) is true, the check box is forced on, disabled, and given a
		// suffix naming the editions that offer it.
		if (Edition.isEdition(6)) {
			infoPanelCheck.setEnabled(false);
			infoPanelCheck.setSelected(true);
			infoPanelCheck.setText(new StringBuilder().append(infoPanelCheck.getText()).append(" (only SolvaTo Basic")
					.append("/SolvaTo Professional").append(")").toString());
		}

		liveSearchCheck = new ThemedCheckBox(xmlResources.getText("setup/gui/section[@id='general']/jcheckbox[@id='useLiveSearch']/text"));
		liveSearchCheck.setSelected(preferences.isUseLiveSearch());

		use3WidgetsCheck = new ThemedCheckBox(xmlResources.getText("setup/gui/section[@id='general']/jcheckbox[@id='use3WidgetsInMC']/text"));
		use3WidgetsCheck.setSelected(preferences.isUse3WidgetsInMiddleConsole());

		generalPagePanel = new ContentPanel2(this, this);
		// flowx with "cell 0 0" puts the locale label, combo and hint side by side in the first
		// cell. Each "newline" component then takes a row of its own.
		generalPagePanel.setLayout(new MigLayout("insets 0, flowx", "[]", "[]"));
		generalPagePanel.add(localeLabel, "cell 0 0");
		generalPagePanel.add(localeCombo, "cell 0 0");
		generalPagePanel.add(localeHintLabel, "cell 0 0");
		generalPagePanel.add(tooltipCheck, "newline");
		generalPagePanel.add(antialiasingCheck, "newline");
		generalPagePanel.add(confirmQuitCheck, "newline");
		generalPagePanel.add(checkUpdatesCheck, "newline");
		generalPagePanel.add(emptyArchiveHintCheck, "newline");
		generalPagePanel.add(infoPanelCheck, "newline");
		generalPagePanel.add(liveSearchCheck, "newline");
		generalPagePanel.add(use3WidgetsCheck, "newline");
	}

	private static String formatFont(Font font) {
		// Joins the font's face name and integer point size with a comma and no space.
		return font.getFontName() + "," + font.getSize();
	}

	/** The font as the page shows it (the font listener's access to formatFont). */
	static String formatFont(GuiSettingsPage page, Font font) {
		// The page argument is not used; the result depends only on the font.
		return formatFont(font);
	}

	/** Turns multi-instance mode on or off (the multi-instance check box's listener). */
	static void toggleOption(GuiSettingsPage page, boolean enabled) {
		// Delegates to the private method so a listener outside the class can switch the controls
		// and panels.
		page.setMultiInstanceEnabled(enabled);
	}

	/**
	 * Sets the track-number format the lists show (the format combo's listener). With fromPage the
	 * pattern is the page's choice, not yet stored: the selected format's own, or for the custom
	 * format the text typed in its field; otherwise it is the stored one.
	 */
	static void refreshTrackFormat(GuiSettingsPage page, boolean fromPage) {
		// The selection can be null, for example when the combo has no items; the null test below
		// then falls back to the stored pattern.
		TrackFormat selected = (TrackFormat) page.trackFormatCombo.getSelectedItem();
		String pattern;
		if (fromPage && selected != null) {
			// For example, with fromPage set and the custom format selected, whatever is typed in
			// the field becomes the pattern even before it is saved.
			pattern = selected == TrackFormat.TRACKFORMAT_CUSTOM ? page.customFormatField.getText() : selected.pattern;
		} else {
			pattern = page.preferences.gui_getID3TrackDisplayFormatPattern();
		}
		// Zero padding always comes from the stored preference, whichever pattern was picked
		// above.
		Track3.applyTrackFormat(pattern, page.preferences.gui_getID3TrackZeroPadding());
	}

	/**
	 * Puts the page's display and operation options back to the values the preferences give when
	 * none is stored (ResetOptionsListener); they are saved when the page is applied. Language,
	 * file locations, the library server settings, the track format and the waveform colours
	 * (which follow the skin) are left as they are.
	 */
	static void resetOptions(GuiSettingsPage page) {
		// Only the listed controls change, and nothing is written to preferences here. The
		// file-archive check boxes, the session spinner and the file-archive double-click combo
		// also keep their values.
		page.tooltipCheck.setSelected(true);
		page.antialiasingCheck.setSelected(true);
		page.askFrameClosingCheck.setSelected(true);
		page.confirmQuitCheck.setSelected(false);
		page.checkUpdatesCheck.setSelected(true);
		page.errorReportCheck.setSelected(false);
		page.infoPanelCheck.setSelected(true);
		page.liveSearchCheck.setSelected(false);
		page.emptyArchiveHintCheck.setSelected(true);
		page.use3WidgetsCheck.setSelected(false);
		page.uppercaseFontCheck.setSelected(false);
		page.showPlayTimeCheck.setSelected(true);
		// Index 1 is the bottom-to-top item, given the order the items were added in
		// buildOperationPage.
		page.pitchSliderModeCombo.setSelectedIndex(1);
		page.enableTickerCheck.setSelected(true);
		page.overrideWaveformCheck.setSelected(false);
		page.tableDoubleClickCombo.setSelectedItem(PlayerAction.ACTION_LOAD_TRACK);
		// The knob combo is null-checked here while the other controls are not.
		if (page.knobModeCombo != null) {
			page.knobModeCombo.setSelectedIndex(0);
		}
	}

	/** Shows the page when it is hidden and hides it when it shows. */
	static void toggleDisplay(GuiSettingsPage page) {
		// Only flips this panel's own visibility; the dialog around it is not repacked.
		page.setVisible(!page.isVisible());
	}

	/**
	 * Repaints the track lists so their rows show the format now set: those of every open window
	 * with allWindows, else those of the main window.
	 */
	static void refreshTrackList(GuiSettingsPage page, boolean allWindows) {
		if (allWindows) {
			// repaint only queues a paint request for each window, so the rows update on a later
			// paint pass.
			for (java.awt.Window window : java.awt.Window.getWindows()) {
				window.repaint();
			}
		} else {
			MainWindow2.getInstance().repaint();
		}
	}

	@Override
	public final boolean applyChanges() {
		// Cleared first so that only differences found in this call are returned.
		needsRestart = false;
		preferences.setToolTipEnabled(tooltipCheck.isSelected());
		preferences.setIsAntialiased(antialiasingCheck.isSelected());
		// The locale is always stored. A restart is flagged only when the selection differs from
		// the locale recorded by loadFromPreferences.
		LocaleItem selectedLocale = (LocaleItem) localeCombo.getSelectedItem();
		if (selectedLocale != null) {
			preferences.setLocale(selectedLocale.locale);
			if (!selectedLocale.equals(originalLocale)) {
				needsRestart = true;
			}
		}
		preferences.setAskOnFrameClosing(askFrameClosingCheck.isSelected());
		preferences.setShowConfirmationOnQuit(confirmQuitCheck.isSelected());
		preferences.setCheckForUpdatesOnStartup(checkUpdatesCheck.isSelected());
		preferences.setUse3WidgetsInMiddleConsole(use3WidgetsCheck.isSelected());
		preferences.gui_setUseUpperCaseFontInTable(uppercaseFontCheck.isSelected());
		preferences.setShowPlayTimeInsteadOfPlayDuration(showPlayTimeCheck.isSelected());
		preferences.sp_setOverrideWaveformSkinColors(overrideWaveformCheck.isSelected());
		// Combo indexes are stored as plain ints, matching how buildOperationPage and
		// loadFromPreferences use the stored value directly as an index.
		preferences.setPitchSliderMode(pitchSliderModeCombo.getSelectedIndex());
		preferences.sp_setEnableTicker(enableTickerCheck.isSelected());
		preferences.setKnobMode(knobModeCombo.getSelectedIndex());
		preferences.setShowErrorReportDialog(errorReportCheck.isSelected());
		preferences.setShowInfoPanel(infoPanelCheck.isSelected());
		preferences.setUseLiveSearch(liveSearchCheck.isSelected());
		preferences.setShowEmptyFileArchiveDialog(emptyArchiveHintCheck.isSelected());
		preferences.sp_setWaveformColor(1, waveform1ColorButton.getColor());
		preferences.sp_setWaveformBeatColor(1, beat1ColorButton.getColor());
		preferences.sp_setWaveformColor(2, waveform2ColorButton.getColor());
		preferences.sp_setWaveformBeatColor(2, beat2ColorButton.getColor());
		// The selected position is looked up in PlayerAction.getActions(). It relies on the
		// combo's items being in that array's order, and a position of -1 would throw
		// ArrayIndexOutOfBoundsException.
		preferences.pl_setTableDoubleClickAction(PlayerAction.getActions()[tableDoubleClickCombo.getSelectedIndex()]);
		preferences.setCheckFAConsistencyEnabled(consistencyCheck.isSelected());
		preferences.setBackupFileArchive(backupCheck.isSelected());
		preferences.setClearFASearchEnabled(clearSearchCheck.isSelected());
		preferences.fa_saveOnlyLastSearchQuery(saveLastQueryCheck.isSelected());
		preferences.gui_setUseMultiColumnSort(multiColumnSortCheck.isSelected());
		preferences.setDeleteFilesToTrash(deleteToTrashCheck.isSelected());
		preferences.setUseFACaching(cachingCheck.isSelected());
		preferences.fa_setNumberOfMixingSessionsToSave(mixingSessionsSpinner.getIntValue());
		preferences.setSaveMetaInformationToFile(saveMetaCheck.isSelected());
		// The index maps through DoubleClickAction.getAllActions(), so faDoubleClickCombo must list its
		// items in that array's order.
		preferences.fa_setTableDoubleClickAction(DoubleClickAction.getAllActions()[faDoubleClickCombo.getSelectedIndex()]);
		preferences.fa_setITunesLocation(new File(iTunesLocationField.getText()));
		// The comparison uses the absolute path of the typed text, so relative text is resolved
		// against the working directory first. For example, loading "/music/fa" and applying
		// "/music/fa2" flags a restart.
		File faDirectory = new File(faLocationField.getText());
		preferences.fa_setCurrentFileArchiveDirectory(faDirectory);
		if (!originalFaLocation.equals(faDirectory.getAbsolutePath())) {
			needsRestart = true;
		}
		// Each stored value is read before its setter overwrites it. If a setter ran first, the
		// comparison would always find them equal and never flag a restart.
		if (preferences.fa_isMultiInstanceMode() != multiInstanceCheck.isSelected()) {
			needsRestart = true;
		}
		preferences.fa_setMultiInstanceMode(multiInstanceCheck.isSelected());
		// The address is trimmed before both the comparison and the store. For example, " host "
		// typed against a stored "host" neither flags a restart nor stores the spaces.
		String serverAddress = serverAddressField.getText().trim();
		if (!preferences.fa_getServerAddress().equals(serverAddress)) {
			needsRestart = true;
		}
		preferences.fa_setServerAddress(serverAddress);
		if (preferences.fa_isServerInstance() != serverInstanceRadio.isSelected()) {
			needsRestart = true;
		}
		preferences.fa_setServerInstance(serverInstanceRadio.isSelected());
		// The selected format is dereferenced for its index, so the combo must have a selection
		// when applying.
		TrackFormat selectedFormat = (TrackFormat) trackFormatCombo.getSelectedItem();
		// The custom text is stored whichever format is selected, so a custom pattern survives
		// while another format is chosen.
		preferences.gui_setID3TrackCustomDisplayFormat(customFormatField.getText());
		preferences.gui_setID3TrackDisplayFormatIndex(selectedFormat.index);
		String pattern = selectedFormat.pattern;
		if (selectedFormat == TrackFormat.TRACKFORMAT_CUSTOM) {
			customFormatField.getText();
		}
		dirty = false;
		return needsRestart;
	}

	@Override
	public final void revert() {
		// Reverting reloads every control and also re-records the starting locale and folder, so
		// the next apply compares against the reloaded values.
		loadFromPreferences();
	}

	@Override
	public final void loadFromPreferences() {
		// Recorded before the combo is set, so a later apply compares against the locale stored
		// now.
		originalLocale = new LocaleItem(preferences.getLocale());
		localeCombo.setSelectedItem(originalLocale);
		tooltipCheck.setSelected(preferences.isToolTipEnabled());
		antialiasingCheck.setSelected(preferences.isAntialiased());
		askFrameClosingCheck.setSelected(preferences.isAskOnFrameClosing());
		confirmQuitCheck.setSelected(preferences.isShowConfirmationOnQuit());
		checkUpdatesCheck.setSelected(preferences.isCheckForUpdatesOnStartup());
		errorReportCheck.setSelected(preferences.isShowErrorReportDialog());
		infoPanelCheck.setSelected(preferences.isShowInfoPanel());
		liveSearchCheck.setSelected(preferences.isUseLiveSearch());
		emptyArchiveHintCheck.setSelected(preferences.isShowEmptyFileArchiveDialog());
		use3WidgetsCheck.setSelected(preferences.isUse3WidgetsInMiddleConsole());
		uppercaseFontCheck.setSelected(preferences.gui_useUpperCaseFontInTable());
		showPlayTimeCheck.setSelected(preferences.isShowPlayTimeInsteadOfPlayDuration());
		pitchSliderModeCombo.setSelectedIndex(preferences.getPitchSliderMode());
		enableTickerCheck.setSelected(preferences.sp_isEnableTicker());
		overrideWaveformCheck.setSelected(preferences.sp_isOverrideWaveformSkinColors());
		waveform1ColorButton.setColor(preferences.sp_getWaveformColor(1));
		beat1ColorButton.setColor(preferences.sp_getWaveformBeatColor(1));
		waveform2ColorButton.setColor(preferences.sp_getWaveformColor(2));
		beat2ColorButton.setColor(preferences.sp_getWaveformBeatColor(2));
		tableDoubleClickCombo.setSelectedItem(preferences.pl_getTableDoubleClickAction());
		if (knobModeCombo != null) {
			knobModeCombo.setSelectedIndex(preferences.getKnobMode());
		}
		consistencyCheck.setSelected(preferences.isCheckFAConsistencyEnabled());
		backupCheck.setSelected(preferences.isBackupFileArchive());
		clearSearchCheck.setSelected(preferences.isClearFASearchEnabled());
		saveLastQueryCheck.setSelected(preferences.fa_isSaveOnlyLastSearchQuery());
		multiColumnSortCheck.setSelected(preferences.gui_isUseMultiColumnSort());
		deleteToTrashCheck.setSelected(preferences.isDeleteFilesToTrash());
		cachingCheck.setSelected(preferences.isUseFACaching());
		saveMetaCheck.setSelected(preferences.isSaveMetaInformationToFile());
		// Sets the spinner from the stored count, and the spinner's model bounds it to 0..9999.
		mixingSessionsSpinner.setValue(preferences.fa_getNumberOfMixingSessionsToSave());
		faDoubleClickCombo.setSelectedItem(preferences.fa_getTableDoubleClickAction());
		iTunesLocationField.setText(preferences.fa_getITunesLocation().getAbsolutePath());
		// Recorded as an absolute path, the same form applyChanges compares against.
		originalFaLocation = preferences.fa_getCurrentFileArchiveDirectory().getAbsolutePath();
		faLocationField.setText(originalFaLocation);
		serverAddressField.setText(preferences.fa_getServerAddress());
		serverInstanceRadio.setSelected(preferences.fa_isServerInstance());
		// Changing a check box's state notifies its item listener; setting the state it already
		// has does not.
		multiInstanceCheck.setSelected(preferences.fa_isMultiInstanceMode());
		// In the four restricted editions the check box shows the stored mode but cannot be
		// changed.
		multiInstanceCheck.setEnabled(isMultiInstanceAvailable());
		// With the mode off, the archive folder panel is shown. With the mode on, its visibility
		// is left as it is here.
		if (!preferences.fa_isMultiInstanceMode()) {
			fileArchiveLocationPanel.setVisible(true);
		}
		// The custom text is filled before the index, so it is already in place when the selection
		// change notifies the combo's item listener.
		customFormatField.setText(preferences.gui_getID3TrackCustomDisplayFormat());
		trackFormatCombo.setSelectedIndex(preferences.gui_getID3TrackDisplayFormatIndex());
	}

	/**
	 * Performs the same writes and restart checks as applyChanges, step for step, clears dirty,
	 * and returns the same flag.
	 */
	private boolean saveSettings() {
		needsRestart = false;
		preferences.setToolTipEnabled(tooltipCheck.isSelected());
		preferences.setIsAntialiased(antialiasingCheck.isSelected());
		LocaleItem selectedLocale = (LocaleItem) localeCombo.getSelectedItem();
		if (selectedLocale != null) {
			preferences.setLocale(selectedLocale.locale);
			if (!selectedLocale.equals(originalLocale)) {
				needsRestart = true;
			}
		}
		preferences.setAskOnFrameClosing(askFrameClosingCheck.isSelected());
		preferences.setShowConfirmationOnQuit(confirmQuitCheck.isSelected());
		preferences.setCheckForUpdatesOnStartup(checkUpdatesCheck.isSelected());
		preferences.setUse3WidgetsInMiddleConsole(use3WidgetsCheck.isSelected());
		preferences.gui_setUseUpperCaseFontInTable(uppercaseFontCheck.isSelected());
		preferences.setShowPlayTimeInsteadOfPlayDuration(showPlayTimeCheck.isSelected());
		preferences.sp_setOverrideWaveformSkinColors(overrideWaveformCheck.isSelected());
		preferences.setPitchSliderMode(pitchSliderModeCombo.getSelectedIndex());
		preferences.sp_setEnableTicker(enableTickerCheck.isSelected());
		preferences.setKnobMode(knobModeCombo.getSelectedIndex());
		preferences.setShowErrorReportDialog(errorReportCheck.isSelected());
		preferences.setShowInfoPanel(infoPanelCheck.isSelected());
		preferences.setUseLiveSearch(liveSearchCheck.isSelected());
		preferences.setShowEmptyFileArchiveDialog(emptyArchiveHintCheck.isSelected());
		preferences.sp_setWaveformColor(1, waveform1ColorButton.getColor());
		preferences.sp_setWaveformBeatColor(1, beat1ColorButton.getColor());
		preferences.sp_setWaveformColor(2, waveform2ColorButton.getColor());
		preferences.sp_setWaveformBeatColor(2, beat2ColorButton.getColor());
		preferences.pl_setTableDoubleClickAction(PlayerAction.getActions()[tableDoubleClickCombo.getSelectedIndex()]);
		preferences.setCheckFAConsistencyEnabled(consistencyCheck.isSelected());
		preferences.setBackupFileArchive(backupCheck.isSelected());
		preferences.setClearFASearchEnabled(clearSearchCheck.isSelected());
		preferences.fa_saveOnlyLastSearchQuery(saveLastQueryCheck.isSelected());
		preferences.gui_setUseMultiColumnSort(multiColumnSortCheck.isSelected());
		preferences.setDeleteFilesToTrash(deleteToTrashCheck.isSelected());
		preferences.setUseFACaching(cachingCheck.isSelected());
		preferences.fa_setNumberOfMixingSessionsToSave(mixingSessionsSpinner.getIntValue());
		preferences.setSaveMetaInformationToFile(saveMetaCheck.isSelected());
		preferences.fa_setTableDoubleClickAction(DoubleClickAction.getAllActions()[faDoubleClickCombo.getSelectedIndex()]);
		preferences.fa_setITunesLocation(new File(iTunesLocationField.getText()));
		File faDirectory = new File(faLocationField.getText());
		preferences.fa_setCurrentFileArchiveDirectory(faDirectory);
		if (!originalFaLocation.equals(faDirectory.getAbsolutePath())) {
			needsRestart = true;
		}
		if (preferences.fa_isMultiInstanceMode() != multiInstanceCheck.isSelected()) {
			needsRestart = true;
		}
		preferences.fa_setMultiInstanceMode(multiInstanceCheck.isSelected());
		String serverAddress = serverAddressField.getText().trim();
		if (!preferences.fa_getServerAddress().equals(serverAddress)) {
			needsRestart = true;
		}
		preferences.fa_setServerAddress(serverAddress);
		if (preferences.fa_isServerInstance() != serverInstanceRadio.isSelected()) {
			needsRestart = true;
		}
		preferences.fa_setServerInstance(serverInstanceRadio.isSelected());
		TrackFormat selectedFormat = (TrackFormat) trackFormatCombo.getSelectedItem();
		preferences.gui_setID3TrackCustomDisplayFormat(customFormatField.getText());
		preferences.gui_setID3TrackDisplayFormatIndex(selectedFormat.index);
		String pattern = selectedFormat.pattern;
		if (selectedFormat == TrackFormat.TRACKFORMAT_CUSTOM) {
			customFormatField.getText();
		}
		dirty = false;
		return needsRestart;
	}

	/** The iTunes location's Browse button: picks the iTunes library XML file. */
	static final class BrowseITunesListener implements java.awt.event.ActionListener {
		/**
		 * The page is held so the handler can call its private chooser method, which the nesting
		 * makes reachable.
		 */
		private final GuiSettingsPage page;

		BrowseITunesListener(GuiSettingsPage page) {
			this.page = page;
		}

		public final void actionPerformed(java.awt.event.ActionEvent e) {
			// Only fills the iTunes field; the preference is written when the page is applied.
			page.chooseITunesLocation();
		}
	}

	/** The library location's Browse button: picks the folder the file archive lives in. */
	static final class BrowseFileArchiveListener implements java.awt.event.ActionListener {
		/**
		 * Same pattern as the iTunes listener: it holds the page to reach a private chooser
		 * method.
		 */
		private final GuiSettingsPage page;

		BrowseFileArchiveListener(GuiSettingsPage page) {
			this.page = page;
		}

		public final void actionPerformed(java.awt.event.ActionEvent e) {
			// Only fills the folder field. applyChanges stores it and flags a restart when it
			// differs from the folder that was loaded.
			page.chooseFileArchiveLocation();
		}
	}
}
