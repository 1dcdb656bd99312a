/*
 * Folders are decided by the constructor flag alone, and plain files only by a case-insensitive
 * name suffix.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Chooser filter for XML files (*.xml, any case); with includeFolders, folders are shown too so the
 * user can move through them.
 */
final class XmlFileFilter2 extends FileFilter {

    private final boolean includeFolders;

    XmlFileFilter2(boolean includeFolders) {
        this.includeFolders = includeFolders;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return includeFolders;
        }
        // Lower-casing first lets names such as SET.XML or a.Xml pass.
        return file.getName().toLowerCase().endsWith(".xml");
    }

    @Override
    public String getDescription() {
        return "XML files (*.xml)";
    }
}
