/*
 * Event object carried through player and playlist notifications: an integer eventId plus an
 * optional deck, track and arbitrary data payload, any of which stays null when the chosen
 * constructor omits it. The private constants name the ids that describe turns into labels, while
 * callers pass plain ints. Every constructor or setter that takes a SoundPlayerPanel casts it to
 * Deck. toString gives a compact form that also works without a player.
 */
package solvato;

import javax.swing.event.TableModelEvent;

public class PlayerEvent 
{
  /**
   * Ids run from -1 to 36 with no 9, and describe's switch uses the same numbers.
   */
  private static int EVENT_NONE = -1;
  private static int EVENT_FILE_LOADED = 0;
  private static int EVENT_PLAY = 1;
  private static int EVENT_PAUSE = 2;
  private static int EVENT_STOP = 3;  
  private static int EVENT_SEARCHING = 4;
  private static int EVENT_FADE_TO_PLAYER_START = 5;
  private static int EVENT_FADE_TO_PLAYER_STOP = 6;
  private static int EVENT_CROSSFADER_CHANGE_TO_RIGHT = 7;
  private static int EVENT_CROSSFADER_CHANGE_TO_LEFT = 8;
  private static int EVENT_SONG_FINISHED = 10;
  private static int EVENT_CUEPOINT_SAVED = 11;
  private static int EVENT_SILENCE_CALCED = 12;
  private static int EVENT_FILE_LOADING_STARTED = 13;
  private static int EVENT_FILE_UNLOADED = 14;
  private static int EVENT_SONG_ADDED_TO_PLAYLIST = 15;
  private static int EVENT_AUDIO_SETTINGS_CHANGED = 16;
  private static int EVENT_TABLE_STRUCTURE_CHANGED = 17;
  private static int EVENT_SONG_FINISHING_END_WARNING_ON = 18;
  private static int EVENT_SONG_FINISHING_END_WARNING_OFF = 19;  
  private static int EVENT_AUTODJ_FADING_TIME_PLAYER_A = 20;
  private static int EVENT_AUTODJ_FADING_TIME_PLAYER_B = 21;
  private static int EVENT_PLAYLISTTABLE_LOADED_FILE_REMOVED = 22;
  private static int EVENT_FILE_COULD_NOT_LOADED = 23;
  private static int EVENT_PREVIEWPLAYER_STARTED = 24;
  private static int EVENT_PREVIEWPLAYER_STOPPED = 25;
  private static int EVENT_WIDGET_CHANGED = 26;
  private static int EVENT_LAYOUT_CHANGED = 27;  
  private static int EVENT_LOAD_NEXT_TRACK = 28;  
  /**
   * The reserved ids have no case in describe and get the unknown label.
   */
  private static int EVENT_RESERVED_29 = 29;
  private static int EVENT_RESERVED_30 = 30;
  private static int EVENT_RESERVED_31 = 31;
  private static int EVENT_RESERVED_32 = 32;
  private static int EVENT_RESERVED_33 = 33;
  private static int EVENT_LOOP_SAVED = 34;
  private static int EVENT_RESERVED_35 = 35;
  private static int EVENT_RESERVED_36 = 36;

  /**
   * Stored through a Deck cast, so passing a SoundPlayerPanel that is not a Deck throws
   * ClassCastException, while null passes through.
   */
  public Deck player;
  /**
   * -1 matches EVENT_NONE, the value kept by constructors that take no id.
   */
  public int eventId = -1;
  private TableModelEvent tableEvent;
  public Track3 track;
  public Object data;

  private PlayerEvent(SoundPlayerPanel player)
  {
    this.player = (Deck) player;
  }

  public PlayerEvent(int eventId)
  {
    this.eventId = eventId;
  }

  public PlayerEvent(SoundPlayerPanel player, int eventId)
  {
    this.player = (Deck) player;
    this.eventId = eventId;
  }

  public final void setTrack(Track3 track)
  {
    this.track = track;
  }

  public PlayerEvent(int eventId, Object data, TableModelEvent event) 
  {
    this.data = data;
    // This constructor stores 17, EVENT_TABLE_STRUCTURE_CHANGED, whatever eventId is passed, and
    // keeps the table model event for getTableEvent.
    this.eventId = PlayerEvent.EVENT_TABLE_STRUCTURE_CHANGED;
    this.tableEvent = event;
  }

  public PlayerEvent(int eventId, Object data) 
  {
    this.data = data;
    this.eventId = eventId;
  }

  public PlayerEvent(SoundPlayerPanel player, int eventId, Object data, Track3 track)
  {
    this.player = (Deck) player;
    this.data = data;
    this.eventId = eventId;
    this.track = track;
  }

