/*
 * Describes one skin file for the skin lists. The constructor sets the file and a label taken from
 * the file name, then load asks the shared Skin2 loader to read the file and copies the loader's
 * answers into the fields. The copying happens in the same call, right after the read, because the
 * loader is one shared object.
 */
package solvato;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

/**
 * One skin file and its metadata (name, author, version, licence, copyright, resolution, icon,
 * colour schemes), read through the shared Skin2 loader when the entry is built. The skin
 * settings page works with entries; SkinInfo adds the accessors the skin lists use.
 */
public class SkinEntry extends JComponent {

    File file;
    String skinName;
    String description;
    String credits;
    String website;
    String license;
    String version;
    String author;
    URL iconUrl;
    Logger logger;
    int priority;
    boolean locked = false;
    boolean visible = false;
    boolean editable = false;
    boolean builtIn = false;
    boolean previewable = false;
    boolean favorite = false;
    int status;
    Vector skinFiles;
    String copyright;
    String resolution;

    /**
     * The name starts as the file name, so a skin that fails to load still has a label.
     */
    public SkinEntry(File file) {
        // skinName is still null at this point, so author starts null and stays null unless a
        // successful load sets it.
        this.author = this.skinName;
        this.logger = Logger.getLogger(this.getClass().getName());
        this.file = file;
        // The name is set here and again at the start of load, so it is the file name whenever the
        // loader is asked.
        this.loadSkinName();
        this.load();
    }

    /**
     * Fields are filled only when the loader returns status 1. Otherwise they keep their defaults:
     * the name stays the file name, and the other strings, the icon URL and skinFiles stay null.
     */
    void load() {
        // Each load starts from the file name, so a load that fails after an earlier success does
        // not keep the earlier skin's name.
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
            this.copyright = skin.getCopyright();
            this.resolution = skin.getSizeText();
            this.description = skin.getVersion();
            this.credits = skin.getLicenceName();
            // The type and edition flags are copied as the loader reports them; isBuiltIn and
            // isPreviewable return builtIn and previewable, which come from isBasic and isFree.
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

    void loadSkinName() {
        // The name is the last path element with its extension, e.g. dark.zip for /skins/dark.zip.
        String fileName = this.file.getName();
        this.skinName = fileName;
    }

    public boolean isBuiltIn() {
        return this.builtIn;
    }

    public boolean isPreviewable() {
        return this.previewable;
    }
}
