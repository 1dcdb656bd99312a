/*
 * Turns JSON commands from a WebSocket client into actions on the players, mixer, sampler, wait
 * list and crossfader, and pushes state changes back over the same connection. The handler passes
 * each message to lookup, which parses it, compares its accesstoken with the password loaded from
 * system preferences, and then dispatches on the cmd field. Some commands return a string result,
 * and others send their answer through connection instead. startListener starts the push side: a
 * timer sends the time at the client's frame rate, and the first call registers listeners whose
 * callbacks reach the static send helpers. A connection must be set before any command or event
 * that sends text.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.Action;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Allows the application to be controlled remotely,
 * and sends information about its state to the client.
 * For security reasons, only clients that are able to provide
 * the correct password are able to do so.
 *
 */
public final class RemoteControlServer implements PreferenceChangeListener, PlayerStateListener, SettingsStore {

    /**
     * Command names matched against the cmd field in lookup with String.equals, so the client must
     * send them with exactly this spelling and case.
     */
    private static String CMD_TEST = "test";
    private static String CMD_GET_CURRENT_PLAYER_TIME = "getTimeOfCurrentPlayer";
    private static String CMD_GET_PLAYER_TIME = "getTimeOfPlayer";
    private static String CMD_AUTO_DJ = "autoDJ";
    private static String CMD_NEXT = "next";
    private static String CMD_START_PLAYER = "startPlayer";
    private static String CMD_STOP_PLAYER = "stopPlayer";
    private static String CMD_GET_CURRENT_AND_NEXT_TRACK = "getCurrentAndNextPlayingTrack";
    private static String CMD_START_LISTENER = "startListener";
    private static String CMD_SET_CROSSFADER = "setCrossfader";
    private static String CMD_GET_WAIT_LIST = "getWaitList";
    private static String CMD_SAMPLER_ON = "samplerOn";
    private static String CMD_SAMPLER_OFF = "samplerOff";
    private static String CMD_REMOVE_WAIT_LIST_ITEM = "removeWaitListItem";
    private static String CMD_GET_BUTTON_STATE = "getButtonState";
    private static String CMD_MIDI = "midi";

    /**
     * Event names written into the cmd field of messages pushed to the client; the client tells
     * replies and events apart only by this field.
     */
    private static String EVENT_TRACKS_CHANGED = "tracksChanged";
    private static String EVENT_TIME_CHANGED = "timeChanged";
    private static String EVENT_WAITLIST_CHANGED = "waitlistChanged";
    private static String EVENT_NOT_AUTHORIZED = "notAuthorized";
    private static String EVENT_CROSSFADER_CHANGED = "crossfaderChanged";
    private static String EVENT_SAMPLER_BUTTON_CHANGED = "samplerButtonChanged";
    private static String EVENT_OBSERVABLE_BUTTON_STATE_CHANGED = "observableButtonStateChanged";
    /**
     * One parser instance is kept and used by lookup for every incoming message.
     */
    private JSONParser jsonParser;
    /**
     * The task now scheduled on timer; each startListener call replaces it.
     */
    private TimerTask timeUpdateTask;
    /**
     * Stays null until the first startListener call; after that, a non-null timer tells
     * startListener that the listeners are already registered.
     */
    private Timer timer;
    /**
     * Every outgoing message goes through this socket, so it must be set before lookup runs or any
     * registered listener fires.
     */
    WebSocketHandler connection;
    /**
     * Value that clients must send as accesstoken; loadPassword replaces the initial value from
     * preferences during construction.
     */
    private String password = "";

    /**
     * Reply to the test command: the current epoch time in milliseconds as a decimal string.
     */
    private static String currentTimeMillisString() {
        return "" + System.currentTimeMillis();
    }