  public PlayerEvent(SoundPlayerPanel player, int eventId, Track3 track)
  {
    this.player = (Deck) player;
    this.eventId = eventId;
    this.track = track;
  }  

  public final int getEventId() 
  {
    return eventId;
  } 

  private String describe() 
  {
    // Most cases call player.getIndex(), so they need a non-null player, while cases 17, 26 and 27
    // concatenate the player object itself; for example, id 1 on a deck with index 2 gives
    // "EVENT_PLAY | Player 2".
    switch (eventId) 
    {
      case 0:
        return "EVENT_FILE_LOADED | Player " + player.getIndex();
      case 1:
        return "EVENT_PLAY | Player " + player.getIndex();
      case 2:
        return "EVENT_PAUSE | Player " + player.getIndex();
      case 3:
        return "EVENT_STOP | Player " + player.getIndex();
      case 4:
        return "EVENT_SEARCHING | Player " + player.getIndex();       
      case 5:
        return "EVENT_FADE_TO_PLAYER_START | Player " + player.getIndex();
      case 6:
        return "EVENT_FADE_TO_PLAYER_STOP | Player " + player.getIndex();
      case 7:
        return "EVENT_CROSSFADER_CHANGE_TO_RIGHT | Player " + player.getIndex();
      case 8:
        return "EVENT_CROSSFADER_CHANGE_TO_LEFT | Player " + player.getIndex();
      case 10:
        return "EVENT_SONG_FINISHED | Player " + player.getIndex();
      case 11:
        return "EVENT_CUEPOINT_SAVED | Player " + player.getIndex();
      case 12:
        return "EVENT_SILENCE_CALCED | Player " + player.getIndex();
      case 13:
        return "EVENT_FILE_LOADING_STARTED | Player " + player.getIndex();
      case 14:
        return "EVENT_FILE_UNLOADED | Player " + player.getIndex();
      case 15:
        return "EVENT_SONG_ADDED_TO_PLAYLIST | Player " + player.getIndex();
      case 16:
        return "EVENT_AUDIO_SETTINGS_CHANGED | Player " + player.getIndex();
      case 17:
        return "EVENT_TABLE_STRUCTURE_CHANGED " + " " + player;
      case 18:
        return "EVENT_SONG_FINISHING_END_WARNING_ON | Player " + player.getIndex();
      case 19:
        return "EVENT_SONG_FINISHING_END_WARNING_OFF | Player " + player.getIndex();
      case 20:
        return "EVENT_SONG_FINISHING_AUTODJ_FADING_TIME_PLAYER_A | Player " + player.getIndex();
      case 21:
        return "EVENT_SONG_FINISHING_AUTODJ_FADING_TIME_PLAYER_B | Player " + player.getIndex();
      case 22:
        return "EVENT_PLAYLISTTABLE_LOADED_FILE_REMOVED | Player " + player.getIndex();
      case 23:
        return "EVENT_FILE_COULD_NOT_LOADED | Player " + player.getIndex();
      case 24:
        return "EVENT_PREVIEWPLAYER_STARTED | Player " + player.getIndex();
      case 25:
        return "EVENT_PREVIEWPLAYER_STOPPED | Player " + player.getIndex();
      case 26:
        return "EVENT_WIDGET_CHANGED | Player " + player;
      case 27:
        return "EVENT_LAYOUT_CHANGED | Player " + player;      
      case 28:
        return "EVENT_LOAD_NEXT_TRACK | Player " + player.getIndex();
      case 34:
        return "EVENT_LOOP_SAVED | Player " + player.getIndex();      
      default:
        return "EVENT_UNKNOWN | Player " + player.getIndex();
    }
  }

  public final Track3 getTrack()
  {
    return track;
  }

  public final Track getEditTrack() 
  {
    // instanceof is false for null, so a missing track and any Track3 that is not a Track both
    // return null.
    if (track instanceof Track)
    {
      return (Track) track;
    }    
    return null;
  }

  public final SoundPlayerPanel getPlayer()
  {
    // The Deck is returned as a SoundPlayerPanel, which means Deck is assignable to that type.
    return player;
  }

  public final void setPlayer(SoundPlayerPanel player)
  {
    this.player = (Deck) player;
  }

  public final Object getData() 
  {
    return data;
  }

  public final void setData(Object data) 
  {
    this.data = data;
  }

  private TableModelEvent getTableEvent()
  {
    return tableEvent;
  }  

  @Override
  public final String toString()
  {  	
    // Index -1 marks a missing player; for example, deck index 1 with id 3 gives "Player-ID=1-
    // EVENT=3".
    int index = -1;
    if (player != null)
    {
      index = player.getIndex();
    }    
    final String ret = "Player-ID=" + index + "- EVENT=" + eventId;
    return ret;        
  }
}
