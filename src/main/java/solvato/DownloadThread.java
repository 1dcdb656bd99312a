/*
 * Runs the panel's startDownload on its own thread, so the caller's thread is not blocked.
 */
package solvato;

public final class DownloadThread extends Thread {
    private PluginDownloadPanel panel;
    
    public DownloadThread(PluginDownloadPanel workPanel) {
        super();
        panel = workPanel;
    }
    
    @Override
    public final void run() {
        panel.startDownload();
    }
}
