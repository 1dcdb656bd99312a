/*
 * Abstract XStream subclass that turns object graphs into XML and back and moves that XML to and
 * from files. Reading and writing go through FileScanner text helpers or through file streams.
 * Nearly every public method catches failures, logs them as warnings and returns null or false
 * instead of throwing. Subclasses configure the instance in initialize, which the constructor
 * calls.
 */
package solvato;

import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A class that combines creating xml with storing to files.
 */
public abstract class XmlFileStore extends XStream{
	
	/**
	 * Shared by all instances; logs under the XStream class name, not this class.
	 */
	private static Logger logger = Logger.getLogger(XStream.class.getName());
	
	public XmlFileStore(){
		// Runs during construction, before the subclass's own field initializers and constructor
		// body, so initialize must not rely on subclass fields.
		this.initialize();
	}
	
    protected abstract void initialize();
	
	public final Object loadFromFile(final File file) {
        try {
			final String xml = FileScanner.readText(file);

			// A null from readText is passed on as null rather than parsed.
			if(xml == null) {
			    return null;
			}

			return parseXml(xml);
        } catch(Exception e) {             
        	logger.log(Level.WARNING, "", e);
            return null;
        }
    }

	public final Object parseXml(final String xml) {
        Object object = null;
        try {
             object = fromXML(xml);
        } catch(Exception e) {
             logger.log(Level.WARNING, "", e);
             object = null;
        }
        return object;
    }
	
	@Override
	public Object fromXML(String xml){
    	Object object = null;
        try {
             object = super.fromXML(xml);
        } catch(Exception e) {
             logger.log(Level.WARNING, "", e);
             object = null;
        }
        return object;
    }
	
	@SuppressWarnings("resource")
	public final Object readFile(final File file) {
        Object object = null;
        try (FileInputStream stream = new FileInputStream(file)) {
             // The stream form of fromXML is not overridden, so its failures land in this catch;
             // try-with-resources closes the stream either way.
             object = fromXML(stream);
        } catch(Exception e) {
             logger.log(Level.WARNING, "", e);
             object = null;
        }
        return object;
    }
	
	public final Object readFileQuietly(final File file) {
        Object object = null;
        FileInputStream stream = null;
        try {
             stream = new FileInputStream(file);
             // Same result as readFile, but the stream is closed by hand and a failure to close it
             // is only logged.
             object = fromXML(stream);
        } catch(Exception e) {
             logger.log(Level.WARNING, "", e);
             object = null;
        } finally {
			if(stream != null){
				try {
					stream.close();
				} catch (IOException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
        }
        return object;
    }

	public final boolean writeXmlToFile(final File file, final Object graph) {
        try {
            // Serialises the whole graph to a string first, then lets FileScanner write it;
            // saveXmlFile does the same.
            return FileScanner.writeText(file, toXML(graph));
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
           return false;
        }
    }
	
	public final String toXmlString(final Object graph) {
		return toXML(graph);
	}
	
	@SuppressWarnings("resource")
	private boolean writeToStream(final File file, final Object graph) {
        try {
            // Returns true as soon as toXML returns; any exception, including one from opening the
            // file, gives false.
            toXML(graph, new FileOutputStream(file));
            return true;
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
            return false;
        }
    }
	
	@SuppressWarnings("resource")
	private boolean writeToWriter(final File file, final Object graph) {
        try {
			toXML(graph, new FileWriter(file));
			return true;
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
			return false;
		}
    }
	
	public final boolean saveXmlFile(final File file, final Object graph) {
        try {
            return FileScanner.writeText(file, toXML(graph));
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
           return false;
        }
    }
	
	public final boolean saveToFile(final Object graph, final File file) {
        FileOutputStream fos = null;
        OutputStreamWriter writer = null;
        // A null graph or file gives false without touching the file system.
        if(graph == null) {
        	return false;
        }

        if(file == null) {
        	return false;
        }

        try {
             fos = new FileOutputStream(file);
             // Writes UTF-8 regardless of the platform default encoding.
             writer = new OutputStreamWriter(fos,"UTF-8");
			 toXML(graph, writer);
        } catch(final IOException e){
        	logger.log(Level.WARNING, "", e);
    	    return false;
        } finally {
        	if(fos != null){
        		try {
					fos.close();
				} catch (IOException e) {
					logger.log(Level.WARNING, "", e);
				}
        	}
			if(writer != null){
				try {
					writer.close();
				} catch (IOException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
        }
        return true;
    }

	/** saveToFile with the file first, as Id3Tag_AC calls it. */
	public final boolean saveToFile(final File file, final Object graph) {
		// Swaps the arguments so both overloads share the null checks and the writing logic.
		return saveToFile(graph, file);
	}
}
