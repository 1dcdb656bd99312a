/*
 * Drives the main menu through Swing with real clicks, typed text and file-chooser picks. Before
 * the start, the users file is deleted and the user-management property is set; the folder the
 * start returns is kept in home for the key file and the picture the tests write. Calls that may
 * open a modal dialog are queued with invokeLater, and waitFor then polls on the event thread
 * until the dialog appears. openMenu must run before clickLater, which searches the open
 * MainMenu.instance. Singletons are read directly, and private static fields are reached by
 * reflection.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.preferences.SystemPreferences;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The main menu of the shown main window (the tool bar's preferences button), behind the licence
 * checks: it opens; user management (test.enable_usermanagement) adds users and a group that the
 * next start reads back; "Keyboard shortcuts" shows and hides the shortcut overlay; "Activate..."
 * takes an order number and a key file, and the engine refuses the key.
 */
class MainMenuTest {

    /** The users file, where the program keeps it: in the folder it runs from. */
    private static final File USERDATA = new File("userdata.xml").getAbsoluteFile();

    /**
     * The folder returned by BehindTheChecks.startMainWindow; the licence key and the avatar
     * picture are written into it.
     */
    private static File home;

    @BeforeAll
    static void startWithUserManagement() throws Exception {
        // Deleting the file first means the check after the first menu opening sees a file written
        // by this run, not one left over from an earlier run.
        USERDATA.delete();
        // Set before startMainWindow, so the property is already in place while the start runs.
        System.setProperty("test.enable_usermanagement", "true");
        home = BehindTheChecks.startMainWindow();
    }

    @AfterAll
    static void removeUserData() {
        // Removes the file so later runs start without these users and groups.
        USERDATA.delete();
    }

