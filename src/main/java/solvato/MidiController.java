/*
 * Connects a MIDI input and an output device pair to a MidiMap and sends the mapped output
 * messages for a player event, filtering them by per-player condition states kept in
 * SystemPreferences and refreshing bound buttons when a condition changes. start() opens the
 * devices, attaches a fresh MidiDispatcher to the input and reloads the map from the remembered
 * file; stop() closes them again. Loading or opening a map replaces the map held in midiMap. The
 * class also carries static helpers that log a MathUtils session in, from a name:password list or
 * from a dialog, and then move, append to, rewrite or list wiki pages through it.
 */
package solvato;

import com.solvato.midi.midi_learn.MidiMap;
import com.solvato.midi.midi_learn.messages.MidiMessageObject_IN;
import com.solvato.preferences.SystemPreferences;

import java.awt.GridLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.security.auth.login.FailedLoginException;
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.ShortMessage;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.apache.commons.io.FilenameUtils;

public class MidiController {

    /**
     * Both entry points run processPlayerMessages directly, so a redispatch behaves exactly like
     * the first dispatch.
     */
    public void dispatchPlayerMidi(String messageId, int player) {

        processPlayerMessages(messageId, player);

    }

    public void redispatchPlayerMidi(String messageId, int player) {
        processPlayerMessages(messageId, player);
    }

    /**
     * Source of incoming MIDI; when null, start() returns false and no processor is attached.
     */
    MidiInputDevice playerInput;
    /**
     * Target of mapped output; when null, processPlayerMessages sends nothing.
     */
    MidiDevicePair playerOutput;
    /**
     * Rebuilt on every start(), so a reference taken from getMidiDispatcher before a restart
     * points to the previous instance.
     */
    MidiDispatcher midiDispatcher;
    /**
     * Path passed to the last loadMidiMap call, kept even when loading it failed; null means an
     * empty in-memory map.
     */
    File mapFile;
    MidiMap midiMap;
    /**
     * Singleton holding the per-player condition states read while filtering output messages.
     */
    SystemPreferences preferences;

    public MidiController(MidiInputDevice playerInput, MidiDevicePair playerOutput) {
        preferences = SystemPreferences.getInstance();
        this.playerInput = playerInput;
        this.playerOutput = playerOutput;

    }

    /**
     * Order matters: the dispatcher must exist before it is handed to the input, and the map is
     * reloaded from mapFile last, so a restart discards unsaved in-memory changes to the map.
     */
    public boolean start() {
        boolean inputResult = false;

        midiDispatcher = new MidiDispatcher(this);

        if (playerInput != null) {
            // Only the input's open() result is returned; the output's open() is called for its
            // effect alone.
            inputResult = playerInput.open();
            playerInput.setProcessor(midiDispatcher);
        }
        if (playerOutput != null) {
            playerOutput.open();
        }
        // reload the current map file

        loadMidiMap(mapFile);

        return inputResult;
    }

    public void stop() {
        if (playerInput != null) {
            playerInput.close();
        }
        // Only the output pair's device is closed here, and only when it was set.
        if (playerOutput != null && playerOutput.device != null) {
            playerOutput.device.close();
        }
    }

    public MidiDispatcher getMidiDispatcher() {
        return midiDispatcher;
    }

    public MidiInputDevice getPlayerInput() {
        return playerInput;
    }

    public MidiDevicePair getPlayerOutput() {
        return playerOutput;
    }

    public void loadMidiMap(File mapFile) {

        // A null file yields a new empty map; a file that fails to load is logged and also yields
        // an empty map, yet mapFile still records that file, so getMapName shows its name.
        if (mapFile == null) {
            //create a new map.
            midiMap = new MidiMap();
            this.mapFile = mapFile;
            return;
        }

        try {
            midiMap = MidiMap.load(mapFile);
        } catch (Exception e) {
            e.printStackTrace();
            midiMap = new MidiMap();

        }
        this.mapFile = mapFile;
    }

