/*
 * Static Swing helpers: internal-frame maximising, look-and-feel switching, font loading with a
 * fallback, a file-open dialog, Java serialisation of one object to and from a file, GridBag
 * constraint building, SwingWorker state checks and frame lookup. Failures are caught inside and
 * reported through printStackTrace or the class logger instead of being thrown. Callers see at
 * most a null, false or fallback result.
 */
package solvato;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import org.jdesktop.swingworker.SwingWorker;

public class WindowUtils2
{
	/**
	 * Receives the warnings from the font loaders.
	 */
	private static Logger LOGGER = Logger.getLogger(WindowUtils2.class.getName());

	/**
	 * Raises the frame first when asked, then sets its maximised state and selects it; each step
	 * has its own try block, so a vetoed maximise still selects the frame.
	 */
	private static void setFrameMaximized(JInternalFrame frame, boolean maximized, boolean bringToFront)
	{
		if(bringToFront)
		{
			frame.toFront();
		}
		
		try
		{
			frame.setMaximum(maximized);
		}
		catch(PropertyVetoException error)
		{
			error.printStackTrace();
		}
		
		try
		{
			// Selection is requested both when maximising and when restoring.
			frame.setSelected(true);
		}
		catch(PropertyVetoException error)
		{
			error.printStackTrace();
		}
	}
	
	private static void applyWindowsLookAndFeel(JComponent component)
	{
		try
		{
			// If this look and feel is unsupported on the platform, the previous one stays, but
			// the component tree is still refreshed.
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		}
		catch(Exception error)
		{
			error.printStackTrace();
		}
		
		// Re-applies UI delegates so an already shown component picks up the new look and feel.
		SwingUtilities.updateComponentTreeUI(component);
	}
	
	private static void applyDefaultLookAndFeel(JComponent component)
	{
		try
		{
			UIManager.LookAndFeelInfo[] installedLookAndFeels;
			
			// Takes the first installed look and feel; an empty list throws inside the try and is
			// only printed.
			UIManager.setLookAndFeel(
					(installedLookAndFeels = UIManager.getInstalledLookAndFeels())[0].
							getClassName());
		}
		catch(Exception error)
		{
			error.printStackTrace();
		}
		
		SwingUtilities.updateComponentTreeUI(component);
	}
	
	/**
	 * If openStream throws, the warning is logged and plain Arial at 12 points is returned, so the
	 * result is never null.
	 */
	private static Font loadFont(URL url)
	{
		Font font = null;
		
		try
		{
			font = createFont(url.openStream());
		}
		catch(IOException error)
		{
			LOGGER.log(Level.WARNING, "", error);
		}
		
		if(font == null)
		{
			font = new Font("Arial", 0, 12);
		}
		
		return font;
	}
	
	private static Font createFont(InputStream stream)
	{
		Font font = null;
		if(stream != null)
		{
			try
			{
				// Format 0 is Font.TRUETYPE_FONT; parse errors are logged and fall through to the
				// default font.
				font = Font.createFont(0, stream);
			}
			catch(Exception error)
			{
				LOGGER.log(Level.WARNING, "", error);
			}
		}
		
		if(font == null)
		{
			// Style 0 is Font.PLAIN; a null stream or a failed parse both give Arial at 12 points.
			font = new Font("Arial", 0, 12);
		}
		
		return font;
	}
	
	/**
	 * A missing file leaves the stream null, which createFont turns into the Arial fallback.
	 */
	private static Font openFontFile(File file)
	{
		FileInputStream stream = null;
		
		try
		{
			stream = new FileInputStream(file);
		}
		catch(FileNotFoundException error)
		{
			LOGGER.log(Level.WARNING, "", error);
		}
		
		return createFont(stream);
	}
	
	private static File chooseFile(String title, File directory, FileFilter filter)
	{
		JFileChooser chooser;
		
		(chooser = new JFileChooser()).setDialogTitle(title);
		
		// Without a start directory the chooser opens at the file-system root.
		if( directory == null )
		{
			chooser.setCurrentDirectory(new File("/"));
		}
		else
		{
			chooser.setCurrentDirectory(directory);
		}
		
		if( filter != null )
		{
			chooser.setFileFilter(filter);
		}
		
		(chooser).showOpenDialog(null);
		
		File selectedFile;
		
		// The dialog has no parent, and its result code is not read; the chooser's selected file
		// is returned, null when the user picked nothing.
		selectedFile = (chooser).getSelectedFile();
		
		return selectedFile;
	}
	
	/**
	 * Serialises one object through a buffered stream and returns true only after both writeObject
	 * and close succeed; if the file cannot be opened it returns false at once.
	 */
	private static boolean saveObjectBuffered(File file, Object object)
	{
	    BufferedOutputStream bufferedOutputStream = null;
	    ObjectOutputStream output = null;
		
		try
		{
			bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
		}
		catch(FileNotFoundException error)
		{
			error.printStackTrace();
			return false;
		}
		
		try
		{
			// If the stream header cannot be written, output stays null and the method returns
			// false.
			output = new ObjectOutputStream(bufferedOutputStream);
		}
		catch(IOException error)
		{
			error.printStackTrace();
		}

		if(output != null)
		{
			try
			{
				System.out.println("saveObject: " + object);
				output.writeObject(object);
				// closing flushes the buffered bytes to the file
				output.close();
				return true;
			}
			catch(OptionalDataException error)
			{
				error.printStackTrace();
			}
			catch(IOException error)
			{
				error.printStackTrace();
				close(output);
			}
		}
		
		return false;
	}

