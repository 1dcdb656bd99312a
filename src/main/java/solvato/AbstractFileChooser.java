package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.plaf.basic.BasicFileChooserUI;

/**
 * <p>Title: AbstractFileChooser</p>
 */
public abstract class AbstractFileChooser extends JFileChooser
{
  /**
   * System preferences
   */
  protected SystemPreferences preferences;

  /**
   * Store Logger
   */
  private Logger logger = Logger.getLogger(getClass().getName());

  /**
   * File reference
   */
  private File lastFile;

  /**
   * Construct a file chooser
   */
  public AbstractFileChooser(File initDir)
  {
    // preferences is set before buildChooser, so subclasses can use it there.
    super(initDir);

    // Get last used settings
    preferences = SystemPreferences.getInstance();

    // Set up chooser
    buildChooser();
  }

  /**
   * Construct a file chooser
   */
  public AbstractFileChooser()
  {
    // The chooser starts in the last directory stored in the preferences.
    this(SystemPreferences.getInstance().getLastDirectory());
  }

  /**
   * Choose multiple files/folders.
   *
   * @return File[]
   */
  public final File[] chooseFiles()
  {
    File[] files = null;
    setMultiSelectionEnabled(true);

    // Determine the open option
    int result = 128;
    if (getDialogType() == JFileChooser.OPEN_DIALOG)
    {
      // Open and save dialogs both use the application's parent frame.
      result = showOpenDialog(AppContext4.getParentFrame());
    }
    else if (getDialogType() == JFileChooser.SAVE_DIALOG)
    {
      result = showSaveDialog(AppContext4.getParentFrame());
    }

    // Take the selection unless cancelled or failed
    if (result != JFileChooser.CANCEL_OPTION && result != JFileChooser.ERROR_OPTION)
    {
      // Any result except cancel or error takes the selection. That includes the 128 initial
      // value, where no dialog was shown.
      files = getSelectedFiles();
    }

    // Add to preference list
    if (files != null && files.length > 0)
    {
      // Only the first file is passed on as the last load directory.
      preferences.setLastLoadDirectory(files[0]);
    }

    return files;
  }

  /**
   * Creates and shows a new chooser at specified location
   *
   * @param initDir File
   * @return File
   */
  private File chooseFileIn(File initDir)
  {
    return showFileDialog(initDir, AppContext4.getParentFrame());
  }

  /**
   * Creates and shows a new chooser at specified location
   *
   * @return File
   */
  public File chooseFileDefault()
  {
    // A null start folder keeps the current directory.
    return showFileDialog(null, AppContext4.getParentFrame());
  }

  /**
   * Choose a file. Returns null immediately if cancel pressed. No confirmation
   * is taken for overwrite etc.
   *
   * @param parent Component
   * @return File
   */
  public final File chooseFile(Component parent)
  {
    return showFileDialog(null, parent);
  }

  /**
   * Display chooser dialog.
   *
   * @param initDir File
   * @param parent Component
   * @return File
   */
  private File showFileDialog(File initDir, Component parent)
  {
    // Single selection is forced on every call, overriding what chooseFiles set.
    setMultiSelectionEnabled(false);
    
    if (initDir != null)
    {
      setCurrentDirectory(initDir);
    }

    // Open the chooser with the determined open option
    File file = null;
    int result = 128;

    if (getDialogType() == JFileChooser.OPEN_DIALOG)
    {
      result = showOpenDialog(parent);
    }
    else if (getDialogType() == JFileChooser.SAVE_DIALOG)
    {
      result = showSaveDialog(parent);
    }
    // As in chooseFiles, any result except cancel or error reads the selected file.
    if (result != JFileChooser.CANCEL_OPTION && result != JFileChooser.ERROR_OPTION)
    {
      file = getSelectedFile();
    }

    // Add to preference list
    if (file != null)
    {
      // Any non-null pick is recorded, even a file that does not exist yet.
      preferences.setLastLoadDirectory(file);
    }

    return file;
  }
  
  /**
   * Override in descendent classes to initialize chooser
   */
  protected abstract void buildChooser();

  /**
   * Set the filename field to specified filename.
   * 
   * @param filename String
   */
  public final void setFileNameText(String filename)
  {
    // Only BasicFileChooserUI exposes setFileName; with any other UI delegate the field is left
    // unchanged.
    if (getUI() instanceof BasicFileChooserUI)
    {
      ((BasicFileChooserUI) getUI()).setFileName(filename);
    }
  }

  /**
   * Ask once whether to overwrite the file; on answer 1 a new file is chosen.
   * 
   * @param file File
   */
  public final File confirmOverwrite(File file)
  {
    String message = I18nManager2.getInstance().
    getText("general/dialogs/dialog[@id='filechooser_file_exists']/jlabel[@id='message']");
    String title = I18nManager2.getInstance().
    getText("general/dialogs/dialog[@id='filechooser_file_exists']/title");

    int result;
    
    // Toggle
    boolean confirmed = true;
    
    // The loop body runs exactly once, because confirmed is cleared at the end of the first pass.
    while (confirmed)
    {
      logger.info("file exists");
      
      // The dialog asks whether user wants to overwrite
      result = DialogUtil.showChoiceOfType(AppContext4.getParentFrame(), message, title,
      0, 1);
      
      // Answer 1 opens a new default chooser and returns its pick, which is null on cancel. Any
      // other answer returns file unchanged.
      if (result == 1)
      {
        return chooseFileDefault();
      }
      
      // Exit
      confirmed = false;
    }

    return file;
  }

  /**
   * Check if file exists and if ok in a loop.
   * 
   * @param file File
   */
  private File confirmOverwriteLoop(File file)
  {
    String message = I18nManager2.getInstance().
    getText("general/dialogs/dialog[@id='filechooser_file_exists']/jlabel[@id='message']");
    String title = I18nManager2.getInstance().
    getText("general/dialogs/dialog[@id='filechooser_file_exists']/title");

    int temp;
    boolean toggle = true;
    
    while (toggle)
    {
      logger.info("file exists");
      
      // The dialog asks if user wants to overwrite
      temp = DialogUtil.showChoiceOfType(AppContext4.getParentFrame(), message, title,
      0, 1);
      
      // Answer 1 reopens a save dialog with no parent, and cancelling it returns null. Any other
      // answer keeps the current file.
      if (temp == 1)
      {
        // Show new dialog
        if ((temp = showSaveDialog(null)) == JFileChooser.APPROVE_OPTION)
        {
          // Retrieve the file. If file now exists, we loop once more
          file = getSelectedFile();
          // A newly chosen file that also exists prompts again; a new name ends the loop.
          toggle = file.exists();
        }
        else
        {
          return null;
        }
      }
      else
      {
        toggle = false;
      }
    }
    return file;
  }


  /**
   * Shows the chooser the way this kind of chooser is shown (see {@link #chooseFileDefault()}).
   *
   * @return the chosen file, or null when the dialog was cancelled
   */
  public File chooseFile()
  {
    return chooseFileDefault();
  }
} // class AbstractFileChooser