    public String getMapName() {
        if (mapFile != null) {
            // Example: a map stored as club.xml in some folder is reported as club, without folder
            // or extension.
            return FilenameUtils.getBaseName(mapFile.getAbsolutePath());
        } else {
            return "No MidiMap selected";
        }
    }

    public MidiMap getMidiMap() {
        return midiMap;
    }

    public File getMapFile() {
        return mapFile;
    }

    /*
     * Uses midiMap.getMidiInMessageObjectByPlayerID(messageId, player) to get the mapped
     * MidiMessageObject_IN entries and sends each one whose condition allows it.
     */
    public void processPlayerMessages(String messageId, int player) {

        // Nothing is sent unless a map with an input list and an output pair are present.
        if (midiMap != null && midiMap.getMidiInputList() != null && playerOutput != null) {
            ArrayList<MidiMessageObject_IN> matches = midiMap.getMidiInMessageObjectByPlayerID(messageId, player);
            for (MidiMessageObject_IN mmo : matches) {
                if (mmo == null) {
                    continue;
                }
                // A match is sent unless its output message carries a condition that differs from
                // the player's current condition state.
                boolean filtered = false;
                
                if (mmo.getOutmessage() != null) {
                    if (mmo.getOutmessage() instanceof ConditionalOutputMessage) {
                        ConditionalOutputMessage mmoam = (ConditionalOutputMessage) mmo.getOutmessage();
                        // Example: a ConditionalOutputMessage with conditionStateNumber 2 is sent
                        // only while the stored state for its switch action id and this player is
                        // 2.
                        int conditionValue = preferences.getUserConditionState(mmoam.conditionalSwitchActionID, player);
                        if (mmoam.conditionStateNumber != conditionValue) {
                            filtered = true;
                        }
                    }
                    // A ConditionChangeOutputMessage is gated by the state stored under its own
                    // messageId; when it passes, every conditional message switched by that id
                    // whose state number equals the current state gets its bound button refreshed
                    // before this message is sent.
                    if(mmo.getOutmessage() instanceof ConditionChangeOutputMessage){
                        ConditionChangeOutputMessage cmsg = (ConditionChangeOutputMessage) mmo.getOutmessage();
                        int conditionValue = preferences.getUserConditionState(cmsg.messageId, player);
                        //check against conditional value.
                        if(cmsg.conditionStateNumber != conditionValue){
                            filtered = true;
                        }else{
                            //search for conditional message and toggle appropriately.
                            ArrayList<MidiMessageObject_IN> allMatches = midiMap.getMidiInputList();
                            // The whole input list is scanned, not just this event's matches,
                            // because the conditional messages switched by this id can be mapped
                            // to other events.
                            for(MidiMessageObject_IN m:allMatches){
                                //check if these are conditional messages.
                                if(m.getOutmessage() != null && m.getOutmessage() instanceof ConditionalOutputMessage){
                                    //now check if this is a conditional message that refers to the one in our action.
                                    ConditionalOutputMessage cdm = (ConditionalOutputMessage) m.getOutmessage();
                                    if(cdm.conditionalSwitchActionID.equals(cmsg.messageId)){
                                        //if ok affect button state.
                                        //the messageId is used as the button name.
                                        int conditionValueState = preferences.getUserConditionState(cmsg.messageId, player);
                                        if(cdm.conditionStateNumber  == conditionValueState){
                                            //refresh the bound button's state.
                                            String cmsgId = cdm.messageId;
                                            OutputButtonBinder listenerMap = null;
                                            
                                            ChannelRegistry cr = ChannelRegistry.getInstance();
                                            // Player 2 uses the second channel's bindings; 1 and
                                            // any other number use the first channel.
                                            switch(player){
                                                case 1: listenerMap = cr.firstChannel;
                                                        break;
                                                case 2:listenerMap = cr.secondChannel;
                                                        break;
                                                default: listenerMap = cr.firstChannel;
                                                
                                            }
                                            
                                            // The binding is looked up by the conditional
                                            // message's own messageId and pairs the button (first)
                                            // with its listener (second).
                                            ColorPair colorPair = (ColorPair) listenerMap.getListenerMap().get(cmsgId);
                                            Object key = colorPair.first;
                                            Object value = colorPair.second;
                                            if(key != null && value != null){
                                                if(value instanceof ButtonStateListener2){
                                                    boolean selected = false;
                                                   if(key instanceof SkinnedButton2){
                                                        selected = ((SkinnedButton2) key).isSelected();
                                                    }else if(key instanceof SkinnableButton){
                                                        selected = ((SkinnableButton)key).isSelected();
                                                    }
                                                    // The listener receives the button's current
                                                    // selection, ON if selected, OFF otherwise; a key
                                                    // that is neither button type counts as not selected
                                                    // but must still be an ObservableButton2.
                                                    ButtonState nbs = selected ? ButtonState.STATE_ON:ButtonState.STATE_OFF;
                                                    ((ButtonStateListener2)value).stateChanged((ObservableButton2) key,nbs);
                                                }
                                            }
                                            
                                            
                                        }
                                    }
                                }
                            }
                        }
                    }
                    
                }
                // Messages that were not filtered out are rebuilt from the command, channel and
                // two data bytes stored in the map.
                if (!filtered) {
                    ShortMessage message = new ShortMessage();
                    //set the value of the message based on what's stored to midiMap.
                    try {
                        // setMessage rejects out-of-range values with InvalidMidiDataException,
                        // which is printed here rather than passed to the caller.
                        message.setMessage(mmo.getCommand(), mmo.getChannel(), mmo.getData1(), mmo.getData2());
                    } catch (InvalidMidiDataException ex) {
                        ex.printStackTrace();
                    }
                    if (playerOutput != null && playerOutput.receiver != null) {
                        // A timestamp of -1 tells the receiver that the message carries no time
                        // stamp.
                        playerOutput.receiver.send(message, -1);
                    }
                }


            }
        }


    }

