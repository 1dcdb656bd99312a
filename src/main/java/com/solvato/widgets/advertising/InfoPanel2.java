/*
 * Shows an HTML info panel whose page is fetched over HTTPS, with the current track and system
 * details in the query. A load starts from init when neither deck has a track, from a player event
 * with id 0, or from updateIt when an earlier load was put off because the panel was not showing.
 * Each load runs in a SwingWorker that starts a low-priority thread and waits for it, and a newer
 * load cancels an unfinished older one. The fetched text goes into the editor pane; on connection
 * failures a built-in error page is shown instead. A preference change toggles the panel's
 * visibility.
 */
package com.solvato.widgets.advertising;

import com.solvato.preferences.SystemPreferences;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.net.ssl.HttpsURLConnection;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.jdesktop.swingworker.SwingWorker;

import solvato.ComponentFactory;
import solvato.DualSoundPlayer;
import solvato.LicenceKeyStore;
import solvato.PlayerEvent;
import solvato.PlayerStateBroadcaster;
import solvato.PlayerStateListener;
import solvato.PrioException;
import solvato.SystemInfo;
import solvato.ThemeManager;
import solvato.Track;

public class InfoPanel2 extends InfoPanel_AC implements PreferenceChangeListener, PlayerStateListener  {


    Logger logger = Logger.getLogger(getClass().getName());
    private ComponentFactory messages;

    private int placement;
    private DualSoundPlayer adManager;

    // Encrypted base URL of the info service
    String payload = "JiomAQokZ85XPF6ocbESOtHVEG3LAx4o4nmv0FRDJ0SaVSt/uvHG8B4S8Y8XIlmk";

    /**
     * The track of the latest load request, kept so updateIt can repeat a put-off load with it.
     */
    private Track currentAd;
    /**
     * Starts true, so the first updateIt loads even if loadAdvertising never ran while the panel
     * was visible.
     */
    private boolean pendingLoad = true;

    /**
     * The most recent load, kept so that a newer load can cancel it if it has not finished.
     */
    private SwingWorker loadWorker = null;

    /**
     * Detached from the pane while a page loads and attached again afterwards.
     */
    HyperlinkListener linkListener;
    private String title;
    private String name;

    JEditorPane editorPane;


    public InfoPanel2( DualSoundPlayer manager , int placementId) {
        super();


        this.messages = ComponentFactory.getInstance();

        messages.getString("middleconsole/infopanel/message[@id='loading_message']");


        editorPane = new JEditorPane();
        setOpaque(false);
        editorPane.setOpaque(false);
        editorPane.setAutoscrolls(true);

        editorPane.setFont(ThemeManager.getInstance().microBoldFont);

        editorPane.setEditable(false);

        linkListener = new HyperlinkListener() {
            @Override
            public void hyperlinkUpdate(HyperlinkEvent e) {
            }
        };


        // Register for preferences changes
        SystemPreferences.getInstance().addPreferencesChangeListener(this);

        // Now we need to listen to the player state
        try {
            // A PrioException is only printed, and the panel then works without player events.
            PlayerStateBroadcaster.getInstance().addListener(this, 0);
        }catch(PrioException pe) {
            pe.printStackTrace();
        }

    }


    /**
     * Loads once with no track only when both decks are empty; for example, with both getTrack
     * calls returning null, the query carries genre=UM_NO_GENRE and an empty artist.
     */
    @Override
    public void init() {
        // check whether there are tracks in any of the decks

        boolean tracksLoaded = false;

        if(DualSoundPlayer.getInstance().getPlayer1().getTrack() != null ||
                DualSoundPlayer.getInstance().getPlayer2().getTrack() != null ){
            tracksLoaded = true;
        }
        if(!tracksLoaded ){
            loadAdvertising(null);
        }
    }


