package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

import org.jdesktop.swingworker.SwingWorker;
import org.jdom.Element;

/**
 * Panel holding both SoundPlayers.
 */
public final class DualSoundPlayer extends AppRegistry implements PlayerStateListener
{

   /**
    * Singleton instance
    */
   public static DualSoundPlayer instance;

   /**
    * Player 1
    */
   Deck player1;

   /**
    * Player 2
    */
   Deck player2;

   Logger logger = Logger.getLogger(this.getClass().getName());

   private MiddleConsolePanel dualPlayer;

   /**
    * Skin with file definitions and component specific properties.
    */
   private Skin2 skin;

   private MiddleConsolePanel2 helper;

   private SkinnedPanelUI playlistsBackground;
   private SkinnedPanelUI waitlistBackground;
   private ExpandablePanel playlistsView;
   private ExpandablePanel waitlistView;

   private SystemPreferences preferences = SystemPreferences.getInstance();

   private Timer refreshTimer;

   private static long lastUpdate;

   private long lastTime;


   /**
    * Returns true if a certain Track is playing in some Player.
    * @param aTrack
    */
   public final boolean isPlaying(Track aTrack)
   {
     // True only when the track is loaded in one of the players and that player is running; a
     // track that is loaded but stopped gives false.
     SoundPlayerPanel pl;
     if(((pl = getPlayerFor(aTrack)) != null) && (pl.player.isRunning()))
       return true;
     return false;
   }

   /**
    * Singleton constructor. Use this method for getting an instance.
    * @return DualSoundPlayer
    */
   public static synchronized DualSoundPlayer getInstance()
   {
     // Synchronized so that concurrent first calls create only one instance; the constructor runs
     // while the class lock is held.
     if(instance == null)
        instance = new DualSoundPlayer();
     return instance;
   }

   /**
    * this method determines the active player from the available state information
    * @return the active player panel (1 or 2)
    */
   public static SoundPlayerPanel getActivePlayer()
   {
     // The result depends on run state. If both run, the crossfader decides. If only player 1
     // runs, it is active unless the slider is at its maximum. If only player 2 runs, it is active
     // unless isAtMinimum() holds. If neither runs, the result is null.
     CrossfaderPanel basCf = MixerPanel2.getInstance().getCrossfaderSection();

     SoundPlayerPanel player1 = getInstance().player1;
     SoundPlayerPanel player2 = getInstance().player2;
     if(player1.player.isRunning() && player2.player.isRunning())
        return getInstance().getActivePlayerFromSlider();

     if(player1.player.isRunning() && !player2.player.isRunning())
     {
        if(basCf.crossfaderSlider.isAtMaximum())
          return null;
        return player1;
     }
     if(!player1.player.isRunning() && player2.player.isRunning())
     {
        if(basCf.crossfaderSlider.isAtMinimum())
          return null;
        return player2;
     }
     return null;
   }

   /**
    * Constructor: Creates a new UmPlayer Panel
    */
   private DualSoundPlayer()
   {
     skin = Skin2.getInstance();

     // The two background panels exist only when isUM25() is true; the methods that set background
     // paths depend on them.
     if(preferences.isUM25())
     {
       playlistsBackground = new SkinnedPanelUI();
       waitlistBackground = new SkinnedPanelUI();
     }

     // Create the 2 player components
     // ----------------------------------------------------------------------------------------
     StartupTimer.getInstance().setProgress(28, "Creating SoundPlayer 1...");
     player1 = new Deck(this, (AudioData)
       PlayerManager.getInstance().createPlayer(1));

     StartupTimer.getInstance().setProgress(40, "Creating SoundPlayer 2...");
     player2 = new Deck(this, (AudioData)
       PlayerManager.getInstance().createPlayer(2));

     StartupTimer.getInstance().setProgress(47, "Creating DualSoundPlayer...");
     // Created only after player1 and player2 are assigned.
     dualPlayer = new MiddleConsolePanel(this);

     StartupTimer.getInstance().setProgress(48, "Initializing Play History...");
     // If the history session fails to start, the failure is only logged and construction
     // continues.
     try
     {
       HistoryManager.getInstance().startSession();
     }
     catch (Exception e)
     {
       logger.log(Level.WARNING, "", e);
     }

     // Called only to create the playlist manager singleton; the result is not kept.
     PlaylistManager.getInstance();

   }

