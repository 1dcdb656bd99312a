/*
 * One plugin download: its source URL and its destination subfolder name.
 */
package solvato;

public final class PluginFile {
    public String url;
    
    public String folder;
    
    public PluginFile(String url, String folder) {
        super();
        this.url = url;
        this.folder = folder;
    }
}
