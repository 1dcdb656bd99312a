/*
 * The tests share one running main window, started once before them, and the singletons they read
 * from it: MainWindow2, MixerPanel2 and ActionRegistry. A change one step makes, such as a learned
 * Ctrl+L or a pressed low-kill button, stays in place for the steps after it. The first test is a
 * chain: learn, press, switch off, save, reset, reload and press again, and each step depends on
 * the state the one before left behind. All work on Swing objects goes through invokeAndWait, so
 * the assertion after it sees the change already made on the event thread.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.preferences.SystemPreferences;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Keyboard shortcuts: in the started program, a key stroke bound in the key map table to an
 * action id of the action registry runs that action on the mixer of the current deck; the
 * changed key map is saved on exit and read back at the next start. The registry's actions,
 * found by their ids as the controllers' handlers find them, move the mixer's controls. The key
 * map page's table shows its headers, and its Export saves a .ukm file.
 */
class ShortcutTest {

    /**
     * The key map table's first column holds these id strings, and rowOf finds the row by
     * comparing against this one.
     */
    private static final String LOW_KILL = ActionType.ACTION_EQ_LOW_PLAYER_KILL.actionId;
    private static final KeyStroke CTRL_L = KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_DOWN_MASK);

    @BeforeAll
    static void startBehindTheChecks() throws Exception {
        // Runs once for the class, so both tests work on the same window, mixer and registry.
        BehindTheChecks.startMainWindow();
    }

    @Test
    void boundKeyRunsActionAndSavedKeyMapIsReadBackAtNextStart() throws Exception {
        SolvaToPanel mainPanel = MainWindow2.getInstance().getMainPanel();
        AbstractButton lowKill = MixerPanel2.getInstance().getLeftSection().getEqLowButton();
        // The test then presses Ctrl+L twice while shortcuts are live (at 60 and 79), expecting on
        // and then off, so the button must start unselected.
        assertFalse(lowKill.isSelected());

        // The key map page of the settings: learn Ctrl+L for the action's row, then apply.
        SwingUtilities.invokeAndWait(() -> {
            // The model is built, edited and saved inside one invokeAndWait, so the registry holds
            // the new binding before the assertion at 58 reads it.
            KeyMappingTableModel model = new KeyMappingTableModel();
            int row = rowOf(model, LOW_KILL);
            // Column 1 is given a KeyEvent rather than text: key L with Ctrl held, time 0, fired
            // from the main panel.
            model.setValueAt(new KeyEvent(mainPanel, KeyEvent.KEY_RELEASED, 0L, InputEvent.CTRL_DOWN_MASK,
                    KeyEvent.VK_L, KeyEvent.CHAR_UNDEFINED), row, 1);
            model.saveMapping();
        });
        // The registry reports the shortcut text, which shows that saveMapping passed the table's
        // edit on to the registry.
        assertEquals("Ctrl+L", ActionRegistry.getInstance().getShortcut(LOW_KILL));

        pressCtrlL(mainPanel); // no deck plays: the first deck's strip
        assertTrue(lowKill.isSelected());

        // A text field takes the keys: the shortcut is off while it has the focus.
        ActionRegistry.getInstance().disableShortcuts();
        // With shortcuts live, this second press would switch low kill back off, so the selection
        // still being set at 66 is what shows the press was ignored.
        pressCtrlL(mainPanel);
        assertTrue(lowKill.isSelected());
        // Shortcuts are switched back on here so that the press at 79 can reach the reloaded
        // binding.
        ActionRegistry.getInstance().enableShortcuts();

        // Exit saves the key map; the next start reads it back from the file the preferences name.
        SwingUtilities.invokeAndWait(() -> mainPanel.saveSettings());
        File saved = SystemPreferences.getInstance().getLastKeyMapping();
        // saveSettings must have written the key map to the file the preferences name, or there
        // would be nothing for loadKeyMapping to read back.
        assertTrue(saved.isFile());
        SwingUtilities.invokeAndWait(() -> {
            ActionRegistry.getInstance().applyInputMap(null); // back to the defaults: no key bound
            // Once this is confirmed as null, the stroke found at 78 can only have come from
            // loadKeyMapping reading the saved file.
            assertNull(ActionRegistry.getInstance().findKeyStroke(LOW_KILL));
            mainPanel.loadKeyMapping();
        });
        assertEquals(CTRL_L, ActionRegistry.getInstance().findKeyStroke(LOW_KILL));
        pressCtrlL(mainPanel);
        // This is the second live press: low kill goes from on (set at 61) back to off, which
        // shows that the reloaded binding runs the action.
        assertFalse(lowKill.isSelected());
    }

    @Test
    void registryActionsFoundByTheirIdsMoveTheMixer() throws Exception {
        // As a controller's handler runs them: the action registered under the id, for a deck.
        MixerModel strip2 = MixerPanel2.getInstance().getRightSection();
        AbstractParameterSlider mid = strip2.getEqMidSlider();
        AbstractParameterSlider gain = strip2.getGainSlider();
        int midBefore = mid.getValue();
        int gainBefore = gain.getValue();
        // Deck 2 is matched against the right section here, as the assertion on strip2 requires.
        // The mid slider must start below its top, or a forward step could not raise it.
        run(ActionType.ACTION_EQ_MID_PLAYER_RELATIVE_FORWARD, 2);
        assertTrue(mid.getValue() > midBefore, "deck 2's mid EQ at " + mid.getValue());
        // Gain staying where it was shows that the action moved only the mid EQ control it names.
        assertEquals(gainBefore, gain.getValue());

        // Talk-over on (twice: it stays on), then off, on the mixer's one talk-over toggle.
        AbstractButton talkOver = MixerPanel2.getInstance().getCrossfaderSection().getCueSection().getCueToggle();
        assertFalse(talkOver.isSelected());
        run(ActionType.ACTION_MIXER_TALK_OVER_ON, 1);
        // A second ON leaves the toggle selected; an action that flipped the toggle would have
        // switched it back off.
        run(ActionType.ACTION_MIXER_TALK_OVER_ON, 1);
        assertTrue(talkOver.isSelected());
        run(ActionType.ACTION_MIXER_TALK_OVER_OFF, 1);
        assertFalse(talkOver.isSelected());
    }

    /**
     * The key map page of the settings: its table's headers show their texts (the sorted
     * column's arrow drawn once, however often the header is painted), and Export saves the key
     * map under the name typed with the .ukm the Import dialog filters for.
     */
    @Test
    void keyMapPageShowsItsHeadersAndExportsAUkmFile() throws Exception {
        // The page is opened by its id "keymapping", and the KeymapPanel class it is expected to
        // be is passed along with it.
        KeymapPanel page = PreferencesTest.openPage("keymapping", KeymapPanel.class);
        // The predicate accepts any component, so this takes the first KeymapTable found in the
        // page.
        KeymapTable table = LocalServer.find(page, KeymapTable.class, t -> true);
        TableCellRenderer header = table.getTableHeader().getDefaultRenderer();
        Insets[] insets = new Insets[3];
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < insets.length; i++) {
                // Column 0's header is rendered three times with row -1, the row used for header
                // cells. If the renderer added to its border on each call, insets[2] would be
                // larger than insets[0].
                insets[i] = ((JComponent) header.getTableCellRendererComponent(table,
                        table.getColumnName(0), false, false, -1, 0)).getInsets();
            }
        });
        assertEquals(insets[0], insets[2], "the header's border grows with each paint");
        // The left and right insets together must take less than half of column 0's width, so that
        // at least half remains for the header text.
        assertTrue(insets[2].left + insets[2].right < table.getColumnModel().getColumn(0).getWidth() / 2,
                "no room for the header text: " + insets[2]);

        File folder = Files.createTempDirectory("keymaps").toFile();
        String export = I18nManager2.getInstance().getText("setup/keymap/jbutton[@id='export']/text");
        // The button is found by its translated text, so the search follows whatever language the
        // texts are in. It uses the same key the page uses for its label.
        AbstractButton exportButton = LocalServer.find(page, AbstractButton.class, b -> export.equals(b.getText()));
        // the page is the pro edition's (disabled here): its Export button's own listener
        ActionListener exportListener = Arrays.stream(exportButton.getActionListeners())
                .filter(l -> l instanceof ExportKeymapListener).findFirst().get();
        KeymapExportChooser[] made = new KeymapExportChooser[1];
        // The chooser is fetched first, on the event thread. The polling at 137 relies on
        // getInstance returning the instance the listener then shows.
        SwingUtilities.invokeAndWait(() -> made[0] = KeymapExportChooser.getInstance());
        KeymapExportChooser chooser = made[0];
        // invokeLater does not wait for the listener to return, so the test thread is free to poll
        // for the dialog and fill it in while the dialog is open.
        SwingUtilities.invokeLater(() -> exportListener.actionPerformed(
                new ActionEvent(exportButton, ActionEvent.ACTION_PERFORMED, export)));
        // Polls every 50 ms for up to 5000 ms, and fails if the dialog has not appeared by then.
        for (long end = System.currentTimeMillis() + 5000; !chooser.isShowing(); Thread.sleep(50)) {
            assertTrue(System.currentTimeMillis() < end, "the export dialog did not open");
        }
        SwingUtilities.invokeAndWait(() -> {
            // The name is given without an extension; the file expected at 144 shows that the
            // export adds .ukm. approveSelection acts as if the user had confirmed the dialog.
            chooser.setSelectedFile(new File(folder, "mykeys"));
            chooser.approveSelection();
        });
        File saved = new File(folder, "mykeys.ukm");
        for (long end = System.currentTimeMillis() + 5000; !saved.isFile(); Thread.sleep(50)) {
            // While waiting, the failure message lists what the folder holds, so a file saved
            // under an unexpected name shows up in the report.
            assertTrue(System.currentTimeMillis() < end, "saved: " + Arrays.toString(folder.list()));
        }
        // The preferences keep the exported file as the last user key map.
        assertEquals(saved, SystemPreferences.getInstance().getLastUserKeyMapping());
        assertTrue(FileFilterType.UKM.filter.accept(saved), "the Import dialog hides it");
    }

    private static void run(ActionType id, int deck) throws Exception {
        // The registered action is cast to SimpleAction, which throws ClassCastException if the id
        // maps to another kind of action. It is then run for the given deck on the event thread,
        // and the caller waits for it to finish.
        SimpleAction action = (SimpleAction) ActionRegistry.getInstance().getAction(id.actionId);
        SwingUtilities.invokeAndWait(() -> action.actionPerformed(deck));
    }

    /**
     * A linear scan of column 0. A missing id throws an AssertionError naming it, rather than
     * returning a row that does not exist.
     */
    private static int rowOf(KeyMappingTableModel model, String actionId) {
        for (int row = 0; row < model.getRowCount(); row++) {
            if (actionId.equals(model.getValueAt(row, 0))) {
                return row;
            }
        }
        throw new AssertionError("no key map row for " + actionId);
    }

    private static void pressCtrlL(SolvaToPanel panel) throws Exception {
        // The press is dispatched straight to the main panel on the event thread, so no real
        // keyboard focus is needed. It is a KEY_PRESSED event, matching the press stroke CTRL_L.
        SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(new KeyEvent(panel, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_L, KeyEvent.CHAR_UNDEFINED)));
    }
}
