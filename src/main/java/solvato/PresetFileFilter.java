/*
 * File chooser filter for preset files. It also supplies the description text and the default
 * extension used when saving.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Accepts directories and .ups preset files. */
public final class PresetFileFilter 
    extends FileFilter implements DescribedFileFilter {	
    
    private static final String EXT = "ups";
    private static final String DSC = "*." + EXT + " (SolvaTo Preset)";
    
    public final boolean accept(File f) {
	// Matches on the end of the path text with no dot, so song.ups passes. A directory passes
	// whatever its name, which lets the chooser navigate.
	return f.getAbsolutePath().endsWith(EXT) || f.isDirectory();	
    }
	
    public final String getDescription() { return DSC; }	
    @Override
    public final String getDefaultExtension() { return EXT; }
}
