package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.Timer;
import javax.swing.tree.TreePath;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdom.Element;

/**
 * Panel holding the file archive table.
 */
public final class FileArchivePanel2 extends JXPanel {

	/** The log. */
	private Logger log = Logger
																	.getLogger(FileArchivePanel2.class
																			.getName());

	/** The skin manager. */
	private ConfigLookup skinManager;

	/** The controller. */
	FileArchivePanel controller;
	
	/** The scroll pane. */
	AutoScrollPane tableScrollPane;
	
	/** The table. */
	public TrackTable table;
	
	/** The first combo. */
	public SkinnedButton2 firstCombo;
	
	/** The second combo. */
	public SkinnedButton2 secondCombo;

	/** The same button as {@link #firstCombo}: it shows or hides the right widgets panel. */
	public SkinnedButton2 rightPanelToggle;

	/** The same button as {@link #secondCombo}: it shows or hides the left widgets panel. */
	public SkinnedButton2 leftPanelToggle;

	/** The skin. */
	private Skin2        skin;
	
	/** The layout. */
	private MigLayout    layout;
	
	/** The refresh timer. */
	private Timer        refreshTimer;
	
	/** The Constant REFRESH_DELAY_MS. */
	private static final int REFRESH_DELAY_MS = 50;

	/** The preferences. */
	SystemPreferences     preferences;
	
	/** The status bar. */
	public SearchPanel2    statusBar;
	
	/** The header button. */
	MultiFireButton       headerButton;
	
	/** The header label. */
	private JLabel        headerLabel;

	/**
	 * Four label holders with index fields 0 to 3; getHeaderColumn finds them by that field, not
	 * by list position.
	 */
	private ArrayList headerColumns;
	
	private GradientHeader headerPanel;

	/**
	 * Gets the table.
	 * 
	 * @return the table
	 */
	public TrackTable getTable() {
		return table;
	}

	/** The model of the library table (its view caching follows the search type). */
	public PlaylistTableModel2 getTrackModel() {
		return (PlaylistTableModel2) table.getModel();
	}

	/**
	 * Gets the status bar.
	 * 
	 * @return the status bar
	 */
	public SearchPanel2 getStatusBar() {
		return statusBar;
	}

	/** Same as {@link #getStatusBar()}: the bar whose summary shows the count and length of the rows. */
	public SearchPanel2 getInfoPanel() {
		return statusBar;
	}

	/** Same as {@link #getTable()} (the table a drop on the group tree refreshes). */
	public TrackTable getTableModel() {
		return table;
	}

	/**
	 * Instantiates a new file archive panel.
	 * 
	 * @param controller
	 *            the controller
	 */
	public FileArchivePanel2(FileArchivePanel controller) {
		this.controller = controller;

		ConfigLookup.getInstance();
		skin = Skin2.getInstance();
		preferences = SystemPreferences.getInstance();
		// Creates headerPanel, which must exist before it is added to cell 0 0 below.
		initLayout();

		// Setup table
		table = new TrackTable(controller);
		
		// Configure scroll pane
		tableScrollPane = new FileArchiveScrollPane(this, table);
		// Viewport changes such as scrolling are reported to IntelligentFaListener.
		tableScrollPane.getViewport().addChangeListener(
				new IntelligentFaListener(this));
		tableScrollPane.setDropTarget(new TableDropTarget2(table, controller));
		tableScrollPane.getViewport().setBackground(ThemeManager.TABLE_BACKGROUND);

		// Configure status bar (with progress indicator)
		statusBar = new SearchPanel2(this);
		

		// All three branches give the same constraints: a fixed 26 px header row, a growing table
		// row and a fixed 34 px status row.
		if (SystemInfo.isWindows())
			layout = new MigLayout(
					"insets 0 0 0 0, gap 0 0 0, fill",
					"[fill,grow]",
					"[26!][fill,grow][34!]");
		else if (SystemInfo.isMac())
			layout = new MigLayout(
					"insets 0 0 0 0, gap 0 0 0, fill",
					"[fill,grow]",
					"[26!][fill,grow][34!]");
		else
			// Linux/Other
			layout = new MigLayout(
					"insets 0 0 0 0, gap 0 0 0, fill",
					"[fill,grow]",
					"[26!][fill,grow][34!]");

		setLayout(layout);

		// shrink 100 lets the header give up width before the other rows.
		add(headerPanel, "cell 0 0,grow ,shrink 100");
		add(tableScrollPane, "cell 0 1,grow");
		add(statusBar, "cell 0 2,grow");
		
	}
	
