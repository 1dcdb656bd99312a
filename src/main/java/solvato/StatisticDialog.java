/*
 * Shows a window with three totals from the file archive: the number of tracks, groups and genres,
 * each read from FileArchiveDao. getInstance keeps one shared dialog. It creates the dialog on the
 * first call and re-reads all three counts on every call, so each caller gets current figures. The
 * constructor lays out an HTML headline above a two-column grid of translated labels and their
 * counts, with a close button in the footer. That button's listener calls ok(), and both ok() and
 * cancel() only dispose the window.
 */
package solvato;

import java.awt.Frame;

import javax.swing.JEditorPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/** 
 * Statistic Dialog.
 */
public final class StatisticDialog extends AppFrame {

	/** Main panel. */
	private JPanel panel;

	/** Label for the track count. */
	private HeaderLabel tracksLabel;
	
	/** Label for the group count. */
	private HeaderLabel groupsLabel;

	/** Label for the genre count. */
	private HeaderLabel genresLabel;

	/** I18n string provider. */
	private I18nManager2 strings = ConfigLookup.getInstance();
	
	/** Close button. */
	private ActionButton closeButton;
	
	/** Singleton instance. */
	private static StatisticDialog instance = null;

	/** Track count. */
	private HeaderLabel tracksCount;

	/** Group count. */
	private HeaderLabel groupsCount;

	/** Genre count. */
	private HeaderLabel genresCount;

	/**
	 * Get the StatisticDialog instance.
	 * @param frame Parent Frame
	 * @return StatisticDialog instance
	 */
	public static synchronized StatisticDialog getInstance(final Frame frame) {
		// Create only one instance
    	if (instance == null) {
    		// Because the method is synchronized, two threads asking at the same moment still
    		// produce just one dialog.
    		instance = new StatisticDialog(frame);	
    	} 
    	
    	// The counts are re-read even right after construction, which already filled them, so the
    	// first call queries the DAO twice. Later calls refresh the reused dialog, because
    	// dispose() does not clear the instance field.
    	instance.refreshCounts();
    	return instance;
	}
			
	/**
	 * Constructor.
	 * @param frame Parent frame
	 */
	private StatisticDialog(final Frame frame) {
		super(frame);
		// Header text
		panel = new JPanel();
		panel.setOpaque(false);
		// A non-editable, transparent HTML pane shows the translated headline after it has been
		// wrapped by the theme.
		JEditorPane headerText = new JEditorPane();
		headerText.setEditable(false);
		headerText.setOpaque(false);
		headerText.setContentType("text/html");
		String text = strings.getText(
				"filearchive/dialogs/dialog[@id='statistic']/message[@id='headline']");
		headerText.setText(Theme.getInstance().wrapInHtml(text));
		setTitle(strings.getText("filearchive/dialogs/dialog[@id='statistic']/title"));
		
		tracksLabel = new HeaderLabel("");
		strings.translateLabel(tracksLabel, 
				"filearchive/dialogs/dialog[@id='statistic']/jlabel[@id='no_tracks']");
		// This label is created without text, but updateTrackCount fills it at once from the DAO,
		// as happens for the other two count labels below.
		tracksCount = new HeaderLabel();
		updateTrackCount();
		
		groupsLabel = new HeaderLabel("");
		strings.translateLabel(groupsLabel, 
				"filearchive/dialogs/dialog[@id='statistic']/jlabel[@id='no_groups']");
		groupsCount = new HeaderLabel("");
		updateGroupCount();
		
		genresLabel = new HeaderLabel("");
		strings.translateLabel(genresLabel, 
				"filearchive/dialogs/dialog[@id='statistic']/jlabel[@id='no_genres']");
		genresCount = new HeaderLabel("");
		updateGenreCount();
		
		// General infos		
		JPanel genInfoPanel = new JPanel(new MigLayout("flowx", 
		"push[right][left]push", 
		"[]"));
		genInfoPanel.setOpaque(false);
		genInfoPanel.setBorder(BorderFactory2.createGroupBorder(genInfoPanel));
		// Each label carries "newline" so it starts a new row. With the column constraints
		// push[right][left]push, labels sit right-aligned, their counts left-aligned beside them,
		// and the push gaps centre each pair.
		genInfoPanel.add(tracksLabel, "newline");
		genInfoPanel.add(tracksCount, "");
		genInfoPanel.add(groupsLabel, "newline");
		genInfoPanel.add(groupsCount, "");
		genInfoPanel.add(genresLabel, "newline");
		genInfoPanel.add(genresCount, "");

		// Close action
		closeButton = new ActionButton("Close");
		closeButton.setOpaque(false);
		// A click goes through OkActionListener2 to ok(), which disposes the window.
		closeButton.addActionListener(new OkActionListener2(this));
		strings.translateButton(closeButton, 
				"general/jbutton[@id='close']");				
		
		// Add complete dialog
		panel.setLayout(new MigLayout("flowy,fill",
				"[grow,fill]", "[][][]push"));
		// With flowy, the headline sits above the info panel. The info panel is kept at least
		// 250px wide, with a 20px gap above it.
		panel.add(headerText, "");
		panel.add(genInfoPanel, " wmin 250px, grow, gaptop 20");
		
		// Add completed panel to dialog
		JXPanel footerPanel = createFooterPanel();
		footerPanel.add(closeButton, "");
		setContent(panel, footerPanel, closeButton);
		
		// Passing null centres the window on the screen rather than on the parent frame.
		setLocationRelativeTo(null);
	}

