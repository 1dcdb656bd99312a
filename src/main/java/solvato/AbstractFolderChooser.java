package solvato;

import com.jidesoft.swing.FolderChooser;
import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.ButtonGroup;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

/**
 * <p>Title: AbstractFolderChooser</p>
 */
public abstract class AbstractFolderChooser extends FolderChooser
{
  /**
   * System preferences
   */
  private SystemPreferences preferences;

  /**
   * Button group
   */
  private ButtonGroup accessoryGroup;

  /**
   * Protected settings accessor
   */
  protected I18nManager2 settings;

  /**
   * Helper component
   */
  private ThemedComboBox helper;

  /**
   * Construct a folder chooser
   */
  public AbstractFolderChooser()
  {
    super();

    // Get last used settings
    SystemPreferences.getInstance();

    // Internal labels
    settings = I18nManager2.getInstance();

    // configure is public and not final, and it runs from both constructors. An override therefore
    // runs before the subclass's own fields are initialized.
    configure();
  }

  /**
   * Update folderview
   */
  private void refreshAccessory()
  {
    // Store current accessory
    JComponent currentAccessory = getAccessory();

    // Set to null to rebuild new layout
    setAccessory(null);

    // Update the whole UI
    super.updateUI();

    // Restore accessory
    setAccessory(currentAccessory);
  }

  /**
   * Construct a folder chooser
   * 
   * @param initDir File
   */
  public AbstractFolderChooser(File initDir)
  {
    // This constructor preselects initDir before configure. settings is assigned only by the
    // no-argument constructor.
    super(initDir);

    // Preselect
    selectFolder(initDir);

    configure();
  }

  /**
   * Set up the folder chooser for use
   */
  public void configure()
  {
    // Set the locale
    FolderChooser.setDefaultLocale(SystemPreferences.getInstance().getLocale());

    // Hide the navigation field
    setNavigationFieldVisible(false);

    // Look up the keybinding parts; nothing gets registered
    InputMap theInputMap = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    KeyStroke theKeystroke = KeyStroke.getKeyStroke("F5");

    // Define actions
    ChooserAction theAction = new ChooserAction(this);
    ActionMap theActionMap = getActionMap();
  }

  /**
   * Add supplied folder to recent folders list.
   * 
   * @param folder File
   */
  private void addRecentFolder(File folder)
  {
    List entries;

    // Recent list maxsize
    int maxSize = 5;

    // When there is no recent list, nothing is stored.
    if ((entries = getRecentList()) != null)
    {
      // Trim list to maximum 5 entries
      int stepsToSubtract = entries.size() - maxSize;
      // Entries are dropped from the end down to 5, then the new path is put in front, so the
      // stored list holds up to 6. Example: 7 entries lose 2, leaving 5, and become 6 after the
      // insert. A path already in the list is not removed first.
      for (int i = 0; i < stepsToSubtract; i++)
      {
        entries.remove(entries.size() - 1);
      }
      // Put the folder at the top of the list
      entries.add(0, folder.getAbsolutePath());

      SystemPreferences.getInstance().setLastOpenDirectories(entries);
    }
  }

  /**
   * Load recent folder paths as entries in recent list
   */
  private void loadRecentFolders()
  {
    setRecentList(SystemPreferences.getInstance().
    getLastOpenDirectories());
  }

  /**
   * Make the supplied folder current for the choose
   *
   * @param path File
   */
  private void selectFolder(File path)
  {
    // For a file, its parent folder becomes current and selected; a directory is used itself.
    ensureFileIsVisible(path);
    if (!path.isDirectory())
    {
      setCurrentDirectory(path.getParentFile());
      setSelectedFolder(path.getParentFile());
      ensureFileIsVisible(path.getParentFile());
    }
    else
    {
      setCurrentDirectory(path);
      setSelectedFolder(path);
    }
  }

  /**
   * Choose multiple files/folders.
   * 
   * @param parentFrame JFrame
   * @return File[]
   */
  public File[] chooseFiles(JFrame parentFrame)
  {
    // Initial folder
    restoreLastFolder();

    File[] files = null;
    // 128 differs from APPROVE_OPTION. If the dialog type is neither open nor save, no dialog is
    // shown and nothing is returned.
    int result = 128;
    if (getDialogType() == JFileChooser.OPEN_DIALOG)
    {
      result = showOpenDialog(parentFrame);
    }
    else if (getDialogType() == JFileChooser.SAVE_DIALOG)
    {
      result = showSaveDialog(parentFrame);
    }

    if (result == JFileChooser.APPROVE_OPTION)
    {
      files = getSelectedFiles();
    }

    // Add to preference list
    if (files != null && files.length > 0)
    {
      // Only the first selected file is recorded as a recent folder.
      addRecentFolder(files[0]);
    }

    return files;
  }

  /**
   * Choose a single folder.
   * 
   * @param parentFrame JFrame
   * @return File
   */
  public File chooseFolder(JFrame parentFrame)
  {
    setMultiSelectionEnabled(false);

    // Initial folder
    restoreLastFolder();

    File file = null;
    int result = 128;
    if (getDialogType() == JFileChooser.OPEN_DIALOG)
    {
      result = showOpenDialog(parentFrame);
    }
    else if (getDialogType() == JFileChooser.SAVE_DIALOG)
    {
      result = showSaveDialog(parentFrame);
    }

    if (result == JFileChooser.APPROVE_OPTION)
    {
      file = getSelectedFile();
    }

    // Add to preference list
    if (file != null && file.exists())
    {
      // Only an existing folder is added to the recent list.
      addRecentFolder(file);
    }
    return file;
  }

  /**
   * Restore last open directory
   */
  private void restoreLastFolder()
  {
    List lastFolders;
    // The most recent folder, at index 0, is preselected. An empty list leaves the current
    // directory as it is.
    if ((lastFolders = SystemPreferences.getInstance().getLastOpenDirectories()).size() > 0)
    {
      String lastFolderPath = (String) lastFolders.get(0);
      selectFolder(new File(lastFolderPath));
    }
  }

  /**
   * Update recent list to reflect recent folder list
   */
  public final void refreshRecentList()
  {
    setRecentList(SystemPreferences.getInstance().getLastOpenDirectories());
  }

} // class AbstractFolderChooser
