/*
 * Read-only view over a SkinEntry built from a skin file; most getters return one inherited field,
 * and getDisplayName combines three of them.
 */
package solvato;

import java.io.File;
import java.net.URL;
import java.util.Vector;

public final class SkinInfo extends SkinEntry {

    /**
     * Returns the stored Vector itself, so changes made through it affect this skin.
     */
    public final Vector getSkinFiles() {
        return this.skinFiles;
    }

    private void setSkinFiles(Vector skinFiles) {
        this.skinFiles = skinFiles;
    }

    public SkinInfo(File file) {
        super(file);
    }

    public final File getFile() {
        return this.file;
    }

    /**
     * Joins name, author and version as "name - author (version)"; for example skin Night by
     * Studio at version 2.0 gives "Night - Studio (2.0)". A null field appears as the text null.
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

    /**
     * Returns the inherited visible flag.
     */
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
