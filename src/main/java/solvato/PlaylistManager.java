package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Collects the tracks of the decks or the waitlist into one virtual playlist.
 */
public final class PlaylistManager implements PlayerStateListener {
	
	/**
	 * Single shared instance, created lazily by getInstance.
	 */
	private static PlaylistManager instance;
	public SoundPlayerPanel firstDeck;
	public SoundPlayerPanel secondDeck;
	SystemPreferences prefs;
	
	private Track firstCuedTrack;
	private Track secondCuedTrack;
	private Track nextTrack;
	
	/*
	 * Gets filled in rebuildPlaylist()
	 * Contains a virtual interleaved copy of the current playlists
	 */
	public ArrayList playlist = new ArrayList();
	
	private int pendingIndex;
	private int currentIndex;
	private boolean dirty;
	private boolean paused;
	
	public static synchronized PlaylistManager getInstance() {
        if (instance == null) {
			instance = new PlaylistManager();
        }
        return instance;
	}
	
	private PlaylistManager() {
		
        try { 
            // Registers for player state events. On PrioException the trace is printed and
            // construction continues without registration.
            PlayerStateBroadcaster.getInstance().addListener(this, 1);
        } catch (PrioException ex) {
            ex.printStackTrace();
        }
        
		prefs = SystemPreferences.getInstance();
	}
	
	/**
	 * Updates the decks from the first two tracks of the playlist.
	 */
	private void refreshDecks() {
		
		Track trackA = getTrackAt(0);
		Track trackB = getTrackAt(1);
		
		firstDeck = DualSoundPlayer.getInstance().getPlayerFor(trackA);
		secondDeck = DualSoundPlayer.getInstance().getPlayerFor(trackB);
	}
	
    private boolean updateDecksFromQueue() {
    	
    	ArrayList loadedTracks = DualSoundPlayer.getInstance().getLoadedTracks();
    	ArrayList playingTracks = DualSoundPlayer.getInstance().getPlayingTracks();
    	
    	// With exactly one playing track, resetDecks assigns the decks and the result is false.
    	if (playingTracks.size() == 1) {
        	resetDecks();
        	return false;
    	}
    	
    	if (loadedTracks == null) {
    		return false;
    	}
    	if (loadedTracks.size() == 0) {
    		return false;
    	}
    	if (loadedTracks.get(0) == null) {
    		return false;
    	}
    	
    	//set first/second tracks for each deck
		Track firstTrack = (Track) loadedTracks.get(0);
		
    	// The player holding the first loaded track becomes the first deck, and the other player
    	// the second.
    	firstDeck = DualSoundPlayer.getInstance().getPlayerFor(firstTrack);
    	Track trackA = (Track) loadedTracks.get(0);
    	secondDeck = DualSoundPlayer.getInstance().getOtherPlayer(firstDeck);
    	Track trackB = secondDeck.getTrack();
    	
    	return true;
    }
    
    /**
     * Assigns the first and second deck according to the crossfader position.
     */
    public final void updateDecksByVolume() {
    	
    	double vol = 0;
    	CrossfaderPanel panel = MixerPanel2.getInstance().getCrossfaderSection();
    	if (panel != null) {
    		vol = panel.getCrossfader().getCurrentValue();
    	}
    	
    	ArrayList decks = DualSoundPlayer.getInstance().getPlayingTracks();
    	
    	if (decks.size() == 1) {
    		resetDecks();
    		return;
    	}
    	
    	// Deck 1 is first at values up to 100 and deck 2 above 100. Without a crossfader panel the
    	// value stays 0, so deck 1 is first.
    	if (vol < 100) {
    		firstDeck = DualSoundPlayer.getInstance().getPlayer1();
    		Track track1 = DualSoundPlayer.getInstance().getPlayer1().getTrack();
        	secondDeck = DualSoundPlayer.getInstance().getPlayer2();
        	Track track2 = DualSoundPlayer.getInstance().getPlayer2().getTrack();
    	} else if (vol > 100) {
    		secondDeck = DualSoundPlayer.getInstance().getPlayer1();
    		Track track1 = DualSoundPlayer.getInstance().getPlayer1().getTrack();
    		firstDeck = DualSoundPlayer.getInstance().getPlayer2();
    		Track track2 = DualSoundPlayer.getInstance().getPlayer2().getTrack();
    	} else if (vol == 100) {
    		firstDeck = DualSoundPlayer.getInstance().getPlayer1();
    		Track track1 = DualSoundPlayer.getInstance().getPlayer1().getTrack();
        	secondDeck = DualSoundPlayer.getInstance().getPlayer2();
        	Track track2 = DualSoundPlayer.getInstance().getPlayer2().getTrack();
    	}
    }
    
