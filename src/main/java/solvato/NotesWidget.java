/*
 * Builds a panel for writing a memo, with the text editor on top and a bar holding a menu button
 * and an expand button below it. The note is kept in note.xml inside a notes folder of the data
 * directory. onExpand loads it into the editor and onCollapse writes the editor's note back. A
 * flag set by a failed load stops the next collapse from saving, so a file that could not be read
 * is not overwritten. The title is looked up once, when the class loads.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.noteblock.Note;

import java.awt.Point;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

import net.miginfocom.swing.MigLayout;

/**
 * a widget for the control panel to write memos
 */
public final class NotesWidget extends ExpandablePanel
{
    /** i18n: widget identifier */
    private static String widgetId = "notes";
    /** i18n: widget title */
    private static String title = "Notes";

    static
    {
        // initialize static values
        final TextBinding binding =
            I18nManager2.getInstance().createTextBinding
                ("widgets/widget[@id='".concat(widgetId).concat("']/label"));
        title = binding.text;
    }
    
    /** handler holding the text notes */
    NotesPanel noteEditor;
    /** logging */
    private Logger logger = Logger.getLogger(this.getClass().getName());
    /** true when the stored note could not be loaded into the editor */
    private boolean noteLoadFailed = false;
    
    /**
     * create the widget
     */
    public NotesWidget()
    {
        setOpaque(false);
        // create panel with notes text handler
        this.noteEditor = new NotesPanel();
        // The content panel holds the button bar; it has to exist before the buttons are added to
        // it and before it is placed below the editor.
        this.contentPanel = this.createContentPanel();

        this.contentPanel.setBackground(ThemeManager.toggleBackground);
        final NotesMenuButton menuButton =
            new NotesMenuButton(this);
        menuButton.addActionListener
            (new NotesMenuListener(this, menuButton));
        this.expandButton = new NotesExpandButton(this);
        // The bar lays out left to right with no insets. The menu button starts at the left edge
        // and the expand button overlaps it by one pixel, while the push gaps take up the
        // remaining width.
        this.contentPanel.setLayout(new MigLayout
            ("insets 0 0 0 0, flowx",
             "0![]-1![]-1:push[]2:push",
             "[]"));
        this.contentPanel.add(menuButton,  "");
        this.contentPanel.add(this.expandButton, "");
        // Children stack vertically in one column that fills the width. The first row grows, so
        // the editor takes the spare height and the bar keeps its preferred height at the bottom.
        // Hidden children collapse.
        this.setLayout(new MigLayout
            ("flowy, insets 0 0 0 0, hidemode 2",
             "[fill,grow , center]",
             "[grow][]"));
        this.add(this.noteEditor, "grow");

        this.add
            (this.contentPanel, "");
    }
    
    /**
     * create the layout for the widget
     */
    private final void initLayout()
    {
        // Repeats the constructor's steps; each call creates a new editor and adds it and a new
        // button bar to the widget.
        setOpaque(false);
        // create panel with notes text handler
        this.noteEditor = new NotesPanel();
        this.contentPanel = this.createContentPanel();

        this.contentPanel.setBackground(ThemeManager.toggleBackground);
        NotesMenuButton menuButton =
            new NotesMenuButton(this);
        menuButton.addActionListener
            (new NotesMenuListener(this, menuButton));
        this.expandButton = new NotesExpandButton(this);
        this.contentPanel.setLayout(new MigLayout
            ("insets 0 0 0 0, flowx",
             "0![]-1![]-1:push[]2:push",
             "[]"));
        this.contentPanel.add(menuButton,  "");
        this.contentPanel.add(this.expandButton, "");
        this.setLayout(new MigLayout
            ("flowy, insets 0 0 0 0, hidemode 2",
             "[fill,grow , center]",
             "[grow][]"));
        this.add(this.noteEditor, "grow");

        this.add
            (this.contentPanel, "");
    }

    /**
     * create the widget's content
     */
    private final void initContent()
    {
        // Builds only the button bar, as the constructor does, without creating an editor or
        // adding the bar to the widget.
        this.contentPanel = this.createContentPanel();
        this.contentPanel.setBackground(ThemeManager.toggleBackground);
        NotesMenuButton menuButton =
            new NotesMenuButton(this);

        menuButton.addActionListener
            (new NotesMenuListener(this, menuButton));
        this.expandButton = new NotesExpandButton(this);
        this.contentPanel.setLayout(new MigLayout
            ("insets 0 0 0 0, flowx",
             "0![]-1![]-1:push[]2:push",
             "[]"));
        contentPanel.add(menuButton, "");
        contentPanel.add(this.expandButton, "");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getName()
    {
        // Returns the localized title from the static block, not a name set through setName.
        return title;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getTitle()
    {
        // Returns the widget identifier "notes" rather than the localized title.
        return this.widgetId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getLabelKey()
    {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isCollapsible()
    {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void reset()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void update()
    {
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void onCollapse()
    {
        // Nothing is saved when the editor has no note or the last load failed; the second case
        // keeps an unreadable file on disk instead of replacing it with the editor's content.
        final Note note = this.noteEditor.getNote();
        if (note == null || this.noteLoadFailed)
        {
            return;
        }
        // Same path that onExpand reads, for example <data dir>/notes/note.xml; getNotesDir
        // creates the folder if needed.
        final File file = new File
            (getNotesDir() + File.separator + "note.xml");
        AgcSettingXmlStore.getInstance().writeXmlToFile(file, note);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onExpand()
    {
        File file = new File
            (getNotesDir() + File.separator + "note.xml");
        // The flag is cleared before each load attempt, so a later successful load allows saving
        // again.
        this.noteLoadFailed = false;
        // A missing file leaves the editor as it is and does not count as a failure.
        if (file.exists())
        {        
            try
            {
                final Note note = 
                  (Note)AgcSettingXmlStore.getInstance().loadFromFile(file);
                this.noteEditor.setNote(note);
            }
            catch (Exception e)
            {
                // Any exception, including a ClassCastException when the file holds something
                // other than a Note, marks the load as failed and is logged with its text as the
                // message.
                this.noteLoadFailed = true;
                logger.log(Level.WARNING, e.toString(), e);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void showAt(Point point)
    {
        
    }
    
    /**
     * @return directory where notes files are stored
     */
    private static String getNotesDir()
    {
        // The path is built from the data directory in the system preferences, and the folder is
        // created on first use so that onCollapse has a place to write.
        final File dataDir = SystemPreferences.getInstance().getUMDataDirectory();
        final File notesDir = new File(dataDir.getAbsolutePath() + File.separator + "notes");
        if (!notesDir.exists())
        {
            notesDir.mkdirs();
        }
        return notesDir.getAbsolutePath();
    }
    
    /**
     * open a test window with this widget
     */
    @SuppressWarnings({ "unused" })
    private static void openTestWindow ()
    {
        // Shows the widget in a 200 by 300 frame, loading any stored note first; closing the frame
        // exits the VM.
        final AppIconFrame frame = new AppIconFrame("Test");
        frame.setSize(200, 300);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        NotesWidget noteWidget = new NotesWidget();
        noteWidget.onExpand();
        frame.add(noteWidget);

        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
