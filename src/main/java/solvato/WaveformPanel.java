/*
 * A lazily created singleton panel holding a DualDeckPanel built from both sound players, with one
 * WaveformMouseController handling click, wheel and motion events. Player state broadcasts update
 * each deck's silence window and cue points. Preference changes recolour the waveforms. Zoom level
 * and visibility are saved to and loaded from SystemPreferences when asked.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;
import com.solvato.waveformcontrol.WaveformCache;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public final class WaveformPanel extends JPanel implements PreferenceChangeListener, PlayerStateListener {

	private Logger logger = Logger.getLogger(this.getClass().getName());
	private DualDeckPanel view;
	private static WaveformPanel instance;
	private Skin2 settings = Skin2.getInstance();

	public static synchronized WaveformPanel getInstance() {
	 	if (instance == null) instance = new WaveformPanel();
	 	return instance;
    }

	private WaveformPanel() {
		super();
		this.setOpaque(true);
		this.setBackground(Color.black);
		WaveformCache.setCacheDir(SystemPreferences.getInstance().sp_getWaveformCacheDirectory());
		SoundPlayerPanel p1 = DualSoundPlayer.getInstance().getPlayer1(),
							p2 = DualSoundPlayer.getInstance().getPlayer2();
		this.view = new DualDeckPanel(p1.player, p2.player);
		// Events arrive on this panel, but the controller hit-tests waveforms and sets the cursor
		// on view.decks. Using one instance for all three listener kinds keeps its press-time
		// state for the drag and the release that follow.
		WaveformMouseController handler = new WaveformMouseController(view.decks);
		addMouseListener(handler);
		addMouseWheelListener(handler);
		addMouseMotionListener(handler);

		MigLayout layout = new MigLayout("insets 0 0 0 0", "[fill,grow]", "[fill,grow]");
		this.setLayout(layout);
		this.add(view, "grow");

		try {
			// A PrioException from registering is only logged.
			PlayerStateBroadcaster.getInstance().addListener(this, 0);
		} catch (PrioException e) {
			logger.log(Level.WARNING, "", e);
		}
		setupDropTarget();
		SystemPreferences.getInstance().addPreferencesChangeListener(this);
    }

    private void setupDropTarget() {
		this.setDropTarget(new WaveformDropListener(this));
    }


	private void updateWaveformColors() {
		// For channels 1 and 2, the theme is rewritten and the markers invalidated only when the
		// preferred background or beat colour differs, so unchanged colours cause no redraw.
		for (int channel : new int[] {1, 2}) {
			Color cBg = SystemPreferences.getInstance().sp_getWaveformColor(channel);
			Color cBeat = SystemPreferences.getInstance().sp_getWaveformBeatColor(channel);
			BeatGridOverlay canvas = view.decks.getDeck(channel);
			ColorScheme stylesheet = canvas.getTheme();
			if (!cBg.equals(stylesheet.getStyledBackground()) || !cBeat.equals(stylesheet.alert)) {
				stylesheet.background = cBg;
				stylesheet.alert = cBeat;
				canvas.invalidateMarkers();
			}
		}
	}

	@Override
	public void updateUI() {
		super.updateUI();
		// JPanel's constructor calls updateUI before field initialisers run. settings is still
		// null then, so recolouring, which also needs view, is skipped.
		if (settings == null) return;

		updateWaveformColors();
    }

	private void dispatchMouseMotion(MouseEvent e) {
		processMouseMotionEvent(e);
	}


	@Override
	public final void playerStateChanged (PlayerEvent event) {
		if (event.player == null) return;
		Track3 track = event.track;
		SoundPlayerPanel player = event.player;
		final int id = player.player.getChannelId();
		// Both bounds stay -1 unless there is a track, silence detection is on and the native
		// feature check passes.
		long silenceStart = -1, silenceEnd = -1;

		// Ids 0 and 14 set the window, refresh the deck and load cue points. Id 11 reloads cue
		// points, also for the other deck if it holds the same track. Id 12 only sets the window.
		switch (event.eventId) {
			case 0 :
			case 14 : {
				if (track != null && SystemPreferences.getInstance().audio_isUseSilenceDetection() && NativeAudioPlayer.isFeatureEnabled(20)) {
					silenceStart = track.getStartOffset();
					silenceEnd = track.getEndOffset();
				}
				view.decks.getDeck(id).setWindow(silenceStart, silenceEnd);
				view.updateDeck(id);

				HashMap cues = FileArchive.getInstance().getCuePoints(track);
				view.decks.getDeck(id).setCuePoints(cues);
				break;
			}

			case 11 : {
				HashMap cues = FileArchive.getInstance().getCuePoints(track);
				view.decks.getDeck(id).setCuePoints(cues);
				int otherId = id == 1 ? 2 : 1;
				if (DualSoundPlayer.getInstance().getPlayer(otherId).containsTrack(track)) {
					view.decks.getDeck(otherId).setCuePoints(cues);
				}
				break;
			}

			case 12 : {
				if (event.track != null && SystemPreferences.getInstance().audio_isUseSilenceDetection() && NativeAudioPlayer.isFeatureEnabled(20)) {
					silenceStart = track.getStartOffset();
					silenceEnd = track.getEndOffset();
				}
				view.decks.getDeck(id).setWindow(silenceStart, silenceEnd);
				break;
			}
		}
    }


	public final DualDeckPanel getView() {
		return view;
	}

	@Override
	public final void setEnabled(boolean yesno) {
		super.setEnabled(yesno);
		view.setEnabled(yesno);
	}

	public final void saveZoomLevel() {
		SystemPreferences.getInstance().gui_setWaveformZoomLevel(view.decks.getZoom());
	}

	public final void loadZoomLevel() {
		view.decks.setZoom(SystemPreferences.getInstance().gui_getWaveformZoomLevel());
		// The saved enabled flag drives both visibility and the enabled state, and setEnabled
		// passes it on to the view.
		boolean enabled = SystemPreferences.getInstance().gui_isWaveformEnabled();
		setVisible(enabled);
		setEnabled(enabled);
	}


	@Override
	public final void preferenceChange(PreferenceChangeEvent event) {
		// updateUI() implicitly updates colors
		if (event.getKey().equals("soundplayer.wf.color.2")) {
			updateWaveformColors();
		}
	}

}