	/**
	 * Unbuffered form of saveObjectBuffered: the object is written and flushed, and the stream is
	 * closed in finally either way; true only when writeObject and flush succeed.
	 */
	private static boolean saveObject(File file, Object object)
	{
	    FileOutputStream fileOutputStream = null;
	    ObjectOutputStream output = null;
		
		try
		{
			fileOutputStream = new FileOutputStream(file);
		}
		catch(FileNotFoundException error)
		{
			error.printStackTrace();
			return false;
		}
		
		try
		{
			output = new ObjectOutputStream(fileOutputStream);
		}
		catch(IOException error)
		{
			error.printStackTrace();
			// The file stream is closed here because no object stream was built on top of it.
			close(fileOutputStream);
		}

		if(output != null)
		{
			try
			{
				System.out.println("saveObject: " + object);
				output.writeObject(object);
				output.flush();
				return true;
			}
			catch(OptionalDataException error)
			{
				error.printStackTrace();
			}
			catch(IOException error)
			{
				error.printStackTrace();
			}
			finally
			{
				close(output);
			}
		}
		
		return false;
	}

	/**
	 * Closes the stream and prints any IOException instead of throwing it.
	 */
	private static void close(Closeable stream)
	{
		try
		{
			stream.close();
		}
		catch(IOException error)
		{
			error.printStackTrace();
		}
	}

	/**
	 * Reads one serialised object; any failure is printed and gives null, so null is also returned
	 * for a file that held a null object.
	 */
	private static Object loadObject(File file)
	{
		Object object=null;
		BufferedInputStream bufferedInputStream = null;
	    ObjectInputStream input = null;
		
		try
		{
			bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
		}
		catch(FileNotFoundException error)
		{
			error.printStackTrace();
		}
		
		try
		{
			input = new ObjectInputStream(bufferedInputStream);
		}
		catch(IOException error)
		{
			// an empty or foreign file fails here; its handle must be closed too
			error.printStackTrace();
			close(bufferedInputStream);
		}

		if(input != null)
		{
			try
			{
				object = input.readObject();
			}
			catch(OptionalDataException error)
			{
				error.printStackTrace();
			}
			catch(ClassNotFoundException error)
			{
				error.printStackTrace();
			}
			catch(IOException error)
			{
				error.printStackTrace();
			}
			finally
			{
				// Closing the object stream also closes the buffered and file streams beneath it.
				close(input);
			}
		}
		
		return object;
	}

	/**
	 * Copies the eight values into new GridBagConstraints, leaving weights and insets at their
	 * defaults of zero; the arguments run position, span, internal padding, then fill and anchor.
	 */
	private static GridBagConstraints createConstraints(
				int gridX, int gridY, int gridWidth, int gridHeight,
				int ipadX, int ipadY, int fill, int anchor)
	{
		GridBagConstraints constraints;
		
		(constraints = new GridBagConstraints()).gridx = gridX;
		constraints.gridy = gridY;
		constraints.gridwidth = gridWidth;
		constraints.gridheight = gridHeight;
		constraints.fill = fill;
		constraints.anchor = anchor;
		constraints.ipadx = ipadX;
		constraints.ipady = ipadY;
		
		return constraints;
	}

	/**
	 * Like the overload that takes a component, but nothing is refreshed, so components that
	 * already exist keep their old UI until they are updated.
	 */
	private static void applyDefaultLookAndFeel()
	{
		try
		{
			UIManager.LookAndFeelInfo[] installedLookAndFeels;
			
			UIManager.setLookAndFeel(
					(installedLookAndFeels = UIManager.getInstalledLookAndFeels())[0].
							getClassName());
		}
		catch(Exception error)
		{
			error.printStackTrace();
		}
	}

	/**
	 * True only for a SwingWorker state event whose new value is STARTED; other properties such as
	 * progress give false. The property name must not be null, since equals is called on it.
	 */
	public static boolean isStartedEvent(PropertyChangeEvent event)
	{
		SwingWorker.StateValue state;
		
		if(event.getPropertyName().equals("state"))
		{
			if((state = (SwingWorker.StateValue) event.getNewValue()).
					equals(SwingWorker.StateValue.STARTED))
			{
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Same check as isStartedEvent, but for DONE.
	 */
	public static boolean isDoneEvent(PropertyChangeEvent event)
	{
		SwingWorker.StateValue state;
		
		if(event.getPropertyName().equals("state"))
		{
			if((state = (SwingWorker.StateValue) event.getNewValue()).
					equals(SwingWorker.StateValue.DONE))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Finds the top-level ancestor and returns it only if it is a Frame; a dialog root or a
	 * component with no root gives null.
	 */
	public static Frame getParentFrame(Component component)
	{
		Component root;
		
		if( (root = SwingUtilities.getRoot(component)) instanceof Frame )
		{
			return (Frame)root;
		}
		
		return null;
	}
	
	/**
	 * Returns the first frame in getFrames order that is both showing and visible, or null when
	 * there is none; hidden and disposed frames are skipped.
	 */
	public static Frame getActiveFrame()
	{
		Frame[] frames;
		
		if( (frames = JFrame.getFrames()) != null )
		{
			if( frames.length > 0 )
			{
				for( Frame frame : frames )
				{
					if( frame.isShowing() && frame.isVisible() )
					{
						return frame;
					}
				}
			}
		}
		
		return null;
	}
	
}