	/**
	 * Build the UI.
	 */
	private void buildUi() {
		// Header text
		panel = new JPanel();
		panel.setOpaque(false);
		JEditorPane headerText = new JEditorPane();
		headerText.setEditable(false);
		headerText.setOpaque(false);
		headerText.setContentType("text/html");
		String text = strings.getText(
				"filearchive/dialogs/dialog[@id='statistic']/message[@id='headline']");
		headerText.setText(Theme.getInstance().wrapInHtml(text));
		setTitle(strings.getText("filearchive/dialogs/dialog[@id='statistic']/title"));
		
		tracksLabel = new HeaderLabel("");
		strings.translateLabel(tracksLabel, 
				"filearchive/dialogs/dialog[@id='statistic']/jlabel[@id='no_tracks']");
		tracksCount = new HeaderLabel();
		updateTrackCount();
		
		groupsLabel = new HeaderLabel("");
		strings.translateLabel(groupsLabel, 
				"filearchive/dialogs/dialog[@id='statistic']/jlabel[@id='no_groups']");
		groupsCount = new HeaderLabel("");
		updateGroupCount();
		
		genresLabel = new HeaderLabel("");
		strings.translateLabel(genresLabel, 
				"filearchive/dialogs/dialog[@id='statistic']/jlabel[@id='no_genres']");
		genresCount = new HeaderLabel("");
		updateGenreCount();
		
		// General infos		
		JPanel genInfoPanel = new JPanel(new MigLayout("flowx", 
		"push[right][left]push", 
		"[]"));
		genInfoPanel.setOpaque(false);
		genInfoPanel.setBorder(BorderFactory2.createGroupBorder(genInfoPanel));
		genInfoPanel.add(tracksLabel, "newline");
		genInfoPanel.add(tracksCount, "");
		genInfoPanel.add(groupsLabel, "newline");
		genInfoPanel.add(groupsCount, "");
		genInfoPanel.add(genresLabel, "newline");
		genInfoPanel.add(genresCount, "");

		// Close action
		closeButton = new ActionButton("Close");
		closeButton.setOpaque(false);
		closeButton.addActionListener(new OkActionListener2(this));
		strings.translateButton(closeButton, 
				"general/jbutton[@id='close']");				
		
		// Add complete dialog
		panel.setLayout(new MigLayout("flowy,fill",
				"[grow,fill]", "[][][]push"));
		panel.add(headerText, "");
		panel.add(genInfoPanel, " wmin 250px, grow, gaptop 20");
		
		// Add completed panel to dialog
		JXPanel footerPanel = createFooterPanel();
		footerPanel.add(closeButton, "");
		setContent(panel, footerPanel, closeButton);
	}

	/**
	 * Update all counts.
	 */
	private void refreshCounts() {
		// The three updates are independent of each other, so their order does not change the
		// result.
		updateGenreCount();
		updateGroupCount();
		updateTrackCount();
	}
	
	/**
	 * Update the amount of tracks.
	 */
	private void updateTrackCount() {
		// The null check makes the update do nothing while the count label does not exist yet,
		// instead of throwing.
		if (tracksCount != null) {
			tracksCount.setText(String.valueOf(
					FileArchiveDao.getInstance().countFiles()));
		}
	}
	
	/**
	 * Update the amount of groups.
	 */
	private void updateGroupCount() {
		if (groupsCount != null) {
			groupsCount.setText(String.valueOf(
					FileArchiveDao.getInstance().countGroups(false)));
		}
	}
	
	/**
	 * Update the amount of genres.
	 */
	private void updateGenreCount() {
		if (genresCount != null) {
			genresCount.setText(String.valueOf(
					FileArchiveDao.getInstance().countGenres()));
		}
	}
	
	/**
	 * Close the dialog.
	 */
	@Override
	public final void ok() {
		// Disposing leaves the shared instance set, so the next getInstance returns this same
		// object with fresh counts.
		dispose();
	}

	/**
	 * Close the dialog.
	 */
	@Override
	public final void cancel() {
		dispose();		
	}
}