    //updates the button state to when midi is input...
    static void updateButtonState(String messageId, int player) {

        // Same lookup and notification as the button refresh inside processPlayerMessages, but
        // keyed directly by messageId and returning early when the bound pair lacks a button or a
        // listener; player 2 selects the second channel, any other number the first.
        OutputButtonBinder listenerMap = null;
                                            
                                            ChannelRegistry cr = ChannelRegistry.getInstance();
                                            switch(player){
                                                case 1: listenerMap = cr.firstChannel;
                                                        break;
                                                case 2:listenerMap = cr.secondChannel;
                                                        break;
                                                default: listenerMap = cr.firstChannel;
                                                
                                            }
                                            
                                            ColorPair colorPair = (ColorPair) listenerMap.getListenerMap().get(messageId);
                                            Object key = colorPair.first;
                                            Object value = colorPair.second;
                                            if(key == null || value == null){
                                                return;
                                            }
                                            if(value instanceof ButtonStateListener2){
                                                boolean selected = false;
                                                if(key instanceof SkinnedButton2){
                                                    selected = ((SkinnedButton2) key).isSelected();
                                                }else if(key instanceof SkinnableButton){
                                                    selected = ((SkinnableButton)key).isSelected();
                                                }
                                              ButtonState nbs = selected ? ButtonState.STATE_ON:ButtonState.STATE_OFF;
                                              ((ButtonStateListener2)value).stateChanged((ObservableButton2)key,nbs);
                                            }
                                            }

    

    /**
     * Does nothing when no map is loaded; the file written here is not stored as mapFile, so
     * getMapName keeps the loaded map's name.
     */
    public void saveMidiMap(File file) {
        if (getMidiMap() != null) {
            getMidiMap().save(file);
        }
    }

    /**
     * Delegates to loadMidiMap, with the same handling of a null file and of a load failure.
     */
    public void openMidiMap(File midiMapFile) {
        loadMidiMap(midiMapFile);
    }
    
   /**
    * Creates an instance with no devices, dispatcher, map or preferences set.
    */
   private MidiController() {
    }