	/**
	 * Refresh UI.
	 */
	@Override
	public void updateUI() {
		super.updateUI();

		// During the JXPanel constructor the fields are not yet assigned, so each one is checked
		// before use.
		if (tableScrollPane != null) {
			tableScrollPane.getViewport().setBackground(ThemeManager.TABLE_BACKGROUND);
		}

		// Method may also be called by superclass constructor
		if (log == null) {
			return;
		}
		if (skin == null) {
			log.warning("No skin loaded!");
			return;
		}
		
		Element e = skin.selectElement("filearchive/filearchivetable");
		if (e == null) {
			return;
		}

		Element settings = e.getChild("settings");

		// The skin element must have a settings child; its rowparams replace the row constraints
		// set in the constructor.
		layout.setRowConstraints(settings.getAttributeValue("rowparams"));
	}

	/**
	 * Gets the controller.
	 * 
	 * @return the controller
	 */
	public FileArchivePanel getController() {
		return controller;
	}

	/**
	 * Rebuild layout.
	 */
	private void rebuildLayout() {
		// Mirrors the constructor and initLayout combined; keep them in step.
		headerPanel = new GradientHeader();
		// Three columns: second combo, header labels, then the first combo pushed to the right
		// edge, with 5 px gaps and no outer margins.
		headerPanel.setLayout(new MigLayout("insets 0 0 0 0, fill"
						,
						// COL constraints
						"0![]5![]5:push[]0!",
						// ROW constraints
						"[]"));

		headerLabel = new HeaderLabel(this,
				ConfigLookup.getInstance().getText(
						"filearchive/dialogs/message[@id='fa_table_header']"));

		
		headerColumns = new ArrayList();
		for (int i = 0; i < 4; i++) {
			headerColumns.add(new FileArchiveLabelHolder(this, i, (byte) 0));
		}

		firstCombo = new RightWidgetsToggle(this, "");
		firstCombo.updateUI();
		firstCombo.addItemListener(new ItemToggleListener(this));

		secondCombo = new LeftWidgetsToggle(this, "");
		secondCombo.updateUI();
		secondCombo.addItemListener(new CheckBoxSelectionListener(this));
		rightPanelToggle = firstCombo;
		leftPanelToggle = secondCombo;
		headerPanel.add(secondCombo, "cell 0 0");

		int i=0;
		for (Iterator itr = headerColumns.iterator();itr.hasNext();) {
			FileArchiveLabelHolder n = (FileArchiveLabelHolder)itr.next();
			// The counter is advanced before use, so with 4 holders the shrink priorities are 1,
			// 2, 3 and 0.
			i = (i+1) % headerColumns.size();
			headerPanel.add(n.label, "cell 1 0, gap 0, wmin 0, shrinkprio " + i);
		}
		headerPanel.add(firstCombo, "cell 2 0,  ");

		
		// Setup table
		table = new TrackTable(controller);
		
		// Configure scroll pane
		tableScrollPane = new FileArchiveScrollPane(this, table);
		tableScrollPane.getViewport().addChangeListener(
				new IntelligentFaListener(this));
		tableScrollPane.setDropTarget(new TableDropTarget2(table, controller));
		tableScrollPane.getViewport().setBackground(ThemeManager.TABLE_BACKGROUND);

		// Configure status bar (with progress indicator)
		statusBar = new SearchPanel2(this);
		

		if (SystemInfo.isWindows())
			layout = new MigLayout(
					"insets 0 0 0 0, gap 0 0 0, fill",
					"[fill,grow]",
					"[26!][fill,grow][34!]");
		else if (SystemInfo.isMac())
			layout = new MigLayout(
					"insets 0 0 0 0, gap 0 0 0, fill",
					"[fill,grow]",
					"[26!][fill,grow][34!]");
		else
			// Linux/Other
			layout = new MigLayout(
					"insets 0 0 0 0, gap 0 0 0, fill",
					"[fill,grow]",
					"[26!][fill,grow][34!]");

		setLayout(layout);

		add(headerPanel, "cell 0 0,grow ,shrink 100");
		add(tableScrollPane, "cell 0 1,grow");
		add(statusBar, "cell 0 2,grow");
	}

	/**
	 * Schedules a delayed refresh.
	 */
	public void scheduleRefresh() {
		// Created once and never repeating; restart pushes the refresh back, so calls 20 ms apart
		// yield one refresh 50 ms after the last call.
		if (refreshTimer == null) {
			// Construct data refreshment timer with repeats disabled
			refreshTimer = new Timer(0, new ScrollListener(this));
			refreshTimer.setRepeats(false);
			refreshTimer.setInitialDelay(REFRESH_DELAY_MS);
		}

		// Start or restart the refresh timer
		refreshTimer.restart();
	}