    public final void resetDecks() {
    	
    	// Needs at least one playing track; an empty list makes get(0) throw.
    	firstDeck = DualSoundPlayer.getInstance().getPlayerFor((Track) DualSoundPlayer.getInstance().getPlayingTracks().get(0));
    	secondDeck = DualSoundPlayer.getInstance().getOtherPlayer(firstDeck);
    }
    
    /**
     * Rebuilds the interleaved playlist and notifies the listeners.
     */
    public final void refreshPlaylist() {
    	
		rebuildPlaylist();
		// The rebuild sends its own event first, so listeners receive two notifications per
		// refresh.
		PlayerEvent event = new PlayerEvent(32);
	    CommandBus.getInstance().notifyPlayerStateChanged(event);
    }
	
    /**
	 * Rebuilds the tracks into a single playlist.
	 * <ul><li>If the waitlist mode is active, the playlist holds the waitlist tracks followed by the rest of the queue.</li>
	 * <li>Otherwise the track lists of the two sound players are interleaved.</li></ul>
	 */
	public final void rebuildPlaylist() {
		
		// Cleared in place, so code holding this list sees the new content; getPlaylistCopy
		// returns a separate copy.
		if (playlist == null) {
			playlist = new ArrayList();
		} else {
			playlist.clear();
		}
		
		Track firstTrack = null;
		Track secondTrack = null;
		ArrayList pendingClone = null;
		if (firstDeck != null) {
			firstTrack = firstDeck.getTrack();
		}
		if (secondDeck != null) {
			secondTrack = secondDeck.getTrack();
		}
		
		//Use the WaitList panel if active:
		if (prefs.isWaitlistMode()) {
			
			pendingClone = PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable().getTracks();
			pendingClone = (ArrayList) pendingClone.clone();
			
			//Collect the tracks that are still waiting:
			ArrayList uncuedTracks = PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable().getWaitlistTracks();
			// Waiting tracks come first, then the queue after the last waiting one. With no
			// waiting tracks, the rest starts at queue index 1.
			playlist.addAll(uncuedTracks);
			
			//Find the queue index of the last waiting track
			int indexOfPending = 0;
			if (uncuedTracks.size() > 0) {
				Track advancingTrack = (Track) uncuedTracks.get(uncuedTracks.size() - 1);
				indexOfPending = PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable().indexOfTrack(advancingTrack);
			}
					
			//Add the rest of the queue:
			ArrayList remainingTracks = PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable().getTracksFrom(indexOfPending + 1);
			playlist.addAll(remainingTracks);
			
	    	//Reset the position of queued tracks
	    	for (Track track : (ArrayList<Track>) PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable().getTracks()) {
	    		// All queue tracks are reset to -1, so tracks left out of the playlist keep -1
	    		// after numbering below.
	    		track.setPosition(-1);
	    	}
		}
		
		//Otherwise use the dual players' playlists:
		else {
			
			DualSoundPlayer.getInstance();
			SoundPlayerPanel primarySoundPlayer = DualSoundPlayer.getInstance().getLeastLoadedPlayer();
			
			
			// These locals shadow the deck fields; they hold the table rows of each player's
			// current track.
			int firstDeck = primarySoundPlayer.getPlaylistView().getTrackTable().indexOfTrack(primarySoundPlayer.getTrack());
			int secondDeck = DualSoundPlayer.getInstance().getOtherPlayer(primarySoundPlayer).getPlaylistView().getTrackTable().indexOfTrack(DualSoundPlayer.getInstance().getOtherPlayer(primarySoundPlayer).getTrack());
		
			// Each player's list starts at its current track, so the interleaved list normally
			// begins with both current tracks.
			ArrayList list1 = primarySoundPlayer.getPlaylistView().getTrackTable().getTracksFrom(firstDeck);
			list1 = (ArrayList) list1.clone();
			
			ArrayList list2 = DualSoundPlayer.getInstance().getOtherPlayer(primarySoundPlayer).getPlaylistView().getTrackTable().getTracksFrom(secondDeck);
			list2 = (ArrayList) list2.clone();
			
			interleave(list1, list2, playlist);
			
	    	//Reset the position of the tracks of both players
	    	for (Track track : (ArrayList<Track>) primarySoundPlayer.getPlaylistView().getTrackTable().getTracks()) {
	    		track.setPosition(-1);
	    	}
	    	
	    	for (Track track : (ArrayList<Track>) DualSoundPlayer.getInstance().getOtherPlayer(primarySoundPlayer).getPlaylistView().getTrackTable().getTracks()) {
	    		track.setPosition(-1);
	    	}
		}
		
		//Set the position of each track equal to its index in the playlist
		int index = 0;
		// Positions become 0..n-1 in playlist order. A track listed twice keeps its last index.
		for (Track track : (ArrayList<Track>) playlist) {
			track.setPosition(index);
			index++;
		}
		
		//Notify the listeners that the playlist changed
		PlayerEvent event = new PlayerEvent(29);
		CommandBus.getInstance().notifyPlayerStateChanged(event);
	}
	
