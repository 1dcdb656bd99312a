/*
 * Builds a non-modal, single-instance dialog for entering track search criteria and starts the
 * search from them. The user can give one full-text value or per-field values: artist, title,
 * album, composer, comment, file name, genre, dance style, meter, and from/to ranges for year, BPM
 * and rating, with an and/or choice. getInstance creates the dialog once, and the constructor lays
 * out a MigLayout form and a button bar and hands this dialog to each listener object. ok
 * delegates to showTestDialog, which copies every field into a TrackInfo2, disposes the dialog and
 * runs a MixerLoadTask on a new thread. keyPressed stores the key code that keyTyped then uses to
 * grow or shrink a typed prefix, which it completes against searchItems.
 */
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
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;

/**
 * A PaintedDialog whose ok and cancel overrides start or drop the search; it also acts as a
 * KeyListener for prefix completion in text fields.
 */
public final class SearchDialog extends PaintedDialog implements KeyListener {

	/**
	 * Created on the first getInstance call and reused afterwards, so field contents, the and/or
	 * choice and focus state carry over from one showing to the next.
	 */
	private static SearchDialog instance = null;
	/**
	 * Package-private fields like this one can be read and set by classes in package solvato,
	 * which includes the listener classes this dialog passes itself to.
	 */
	SearchTextField fullField;
	private SearchTextField artistField;
	private SearchTextField titleField;
	private SearchTextField albumField;
	private SearchTextField reserveField;
	private SearchTextField yearFromField;
	private SearchTextField yearToField;
	/**
	 * Free-text genre filter, laid out in the same row as genreCombo; showTestDialog reads only
	 * this field, not the combo.
	 */
	SearchTextField genreField;
	private SearchTextField commentField;
	private SearchTextField bpmFromField;
	private SearchTextField bpmToField;
	private SearchTextField ratingFromField;
	private SearchTextField ratingToField;
	private SearchTextField filenameField;
	/**
	 * Free-text dance style filter, shown beside danceStyleCombo; showTestDialog reads only this
	 * field.
	 */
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

	/**
	 * Candidate strings for keyTyped completion, read in list order with a String cast, so a
	 * non-String element would throw ClassCastException there.
	 */
	private ArrayList searchItems;

	/**
	 * Prefix built up across keystrokes for completion; it is shared by every field this dialog
	 * listens to, and clearFields does not reset it.
	 */
	private StringBuffer typedText = new StringBuffer();

	/**
	 * Key code from the latest keyPressed; keyTyped needs it because KEY_TYPED events carry
	 * VK_UNDEFINED as their own key code.
	 */
	private int lastKeyCode;

	private JComponent buttonPanel;

	/**
	 * Criteria from the most recent showTestDialog call; null until the first search.
	 */
	TrackInfo2 searchCriteria;

	private Logger logger4;
	/**
	 * Written by back and setFullText.
	 */
	Component focusedComponent;
	ThemedCheckBox clearFieldsCheckBox;
	private JXHyperlink detailSearchLink;
	private ThemedComboBox meterCombo;
	private Id3Genres genres;
	ThemedComboBox genreCombo;
	private Id3DanceStyles danceStyles;
	ThemedComboBox danceStyleCombo;

	/**
	 * The null check creates the dialog only on the first call; later calls return that same
	 * object, even after it has been disposed.
	 */
	public static SearchDialog getInstance() {
		if (instance == null) {
			instance = new SearchDialog();
		}
		return instance;
	}

	/**
	 * Sets the field that gets the focus when the dialog shows again (FocusRestoreListener2);
	 * null starts at the first field again (on cancel).
	 */
	final void back(Component component) {
		focusedComponent = component;
	}

	/**
	 * Builds the whole form and button bar in one pass, then sizes and places the dialog; the
	 * order matters because createLabel and createField read the font field.
	 */
	private SearchDialog() {
		Logger logger = Logger.getLogger(getClass().getName());
		Frame frame = null;
		// Picks the first Frame the application knows of, and keeps null when there is none.
		frame = JFrame.getFrames() != null
				&& JFrame.getFrames().length > 0 ? JFrame.getFrames()[0]
				: frame;
		// Non-modal, so setVisible(true) returns at once and the caller keeps running while the
		// dialog is open.
		setModal(false);
		setResizable(true);

		setSize(500, 530);
		searchItems = new ArrayList();

		translator = ComponentFactory.getInstance();

		new PercentInputVerifier(this);

		String name = "Search";
		// A configured label replaces the default only when it is non-empty; null or "" keeps
		// "Search", which is then used both as component name and as title.
		String configuredName = ConfigResolver.getInstance().getText("filearchive/search/jlabel[@id='search']/label");
		if (configuredName != null && configuredName.length() > 0) {
			name = configuredName;
		}
		setName(name);

		
		// WHEN_IN_FOCUSED_WINDOW lets the binding fire whichever field has focus, not just the
		// root pane.
		InputMap inputMap = getRootPane()
				.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);

		
		// 27 is KeyEvent.VK_ESCAPE; pressing it looks up the action stored under "close" in the
		// root pane's ActionMap.
		inputMap.put(KeyStroke.getKeyStroke(27, 0), "close");

		// DefaultFocusTraversalPolicy moves Tab in container order, so focus runs down the form
		// rows in the order they are added below, entering the nested range panels field by field.
		DefaultFocusTraversalPolicy focusPolicy = new DefaultFocusTraversalPolicy();
		setFocusTraversalPolicy(focusPolicy);

		// Must be set before the first createLabel or createField call, since both apply this
		// font; it is final, so only the constructor assigns it.
		font = getFont();

		JLabel quickSearchHeading = new ThemedLabel();
		translator
				.registerComponent(
						quickSearchHeading,
						"filearchive/search/dialog/jlabel[@id='hl_quick_search']");

