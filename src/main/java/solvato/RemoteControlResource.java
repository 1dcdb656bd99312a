/*
 * Answers HTTP GET requests under umremote with plain text or JSON, reading and driving the
 * players, the auto-DJ controls and the playlist. Events reach clients through a shared queue:
 * init creates it and registers a listener that fills it from player 1's play button, and
 * getEvents empties it. Since the queue starts null, init has to be called before getEvents.
 */
package solvato;

import java.util.LinkedList;
import java.util.Queue;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

@Path("umremote")
public final class RemoteControlResource
{
    /**
     * Holds event strings; init replaces it, so events still waiting in the old queue are dropped.
     */
    Queue queue = null;
    
    @GET
    @Path("/test")
    @Produces("text/plain")
    private static String getServerTime()
    {
        // The current time in milliseconds since the epoch, as text.
        return "" + System.currentTimeMillis();
    }


    /**
     * Each call replaces the queue and registers one more listener on player 1's play button.
     */
    @GET
    @Path("/init")
    @Produces("text/plain")
    private String init()
    {
        System.out.println("init!");
        // Created before the listener is registered, so the first event already has a queue to
        // land in.
        this.queue = new LinkedList();

        PlayerStateListener2 listener2 = new PlayerStateListener2(this);

        SoundPlayerPanel player1 = DualSoundPlayer.getInstance().getPlayer1();

        player1.getPlayButton().addObservableButtonListener(listener2);
                
        return "";
    }


    @GET
    @Path("/getEvents")
    @Produces("text/plain")
    private String getEvents()
    {
        String result = "";
        String el;
        // poll returns null once the queue is empty, ending the loop; each event gets a leading
        // comma, so STATE_ON then STATE_OFF give ",STATE_ON,STATE_OFF", and an empty queue gives
        // "".
        while ((el = (String)queue.poll()) != null) {
            System.out.println("el = " + el);
                result = result + "," + el;
        }
        
        return result;
    }


    @GET
    @Path("/startPlayer/{playerID}")
    @Produces("text/plain")
    private static String startPlayer(@PathParam("playerID") final int playerID)
    {
        System.out.println("startPlayer");

        SoundPlayerPanel player = DualSoundPlayer.getInstance().getPlayer(playerID);

        // An unknown playerID gives null and no click, but the reply is still "true".
        if (player != null)
            player.getPlayButton().doClick();

        return "true";
    }
    

    @GET
    @Path("/getCurrentAndNextPlayingTrack")
    @Produces("application/json")
    private static String getCurrentAndNextTrack()
    {
        String current = "-";

        Track currentTrack = DualSoundPlayer.getInstance().getCurrentTrack();

        if (currentTrack != null)
            current = String.format("%s - %s", currentTrack.getArtist(), currentTrack.getAlbum());

        // Wraps the text as a JSON member; with no track it becomes "currentTrack":"-".
        current = String.format("\"currentTrack\":\"%s\"", current);
        

        String next = "-";

        AutoDj.getInstance();

        // The playlist entry at index 1 is reported as the next track.
        Track nextTrack = PlaylistManager.getInstance().getTrackAt(1);

        if (nextTrack != null)
            next = String.format("%s - %s", nextTrack.getArtist(), nextTrack.getAlbum());
        
        next = String.format(",\"nextTrack\":\"%s\"", next);

        // Example: a current track by artist A from album B and no next track give
        // {"currentTrack":"A - B","nextTrack":"-"}.
        String result = String.format("{%s}", current + next);

        System.out.println("result = " + result);
        
        return result;
    }


    @GET
    @Path("/stopPlayer/{playerID}")
    @Produces("text/plain")
    private static String stopPlayer(@PathParam("playerID") final int playerID)
    {
        System.out.println("stopPlayer = " + playerID);

        SoundPlayerPanel player = DualSoundPlayer.getInstance().getPlayer(playerID);

        // Stopping is done by clicking the cue button, not the play button.
        if (player != null)
            player.getCueButton().doClick();

        return "true";
    }


    @GET
    @Path("/next")
    @Produces("text/plain")
    private static String next()
    {
        System.out.println("next");

        CrossfaderSection crossfaderSection = MixerPanel2.getInstance().getCrossfaderSection();

        // Skips ahead by clicking the auto-DJ next button, just as a user would.
        crossfaderSection.getAutoDjControls().getNextButton().doClick();

        return "true";
    }


    @GET
    @Path("/autoDJ")
    @Produces("text/plain")
    private static String autoDJ()
    {
        System.out.println("autodj");

        CrossfaderSection crossfaderSection = MixerPanel2.getInstance().getCrossfaderSection();

        // Toggles auto-DJ by clicking its button, so the reply does not say which state results.
        crossfaderSection.getAutoDjControls().getAutoDjButton().doClick();

        return "true";
    }


    @GET
    @Path("/getTimeOfCurrentPlayer")
    @Produces("text/plain")
    private static String getTimeOfCurrentPlayer()
    {
        String time = "00:00";

        DualSoundPlayer.getInstance();
        SoundPlayerPanel player = DualSoundPlayer.getActivePlayer();

        // Keeps the first six characters of the player's time string; with no active player the
        // reply is {"time":"00:00"}.
        if (player != null)
            time = player.getTimeModel().getTimeString().substring(0, 6);

        return String.format("{\"time\":\"%s\"}", time);        
    }

}