    /**
     * The throttle is set to -1 before logging in, and the given max lag is applied only after
     * login returns; a failed login throws before setMaxLag runs.
     */
    public static void login(MathUtils bot, String userName,
            char[] password,int maxlag) throws IOException, FailedLoginException {
        bot.setThrottle(-1);
        bot.login(userName, password);
        bot.setMaxLag(maxlag);

    }
    private static void loginFromFile(MathUtils bot, String sName) throws IOException, FailedLoginException {
        //*** String sName is the name of the bot
        HashMap<String, String> accounts = new HashMap<String, String>();
        // Each line is split at its first colon into name and password, e.g. alpha:pw:2 gives name
        // alpha and password pw:2; a line without a colon makes substring throw, and a later line
        // with the same name overrides an earlier one.
        for (String s : KeyMap.readLinesExcluding("px", "")) {
            int colon = s.indexOf(":");
            accounts.put(s.substring(0, colon), s.substring(colon + 1));
        }
        String botPassword = accounts.get(sName);
        // A name missing from the list throws UnsupportedOperationException, not
        // FailedLoginException, and no login is attempted.
        if (botPassword == null) {
            throw new UnsupportedOperationException("Did not find a Username in the specified file " +
                    "matching String value in user param");
        }
        // Logs in with a max lag of 1.
        login(bot, sName, botPassword.toCharArray(),1);
    }

