package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * Sends beat values, track tickers and "next" events as OSC messages to the host named in
 * preferences. Until a client exists, every send returns early and nothing goes out.
 */
public final class OscBeatSender implements PreferenceChangeListener,
		PlayerStateListener, MultiBeatListener {

	// singleton instance
	private static OscBeatSender instance;

	// our OscClient
	private OscClient client;
	
	// host and default port
	private String host;
	private static int defaultPort() { return 57110; }

	/**
	 * Factory method to get the singleton instance.
	 * 
	 * @return the OSC sender instance
	 */
	private static synchronized OscBeatSender getInstance() {
		// Lazy creation under the class lock, so concurrent first calls share one instance.
		if (instance == null) {
			instance = new OscBeatSender();
		}
		return instance;
	}

	/*
	 * Constructor
	 */
	private OscBeatSender() {
		// register
		SystemPreferences.getInstance().addPreferencesChangeListener(this);
	}
	
	/**
	 * Sends the received beat value as an OSC message.
	 */
	@Override
	public final void onBeat(int p, double beatValue) {
		// avoid null statements
		if (client == null) {
			return;
		}
		// The beat value is narrowed from double to float for the message argument.
		Object[] args = new Object[]{"beat", new Float(beatValue)};
		OscMessage2 msg = new OscMessage2("/s_new", args);
		try {
			client.send(msg);
		} catch (IOException e) {
			e.printStackTrace();
			logger.log(Level.SEVERE, "", e);
		}
	}
	
	/*
	 * Process player state events
	 */
	@Override
	public final void playerStateChanged(PlayerEvent e) {
		// Ids 7 and 8 send the ticker for player 1 and player 2, 5 sends next, and any other id is
		// ignored.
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

	private void clearTicker(String receiver) {
	}
	
	/*
	 * Send the track's names to the ticker
	 */
	private void sendTrackTicker(Track track) {
		// A null track sends nothing. A null artist or title is still sent, as the text "null".
		if (track != null) {
			String tickerText = String.format("%s - %s", track.getArtist(), track.getAlbum());
			sendTicker(tickerText);
		}
	}
	
	/*
	 * Send the "next" OSC message
	 */
	private void sendNext() {
		// avoid null statements
		if (client == null) {
			return;
		}
		Object[] args = new Object[]{"next", new Integer(1)};
		OscMessage2 msg = new OscMessage2("/s_new", args);
		try {
			client.send(msg);
		} catch (IOException e) {
			e.printStackTrace();
			logger.log(Level.SEVERE, "", e);
		}
	}
	
	/*
	 * Send the text in upper case as ticker message
	 */
	private void sendTicker(String text) {
		// avoid null statements
		if (client == null) {
			return;
		}
		// Callers always pass non-null text here. Upper-casing uses the default locale.
		Object[] args = new Object[]{"ticker", new String(text.toUpperCase())};
		OscMessage2 msg = new OscMessage2("/s_new", args);
		try {
			client.send(msg);
		} catch (IOException e) {
			e.printStackTrace();
			logger.log(Level.SEVERE, "", e);
		}
	}
	
	/*
	 * Register for player commands and create the client
	 */
	private void register() {
		// register for all player commands
		try {
			CommandBus.getInstance().addListener(this, 0);
		}
		catch (ListenerException e) {
			e.printStackTrace();
		}
		
		try {
			// A failed host lookup is only printed and leaves client unchanged.
			client = new OscClient(InetAddress.getByName(SystemPreferences.getInstance().getOSCHost()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * Unregister and drop the client
	 */
	private void unregister() {
		// unregister
		CommandBus.getInstance().removeListener(this);
		// With client null, every send method returns early.
		client = null;
	}


	/*
	 * Preference changed? Seek to new host.
	 */
	@Override
	public final void preferenceChange(PreferenceChangeEvent ev) {
		// Only an osc.host change replaces the client. A failed lookup keeps the previous client.
		if (ev.getKey().equals("osc.host")) {
			try {
				// remember
				client = new OscClient(InetAddress.getByName(SystemPreferences.getInstance().getOSCHost()));
			} catch (SocketException e1) {
				e1.printStackTrace();
				logger.log(Level.SEVERE, "", e1);
			} catch (UnknownHostException e1) {
				e1.printStackTrace();
				logger.log(Level.SEVERE, "", e1);
			}
		}
	}

	// log
	private Logger logger = Logger.getLogger(getClass().getName());

}
