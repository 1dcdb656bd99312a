/*
 * Shows two cover images side by side, one per player channel: slot 1 on the left and any other
 * slot on the right. It registers on the CommandBus for player state events and, for some event
 * ids, starts one ArtistCoverLoader per slot; the loader calls setCover back on the event thread.
 * The skin supplies the placeholder images used when there is no track or no image. leftTrack and
 * rightTrack remember the last track requested for each slot, so repeated events for the same
 * track don't fetch its image again.
 */
package solvato;

import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.painter.AbstractLayoutPainter;
import org.jdesktop.swingx.painter.AbstractPainter;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Element;

public class ArtistCoverPanel extends ExpandablePanel implements ConnectionHandler
{
  /**
   * Package-visible so ArtistCoverLoader can log through it.
   */
  Logger  logger = Logger.getLogger(getClass().getName());
  private ResourceManager resourceManager;
  private static String artistsName = "artists";
  
  private JXLabel leftLabel;
  private JXLabel rightLabel;
  /**
   * Placeholders read by ArtistCoverLoader; they stay null until applySkin loads them from the
   * skin.
   */
  BufferedImage noCover1;
  BufferedImage noCover2;
  private String titleText;
  private String navPath = "dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_artist']";
  private ImagePainter leftPainter;
  private ImagePainter rightPainter;
  private Track3 leftTrack;
  private Track3 rightTrack;
  /**
   * Computed once at construction; when true, covers load even while the panel isn't showing.
   */
  private boolean homemode = (SolvaToContext.isHome()) || (SolvaToContext.isHomeDemo());

  public ArtistCoverPanel()
  {
    this.resourceManager = ResourceManager.getInstance();
    this.titleText = ConfigLookup.getInstance().getString("widgetchooser/dialogs/message[@id='artist']");
    
    // Called again once resourceManager is set, so this time applySkin runs and loads the
    // placeholders.
    updateUI();
    
    setupLayout();
    
    try
    {
      // If registration fails, the error is only printed and the panel never receives player
      // events.
      CommandBus.getInstance().addListener(this, 0);
    }
    catch(ListenerException e) {
      e.printStackTrace();
    }
  }

  private void setupLayout()
  {
    setOpaque(false);
    this.leftPainter = new ImagePainter();
    // The left cover aligns right and the right cover aligns left, so the two meet in the middle.
    this.leftPainter.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.RIGHT);
    this.leftPainter.setFillHorizontal(true);
    this.leftPainter.setFillVertical(false);
    this.leftPainter.setPaintStretched(false);
    this.leftPainter.setScaleToFit(true);
    this.leftPainter.setAntialiasing(true);
    this.leftPainter.setInterpolation(AbstractPainter.Interpolation.Bicubic);
    
    this.rightPainter = new ImagePainter();
    this.rightPainter.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.LEFT);
    this.rightPainter.setFillHorizontal(true);
    this.rightPainter.setFillVertical(false);
    this.rightPainter.setPaintStretched(false);
    this.rightPainter.setScaleToFit(true);
    this.rightPainter.setAntialiasing(true);
    this.rightPainter.setInterpolation(AbstractPainter.Interpolation.Bicubic);
    
    // Two growing columns with a 5 to 15 pixel gap between them, pushed to the centre; the first
    // row holds the covers and the second the content panel.
    setLayout(new MigLayout("hidemode 2, flowy", "5:push[grow]5:5:15[grow]5:push", "5:push[fill,grow]5::push[]0!"));
    this.leftLabel = new JXLabel();
    this.leftLabel.setBackgroundPainter(this.leftPainter);
    this.rightLabel = new JXLabel();
    this.rightLabel.setOpaque(false);
    this.rightLabel.setBackgroundPainter(this.rightPainter);
    add(this.leftLabel, "cell 0 0, grow");
    add(this.rightLabel, "cell 1 0, grow");
    
    this.contentPanel = buildPanel();
    add(this.contentPanel, "dock south, span 2 0, cell 0 1");
  }
  
  /**
   * Puts both placeholders back without touching leftTrack or rightTrack.
   */
  @Override
  public final void update()
  {
    setCover(1, this.noCover1);
    setCover(2, this.noCover2);
    revalidate();
  }

@Override
public final void onCollapse(){}

@Override
public final void onExpand(){}

@Override
public final boolean isCollapsible(){return false;}

@Override
public final void showAt(Point location)
  {
    // This widget has no settings, so asking for them only shows a message when the panel is
    // visible.
    if (isVisible())
    {
      String title = ConfigLookup.getInstance().getString("widgetchooser/dialogs/no_settings_confirmation/title");
      String messageText = ConfigLookup.getInstance().getString("widgetchooser/dialogs/no_settings_confirmation/message");
      Dialogs.showMessageDialog(this, messageText,
        title, -1);
    }
  }

@Override
public final String getTitle()
  {
    return artistsName;
  }

@Override
public final void updateUI()
  {
    super.updateUI();
    // the resource manager is still unset while the super constructor runs
    if (this.resourceManager != null) { applySkin("widgets/widget[@id='artistcover']");
    }  }

/**
 * Reads the no_cover_1 and no_cover_2 attributes of the images element and loads each one from its
 * skin URL. A missing element, attribute or URL leaves that placeholder as it was. Any exception
 * is logged and stops the remaining loading.
 */