  /**
   * Apply the skin's size.
   */
  private void applySkinSize()
  {

    // Without a skin this only logs, and the panel keeps its current size.
    if (skin == null)
    {
      logger.warning("No skin loaded!");
      return;
    }

    logger.info("Skinning DualSoundPlayer...");

    try
    {

      // get main tag
      Element topElement = skin.getElement("dualsoundplayer");
      // A skin without a dualsoundplayer element is skipped silently.
      if (topElement == null)
      {
        return;
      }

      // width and height
      Element settingsElement = topElement.getChild("settings");
      if (settingsElement != null)
      {
        String w = settingsElement.getAttributeValue("width");
        String h = settingsElement.getAttributeValue("height");
        // The size is applied only when both width and height are present. A non-numeric value
        // throws, is logged below and leaves the size unchanged.
        if (w != null && h != null)
        {
          setPlayerSize(Integer.valueOf(w).intValue(), Integer.valueOf(h)
            .intValue());
        }
      }
    }
    catch (Exception e)
    {
      logger.log(Level.WARNING, "Skin is corrupt! Couldn't load dualsounplayer settings.", e);
    }

  }

  /**
   * Apply the skin's backgrounds for normal and waitlist mode.
   */
  private void applySkinWithBackgrounds()
  {

    // Size and both backgrounds are inside one try. A bad width or height therefore skips the
    // background steps too.
    if (skin == null)
    {
      logger.warning("No skin loaded!");
      return;
    }

    logger.info("Skinning DualSoundPlayer...");

    try
    {

      // get main tag
      Element topElement = skin.getElement("dualsoundplayer");
      if (topElement == null)
      {
        return;
      }

      // width and height
      Element settingsElement = topElement.getChild("settings");
      if (settingsElement != null)
      {
        String w = settingsElement.getAttributeValue("width");
        String h = settingsElement.getAttributeValue("height");
        if (w != null && h != null)
        {
          setPlayerSize(Integer.valueOf(w).intValue(), Integer.valueOf(h)
            .intValue());
        }
      }

      // default background
      Element defaultBackgroundElement = skin
        .selectElement("dualsoundplayer/background[@mode='playlists']");
      // A missing background is only logged, and the other background is still applied.
      if (defaultBackgroundElement != null)
      {
        playlistsBackground.setBackgroundPath(skin
          .buildSkinResourceUrl(defaultBackgroundElement.getAttributeValue("img")));
      }
      else
      {
        logger.warning("Skin corrupt! Missing 'dualsoundplayer/background[@mode='playlists']' ("
          + skin.getSkinUrl() + ")");
      }

      // waitlist mode background
      Element waitlistModeBackgroundElement = skin
        .selectElement("dualsoundplayer/background[@mode='waitlist']");
      if (waitlistModeBackgroundElement != null)
      {
        waitlistBackground.setBackgroundPath(skin
          .buildSkinResourceUrl(waitlistModeBackgroundElement.getAttributeValue("img")));
      }
      else
      {
        logger.warning("Skin corrupt! Missing 'dualsoundplayer/background[@mode='waitlist']' ("
          + skin.getSkinUrl() + ")");
      }

    }
    catch (Exception e)
    {
      logger.log(Level.WARNING, "Failed skinning DualSoundPlayer.", e);
    }

  }

  /**
   * Apply the skin's backgrounds for normal and waitlist mode. Also sets the size following skin settings.
   */
  private void applySkinBackgrounds()
  {

    // Same steps as applySkinWithBackgrounds. The size is set first, and an exception there also
    // skips both backgrounds.
    if (skin == null)
    {
      logger.warning("No skin loaded!");
      return;
    }

    logger.info("Skinning DualSoundPlayer...");

    try
    {

      // get main tag
      Element topElement = skin.getElement("dualsoundplayer");
      if (topElement == null)
      {
        return;
      }

      // width and height
      Element settingsElement = topElement.getChild("settings");
      if (settingsElement != null)
      {
        String w = settingsElement.getAttributeValue("width");
        String h = settingsElement.getAttributeValue("height");
        if (w != null && h != null)
        {
          setPlayerSize(Integer.valueOf(w).intValue(), Integer.valueOf(h)
            .intValue());
        }
      }

      // default background
      Element defaultBackgroundElement = skin
        .selectElement("dualsoundplayer/background[@mode='playlists']");
      if (defaultBackgroundElement != null)
      {
        playlistsBackground.setBackgroundPath(skin
          .buildSkinResourceUrl(defaultBackgroundElement.getAttributeValue("img")));
      }
      else
      {
        logger.warning("Skin corrupt! Missing 'dualsoundplayer/background[@mode='playlists']' ("
          + skin.getSkinUrl() + ")");
      }

      // waitlist mode background
      Element waitlistModeBackgroundElement = skin
        .selectElement("dualsoundplayer/background[@mode='waitlist']");
      if (waitlistModeBackgroundElement != null)
      {
        waitlistBackground.setBackgroundPath(skin
          .buildSkinResourceUrl(waitlistModeBackgroundElement.getAttributeValue("img")));
      }
      else
      {
        logger.warning("Skin corrupt! Missing 'dualsoundplayer/background[@mode='waitlist']' ("
          + skin.getSkinUrl() + ")");
      }

    }
    catch (Exception e)
    {
      logger.log(Level.WARNING, "Failed skinning DualSoundPlayer.", e);
    }

  }