	/**
	 * Gets the scroll pane.
	 * 
	 * @return the scroll pane
	 */
	private AutoScrollPane getScrollPane() {
		return tableScrollPane;
	}

	
	/**
	 * Gets the first combo.
	 * 
	 * @return the first combo
	 */
	public SkinnedButton2 getFirstCombo() {
		return firstCombo;
	}

	/**
	 * Gets the second combo.
	 * 
	 * @return the second combo
	 */
	public SkinnedButton2 getSecondCombo() {
		return secondCombo;
	}

	/**
	 * Builds the header panel.
	 */
	private void initLayout() {
		// Builds the header row only; the table, scroll pane and status bar are set up by the
		// constructor.
		headerPanel = new GradientHeader();
		headerPanel.setLayout(new MigLayout("insets 0 0 0 0, fill"
						,
						// COL constraints
						"0![]5![]5:push[]0!",
						// ROW constraints
						"[]"));

		headerLabel = new HeaderLabel(this,
				ConfigLookup.getInstance().getText(
						"filearchive/dialogs/message[@id='fa_table_header']"));

		
		headerColumns = new ArrayList();
		for (int i = 0; i < 4; i++) {
			headerColumns.add(new FileArchiveLabelHolder(this, i, (byte) 0));
		}

		firstCombo = new RightWidgetsToggle(this, "");
		firstCombo.updateUI();
		firstCombo.addItemListener(new ItemToggleListener(this));

		secondCombo = new LeftWidgetsToggle(this, "");
		secondCombo.updateUI();
		secondCombo.addItemListener(new CheckBoxSelectionListener(this));
		rightPanelToggle = firstCombo;
		leftPanelToggle = secondCombo;
		headerPanel.add(secondCombo, "cell 0 0");

		int i=0;
		for (Iterator itr = headerColumns.iterator();itr.hasNext();) {
			FileArchiveLabelHolder n = (FileArchiveLabelHolder)itr.next();
			i = (i+1) % headerColumns.size();
			headerPanel.add(n.label, "cell 1 0, gap 0, wmin 0, shrinkprio " + i);
		}
		headerPanel.add(firstCombo, "cell 2 0,  ");

		
	}

	/**
	 * Attaches a listener to the selection of the channel panel's group tree.
	 */
	public void attachTreeListener() {
		// Synchronize channel panel selection events and table
		// content refreshment
		PanelRegistry registry = PanelRegistry.getInstance();
		// PanelRegistry's channel panel must already be set when this is called.
		registry.groupTreePanel.getGroupTree().addTreeSelectionListener(
				new TreeSelectionRefreshListener(this));
	}