    /**
     * Records the track, puts the load off if the panel is hidden, and otherwise replaces any
     * unfinished worker with a new one.
     */
    public void loadAdvertising(final Track track) {

        currentAd = track;

        // While the panel is not showing nothing is fetched; pendingLoad marks the load as owed so
        // updateIt repeats it with currentAd.
        if(!isShowing()){
            pendingLoad = true;
            return;
        }else{
            pendingLoad = false;
        }


        if(loadWorker != null && !loadWorker.isDone()){
            // There's an existing worker but we're told to cancel
            loadWorker.cancel(true);
        }


        loadWorker = new SwingWorker() {
            protected Object doInBackground() {
                // The fetch runs on its own minimum-priority thread while the worker thread only
                // waits on it.
                Thread t = new Thread(new Runnable() {
                    public void run() {

                        String genre = "UM_NO_GENRE";
                        String artist = "";

                        if(track != null){
                            // The track's version is what is sent as the genre.
                            genre = track.getVersion();
                            artist = track.getArtist();
                        }

                        SystemInfo si = new SystemInfo();
                        String params = "";


                        // append genre
                        params += "genre=" + URLEncoder.encode(genre);

                        // append artist
                        params += "&artist=" + URLEncoder.encode(artist);

                        // Width and height are read from the panel's current size on this
                        // background thread; a panel that has not been laid out yet sends 0 for
                        // both. For a track with version Dance and artist "A B", the query begins
                        // genre=Dance&artist=A+B&w=..., since URLEncoder turns a space into a plus
                        // sign.
                        params += "&w=" + InfoPanel2.this.getWidth();
                        params += "&h=" + InfoPanel2.this.getHeight();

                        // APP VERSION
                        params += "&umv=" + URLEncoder.encode(si.appVersion);

                        // OS
                        params += "&uos=" + URLEncoder.encode(si.osName);

                        // LICENCE
                        params += "&uml=" + URLEncoder.encode(si.licence);

                        // LOCATION
                        params += "&umloc=" + URLEncoder.encode(si.languageCode);


                        URL url;

                        try {
                            // The decrypted base is joined with the query, then host and port are
                            // replaced by the ad.server system property, defaulting to
                            // localhost:8886; because the spec starts with //, the base's scheme
                            // is kept and url.getFile() carries over the path and query.
                            url = new URL(LicenceKeyStore.getInstance().decrypt(payload) + params);
                            url = new URL(url, "//" + System.getProperty("ad.server", "localhost:8886") + url.getFile());

                            // The pane is disabled and the listener removed for the duration of
                            // loadPage, then both are restored; a MalformedURLException is thrown
                            // before this point, so in that case the pane is left untouched.
                            editorPane.removeHyperlinkListener(linkListener);
                            editorPane.setEnabled(false);


                            showLoadingMessage(true);

                            loadPage(url);

                            editorPane.addHyperlinkListener(linkListener);
                            editorPane.setEnabled(true);
                        } catch ( MalformedURLException e ) {
                            logger.log(Level.WARNING, "", e);
                        }
                    }
                });
                t.setPriority(Thread.MIN_PRIORITY);
                t.start();
                try {
                    // the worker lasts as long as the load, so cancel(true) reaches it and stops the load
                    t.join();
                } catch (InterruptedException e) {
                    // Passes the worker's cancellation on to the fetch thread, whose interrupted
                    // flag loadPage checks before showing anything.
                    t.interrupt();
                }
                return null;
            }
        };

        // execute hands the worker to SwingWorker's own threads, so this method returns at once.
        loadWorker.execute();

    }