  private void setPlayerSize(int width, int height)
  {
    // Setting all four sizes pins the panel to one size whatever the layout manager asks for.
    Dimension d = new Dimension(width, height);
    this.setSize(d);
    this.setPreferredSize(d);
    this.setMaximumSize(d);
    this.setMinimumSize(d);
  }

   /**
    * Re-creates the DualPlayer container component
    */
   private void recreateDualPlayer()
   {
     dualPlayer = new MiddleConsolePanel(this);
   }

   /**
    * @return the DualPlayer Container
    */
   public final MiddleConsolePanel getDualPlayer()
   {
     return dualPlayer;
   }

   /**
    * @return the first SoundPlayer
    */
   public final Deck getPlayer1()
   {
     return player1;
   }

   /**
    * @return the second SoundPlayer
    */
   public final Deck getPlayer2()
   {
     return player2;
   }

   /** Same as {@link #getPlayer1()}: the deck on the left. */
   public final Deck getLeftDeck()
   {
      return getPlayer1();
   }

   /** Same as {@link #getPlayer2()}: the deck on the right. */
   public final Deck getRightDeck()
   {
      return getPlayer2();
   }

   /** Same as {@link #getPlayer1()}. */
   public final Deck getSoundPlayerPanel1()
   {
      return getPlayer1();
   }

   /** Same as {@link #getPlayer2()}. */
   public final Deck getSoundPlayerPanel2()
   {
      return getPlayer2();
   }

   /** Same as {@link #getPlayer1()}. */
   public final Deck getPlayerPanel1()
   {
      return getPlayer1();
   }

   /** Same as {@link #getPlayer2()}. */
   public final Deck getPlayerPanel2()
   {
      return getPlayer2();
   }

   /** Same as {@link #getPlayer2()}. */
   public final Deck getSecondDeck()
   {
      return getPlayer2();
   }

   /** Same as {@link #getPlayer1()}. */
   public final Deck getFirstDeck()
   {
      return getPlayer1();
   }

   /** Same as {@link #getPlayer1()}. */
   public final Deck getLeftPlayer()
   {
      return getPlayer1();
   }

   /** Same as {@link #getPlayer2()}. */
   public final Deck getRightPlayer()
   {
      return getPlayer2();
   }

   /**
    * Returns the first or second SoundPlayer
    * @param aPlayerNum The number of the player to return ( 1 or 2 )
    * @return SoundPlayerPanel
    */
   public final Deck getPlayer(int aPlayerNum)
   {
     // Any number other than 1, for example 0 or 3, returns player 2.
     if( aPlayerNum == 1)
       return player1;
     return player2;
   }

   /** Same as {@link #getPlayer(int)} (WishListTable reads the decks through DeckController). */
   public final Deck getDeck(int aPlayerNum)
   {
     return getPlayer(aPlayerNum);
   }

   /**
    * Returns the SoundPlayerPanel that is NOT given as parameter
    * in the DualSoundPlayer
    * @param aPlayer SoundPlayer
    * @return SoundPlayerPanel
    */
   /** Same as {@link #getOtherPlayer(SoundPlayerPanel)}: the deck that is not the given one. */
   public final Deck getOppositePlayer(SoundPlayerPanel aPlayer)
   {
     return getOtherPlayer(aPlayer);
   }

   public final Deck getOtherPlayer(SoundPlayerPanel aPlayer)
   {
     // Compares by reference. Any argument that is not player1, including null, returns player1.
     if( aPlayer == player1)
       return player2;
     return player1;
   }

   /**
    * Only moves focus to each player's playlist; no playback call is made here.
    */
   public final void stopPlayers()
   {
     player1.focusPlaylist();
     player2.focusPlaylist();
   }

   /**
    * Stops the decks that play, on a thread of its own (the caller joins it): with brake each
    * playing deck ramps down before it stops (stopWithCue), else it stops at once.
    */
   public final Thread stopPlayers(final boolean brake)
   {
     Thread thread = new Thread(new Runnable() {
       @Override
       public void run() {
         if (player1.isPlaying()) {
           player1.stopWithCue(brake);
         }
         if (player2.isPlaying()) {
           player2.stopWithCue(brake);
         }
       }
     }, "StopPlayers");
     thread.start();
     return thread;
   }

   /**
    * Resets both SoundPlayers and the DualPlayer container.
    */
   public final void stopAndReset()
   {
     // Reset both SoundPlayerPanels
     player1.reloadState();
     player2.reloadState();

     dualPlayer.reset();
   }

