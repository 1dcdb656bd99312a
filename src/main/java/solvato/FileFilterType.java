/*
 * Each constant builds one FileNameExtensionFilter from its description and extensions when the
 * enum loads, and every chooser uses that shared filter.
 */
package solvato;

import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The file kinds the program's file choosers offer, each with its extension filter. The names
 * are the extensions (Images and SKINS stand for several).
 */
public enum FileFilterType {

    XML("XML files (*.xml)", "xml"),
    UM4KEY("Licence key files (*.um4key)", "um4key"),
    UFA("File archive backups (*.ufa)", "ufa"),
    UKM("Key maps (*.ukm)", "ukm"),
    Images("Images (*.jpg, *.jpeg, *.png, *.gif, *.bmp)", "jpg", "jpeg", "png", "gif", "bmp"),
    SKINS("Skins (*.zip, *.jar)", "zip", "jar"),
    USB("Sample banks (*.usb)", "usb"),
    LST("Playlists (*.lst)", "lst"),
    M3U("Playlists (*.m3u)", "m3u"),
    TXT("Text files (*.txt)", "txt"),
    UMAGC("Auto gain settings (*.umagc)", "umagc"),
    UPS("Player settings (*.ups)", "ups");

    /** The filter the choosers install; its extensions are matched without case. */
    public final FileNameExtensionFilter filter;

    /**
     * The extensions are given without the dot. FileNameExtensionFilter also accepts directories,
     * so the user can still browse through folders in a chooser.
     */
    FileFilterType(String description, String... extensions) {
        this.filter = new FileNameExtensionFilter(description, extensions);
    }
}
