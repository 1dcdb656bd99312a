/*
 * Downloads the AAC plugin files for the current OS while showing progress. The panel registers
 * itself as the only listener on its own PluginDownloader. startDownload, run by DownloadThread,
 * passes the shared file list to downloadAll. The callbacks then update the bar, and onFinished
 * hands the result to the parent's showResult. Because the callbacks arrive on the thread that
 * called startDownload, the Swing calls in them run on that thread.
 */
package solvato;

import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

public final class PluginDownloadPanel extends JPanel implements DownloadListener {
    private JProgressBar progressBar;
    
    private DownloaderPanel parentPanel;
    
    private PluginDownloader downloader;
    
    /**
     * Static and filled once when the class loads, so every instance downloads the same list.
     */
    private static ArrayList pluginFiles;
    
    static {
        String operatingSystemName;
        pluginFiles = new ArrayList();
        // os.name is lowercased and matched by prefix win, mac or linux. Any other OS leaves the
        // list empty, and downloadAll then reports success at once, because ok starts true.
        if ((operatingSystemName = System.getProperty("os.name").toLowerCase()).startsWith("win")) {
            pluginFiles.add(new PluginFile("http://www.vendor.example/_releases/plugins/aac/codec_aac.dll", "plugins"));
            pluginFiles.add(new PluginFile("http://www.vendor.example/_releases/plugins/aac/codec_aac64.dll", "plugins"));
        } else if (operatingSystemName.startsWith("mac")) {
            pluginFiles.add(new PluginFile("http://www.vendor.example/_releases/plugins/aac/codec_aac.dylib", "plugins"));
            pluginFiles.add(new PluginFile("http://www.vendor.example/_releases/plugins/aac/codec_aacintel.dylib", "plugins"));
        } else if (operatingSystemName.startsWith("linux")) {
            pluginFiles.add(new PluginFile("http://www.vendor.example/_releases/plugins/aac/codec_aac.so", "plugins"));
            pluginFiles.add(new PluginFile("http://www.vendor.example/_releases/plugins/aac/codec_aac64.so", "plugins"));
        }
    }
    
    public PluginDownloadPanel(DownloaderPanel parent) {
        super();
        parentPanel = parent;
        setLayout(new MigLayout("ins 0, flowy", "[fill,grow]", "[][]"));
        setBorder(BorderFactory2.createTitledBorderFor(" ", this));
        add(new JLabel("<html><h1>Downloading Plugins...</h1></html>"), "");
        progressBar = new JProgressBar();
        progressBar.setStringPainted(true);
        add(progressBar, "");
        addListener(this);
    }
    
    private void addListener(DownloadListener pdl) {
        (downloader = new PluginDownloader()).addListener(pdl);
    }
    
    public final void onProgress(double percentDone) {
        // The fraction is cut off by the int cast, for example 42.9 becomes 42.
        progressBar.setValue((int) percentDone);
    }
    
    public final void onFileName(String fileName) {
        // Ends the indeterminate mode that onStart set, since real percentages follow from here
        // on.
        progressBar.setIndeterminate(false);
        progressBar.setString(new StringBuilder("Downloading ").append(fileName).append("...").toString());
    }
    
    public final void onFinished(boolean ok) {
        // The bar is set to 100 even when ok is false, just before the result panel replaces the
        // parent's content.
        progressBar.setValue(100);
        parentPanel.showResult(ok);
    }
    
    public final void onStart() {
        progressBar.setIndeterminate(true);
    }
    
    public final void startDownload() {
        downloader.downloadAll(pluginFiles);
    }
}