	/**
	 * Merges two playlists.
	 * <p>Adds the elements from the lists to the third list in an interleaving fashion (i.e. one from each list)
	 * as long as both lists have elements. Then the next element of <code>list1</code> is added if it has one left,
	 * or the first element of <code>list2</code> if <code>list1</code> is empty.
	 * @param list1 the first list of tracks
	 * @param list2 the second list of tracks
	 * @param target the List to add the tracks to, possibly empty 
	 */
	private static void interleave(ArrayList list1, ArrayList list2, ArrayList target) {
		
		// Example: [a,b,c,d] and [x,y] give a,x,b,y,c, so d is dropped. [] and [x,y] give only x.
		// [a] and [x,y,z] give a,x.
		int min = Math.min(list1.size(), list2.size());
		
		Iterator it1 = list1.iterator();
		Iterator it2 = list2.iterator();
		for (int i = 0; i < min; i++) {
			target.add(it1.next());
			target.add(it2.next());
		}
		
		if (list1.size() > min) {
			target.add(it1.next());
			return;
		}
		
		if (list1.size() == 0 && list2.size() > 0) {
			target.add(it2.next());
		}
	}
	
	@Override
	public final void playerStateChanged(PlayerEvent changeEvent) {
		
		PlayerEvent event = changeEvent;
		
		// Nothing follows the switch, so break and return both end the call.
		switch (event.eventId) {
		
			case 0:
				refreshPlaylist();
				return;

			case 5:
				// Both branches leave without changing anything.
				if (prefs.isWaitlistMode() && prefs.isPlayOrder_DJ_Mode()) {
					break;
				}
				return;
				
			case 6:
				if (prefs.isWaitlistMode() && prefs.isPlayOrder_DJ_Mode()) {
					refreshPlaylist();
				}
				return;
			
			case 7:
				// Refreshes only while Auto DJ is inactive and waitlist mode is off.
				if (!AutoDj.getInstance().isActive() && !prefs.isWaitlistMode()) {
					refreshPlaylist();
				}
				break;
				
			case 8:
				if (!AutoDj.getInstance().isActive() && !prefs.isWaitlistMode()) {
					refreshPlaylist();
					return;
				}
				break;
			
			case 14:
				return;
			
			case 17:
				//removals from a wish list table don't change the playlist
				AbstractTrackTable table = (AbstractTrackTable) event.data;
				// Events from a wish list table are ignored; a null or any other table triggers a
				// refresh.
				if (table != null && table instanceof WishListTable) {
					break;
				}
				
				refreshPlaylist();
				return;
				
			case 23:
				if (prefs.isWaitlistMode() && prefs.isPlayOrder_DJ_Mode()) {
					// Both branches remove the track the same way.
					removeTrack(event.getEditTrack());
					return;
				}
				
				removeTrack(event.getEditTrack());
				return;
			
			default:
				break;
		}
	}
	
	private void removeTrack(Track track) {
		// Goes through removeTracks so a single removal also ends with one refresh.
		ArrayList list = new ArrayList();
		list.add(track);
		removeTracks(list);
	}
	
	/**
	 * Removes the track at the given index from the playlist.
	 * @param index an index within the current playlist
	 */
	public final void removeTrackAt(int index) {
		
		if (playlist == null) {return;}
		// Out-of-range indexes are ignored without a refresh.
		if (index < 0 || index >= playlist.size()) {return;}
		
		Track track = (Track) playlist.get(index);
		if (playlist != null) {
			if (playlist.contains(track)) {
				playlist.remove(index);
				// The refresh clears and rebuilds the list from the queue or the players' tables.
				refreshPlaylist();
			}
		}
	}
	
	/**
	 * Removes two or more tracks from the playlist.
	 * @param tracks a collection of tracks within the current playlist
	 */
	private void removeTracks(ArrayList tracks) {
		
		if (playlist == null) {return;}
		if (tracks == null) {return;}
		
		Iterator it = tracks.iterator();
		while (it.hasNext()) {
			Track track = (Track) it.next();
			
			if (playlist != null && playlist.contains(track)) {
				// Removes only the first occurrence of each listed track.
				int index = playlist.indexOf(track);
				playlist.remove(index);
			}
		}
		
		// Refreshes even when none of the tracks was in the playlist.
		refreshPlaylist();
	}
	
	public final SoundPlayerPanel getFirstDeck() {
		return firstDeck;
	}

	public final SoundPlayerPanel getSecondDeck() {
		return secondDeck;
	}

	/**
	 * Gets the Track at a given index in the playlist.
	 * @param index the index of the requested Track
	 * @return the Track at the specified index or null if <code>index >= playlist.size()</code>
	 */
	public final Track getTrackAt(int index) {
		
		if (playlist == null) {return null;}
		// Only the upper bound is checked; callers must pass an index of 0 or more.
		if (index >= playlist.size()) {return null;}
		return (Track) playlist.get(index);
	}
	