private void applySkin(String skinSetting) {
  if (this.resourceManager == null) {
    this.logger.warning("No skin loaded!"); return; }

  this.logger.info("Skinning ArtistCover...");
  try {
    Element settings = this.resourceManager.getElement(skinSetting);
    if (settings == null) {
      return;
    }
    Element imagesElement = settings.getChild("images");
    if (imagesElement != null) {
      String covermockup1 = imagesElement
        .getAttributeValue("no_cover_1");
      if (covermockup1 != null) {
        URL mockupUrl = this.resourceManager
          .buildSkinResourceUrl(covermockup1);
        if (mockupUrl != null) {
          this.noCover1 = ImageLoader.loadBufferedImage(mockupUrl);
        }

      }

      String covermockup2 = imagesElement
        .getAttributeValue("no_cover_2");
      if (covermockup2 != null) {
        URL mockupUrl = this.resourceManager
          .buildSkinResourceUrl(covermockup2);
        if (mockupUrl != null) {
          this.noCover2 = ImageLoader.loadBufferedImage(mockupUrl);
        }
      }
    }
  }
  catch (Exception ex) {
    this.logger.log(
      Level.WARNING, 
      "Skin is corrupt! Couldn't load artistcovers settings.", 
      ex);
  }
}

private ArtistCoverPanel self() {
  return this;
}

/**
 * A null cover is replaced by the slot's placeholder. The early return compares the painter's
 * image against the cover argument, not the replacement. For example, setCover(2, null) resolves
 * to noCover2, the check against null never matches, and the painter is set and repainted every
 * time.
 */
public final void setCover(int idx, BufferedImage cover) {
  BufferedImage image = cover;
  if (cover == null)
  {
    if (idx == 1)
      image = this.noCover1;
    else {
      image = this.noCover2;
    }
  }
  

  ImagePainter painter = null;
  JXLabel targetLabel = null;
  if (idx == 1) {
    painter = this.leftPainter;
    targetLabel = this.leftLabel;
    
    if ((this.leftPainter.getImage() != null) && (this.leftPainter.getImage().equals(cover))) {
      return;
    }
  }
  else {
    painter = this.rightPainter;
    targetLabel = this.rightLabel;
    
    if ((this.rightPainter.getImage() != null) && (this.rightPainter.getImage().equals(cover))) {
      return;
    }
  }
  painter.setImage(image);
  targetLabel.repaint();
}

@Override
public final void reset(){}

@Override
public final String getLabelKey()
{
  return this.navPath;
}

@Override
public final String getName() {
  return this.titleText;
}


@Override
public final void playerStateChanged(PlayerStateEvent playerStateEvent) {
	// Event 0 loads the cover for the event's channel. Event 14 resets that channel's slot through
	// the application's artistPanel rather than through this instance. Event 26 reloads the
	// current files of both players.
	if (playerStateEvent.eventId == 0) {

		// Outside home mode, tracks that start while the panel is hidden are not loaded.
		if (isShowing() || homemode) {
			Track3 track = playerStateEvent.track;
			loadCover(playerStateEvent.player.player.getChannelId(), track);
		}

	} else if (playerStateEvent.eventId == 14) {
		Application2.getInstance().artistPanel.setCover(
				playerStateEvent.player.player.getChannelId(), null);
	}

	else if (playerStateEvent.eventId == 26) {
		TrackEvent trackEvent = (TrackEvent) playerStateEvent.data;

		// In home mode both slots reload regardless of visibility or which widget sent the event.
		if (homemode) {
			loadCover(1, AppRegistry.getInstance().getPlayer1().currentFile);
			loadCover(2, AppRegistry.getInstance().getPlayer2().currentFile);
			return;
		}

		ExpandablePanel source = trackEvent.getCurrentWidget();
		// Otherwise a reload happens only when this panel is showing and is the widget named by
		// the track event.
		if ((this == null) || (!isShowing())
				|| (source == null) || (!source
						.equals(this)))
			return;
		loadCover(1, AppRegistry.getInstance().getPlayer1().currentFile);
		loadCover(2, AppRegistry.getInstance().getPlayer2().currentFile);
	}
}

/**
 * The slot index doubles as the channel id: 1 selects the left slot and any other value the right.
 */
private void loadCover(int idx, Track3 track) {
  // A missing track shows the placeholder directly and leaves the remembered track unchanged.
  if (track == null) {
    if (idx == 1) {
      setCover(idx, this.noCover1);
    }
    else {
      setCover(idx, this.noCover2);
    }
    return;
  }

  // skip reloading the cover of a track that is already shown
  if ((this.leftTrack != null) && (idx == 1) && (track.equals(this.leftTrack))) {
    return;
  }

  if ((this.rightTrack != null) && (idx == 2) && (track.equals(this.rightTrack))) {
    return;
  }

  // The track is remembered before the loader runs, so an event for the same track that arrives
  // while loading is skipped.
  if (idx == 1)
    this.leftTrack = track;
  else {
    this.rightTrack = track;
  }

  // A fresh array for each load, so the loaders for the two slots never share storage.
  Image[] imgs = new Image[1];

  ArtistCoverLoader wrkr = new ArtistCoverLoader(this, imgs, 
    track, idx);
  
  wrkr.execute();
}

public final JXLabel getLeftLabel()
{
  return leftLabel;
}

public final JXLabel getRightLabel()
{
  return rightLabel;
}
}