   /**
    * Same as {@link #stopAndReset()} (GroupLoadWorker, before a group is loaded).
    */
   public final void reset()
   {
     stopAndReset();
   }

   /**
    * Disables both players so that no player updates follow (ShutdownPlayersTask, after the
    * decks' stopDsp).
    */
   public final void disableDsp()
   {
     disableBothPlayers();
   }

   /**
    * Disables both Players
    */
   private void disableBothPlayers()
   {
     player1.setPlaying(false);
     player2.setPlaying(false);
   }

   /**
    * Shuts down and cleans up the DualPlayer including
    * the two SoundPlayers and all the components in the container.
    */
   public final void releaseResources()
   {
     // Release SoundPlayer Playlists
     player1.trackList.shutdown();
     player2.trackList.shutdown();

     // Release DualPlayer window components
     dualPlayer.clearAll();

     PanelRegistry registry = PanelRegistry.getInstance();
     registry.waitlistPanel.getPlaylistPanel().updateWaitListSettings();
   }

   /**
    * Overrides the parent method.
    * @see JComponent#updateUI
    */
   @Override
   public final void updateUI()
   {
     super.updateUI();
   }

   /**
    * This method is fired whenever either of the SoundPlayers changes state.
    * @param e PlayerEvents that may have different states
    */
   @Override
   public final void playerStateChanged(PlayerEvent e)
   {
     switch (e.eventId)
     {
          case 8:
               CrossfaderPanel basCf = MixerPanel2.getInstance().getCrossfaderSection();
               if(basCf.crossfaderSlider.isCentered())
               {
               }
               else
               {
               }
            break;
          case 7:
            CrossfaderPanel basCfb = MixerPanel2.getInstance().getCrossfaderSection();
            if(basCfb.crossfaderSlider.isCentered())
            {
            }
            else
            {
            }
            break;
     }
   }

   public final ArrayList getPlayingTracks()
   {
     // Player 1's track comes first. If either check throws, the tracks gathered so far are
     // returned.
     ArrayList tracks = new ArrayList(2);
     try
     {
       if(player1.player.isRunning())
         tracks.add(player1.currentFile);
       if(player2.player.isRunning())
         tracks.add(player2.currentFile);
     }
     catch (Exception ignored)
     {
     }
     return tracks;
   }

   public final ArrayList getLoadedTracks()
   {
     // Players without a loaded file are skipped. An equal track loaded in both players appears
     // twice.
     ArrayList tracks = new ArrayList(2);
     if(player1.currentFile != null)
       tracks.add(player1.currentFile);
     if(player2.currentFile != null)
       tracks.add(player2.currentFile);
     return tracks;
   }

   public final boolean containsTrack(Track3 aMusicFile)
   {
     ArrayList arl = getLoadedTracks();
     // Matching uses equals, not identity.
     if((arl != null) && arl.contains(aMusicFile))
       return true;
     return false;
   }

   public final Deck getPlayerFor(Track aTrack)
   {
     // If both players hold an equal track, player 1 wins.
     if( (player1.currentFile != null) && (player1.currentFile.equals(aTrack)) )
       return player1;
     if( (player2.currentFile != null) && (player2.currentFile.equals(aTrack)) )
       return player2;
     return null;
   }

   /**
    * 100 percent is the crossfader centre. Below it player 1 is returned, for example at 80, and
    * above it player 2, for example at 130. Exactly 100 also returns player 1.
    */
   public static SoundPlayerPanel getActivePlayerFromSlider()
   {
     CrossfaderPanel crp = MixerPanel2.getInstance().getCrossfaderSection();
     double dParam = crp.crossfaderSlider.getPercent();
     if(dParam < 100)
       return DualSoundPlayer.getInstance().player1;
     else if(dParam > 100)
       return DualSoundPlayer.getInstance().player2;
     else
       return DualSoundPlayer.getInstance().player1;

   }

