package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import org.jdesktop.swingworker.SwingWorker;

/**
 * A MadrixRemote listens to 
 * 1. the player beat events and sends the BPM and beat time values to MADRiX.
 * 2. the player state events and sends the track ticker and cuelist next commands accordingly
 *
 */
public final class MadrixRemote implements PreferenceChangeListener, PlayerStateListener, MultiBeatListener {

    // MadrixRemote singleton instance
	private static MadrixRemote instance;
	
    // the host name
  	private String host;
  	
  	// the port
  	private int port;
  	/**
  	 * Requests pick up a new port only after rebuildBaseUrl.
  	 */
  	private int getPort() { return port; }
  	private void setPort(int newPort) { port = newPort; }
  	
  	// the base url
  	String baseUrl;

  	// boolean flag
  	private boolean bpmEnabled = true;
  	
  	// boolean flag
  	private boolean beatEnabled = true;
  	
  	// last sent BPM
  	private int lastBpm;
  	
	/*
	 * Constructor
	 */
	private MadrixRemote() {
	  	// our defaults
	  	host = "127.0.0.1";
  		port = 80;
  		baseUrl = new String("http://" + host + ":" + port + "/RemoteCommands/");
  		
  		// listen for host name and preferences changes!
		SystemPreferences.getInstance().addPreferencesChangeListener(this);
	}
	
	/*
	 * Set new host name as base str
	 */
	private void setHost(String newHost) {
  		// This only stores the host. Requests use it once rebuildBaseUrl has run.
  		host = newHost;
	}
	
	/*
	 * Set new host url
	 */
	private void rebuildBaseUrl() {
  		baseUrl = new String("http://" + host + ":" + port + "/RemoteCommands/");
	}
	
	/*
	 * Factory method for singleton
	 */
	public synchronized static MadrixRemote getInstance() {
		// lazy instantiation
		if (instance == null) {
	 		// Lazy creation under the class lock, so concurrent first calls share one instance.
	 		instance = new MadrixRemote();
		}
		return instance;
	}

	/*
	 * Version command. Get the Version.
	 */
	private static String versionCommand = "GetVersion";

	/*
	 * Product command. Get the product name.
	 */
	private static String productCommand = "GetProduct";

	/*
	 * Crossfader fade command.
	 */
	private static String fadeXfCommand = "SetFade=XF";

	/*
	 * Workfader fade command.
	 */
	private static String fadeWfCommand = "SetFade=WF";

	/*
	 * Blackfader fade command.
	 */
	private static String fadeBfCommand = "SetFade=BF";

	/*
	 * Cuelist next command.
	 */
	private static String cuelistNextCommand = "SetCuelistNext";

	/*
	 * Fade time command.
	 */
	private static String fadeTimeCommand = "SetFadeTime=10";

	/*
	 * Ticker command. Write a text to the ticker.
	 */
	private static String tickerCommand = "SetTextTicker=";

	// fade to zero
	private static String fadeZeroCommand = "SetFade=0";

	// fade to half
	private static String fadeHalfCommand = "SetFade=127";

	// fade to full
	private static String fadeFullCommand = "SetFade=255";

	// BPM
	private static String bpmCommand = "SetBpm=";

	private static String beatTimeCommand = "SetBeatTime=";

	@Override
	public final void onBeat(int p, double beatValue) {
		SoundPlayerPanel player = DualSoundPlayer.getInstance().getPlayer(p);
		// The effective BPM is the track BPM scaled by the pitch percent. For example, 128 at +2.5
		// gives 128 × 1.025 = 131.2.
		double bpm = player.getTimeModel().getBpm() * (1.0 + player.getPitchValue() / 100.0);
		int rounded;
		// The value is rounded half up and capped at 9999, and non-positive values are never sent.
		// It is sent only when the rounded value changes: 131.2 and 130.6 both give 131, which
		// goes out once. lastBpm starts at 0, so the first positive value is always sent.
		if (bpmEnabled && (rounded = Math.min((int) (bpm + 0.5), 9999)) > 0) {
			if (rounded != lastBpm) {
				sendCommandAsync(bpmCommand + rounded);
				lastBpm = rounded;
			}
		}
		// The beat time is sent on every beat, with no change check.
		if (beatEnabled) {
			int beatTime = Math.min((int) (beatValue * 255.0 + 0.5), 255);
			sendCommandAsync(beatTimeCommand + beatTime);
		}
	}
	