    /**
     * Constructor.
     * Registers for preference changes and loads the remote control password.
     */
    public RemoteControlServer() {
        // The server registers as a preference listener before loading the password, so a change
        // made in the UI after this point reaches preferenceChange and is reloaded.
        this.jsonParser = new JSONParser();
        // Add preferenceChangeEvents listener
        // so server.password changes as soon as the UI changes it.
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        this.loadPassword();
    }

    @Override
    public final WebSocketHandler getConnection() {
        return this.connection;
    }

    /**
     * Listeners registered earlier call back into this server and send through whatever connection
     * is current when they fire, so replacing it redirects all later events.
     */
    @Override
    public final void setConnection(final WebSocketHandler connection) {
      this.connection = connection;
    }

    /**
     * Redoes the initialization done by the constructor.
     */
    private  String reinitialize() {
        // basically redo that constructor stuff
        this.jsonParser = new JSONParser();
        // Add preferenceChangeEvents listener
        // so server.password changes as soon as the UI changes it.
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        // Re-reads the password, so the next lookup compares tokens against the value now stored
        // in preferences.
        this.loadPassword();

        return "";
    }

    /**
     * Starts a player.
     * @param playerID         the id of the player
     */
    private String startPlayer(final int playerID) {
       System.out.println("startPlayer");
        SoundPlayerPanel soundPlayerPanel = null;

        // When getPlayer yields null, nothing is clicked, but the method still sends the time and
        // returns "true".
        soundPlayerPanel = DualSoundPlayer.getInstance()
                .getPlayer(playerID);

        if (soundPlayerPanel != null) {
                // doClick runs the play button's listeners as a user click would, so playback
                // starts through the UI's own handling.
                soundPlayerPanel.getPlayButton().doClick();
        }

        // Pushes the time at once, so the client sees the change without waiting for the next
        // timer tick.
        this.sendTimeChanged();

        return "true";
    }

    /**
     * Starts listening to SolvaTo's state and sending its changes.
     * @param frameRate: The period in milliseconds at which
     *                   the current time is sent to the caller.
     */
    private String startListener(final int frameRate) {
        System.out.println("startListener");

        // A zero or negative period is rejected before the timer is touched, because
        // Timer.schedule throws IllegalArgumentException for a period that is not positive.
        if (frameRate <= 0) {
            return "false";
        }

        // A cancelled Timer cannot schedule again, so an existing one is cancelled and a new one
        // is always built below.
        final boolean listening = this.timer != null;
        if (listening) {
            this.timer.cancel();
        }

        // A delay of 0 sends the first update at once, and then one every frameRate milliseconds;
        // for example, framerate 200 gives five timeChanged messages per second.
        this.timeUpdateTask = new TimeUpdateTask(this);
        // Each restart creates a new non-daemon thread with the same name, and it runs until the
        // timer is cancelled.
        timer = new Timer("TimeThread-P1");
        timer.schedule(this.timeUpdateTask, 0, frameRate);

        // On repeat calls only the period changes; returning here keeps the listeners below from
        // being added again, which would send every event once per registration.
        if (listening) {
            return "true";
        }

        // register state change listener to get title and artist change events
        try {
            // The second argument is passed as a priority; a PrioException is only printed, and
            // the slider, button and sampler listeners are still registered.
            PlayerStateBroadcaster.getInstance().addListener(this, 100003);
        } catch (PrioException e) {
            e.printStackTrace();
        }

        // Slider movements reach the client as crossfaderChanged through the listener added below,
        // which holds this server and the slider.
        final CrossfaderSlider2 s = MixerPanel2.getInstance()
            .getCrossfaderSection().getCrossfaderSlider();

        s.addChangeListener(
                new SliderChangeListener(this, s)
        );

        // Every observable button in the registry gets its own forwarder holding this server,
        // through which button state changes can be sent with sendButtonState.
        final List<ObservableButton> observableButtons = ComponentRegistry
                .getInstance().getObservableButtons();
        for (final ObservableButton b : observableButtons) {
            b.addObservableButtonListener(new ControlEventForwarder(this));
        }
         // Send sampler button state changes.

        registerSampleButtonListeners();

        return "true";
    }


