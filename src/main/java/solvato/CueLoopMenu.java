/*
 * Builds a Swing pop-up menu for a deck's stored cue points and loop ranges, and turns its choices
 * into calls on the deck, its player and the FileArchive store. The constructor lays out up to two
 * sections. Each section has load, save and delete submenus of six numbered slots, and each slot's
 * action command carries the slot index after a dot. Item texts and enabled states are filled in
 * only when the menu is about to show, and again on broadcast player events while it is visible.
 * actionPerformed parses the slot from the command, writes or clears that slot, and broadcasts
 * event 11 for cues or 34 for loops so that any visible menu refreshes.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.logging.Logger;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * The pop-up menu for cue points and loop ranges.
 */

@SuppressWarnings("serial")
public final class CueLoopMenu extends MixerPopupMenu implements ActionListener, PopupMenuListener,
    PlayerStateListener
{
    /**
     * Command prefixes: slot items append a dot and the slot index, e.g. save_cue_point.2, and
     * actionPerformed splits the command on that dot.
     */
    private static String loadCuePointCommand   = "load_cue_point";
    private static String saveCuePointCommand   = "save_cue_point";
    private static String deleteCuePointCommand = "delete_cue_point";
    private static String loadLoopRangeCommand   = "load_loop_range";
    private static String saveLoopRangeCommand   = "save_loop_range";
    private static String deleteLoopRangeCommand = "delete_loop_range";
    /**
     * The only command without a dot suffix, so actionPerformed must test for it before parsing a
     * slot index.
     */
    private static String repeatCommand         = "repeat";
    
    private Logger                 log;
    /**
     * The deck whose track, player, repeat flag and buttons every action reads or changes.
     */
    private SoundPlayerPanel       deck;
    
    /**
     * All six submenus are always created, but only the submenus of sections actually added to
     * this menu get items; a section that is left out keeps zero items.
     */
    private JMenu                  loadCueMenu;
    private JMenu                  saveCueMenu;
    private JMenu                  deleteCueMenu;
    private JMenu                  loadLoopMenu;
    private JMenu                  saveLoopMenu;
    private JMenu                  deleteLoopMenu;
    private ConfigLookup           preferences = ConfigLookup.getInstance();
    private JCheckBoxMenuItem      repeatItem;
    
    
    /**
     * Builds a menu with no marker item: type 0 keeps only the cue section, 3 only the loop
     * section, a negative type both sections with a separator, and any other value both sections
     * without one.
     */
    public CueLoopMenu(SoundPlayerPanel deck, int type) {
        this(deck, type, null);
    }


    /**
     * Builds a menu for a clicked marker with both sections, headed by a delete item for that
     * marker when its type is 0 or 3.
     */
    public CueLoopMenu(SoundPlayerPanel deck, SliderMarker triangle) {
        this(deck, -1, triangle);
    }



    private CueLoopMenu(SoundPlayerPanel deck, int type, SliderMarker triangle) {
        Logger.getLogger(getClass().getName());
        
        this.deck = deck;
        
        // Initialize the menu.
        loadCueMenu      = new JMenu(preferences.getString("soundplayer/b_cue/popupmenu/jmenu[@id='load_cue_point']/label"));
        saveCueMenu      = new JMenu(preferences.getString("soundplayer/b_cue/popupmenu/jmenu[@id='save_cue_point']/label"));
        deleteCueMenu    = new JMenu(preferences.getString("soundplayer/b_cue/popupmenu/jmenu[@id='delete_cue_point']/label"));
        loadLoopMenu     = new JMenu(preferences.getString("soundplayer/b_loop/popupmenu/jmenu[@id='load_loop_range']/label"));
        saveLoopMenu     = new JMenu(preferences.getString("soundplayer/b_loop/popupmenu/jmenu[@id='save_loop_range']/label"));
        deleteLoopMenu   = new JMenu(preferences.getString("soundplayer/b_loop/popupmenu/jmenu[@id='delete_loop_range']/label"));
        repeatItem      = new JCheckBoxMenuItem(preferences.getString("soundplayer/b_loop/popupmenu/jmenuitem[@id='repeat']/label"));
        
        
        // Add the cue/loop item for the triangle, if any.
        JMenuItem item = null;
        
        // A marker of type 0 gets a cue delete item and type 3 a loop delete item, using the
        // marker's own index as the slot; other types add nothing here.
        if (triangle != null && triangle.type == 0) {
	        item = new JMenuItem(deleteCueMenu.getText());
	        item.setActionCommand(deleteCuePointCommand + "." + triangle.index);
        }
        else if (triangle != null && triangle.type == 3) {
            item = new JMenuItem(deleteLoopMenu.getText());
	        item.setActionCommand(deleteLoopRangeCommand + "." + triangle.index);
        }
        if (item != null) {
	        item.addActionListener(this);
	        item.setMnemonic(68);
	        add(item);
	        addSeparator();
        }
        
        
        // Add a section for the cue points.
        if (type != 3)
            addCuePointItems();
        
        // The separator appears only when both sections are shown.
        if (type < 0)
            addSeparator();
        
        
        // Add a section for the loop ranges.
        if (type != 0)
            addLoopRangeItems();
        
        
        // Register the popup menu listener.
        addPopupMenuListener(this);
        
        try {
            // Registering lets playerStateChanged refresh the items; if a PrioException is thrown,
            // its trace is printed and construction goes on.
            PlayerStateBroadcaster.getInstance().addListener(this, 0);
        }
        catch (PrioException e) {
            e.printStackTrace();
        }
        
    }


    
    private void buildMenus(int type, SliderMarker marker) {
        loadCueMenu      = new JMenu(preferences.getString("soundplayer/b_cue/popupmenu/jmenu[@id='load_cue_point']/label"));
        saveCueMenu      = new JMenu(preferences.getString("soundplayer/b_cue/popupmenu/jmenu[@id='save_cue_point']/label"));
        deleteCueMenu    = new JMenu(preferences.getString("soundplayer/b_cue/popupmenu/jmenu[@id='delete_cue_point']/label"));
        loadLoopMenu     = new JMenu(preferences.getString("soundplayer/b_loop/popupmenu/jmenu[@id='load_loop_range']/label"));
        saveLoopMenu     = new JMenu(preferences.getString("soundplayer/b_loop/popupmenu/jmenu[@id='save_loop_range']/label"));
        deleteLoopMenu   = new JMenu(preferences.getString("soundplayer/b_loop/popupmenu/jmenu[@id='delete_loop_range']/label"));
        repeatItem      = new JCheckBoxMenuItem(preferences.getString("soundplayer/b_loop/popupmenu/jmenuitem[@id='repeat']/label"));
        
        // Add the cue/loop item for the triangle, if any.
        JMenuItem item = null;
        
        if (marker != null && marker.type == 0) {
	        item = new JMenuItem(deleteCueMenu.getText());
            item.setActionCommand(deleteCuePointCommand + "." + marker.index);
        }
        else if (marker != null && marker.type == 3) {
            item = new JMenuItem(deleteLoopMenu.getText());
	        item.setActionCommand(deleteLoopRangeCommand + "." + marker.index);
        }
        if (item != null) {
	        item.addActionListener(this);
	        item.setMnemonic(68);
	        add(item);
	        addSeparator();
        }
        
        
        // Add a section for the cue points.
        if (type != 3)
            addCuePointItems();
        
        if (type < 0)
            addSeparator();
        
        
        // Add a section for the loop ranges.
        if (type != 0)
            addLoopRangeItems();
        
    }
    
    
    
    /**
     * Fills each of the three cue submenus with six blank slot items, whose texts are set later by
     * updateCueItems, then adds the submenus to this menu. The mnemonics i + 49 give the digit
     * keys 1 to 6.
     */
    private void addCuePointItems() {
        // Add three sub-menus for the cue items.
        JMenuItem item;
        
        for (int i = 0; i < 6; i++) {
            item = new JMenuItem();
            item.setActionCommand(loadCuePointCommand + "." + i);
            item.addActionListener(this);
            item.setMnemonic(i + 49);
            loadCueMenu.add(item);
        }
        
        for (int i = 0; i < 6; i++) {
            item = new JMenuItem();
            item.setActionCommand(saveCuePointCommand + "." + i);
            item.addActionListener(this);
            item.setMnemonic(i + 49);
            saveCueMenu.add(item);
        }
        
        for (int i = 0; i < 6; i++) {
            item = new JMenuItem();
            item.setActionCommand(deleteCuePointCommand + "." + i);
            item.addActionListener(this);
            item.setMnemonic(i + 49);
            deleteCueMenu.add(item);
        }
        
        loadCueMenu.addActionListener(this);
        loadCueMenu.setMnemonic(67);
        add(loadCueMenu);
        
        saveCueMenu.addActionListener(this);
        saveCueMenu.setMnemonic(83);
        add(saveCueMenu);
        
        deleteCueMenu.addActionListener(this);
        add(deleteCueMenu);
    }
    
    
    
    /**
     * Same layout as addCuePointItems, but for loops. It also adds the repeat check box after a
     * separator when the application version compares at or above the fixed threshold.
     */
    private void addLoopRangeItems() {
        // Add three sub-menus for the loop items.
        JMenuItem item = null;

        for (int i = 0; i < 6; i++) {
            item = new JMenuItem();
            item.setActionCommand(loadLoopRangeCommand + "." + i);
            item.addActionListener(this);
            item.setMnemonic(i + 49);
            loadLoopMenu.add(item);
        }

        for (int i = 0; i < 6; i++) {
            item = new JMenuItem();
            item.setActionCommand(saveLoopRangeCommand + "." + i);
            item.addActionListener(this);
            item.setMnemonic(i + 49);
            saveLoopMenu.add(item);
        }

        for (int i = 0; i < 6; i++) {
            item = new JMenuItem();
            item.setActionCommand(deleteLoopRangeCommand + "." + i);
            item.addActionListener(this);
            item.setMnemonic(i + 49);
            deleteLoopMenu.add(item);
        }

        loadLoopMenu.addActionListener(this);
        loadLoopMenu.setMnemonic(76);
        add(loadLoopMenu);

        saveLoopMenu.addActionListener(this);
        add(saveLoopMenu);

        deleteLoopMenu.addActionListener(this);
        add(deleteLoopMenu);
        
        if (LicenceKeyStore.compareVersions(SystemPreferences.getInstance().getAppVersion(), "3.0.3") >= 0) {
            addSeparator();

            repeatItem.setActionCommand(repeatCommand);
            repeatItem.addActionListener(this);
            repeatItem.setMnemonic(82);
            add(repeatItem);
        }
    }

    
    
    /**
     * Relabels every cue slot from the archive's map for the deck's track, keyed by slot with a
     * time in ms; a slot counts as set only when its value is non-negative. The slot count comes
     * from loadCueMenu, so the three cue submenus must keep the same number of items.
     */
    private void updateCueItems() {
        if (loadCueMenu == null)
            return;
        
        HashMap<Integer, Long> map = FileArchive.getInstance().getCuePoints(deck.getTrack());
        boolean allEmpty = true;
        boolean enabled;
        
        for (int i = 0; i < loadCueMenu.getItemCount(); i++) {
            String txt = "CUE " + (i + 1);
            enabled = false;
            Long value;
            
            // Example: slot 1 mapped to 83456 gives an enabled item with text CUE 2: 01:23:45,
            // while a null map, a missing key or -1 leaves CUE 2 disabled.
            if (map != null && (value = map.get(i)) != null && (enabled = (value >= 0))) {
                txt += ": " + formatTime(value);
                // Since enabled is true inside this branch, this clears allEmpty as soon as any
                // slot is set.
                allEmpty &= !enabled;
            }
            
            loadCueMenu.getItem(i).setEnabled(enabled);
            loadCueMenu.getItem(i).setText(txt);
            
            deleteCueMenu.getItem(i).setEnabled(enabled);
            deleteCueMenu.getItem(i).setText(txt);
            
            saveCueMenu.getItem(i).setText(txt);
        }
        
        // Load and delete turn off when no slot is set; save depends only on the player's position
        // being at least 0.
        loadCueMenu.setEnabled(!allEmpty);
        deleteCueMenu.setEnabled(!allEmpty);
        saveCueMenu.setEnabled(deck.getPlayer().getPosition() >= 0);
    }
    

    
    /**
     * Loop counterpart of updateCueItems: a slot is set only when its array has two or more values
     * with 0 <= start < end.
     */
    private void updateLoopItems() {
        if (loadLoopMenu == null)
            return;
        
        HashMap<Integer, long[]> map = FileArchive.getInstance().getLoopRanges(deck.getTrack());
        boolean allEmpty = true;
        boolean enabled;
        
        for (int i = 0; i < loadLoopMenu.getItemCount(); i++) {
            String txt = "Loop " + (i + 1);
            enabled = false;
            long[] range;
            
            if (map != null && (range = map.get(i)) != null && (enabled = (range.length > 1 && range[0] >= 0 && range[0] < range[1]))) {
                txt += ": " + formatRange(range);
                allEmpty &= !enabled;
            }
            
            loadLoopMenu.getItem(i).setEnabled(enabled);
            loadLoopMenu.getItem(i).setText(txt);
            
            deleteLoopMenu.getItem(i).setEnabled(enabled);
            deleteLoopMenu.getItem(i).setText(txt);
            
            saveLoopMenu.getItem(i).setText(txt);
        }
        
        loadLoopMenu.setEnabled(!allEmpty);
        deleteLoopMenu.setEnabled(!allEmpty);
        // Saving needs a valid current loop on the player, with a start of at least 0 that comes
        // before the end.
        saveLoopMenu.setEnabled(deck.getPlayer().getLoopStart() >= 0 && deck.getPlayer().getLoopStart() < deck.getPlayer().getLoopEnd());
    }


    
    /**
     * Formats milliseconds as minutes:seconds:hundredths, e.g. 83456 gives 01:23:45. Minutes are
     * not wrapped, so they may exceed 59, and a negative time gives an empty string.
     */
    public static String formatTime(long time) {
        if (time < 0)
            return "";
        else
            return String.format("%02d:%02d:%02d", time / 60000, (time / 1000) % 60, (time / 10) % 100);
    }

    
    
    /**
     * Formats a start and end in ms like formatTime, joined by an en dash, e.g. {61000, 125500}
     * gives 01:01:00 – 02:05:50. An end at or before the start shows only the start, and fewer
     * than two values or a negative start give an empty string.
     */
    public static String formatRange(long[] range) {
        if (range.length < 2 || range[0] < 0)
            return "";
        else if (range[1] <= range[0])
            return String.format("%02d:%02d:%02d", range[0] / 60000, (range[0] / 1000) % 60, (range[0] / 10) % 100);
        else
            return String.format("%02d:%02d:%02d \u2013 %02d:%02d:%02d", range[0] / 60000, (range[0] / 1000) % 60, (range[0] / 10) % 100, range[1] / 60000, (range[1] / 1000) % 60, (range[1] / 10) % 100);
    }
    
    
    
    public final void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        
        // Handled first because this command has no dot: indexOf would return -1 and the whole
        // command would reach parseInt.
        if (command.equals(repeatCommand)) {
            deck.setRepeat(repeatItem.isSelected());
            return;
        }
        
        // Extract the slot index from the command.
        Track track = deck.getTrack();
        // Takes everything after the first dot, e.g. 3 from delete_loop_range.3.
        int index = Integer.parseInt(command.substring(command.indexOf('.') + 1));
        
        // Handle the cue point actions.
        if (command.startsWith(saveCuePointCommand) || command.startsWith(deleteCuePointCommand)) {
            // A delete writes -1, which updateCueItems shows as an empty slot; a save stores the
            // player's current position.
            long cue = command.startsWith(deleteCuePointCommand) ? -1 : deck.getPlayer().getPosition();
            
            // A negative index sets the player's own cue position instead of a slot, with a delete
            // clamped to 0 rather than -1.
            if (index < 0) {
                deck.getPlayer().setCuePosition(cue < 0 ? 0 : cue);
            }
            else
                FileArchive.getInstance().setCuePoint(track, index, cue);
            
            // Event 11 makes any visible cue menu refresh its cue items through
            // playerStateChanged.
            PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(deck, 11, index, track));
        }
        
        // Handle the loop range actions.
        else if (command.startsWith(saveLoopRangeCommand) || command.startsWith(deleteLoopRangeCommand)) {
            // A delete stores -1 for both ends, which fails the start-before-end test and so shows
            // as an empty slot.
            long from = command.startsWith(deleteLoopRangeCommand) ? -1 : deck.getPlayer().getLoopStart();
            long to = command.startsWith(deleteLoopRangeCommand) ? -1 : deck.getPlayer().getLoopEnd();
            
            // With a negative index no slot is written; instead, the pitch reset button is
            // deselected if it is checked, otherwise the auto loop button is.
            if (index < 0) {
                if (deck.getPitchResetButton().isSelected())
                    deck.getPitchResetButton().setSelected(false);
                else if (deck.getAutoLoopButton().isSelected())
                    deck.getAutoLoopButton().setSelected(false);
            }
            else
                FileArchive.getInstance().setLoopRange(track, index, from, to);
            
            // Event 34 likewise makes visible menus refresh their loop items.
            PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(deck, 34, index, track));
        }
        
        // Load a stored loop range.
        else if (command.startsWith(loadLoopRangeCommand)) {
            // Loads a loop only when the track's loop map holds this slot; the final branch treats
            // any remaining command as a cue load for that slot when a track is set.
            if (track != null && track.getLoopRanges() != null && track.getLoopRanges().containsKey(index))
                deck.loadMarker(track.getLoopRange(index));
        }
        
        // Load a stored cue point.
        else if (track != null)
            deck.loadMarker(track.getCuePoint(index));
    }

    

    /**
     * Nothing to do on cancel or close, because contents are refreshed on the next show.
     */
    public final void popupMenuCanceled(PopupMenuEvent e) {
        
    }



    public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        
    }



    /**
     * Refreshes all slot texts and states from the archive, and the repeat check mark from the
     * deck, just before the menu appears.
     */
    public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        updateCueItems();
        updateLoopItems();
        repeatItem.setSelected(deck.isRepeat());
    }



    public final void playerStateChanged(PlayerEvent e) {
        // Hidden menus skip refreshes; popupMenuWillBecomeVisible catches up when the menu is
        // shown.
        if (!isVisible())
            return;
        
        if (e.eventId == 34)
            updateLoopItems();

        else if (e.eventId == 11)
            updateCueItems();
    }

    

}
