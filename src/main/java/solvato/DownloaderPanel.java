/*
 * Container for the downloader window. It first shows an InfoPanel; showResult then replaces all
 * of its content with a DownloadResultPanel and asks the owner to fit its height. refreshState
 * forwards to infoPanel.readState, and that field still refers to the InfoPanel after the swap.
 */
package solvato;

import com.solvato.webdownloader.InfoPanel;
import com.solvato.webdownloader.WebDownloaderGUI;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public final class DownloaderPanel extends JPanel {
    private InfoPanel infoPanel;
    
    WebDownloaderGUI owner;
    
    public DownloaderPanel(WebDownloaderGUI ownerWindow) {
        super();
        owner = ownerWindow;
        setLayout(new MigLayout("ins 0 15 55 15, wmax 400", "[fill,grow]", "[fill,grow]"));
        infoPanel = new InfoPanel(this);
        add(infoPanel, "grow");
        revalidate();
    }
    
    public final void showResult(boolean ok) {
        removeAll();
        add(new DownloadResultPanel(this, ok), "grow");
        revalidate();
        repaint();
        owner.packHeight();
    }
    
    public final void refreshState() {
        infoPanel.readState();
    }
}