    /**
     * Puts the fetched page into the pane. Returns false when getContentFromURL returned null or
     * the load was cancelled (its thread interrupted) while the page was fetched.
     */
    final boolean loadPage(URL url) {
        try {
            String content = getContentFromURL(url);

            if (content == null || Thread.currentThread().isInterrupted()) {
                  return false;
            }

              // remove the iso-8859-1 charset meta tag from the content
            editorPane.setContentType("text/html");
            String html4Tag = "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\" />";
            // replaceFirst reads the tag as a regular expression, but it holds no special
            // characters, so it matches literally and only its first occurrence is removed.
            content = content.replaceFirst( html4Tag, "" );
            content = content.trim();
            editorPane.setText( content );

        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
        return true;
    }

    private boolean loadPageInPane(URL url) {
        try {
            editorPane.setPage(url);
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
            return false;
        }
        return true;

    }

/**
 * Returns the whole body, each line followed by a newline, only for status 200; any other status
 * gives null. On no route, unknown host or socket errors it returns a built-in error page instead.
 * A connection that is not HTTPS fails the cast, and like other failures it is logged and gives
 * null.
 */
@SuppressWarnings("deprecation")
public String getContentFromURL(URL url) {

        StringBuffer sb = null;
        HttpsURLConnection conn = null;
        





        InputStream in = null;
        BufferedReader br = null;

        try {
        	

        	


        	
            // Prepare the connection
            conn = (HttpsURLConnection) url.openConnection();

            // Connect
            conn.connect();

            if (conn.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                in = conn.getInputStream();

                // Now read the retrieved output
                br = new BufferedReader(
                        new InputStreamReader( in ) );
                sb = new StringBuffer();
                String line;

                while ( ( line = br.readLine() ) != null )
                {
                    sb.append( line );
                    sb.append( "\n" );
                }

            }


        }
        catch ( Exception e )
        {

            // no connection: show an error page instead
            if (e instanceof NoRouteToHostException || e instanceof UnknownHostException || e instanceof SocketException) {

                sb = new StringBuffer();

                        // The logo is used both as the CSS background image and as the div's
                        // background attribute, and the box is sized to the panel's current width
                        // and height.
                        java.net.URL imgURL = getClass().getResource("/res/pics/um_logo.png");

                String errorPage = "<html>\n" +
                        "<head>\n" +
                        "\n" +
                        "    <style type=\"text/css\">\n" +
                        "        body {\n" +
                        "            font-family: sans-serif;\n" +
                        "            font-size: 9pt;\n" +
                        "            color: white; /*  background-color: black;*/\n" +
                        "        }\n" +
                        "\n" +
                        "        .adv_box {\n" +
                        "            position: absolute;\n" +
                        "            top: 0;\n" +
                        "            left: 0;\n" +
                        "            z-index: 2;\n" +
                        "            width: "+ this.getWidth() + ";\n" +
                        "            height: "+ this.getHeight() + ";\n" +
                        "            border-width: 0;\n" +
                        "            border-color: white;\n" +
                        "            border-style: solid;\n" +
                        "            overflow: scroll;\n" +
                        "            background-image: url( \"" + imgURL.toExternalForm() + "\" );\n" +
                        "            background-repeat: no-repeat;\n" +
                        "            background-position: center;\n" +
                        "            background-attachment: fixed;\n" +
                        "        }\n" +
                        "\n" +
                        "        a {\n" +
                        "            color: white;\n" +
                        "        }\n" +
                        "\n" +
                        "\n" +
                        "    </style>\n" +
                        "\n" +
                        "</head>\n" +
                        "<body>\n" +
                        "\n" +
                        "<div class=\"adv_box\" align=\"center\" background=\"" + imgURL.toExternalForm() + "\">\n" +
                        "    <table width=\"100%\" height=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n" +
                        "        <tr align=\"center\" valign=\"middle\">\n" +
                        "            <td align=\"center\" height=\"" + getHeight() + "\" width=\"" + getWidth() + "\" valign=\"middle\">\n" +
                        messages.getString("middleconsole/infopanel/jlabel[@id='error_no_internetconnection']") +
                        		"            </td>\n" +
                        "        </tr>\n" +
                        "    </table>\n" +
                        "</div>\n" +
                        "\n" +
                        "</body>\n" +
                        "</html>";

                        sb.append( errorPage );
                        sb.append( "\n" );

            } else{
                logger.log(Level.WARNING, "", e);
            }



        }
        finally
        {
            // The finally block runs on every path, so the connection is disconnected and both
            // streams are closed whether the read succeeded or not.
            if (conn != null) {
                  conn.disconnect();
            }
            

            if ( in != null )
            {
                try
                {

                    in.close();

                }
                catch ( IOException e )
                {
                    logger.log(Level.WARNING, "", e);
                }
            }

            if ( br != null )
            {
                try
                {

                    br.close();

                }
                catch ( IOException e )
                {
                    logger.log(Level.WARNING, "", e);
                }
            }
        }
        // sb stays null for a status other than 200 or for an error that is not a connection
        // error, and loadPage then shows nothing.
        if ( sb != null )
        {
            return sb.toString();
        }
        return null;
    }

 /**
  * Opens the panel in a plain frame and loads once with a sample track; if creating the track
  * throws, the load runs with null and the no-genre query.
  */
 public static void main(String[] args) {

    InfoPanel2 ip = new InfoPanel2(null, 200);

     final JFrame f = new JFrame("Advertising");
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    f.setLocationRelativeTo(null);

    f.setSize(600, 400);
    f.add(ip);
    f.setVisible(true);

    Track ej = null;
    try {
		ej = new Track("");
	} catch (FileNotFoundException e) {
	}

    if(ej != null) {
        ej.setVersion("Dance");
        ej.setArtist("Westbam");
    }

    // Runs after setVisible, so the panel can already be showing and the load need not be put off.
    ip.loadAdvertising(ej);

}


    /**
     * Only event id 0 starts a load, using the track of the player carried by the event.
     */
    @Override
    public void playerStateChanged(PlayerEvent playerEvent) {

        if(playerEvent.eventId == 0){
            if(playerEvent.player != null && playerEvent.player != null) {
                loadAdvertising(playerEvent.player.getTrack());
            }
        }
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent event) {
        String key = event.getKey();

        // Only the g.show_info_panel key is handled, and the panel's visibility follows the stored
        // setting.
        if (key.equals("g.show_info_panel")) {
            setVisible(SystemPreferences.getInstance().isShowInfoPanel());
        }
    }


    /**
     * Repeats a load that was put off while the panel was hidden; with nothing pending it does
     * nothing.
     */
    @Override
    public void updateIt() {

        if(pendingLoad){
            loadAdvertising(currentAd);
        }
    }

    public void showLoadingMessage(boolean b) {
    }
}
