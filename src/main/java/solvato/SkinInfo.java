package solvato;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

/**
 * Metadata for one skin file, read through the shared Skin2 loader when the object is built.
 */
public final class SkinInfo extends JComponent {

    File file;
    String skinName;
    String description;
    String credits;
    String website;
    String license;
    String version;
    String author;
    URL iconUrl;
    private Logger logger;
    private int priority;
    private boolean locked = false;
    boolean visible = false;
    private boolean editable = false;
    boolean builtIn = false;
    private boolean previewable = false;
    boolean favorite = false;
    private int status;
    Vector skinFiles;

    public final Vector getSkinFiles() {
        return this.skinFiles;
    }

    private void setSkinFiles(Vector skinFiles) {
        this.skinFiles = skinFiles;
    }

    /**
     * The name starts as the file name, so a skin that fails to load still has a label.
     */
    public SkinInfo(File file) {
        this.author = this.skinName;
        this.logger = Logger.getLogger(this.getClass().getName());
        this.file = file;
        this.loadSkinName();
        this.load();
    }

    /**
     * Fields are filled only when the loader returns status 1. Otherwise they keep their defaults:
     * the name stays the file name, and the other strings, the icon URL and skinFiles stay null.
     */
    private void load() {
        this.loadSkinName();
        Skin2 skin = Skin2.getInstance();

        try {
            // If the file cannot be turned into a URL, the warning is logged and status keeps its
            // earlier value, which is 0 on the first call.
            this.status = skin.loadSkinFromUrl(this.file.toURL(), true);
        } catch (MalformedURLException e) {
            this.logger.log(Level.WARNING, "", e);
        }

        if (this.status == 1) {
            this.skinName = skin.getSkinName();
            this.author = skin.getDescription();
            this.version = skin.getSizeText();
            this.iconUrl = skin.getPreviewUrl();
            this.website = skin.getAuthor();
            this.license = skin.getCopyright();
            this.description = skin.getVersion();
            this.credits = skin.getLicenceName();
            this.priority = skin.getSkinType();
            this.locked = skin.hasSupportedSkinType();
            this.visible = skin.isProfessional();
            this.editable = skin.isProfessionalVe();
            this.builtIn = skin.isBasic();
            this.previewable = skin.isFree();
            this.favorite = skin.isHome();
            this.skinFiles = skin.loadColorSchemes();
            // A loaded skin that reports no name falls back to the file name.
            if (this.skinName == null) {
                this.loadSkinName();
            }
        }
    }

    private void loadSkinName() {
        String fileName = this.file.getName();
        this.skinName = fileName;
    }

    public final File getFile() {
        return this.file;
    }

    /**
     * Null parts print as "null". For a file "dark.zip" that failed to load, the result is
     * "dark.zip - null (null)".
     */
    public final String getDisplayName() {
        return this.skinName + " - " + this.author + " (" + this.version + ")";
    }

    public final String getSkinName() {
        return this.skinName;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final String getVersion() {
        return this.version;
    }

    public final URL getIconUrl() {
        return this.iconUrl;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getCredits() {
        return this.credits;
    }

    public final String getWebsite() {
        return this.website;
    }

    public final String getLicense() {
        return this.license;
    }

    public final int getPriority() {
        return this.priority;
    }

    private boolean isLocked() {
        return this.locked;
    }

    public final boolean isProfessional() {
        return this.visible;
    }

    public final boolean isEditable() {
        return this.editable;
    }

    public final boolean isBuiltIn() {
        return this.builtIn;
    }

    public final boolean isPreviewable() {
        return this.previewable;
    }

    public final boolean isFavorite() {
        return this.favorite;
    }

    public final int getStatus() {
        return this.status;
    }
}
