/*
 * Builds the bar above a file archive table: add, remove and menu buttons, a summary panel and a
 * search field, placed in five MigLayout columns. Text in the field drives either a row filter or
 * a color highlight, chosen by the mode field, with user text escaped by buildSearchPattern before
 * it becomes a regex. Pressing Enter with non-empty text runs a SearchWorker inside a
 * QuickSearchDialog. One 15-second idle timer, restarted on focus gain and on each refresh, moves
 * focus backward from the panel when it fires. Table selection changes enable the remove button
 * only while a row is selected.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.decorator.Filter;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Element;

public final class SearchPanel2 extends JXPanel implements ListSelectionListener {

	/**
	 * Shared with SearchWorker, which logs failed or interrupted searches through it.
	 */
	Logger log = Logger.getLogger(this.getClass().getName());

	private MigLayout layout;

	private net.miginfocom.layout.CC constraints;

	I18nManager2 resources;

	private Skin2 skin;

	/**
	 * Package-private so SearchFocusListener and PatternUpdateListener can restart it; it fires
	 * only after 15 seconds with neither a focus gain nor a refresh.
	 */
	Timer idleTimer;

	private int counter;

	/**
	 * Controller of tableView; AddActionListener and SearchWorker reach the table model and the
	 * searches through it, and the highlight code reads its table.
	 */
	FileArchivePanel host;

	FileArchivePanel2 tableView;

	private boolean active;

	/**
	 * Package-private because SearchAction, SearchWorker and the listeners read its text directly.
	 */
	TableSearchField searchField;

	private RemoveButtonBase removeButton;

	/**
	 * Package-private so AddActionListener can show its popup menu at this button.
	 */
	AddButtonBase addButton;

	/**
	 * Package-private so MenuActionListener can show the archive popup at this button.
	 */
	MenuButtonBase menuButton;

	private PlaylistSummaryPanel commandPanel;

	/**
	 * Order matters: the filter must exist before applyFilters, and the highlighter must exist
	 * before setHighlighting(false) removes it from the table.
	 */
	public SearchPanel2(FileArchivePanel2 tableView) {
		this.tableView = tableView;
		skin = Skin2.getInstance();

		host = tableView.controller;
		resources = I18nManager2.getInstance();

		// Keeps the remove button's enabled state in step with row selection through valueChanged.
		this.tableView.table.getSelectionModel().addListSelectionListener(this);

		createFilter();

		// Feature 10 decides whether filtering starts active; otherwise rows stay unfiltered until
		// setFiltering(true).
		if (NativeAudioPlayer.isFeatureEnabled(10))
		{
			this.tableView.table.applyFilters(new Filter[] { filter });
		}
		highlighter = new ColorHighlighter();
		highlighter.setForeground(ThemeManager.highlightForeground);
		// Also adds a RowHighlighter first when the table holds one highlighter or none.
		setHighlighting(false);
		setBackground(ThemeManager.toggleBackground);
		setForeground(ThemeManager.toggleForeground);
		this.setOpaque(true);

		addButton = new AddButton3(this);
		addButton.addActionListener(new AddActionListener(this));

		removeButton = new RemoveButton2(this);
		removeButton.addActionListener(new FilterToggleListener(this));
		// Stays disabled until valueChanged sees a selected row.
		removeButton.setEnabled(false);

		menuButton = new MenuButton2(this);
		menuButton.addActionListener(new MenuActionListener(this));

		commandPanel = new PlaylistSummaryPanel();

		searchField = new TableSearchField();
		SearchAction searchAction = new SearchAction(this);
		// Enter in the field runs SearchAction, which opens the quick search only when the text is
		// non-empty.
		searchField.getActionMap().put("search", searchAction);
		searchField.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "search");
		searchField.setSearchMenu(new FileArchiveSearchMenu(this));

		// Fires once after 15000 ms; FocusRestoreListener then moves focus backward from this
		// panel if the main window has a focus owner.
		idleTimer = new Timer(15000, new FocusRestoreListener(this));
		idleTimer.setInitialDelay(15000);
		idleTimer.setRepeats(false);
		searchField.addRefreshable(new PatternUpdateListener(this));
		// While the field holds focus the ActionRegistry3 shortcuts are disabled; losing focus
		// enables them again.
		searchField.addFocusListener(new SearchFocusListener(this));
		if (OperatingSystem.isWindows()) {
			// Five columns: three buttons overlapping by a fixed gap of -1, a summary column
			// between push gaps of at least 5, then the search field at least 50 wide with a fixed
			// gap of 5 after it.
			layout = new MigLayout("insets 0 0 0 0,hidemode 2  ", "[]-1![]-1![]5:push[]push[50::]5!", "[fill,grow]1::");
		}
		else if (OperatingSystem.isMac()) {
			layout = new MigLayout("insets 0 0 0 0,hidemode 2", "[]-1![]-1![]5:push[]push[50::]5!", "[fill,grow]1::");
		}
		else {
			// Other systems get row gaps of minimum 1 and preferred 3 above and below instead of a
			// growing row.
			layout = new MigLayout("insets 0 0 0 0,hidemode 2", "[]-1![]-1![]5:push[]push[50::]5!", "1:3: [fill]1:3:");
		}
		setLayout(layout);

		if (OperatingSystem.isWindows()) {
			// Components fill the five columns in add order; only the search field grows, its
			// width held between 30 and 300 with 50% preferred.
			add(addButton, "");
			add(removeButton, "");
			add(menuButton, "");
			add(commandPanel, "h pref! , w 0:pref:pref");
			add(searchField, "growx, w 30:50%:300, h pref!");
		}
		else if (OperatingSystem.isMac()) {
			add(addButton, "");
			add(removeButton, "");
			add(menuButton, "");
			add(commandPanel, "h pref!, w 0:pref:pref");
			add(searchField, "growx, w 30:50%:300, h pref!");
		}

		else {
			add(addButton, "");
			add(removeButton, "");
			add(menuButton, "");
			add(commandPanel, "h pref! , w 0:pref:pref");
			// Without h pref! the field's height here follows the row.
			add(searchField, "growx, w 30:50%:300");
		}

		// skin is set by now; the updateUI call made during JPanel construction ran earlier and
		// skipped skinning.
		applySkin();
	}

	/**
	 * Repeats the constructor's filter and highlighter steps, so any pattern on the previous
	 * filter is dropped with it.
	 */
	private void resetFilter() {
		createFilter();
		if (NativeAudioPlayer.isFeatureEnabled(10))
		{
			this.tableView.table.applyFilters(new Filter[] { filter });
		}
		highlighter = new ColorHighlighter();
		highlighter.setForeground(ThemeManager.highlightForeground);
		setHighlighting(false);
	}

	private void createFilter() {
		// Each filter is created with setVisibleOnly(true); setFiltering(true) and resetFilter
		// both rebuild it through here.
		filter = new ColumnPatternFilter(this.tableView.table);

		filter.setVisibleOnly(true);
	}

	/**
	 * Sets up internal components.
	 */
	private void setupComponents() {
		// Same steps as the constructor after its filter setup; each call creates new components
		// and a new timer and adds them to the panel.
		setBackground(ThemeManager.toggleBackground);
		setForeground(ThemeManager.toggleForeground);
		this.setOpaque(true);

		addButton = new AddButton3(this);
		addButton.addActionListener(new AddActionListener(this));

		removeButton = new RemoveButton2(this);
		removeButton.addActionListener(new FilterToggleListener(this));
		removeButton.setEnabled(false);

		menuButton = new MenuButton2(this);
		menuButton.addActionListener(new MenuActionListener(this));

		commandPanel = new PlaylistSummaryPanel();

		searchField = new TableSearchField();
		SearchAction searchAction = new SearchAction(this);
		searchField.getActionMap().put("search", searchAction);
		searchField.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "search");
		searchField.setSearchMenu(new FileArchiveSearchMenu(this));

		idleTimer = new Timer(15000, new FocusRestoreListener(this));
		idleTimer.setInitialDelay(15000);
		idleTimer.setRepeats(false);
		searchField.addRefreshable(new PatternUpdateListener(this));
		searchField.addFocusListener(new SearchFocusListener(this));
		if (OperatingSystem.isWindows()) {
			layout = new MigLayout("insets 0 0 0 0,hidemode 2  ", "[]-1![]-1![]5:push[]push[50::]5!", "[fill,grow]1::");
		}
		else if (OperatingSystem.isMac()) {
			layout = new MigLayout("insets 0 0 0 0,hidemode 2", "[]-1![]-1![]5:push[]push[50::]5!", "[fill,grow]1::");
		}
		else {
			layout = new MigLayout("insets 0 0 0 0,hidemode 2", "[]-1![]-1![]5:push[]push[50::]5!", "1:3: [fill]1:3:");
		}
		setLayout(layout);

		if (OperatingSystem.isWindows()) {
			add(addButton, "");
			add(removeButton, "");
			add(menuButton, "");
			add(commandPanel, "h pref! , w 0:pref:pref");
			add(searchField, "growx, w 30:50%:300, h pref!");
		}
		else if (OperatingSystem.isMac()) {
			add(addButton, "");
			add(removeButton, "");
			add(menuButton, "");
			add(commandPanel, "h pref!, w 0:pref:pref");
			add(searchField, "growx, w 30:50%:300, h pref!");
		}

		else {
			add(addButton, "");
			add(removeButton, "");
			add(menuButton, "");
			add(commandPanel, "h pref! , w 0:pref:pref");
			add(searchField, "growx, w 30:50%:300");
		}

	}

	/**
	 * Installs a new layout and adds the current five components with the constructor's
	 * constraints, without creating them again.
	 */
	private void applyLayout() {

		if (OperatingSystem.isWindows()) {
			layout = new MigLayout("insets 0 0 0 0,hidemode 2  ", "[]-1![]-1![]5:push[]push[50::]5!", "[fill,grow]1::");
		}
		else if (OperatingSystem.isMac()) {
			layout = new MigLayout("insets 0 0 0 0,hidemode 2", "[]-1![]-1![]5:push[]push[50::]5!", "[fill,grow]1::");
		}
		else {
			layout = new MigLayout("insets 0 0 0 0,hidemode 2", "[]-1![]-1![]5:push[]push[50::]5!", "1:3: [fill]1:3:");
		}
		setLayout(layout);

		if (OperatingSystem.isWindows()) {
			add(addButton, "");
			add(removeButton, "");
			add(menuButton, "");
			add(commandPanel, "h pref! , w 0:pref:pref");
			add(searchField, "growx, w 30:50%:300, h pref!");
		}
		else if (OperatingSystem.isMac()) {
			add(addButton, "");
			add(removeButton, "");
			add(menuButton, "");
			add(commandPanel, "h pref!, w 0:pref:pref");
			add(searchField, "growx, w 30:50%:300, h pref!");
		}

		else {
			add(addButton, "");
			add(removeButton, "");
			add(menuButton, "");
			add(commandPanel, "h pref! , w 0:pref:pref");
			add(searchField, "growx, w 30:50%:300");
		}

	}

	/**
	 * The worker reads the field's current text, and its done() empties the field when the search
	 * returns true; the message's {items} placeholder becomes that text, so a template x {items}
	 * with text abc gives x abc.
	 */
	void openQuickSearchDialog() {
		boolean[] continueFlags = { false };
		SearchWorker worker = new SearchWorker(this);
		String title = resources.getText("general/dialogs/jdialog[@id='quicksearch']/title");
		String message = resources.getText("general/dialogs/jdialog[@id='quicksearch']/message");
		message = message.replace("{items}", searchField.getText());
		QuickSearchDialog dialog = new QuickSearchDialog(this, worker, title, message);
		dialog.start();
	}

	/**
	 * Prefix check ignores case but the remainder keeps it: YouTube:abc gives abc after cutting 8
	 * characters, yt:x gives x after cutting 3; null, or text with neither prefix, gives null.
	 */
	static String stripYoutubePrefix(String key) {
		if (key != null) {
			String lowerKey = key.toLowerCase();
			if (lowerKey.startsWith("youtube:"))
				return key.substring(8);
			else if (lowerKey.startsWith("yt:"))
				return key.substring(3);
			else
				return null;
		}
		return null;
	}// stripYoutubePrefix

	private void applySkin() {

		// Also reached from updateUI, where a null skin returns before this point.
		if (skin == null) {
			log.warning("No skin loaded!");
			return;
		}
		Element imageElement;
		String url = null;

		// Without this element no painter is set and only the color below applies.
		imageElement = skin.getElement("general/widgetchooser/footer/images");
		if (imageElement != null) {
			url = imageElement.getAttributeValue("background");

			if (imageElement != null) {
				ImagePainter painter = new ImagePainter(ImageLoader.loadBufferedImage(skin.resolvePath(url)));
				painter.setHorizontalRepeat(true);
				painter.setFillVertical(true);
				setBackgroundPainter(painter);
			}

		}

		// Set in every skinned case, after any painter.
		setBackground(ThemeManager.nearBlackColor);

		ColorHighlighter highlighter = this.highlighter;

		log.info("Create Mixer Skin...");
		// A failing read of the search field element is only logged, so applySkin still returns
		// normally with a corrupt skin.
		try {
			skin.getElement("filearchive/quicksearch/jtextfield[@id='search']");
		}
		catch (Exception e) {
			log.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings", e);
		}

	}

	private SearchTextField getSearchField() {

		return searchField;
	}

	/**
	 * Replaced by createFilter; setFiltering(false) leaves it in place with an empty pattern, so
	 * updateFilterPattern can still write to it.
	 */
	ColumnPatternFilter filter;

	/**
	 * Shown only while added to the table by setHighlighting(true); updateHighlight sets its
	 * predicate.
	 */
	ColorHighlighter highlighter;

	/**
	 * Created lazily by updateHighlight and reused afterward, with only its pattern swapped.
	 */
	PatternHighlighter highlightPredicate;

	private void createHighlighter(Pattern pattern) {
		highlightPredicate = new PatternHighlighter(pattern, -2, host.table.table);
	}

	/**
	 * PatternUpdateListener reads it: 1 updates the filter, 2 the highlight, and the initial 0 or
	 * any other value neither.
	 */
	int mode = 0;

	/**
	 * Escapes backslashes, brackets, parentheses, braces, +, ? and * so they match literally; other
	 * characters pass into the regex unchanged. Text wrapped in double quotes has them stripped, so
	 * "\"a+b\"" yields a\+b.
	 */
	final String buildSearchPattern() {
		String searchText = searchField.getText();
		// Backslashes are escaped in this first pass, so backslashes added by the later passes are
		// not doubled: (a) becomes \(a\), and after the next line a+b becomes a\+b.
		String specialCharAllowed = searchText.replaceAll("([\\\\\\[\\](){}])", "\\\\$1");
		specialCharAllowed = specialCharAllowed.replaceAll("\\+", "\\\\+");
		specialCharAllowed = specialCharAllowed.replaceAll("\\?", "\\\\?");
		specialCharAllowed = specialCharAllowed.replaceAll("\\*", "\\\\*");
		String returnString;
		// Needs at least two characters, so a lone double quote stays as text instead of being
		// stripped to nothing; a quoted ab becomes ab.
		if (specialCharAllowed.length() > 1 && specialCharAllowed.startsWith("\"")
				&& specialCharAllowed.endsWith("\"")) {
			specialCharAllowed = specialCharAllowed.substring(1);
			specialCharAllowed = specialCharAllowed.substring(0, specialCharAllowed.length() - 1);
			returnString = "(" + specialCharAllowed + ")";
		} else
			returnString = "((^)|(.*\\s))(" + specialCharAllowed
					+ ")(.*)";

		return specialCharAllowed;
	}

	/** The search-type actions refresh the given panel's highlight (see updateHighlight()). */
	static void updateHighlight(SearchPanel2 panel) {
		panel.updateHighlight();
	}

	/** The search-type actions refresh the given panel's filter (see updateFilterPattern()). */
	static void updateFilterPattern(SearchPanel2 panel) {
		panel.updateFilterPattern();
	}

	void updateHighlight() {

		Pattern pattern;
		String searchText = searchField.getText();

		// Compiled case-insensitively with Unicode case folding, so AbC also matches abc.
		if (searchText.length() > 0) {
			String searchPattern = buildSearchPattern();
			pattern = Pattern.compile(searchPattern, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
		}

		// Reset to default

		else {
			// Default highlight
			pattern = Pattern.compile(defaultPattern, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
		}

		// First call creates the predicate; later calls reuse it and only set the new pattern.
		if (highlightPredicate == null) {
			highlightPredicate = new PatternHighlighter(pattern, -2, host.table.table);
		}

		highlightPredicate.setPattern(pattern);
		// refresh list and renderer pattern
		highlighter.setHighlightPredicate(highlightPredicate);
		// Repaints so the renderers use the new predicate at once.
		this.tableView.table.repaint();
	}

	final void setHighlighting(boolean visible) {

		// A RowHighlighter goes in first, so when visible is true the search highlighter is added
		// after it.
		if (this.tableView.table.getHighlighters().length <= 1)
			this.tableView.table.addHighlighter(new RowHighlighter(this.tableView.table));

		if (visible)
			this.tableView.table.addHighlighter(highlighter);
		else
			this.tableView.table.removeHighlighter(highlighter);

	}

	public final void setFiltering(boolean active) {
		// True builds a fresh filter, dropping any old pattern, and applies it; false removes
		// every filter from the table and blanks the pattern of the one kept.
		if (active) {
			createFilter();
			this.tableView.table.applyFilters(new Filter[] { filter });

		} else {
			this.tableView.table.applyFilters(new Filter[0]);
			filter.setPattern("", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

		}
	}

	void updateFilterPattern() {
		// Empty field text gives an empty pattern, since buildSearchPattern returns the escaped
		// text itself.
		String searchText = buildSearchPattern();
		filter.setPattern(searchText, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
	}

	public final void focusSearch() {
		searchField.requestFocus();
		// Selecting all lets the next typed text replace the previous search.
		searchField.selectAll();
	}

	/**
	 * Compiled by updateHighlight when the field is empty.
	 */
	static String defaultPattern = "e39cdk3i30dfdfv";

	@Override
	public final void valueChanged(ListSelectionEvent ae) {
		// getSelectedRow returns -1 when no row is selected.
		if (host.table.table.getSelectedRow() == -1) {
			this.removeButton.setEnabled(false);
		} else {
			this.removeButton.setEnabled(true);
		}
	}

	@Override
	public final void updateUI() {
		// JPanel's constructor calls updateUI before this class assigns skin, so the null check
		// skips skinning during construction.
		super.updateUI();
		if (skin == null)
			return;
		applySkin();
	}

	/** Same as {@link #refreshLayout()}: the summary follows the rows now loaded. */
	public final void update() {
		refreshLayout();
	}

	public final void refreshLayout() {
		commandPanel.updateSummary(this.tableView.table.getSummaryData(), this.tableView.table);
		// Revalidating lets the layout resize the summary column, which is sized to its preferred
		// width.
		this.revalidate();
	}

	public final void closePopup() {

		JPopupMenu menu = this.searchField.getSearchMenu();
		// Only a FileArchiveSearchMenu is told to select its stored type; any other menu is left
		// as it is.
		if (menu instanceof FileArchiveSearchMenu)
			((FileArchiveSearchMenu) menu).selectStoredType();
	}

	/** Builds the filter and the highlighter again and hides the highlighting (after a skin change). */
	public final void reset() {
		resetFilter();
	}

	/**
	 * Same as {@link #clear()} (at shutdown, so no search is stored for the next start). The flag
	 * is not needed: the field is always emptied.
	 */
	public final void clearSearch(boolean clearField) {
		clear();
	}

	/** Empties the search field and shows every row again. */
	public final void clear() {
		// Turning filtering off also blanks the filter pattern, and turning highlighting off
		// removes the search highlighter from the table.
		searchField.setText("");
		setFiltering(false);
		setHighlighting(false);
	}
}
