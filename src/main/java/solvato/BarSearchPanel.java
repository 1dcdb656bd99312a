package solvato;

import java.util.logging.Logger;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

/**
 * The BarSearchPanel contains the "search slider".
 */
public final class BarSearchPanel extends JPanel
{
  /** Slider used for seeking and showing cue/loop markers. */
  BarSearchSlider searchSlider ;

  /** Deck the slider belongs to. */
  private SoundPlayerPanel deck ;

  private Skin2 skin ;

  private Logger logger = Logger.getLogger(getClass().getName());

  private MigLayout layout;

  public BarSearchPanel(SoundPlayerPanel deck)
  {
    this.deck = deck ;
    skin = Skin2.getInstance();
    buildLayout();
    applySkin();
  }

  private void buildLayout()
  {
    setOpaque(false);
    // One cell that grows both ways, so the slider fills the panel.
    layout = new MigLayout("", "[fill,grow]", "[fill,grow]");
    setLayout(layout);
    searchSlider = new BarSearchSlider(deck);
    add(searchSlider, "grow");
  }

  @Override
  public final void updateUI()
  {
    // JPanel's constructor calls updateUI before skin is assigned, hence the null check.
    super.updateUI();

    // skin is still null while the superclass constructor runs
    if (skin != null)
    {
      applySkin();
    }
  }

  private void applySkin()
  {
    if (skin == null)
    {
      logger.warning("No skin loaded!");
      return;
    }
    logger.fine("Skinning BarSearchPanel...");
    Element e;
    // Styles the panel from the skin's barsearchpanel element.
    SkinParser.applyPanel(e = skin.selectElement("dualsoundplayer/soundplayer/barsearchpanel"),
        this);
  }

  /**
   * Returns the currently built search slider.
   *
   * @return search slider instance for this panel
   */
  public final BarSearchSlider getSearchSlider()
  {
    return searchSlider ;
  }
}
