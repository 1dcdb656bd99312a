/*
 * Extracts zip archives with Commons Compress and builds them with the Ant Zip task. entryFile
 * maps each archive entry to a target file and refuses paths outside the destination directory.
 * The entry is then created as a directory or copied byte for byte. extractZip walks a whole
 * archive, while extractEntry handles one entry in an archive the caller opened.
 */
package solvato;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.compress.utils.IOUtils;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Zip;

/**
 * A class for zip operations: zipping and unzipping.
 *
 */
public class ZipUtils {

	private static Logger logger = Logger.getLogger(ZipUtils.class.getName());
	
	private static void doNothing(){
	}
	
	private static File entryFile(final File dest, final ZipArchiveEntry entry) throws IOException {
		final File file = new File(dest, entry.getName());
		// Canonical paths resolve .., . and links; e.g. dest /tmp/out with entry ../x.txt gives
		// /tmp/x.txt, which fails the check and throws.
		final String base = dest.getCanonicalPath();
		final String path = file.getCanonicalPath();
		// The trailing separator stops a sibling such as /tmp/outer from passing as inside
		// /tmp/out; an entry that resolves to the destination itself is allowed.
		final String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		if(!path.equals(base) && !path.startsWith(prefix)){
			throw new IOException("Entry is outside of the target directory: " + entry.getName());
		}
		return file;
	}
	
	/**
	 * Unzip the zip-file with commons-compress.
	 * @param zipFile the file to extract
	 * @param dest the destination directory
	 */
	private static void extractZip(final File zipFile, final File dest) throws Exception {
			
	ZipFile  zip = null;
	Exception e = null;
		try {	
	     zip = new ZipFile(zipFile);
	     // Entries are walked in the order they are stored in the archive file.
	     Enumeration<ZipArchiveEntry> entries = zip.getEntriesInPhysicalOrder();
	     if(entries != null){
	    	 while(entries.hasMoreElements()){
	    		ZipArchiveEntry entry = entries.nextElement();
	    		if(entry.isDirectory()){
	    			File dir = entryFile(dest, entry);
	    			dir.mkdirs();
	    		} else {
	    			// Create the output file
	                File outputFile = entryFile(dest, entry);
	                // Create parent directories as required
	                if(!outputFile.getParentFile().exists()){
	                	// The parent is never null because entryFile keeps the path below dest.
	                	outputFile.getParentFile().mkdirs();
	                }
	                final BufferedInputStream input = new BufferedInputStream(zip.getInputStream(entry));
	                final BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(outputFile));
	                try {
	                	IOUtils.copy(input, output);
	                } finally {
	                	// Both streams are closed even if the copy fails.
	                	output.close();
	                	input.close();
	                }
	    		}
	    	 }
	     }
		} catch (final Exception exc){
			// The first failure stops extraction and keeps the files already written; it is
			// rethrown only after the archive is closed.
			e = exc;
		}finally {
			if(zip != null){
				try {
					zip.close();
				} catch (IOException e1) {
					// A failure to close is only logged, so it cannot hide the stored extraction
					// exception.
					logger.log(Level.WARNING, "", e1);
				}
			}
		}
		if(e != null){
			throw e;
		}
	}
	
	/**
	 * Extracts an individual file or directory from a zip file to the given destination directory.
	 * The parent directories of a file are created as required before its content is written.
	 * 
	 * @param zip the zip file
	 * @param entry the entry to extract
	 * @param dest the destination folder
	 */
	private static void extractEntry(ZipFile zip, ZipArchiveEntry entry, File dest) throws IOException {
		// The caller opens and closes the ZipFile; this method only reads the one entry.
		if(entry.isDirectory()){
			File dir = entryFile(dest, entry);
			dir.mkdirs();
		} else {
			// Create the output file
            File outputFile = entryFile(dest, entry);
            // Create parent directories as required
            if(!outputFile.getParentFile().exists()){
            	outputFile.getParentFile().mkdirs();
            }
            final BufferedInputStream input = new BufferedInputStream(zip.getInputStream(entry));
            final BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(outputFile));
            try {
            	IOUtils.copy(input, output);
            } finally {
            	output.close();
            	input.close();
            }
		}
	}
	
	/**
	 * Zipping a directory.
	 * @param file the output-file
	 * @param source the directory
	 */
	private static void createZip(final File file, final File source) {
		// Create a project
		Project p = new Project();
	    p.setBaseDir(source);
	    // Create a zipFile
	    Zip zipFile = new Zip();
	    zipFile.setBasedir(source);
	    zipFile.setProject(p);
	    // Takes every file below source, at any depth, with entry paths relative to source.
	    zipFile.setIncludes("**/*");
	    zipFile.setCompress(true);
	    // Level 9 is the strongest deflate compression.
	    zipFile.setLevel(9);
	    zipFile.setDestFile(file);
	    // Ant reports a failure here by throwing BuildException.
	    zipFile.execute();
	}
	
}