    /** Sends the button's state through the given server (its button listeners call this). */
    static void sendButtonState(final RemoteControlServer server, final ObservableButton b, final ObservableButtonState s) {
        // Static bridge, so that listener classes in the package can reach the private instance
        // method.
        server.sendButtonState(b, s);
    }

    /**
     * The button is identified by getRegistryKey, which must match the id clients later send with
     * getButtonState.
     */
    private void sendButtonState(final ObservableButton b, final ObservableButtonState s) {
        // Builds {"cmd":"observableButtonStateChanged","id":key,"state":label} by string
        // formatting; the state is sent as its label text, not as a boolean.
        final String json = String.format("{\"cmd\":\"%s\",\"id\":\"%s\",\"state\":\"%s\"}",
                EVENT_OBSERVABLE_BUTTON_STATE_CHANGED, b.getRegistryKey(), s.getLabel());
        // Every outgoing button event is also echoed to standard output.
        System.out.println("json = " + json);
        this.connection.sendText(json);
    }

    /**
     * Used by the TimeUpdateTask.
     */
    final void sendTimeChanged() {
        // getCurrentTime gives "mm:ss" or "00:00", so a message looks like
        // {"cmd":"timeChanged","value":"02:05"}; when TimeUpdateTask calls this, it runs on the
        // timer's thread, not the Swing event thread.
        final String value = this.getCurrentTime();
        final String json = String.format("{\"cmd\":\"%s\",\"value\":\"%s\"}", EVENT_TIME_CHANGED, value);
        this.connection.sendText(json);
    }

    /**
     * Answers getButtonState: the client-supplied id is looked up in the component registry, and a
     * reply is sent only when it names an ObservableButton; for any other or missing id nothing is
     * sent and lookup returns "".
     */
    private void sendButtonStateById(final JSONObject o) {
        final String id = (String) o.get("id");
        final ComponentRegistry reg = ComponentRegistry.getInstance();
        final Named nb = reg.find(id);
        if (nb instanceof ObservableButton) {
            final ObservableButton b = (ObservableButton) nb;
            final String json = String.format("{\"cmd\":\"%s\",\"id\":\"%s\",\"state\":\"%s\"}",
                    EVENT_OBSERVABLE_BUTTON_STATE_CHANGED, id, b.getObservableButtonState().getLabel());
            this.connection.sendText(json);
        }
    }

    /**
     * Stops a player.
     * @param playerID         the id of the player
     */
    private static String stopPlayer(final int playerID) {
        SoundPlayerPanel soundPlayerPanel = null;

        soundPlayerPanel = DualSoundPlayer.getInstance()
                .getPlayer(playerID);

        if (soundPlayerPanel != null) {
                // Stopping is done by clicking the player's cue button; a null player is skipped,
                // but the reply is still "true".
                soundPlayerPanel.getCueButton().doClick();
        }

        return "true";
    }

    /**
     * Trigger a next track.
     */
    private static String nextTrack() {
        // Like the other transport commands, this clicks the same button a user would, so the UI's
        // own rules decide what happens.
        MixerPanel2.getInstance()
        .getCrossfaderSection().getTransportPanel()
        .getNextButton().doClick();

        return "true";
    }

    /**
     * Toggle auto dj.
     */
    private static String toggleAutoDj() {
        // Each call flips the auto DJ button, so two calls bring it back to its earlier state.
        MixerPanel2.getInstance()
        .getCrossfaderSection().getTransportPanel()
        .getAutoDjButton().doClick();
        return "true";
    }

    private String formatTimeChanged() {
        final String value = this.getCurrentTime();
        // Same message as sendTimeChanged, but returned as the reply to getTimeOfCurrentPlayer
        // instead of being sent.
        return String.format("{\"cmd\":\"timeChanged\",\"value\":\"%s\"}", value);

    }

