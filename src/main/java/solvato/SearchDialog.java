package solvato;

import com.solvato.id3.Id3DanceStyles;
import com.solvato.id3.Id3Genres;
import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.DefaultFocusTraversalPolicy;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;

public final class SearchDialog extends PaintedDialog implements KeyListener {

	/**
	 * Shared by all callers. Once created it is never reset, so disposal does not discard it.
	 */
	private static SearchDialog instance = null;
	SearchTextField fullField;
	private SearchTextField artistField;
	private SearchTextField titleField;
	private SearchTextField albumField;
	private SearchTextField reserveField;
	private SearchTextField yearFromField;
	private SearchTextField yearToField;
	SearchTextField genreField;
	private SearchTextField commentField;
	private SearchTextField bpmFromField;
	private SearchTextField bpmToField;
	private SearchTextField ratingFromField;
	private SearchTextField ratingToField;
	private SearchTextField filenameField;
	SearchTextField danceStyleField;
	private SearchTextField composerField;

	private ShortcutRadioButton andButton;
	private ShortcutRadioButton orButton;

	private PercentInputVerifier searchHelper;
	private ComponentFactory translator;

	private JPanel leftPanel;
	private JPanel formPanel;
	private final Font font;

	ShortcutButton okButton;
	private ShortcutButton unusedButton;

	private ArrayList searchItems;

	/**
	 * Characters typed so far for completion. keyTyped edits it by caret index, so it must stay
	 * aligned with the field text.
	 */
	private StringBuffer typedText = new StringBuffer();

	private int lastKeyCode;

	private JComponent buttonPanel;

	TrackInfo2 searchCriteria;

	private Logger logger4;
	Component focusedComponent;
	ThemedCheckBox clearFieldsCheckBox;
	private JXHyperlink detailSearchLink;
	private ThemedComboBox meterCombo;
	private Id3Genres genres;
	ThemedComboBox genreCombo;
	private Id3DanceStyles danceStyles;
	ThemedComboBox danceStyleCombo;

	/**
	 * Creates the single dialog on first call and returns the same instance afterwards. The check
	 * is not synchronized, so call this from the Swing event thread only.
	 */
	public static SearchDialog isShowBackground() {
		if (instance == null) {
			instance = new SearchDialog();
		}
		return instance;
	}

	/** Same as {@link #isShowBackground()}: the one search dialog. */
	public static SearchDialog getInstance() {
		return isShowBackground();
	}

	/**
	 * Sets the field that gets the focus when the dialog shows again (FocusRestoreListener2);
	 * null starts at the first field again (on cancel).
	 */
	final void back(Component component) {
		focusedComponent = component;
	}

	private SearchDialog() {
		Logger logger2 = Logger.getLogger(getClass().getName());
		Frame localFrame = null;
		localFrame = JFrame.getFrames() != null
				&& JFrame.getFrames().length > 0 ? JFrame.getFrames()[0]
				: localFrame;
		setModal(false);
		setResizable(true);

		setSize(500, 530);
		SearchDialog localSearchDialog = this;
		searchItems = new ArrayList();

		translator = ComponentFactory.isCacheEnabled();

		new PercentInputVerifier(this);

		String name = "Search";
		// Falls back to "Search" when the configured text is null or empty. The result is used
		// both as the component name and as the window title.
		String nme = ConfigResolver.getInstance().getText("filearchive/search/jlabel[@id='search']/label");
		if (nme != null && nme.length() > 0) {
			name = nme;
		}
		setName(name);

		JRootPane localJRootPane = getRootPane();
		
		InputMap localInputMap = localJRootPane
				.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);

		
		// 27 is VK_ESCAPE. WHEN_IN_FOCUSED_WINDOW fires it from any child, but it does something
		// only if the root pane's action map has an entry named "close".
		localInputMap.put(KeyStroke.getKeyStroke(27, 0), "close");

		DefaultFocusTraversalPolicy localDefaultFocusTraversalPolicy = new DefaultFocusTraversalPolicy();
		setFocusTraversalPolicy(localDefaultFocusTraversalPolicy);

		// Captured before any label or field is built, because createLabel and createField both
		// apply this font.
		font = getFont();
		SearchDialog localSearchDialog1 = localSearchDialog;

		JLabel localJLabel11 = new ThemedLabel();
		localSearchDialog1.translator
				.registerComponent(
						localJLabel11,
						"filearchive/search/dialog/jlabel[@id='hl_quick_search']");