   public final Deck chooseLoadPlayer(Track aTrack)
   {
     // A free player, meaning one with no loaded file, always wins. In wait-list mode with both
     // players playing, the user is asked. Otherwise the first current wait-list track that sits
     // in a stopped player decides. If nothing matches, null is returned at the end.
     if(preferences.isWaitlistMode())
     {
       if(getFreePlayers().size() > 0)
         return (Deck)getFreePlayers().get(0);
       else if(getInstance().getPlayingTracks().size() >= 2)
       {
         // With the stopped-players-only setting, no player is offered while both are busy.
         if(preferences.sp_isLoadTracksOnlyIfPlayerIsStopped())
           return null;

         // both players busy
         // let user choose between player 1 or player 2 to load the track
         String title = ComponentFactory.getInstance().getString("soundplayer/dialogs/which_player_load/title");
         String msg = " ' " + aTrack.getGenre()
           + " '  -  "
           + ComponentFactory.getInstance().getString("soundplayer/dialogs/which_player_load/message");
         String s1 = ComponentFactory.getInstance().getString("soundplayer/dialogs/which_player_load/player_1");
         String s2 = ComponentFactory.getInstance().getString("soundplayer/dialogs/which_player_load/player_2");
         String s3 = ComponentFactory.getInstance().getString("soundplayer/dialogs/which_player_load/cancel");
         String[] options =
         { s1, s2, s3};
         Integer i = Integer.valueOf(JOptionPane.showOptionDialog(null, msg,
           title, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
           null, options, options[0]));
         // Button index 0 is player 1 and index 1 is player 2. Cancel or closing the dialog (a
         // negative index) gives null.
         if(i.equals(Integer.valueOf(0)))
           return player1;
         if(i.equals(Integer.valueOf(1)))
            return player2;
         return null;
       }
       else // load into player which is indicated as currently playing in wait-list
       {
         PanelRegistry registry = PanelRegistry.getInstance();
         WaitListTable waitListTable = registry.waitlistPanel.getPlaylistPanel().getTable();

         ArrayList tracks = waitListTable.getCurrentTrack();

         Deck player;
         for(Iterator it = tracks.iterator(); it.hasNext(); )
         {
           Track track = (Track)it.next();
           if( ( (player = getInstance().getPlayerFor(track)) != null) && (!player.player.isRunning()))
             return player;
         }
       }
     }
     else
     {
       // In normal mode a stopped player is used first. If both run, the player on the side the
       // crossfader points away from gets the track: below 100 that is player 2, above 100 player
       // 1. At exactly 100 the user is asked.
       CrossfaderPanel cfp = MixerPanel2.getInstance().getCrossfaderSection();
       double position = cfp.crossfaderSlider.getPercent();

       if(getFreePlayers().size() > 0)
         return (Deck)getFreePlayers().get(0);
       if(!player1.player.isRunning())
         return player1;
       else if(!player2.player.isRunning())
         return player2;
       // both players playing
       else if(position < 100)
         return player2;
       else if(position > 100)
         return player1;
       // crossfader is at 100
       else if(position == 100)
       {
         if(preferences.sp_isLoadTracksOnlyIfPlayerIsStopped())
           return null;

         // let user choose between player 1 or player 2 to load the track
         String title = ComponentFactory.getInstance().getString("soundplayer/dialogs/which_player_load/title");
         String msg = " ' " + aTrack.getGenre()
           + " '  -  "
           + ComponentFactory.getInstance().getString("soundplayer/dialogs/which_player_load/message");
         String s1 = ComponentFactory.getInstance().getString("soundplayer/dialogs/which_player_load/player_1");
         String s2 = ComponentFactory.getInstance().getString("soundplayer/dialogs/which_player_load/player_2");
         String s3 = ComponentFactory.getInstance().getString("soundplayer/dialogs/which_player_load/cancel");
         String[] options =
         { s1, s2, s3};
         Integer i = Integer.valueOf(JOptionPane.showOptionDialog(null, msg,
           title, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
           null, options, options[0]));
         if(i.equals(Integer.valueOf(0)))
            return player1;
         if(i.equals(Integer.valueOf(1)))
            return player2;
         return null;
      }
     }
    return null;
   }

  private int getDropRow(SoundPlayerPanel aPlayer)
  {
    int dropRow;
    // Starts from the row of the player's current track. When the player is running, the next
    // track after it is used instead.
    if (preferences.isWaitlistMode())
    {
      PanelRegistry registry = PanelRegistry.getInstance();
      WaitListTable waitListTable = registry.waitlistPanel
        .getPlaylistPanel().getTable();
      dropRow = waitListTable
        .getPlayerRow(aPlayer.player.getPlayerId());
      if (aPlayer.player.isRunning())
      {
        registry = PanelRegistry.getInstance();
        waitListTable = registry.waitlistPanel
          .getPlaylistPanel().getTable();
        dropRow = waitListTable.getTrackAfter(dropRow, false, false);
      }
    }
    else
    {
      dropRow = aPlayer.trackList.getTable().getCurrentRow();
      if (aPlayer.player.isRunning())
        dropRow = aPlayer.trackList.getTable().getTrackAfter(dropRow,
          false, false);
    }
    // Any negative row, for example -5, is normalised to -1.
    if (dropRow < 0)
      dropRow = -1;
    return dropRow;
  }

