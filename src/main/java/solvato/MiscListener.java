/*
 * Handles the misc button. On the first click it builds the misc page into owner.miscWrapper with
 * three titled sections (cache, tools, preferences), wires each button to its listener and starts
 * a cache scan. Every click then shows that wrapper through setContentPanel. The null check on
 * miscWrapper is the only guard against building twice, and the owner's buildMiscPanel uses the
 * same field, so whichever runs first does the build.
 */
package solvato;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

final class MiscListener implements ActionListener {
	
	// enclosing instance
	private ExtrasPanel owner;

	// --------------------------------------------------------------
	MiscListener(ExtrasPanel owner) {
		this.owner = owner;
	}
	
	// --------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e) {
		if (owner.miscWrapper == null) {
			owner.miscWrapper = new ContentPanel2(owner, owner);
                        owner.miscWrapper.setLayout(new MigLayout("insets 0 0 0 0", "[fill,grow]", "[]"));
			ContentPanel2 wrapper = owner.miscWrapper;

			/* Caching panel */
			JPanel cachePanel = new JPanel(new MigLayout("insets 0, flowx", "", ""));
			cachePanel.setOpaque(false);
			cachePanel.setBorder(PanelBorders.createTitledBorderFor(owner.resources.getText("setup/extras/misc/border[@id='caching']/text"), cachePanel));
                        ActionButton clearCacheButton = new ActionButton("Clear Cache");
			owner.resources.translateButton(clearCacheButton, "setup/extras/misc/jbutton[@id='clear_cache']");
			clearCacheButton.addActionListener(new ClearCacheListener(owner));
			// The new label replaces owner.cacheInfoLabel, which the updater runnables write to;
			// it is assigned before refreshCacheInfo so the scan's results land on this label.
			owner.cacheInfoLabel = new AntialiasedLabel();
			owner.cacheInfoLabel.setForeground(new Color(0x999999));
			owner.cacheInfoLabel.setFont(owner.cacheInfoLabel.getFont().deriveFont(10.0f));
			cachePanel.add(clearCacheButton);
			cachePanel.add(owner.cacheInfoLabel);
			// Started after the label is added, the scan fills in the count and later the size.
			owner.refreshCacheInfo();


			/* Tools panel */
			JPanel toolPanel = new JPanel(new MigLayout("ins 0", "", ""));
			toolPanel.setOpaque(false);
			toolPanel.setBorder(PanelBorders.createTitledBorderFor(owner.resources.getText("setup/extras/misc/border[@id='tools']/text"), toolPanel));
			ActionButton startMusicCheckerButton = new ActionButton("Start MusicChecker");
			owner.resources.translateButton(startMusicCheckerButton, "setup/extras/misc/jbutton[@id='start_musicchecker']");
			startMusicCheckerButton.addActionListener(new StartMusicCheckerListener(owner));
			toolPanel.add(startMusicCheckerButton);


			/* Preferences panel */
			JPanel prefPanel = new JPanel(new MigLayout("ins 0", "", ""));
			prefPanel.setOpaque(false);
			prefPanel.setBorder(PanelBorders.createTitledBorderFor(owner.resources.getText("setup/extras/misc/border[@id='preferences']/text"), prefPanel));
			ActionButton resetPrefsButton = new ActionButton("Reset Preferences");
			owner.resources.translateButton(resetPrefsButton, "setup/extras/misc/jbutton[@id='reset_preferences']");
			resetPrefsButton.addActionListener(new ResetPreferencesListener(owner));
			ActionButton showDataDirButton = new ActionButton("Data-Verzeichnis anzeigen");
			owner.resources.translateButton(showDataDirButton, "setup/extras/misc/jbutton[@id='show_data_directory']");
			showDataDirButton.addActionListener(new ShowDataDirectoryListener(owner));
			prefPanel.add(resetPrefsButton);
			prefPanel.add(showDataDirButton);
			
			JXPanel content = new JXPanel();
			content.setOpaque(false);
			// flowy stacks the sections vertically in one column that fills and grows; each
			// section is added with grow.
			content.setLayout(new MigLayout("insets 0, flowy", "[fill,grow]", "[]"));
			content.add(cachePanel, "grow");
			content.add(toolPanel, "grow");
			content.add(prefPanel, "grow");
			
			wrapper.add(content);
		}

                // Runs on every click, built or not, so the page built earlier is reused rather
                // than rebuilt.
                owner.setContentPanel(owner.miscWrapper);
	}
}