		HeaderLabel localHeaderLabel = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='full']");

		fullField = localSearchDialog1.createField();

		JPanel localJPanel = new JPanel();
		localJPanel.setOpaque(false);
		double[][] detailHeaderSize = { { -1.0D, -2.0D }, { -2.0D } };
		TableLayout detailHeaderLayout = new TableLayout(detailHeaderSize);
		localJPanel.setLayout(detailHeaderLayout);

		JLabel localJLabel2 = new ThemedLabel();
		localSearchDialog1.translator
				.registerComponent(localJLabel2,
						"filearchive/search/dialog/jlabel[@id='hl_detail_search']");
		localJPanel.add(localJLabel2, "0,0");

		detailSearchLink = new JXHyperlink(new ConfirmAction(this));

		detailSearchLink.setRolloverEnabled(true);

		detailSearchLink.setText(translator
				.getText("soundplayer/playlist/jdialog[@id='edit_dialog']/message[@id='clear']"));

		localJPanel.add(detailSearchLink, "1,0   ");

		HeaderLabel localHeaderLabel2 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='artist']");

		artistField = localSearchDialog1.createField();

		HeaderLabel localHeaderLabel3 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='title']");

		titleField = localSearchDialog1.createField();

		HeaderLabel localHeaderLabel4 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='album']");

		albumField = localSearchDialog1.createField();

		HeaderLabel localHeaderLabel5 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='year']");

		JPanel localJPanel5 = new JPanel();
		localJPanel5.setOpaque(false);
		double[][] yearRangeSize = { { -1.0D, -2.0D, -1.0D }, { -1.0D } };
		TableLayout yearRangeLayout = new TableLayout(yearRangeSize);
		localJPanel5.setLayout(yearRangeLayout);

		yearFromField = localSearchDialog1.createField();
		// Six columns keep the year range boxes narrow in the three-part panel around the " - "
		// label. The BPM and rating ranges do the same.
		yearFromField.setColumns(6);

		localJPanel5.add(yearFromField, "0,0");

		HeaderLabel localHeaderLabel10 = new HeaderLabel(" - ");
		localJPanel5.add(localHeaderLabel10, "1,0");

		yearToField = localSearchDialog1.createField();
		yearToField.setColumns(6);

		localJPanel5.add(yearToField, "2,0");

		HeaderLabel localHeaderLabel6 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='genre']");

		genreField = localSearchDialog1.createField();

		genres = Id3Genres.getInstance(SystemPreferences
				.getInstance().g_getGenresListFile());

		genreCombo = new ThemedComboBox(genres);

		genreCombo.addItemListener(new NameSelectionListener(localSearchDialog1));

		HeaderLabel localHeaderLabel7 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='dancestyle']");

		danceStyleField = localSearchDialog1.createField();

		danceStyles = Id3DanceStyles.getInstance(SystemPreferences
				.getInstance().g_getDanceStyleListFile());

		danceStyleCombo = new ThemedComboBox(danceStyles);

		danceStyleCombo.addItemListener(new ValueSelectionListener(
				localSearchDialog1));

		HeaderLabel localHeaderLabel8 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='meter']");

		meterCombo = new ThemedComboBox(MeterEnum.values());

		
		HeaderLabel localHeaderLabel9 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='composer']");

		composerField = localSearchDialog1.createField();

		HeaderLabel localHeaderLabel12 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='comment']");

		commentField = localSearchDialog1.createField();

		HeaderLabel localHeaderLabel13 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='bpm']");

		JPanel localJPanel2 = new JPanel();
		localJPanel2.setOpaque(false);
		double[][] bpmRangeSize = { { -1.0D, -2.0D, -1.0D }, { -1.0D } };
		TableLayout bpmRangeLayout = new TableLayout(bpmRangeSize);
		localJPanel2.setLayout(bpmRangeLayout);

		bpmFromField = localSearchDialog1.createField();

		bpmFromField.setColumns(6);

		localJPanel2.add(bpmFromField, "0,0");

		HeaderLabel localHeaderLabel15 = new HeaderLabel(" - ");

		localJPanel2.add(localHeaderLabel15, "1,0");

		bpmToField = localSearchDialog1.createField();

		bpmToField.setColumns(6);

		localJPanel2.add(bpmToField, "2,0");

		HeaderLabel localHeaderLabel14 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='rating']");

		JPanel localJPanel3 = new JPanel();
		localJPanel3.setOpaque(false);

		double[][] ratingRangeSize = { { -1.0D, -2.0D, -1.0D }, { -1.0D } };
		TableLayout ratingRangeLayout = new TableLayout(ratingRangeSize);
		localJPanel3.setLayout(ratingRangeLayout);

		ratingFromField = localSearchDialog1.createField();

		ratingFromField.setColumns(6);

		localJPanel3.add(ratingFromField, "0,0");

		HeaderLabel localHeaderLabel16 = new HeaderLabel(" - ");

		localHeaderLabel16.setForeground(Color.white);

		localJPanel3.add(localHeaderLabel16, "1,0");

		ratingToField = localSearchDialog1.createField();

		ratingToField.setColumns(6);

		localJPanel3.add(ratingToField, "2,0");

		HeaderLabel localHeaderLabel17 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='filename']");

		filenameField = localSearchDialog1.createField();

		// The group keeps AND and OR mutually exclusive, and AND starts selected. isOrSelected
		// reports only the OR button.
		ButtonGroup localButtonGroup = new ButtonGroup();

		andButton = new ShortcutRadioButton();

		andButton.setOpaque(false);

		andButton.setSelected(true);

		ComponentFactory.getInstance().registerComponent(andButton,
				"filearchive,search,rb_and");
		localButtonGroup.add(andButton);

		orButton = new ShortcutRadioButton();

		orButton.setOpaque(false);

		ComponentFactory.getInstance().registerComponent(orButton,
				"filearchive,search,rb_or");
		localButtonGroup.add(orButton);

		clearFieldsCheckBox = new ThemedCheckBox(
				translator.getText("soundplayer/playlist/jdialog[@id='edit_dialog']/message[@id='clear_fields']"));

		clearFieldsCheckBox.addItemListener(new DetailSearchListener(
				localSearchDialog1));

		clearFieldsCheckBox.setOpaque(false);

		// Starts from the stored preference. setVisible reads the preference, not this box, when
		// it decides to clear.
		clearFieldsCheckBox.setSelected(SystemPreferences
				.getInstance().isClearDetailSearchEnabled());

		// 0 is SwingConstants.CENTER.
		clearFieldsCheckBox.setHorizontalAlignment(0);

		formPanel = new JPanel();

		formPanel.setOpaque(false);

		// Two columns: right-aligned labels, a fixed 10-pixel gap, then a field column that fills
		// and grows. ":400:" sets a preferred width of 400.
		formPanel.setLayout(new MigLayout("ins 0, w :400:",
				"[align right]10![fill,grow]",
				"[][]"));

		// "span 2 0" stretches the heading across both columns of row 0.
		formPanel.add(localJLabel11, "cell 0 0, span 2 0, grow, gapbottom 5");

		formPanel.add(localHeaderLabel, "cell 0 1");

		formPanel.add(fullField, "cell 1 1, grow");

		formPanel.add(localJPanel,
				"cell 0 2, span 2 0, grow, gaptop 10, gapbottom 5");

		formPanel.add(localHeaderLabel2, "cell 0 3");

		formPanel.add(artistField, "cell 1 3, grow");

		formPanel.add(localHeaderLabel3, "cell 0 4");

		formPanel.add(titleField, "cell 1 4, grow");

		formPanel.add(localHeaderLabel4, "cell 0 5");

		formPanel.add(albumField, "cell 1 5, grow");

		formPanel.add(localHeaderLabel5, "cell 0 6");

		formPanel.add(localJPanel5, "cell 1 6, grow");

		formPanel.add(localHeaderLabel6, "cell 0 7");

		// Genre text field and genre combo share row 7, each at half the column width. Dance style
		// uses the same split in row 8.
		formPanel.add(genreField, "cell 1 7, width 50%");

		formPanel.add(genreCombo, "cell 1 7, width 50%");

		formPanel.add(localHeaderLabel7, "cell 0 8");

		formPanel.add(danceStyleField, "cell 1 8, width 50%");

		formPanel.add(danceStyleCombo, "cell 1 8, width 50%");

		formPanel.add(localHeaderLabel9, "cell 0 9");

		formPanel.add(composerField, "cell 1 9, grow");

		formPanel.add(localHeaderLabel12, "cell 0 10");

		formPanel.add(commentField, "cell 1 10, grow");

		formPanel.add(localHeaderLabel13, "cell 0 11");

		formPanel.add(localJPanel2, "cell 1 11, grow");

		formPanel.add(localHeaderLabel14, "cell 0 12");

		formPanel.add(localJPanel3, "cell 1 12,grow");

		formPanel.add(localHeaderLabel8, "cell 0 13");

		formPanel.add(meterCombo, "cell 1 13,grow");

		formPanel.add(localHeaderLabel17, "cell 0 14");

		formPanel.add(filenameField, "cell 1 14, grow");

		formPanel.add(andButton, "cell 1 15");

		formPanel.add(orButton, "cell 1 16");

		formPanel.add(clearFieldsCheckBox,
				"cell 0 17, span 2 0, align left");

		SearchDialog localSearchDialog2 = localSearchDialog;

		
		localSearchDialog2.okButton = localSearchDialog2.translator
				.createButton("general/jbutton[@id='ok']");

		localSearchDialog2.okButton.setOpaque(false);

		localSearchDialog2.okButton.addActionListener(new DialogActionListener(
				localSearchDialog2));

		ShortcutButton localShortcutButton2 = localSearchDialog2.translator
				.createButton("general/jbutton[@id='cancel']");

		localShortcutButton2.setOpaque(false);

		localShortcutButton2.addActionListener(new CancelActionListener3(
				localSearchDialog2));

		// Makes Enter trigger OK. It is guarded because the root pane may be null.
		if (localSearchDialog2.getRootPane() != null) {
			
			localSearchDialog2.getRootPane().setDefaultButton(
					localSearchDialog2.okButton);
		}	
			
		Object localObject1;
		// On macOS the button bar reuses a large HeaderPanel's component, emptied first so only
		// the two buttons remain. Elsewhere a transparent SeparatorPanel is used.
		if (OperatingSystem.isMac()) {

			
			HeaderPanel localHeaderPanel6;
			localHeaderPanel6 = new HeaderPanel(IconSize.LARGE);

			localObject1 = localHeaderPanel6.getComponent();

			((JComponent) localObject1).removeAll();
		} else {

			localObject1 = new SeparatorPanel();

			((JComponent) localObject1).setOpaque(false);
		}

		((JComponent) localObject1).setLayout(new MigLayout(
				"ins 0, fill, width 100%",
				"push[]push",
				"[]"));

		((JComponent) localObject1).add(localSearchDialog2.okButton, "cell 0 0, tag ok");

		((JComponent) localObject1).add(localShortcutButton2, "cell 0 0, tag cancel");

		localSearchDialog2.buttonPanel = (JComponent) localObject1;

		localSearchDialog2.addWindowListener(new FocusRestoreListener2(
				localSearchDialog2));

		setContentWithScroll(formPanel, buttonPanel, okButton, true);

		// Requires at least one frame to exist; with none, the index throws
		// ArrayIndexOutOfBoundsException.
		setLocationRelativeTo(JFrame.getFrames()[0]);

		setTitle(name);
	}

	
	/**
	 * Builds every form component and the button bar again, replacing the objects held in the
	 * fields. Anything holding the old components keeps stale ones. Each call adds one more
	 * FocusRestoreListener2.
	 */
	private void initLayout() {
		SearchDialog localSearchDialog1 = this;

		JLabel localJLabel11 = new ThemedLabel();
		localSearchDialog1.translator
				.registerComponent(
						localJLabel11,
						"filearchive/search/dialog/jlabel[@id='hl_quick_search']");

		HeaderLabel localHeaderLabel = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='full']");

		fullField = localSearchDialog1.createField();

		JPanel localJPanel = new JPanel();
		localJPanel.setOpaque(false);
		double[][] detailHeaderSize = { { -1.0D, -2.0D }, { -2.0D } };
		TableLayout detailHeaderLayout = new TableLayout(detailHeaderSize);
		localJPanel.setLayout(detailHeaderLayout);

		JLabel localJLabel2 = new ThemedLabel();
		localSearchDialog1.translator
				.registerComponent(localJLabel2,
						"filearchive/search/dialog/jlabel[@id='hl_detail_search']");
		localJPanel.add(localJLabel2, "0,0");

		detailSearchLink = new JXHyperlink(new ConfirmAction(this));

		detailSearchLink.setRolloverEnabled(true);

		detailSearchLink.setText(translator
				.getText("soundplayer/playlist/jdialog[@id='edit_dialog']/message[@id='clear']"));

		localJPanel.add(detailSearchLink, "1,0   ");

		HeaderLabel localHeaderLabel2 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='artist']");

		artistField = localSearchDialog1.createField();

		HeaderLabel localHeaderLabel3 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='title']");

		titleField = localSearchDialog1.createField();

		HeaderLabel localHeaderLabel4 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='album']");

		albumField = localSearchDialog1.createField();

		HeaderLabel localHeaderLabel5 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='year']");

		JPanel localJPanel5 = new JPanel();
		localJPanel5.setOpaque(false);
		double[][] yearRangeSize = { { -1.0D, -2.0D, -1.0D }, { -1.0D } };
		TableLayout yearRangeLayout = new TableLayout(yearRangeSize);
		localJPanel5.setLayout(yearRangeLayout);

		yearFromField = localSearchDialog1.createField();
		yearFromField.setColumns(6);

		localJPanel5.add(yearFromField, "0,0");

		HeaderLabel localHeaderLabel10 = new HeaderLabel(" - ");
		localJPanel5.add(localHeaderLabel10, "1,0");

		yearToField = localSearchDialog1.createField();
		yearToField.setColumns(6);

		localJPanel5.add(yearToField, "2,0");

		HeaderLabel localHeaderLabel6 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='genre']");

		genreField = localSearchDialog1.createField();

		genres = Id3Genres.getInstance(SystemPreferences
				.getInstance().g_getGenresListFile());

		genreCombo = new ThemedComboBox(genres);

		genreCombo.addItemListener(new NameSelectionListener(localSearchDialog1));

		HeaderLabel localHeaderLabel7 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='dancestyle']");

		danceStyleField = localSearchDialog1.createField();

		danceStyles = Id3DanceStyles.getInstance(SystemPreferences
				.getInstance().g_getDanceStyleListFile());

		danceStyleCombo = new ThemedComboBox(danceStyles);

		danceStyleCombo.addItemListener(new ValueSelectionListener(
				localSearchDialog1));

		HeaderLabel localHeaderLabel8 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='meter']");

		meterCombo = new ThemedComboBox(MeterEnum.values());

		
		HeaderLabel localHeaderLabel9 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='composer']");

		composerField = localSearchDialog1.createField();

		HeaderLabel localHeaderLabel12 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='comment']");

		commentField = localSearchDialog1.createField();

		HeaderLabel localHeaderLabel13 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='bpm']");

		JPanel localJPanel2 = new JPanel();
		localJPanel2.setOpaque(false);
		double[][] bpmRangeSize = { { -1.0D, -2.0D, -1.0D }, { -1.0D } };
		TableLayout bpmRangeLayout = new TableLayout(bpmRangeSize);
		localJPanel2.setLayout(bpmRangeLayout);

		bpmFromField = localSearchDialog1.createField();

		bpmFromField.setColumns(6);

		localJPanel2.add(bpmFromField, "0,0");

		HeaderLabel localHeaderLabel15 = new HeaderLabel(" - ");

		localJPanel2.add(localHeaderLabel15, "1,0");

		bpmToField = localSearchDialog1.createField();

		bpmToField.setColumns(6);

		localJPanel2.add(bpmToField, "2,0");

		HeaderLabel localHeaderLabel14 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='rating']");

		JPanel localJPanel3 = new JPanel();
		localJPanel3.setOpaque(false);

		double[][] ratingRangeSize = { { -1.0D, -2.0D, -1.0D }, { -1.0D } };
		TableLayout ratingRangeLayout = new TableLayout(ratingRangeSize);
		localJPanel3.setLayout(ratingRangeLayout);

		ratingFromField = localSearchDialog1.createField();

		ratingFromField.setColumns(6);

		localJPanel3.add(ratingFromField, "0,0");

		HeaderLabel localHeaderLabel16 = new HeaderLabel(" - ");

		localHeaderLabel16.setForeground(Color.white);

		localJPanel3.add(localHeaderLabel16, "1,0");

		ratingToField = localSearchDialog1.createField();

		ratingToField.setColumns(6);

		localJPanel3.add(ratingToField, "2,0");

		HeaderLabel localHeaderLabel17 = localSearchDialog1
				.createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='filename']");

		filenameField = localSearchDialog1.createField();

		ButtonGroup localButtonGroup = new ButtonGroup();

		andButton = new ShortcutRadioButton();

		andButton.setOpaque(false);

		andButton.setSelected(true);

		ComponentFactory.getInstance().registerComponent(andButton,
				"filearchive,search,rb_and");
		localButtonGroup.add(andButton);

		orButton = new ShortcutRadioButton();

		orButton.setOpaque(false);

		ComponentFactory.getInstance().registerComponent(orButton,
				"filearchive,search,rb_or");
		localButtonGroup.add(orButton);

		clearFieldsCheckBox = new ThemedCheckBox(
				translator.getText("soundplayer/playlist/jdialog[@id='edit_dialog']/message[@id='clear_fields']"));

		clearFieldsCheckBox.addItemListener(new DetailSearchListener(
				localSearchDialog1));

		clearFieldsCheckBox.setOpaque(false);

		clearFieldsCheckBox.setSelected(SystemPreferences
				.getInstance().isClearDetailSearchEnabled());

		clearFieldsCheckBox.setHorizontalAlignment(0);

		formPanel = new JPanel();

		formPanel.setOpaque(false);

		formPanel.setLayout(new MigLayout("ins 0, w :400:",
				"[align right]10![fill,grow]",
				"[][]"));

		formPanel.add(localJLabel11, "cell 0 0, span 2 0, grow, gapbottom 5");

		formPanel.add(localHeaderLabel, "cell 0 1");

		formPanel.add(fullField, "cell 1 1, grow");

		formPanel.add(localJPanel,
				"cell 0 2, span 2 0, grow, gaptop 10, gapbottom 5");

		formPanel.add(localHeaderLabel2, "cell 0 3");

		formPanel.add(artistField, "cell 1 3, grow");

		formPanel.add(localHeaderLabel3, "cell 0 4");

		formPanel.add(titleField, "cell 1 4, grow");

		formPanel.add(localHeaderLabel4, "cell 0 5");

		formPanel.add(albumField, "cell 1 5, grow");

		formPanel.add(localHeaderLabel5, "cell 0 6");

		formPanel.add(localJPanel5, "cell 1 6, grow");

		formPanel.add(localHeaderLabel6, "cell 0 7");

		formPanel.add(genreField, "cell 1 7, width 50%");

		formPanel.add(genreCombo, "cell 1 7, width 50%");

		formPanel.add(localHeaderLabel7, "cell 0 8");

		formPanel.add(danceStyleField, "cell 1 8, width 50%");

		formPanel.add(danceStyleCombo, "cell 1 8, width 50%");

		formPanel.add(localHeaderLabel9, "cell 0 9");

		formPanel.add(composerField, "cell 1 9, grow");

		formPanel.add(localHeaderLabel12, "cell 0 10");

		formPanel.add(commentField, "cell 1 10, grow");

		formPanel.add(localHeaderLabel13, "cell 0 11");

		formPanel.add(localJPanel2, "cell 1 11, grow");

		formPanel.add(localHeaderLabel14, "cell 0 12");

		formPanel.add(localJPanel3, "cell 1 12,grow");

		formPanel.add(localHeaderLabel8, "cell 0 13");

		formPanel.add(meterCombo, "cell 1 13,grow");

		formPanel.add(localHeaderLabel17, "cell 0 14");

		formPanel.add(filenameField, "cell 1 14, grow");

		formPanel.add(andButton, "cell 1 15");

		formPanel.add(orButton, "cell 1 16");

		formPanel.add(clearFieldsCheckBox,
				"cell 0 17, span 2 0, align left");

		SearchDialog localSearchDialog2 = localSearchDialog1;

		
		okButton = localSearchDialog2.translator
				.createButton("general/jbutton[@id='ok']");

		localSearchDialog2.okButton.setOpaque(false);

		localSearchDialog2.okButton.addActionListener(new DialogActionListener(
				localSearchDialog2));

		ShortcutButton localShortcutButton2 = localSearchDialog2.translator
				.createButton("general/jbutton[@id='cancel']");

		localShortcutButton2.setOpaque(false);

		localShortcutButton2.addActionListener(new CancelActionListener3(
				localSearchDialog2));

		if (localSearchDialog2.getRootPane() != null) {
			
			localSearchDialog2.getRootPane().setDefaultButton(
					localSearchDialog2.okButton);
		}	
			
		Object localObject1;
		if (OperatingSystem.isMac()) {

			
			HeaderPanel localHeaderPanel6;
			localHeaderPanel6 = new HeaderPanel(IconSize.LARGE);

			localObject1 = localHeaderPanel6.getComponent();

			((JComponent) localObject1).removeAll();
		} else {

			localObject1 = new SeparatorPanel();

			((JComponent) localObject1).setOpaque(false);
		}

		((JComponent) localObject1).setLayout(new MigLayout(
				"ins 0, fill, width 100%",
				"push[]push",
				"[]"));

		((JComponent) localObject1).add(localSearchDialog2.okButton, "cell 0 0, tag ok");

		((JComponent) localObject1).add(localShortcutButton2, "cell 0 0, tag cancel");

		buttonPanel = (JComponent) localObject1;

		addWindowListener(new FocusRestoreListener2(this));

	}

	/**
	 * Same form as the constructor without the button bar. It reassigns all field members and
	 * returns the new formPanel.
	 */
	private JPanel createEditPanel() {
		
		JLabel localJLabel11 = new ThemedLabel();
		
		translator.registerComponent(localJLabel11, "filearchive/search/dialog/jlabel[@id='hl_quick_search']");
		
		HeaderLabel localHeaderLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='full']");
		
		fullField = createField();
		
		JPanel localJPanel = new JPanel();
		
		localJPanel.setOpaque(false);
		
		double[][] detailHeaderSize = { { -1.0D, -2.0D }, { -2.0D } };
		TableLayout detailHeaderLayout = new TableLayout(detailHeaderSize);
		
		localJPanel.setLayout(detailHeaderLayout);

		JLabel localJLabel2 = new ThemedLabel();
		
		translator.registerComponent(localJLabel2,	"filearchive/search/dialog/jlabel[@id='hl_detail_search']");
		
		localJPanel.add(localJLabel2, "0,0");

		detailSearchLink = new JXHyperlink(new ConfirmAction(this));

		detailSearchLink.setRolloverEnabled(true);

		detailSearchLink.setText(translator.getText("soundplayer/playlist/jdialog[@id='edit_dialog']/message[@id='clear']"));

		localJPanel.add(detailSearchLink, "1,0   ");

		HeaderLabel localHeaderLabel2 = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='artist']");

		artistField = createField();

		HeaderLabel localHeaderLabel3 = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='title']");

		titleField = createField();

		HeaderLabel localHeaderLabel4 = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='album']");

		albumField = createField();

		HeaderLabel localHeaderLabel5 = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='year']");

		JPanel localJPanel5 = new JPanel();
		
		localJPanel5.setOpaque(false);
		
		double[][] yearRangeSize = { { -1.0D, -2.0D, -1.0D }, { -1.0D } };
		TableLayout yearRangeLayout = new TableLayout(yearRangeSize);
		
		localJPanel5.setLayout(yearRangeLayout);

		yearFromField = createField();
		yearFromField.setColumns(6);

		localJPanel5.add(yearFromField, "0,0");

		HeaderLabel localHeaderLabel10 = new HeaderLabel(" - ");
		
		localJPanel5.add(localHeaderLabel10, "1,0");

		yearToField = createField();
		yearToField.setColumns(6);

		localJPanel5.add(yearToField, "2,0");

		HeaderLabel localHeaderLabel6 = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='genre']");

		genreField = createField();

		genres = Id3Genres.getInstance(SystemPreferences.getInstance().g_getGenresListFile());

		genreCombo = new ThemedComboBox(genres);

		genreCombo.addItemListener(new NameSelectionListener(this));

		HeaderLabel localHeaderLabel7 = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='dancestyle']");

		danceStyleField = createField();

		danceStyles = Id3DanceStyles.getInstance(SystemPreferences.getInstance().g_getDanceStyleListFile());

		danceStyleCombo = new ThemedComboBox(danceStyles);

		danceStyleCombo.addItemListener(new ValueSelectionListener(this));

		HeaderLabel localHeaderLabel8 = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='meter']");

		meterCombo = new ThemedComboBox(MeterEnum.values());

		
		HeaderLabel localHeaderLabel9 = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='composer']");

		composerField = createField();

		HeaderLabel localHeaderLabel12 = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='comment']");

		commentField = createField();

		HeaderLabel localHeaderLabel13 = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='bpm']");

		JPanel localJPanel2 = new JPanel();
		localJPanel2.setOpaque(false);
		double[][] bpmRangeSize = { { -1.0D, -2.0D, -1.0D }, { -1.0D } };
		TableLayout bpmRangeLayout = new TableLayout(bpmRangeSize);
		localJPanel2.setLayout(bpmRangeLayout);

		bpmFromField = createField();

		bpmFromField.setColumns(6);

		localJPanel2.add(bpmFromField, "0,0");

		HeaderLabel localHeaderLabel15 = new HeaderLabel(" - ");

		localJPanel2.add(localHeaderLabel15, "1,0");

		bpmToField = createField();

		bpmToField.setColumns(6);

		localJPanel2.add(bpmToField, "2,0");

		HeaderLabel localHeaderLabel14 = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='rating']");

		JPanel localJPanel3 = new JPanel();
		
		localJPanel3.setOpaque(false);

		double[][] ratingRangeSize = { { -1.0D, -2.0D, -1.0D }, { -1.0D } };
		TableLayout ratingRangeLayout = new TableLayout(ratingRangeSize);
		
		localJPanel3.setLayout(ratingRangeLayout);

		ratingFromField = createField();

		ratingFromField.setColumns(6);

		localJPanel3.add(ratingFromField, "0,0");

		HeaderLabel localHeaderLabel16 = new HeaderLabel(" - ");
		localHeaderLabel16.setForeground(Color.white);
		localJPanel3.add(localHeaderLabel16, "1,0");

		ratingToField = createField();
		ratingToField.setColumns(6);

		localJPanel3.add(ratingToField, "2,0");

		HeaderLabel localHeaderLabel17 = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='filename']");

		filenameField = createField();

		ButtonGroup localButtonGroup = new ButtonGroup();

		andButton = new ShortcutRadioButton();
		andButton.setOpaque(false);
		andButton.setSelected(true);
		ComponentFactory.getInstance().registerComponent(andButton,	"filearchive,search,rb_and");
		
		localButtonGroup.add(andButton);

		orButton = new ShortcutRadioButton();

		orButton.setOpaque(false);

		ComponentFactory.getInstance().registerComponent(orButton,	"filearchive,search,rb_or");
		
		localButtonGroup.add(orButton);

		clearFieldsCheckBox = new ThemedCheckBox(translator.getText("soundplayer/playlist/jdialog[@id='edit_dialog']/message[@id='clear_fields']"));

		clearFieldsCheckBox.addItemListener(new DetailSearchListener(this));

		clearFieldsCheckBox.setOpaque(false);

		clearFieldsCheckBox.setSelected(SystemPreferences.getInstance().isClearDetailSearchEnabled());

		clearFieldsCheckBox.setHorizontalAlignment(0);

		formPanel = new JPanel();

		formPanel.setOpaque(false);

		formPanel.setLayout(new MigLayout("ins 0, w :400:",	"[align right]10![fill,grow]", "[][]"));

		formPanel.add(localJLabel11, "cell 0 0, span 2 0, grow, gapbottom 5");

		formPanel.add(localHeaderLabel, "cell 0 1");

		formPanel.add(fullField, "cell 1 1, grow");

		formPanel.add(localJPanel, "cell 0 2, span 2 0, grow, gaptop 10, gapbottom 5");

		formPanel.add(localHeaderLabel2, "cell 0 3");

		formPanel.add(artistField, "cell 1 3, grow");

		formPanel.add(localHeaderLabel3, "cell 0 4");

		formPanel.add(titleField, "cell 1 4, grow");

		formPanel.add(localHeaderLabel4, "cell 0 5");

		formPanel.add(albumField, "cell 1 5, grow");

		formPanel.add(localHeaderLabel5, "cell 0 6");

		formPanel.add(localJPanel5, "cell 1 6, grow");

		formPanel.add(localHeaderLabel6, "cell 0 7");

		formPanel.add(this.genreField, "cell 1 7, width 50%");

		formPanel.add(genreCombo, "cell 1 7, width 50%");

		formPanel.add(localHeaderLabel7, "cell 0 8");

		formPanel.add(danceStyleField, "cell 1 8, width 50%");

		formPanel.add(danceStyleCombo, "cell 1 8, width 50%");

		formPanel.add(localHeaderLabel9, "cell 0 9");

		formPanel.add(composerField, "cell 1 9, grow");

		formPanel.add(localHeaderLabel12, "cell 0 10");

		formPanel.add(commentField, "cell 1 10, grow");

		formPanel.add(localHeaderLabel13, "cell 0 11");

		formPanel.add(localJPanel2, "cell 1 11, grow");

		formPanel.add(localHeaderLabel14, "cell 0 12");

		formPanel.add(localJPanel3, "cell 1 12,grow");

		formPanel.add(localHeaderLabel8, "cell 0 13");

		formPanel.add(meterCombo, "cell 1 13,grow");

		formPanel.add(localHeaderLabel17, "cell 0 14");

		formPanel.add(filenameField, "cell 1 14, grow");

		formPanel.add(andButton, "cell 1 15");

		formPanel.add(orButton, "cell 1 16");

		formPanel.add(clearFieldsCheckBox, "cell 0 17, span 2 0, align left");
		return formPanel;	
	}

	/**
	 * Resets every text field and sets the meter to METER_DEFAULT. The AND/OR choice and the clear
	 * checkbox stay as they are.
	 */
	final void clearFields() {
		fullField.setText("");
		artistField.setText("");
		titleField.setText("");
		albumField.setText("");
		yearFromField.setText("");
		yearToField.setText("");
		genreField.setText("");
		danceStyleField.setText("");
		composerField.setText("");
		commentField.setText("");
		bpmFromField.setText("");
		bpmToField.setText("");
		ratingFromField.setText("");
		ratingToField.setText("");
		filenameField.setText("");
		meterCombo.setSelectedItem(MeterEnum.METER_DEFAULT);
	}

	private HeaderLabel createLabel(String paramString) {
		HeaderLabel localHeaderLabel = new HeaderLabel();
		translator.registerComponent(localHeaderLabel, paramString);
		// 4 is SwingConstants.RIGHT, matching the right-aligned label column.
		localHeaderLabel.setHorizontalAlignment(4);
		localHeaderLabel.setFont(font);
		return localHeaderLabel;
	}

	/**
	 * Every field shares the dialog font and gets its own FocusTrackingKeyListener bound to this
	 * dialog.
	 */
	private SearchTextField createField() {
		SearchTextField localSearchTextField1 = new SearchTextField();
		
		localSearchTextField1.setFont(font);
		
		localSearchTextField1.setFocusable(true);
		
		localSearchTextField1.addKeyListener(new FocusTrackingKeyListener(this));
		
		return localSearchTextField1;
	}
	
	/**
	 * Creates a new OK button and assigns it to okButton, then makes it the root pane's default
	 * button. Older references to the OK button go stale.
	 */
	private JComponent createButtonPanel() {
		Object localObject1;
		okButton = translator.createButton("general/jbutton[@id='ok']");
		okButton.setOpaque(false);
		okButton.addActionListener(new DialogActionListener(this));
		ShortcutButton localShortcutButton2 = translator.createButton("general/jbutton[@id='cancel']");
		localShortcutButton2.setOpaque(false);
		localShortcutButton2.addActionListener(new CancelActionListener3(this));
		if (getRootPane() != null)
			getRootPane().setDefaultButton(okButton);
		if (OperatingSystem.isMac()) {
			HeaderPanel localHeaderPanel = new HeaderPanel(IconSize.LARGE);
			localObject1 = localHeaderPanel.getComponent();
			((JComponent) localObject1).removeAll();
		} else {
			localObject1 = new SeparatorPanel();
			((SeparatorPanel) localObject1).setOpaque(false);
		}
		((JComponent) localObject1).setLayout(new MigLayout("ins 0, fill, width 100%", "push[]push", "[]"));
		((JComponent) localObject1).add(okButton, "cell 0 0, tag ok");
		((JComponent) localObject1).add(localShortcutButton2, "cell 0 0, tag cancel");
		return (JComponent) localObject1;
	}

	public final void showTestDialog() {
		// A fresh criteria object is built on each call. Fields whose text does not parse keep
		// their defaults instead of any earlier value.
		searchCriteria = new TrackInfo2();
		
		searchCriteria.artist = fullField.getText();
		
		searchCriteria.title = artistField.getText();
		
		searchCriteria.album = titleField.getText();
		
		searchCriteria.genre = albumField.getText();
		
		searchCriteria.danceStyle = composerField.getText();
		
		searchCriteria.version = commentField.getText();
		
		searchCriteria.year = genreField.getText();
		
		searchCriteria.composer = danceStyleField.getText();
		// The meter is set only for a non-default choice, so METER_DEFAULT means no meter
		// constraint.
		if (!((MeterEnum) meterCombo.getSelectedItem()).equals(MeterEnum.METER_DEFAULT))
		{
			searchCriteria.meter = (MeterEnum)meterCombo.getSelectedItem();
		}
		
		// Integer.valueOf throws NumberFormatException on blank text, so an empty field leaves
		// this member at its default. Integer parsing rejects surrounding spaces: " 5" is skipped,
		// while new Double(" 5") parses as 5.0.
		try {
			searchCriteria.track =  Integer.valueOf(yearFromField.getText());
		} catch (NumberFormatException localNumberFormatException) {}
		try {
			searchCriteria.bitrate = Integer.valueOf(yearToField.getText());
		} catch (NumberFormatException localNumberFormatException1) {}
		try {
			searchCriteria.bpm = new Double(bpmFromField.getText());
		} catch (NumberFormatException localNumberFormatException2) {
		}
		try {
			searchCriteria.replayGain = new Double(bpmToField.getText());
		} catch (NumberFormatException localNumberFormatException3) {
		}
		try {
			searchCriteria.rating = new Integer(ratingFromField.getText());
		} catch (NumberFormatException localNumberFormatException4) {
		}
		try {
			searchCriteria.tracksTotal = new Integer(ratingToField.getText());
		} catch (NumberFormatException localNumberFormatException5) {
		}
		
		searchCriteria.filePath = filenameField.getText();
		
		// The dialog is disposed before the search starts. Every OK press starts a new thread, so
		// the search runs off the event thread and can overlap an earlier one.
		dispose();
		
		if (searchCriteria != null) {
			Thread localThread = new Thread(new MixerLoadTask(this, searchCriteria));
			localThread.start();
		}
	}

	private TrackInfo2 getSearchCriteria() {
		return searchCriteria;
	}

	public final boolean isOrSelected() {
		return orButton.isSelected();
	}

	/**
	 * Only disposes. The singleton keeps its field contents for the next showing unless the clear
	 * preference is on.
	 */
	@Override
	public final void cancel() {
		dispose();
	}

	public final ShortcutButton getOkButton() {
		return okButton;
	}

	// Completes the typed text with the first matching search item and selects the completed part.
	@Override
	public final void keyTyped(KeyEvent paramKeyEvent) {
		Object localObject = paramKeyEvent.getSource();
		JTextField localJTextField = (JTextField) localObject;
		int i = localJTextField.getCaretPosition();
		// lastKeyCode comes from keyPressed of the same keystroke, which Swing delivers before
		// keyTyped. 8 is VK_BACK_SPACE and 127 is VK_DELETE. Both remove only the buffered
		// character at the caret, and only when the caret lies inside the buffer; any other key
		// appends its character.
		switch (lastKeyCode) {
		case 8:
			if (i < typedText.length()) {
				typedText.deleteCharAt(i);
			}
			break;
		case 127:
			if (i < typedText.length()) {
				typedText.deleteCharAt(i);
			}
			break;
		default:
			typedText.append(paramKeyEvent.getKeyChar());
		}

		// Both sides are upper-cased, so matching ignores case. Items are tried in list order and
		// the first prefix match wins. An empty searchItems list completes nothing.
		String str1 = typedText.toString().toUpperCase();

		Iterator iter = searchItems.iterator();
		
		while (iter.hasNext()) {
			
			String str3 = (String) iter.next();
			
			String str2 = str3.toUpperCase();
			
			if (str2.startsWith(str1)) {
				
				// The field gets the stored item's own spelling, so the user's letter case is
				// replaced by the item's.
				localJTextField.setText(str3);
				
				int m = localJTextField.getText().length();
				
				switch (lastKeyCode) {
				case 127:
					break;
				default:
				}
				// Selects from the old caret to the end of the completion. The next typed
				// character then overwrites the suggested suffix. JTextComponent.select clamps
				// both ends to the text length.
				localJTextField.select(i, str3.length());
				
				return;
			}
		}
	}

	@Override
	public final void keyPressed(KeyEvent paramKeyEvent) {
		// Only records the code. keyTyped carries no usable key code for Backspace and Delete, so
		// it reads this value instead.
		lastKeyCode = paramKeyEvent.getKeyCode();
	}

	@Override
	public final void keyReleased(KeyEvent paramKeyEvent) {
	}

	/**
	 * The second argument is a regular expression, not literal text: stripPattern("a.b", ".")
	 * returns "" because "." matches any character. Quote literal text with Pattern.quote before
	 * passing it.
	 */
	private static String stripPattern(String paramString1, String paramString2) {
		String str = paramString1.replaceAll(paramString2, "");
		return str;
	}

	/**
	 * Null layout, so the panel and the image label need explicit bounds. 114x412 must match the
	 * image. If the resource is missing, getResource returns null and constructing the icon fails.
	 */
	private JPanel createLeftPanel() {
		leftPanel = new JPanel();
		leftPanel.setSize(114, 412);
		leftPanel.setLocation(0, 0);
		leftPanel.setLayout(null);

		leftPanel.setBackground(Theme.mistColor);
		JLabel localJLabel1 = new JLabel(new ImageIcon(getClass().getResource("/res/pics/widgets/filearchive/dl_search_left.png")));
		localJLabel1.setSize(114, 412);
		localJLabel1.setLocation(0, 0);
		leftPanel.add(localJLabel1);
		return leftPanel;
	}

	@Override
	public final void ok() {
		showTestDialog();
	}

	/**
	 * Also records the field as focusedComponent.
	 */
	private void setFullText(String paramString) {
		fullField.setText(paramString);
		focusedComponent = fullField;
	}

	private static void showInstance() {
		SearchDialog localSearchDialog = isShowBackground();
		localSearchDialog.setVisible(true);
	}

	/**
	 * When the clear preference is on, fields are cleared on both show and hide, and after
	 * super.setVisible. Always-on-top follows visibility, so a hidden dialog drops that flag.
	 */
	@Override
	public final void setVisible(boolean paramBoolean) {
		super.setVisible(paramBoolean);
		SearchDialog localSearchDialog1 = this;
		if (SystemPreferences.getInstance().isClearDetailSearchEnabled()) {
			localSearchDialog1.clearFields();
		}

		setAlwaysOnTop(paramBoolean);
	}
}