  private Track moveTrack(SoundPlayerPanel aPlayer, Track aTrack)
  {
    Track result = aTrack;
    // A copy is made only when the track is loaded in the other player; this copy is added to the
    // wait-list. Otherwise the same instance is returned.
    if(getLoadedTracks().contains(aTrack))
      if(getPlayerFor(aTrack) != aPlayer)
      {
      result= Track.copyOf(aTrack);

      PanelRegistry registry = PanelRegistry.getInstance();
      int rowNumberOld = registry.waitlistPanel.getPlaylistPanel().getTable().rowOfTrack(aTrack);
      registry = PanelRegistry.getInstance();
      int rowNumberNew = registry.waitlistPanel.getPlaylistPanel().getTable().nextRowIndex(rowNumberOld);
      registry = PanelRegistry.getInstance();
      registry.waitlistPanel.getPlaylistPanel().getTable().addTrackAt(result,rowNumberNew);
    }
    return result;
  }

  public final void reorderPlaylists()
  {
    // interleave the tracks of both playlists into one new arraylist
    // and move them into the wait-list

    int count, index1, index2, size1, size2;
    // catch all selected tracks from both playlists
    ArrayList tracks1 = player1.trackList.getTable().getModelTracks();
    ArrayList tracks2 = player2.trackList.getTable().getModelTracks();
    size1 = tracks1.size();
    size2 = tracks2.size();
    count = size1 + size2;
    ArrayList resultList = new ArrayList(count);
    index1 = index2 = 0;
    boolean doTake1 = true;
    // Takes tracks alternately, and once one list runs out the rest of the other is appended. For
    // example, A,B,C and X give A,X,B,C.
    for(int i = 0; i < count; i++)
    {
      Track t = null;
      if(doTake1 && index1 < size1)
      {
        t = (Track)tracks1.get(index1);
        index1++;
        if(index2 < size2)
          doTake1 = false;
      }
      else if(index2 < size2)
      {
        t = (Track)tracks2.get(index2);
        index2++;
        if(index1 < size1)
          doTake1 = true;
      }

      if(t == null)
        logger.warning("Error while catching tracks from playlists...");
      else
        resultList.add(t);
    }

    PanelRegistry registry = PanelRegistry.getInstance();
    WaitListTable waitListTable = registry.waitlistPanel.getPlaylistPanel().getTable();
    int origWLRow = waitListTable.getSelectedRow();

    // The wait-list is emptied only when it has a selection; otherwise the new tracks are appended
    // after its existing rows.
    if (waitListTable.getSelectedTracks().size() > 0)
    {
      waitListTable.clearTrackModel();
    }

    PlaylistStorage tModel = waitListTable.getPlaylist();
    Iterator it = resultList.iterator();
    while (it.hasNext())
    {
      Track t = (Track)it.next();
      tModel.addTrack(t);
    }

    waitListTable.updateStripeColors();
    if ((this.player1 != null) && (this.player1.trackList != null) &&
        (this.player1.trackList.getTableView() != null))
    {
      this.player1.trackList.getTable().clearSelection();
    }
    if ((this.player2 != null) && (this.player2.trackList != null) &&
        (this.player2.trackList.getTableView() != null))
    {
       this.player2.trackList.getTable().clearSelection();
    }
    // The previously selected wait-list row index is restored after the rebuild.
    waitListTable.selectRow(origWLRow);
  }

 /**
  * Distributes the wait-list tracks alternately over both normal playlists
  * (tracks loaded in a player go to that player's playlist).
  */
  public final void sortQueues()
  {
    PlaylistPanel2 t1 = player1.trackList;
    PlaylistPanel2 t2 = player2.trackList;

    // Playlist selections are cleared before tracks are appended.
    if(t1.getModelTracks().size() > 0)
      t1.clearSelection();
    if(t2.getModelTracks().size() > 0)
      t2.clearSelection();

    PanelRegistry registry = PanelRegistry.getInstance();
    ArrayList allTracks = registry.waitlistPanel.getPlaylistPanel().getTable().getSelectedTracks();
    ArrayList queue1 = new ArrayList();
    ArrayList queue2 = new ArrayList();
    // (tracks from player-1 come first)

    Track t1Current = player1.currentFile;
    Track t2Current= player2.currentFile;
    // Tracks loaded in a player go to that player's queue, but the toggle flips on every track,
    // pinned ones included. For example, with A loaded in player 2, A,B,C give queue2 = A,B and
    // queue1 = C.
    boolean doTake1 = true;
    for(Iterator it = allTracks.iterator(); it.hasNext(); )
    {
      Track t = (Track)it.next();
      // Player 1's current file is checked first, so a track equal to both goes to queue 1.
      if(t.equals(t1Current))
        queue1.add(t);
      else if(t.equals(t2Current))
        queue2.add(t);
      else
        if(doTake1)
          queue1.add(t);
        else
          queue2.add(t);
      doTake1 = !doTake1;
    }

    PlaylistStorage _tModel1 = t1.getPlaylistModel();
    for(Iterator it = queue1.iterator(); it.hasNext(); )
    {
      Track classicTrack = (Track)it.next();
      _tModel1.addTrack(classicTrack);
    }
    PlaylistStorage _tModel2 = t2.getPlaylistModel();
    for(Iterator it = queue2.iterator(); it.hasNext(); )
    {
      Track classicTrack = (Track)it.next();
      _tModel2.addTrack(classicTrack);
    }
    t1.updateStripeColors();
    t2.updateStripeColors();

    // The wait-list is cleared only after both playlists have received its tracks.
    registry = PanelRegistry.getInstance();
    registry.waitlistPanel.getPlaylistPanel().getTable().clearTrackModel();
  }