	/*
	 * Process player state events
	 */
	@Override
	public final void playerStateChanged(PlayerEvent e) {
		switch (e.eventId) {

			// Track playing
			case 7: {
				sendTrackTicker(DualSoundPlayer.getInstance().getPlayer1().getTrack());
			} break;
			case 8: {
				sendTrackTicker(DualSoundPlayer.getInstance().getPlayer2().getTrack());
			} break;

			// next
			case 5: {
				
				// process the command
				sendNext();
			} break;

			default: {
				// ignore unmapped commands
			}
		}
		
	}

	/*
	 * Send track names to Madrix' ticker
	 */
	private void sendTrackTicker(Track track) {
		if (track != null) {
			// The text is "artist - title", and null fields appear as "null". It is trimmed and
			// upper-cased before sending.
			String tickerText = String.format("%s - %s", track.getArtist(), track.getAlbum());
			if (tickerText != null && tickerText.length() > 0) {
				sendCommandAsync(tickerCommand + tickerText.trim().toUpperCase());
			}
		}
	}

	/*
	 * Send a command to Madrix to seek to next cuelist
	 */
	private void sendNext() {
		sendCommandAsync(cuelistNextCommand);
	}

	/*
	 * Send the text to the Madrix ticker
	 */
	private void sendTicker(String text) {
		if (text != null && text.length() > 0) {
			sendCommandAsync(tickerCommand + text.trim().toUpperCase());
		}
	}

	/*
	 * Send the BPM value to Madrix
	 */
  	private void sendBpm(double bpm) {
		int rounded;
		if (bpmEnabled && (rounded = Math.min((int) (bpm + 0.5), 9999)) > 0) {
			if (rounded != lastBpm) {
				sendCommandAsync(bpmCommand + rounded);
				lastBpm = rounded;
			}
		}
  	}

	/*
	 * Send a string command to Madrix
	 */
	private String sendCommand(String command) throws IOException {
		String result = new String();

		URL url = null;
		URLConnection connection = null;
		OutputStream out = null;
		
		String urlStr = baseUrl + command;
		
		try {
			url = new URL(urlStr);
		} catch (MalformedURLException e) {
			logger.log(Level.INFO, "", e);
			throw e;
		}	

		try {
			connection = url.openConnection();
			
			if (connection != null) {
				connection.setDoOutput(true);
				
				connection.connect();
				
				// send the command
				out = connection.getOutputStream();
				out.flush();
				out.close();
			}	
		} catch (IOException e) {
			logger.log(Level.INFO, "", e);
			throw e;
		}
		
		return result;        
	}

	/*
	 * Send a string command to Madrix asynchronously
	 */
	public final SwingWorker sendCommandAsync(String command) {
		// The worker starts at once. A caller may get() the returned worker for the reply text or
		// its failure. Otherwise a failure leaves only the log entry.
		CommandWorker commandWorker = new CommandWorker(this, command);
		commandWorker.execute();
		return commandWorker;
	}

	/*
	 * Fetch a resource below the base url asynchronously
	 */
	private SwingWorker fetchUrlAsync(String resource) {
		UrlFetchWorker urlFetchWorker = new UrlFetchWorker(this, resource);
		urlFetchWorker.execute();
		return urlFetchWorker;
	}

	/*
	 * Activate the MADRIX light controller
	 */
	public final void register() {
		// The stored host and port, so that the connection test that follows goes to them.
		setHost(SystemPreferences.getInstance().getMadrixHost());
		setPort(SystemPreferences.getInstance().getMadrixPort());
		rebuildBaseUrl();
    	// register for all player commands
    	try {
    		// A ListenerException from the bus skips the waveform registration. unregister removes
    		// the listener from both.
    		CommandBus.getInstance().addListener(this, 0);
    		WaveformPanel.getInstance().getView().getModel().addListener(this);
		}
		catch (ListenerException e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * Unregister from receiving events, deactivate MADRiX
	 */
	public final void unregister() {
    	// unregister
		CommandBus.getInstance().removeListener(this);
		WaveformPanel.getInstance().getView().getModel().removeListener(this);
	}
	
	/*
	 * Preference changed? Seek to new host, port.
	 */
	@Override
	public final void preferenceChange(PreferenceChangeEvent ev) {
		// Host and port are both reread, but only when madrix.host changes.
		if (ev.getKey().equals("madrix.host")) {
			// get the value
			String value = SystemPreferences.getInstance().getMadrixHost();
			// and set
			setHost(value);
			// get the value
			int portValue = SystemPreferences.getInstance().getMadrixPort();
			// and set
			setPort(portValue);
			// rebuild the URL
			rebuildBaseUrl();
		}
	}

	// logger
	Logger logger = Logger.getLogger(getClass().getName());

}