		HeaderLabel fullLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='full']");

		fullField = createField();

		JPanel detailHeaderPanel = new JPanel();
		detailHeaderPanel.setOpaque(false);
		// In TableLayout -1 is FILL and -2 is PREFERRED: the heading takes the spare width and the
		// link keeps its preferred width at the right.
		double[][] detailHeaderSize = { { -1.0D, -2.0D }, { -2.0D } };
		TableLayout detailHeaderLayout = new TableLayout(detailHeaderSize);
		detailHeaderPanel.setLayout(detailHeaderLayout);

		JLabel detailSearchHeading = new ThemedLabel();
		translator
				.registerComponent(detailSearchHeading,
						"filearchive/search/dialog/jlabel[@id='hl_detail_search']");
		detailHeaderPanel.add(detailSearchHeading, "0,0");

		// The link's action is a ConfirmAction built with this dialog; its visible text comes from
		// the "clear" message key.
		detailSearchLink = new JXHyperlink(new ConfirmAction(this));

		detailSearchLink.setRolloverEnabled(true);

		detailSearchLink.setText(translator
				.getText("soundplayer/playlist/jdialog[@id='edit_dialog']/message[@id='clear']"));

		detailHeaderPanel.add(detailSearchLink, "1,0   ");

		HeaderLabel artistLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='artist']");

		artistField = createField();

		HeaderLabel titleLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='title']");

		titleField = createField();

		HeaderLabel albumLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='album']");

		albumField = createField();

		HeaderLabel yearLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='year']");

		JPanel yearRangePanel = new JPanel();
		yearRangePanel.setOpaque(false);
		// FILL, PREFERRED, FILL: the dash keeps its own width and the two fields split the rest
		// evenly, e.g. a 300 px panel with a 20 px dash gives each field 140 px.
		double[][] yearRangeSize = { { -1.0D, -2.0D, -1.0D }, { -1.0D } };
		TableLayout yearRangeLayout = new TableLayout(yearRangeSize);
		yearRangePanel.setLayout(yearRangeLayout);

		yearFromField = createField();
		// Six columns sets the preferred width only; under FILL the real width comes from the
		// panel.
		yearFromField.setColumns(6);

		yearRangePanel.add(yearFromField, "0,0");

		HeaderLabel yearDashLabel = new HeaderLabel(" - ");
		yearRangePanel.add(yearDashLabel, "1,0");

		yearToField = createField();
		yearToField.setColumns(6);

		yearRangePanel.add(yearToField, "2,0");

		HeaderLabel genreLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='genre']");

		genreField = createField();

		// The genre list comes from the file named in SystemPreferences and backs genreCombo's
		// entries.
		genres = Id3Genres.getInstance(SystemPreferences
				.getInstance().g_getGenresListFile());

		genreCombo = new ThemedComboBox(genres);

		// Item changes on the combo go to a NameSelectionListener that holds this dialog.
		genreCombo.addItemListener(new NameSelectionListener(this));

		HeaderLabel danceStyleLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='dancestyle']");

		danceStyleField = createField();

		danceStyles = Id3DanceStyles.getInstance(SystemPreferences
				.getInstance().g_getDanceStyleListFile());

		danceStyleCombo = new ThemedComboBox(danceStyles);

		// Dance style selections are handled by a ValueSelectionListener that holds this dialog.
		danceStyleCombo.addItemListener(new ValueSelectionListener(
				this));

		HeaderLabel meterLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='meter']");

		// Lists every MeterEnum constant; METER_DEFAULT means no meter filter in showTestDialog
		// and is what clearFields restores.
		meterCombo = new ThemedComboBox(MeterEnum.values());

		
		HeaderLabel composerLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='composer']");

		composerField = createField();

		HeaderLabel commentLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='comment']");

		commentField = createField();

		HeaderLabel bpmLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='bpm']");

		JPanel bpmRangePanel = new JPanel();
		bpmRangePanel.setOpaque(false);
		double[][] bpmRangeSize = { { -1.0D, -2.0D, -1.0D }, { -1.0D } };
		TableLayout bpmRangeLayout = new TableLayout(bpmRangeSize);
		bpmRangePanel.setLayout(bpmRangeLayout);

		bpmFromField = createField();

		bpmFromField.setColumns(6);

		bpmRangePanel.add(bpmFromField, "0,0");

		HeaderLabel bpmDashLabel = new HeaderLabel(" - ");

		bpmRangePanel.add(bpmDashLabel, "1,0");

		bpmToField = createField();

		bpmToField.setColumns(6);

		bpmRangePanel.add(bpmToField, "2,0");

		HeaderLabel ratingLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='rating']");

		JPanel ratingRangePanel = new JPanel();
		ratingRangePanel.setOpaque(false);

		double[][] ratingRangeSize = { { -1.0D, -2.0D, -1.0D }, { -1.0D } };
		TableLayout ratingRangeLayout = new TableLayout(ratingRangeSize);
		ratingRangePanel.setLayout(ratingRangeLayout);

		ratingFromField = createField();

		ratingFromField.setColumns(6);

		ratingRangePanel.add(ratingFromField, "0,0");

		HeaderLabel ratingDashLabel = new HeaderLabel(" - ");

		ratingDashLabel.setForeground(Color.white);

		ratingRangePanel.add(ratingDashLabel, "1,0");

		ratingToField = createField();

		ratingToField.setColumns(6);

		ratingRangePanel.add(ratingToField, "2,0");

		HeaderLabel filenameLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='filename']");

		filenameField = createField();

		// The ButtonGroup keeps the two radio buttons exclusive; "and" starts selected, so
		// isOrSelected returns false until the user picks "or".
		ButtonGroup andOrGroup = new ButtonGroup();

		andButton = new ShortcutRadioButton();

		andButton.setOpaque(false);

		andButton.setSelected(true);

		ComponentFactory.getInstance().registerComponent(andButton,
				"filearchive,search,rb_and");
		andOrGroup.add(andButton);

		orButton = new ShortcutRadioButton();

		orButton.setOpaque(false);

		ComponentFactory.getInstance().registerComponent(orButton,
				"filearchive,search,rb_or");
		andOrGroup.add(orButton);

		clearFieldsCheckBox = new ThemedCheckBox(
				translator.getText("soundplayer/playlist/jdialog[@id='edit_dialog']/message[@id='clear_fields']"));

		clearFieldsCheckBox.addItemListener(new DetailSearchListener(
				this));

		clearFieldsCheckBox.setOpaque(false);

		// Starts from the clear-detail-search preference, the same flag setVisible checks before
		// clearing the fields.
		clearFieldsCheckBox.setSelected(SystemPreferences
				.getInstance().isClearDetailSearchEnabled());

		// 0 is SwingConstants.CENTER.
		clearFieldsCheckBox.setHorizontalAlignment(0);

		formPanel = new JPanel();

		formPanel.setOpaque(false);

		// Zero insets and a preferred width of 400; column 0 holds right-aligned labels, then a
		// fixed 10 px gap, then column 1 fills and grows; rows past the two given reuse the last
		// row spec.
		formPanel.setLayout(new MigLayout("ins 0, w :400:",
				"[align right]10![fill,grow]",
				"[][]"));

		// "cell col row": the heading sits in column 0, row 0 and spans both columns.
		formPanel.add(quickSearchHeading, "cell 0 0, span 2 0, grow, gapbottom 5");

		formPanel.add(fullLabel, "cell 0 1");

		formPanel.add(fullField, "cell 1 1, grow");

		formPanel.add(detailHeaderPanel,
				"cell 0 2, span 2 0, grow, gaptop 10, gapbottom 5");

		formPanel.add(artistLabel, "cell 0 3");

		formPanel.add(artistField, "cell 1 3, grow");

		formPanel.add(titleLabel, "cell 0 4");

		formPanel.add(titleField, "cell 1 4, grow");

		formPanel.add(albumLabel, "cell 0 5");

		formPanel.add(albumField, "cell 1 5, grow");

		formPanel.add(yearLabel, "cell 0 6");

		formPanel.add(yearRangePanel, "cell 1 6, grow");

		formPanel.add(genreLabel, "cell 0 7");

		// Field and combo share cell 1 7, each asking for half the cell width, so they sit side by
		// side.
		formPanel.add(genreField, "cell 1 7, width 50%");

		formPanel.add(genreCombo, "cell 1 7, width 50%");

		formPanel.add(danceStyleLabel, "cell 0 8");

		formPanel.add(danceStyleField, "cell 1 8, width 50%");

		formPanel.add(danceStyleCombo, "cell 1 8, width 50%");

		formPanel.add(composerLabel, "cell 0 9");

		formPanel.add(composerField, "cell 1 9, grow");

		formPanel.add(commentLabel, "cell 0 10");

		formPanel.add(commentField, "cell 1 10, grow");

		formPanel.add(bpmLabel, "cell 0 11");

		formPanel.add(bpmRangePanel, "cell 1 11, grow");

		formPanel.add(ratingLabel, "cell 0 12");

		formPanel.add(ratingRangePanel, "cell 1 12,grow");

		formPanel.add(meterLabel, "cell 0 13");

		formPanel.add(meterCombo, "cell 1 13,grow");

		formPanel.add(filenameLabel, "cell 0 14");

		formPanel.add(filenameField, "cell 1 14, grow");

		// The radio buttons go in column 1 of rows 15 and 16, leaving the label column empty
		// beside them.
		formPanel.add(andButton, "cell 1 15");

		formPanel.add(orButton, "cell 1 16");

		// The check box spans both columns and is left-aligned under the form.
		formPanel.add(clearFieldsCheckBox,
				"cell 0 17, span 2 0, align left");

		// Button text and shortcut come from the factory entry for the given id; the listener
		// receives this dialog.
		okButton = translator
				.createButton("general/jbutton[@id='ok']");

		okButton.setOpaque(false);

		okButton.addActionListener(new DialogActionListener(
				this));

		ShortcutButton cancelButton = translator
				.createButton("general/jbutton[@id='cancel']");

		cancelButton.setOpaque(false);

		cancelButton.addActionListener(new CancelActionListener3(
				this));

		// As default button, OK fires on Enter unless the focused component consumes the key
		// itself.
		if (getRootPane() != null) {
			
			getRootPane().setDefaultButton(
					okButton);
		}	
			
		Object buttonBar;
		// On macOS the button row reuses a HeaderPanel's component, emptied first; on other
		// systems a transparent SeparatorPanel is used.
		if (OperatingSystem.isMac()) {

			
			HeaderPanel headerPanel;
			headerPanel = new HeaderPanel(IconSize.LARGE);

			buttonBar = headerPanel.getComponent();

			((JComponent) buttonBar).removeAll();
		} else {

			buttonBar = new SeparatorPanel();

			((JComponent) buttonBar).setOpaque(false);
		}

		((JComponent) buttonBar).setLayout(new MigLayout(
				"ins 0, fill, width 100%",
				"push[]push",
				"[]"));

		((JComponent) buttonBar).add(okButton, "cell 0 0, tag ok");

		((JComponent) buttonBar).add(cancelButton, "cell 0 0, tag cancel");

		// The bar now has a single centred column ("push[]push") with both buttons in one cell;
		// the ok and cancel tags let MigLayout order them by the platform's button order.
		buttonPanel = (JComponent) buttonBar;

		// Window events go to a FocusRestoreListener2 holding this dialog; the focus target it
		// uses is set by back.
		addWindowListener(new FocusRestoreListener2(
				this));

		// The form and button bar must be complete here, since they are passed on as finished
		// components.
		setContentWithScroll(formPanel, buttonPanel, okButton, true);

		// Placed after setSize so the 500 x 530 size is used when centring on the first frame.
		setLocationRelativeTo(JFrame.getFrames()[0]);

		// Title and component name share the same resolved label.
		setTitle(name);
	}

	
	/**
	 * Builds the same form and button bar as the constructor, with the same keys and constraints,
	 * and replaces every field, combo and button reference; it does not call setContentWithScroll,
	 * so the new components are not added to the dialog here.
	 */
	private void initLayout() {

		JLabel quickSearchHeading = new ThemedLabel();
		translator
				.registerComponent(
						quickSearchHeading,
						"filearchive/search/dialog/jlabel[@id='hl_quick_search']");

		HeaderLabel fullLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='full']");

		// Reassigning creates a new field object; text typed into the previous one is not copied
		// over.
		fullField = createField();

		JPanel detailHeaderPanel = new JPanel();
		detailHeaderPanel.setOpaque(false);
		double[][] detailHeaderSize = { { -1.0D, -2.0D }, { -2.0D } };
		TableLayout detailHeaderLayout = new TableLayout(detailHeaderSize);
		detailHeaderPanel.setLayout(detailHeaderLayout);

		JLabel detailSearchHeading = new ThemedLabel();
		translator
				.registerComponent(detailSearchHeading,
						"filearchive/search/dialog/jlabel[@id='hl_detail_search']");
		detailHeaderPanel.add(detailSearchHeading, "0,0");

		detailSearchLink = new JXHyperlink(new ConfirmAction(this));

		detailSearchLink.setRolloverEnabled(true);

		detailSearchLink.setText(translator
				.getText("soundplayer/playlist/jdialog[@id='edit_dialog']/message[@id='clear']"));

		detailHeaderPanel.add(detailSearchLink, "1,0   ");

		HeaderLabel artistLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='artist']");

		artistField = createField();

		HeaderLabel titleLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='title']");

		titleField = createField();

		HeaderLabel albumLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='album']");

		albumField = createField();

		HeaderLabel yearLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='year']");

		JPanel yearRangePanel = new JPanel();
		yearRangePanel.setOpaque(false);
		double[][] yearRangeSize = { { -1.0D, -2.0D, -1.0D }, { -1.0D } };
		TableLayout yearRangeLayout = new TableLayout(yearRangeSize);
		yearRangePanel.setLayout(yearRangeLayout);

		yearFromField = createField();
		yearFromField.setColumns(6);

		yearRangePanel.add(yearFromField, "0,0");

		HeaderLabel yearDashLabel = new HeaderLabel(" - ");
		yearRangePanel.add(yearDashLabel, "1,0");

		yearToField = createField();
		yearToField.setColumns(6);

		yearRangePanel.add(yearToField, "2,0");

		HeaderLabel genreLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='genre']");

		genreField = createField();

		genres = Id3Genres.getInstance(SystemPreferences
				.getInstance().g_getGenresListFile());

		genreCombo = new ThemedComboBox(genres);

		genreCombo.addItemListener(new NameSelectionListener(this));

		HeaderLabel danceStyleLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='dancestyle']");

		danceStyleField = createField();

		danceStyles = Id3DanceStyles.getInstance(SystemPreferences
				.getInstance().g_getDanceStyleListFile());

		danceStyleCombo = new ThemedComboBox(danceStyles);

		danceStyleCombo.addItemListener(new ValueSelectionListener(
				this));

		HeaderLabel meterLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='meter']");

		meterCombo = new ThemedComboBox(MeterEnum.values());

		
		HeaderLabel composerLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='composer']");

		composerField = createField();

		HeaderLabel commentLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='comment']");

		commentField = createField();

		HeaderLabel bpmLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='bpm']");

		JPanel bpmRangePanel = new JPanel();
		bpmRangePanel.setOpaque(false);
		double[][] bpmRangeSize = { { -1.0D, -2.0D, -1.0D }, { -1.0D } };
		TableLayout bpmRangeLayout = new TableLayout(bpmRangeSize);
		bpmRangePanel.setLayout(bpmRangeLayout);

		bpmFromField = createField();

		bpmFromField.setColumns(6);

		bpmRangePanel.add(bpmFromField, "0,0");

		HeaderLabel bpmDashLabel = new HeaderLabel(" - ");

		bpmRangePanel.add(bpmDashLabel, "1,0");

		bpmToField = createField();

		bpmToField.setColumns(6);

		bpmRangePanel.add(bpmToField, "2,0");

		HeaderLabel ratingLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='rating']");

		JPanel ratingRangePanel = new JPanel();
		ratingRangePanel.setOpaque(false);

		double[][] ratingRangeSize = { { -1.0D, -2.0D, -1.0D }, { -1.0D } };
		TableLayout ratingRangeLayout = new TableLayout(ratingRangeSize);
		ratingRangePanel.setLayout(ratingRangeLayout);

		ratingFromField = createField();

		ratingFromField.setColumns(6);

		ratingRangePanel.add(ratingFromField, "0,0");

		HeaderLabel ratingDashLabel = new HeaderLabel(" - ");

		ratingDashLabel.setForeground(Color.white);

		ratingRangePanel.add(ratingDashLabel, "1,0");

		ratingToField = createField();

		ratingToField.setColumns(6);

		ratingRangePanel.add(ratingToField, "2,0");

		HeaderLabel filenameLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='filename']");

		filenameField = createField();

		ButtonGroup andOrGroup = new ButtonGroup();

		andButton = new ShortcutRadioButton();

		andButton.setOpaque(false);

		andButton.setSelected(true);

		ComponentFactory.getInstance().registerComponent(andButton,
				"filearchive,search,rb_and");
		andOrGroup.add(andButton);

		orButton = new ShortcutRadioButton();

		orButton.setOpaque(false);

		ComponentFactory.getInstance().registerComponent(orButton,
				"filearchive,search,rb_or");
		andOrGroup.add(orButton);

		clearFieldsCheckBox = new ThemedCheckBox(
				translator.getText("soundplayer/playlist/jdialog[@id='edit_dialog']/message[@id='clear_fields']"));

		clearFieldsCheckBox.addItemListener(new DetailSearchListener(
				this));

		clearFieldsCheckBox.setOpaque(false);

		clearFieldsCheckBox.setSelected(SystemPreferences
				.getInstance().isClearDetailSearchEnabled());

		clearFieldsCheckBox.setHorizontalAlignment(0);

		formPanel = new JPanel();

		formPanel.setOpaque(false);

		formPanel.setLayout(new MigLayout("ins 0, w :400:",
				"[align right]10![fill,grow]",
				"[][]"));

		formPanel.add(quickSearchHeading, "cell 0 0, span 2 0, grow, gapbottom 5");

		formPanel.add(fullLabel, "cell 0 1");

		formPanel.add(fullField, "cell 1 1, grow");

		formPanel.add(detailHeaderPanel,
				"cell 0 2, span 2 0, grow, gaptop 10, gapbottom 5");

		formPanel.add(artistLabel, "cell 0 3");

		formPanel.add(artistField, "cell 1 3, grow");

		formPanel.add(titleLabel, "cell 0 4");

		formPanel.add(titleField, "cell 1 4, grow");

		formPanel.add(albumLabel, "cell 0 5");

		formPanel.add(albumField, "cell 1 5, grow");

		formPanel.add(yearLabel, "cell 0 6");

		formPanel.add(yearRangePanel, "cell 1 6, grow");

		formPanel.add(genreLabel, "cell 0 7");

		formPanel.add(genreField, "cell 1 7, width 50%");

		formPanel.add(genreCombo, "cell 1 7, width 50%");

		formPanel.add(danceStyleLabel, "cell 0 8");

		formPanel.add(danceStyleField, "cell 1 8, width 50%");

		formPanel.add(danceStyleCombo, "cell 1 8, width 50%");

		formPanel.add(composerLabel, "cell 0 9");

		formPanel.add(composerField, "cell 1 9, grow");

		formPanel.add(commentLabel, "cell 0 10");

		formPanel.add(commentField, "cell 1 10, grow");

		formPanel.add(bpmLabel, "cell 0 11");

		formPanel.add(bpmRangePanel, "cell 1 11, grow");

		formPanel.add(ratingLabel, "cell 0 12");

		formPanel.add(ratingRangePanel, "cell 1 12,grow");

		formPanel.add(meterLabel, "cell 0 13");

		formPanel.add(meterCombo, "cell 1 13,grow");

		formPanel.add(filenameLabel, "cell 0 14");

		formPanel.add(filenameField, "cell 1 14, grow");

		formPanel.add(andButton, "cell 1 15");

		formPanel.add(orButton, "cell 1 16");

		formPanel.add(clearFieldsCheckBox,
				"cell 0 17, span 2 0, align left");

		okButton = translator
				.createButton("general/jbutton[@id='ok']");

		okButton.setOpaque(false);

		okButton.addActionListener(new DialogActionListener(
				this));

		ShortcutButton cancelButton = translator
				.createButton("general/jbutton[@id='cancel']");

		cancelButton.setOpaque(false);

		cancelButton.addActionListener(new CancelActionListener3(
				this));

		if (getRootPane() != null) {
			
			getRootPane().setDefaultButton(
					okButton);
		}	
			
		Object buttonBar;
		if (OperatingSystem.isMac()) {

			
			HeaderPanel headerPanel;
			headerPanel = new HeaderPanel(IconSize.LARGE);

			buttonBar = headerPanel.getComponent();

			((JComponent) buttonBar).removeAll();
		} else {

			buttonBar = new SeparatorPanel();

			((JComponent) buttonBar).setOpaque(false);
		}

		((JComponent) buttonBar).setLayout(new MigLayout(
				"ins 0, fill, width 100%",
				"push[]push",
				"[]"));

		((JComponent) buttonBar).add(okButton, "cell 0 0, tag ok");

		((JComponent) buttonBar).add(cancelButton, "cell 0 0, tag cancel");

		buttonPanel = (JComponent) buttonBar;

		// Each call adds another FocusRestoreListener2, so the window then holds one more listener
		// per call.
		addWindowListener(new FocusRestoreListener2(this));

	}

	/**
	 * Builds only the form (no button bar) with the same layout as the constructor, replacing the
	 * field references and formPanel, and returns the new panel.
	 */
	private JPanel createEditPanel() {
		
		JLabel quickSearchHeading = new ThemedLabel();
		
		translator.registerComponent(quickSearchHeading, "filearchive/search/dialog/jlabel[@id='hl_quick_search']");
		
		HeaderLabel fullLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='full']");
		
		fullField = createField();
		
		JPanel detailHeaderPanel = new JPanel();
		
		detailHeaderPanel.setOpaque(false);
		
		double[][] detailHeaderSize = { { -1.0D, -2.0D }, { -2.0D } };
		TableLayout detailHeaderLayout = new TableLayout(detailHeaderSize);
		
		detailHeaderPanel.setLayout(detailHeaderLayout);

		JLabel detailSearchHeading = new ThemedLabel();
		
		translator.registerComponent(detailSearchHeading,	"filearchive/search/dialog/jlabel[@id='hl_detail_search']");
		
		detailHeaderPanel.add(detailSearchHeading, "0,0");

		detailSearchLink = new JXHyperlink(new ConfirmAction(this));

		detailSearchLink.setRolloverEnabled(true);

		detailSearchLink.setText(translator.getText("soundplayer/playlist/jdialog[@id='edit_dialog']/message[@id='clear']"));

		detailHeaderPanel.add(detailSearchLink, "1,0   ");

		HeaderLabel artistLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='artist']");

		artistField = createField();

		HeaderLabel titleLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='title']");

		titleField = createField();

		HeaderLabel albumLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='album']");

		albumField = createField();

		HeaderLabel yearLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='year']");

		JPanel yearRangePanel = new JPanel();
		
		yearRangePanel.setOpaque(false);
		
		double[][] yearRangeSize = { { -1.0D, -2.0D, -1.0D }, { -1.0D } };
		TableLayout yearRangeLayout = new TableLayout(yearRangeSize);
		
		yearRangePanel.setLayout(yearRangeLayout);

		yearFromField = createField();
		yearFromField.setColumns(6);

		yearRangePanel.add(yearFromField, "0,0");

		HeaderLabel yearDashLabel = new HeaderLabel(" - ");
		
		yearRangePanel.add(yearDashLabel, "1,0");

		yearToField = createField();
		yearToField.setColumns(6);

		yearRangePanel.add(yearToField, "2,0");

		HeaderLabel genreLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='genre']");

		genreField = createField();

		genres = Id3Genres.getInstance(SystemPreferences.getInstance().g_getGenresListFile());

		genreCombo = new ThemedComboBox(genres);

		genreCombo.addItemListener(new NameSelectionListener(this));

		HeaderLabel danceStyleLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='dancestyle']");

		danceStyleField = createField();

		danceStyles = Id3DanceStyles.getInstance(SystemPreferences.getInstance().g_getDanceStyleListFile());

		danceStyleCombo = new ThemedComboBox(danceStyles);

		danceStyleCombo.addItemListener(new ValueSelectionListener(this));

		HeaderLabel meterLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='meter']");

		meterCombo = new ThemedComboBox(MeterEnum.values());

		
		HeaderLabel composerLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='composer']");

		composerField = createField();

		HeaderLabel commentLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='comment']");

		commentField = createField();

		HeaderLabel bpmLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='bpm']");

		JPanel bpmRangePanel = new JPanel();
		bpmRangePanel.setOpaque(false);
		double[][] bpmRangeSize = { { -1.0D, -2.0D, -1.0D }, { -1.0D } };
		TableLayout bpmRangeLayout = new TableLayout(bpmRangeSize);
		bpmRangePanel.setLayout(bpmRangeLayout);

		bpmFromField = createField();

		bpmFromField.setColumns(6);

		bpmRangePanel.add(bpmFromField, "0,0");

		HeaderLabel bpmDashLabel = new HeaderLabel(" - ");

		bpmRangePanel.add(bpmDashLabel, "1,0");

		bpmToField = createField();

		bpmToField.setColumns(6);

		bpmRangePanel.add(bpmToField, "2,0");

		HeaderLabel ratingLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='rating']");

		JPanel ratingRangePanel = new JPanel();
		
		ratingRangePanel.setOpaque(false);

		double[][] ratingRangeSize = { { -1.0D, -2.0D, -1.0D }, { -1.0D } };
		TableLayout ratingRangeLayout = new TableLayout(ratingRangeSize);
		
		ratingRangePanel.setLayout(ratingRangeLayout);

		ratingFromField = createField();

		ratingFromField.setColumns(6);

		ratingRangePanel.add(ratingFromField, "0,0");

		HeaderLabel ratingDashLabel = new HeaderLabel(" - ");
		ratingDashLabel.setForeground(Color.white);
		ratingRangePanel.add(ratingDashLabel, "1,0");

		ratingToField = createField();
		ratingToField.setColumns(6);

		ratingRangePanel.add(ratingToField, "2,0");

		HeaderLabel filenameLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='filename']");

		filenameField = createField();

		ButtonGroup andOrGroup = new ButtonGroup();

		andButton = new ShortcutRadioButton();
		andButton.setOpaque(false);
		andButton.setSelected(true);
		ComponentFactory.getInstance().registerComponent(andButton,	"filearchive,search,rb_and");
		
		andOrGroup.add(andButton);

		orButton = new ShortcutRadioButton();

		orButton.setOpaque(false);

		ComponentFactory.getInstance().registerComponent(orButton,	"filearchive,search,rb_or");
		
		andOrGroup.add(orButton);

		clearFieldsCheckBox = new ThemedCheckBox(translator.getText("soundplayer/playlist/jdialog[@id='edit_dialog']/message[@id='clear_fields']"));

		clearFieldsCheckBox.addItemListener(new DetailSearchListener(this));

		clearFieldsCheckBox.setOpaque(false);

		clearFieldsCheckBox.setSelected(SystemPreferences.getInstance().isClearDetailSearchEnabled());

		clearFieldsCheckBox.setHorizontalAlignment(0);

		formPanel = new JPanel();

		formPanel.setOpaque(false);

		formPanel.setLayout(new MigLayout("ins 0, w :400:",	"[align right]10![fill,grow]", "[][]"));

		formPanel.add(quickSearchHeading, "cell 0 0, span 2 0, grow, gapbottom 5");

		formPanel.add(fullLabel, "cell 0 1");

		formPanel.add(fullField, "cell 1 1, grow");

		formPanel.add(detailHeaderPanel, "cell 0 2, span 2 0, grow, gaptop 10, gapbottom 5");

		formPanel.add(artistLabel, "cell 0 3");

		formPanel.add(artistField, "cell 1 3, grow");

		formPanel.add(titleLabel, "cell 0 4");

		formPanel.add(titleField, "cell 1 4, grow");

		formPanel.add(albumLabel, "cell 0 5");

		formPanel.add(albumField, "cell 1 5, grow");

		formPanel.add(yearLabel, "cell 0 6");

		formPanel.add(yearRangePanel, "cell 1 6, grow");

		formPanel.add(genreLabel, "cell 0 7");

		// Same object as genreField; the explicit this changes nothing.
		formPanel.add(this.genreField, "cell 1 7, width 50%");

		formPanel.add(genreCombo, "cell 1 7, width 50%");

		formPanel.add(danceStyleLabel, "cell 0 8");

		formPanel.add(danceStyleField, "cell 1 8, width 50%");

		formPanel.add(danceStyleCombo, "cell 1 8, width 50%");

		formPanel.add(composerLabel, "cell 0 9");

		formPanel.add(composerField, "cell 1 9, grow");

		formPanel.add(commentLabel, "cell 0 10");

		formPanel.add(commentField, "cell 1 10, grow");

		formPanel.add(bpmLabel, "cell 0 11");

		formPanel.add(bpmRangePanel, "cell 1 11, grow");

		formPanel.add(ratingLabel, "cell 0 12");

		formPanel.add(ratingRangePanel, "cell 1 12,grow");

		formPanel.add(meterLabel, "cell 0 13");

		formPanel.add(meterCombo, "cell 1 13,grow");

		formPanel.add(filenameLabel, "cell 0 14");

		formPanel.add(filenameField, "cell 1 14, grow");

		formPanel.add(andButton, "cell 1 15");

		formPanel.add(orButton, "cell 1 16");

		formPanel.add(clearFieldsCheckBox, "cell 0 17, span 2 0, align left");
		// The returned panel is also kept in formPanel, so both refer to the same object.
		return formPanel;	
	}

	/**
	 * Empties every SearchTextField and resets the meter combo; the genre and dance style combos,
	 * the and/or choice and typedText stay as they are.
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
		// METER_DEFAULT makes showTestDialog leave the meter criterion unset.
		meterCombo.setSelectedItem(MeterEnum.METER_DEFAULT);
	}

	/**
	 * Text comes from the translator key; alignment 4 is SwingConstants.RIGHT, matching the
	 * right-aligned label column.
	 */
	private HeaderLabel createLabel(String key) {
		HeaderLabel label = new HeaderLabel();
		translator.registerComponent(label, key);
		label.setHorizontalAlignment(4);
		label.setFont(font);
		return label;
	}

	/**
	 * Every search field shares the dialog font and gets a FocusTrackingKeyListener holding this
	 * dialog.
	 */
	private SearchTextField createField() {
		SearchTextField field = new SearchTextField();
		
		field.setFont(font);
		
		field.setFocusable(true);
		
		field.addKeyListener(new FocusTrackingKeyListener(this));
		
		return field;
	}
	
	/**
	 * Builds the same button bar as the constructor and returns it; it reassigns okButton and
	 * makes the new button the root pane's default.
	 */
	private JComponent createButtonPanel() {
		Object buttonBar;
		okButton = translator.createButton("general/jbutton[@id='ok']");
		okButton.setOpaque(false);
		okButton.addActionListener(new DialogActionListener(this));
		ShortcutButton cancelButton = translator.createButton("general/jbutton[@id='cancel']");
		cancelButton.setOpaque(false);
		cancelButton.addActionListener(new CancelActionListener3(this));
		if (getRootPane() != null)
			getRootPane().setDefaultButton(okButton);
		if (OperatingSystem.isMac()) {
			HeaderPanel headerPanel = new HeaderPanel(IconSize.LARGE);
			buttonBar = headerPanel.getComponent();
			((JComponent) buttonBar).removeAll();
		} else {
			buttonBar = new SeparatorPanel();
			((SeparatorPanel) buttonBar).setOpaque(false);
		}
		((JComponent) buttonBar).setLayout(new MigLayout("ins 0, fill, width 100%", "push[]push", "[]"));
		((JComponent) buttonBar).add(okButton, "cell 0 0, tag ok");
		((JComponent) buttonBar).add(cancelButton, "cell 0 0, tag cancel");
		return (JComponent) buttonBar;
	}

	/**
	 * Reads the form into a new TrackInfo2, closes the dialog, then starts the search on its own
	 * thread; text fields are copied as typed, even when empty, while numeric fields are set only
	 * when they parse.
	 */
	public final void showTestDialog() {
		searchCriteria = new TrackInfo2();
		
		searchCriteria.fullText = fullField.getText();
		
		searchCriteria.artist = artistField.getText();
		
		searchCriteria.title = titleField.getText();
		
		searchCriteria.album = albumField.getText();
		
		searchCriteria.composer = composerField.getText();
		
		searchCriteria.comment = commentField.getText();
		
		searchCriteria.genre = genreField.getText();
		
		searchCriteria.danceStyle = danceStyleField.getText();
		// Casts the selection to MeterEnum, so the combo must hold MeterEnum values; the default
		// entry leaves meter unset, so it does not filter.
		if (!((MeterEnum) meterCombo.getSelectedItem()).equals(MeterEnum.METER_DEFAULT))
		{
			searchCriteria.meter = (MeterEnum)meterCombo.getSelectedItem();
		}
		
		// An empty or non-numeric entry throws NumberFormatException, which is swallowed, so that
		// bound is simply not set by this method; e.g. "1990" sets yearMin 1990, "199x" leaves it.
		try {
			searchCriteria.yearMin =  Integer.valueOf(yearFromField.getText());
		} catch (NumberFormatException e) {}
		try {
			searchCriteria.yearMax = Integer.valueOf(yearToField.getText());
		} catch (NumberFormatException e) {}
		// Double parsing trims surrounding spaces while Integer parsing does not: " 120 " gives
		// bpmMin 120.0, but " 1990" leaves yearMin unset.
		try {
			searchCriteria.bpmMin = new Double(bpmFromField.getText());
		} catch (NumberFormatException e) {
		}
		try {
			searchCriteria.bpmMax = new Double(bpmToField.getText());
		} catch (NumberFormatException e) {
		}
		try {
			searchCriteria.ratingMin = new Integer(ratingFromField.getText());
		} catch (NumberFormatException e) {
		}
		try {
			searchCriteria.ratingMax = new Integer(ratingToField.getText());
		} catch (NumberFormatException e) {
		}
		
		searchCriteria.filePath = filenameField.getText();
		
		// Dispose frees the window but not this object, so getInstance later returns it and
		// setVisible(true) can show it again with its fields intact.
		dispose();
		
		if (searchCriteria != null) {
			// The task gets this dialog and the new criteria; running it on a separate thread lets
			// this method return right after the start.
			Thread searchThread = new Thread(new MixerLoadTask(this, searchCriteria));
			searchThread.start();
		}
	}

	/**
	 * Returns the criteria from the last showTestDialog call, or null before the first one.
	 */
	private TrackInfo2 getSearchCriteria() {
		return searchCriteria;
	}

	/**
	 * Reports the state of the "or" radio button; false by default, since "and" starts selected.
	 */
	public final boolean isOrSelected() {
		return orButton.isSelected();
	}

	/**
	 * Closes without building criteria, so searchCriteria keeps whatever the previous search set.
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
	public final void keyTyped(KeyEvent event) {
		// The event source is cast to JTextField, so this listener only works on text components;
		// any other source throws ClassCastException.
		JTextField field = (JTextField) event.getSource();
		int caret = field.getCaretPosition();
		// 8 is KeyEvent.VK_BACK_SPACE and 127 is VK_DELETE; both remove the character at the caret
		// index from typedText, and only when the caret lies inside it.
		switch (lastKeyCode) {
		case 8:
			if (caret < typedText.length()) {
				typedText.deleteCharAt(caret);
			}
			break;
		case 127:
			if (caret < typedText.length()) {
				typedText.deleteCharAt(caret);
			}
			break;
		// Every other key appends its character; e.g. typing "r" then "o" gives typedText "ro".
		default:
			typedText.append(event.getKeyChar());
		}

		// Both sides are upper-cased, so matching ignores case: "ro" matches "Rock".
		String typedUpper = typedText.toString().toUpperCase();

		Iterator iter = searchItems.iterator();
		
		// Items are tried in list order and the first prefix match wins: with "Rock" before
		// "Rockabilly", typing "rock" picks "Rock".
		while (iter.hasNext()) {
			
			String item = (String) iter.next();
			
			String itemUpper = item.toUpperCase();
			
			if (itemUpper.startsWith(typedUpper)) {
				
				// Replaces the whole field text with the item in its own spelling and case.
				field.setText(item);
				
				int textLength = field.getText().length();
				
				switch (lastKeyCode) {
				case 127:
					break;
				default:
				}
				// Selects from the caret to the end of the item, e.g. caret 2 in "Rock" selects
				// "ck", so the next typed character replaces the completed tail.
				field.select(caret, item.length());
				
				// Stops after the first match; when nothing matches, the field keeps its text and
				// no selection is made.
				return;
			}
		}
	}

	@Override
	public final void keyPressed(KeyEvent event) {
		// keyPressed arrives before keyTyped for the same key, so the code stored here is the one
		// keyTyped tests.
		lastKeyCode = event.getKeyCode();
	}

	@Override
	public final void keyReleased(KeyEvent event) {
	}

	/**
	 * Removes every match of the regex, e.g. stripPattern("a-b-c", "-") gives "abc"; a regex
	 * metacharacter such as "." would match any character.
	 */
	private static String stripPattern(String text, String regex) {
		return text.replaceAll(regex, "");
	}

	/**
	 * A fixed 114 x 412 panel with no layout manager, so the image label needs the explicit size
	 * and location set below.
	 */
	private JPanel createLeftPanel() {
		leftPanel = new JPanel();
		leftPanel.setSize(114, 412);
		leftPanel.setLocation(0, 0);
		leftPanel.setLayout(null);

		leftPanel.setBackground(Theme.mistColor);
		JLabel imageLabel = new JLabel(new ImageIcon(getClass().getResource("/res/pics/widgets/filearchive/dl_search_left.png")));
		imageLabel.setSize(114, 412);
		imageLabel.setLocation(0, 0);
		leftPanel.add(imageLabel);
		return leftPanel;
	}

	/**
	 * Confirming the dialog runs the same path as showTestDialog: criteria, dispose, search
	 * thread.
	 */
	@Override
	public final void ok() {
		showTestDialog();
	}

	/**
	 * Fills the quick search field and makes it the component to focus next.
	 */
	private void setFullText(String text) {
		fullField.setText(text);
		focusedComponent = fullField;
	}

	/**
	 * Goes through the overridden setVisible, so the clear-fields preference applies here too.
	 */
	private static void showInstance() {
		getInstance().setVisible(true);
	}

	/**
	 * Shows or hides the dialog, then applies the clear preference and the always-on-top state.
	 */
	@Override
	public final void setVisible(boolean visible) {
		super.setVisible(visible);
		// Checked on both showing and hiding, so with the preference on, the fields are emptied
		// each time the visibility is set.
		if (SystemPreferences.getInstance().isClearDetailSearchEnabled()) {
			clearFields();
		}

		// Stays above other windows only while visible; hiding it also clears the always-on-top
		// flag.
		setAlwaysOnTop(visible);
	}
}