    /**
     * Without an active player the result is "00:00". Otherwise it is the player's time text
     * ("02:05:43", minutes:seconds:hundredths) up to its last colon: "02:05".
     */
    private static String getCurrentTime() {
        // Fallback shown when no player is active.
        String t = "00:00"; // N/A
        DualSoundPlayer dualSoundPlayer = DualSoundPlayer.getInstance();
        SoundPlayerPanel soundPlayer2;
        if ((soundPlayer2 = DualSoundPlayer.getActivePlayer()) != null) {
            t  = (soundPlayer2
                    .getTimeModel().getTimeText());
            // Keeps the text before the last colon; a time text with no colon would make
            // lastIndexOf return -1 and substring throw StringIndexOutOfBoundsException.
            t = t.substring(0, t.lastIndexOf(':'));
        }
        return t;
    }

    /**
     * <p>Interprets the incoming data.</p>
     * @param data the JSON encoded command
     * @return the result of the command
     */
    @Override
    public final String lookup(final String data) {
        // Commands that answer through connection leave this empty, so lookup returns "" for them,
        // and also for an unknown cmd.
        String result = "";

        JSONObject jsonObject = null;
        try {
            // Valid JSON that is not an object, such as an array, passes parse but fails this cast
            // with a ClassCastException that is not caught here.
            jsonObject = (JSONObject) this.jsonParser.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
            // Input that does not parse gets "ERROR" as the return value, and nothing is sent on
            // the connection.
            result = "ERROR";
            return result;
        }

        final Object token = jsonObject.get("accesstoken");
        String accesstoken = null;
        // The token is read only while a password is set; with a null password, accesstoken stays
        // null and every message is refused below.
        if (this.password != null) {
            accesstoken = (String) token;
        }

        // A rejected message gets a notAuthorized event on the connection and "false" as the
        // return value; the comparison with String.equals is exact and case-sensitive.
        if ((accesstoken == null) || !accesstoken.equals(this.password)) {
            // Tell the client that he has messed up with the password.
            final String json = String.format("{\"cmd\":\"%s\", \"msg\":\"%s\"}",
                    EVENT_NOT_AUTHORIZED,
                    "Your are not authorized to remote control SoundDeck. Password is wrong.");
            this.connection.sendText(json);

            return "false";
        }

        // A message without cmd leaves this null, and the first equals call below then throws
        // NullPointerException.
        final String cmd = (String) jsonObject.get("cmd");

        // Branches are tried in order with exact string matches; only test and startListener
        // return from inside the chain.
        if (cmd.equals(CMD_TEST)) {
            return currentTimeMillisString();

        } else if (cmd.equals(CMD_START_LISTENER)) {

            // json-simple gives integers as Long, so a missing framerate throws
            // NullPointerException, and a decimal value (parsed as Double) fails the cast;
            // intValue wraps values outside the int range.
            final Long millis = (Long) jsonObject.get("framerate");
            return this.startListener(millis.intValue());

        } else if (cmd.equals(CMD_AUTO_DJ)) {

            result = RemoteControlServer.toggleAutoDj();

        } else if (cmd.equals(CMD_NEXT)) {

            result = RemoteControlServer.nextTrack();

        } else if (cmd.equals(CMD_START_PLAYER)) {

            // playerID selects the player passed to DualSoundPlayer.getPlayer; a missing value
            // throws at intValue, since this branch has no catch.
            final Long playerIdLong = (Long) jsonObject.get("playerID");

            result = this.startPlayer(playerIdLong.intValue());

        } else if (cmd.equals(CMD_STOP_PLAYER)) {

            // A missing or non-integer playerID is caught and printed here, and result stays "".
            try {
                final Long playerIdLong =
                        (Long) jsonObject.get("playerID");

                result = stopPlayer(playerIdLong.intValue());

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (cmd.equals(CMD_GET_CURRENT_AND_NEXT_TRACK)) {

            // Reply is a full tracksChanged message, the same one pushed on player events.
            result = RemoteControlServer.buildCurrentAndNextTrack();

        } else if (cmd.equals(CMD_GET_CURRENT_PLAYER_TIME)) {

            result = this.formatTimeChanged();

        } else if (cmd.equals(CMD_SET_CROSSFADER)) {

            // value is a percentage that setCrossfader doubles, so 50 becomes slider value 100.0.
            final Long percentageLong = (Long) jsonObject.get("value");
            result = setCrossfader(percentageLong.intValue());

        } else if (cmd.equals(CMD_GET_WAIT_LIST)) {

            // The wait list goes out as a waitlistChanged event, and lookup itself returns "".
            sendWaitList();

        } else if (cmd.equals(CMD_SAMPLER_ON)) {

            // slotNr 1 to 16 picks the matching ON action from the action map; any other number
            // leaves action null, and nothing happens.
            final Long slotNrLong = (Long) jsonObject.get("slotNr");
            final int slotNr = slotNrLong.intValue();
            Action action = null;
            switch(slotNr) {
                case 1:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT1_ON.actionKey);
                    break;
                case 2:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT2_ON.actionKey);
                    break;
                case 3:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_ON.actionKey);
                    break;
                case 4:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT4_ON.actionKey);
                    break;
                case 5:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT5_ON.actionKey);
                    break;
                case 6:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT6_ON.actionKey);
                    break;
                case 7:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT7_ON.actionKey);
                    break;
                case 8:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT8_ON.actionKey);
                    break;
                case 9:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT9_ON.actionKey);
                    break;
                case 10:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT10_ON.actionKey);
                    break;
                case 11:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT11_ON.actionKey);
                    break;
                case 12:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT12_ON.actionKey);
                    break;
                case 13:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT13_ON.actionKey);
                    break;
                case 14:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT14_ON.actionKey);
                    break;
                case 15:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT15_ON.actionKey);
                    break;
                case 16:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT16_ON.actionKey);
                    break;
                default:
                    break;
            }

            if (action != null) {
                // The action is fired with a null ActionEvent, so it must not read its event
                // argument.
                action.actionPerformed(null);
            }
        } else if (cmd.equals(CMD_SAMPLER_OFF)) {

            // Same 1 to 16 slot mapping as samplerOn, but it picks the OFF actions; other numbers
            // do nothing.
            final Long slotNrLong = (Long) jsonObject.get("slotNr");
            final int slotNr = slotNrLong.intValue();
            Action action = null;
            switch(slotNr) {
                case 1:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionKey);
                    break;
                case 2:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionKey);
                    break;
                case 3:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionKey);
                    break;
                case 4:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionKey);
                    break;
                case 5:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionKey);
                    break;
                case 6:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionKey);
                    break;
                case 7:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionKey);
                    break;
                case 8:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionKey);
                    break;
                case 9:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionKey);
                    break;
                case 10:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionKey);
                    break;
                case 11:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionKey);
                    break;
                case 12:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionKey);
                    break;
                case 13:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT13_OFF.actionKey);
                    break;
                case 14:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT14_OFF.actionKey);
                    break;
                case 15:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT15_OFF.actionKey);
                    break;
                case 16:
                    action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT16_OFF.actionKey);
                    break;
                default:
                    break;
            }

            if (action != null) {
                action.actionPerformed(null);
            }

        } else if (cmd.equals(CMD_REMOVE_WAIT_LIST_ITEM)) {

            // A zero-based playlist index; removeWaitListItem ignores values out of range, and a
            // missing index throws at intValue there.
            final Long indexLong = (Long) jsonObject.get("index");
            removeWaitListItem(indexLong);

        } else if (cmd.equals(CMD_GET_BUTTON_STATE)) {

            // The button state is answered through connection; lookup returns "".
            this.sendButtonStateById(jsonObject);

        } else if (cmd.equals(CMD_MIDI)) {

            // actionID is resolved in ActionRegistry, while the sampler branches use
            // ActionRegistry3's action map.
            final String actionId = (String) jsonObject.get("actionID");
            final Action action = ActionRegistry.getInstance().getAction(actionId);
            // A deck fader action gets the raw value as a long through its static setFader, and a
            // SimpleAction gets playerID instead; an unknown actionID or any other action type
            // does nothing.
            if (action instanceof DeckFaderAction2) {
                DeckFaderAction2.setFader(((Long) jsonObject.get("value")).longValue());
            } else if (action instanceof SimpleAction) {
                final Long playerIdLong =
                        (Long) jsonObject.get("playerID");
                ((SimpleAction) action).actionPerformed(playerIdLong.intValue());

            }

        }

        return result;
    }

    /**
     * Maps slotNr 1 to 16 to its OFF action and fires it with a null event; other slot numbers do
     * nothing.
     */
    private static void turnSamplerSlotOff(final JSONObject jsonObject) {
        final Long slotNrLong = (Long) jsonObject.get("slotNr");
        final int slotNr = slotNrLong.intValue();
        Action action = null;
        switch(slotNr) {
            case 1:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionKey);
                break;
            case 2:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionKey);
                break;
            case 3:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionKey);
                break;
            case 4:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionKey);
                break;
            case 5:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionKey);
                break;
            case 6:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionKey);
                break;
            case 7:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionKey);
                break;
            case 8:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionKey);
                break;
            case 9:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionKey);
                break;
            case 10:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionKey);
                break;
            case 11:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionKey);
                break;
            case 12:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionKey);
                break;
            case 13:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT13_OFF.actionKey);
                break;
            case 14:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT14_OFF.actionKey);
                break;
            case 15:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT15_OFF.actionKey);
                break;
            case 16:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT16_OFF.actionKey);
                break;
            default:
                break;
        }

        if (action != null) {
            action.actionPerformed(null);
        }
    }

    /**
     * Maps slotNr 1 to 16 to its ON action and fires it with a null event; other slot numbers do
     * nothing.
     */
    private static void turnSamplerSlotOn(final JSONObject jsonObject) {
        final Long slotNrLong = (Long) jsonObject.get("slotNr");
        final int slotNr = slotNrLong.intValue();
        Action action = null;
        switch(slotNr) {
            case 1:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT1_ON.actionKey);
                break;
            case 2:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT2_ON.actionKey);
                break;
            case 3:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_ON.actionKey);
                break;
            case 4:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT4_ON.actionKey);
                break;
            case 5:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT5_ON.actionKey);
                break;
            case 6:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT6_ON.actionKey);
                break;
            case 7:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT7_ON.actionKey);
                break;
            case 8:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT8_ON.actionKey);
                break;
            case 9:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT9_ON.actionKey);
                break;
            case 10:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT10_ON.actionKey);
                break;
            case 11:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT11_ON.actionKey);
                break;
            case 12:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT12_ON.actionKey);
                break;
            case 13:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT13_ON.actionKey);
                break;
            case 14:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT14_ON.actionKey);
                break;
            case 15:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT15_ON.actionKey);
                break;
            case 16:
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT16_ON.actionKey);
                break;
            default:
                break;
        }

        if (action != null) {
            action.actionPerformed(null);
        }
    }

    /**
     * Sends the same notAuthorized message that lookup builds when a token is rejected.
     */
    private void sendNotAuthorized() {
        final String json = String.format("{\"cmd\":\"%s\", \"msg\":\"%s\"}",
            EVENT_NOT_AUTHORIZED,
            "Your are not authorized to remote control SoundDeck. Password is wrong.");
        this.connection.sendText(json);
    }

    private void registerSampleButtonListeners() {
        final PanelRegistry reg = PanelRegistry.getInstance();
        for (final SkinnedButton2 b : reg.samplerPanel.getSamplerButtonPanel().getButtons()) {
            // Every sampler button is cast to SampleSlotButton; a button of another type would
            // throw ClassCastException and stop the registration part way.
            final SampleSlotButton s = (SampleSlotButton) b;
            s.addObservableButtonListener(new ToggleStateListener(this, s));
        }
    }

    /** Sends the sampler button's state through the given server (its toggle listener calls this). */
    static void sendSamplerButtonChanged(final RemoteControlServer server, final int id, final boolean on) {
        server.sendSamplerButtonChanged(id, on);
    }

    private void sendSamplerButtonChanged(final int id, final boolean on) {

        // slotNr and on are written without quotes, so the client gets a number and a boolean, for
        // example {"cmd":"samplerButtonChanged","slotNr":3,"on":true}.
        final String format = "{\"cmd\":\"%s\",\"slotNr\":%s,\"on\":%s}";
        final String json = String.format(format, EVENT_SAMPLER_BUTTON_CHANGED, id, on);
        this.connection.sendText(json);

    }

    /**
     * Builds a JSON array with each slot's number, direct-play flag and name, and prints it to
     * standard output; nothing is sent to the client.
     */
    private static void printSamplerConfig() {
        final String format = "[%s]";
        final String elementFormat = "{\"slotNr\":%d,\"directPlay\":\"%s\",\"name\":\"%s\"}";
        String elements = "";
        final PanelRegistry reg = PanelRegistry.getInstance();
        final Sampler sampler = reg.samplerPanel.getSampler();
        final List<SampleSlot> samples = sampler.getSamples();
        final ListIterator<SampleSlot> iter = samples.listIterator();
        while (iter.hasNext()) {
            final SampleSlot s = iter.next();
            elements += String.format(elementFormat, s.getSlotNr(), s.isDirectPlay(), s.getName());
            // Commas go only between elements, so an empty sampler prints "[]".
            if (iter.hasNext()) {
                elements += ",";
            }
        }
        final String config = String.format(format, elements);
        System.out.println("config = " + config);

    }

    private void sendWaitList() {
        final PlaylistManager playlistManager = PlaylistManager.getInstance();
        new CaptureStatus(true);
        // The playlist is copied before iteration, so the JSON is built from one list; the copy
        // holds the same Track objects, and a null playlist would throw here.
        final List<Track> tracks = new ArrayList<Track>();
        tracks.addAll(playlistManager.playlist);
        playlistManager.getSecondTrack();
        playlistManager.getFirstTrack();
        String json = "";
        final String format = "{\"artist\":\"%s\",\"title\":\"%s\",\"length\":\"%s\"}";
        String tracksString = "";
        final Iterator<Track> iterator = tracks.iterator();
        while (iterator.hasNext()) {
            final Track track = iterator.next();
            // Artist and album text are escaped with JSONObject.escape, and the length goes in as
            // its string form inside quotes.
            tracksString += String.format(format, JSONObject.escape(track.getArtist()),
                    JSONObject.escape(track.getAlbum()), track.getLength());
            if (iterator.hasNext()) {
                tracksString += ",";
            }
        }
        // tracks is sent as a raw JSON array, not a quoted string; an empty wait list gives
        // "tracks":[].
        tracksString = "[" + tracksString + "]";
        json = String.format("{\"cmd\":\"%s\", \"tracks\":%s}",
                EVENT_WAITLIST_CHANGED,
                tracksString);
        this.connection.sendText(json);


    }


    /**
     * The percentage (0 deck 1, 100 deck 2) goes to the fader's 0..200 scale; what out-of-range
     * values do depends on the slider.
     */
    private static String setCrossfader(final int percentage) {
        // Scales 0 to 100 onto the slider's 0 to 200 range; for example, 75 becomes 150.0.
        MixerPanel2.getInstance()
                .getCrossfaderSection().getCrossfaderSlider()
                .setValue(percentage * 2.0);
        return "true";
    }

    @Override
    public final void playerStateChanged(final PlayerEvent playerEvent) {
        // Only player events with id 0 push anything; the message is the same tracksChanged JSON
        // as the getCurrentAndNextPlayingTrack reply.
        if (playerEvent.eventId == 0) {
            final String nextTracks = RemoteControlServer.buildCurrentAndNextTrack();
            this.connection.sendText(nextTracks);
        }
    }

    private void sendNowPlaying() {
        // Pushes the current tracksChanged message without waiting for a player event.
        this.connection.sendText(RemoteControlServer.buildCurrentAndNextTrack());

    }

    /** Sends the crossfader value through the given server (its slider listener calls this). */
    static void sendCrossfaderChanged(final RemoteControlServer server, final int value) {
        server.sendCrossfaderChanged(value);
    }

    private void sendCrossfaderChanged(final int value) {
        // The value is sent as a quoted string, for example "value":"100", unlike the unquoted
        // slotNr of samplerButtonChanged.
        final String json = String.format("{\"cmd\":\"%s\", \"value\":\"%s\"}",
                EVENT_CROSSFADER_CHANGED,
                value);
        this.connection.sendText(json);
    }

    private static void removeWaitListItem(final Long indexLong) {
        final int index = indexLong.intValue();
        final PlaylistManager playlistManager = PlaylistManager.getInstance();
        if (playlistManager.playlist != null) {
            // The bounds check comes before get, so a bad index returns without changing anything
            // instead of throwing IndexOutOfBoundsException.
            if (index < 0 || index >= playlistManager.playlist.size()) {
                return;
            }
            final Track toRemove = (Track) playlistManager.playlist.get(index);
            if (playlistManager.playlist == null
                    || !playlistManager.playlist.contains(toRemove)) {
                return;
            }
            // Removes by position, then has the playlist manager refresh; no waitlistChanged event
            // is sent from here.
            playlistManager.playlist.remove(index);
            playlistManager.refreshPlaylist();
        }
    }

    private static String buildCurrentAndNextTrack() {
        // Each track shows as "artist - album", or "-" when absent; for example
        // {"cmd":"tracksChanged", "currentTrack":"A - B","nextTrack":"-"}.
        String currentTrackString = "-";
        final DualSoundPlayer ssp = DualSoundPlayer.getInstance();
        final Track currentTrack = ssp.getCurrentTrack();
        if (currentTrack != null) {
            currentTrackString = String.format("%s - %s",
                    currentTrack.getArtist(), currentTrack.getAlbum());
        }
        String nextTrackString = "-";
        final AutoDj autoDj = AutoDj.getInstance();
        final PlaylistManager pm = PlaylistManager.getInstance();
        // The next track is the playlist entry at index 1, and the current track comes from the
        // player.
        final Track nextTrack = pm.getTrackAt(1);
        if (nextTrack != null) {
            nextTrackString = String.format("%s - %s",
                    nextTrack.getArtist(), nextTrack.getAlbum());
        }

        final String json = String.format("{\"cmd\":\"%s\", \"currentTrack\":\"%s\",\"nextTrack\":\"%s\"}",
                EVENT_TRACKS_CHANGED,
                JSONObject.escape(currentTrackString), JSONObject.escape(nextTrackString));
        return json;
    }

    /**
     * @param event
     *            the event of changing a preference
     */
    @Override
    public final void preferenceChange(final PreferenceChangeEvent event) {
        // Only the remotecontrol.psw key reloads the password, so the next lookup compares against
        // the new value; changes to other keys are ignored.
        if (event.getKey().equals("remotecontrol.psw")) {
            // a preference changed - and it was the
            // password -
            // so lets get the newest password.
            this.loadPassword();
        }
    }

    private void loadPassword() {
        // If this yields null, lookup refuses every message, because the token is then never read.
        this.password = SystemPreferences.getInstance()
                .getRemoteControlPassword();
    }

}
