/*
 * Keeps one process-wide pool of native audio players: the deck players made by createPlayer, and
 * an idle list that getIdlePlayer fills with one player to drive the mixer. getInstance builds the
 * manager lazily; the constructor applies the model-off system property and registers with
 * CommandBus so that playerStateChanged can reconfigure the decks. Each new deck gets the lowest
 * free channel id from 3 upward, is routed to the soundcards stored in SystemPreferences for that
 * id, and is started at once. disposeAll stops and forgets every player in both lists but keeps
 * the mixer. The static helpers pass format, drive and length queries through to
 * NativeAudioPlayer.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.PlayerNative;

/**
 * Class for managing a global pool of audio players.
 */
public class PlayerManager
        implements PlayerStateListener
{
    private static	PlayerManager	instance;
    private static String			playerClassName;
    private static String			fallbackClassName;
    /**
     * Both names hold the NativeAudioPlayer class name; they are used only in a log message and by
     * the private getters.
     */
    static
    {
        playerClassName = NativeAudioPlayer.class.getName();
        fallbackClassName = NativeAudioPlayer.class.getName();
    }

    private ArrayList				players;
    private ArrayList				idlePlayers;
    private boolean					ready;
    private static Logger			logger = Logger.getLogger(PlayerManager.class.getName());
    private AbstractFader			mixer;
    private Class					playerClass;
    private SystemPreferences		preferences;

    /**
     * Synchronized, so concurrent first calls still create only one manager.
     */
    public static synchronized PlayerManager getInstance()
    {
        if (instance == null)
        {
            instance = new PlayerManager();
        }
        return instance;
    }

    public static String getModelVersion()
    {
        return NativeAudioPlayer.getVersionString();
    }

    private PlayerManager()
    {
        super();
        preferences = SystemPreferences.getInstance();
        players = new ArrayList();
        idlePlayers = new ArrayList();
        // Setting the system property solvato.model.off to true raises both static model-off
        // flags before any player is made.
        String value = System.getProperty("solvato.model.off", "false");
        boolean isModelOff = Boolean.parseBoolean(value);
        if (isModelOff)
        {
            AbstractPlayer.modelOff = true;
            ModelOffSwitchB.modelOff = true;
        }
        try
        {
            // If registration fails the stack trace is printed and the manager is still built, but
            // it then gets no state events.
            CommandBus.getInstance().addListener(this, 0);
        }
        catch (ListenerException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the pool's own list, so changes made by callers change the pool.
     */
    public final ArrayList getPlayers()
    {
        return players;
    }

    public final void disposeAll()
    {
        for (Iterator i = players.iterator(); i.hasNext();)
        {
            AbstractPlayer player = (AbstractPlayer) i.next();
            player.stop();
        }
        players.clear();
        for (Iterator i = idlePlayers.iterator(); i.hasNext();)
        {
            NativeAudioPlayer player = (NativeAudioPlayer) i.next();
            player.stop();
        }
        idlePlayers.clear();
    }

    public final AbstractPlayer createNextPlayer()
    {
        return createPlayer(nextPlayerId());
    }

    public final AbstractPlayer createPlayer(int playerId)
    {
        // When the constructor throws, the failure is logged, nothing is added and null is
        // returned.
        AbstractPlayer player = null;
        try
        {
            player = new NativeAudioPlayer(playerId);
        }
        catch (Exception e)
        {
            logger.log(Level.WARNING, "Couldn't create instance of " + playerClassName + ". Set MODEL_OFF=true and use PlayerFmod4.", e);
        }
        if (player != null)
        {
            configurePlayer((NativeAudioPlayer) player, false);
            // No check for an id already in the pool: createPlayer(5) called twice adds two
            // players on channel 5.
            players.add(player);
            // The soundcard list is fetched only for the log line.
            String soundcards = PlayerNative.GetSoundcards();
            logger.info("Player ID " + playerId + " Soundcards " + soundcards);
        }

        return player;
    }

    /**
     * Settings are looked up by the player's getChannelId value; fade selects fadeIn over play.
     */
    public final void configurePlayer(NativeAudioPlayer player, boolean fade)
    {
        player.setMainSoundcard(preferences.getPlayerMainSoundcard(player.getChannelId()));
        player.setMonitorSoundcard(preferences.getPlayerMonitorSoundcard(player.getChannelId()));
        if (fade)
        {
            player.play();
        }
        else
        {
            player.play();
        }
    }

    private int getPlayerCount()
    {
        return players.size();
    }

    private int getIdlePlayerCount()
    {
        return idlePlayers.size();
    }

    public final synchronized AudioData createDefaultPlayer()
    {
        // Always channel 3; returns null when creation failed.
        return (AudioData) createPlayer(3);
    }

    public final synchronized NativeAudioPlayer getIdlePlayer()
    {
        NativeAudioPlayer player;
        if (idlePlayers.size() == 0)
        {
            // The mixer's player uses channel 4 but the soundcards stored for channel 1. It is
            // kept out of players, so nextPlayerId ignores it and a deck can also be given id 4.
            player = new NativeAudioPlayer(4);
            player.setMainSoundcard(preferences.getPlayerMainSoundcard(1));
            player.setMonitorSoundcard(preferences.getPlayerMonitorSoundcard(1));
            idlePlayers.add(player);
        }
        else
        {
            player = (NativeAudioPlayer) idlePlayers.get(0);
        }
        return player;
    }

    public final AbstractFader initMixer(AbstractPlayer deckA, AbstractPlayer deckB)
    {
        if (mixer == null)
        {
            // Only the first call builds the mixer and wires the decks; later calls ignore their
            // arguments and return the existing mixer.
            mixer = new TovController(getIdlePlayer());
            mixer.setLeftInput(deckA);
            mixer.setRightInput(deckB);
        }
        return mixer;
    }

    public final AbstractFader getMixer()
    {
        return mixer;
    }

    private int nextPlayerId()
    {
        // Ids start at 3 and go one past the highest in use: decks on 3 and 5 give 6, an empty
        // pool gives 3.
        int id = 3;
        for (Iterator i = players.iterator(); i.hasNext();)
        {
            AbstractPlayer player = (AbstractPlayer) i.next();
            id = Math.max(id, player.getChannelId() + 1);
        }
        return id;
    }

    @Override
    public void playerStateChanged(PlayerEvent event)
    {
        // Event 16 re-applies the soundcard settings to every deck, and configurePlayer also
        // starts each one playing.
        if (event.eventId == 16)
        {
            for (Iterator i = players.iterator(); i.hasNext();)
            {
                AbstractPlayer player = (AbstractPlayer) i.next();
                configurePlayer((NativeAudioPlayer) player, true);
            }
        }
    }

    public static void reset()
    {
    }

    private static void enableModelOff()
    {
        AbstractPlayer.modelOff = true;
        ModelOffSwitchB.modelOff = true;
    }

    public static AbstractSet getAllExtensions()
    {
        return NativeAudioPlayer.getAllExtensions();
    }

    public static AbstractSet getAudioExtensions()
    {
        // UnsatisfiedLinkError means the native library is not loaded; the full extension set is
        // returned instead.
        try
        {
            return NativeAudioPlayer.getAudioExtensions();
        }
        catch (UnsatisfiedLinkError ex)
        {
            return NativeAudioPlayer.getAllExtensions();
        }
    }

    public static AbstractSet getFormats()
    {
        try
        {
            return NativeAudioPlayer.getAudioExtensions();
        }
        catch (UnsatisfiedLinkError ex)
        {
            return NativeAudioPlayer.getAllExtensions();
        }
    }

    private static String getPlayerClassName()
    {
        return playerClassName;
    }

    public static Vector getCdDrives()
    {
        return NativeAudioPlayer.getCdDrives();
    }

    private static String getFallbackClassName()
    {
        return fallbackClassName;
    }

    public static long getFileLength(String filename)
    {
        return NativeAudioPlayer.calcSongLength(filename);
    }

}