  public final ArrayList getFreePlayers()
  {
    ArrayList players = new ArrayList();
    // A player counts as free when it has no file loaded, whether or not it is running.
    if(player1.currentFile == null)
      players.add(player1);
    if(player2.currentFile == null)
      players.add(player2);
    return players;
  }

  /**
   * The browser switched to waitlist mode: the tracks of both playlists move into the wait-list
   * (same as {@link #reorderPlaylists()}).
   */
  public final void arrangeForWaitlist()
  {
    reorderPlaylists();
  }

  /**
   * The browser switched to playlist mode: the wait-list is split back over the two playlists
   * (WaitlistBalanceTask).
   */
  public final void arrangeForPlaylists()
  {
    saveBackToPlaylists();
  }

  /** The hook run after the players were rearranged (same as {@link #noOp()}). */
  public static void refresh()
  {
    noOp();
  }

  public static void noOp()
   {
   }

   public final ArrayList stopAndCollect(ArrayList aList)
   {
     ArrayList tracks = new ArrayList(2);
     for (Iterator it = aList.iterator(); it.hasNext();)
     {
       Track t = (Track)it.next();
       // Stops any player that has the track loaded, even one that is already stopped. A duplicate
       // entry is stopped and collected again.
       if(containsTrack(t))
       {
         getPlayerFor(t).stopPlayback();
         tracks.add(t);
       }
     }
     return tracks;
   }

   private boolean isAnyPlaying()
   {
     if(!player1.player.isRunning() && !player2.player.isRunning())
       return false;
     return true;
   }

   public final boolean isBothPlaying()
   {
     if(player1.player.isRunning() && player2.player.isRunning())
       return true;
     return false;
   }

   public final void skipToNext()
   {
     // Wait-list mode advances the wait-list once. Normal mode advances both playlists.
     if (preferences.isWaitlistMode())
     {
       PanelRegistry registry = PanelRegistry.getInstance();
       WaitListTable waitListTable = registry.waitlistPanel
         .getPlaylistPanel().getTable();
       waitListTable.skipToNext();
     }
     else
     {
       SoundPlayerPanel
         player1 = DualSoundPlayer.getInstance().player1,
         player2 = DualSoundPlayer.getInstance().player2;
       player1.trackList.getTable().skipToNext();
       player2.trackList.getTable().skipToNext();
     }
   }

   /**
    * Loads the first of the given tracks into the player; the whole list is
    * handed to an InsertTracksTask that runs after loading.
    * @param aPlayerNum Number of the player to load in (1 or 2)
    * @param aTrackList ArrayList of Tracks
    */
   public final void loadTracks(int aPlayerNum , ArrayList aTrackList)
   {
     SoundPlayerPanel thePlayer = getInstance().getPlayer(aPlayerNum);

     // aTrackList must not be empty; get(0) throws on an empty list.
     Track track = (Track)aTrackList.get(0);

     // Computed before loadTrackWithTasks, so it refers to the file loaded until now. The
     // one-element array is shared with the task.
     int[] position = {-1};
     if (SystemPreferences.getInstance().isWaitlistMode())
     {
       PanelRegistry registry = PanelRegistry.getInstance();
       WaitListTable waitListTable = registry
         .waitlistPanel.getPlaylistPanel().getTable();
       position[0] = waitListTable.getTrackIndex(thePlayer.currentFile);
     }
     else
     {
       PlaylistPanel2 table = thePlayer.trackList;
       position[0] = table.indexOfTrack(thePlayer.currentFile);
     }

     InsertTracksTask task = new InsertTracksTask(this, aTrackList, position,
       thePlayer);
     thePlayer.loadTrackWithTasks(track, true, new Runnable[]{task});
   }