    @Test
    void menuOpensAndUserManagementKeepsNewUsersAndGroupForTheNextStart() throws Exception {
        openMenu(); // opening it reads (and first writes) the users file
        assertTrue(USERDATA.exists());
        clickLater("preferences");
        ExtrasPanel extras = PreferencesTest.openPage("extras", ExtrasPanel.class);
        // The click runs inside invokeAndWait, so by the time the call returns the user-management
        // panel has had its click and the isShowing check below can read it.
        SwingUtilities.invokeAndWait(() -> PreferencesTest.button(SetupDialog.getInstance().getFrame(),
                ComponentFactory.getInstance().getText("setup/extras/userManagement/jbutton[@id='userManagement']/text"))
                .doClick());
        UserGroupPanel panel = extras.userManagementPanel;
        assertTrue(panel.isShowing());

        addFromPopup(panel, "add_user", () -> panel.groupPanel.usernameField.setText("Anna"));
        addFromPopup(panel, "add_user", () -> panel.groupPanel.usernameField.setText("Ben"));
        // a picture picked in the image editor and then cancelled is not kept for Ben
        java.net.URL picture = panel.groupPanel.avatarPanel.getAvatar().url;
        pickAPictureInTheImageEditorThenCancel(panel.groupPanel.avatarPanel);
        SwingUtilities.invokeAndWait(() -> assertEquals(picture, panel.groupPanel.avatarPanel.getAvatar().url));
        addFromPopup(panel, "add_group", () -> panel.userPanel.nameField.setText("DJs"));
        // the tree lists each user and group once, by name
        SwingUtilities.invokeAndWait(() -> {
            ArrayList<String> rows = new ArrayList<String>();
            for (int r = 0; r < panel.tree.getRowCount(); r++) {
                // Each row is drawn with the tree's own renderer (not selected, expanded, leaf,
                // row r, no focus), and the JLabel text is read, so the names compared are the
                // ones the user sees.
                rows.add(((JLabel) panel.tree.getCellRenderer().getTreeCellRendererComponent(panel.tree,
                        panel.tree.getPathForRow(r).getLastPathComponent(), false, true, true, r,
                        false)).getText());
            }
            // A frequency of exactly 1 fails both for a missing name and for a duplicate row.
            for (String name : new String[] {"Anna", "Ben", "Administrator", "DJs"}) {
                assertEquals(1, java.util.Collections.frequency(rows, name), rows.toString());
            }
        });
        // OK saves the users file; the raw XML is then checked for the new group and for the
        // absence of the cancelled picture's file name.
        PreferencesTest.press("general/jbutton[@id='ok']");
        assertTrue(new String(Files.readAllBytes(USERDATA.toPath())).contains("name=\"DJs\""));
        assertFalse(new String(Files.readAllBytes(USERDATA.toPath())).contains("avatar.png"));

        // the next start: the users and groups are read from the file
        for (Class<?> c : new Class<?>[] {UserData.class, UserManager.class}) {
            // Clearing each class's private static instance makes the next getInstance calls build
            // new objects; the assertions below expect them to hold what the file holds.
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        ArrayList<String> users = new ArrayList<String>();
        for (Object u : UserManager.getInstance().getUsers()) {
            users.add(((User) u).getName());
        }
        ArrayList<String> groups = new ArrayList<String>();
        for (Object g : UserManager.getInstance().getGroups()) {
            groups.add(((Group) g).getName());
        }
        // The two built-in users and groups come first, then the added ones in the order they were
        // added.
        assertEquals(java.util.Arrays.asList("Admin", "Guest", "Anna", "Ben"), users);
        assertEquals(java.util.Arrays.asList("Administrator", "Guest", "DJs"), groups);
        assertTrue(((Group) UserManager.getInstance().getGroups().get(0)).getPermissions()
                .contains(UserRight.ALL));
    }

    @Test
    void keyboardShortcutsItemShowsAndHidesTheOverlay() throws Exception {
        MainWindow2 window = MainWindow2.getInstance();
        // Expects the overlay not to exist yet, so no earlier step in this run may have opened it.
        assertNull(window.getShortcutOverlay());
        openMenu();
        clickLater("show_shortcuts");
        waitFor(() -> window.getShortcutOverlay() != null && window.getShortcutOverlay().isShowing(),
                "the shortcut overlay did not show");
        openMenu();
        // The same item clicked a second time is expected to remove the overlay, not just hide it.
        clickLater("show_shortcuts");
        waitFor(() -> window.getShortcutOverlay() == null, "the shortcut overlay did not hide");
    }

    @Test
    void activateTakesOrderNumberAndKeyFileAndTheEngineRefusesTheKey() throws Exception {
        File key = new File(home, "licence.key");
        // The content is not a valid key, so the engine refuses activation.
        Files.write(key.toPath(), "not a key".getBytes("US-ASCII"));
        // Read before activating, so the check at the end shows that the refused activation did
        // not store the typed order number 12345.
        int storedPurchaseId = SystemPreferences.getInstance().getPurchaseID();
        openMenu();
        clickLater("activate");
        waitFor(() -> LicenceDialog.instance != null && LicenceDialog.instance.isShowing(),
                "the licence dialog did not show");
        LicenceDialog dialog = LicenceDialog.instance;
        try {
            enterOrderNumberAndKeyFileThenActivate(dialog, key, storedPurchaseId);
        } finally {
            // Cancelling in finally closes the dialog even when an assertion fails, so it does not
            // stay open for later tests.
            SwingUtilities.invokeAndWait(dialog::cancel);
        }
    }

    private static void enterOrderNumberAndKeyFileThenActivate(LicenceDialog dialog, File key,
            int storedPurchaseId) throws Exception {
        AbstractButton activate = dialog.getActivateButton();
        // With neither an order number nor a key file, Activate starts disabled.
        assertFalse(activate.isEnabled());

        // a click on the key field opens the file chooser; the chosen file is shown
        SwingUtilities.invokeLater(() -> dialog.getLicenceKeyField().dispatchEvent(
                new java.awt.event.MouseEvent(dialog.getLicenceKeyField(),
                        java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5,
                        1, false, java.awt.event.MouseEvent.BUTTON1)));
        // With null as besides, the chooser is looked for in any showing JDialog.
        chooseFile(key, null);
        waitFor(() -> key.getAbsolutePath().equals(dialog.getLicenceKeyField().getText()),
                "the chosen key file is not shown");
        assertFalse(activate.isEnabled(), "Activate without an order number");

        // the order number, typed
        SwingUtilities.invokeAndWait(() -> {
            SearchTextField order = dialog.getPurchaseIdField();
            order.setText("12345");
            // After setText, a key release for '5' is sent, as typing would send, before the
            // button state is checked.
            order.dispatchEvent(new KeyEvent(order, KeyEvent.KEY_RELEASED, System.currentTimeMillis(),
                    0, KeyEvent.VK_5, '5'));
        });
        assertTrue(activate.isEnabled(), "Activate stayed disabled with order number and key file");

        SwingUtilities.invokeAndWait(activate::doClick);
        String refused = ComponentFactory.getInstance()
                .getText("activation/messages/message[@id='nonvalid_message']");
        // The first JTextPane found in the dialog is taken as the failure page; its text must
        // contain the localized refusal message.
        JTextPane message = LocalServer.find(dialog, JTextPane.class, p -> true);
        assertNotNull(message, "no failure page");
        assertTrue(message.getText().contains(refused), message.getText());
        assertFalse(dialog.isActivated());
        assertEquals(storedPurchaseId, SystemPreferences.getInstance().getPurchaseID());
    }

    /** The user's click on the tool bar's preferences button opens the main menu. */
    private static void openMenu() throws Exception {
        SwingUtilities.invokeAndWait(() -> BrowserPanel.getInstance().preferencesButton.doClick());
        // Checked on the event thread after the click, so the menu's state is read in the same
        // thread that changed it.
        SwingUtilities.invokeAndWait(() -> assertTrue(MainMenu.instance.isShowing(), "menu not open"));
    }

    /** Clicks the open menu's item (later: it may open a modal dialog). */
    private static void clickLater(String name) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JMenuItem item = LocalServer.find(MainMenu.instance, JMenuItem.class,
                    i -> name.equals(i.getName()));
            assertTrue(item.isVisible());
            // Queued rather than run directly: the click runs after this task ends, so a modal
            // dialog it opens cannot block the invokeAndWait caller.
            SwingUtilities.invokeLater(item::doClick);
        });
    }

    /** A click on the user's picture opens the image editor; Browse picks a picture, then Cancel. */
    private static void pickAPictureInTheImageEditorThenCancel(ImagePreviewPanel avatar) throws Exception {
        File picture = new File(home, "avatar.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 40,
                java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        SwingUtilities.invokeLater(() -> avatar.dispatchEvent(new java.awt.event.MouseEvent(avatar,
                java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false,
                java.awt.event.MouseEvent.BUTTON1)));
        AtomicReference<ImageEditorDialog> editor = new AtomicReference<ImageEditorDialog>();
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof ImageEditorDialog && w.isShowing()) {
                    editor.set((ImageEditorDialog) w);
                }
            }
            return editor.get() != null;
        }, "no image editor");
        // browseImage opens a file chooser, so it is queued; the editor is then excluded from the
        // chooser search so that only the other showing dialogs are searched.
        SwingUtilities.invokeLater(editor.get()::browseImage);
        chooseFile(picture, editor.get());
        waitFor(() -> editor.get().imageView.getImage() != null, "the picked picture is not shown");
        SwingUtilities.invokeAndWait(() -> ImageEditorDialog.onChooserShow(editor.get())); // Cancel
        waitFor(() -> !editor.get().isShowing(), "the image editor did not close");
    }

    /** Chooses the file in the file chooser that a dialog other than the given window shows. */
    private static void chooseFile(File file, Window besides) throws Exception {
        // The loop goes through every showing dialog and keeps the result from the last one it
        // checks.
        AtomicReference<JFileChooser> chooser = new AtomicReference<JFileChooser>();
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w != besides && w.isShowing()) {
                    chooser.set(LocalServer.find(w, JFileChooser.class, c -> true));
                }
            }
            return chooser.get() != null;
        }, "no file chooser");
        SwingUtilities.invokeAndWait(() -> {
            // setSelectedFile followed by approveSelection acts like the user picking the file and
            // pressing the approve button.
            chooser.get().setSelectedFile(file);
            chooser.get().approveSelection();
        });
    }

    /** The user management's + button, the popup's item, then the name typed into its field. */
    private static void addFromPopup(UserGroupPanel panel, String item, Runnable typeName)
            throws Exception {
        // One event-thread task: the first button in the tool bar panel (the + button), then the
        // popup item matched by name, then the name is typed into the field that typeName sets.
        SwingUtilities.invokeAndWait(() -> {
            ((AbstractButton) LocalServer.find(panel.toolbar.getPanel(), AbstractButton.class,
                    b -> true)).doClick();
            LocalServer.find(UserManagementPopup.getInstance(panel), JMenuItem.class,
                    i -> item.equals(i.getName())).doClick();
            typeName.run();
        });
    }

    private static void waitFor(java.util.function.BooleanSupplier done, String message)
            throws Exception {
        // The deadline is 10000 ms and the condition is checked every 50 ms; for example, a
        // condition that turns true at 120 ms passes on the third check.
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(50)) {
            boolean[] ok = new boolean[1];
            // The condition is read on the event thread; the one-element array carries the result
            // out of the lambda, which cannot assign a local variable.
            SwingUtilities.invokeAndWait(() -> ok[0] = done.getAsBoolean());
            if (ok[0]) {
                return;
            }
            // The deadline is checked only after a failed check, so one last check always runs
            // before the test fails with the message.
            assertTrue(System.currentTimeMillis() < end, message);
        }
    }

    /** On a Mac, Preferences in the application menu opens the settings dialog. */
    @Test
    void macApplicationMenuPreferencesOpensTheSettings() throws Exception {
        // The test reads the adapter's private static preferencesListeners list and calls each
        // listener in it with a "preferences" action, as the application menu would.
        new com.solvato.main.view.MacIntegration(MainWindow2.getInstance());
        Field listeners = net.roydesign.mac.MRJAdapter.class.getDeclaredField("preferencesListeners");
        listeners.setAccessible(true);
        for (Object l : (java.util.List<?>) listeners.get(null)) {
            SwingUtilities.invokeAndWait(() -> ((java.awt.event.ActionListener) l).actionPerformed(
                    new java.awt.event.ActionEvent(MainWindow2.getInstance(), 0, "preferences")));
        }
        waitFor(() -> SetupDialog.getInstance().getFrame().isShowing(), "the settings did not open");
        // Cancel closes the settings so later tests start with them closed.
        PreferencesTest.press("general/jbutton[@id='cancel']");
    }
}