    private static void promptLogin(MathUtils bot) {
        JPanel panel = new JPanel(new GridLayout(2, 2));
        panel.add(new JLabel("Username:"));
        JTextField username = new JTextField(12);
        panel.add(username);
        panel.add(new JLabel("Password:"));
        JPasswordField password = new JPasswordField(12);
        panel.add(password);

        // Cancelling or closing the dialog ends the process with status 1 before any login is
        // tried.
        int answer = JOptionPane.showConfirmDialog(null, panel, "Login",
        JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

        if (answer != JOptionPane.OK_OPTION) {
            System.exit(1);
        }
        // The user name is trimmed but the password is passed as typed, with a max lag of 10; a
        // rejected login shows a dialog and exits, while a network failure is only printed and the
        // method returns, leaving the session not logged in.
        try {

            login(bot, username.getText().trim(), password.getPassword(),10);
        } catch (FailedLoginException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(
                    null, "Username and password do not match on Database, " +
                    "program will now exit");
            System.exit(1);
        } catch (IOException ex) {
            ex.printStackTrace();
            System.err.println("Network Error, program will now exit.");
            return;
        }
    }
  

    /**
     * A utility method to return the title of the artice that the passed in
     * redirect title redirects to.
     * @param redirect The redirect name to follow
     * @param bot The Mathutils object to work on.
     * @return the target name of the redirect
     * @throws IOException
     */
    private static String getRedirectTarget(String redirect, MathUtils bot) throws IOException {
        // The page text is trimmed first, so leading whitespace does not stop the match.
        String content = bot.getPageText(redirect).trim();
        // Case-insensitive and dot-all: #REDIRECT [[Foo bar]] extra text matches and returns Foo
        // bar, the text between the first [[ and the first ]].
        if (content.matches("(?si)^#(redirect)\\s*?\\[\\[.+?\\]\\].*?")) {
            return content.substring(content.indexOf("[[") + 2, content.indexOf("]]"));
        } else {
            throw new UnsupportedOperationException("Parameter passed in is not a redirect page!");
        }
    }
    /*
     * Checks whether a page exists.
     */
    private static boolean pageExists(String pageTitle, MathUtils bot) throws IOException {
        // Reads the exists entry of the page info map, which must hold a Boolean.
        return ((Boolean) bot.getPageInfo(pageTitle).get("exists")).booleanValue();
    }

    private static void updateReportList(String reportTitle, String[] list,
            String report, String failMsg, MathUtils bot) throws IOException {
        // First, generate the actual wikitext
        StringBuilder output = new StringBuilder();
        // The header is followed by a literal five-tilde marker, which the wiki expands when the
        // edit is saved.
        output.append(report + "  This report last updated as of ~~~~~\n");

        for (String pageWithArt : list) {
            // Each title becomes a bullet such as *[[:Foo]]; the leading colon makes category or
            // file titles render as plain links instead of being applied.
            output.append("*[[:" + pageWithArt + "]]" + "\n");
        }

        String completed = output.toString();

        // The whole page is replaced by the list, a blank line and then failMsg, saved with the
        // summary Updating list.
        bot.edit(reportTitle, completed + "\n" + failMsg, "Updating list");

    }

    private static String[] filterPagesByNamespace(String[] pages, int namespace,
            MathUtils bot) throws IOException {
        // Keep only the pages in the given namespace
        ArrayList<String> noTalkArrayList = new ArrayList<String>();

        for (String s : pages) {
            // One namespace lookup is made per page, and the result keeps the input order.
            if (bot.getNamespace(s) == namespace) {
                noTalkArrayList.add(s);
            }
        }

        // Convert the final list into an array
        return noTalkArrayList.toArray(new String[0]);
    }

    /* Moves the given pages to a destination, and their talk pages if a talk
     * destination is given. Returns the pages that could not be moved. */
    private static String[] movePages(String[] pages, String destination,
            String talkDestination, MathUtils bot) {
        ArrayList<String> remaining = new ArrayList<String>();
        for (String s : pages) {
            try {
                // Any Throwable from the move marks the page as remaining, and its talk page is
                // then not attempted.
                bot.move(s, destination);
            } catch (Throwable e) {
                remaining.add(s);
                continue;
            }

            // Move the talk page too; a failed page move skips this
            if (talkDestination != null) {
                // Talk page failures are not added to the result, so the returned array lists only
                // pages whose own move failed, in input order.
                try {
                    bot.move(bot.getTalkPage(s), talkDestination);
                } catch (Throwable e) {
                    // A failed talk page move is ignored.
                }
            }

        }

        return remaining.toArray(new String[0]);
    }

    /* Appends a string to each of the given pages.
     * This assumes the pages already exist*/
    private static void appendToPages(String[] pages, String appendUs,
            String editSummary, MathUtils bot) {
        // Each page is read and rewritten in its own try, so one failure does not stop the rest;
        // the new text is the old text followed by appendUs.
        for (String s : pages) {
            try {
                bot.edit(s, bot.getPageText(s) + appendUs, editSummary);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /* Replaces a given string with another string, ignoring case, on a
     * specific set of pages*/
    private static void replaceInPages(String[] pages, String existing, String accessory,
            String editSummary, MathUtils bot) {
        // Replace underscores in the existing string with " "; we will worry about
        // both individually later
        existing = existing.replace("_", " ");

        // Throw down a regex to make it not case sensitive and handle variations
        existing = "(?i)(" + Pattern.quote(existing) + "|" + Pattern.quote(existing.replace(" ", "_")) + ")";

        // Both variants are quoted, so characters like "." or "(" match literally, e.g. "Foo_bar"
        // matches "Foo bar" or "Foo_bar" in any case. accessory is inserted literally.
        for (String s : pages) {
            try {
                bot.edit(s, bot.getPageText(s).replaceAll(existing, Matcher.quoteReplacement(accessory)),
                        editSummary);
            } catch (Throwable e) {
                // Failed edits are just logged.
                e.printStackTrace();
            }
        }
    }

    /**
     * Open a session and login
     * @param userName Who you wanna log in as
     * @param password The password for that user.
     * @param url The url for the API.
     * @return The MathUtils object for that session.
     */
    public static MathUtils openSession(String userName, char[] password, String url) {
        // Login is tried with a max lag of 1; any failure is printed and swallowed, so the
        // returned session may not be logged in.
        MathUtils o = new MathUtils(url);
        try {
            login(o, userName, password,1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return o;
    }

    private static void saveToFile(String data, String filename, MathUtils bot) throws IOException {
        // Overwrite the file with the encoded data
        FileOutputStream bytesOut = new FileOutputStream(filename);
        bytesOut.write(bot.toBytes(data));
        bytesOut.close();
    }
}