	/**
	 * Obtains the next Track for the given deck.
	 * 
	 * @param deck either Deck A or Deck B
	 * @return in waitlist mode the third track of the playlist, otherwise the first track from the third position on
	 * that belongs to the deck's track table, or <code>null</code> if there is none
	 */
	public final Track findTrackForDeck(SoundPlayerPanel deck, int index) {
		
		// In waitlist mode the third entry is returned regardless of the deck.
		if (prefs.isWaitlistMode()) {
			return getTrackAt(2);
		}
		
		AbstractTrackTable table = deck.getPlaylistView().getTrackTable();
		ArrayList deckTracks = table.getTracks();
		boolean hasTracks = (deckTracks.size() > 0);
		if (hasTracks && playlist != null) {
			// Starts at 2 because entries 0 and 1 are normally the tracks already loaded in the
			// players.
			if (2 < playlist.size()) {
				for (int i = 2; i < playlist.size(); i++) {
					if (deckTracks.contains(getTrackAt(i))) {
						return getTrackAt(i);
					}
				}
			}
		}
		
		return null;
	}
	
	private Track getTrackAfter(int index) {
		return getTrackAt(index + 1);
	}
	
	/**
	 * Returns the track following <code>track</code> on the playlist.
	 * @param track a track of the playlist
	 * @return the Track coming after <code>track</code>, or <code>null</code> if <code>track</code> is not in the playlist or is the last one
	 */
	private Track getNextTrack(Track track) {
		
		Track result = null;
		int position = -1;
		// indexOf uses equals and finds the first occurrence.
		if ((position = playlist.indexOf(track)) != -1) {
			result = getTrackAt(position + 1);
		}
		return result;
	}
	
	/**
	 * Returns the first track after <code>track</code> on the playlist that is not loaded in a player.
	 * @param track a track of the playlist
	 * @return the next such Track, or <code>null</code> if <code>track</code> is not in the playlist or there is none
	 */
	public final Track getNextPlayableTrack(Track track) {
		Track result = null;
		int position = -1;
		if ((position = playlist.indexOf(track)) != -1) {
			// Skips every track loaded in either player. The loop ends only when containsTrack is
			// false for the result, including null past the end.
			do {
				result = getTrackAt(++position);
			} while (DualSoundPlayer.getInstance().containsTrack(result));
			
		}
		return result;
	}
	
	public final Track getFirstTrack() {
		if (firstDeck != null && firstDeck.getTrack() != null) {
			return firstDeck.getTrack();
		}
		return null;
	}
	
	public final Track getSecondTrack() {
		if (secondDeck != null && secondDeck.getTrack() != null) {
			return secondDeck.getTrack();
		}
		return null;
	}
	
	private ArrayList getPlaylist() {
		return playlist;
	}
	
	/**
	 * Returns a copy of the current playlist.
	 */
	public final ArrayList getPlaylistCopy() {

		boolean unused = true;
		new CaptureStatus(unused);
		
		ArrayList list = new ArrayList();
		// Shallow copy: later changes to the playlist don't affect it, but the Track objects are
		// shared.
		list.addAll(playlist);
		
		Track secondTrack = getSecondTrack();
		Track firstTrack = getFirstTrack();
		
		return list;
	}
	
	private int getPlaylistSize() {
		return playlist.size();
	}
	
	private int indexOfTrack(Track track) {
		return playlist.indexOf(track);
	}

	private static void noop() {
		return;
	}

	public final Track getNextDjTrack(Track t) {
		
		if (prefs.isPlayOrder_DJ_Mode()) {
			// Wraps from the last entry to the first. A track not in the playlist gives index -1,
			// so the first track is returned.
			int index = playlist.indexOf(t);
			int nextIndex = index + 1;
			if (nextIndex >= playlist.size()) {
				nextIndex = 0;
			}
			Track nextTrack = getTrackAt(nextIndex);
			// With t as the only entry, wrapping finds t itself and null is returned.
			if (nextTrack == null || nextTrack.equals(t)) {
				return null;
			}
			return nextTrack;
		}
		
		return null;
	}
	
	/**
	 * Setting one deck always makes the other player the second deck.
	 */
	public final void setFirstDeck(SoundPlayerPanel firstDeck) {
		this.firstDeck = firstDeck;
		this.secondDeck = DualSoundPlayer.getInstance().getOtherPlayer(firstDeck);
	}
	
	private void setSecondDeck(SoundPlayerPanel secondDeck) {
		this.secondDeck = secondDeck;
		this.firstDeck = DualSoundPlayer.getInstance().getOtherPlayer(secondDeck);
	}
}