	/**
	 * Updates the header text from the selected group path.
	 */
	public void updateHeaderText() {
		PanelRegistry registry = PanelRegistry.getInstance();
		JTree channelTree = registry.groupTreePanel.getGroupTree();
		TreePath path = channelTree.getSelectionPath();

		// If selection is unavailable
		if (path == null) {
			// Set generic text
			headerLabel
					.setText(ConfigLookup.getInstance().getText(
							"filearchive/dialogs/message[@id='fa_table_header']"));

			// Return from method
			return;
		}




		// operate on a copy
		TreePath currentPath = path;
		// Replaced right away by the generic header text.
		Object currentNodeObject = "";
		
        currentNodeObject = ConfigLookup
				.getInstance()
				.getText(
						"filearchive/dialogs/message[@id='fa_table_header']");

		
		Object mark = path.getLastPathComponent();
		if (mark instanceof LazyTreeNode) {
			LazyTreeNode mark2 = (LazyTreeNode)mark;
			currentNodeObject = mark2.toString();
		}
		// Walks the ancestors upward. For the path root > A > B > C: B fills column 2, A fills
		// column 1, root fills column 0 and puts the generic text in front, giving the header text
		// followed directly by "A > B > C".
		int pathIndex = currentPath.getPathCount();
		int index = 2;
		int najNum = 0;
		
		
		while ((currentPath = currentPath.getParentPath()) != null)  {

		mark = currentPath.getLastPathComponent();
		if (mark instanceof LazyTreeNode) {
			LazyTreeNode mark2 = (LazyTreeNode)mark;
			TreePath parentWrapped = new TreePath(mark2.getPath());
			int currentIndex = currentPath.getPathCount();
		Object nodeObject = mark2.getUserObject();
		// Every LazyTreeNode on the path must hold a Playlist3; ancestors that are not
		// LazyTreeNodes are skipped and do not advance index.
		Playlist3 group = (Playlist3) nodeObject;
		
		// The root group is shown with the generic header text
		if (group.getUniqueId().equals(
				SystemGroup.ROOT.getGroupId())) {
			// The generic text is joined to the rest without a separator.
			currentNodeObject = ConfigLookup
							.getInstance()
							.getText(
									"filearchive/dialogs/message[@id='fa_table_header']")
							+ (String) currentNodeObject;

					if (getHeaderColumn(0) != null) {
						getHeaderColumn(0).showLabel(parentWrapped, ConfigLookup
							.getInstance()
							.getText(
									"filearchive/dialogs/message[@id='fa_table_header']"), true);
					}
		}
		
		// Attaching ellipse char + nav arrows & expose
		// only one ellipse at a time
					else if ((pathIndex - currentIndex) > 2 && currentIndex >1) {

						// najNum allows only one ellipsis, however many ancestors lie more than
						// two levels above the selection.
						if (najNum == 0) {
				najNum = 1;

				// Reassemble header with ellipse at one point of the list
				currentNodeObject = " ... > " + (String) currentNodeObject;
							
							if (getHeaderColumn(1) != null) {
								getHeaderColumn(1).showLabel(null, " > ...", true);
							}

						}
		
				} else {

					// Reassemble header
					currentNodeObject = (mark2.toString() + " > ")
								+ (String) currentNodeObject;


							// With 4 columns, successive ancestors land in columns 2, 1, 0 and
							// below; a negative index finds no holder and shows nothing.
							if (getHeaderColumn(headerColumns.size() - index) != null) {
								getHeaderColumn(headerColumns.size() - index)
								.showLabel(parentWrapped,
									" > " + mark2.toString(),
									true);
							}
						}
						index++;
						// The last column always shows the tree's selected node and is rewritten
						// on each ancestor step.
						getHeaderColumn(headerColumns.size() - 1).showLabel(null, 
								" > " + controller.getGroupTree().getLastSelectedNode().toString(), true);
		
			
				}
			}

		// Clear the labels of inactive header columns
		for (Iterator itr = headerColumns.iterator();itr.hasNext();) {
			FileArchiveLabelHolder n = (FileArchiveLabelHolder)itr.next();
			// Holders not marked active since the last update lose their text, except column 0;
			// all flags are then reset for the next call.
			if (!n.active) {
				if (n.index != 0)
					n.label.setText("");
			}
			n.active = false;
		}

		// Update displayed file header
		headerLabel.setText((String) currentNodeObject);

	}

	/**
	 * Creates the header button.
	 */
	private void createHeaderButton() {
		headerButton = new FileArchiveHeaderButton(this);
		headerButton.setText("FileArchiveTable");
		headerButton.setFont(ThemeManager.getInstance().smallFont);
		headerButton.setOpaque(false);
		headerButton.setRolloverEnabled(true);
		headerButton.addMouseListener(new FileArchiveMouseListener2(this));
		headerButton.addActionListener(new FileArchiveButtonListener(this));
	}

	/**
	 * Reloads the table state and header.
	 */
	public void refresh() {
		// Select first row
		table.selectFirstRow();

		// Close searchbox popup
		statusBar.closePopup();

		// Update header text
		updateHeaderText();

	}

	/**
	 * Resets the value of FA table
	 */
	public void resetTable() {
		// A static call on TrackTable, not a call on this panel's table instance.
		TrackTable.reset();
		
	}

	/**
	 * Returns the first holder whose index field matches, or null when none does.
	 */
	private FileArchiveLabelHolder getHeaderColumn(int i) {
		for (Iterator itr = headerColumns.iterator(); itr.hasNext();) {
			FileArchiveLabelHolder n = (FileArchiveLabelHolder) itr.next();
			if (n.index == i)
				return n;
		}
		return null;
	}

	static final class HeaderLabel extends JLabel {
	    private FileArchivePanel2 view;

	    HeaderLabel(FileArchivePanel2 panel, String text) {
	        super(text);
	    }

	    /**
	     * The bold font is derived again on every look-and-feel change, at 10pt on Mac and 11pt
	     * elsewhere.
	     */
	    public final void updateUI() {
	        super.updateUI();
	        if (OperatingSystem.isMac()) {
	            this.setFont(this.getFont().deriveFont(Font.BOLD, 10.0F));
	        } else {
	            this.setFont(this.getFont().deriveFont(Font.BOLD, 11.0F));
	        }

	        this.setForeground(Color.white);
	    }
	}
}