   /**
    * Confirms the cancelation of the preview or the removal of a file out of its
    * playlist
    * @return true if load should continue
    */
   public final boolean confirmUnload(SoundPlayerPanel player, Track removedTrack, boolean waitlistMode)
   {
     // Only a running player outside wait-list mode needs confirming; a null or stopped player
     // always returns true.
     if(player != null && player.player.isRunning() && !waitlistMode)
       if (preferences.sp_isLoadTracksOnlyIfPlayerIsStopped())
         return false;
       else{
         boolean isContinue = true;

         if(!waitlistMode && preferences.isShowPlayerInterruptConfirmation())
         {
           String title = ComponentFactory.getInstance().getString("soundplayer/dialogs/remove_file_confirmation/title");
           String string = String.format(ComponentFactory.getInstance().getString("soundplayer/dialogs/remove_file_confirmation/message"),
                removedTrack.getDescription(), player.player.getPlayerId());
           int answer = FrameAccess.showConfirmDialog(MainWindow2.getInstance(),
             string, title, JOptionPane.YES_NO_OPTION);

           // 0 is the Yes button. No or closing the dialog cancels the load.
           isContinue = (answer==0);
         }

         if (!isContinue)
         {
           boolean flag = AutoDj.getInstance().isEnabled()
             && preferences.isPlayOrder_DJ_Mode();
           // When the load is declined while auto DJ plays in DJ order, the DJ moves on to the
           // next track.
           if (flag)
           {
             this.skipToNext();
           }
           return false;
         }
       }
     return true;
   }

   /**
    * Resets the time labels of both players
    */
   public final void startPlayers()
   {
     player1.resetTimeLabels();
     player2.resetTimeLabels();
   }

   public final Track getCurrentTrack()
   {
     SoundPlayerPanel player = getActivePlayer();
     // Null whenever getActivePlayer finds no active player.
     if(player == null)
        return null;
     return player.currentFile;
   }

   public final Thread shutdownAsync(boolean saveFlag)
   {
     // Both player shutdowns run in parallel in one thread group. Callers can join the returned
     // thread to wait for both.
     ThreadGroup tg = new ThreadGroup("Shutdown SoundPlayer");

     (new Thread(tg, new PlayerShutdownTask1(this, saveFlag))).start();

     (new Thread(tg, new PlayerShutdownTask2(this ,saveFlag))).start();

     // Created outside tg, so this waiter does not count itself in activeCount and can finish.
     Thread t = new Thread(new ThreadGroupWaiter(this, tg));
     t.start();
     return t;
   }

   private void saveBackToPlaylists()
   {
     CaptureStatus status = new CaptureStatus();
     status.start("saveBackToPlayLists start");

     SwingWorker worker = new WaitlistBalanceTask(this);
     // execute returns at once, so the timing below covers only the scheduling, not the balancing
     // itself.
     worker.execute();

     status.stop("saveBackToPlayLists ende");
   }

  private ArrayList collectTracks()
  {
    // merge the content of both playlists in one new arraylist
    // to be able to process both uniformly
    int count, index1, index2, size1, size2;
    // catch all selected tracks from both playlists
    ArrayList tracks1 = player1.trackList.getTable().getModelTracks();
    ArrayList tracks2 = player2.trackList.getTable().getModelTracks();
    size1 = tracks1.size();
    size2 = tracks2.size();
    count = size1 + size2;
    ArrayList resultList = new ArrayList(count);
    index1 = index2 = 0;
    boolean doTake1 = true;
    // Interleaves the same way as reorderPlaylists. For example, A,B and X,Y,Z give A,X,B,Y,Z.
    for(int i = 0; i < count; i++)
    {
      Track t = null;
      if(doTake1 == true && index1 < size1)
      {
        t = (Track)tracks1.get(index1);
        index1++;
        if(index2 < size2)
          doTake1 = false;
      }
      else if(index2 < size2)
      {
        t = (Track)tracks2.get(index2);
        index2++;
        if(index1 < size1)
          doTake1 = true;
      }
      if(t == null)
        logger.warning("Error while catching tracks from playlists...");
      else
        resultList.add(t);
    }
    return resultList;
  }

   /**
    * Plays the tracks on the player (1 or 2): the first is loaded, the rest follow it in the
    * deck's list (same as {@link #loadTracks(int, ArrayList)}).
    */
   public final void playFrom(int aPlayerNum, ArrayList aTrackList)
   {
     if (aTrackList == null || aTrackList.isEmpty())
     {
       return;
     }
     loadTracks(aPlayerNum, aTrackList);
   }

   /** The deck manager of the main window is this object. */
   public final DualSoundPlayer getDeckManager()
   {
     return this;
   }

   /** Same as {@link #getCurrentDeck()} (FocusPlayerAction focuses its playlist). */
   public final Deck getPlayer()
   {
     return getCurrentDeck();
   }

   /** The active deck (see getActivePlayer); the first deck while neither plays. */
   public final Deck getCurrentDeck()
   {
     SoundPlayerPanel active = getActivePlayer();
     if (active == null)
     {
       return getPlayer1();
     }
     return (Deck) active;
   }
}
