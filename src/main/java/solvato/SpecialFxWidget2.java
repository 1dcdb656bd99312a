/*
 * Builds an expandable panel showing an HTML editor pane above a strip that holds the expand
 * toggle, both laid out with MigLayout. The constructor does the full build, buildContent repeats
 * it, and rebuildContentPanel recreates only the strip and toggle. getName returns a title
 * resolved once from an I18n text binding in the static initializer, while getTitle returns the
 * site name field. loadArticle fills the pane from a MathUtils query.
 */
package solvato;

import java.awt.Point;
import java.io.IOException;
import java.util.logging.Logger;

import javax.swing.JEditorPane;

import net.miginfocom.swing.MigLayout;

public final class SpecialFxWidget2 extends ExpandablePanel
{
  private static String siteName = "wikipedia";
  private static String title = "Special FX";
  private Logger logger;
  private JEditorPane contentPane;

  static
  {
    // Runs once at class load, so every instance shares the localized title, which replaces the
    // default before any instance exists.
    title = I18nManager2.getInstance().createTextBinding( "widgets/widget[@id='special_fx']/label" ).text;
  }

  public SpecialFxWidget2()
  {
    logger = Logger.getLogger( this.getClass().getName() );
    this.setOpaque( false );
    this.contentPanel = this.createContentPanel();
    this.contentPanel.setBackground( ThemeManager.toggleBackground );
    // The menu button and its listener are created, but only the expand toggle is added to the
    // strip.
    SpecialFxMenuButton2 menuButton = new SpecialFxMenuButton2( this );
    menuButton.addActionListener( new SpecialFxMenuListener( this ) );
    this.expandButton = new SpecialFxExpandButton2( this, this );
    contentPanel.setLayout ( new MigLayout (
      "insets 0 0 0 0, flowx",
      "0![]-1![]-1:push[]2:push",
      "[]" ) );
    contentPanel.add( expandButton, "" );
    contentPane = new JEditorPane();
    contentPane.setContentType( "text/html" );
    // Vertical flow puts the pane above the strip; the first row grows to take spare height, and
    // hidemode 2 gives invisible components zero size.
    this.setLayout ( new MigLayout (
      "flowy, insets 0 0 0 0, hidemode 2",
      "[fill,grow , center]",
      "[grow][]" ) );
    add( contentPane, "grow" );
    add( contentPanel, "" );
  }

  private void buildContent()
  {
    this.setOpaque( false );
    contentPanel = this.createContentPanel();
    contentPanel.setBackground( ThemeManager.toggleBackground );
    SpecialFxMenuButton2 menuButton = new SpecialFxMenuButton2( this );
    menuButton.addActionListener( new SpecialFxMenuListener( this ) );
    this.expandButton = new SpecialFxExpandButton2( this, this );
    contentPanel.setLayout ( new MigLayout (
      "insets 0 0 0 0, flowx",
      "0![]-1![]-1:push[]2:push",
      "[]" ) );
    contentPanel.add( expandButton, "" );

    contentPane = new JEditorPane();
    contentPane.setContentType( "text/html" );
    this.setLayout ( new MigLayout (
      "flowy, insets 0 0 0 0, hidemode 2",
      "[fill,grow , center]",
      "[grow][]" ) );
    add( contentPane, "grow" );
    add( contentPanel, "" );
  }

  /**
   * Replaces the strip and toggle fields without adding the new strip to this panel.
   */
  private void rebuildContentPanel()
  {
    this.contentPanel = this.createContentPanel();
    this.contentPanel.setBackground( ThemeManager.toggleBackground );
    SpecialFxMenuButton2 menuButton = new SpecialFxMenuButton2( this );
    menuButton.addActionListener( new SpecialFxMenuListener( this ) );
    this.expandButton = new SpecialFxExpandButton2( this, this );
    contentPanel.setLayout ( new MigLayout (
      "insets 0 0 0 0, flowx",
      "0![]-1![]-1:push[]2:push",
      "[]" ) );
    contentPanel.add( expandButton, "" );
  }

  @Override
  public final String getName()
  {
    return title;
  }

  @Override
  public final String getTitle()
  {
    return siteName;
  }

  @Override
  public final String getLabelKey()
  {
    return null;
  }

  @Override
  public final boolean isCollapsible()
  {
    return false;
  }

  @Override
  public final void update()
  {
  }

  @Override
  public final void onCollapse()
  {
  }

  @Override
  public final void reset()
  {
  }

  @Override
  public final void showAt( Point location )
  {
  }

  @Override
  public final void onExpand()
  {
  }

  private void loadArticle( String article )
  {
    MathUtils util = new MathUtils( "de.wikipedia.org" );
    try
    {
      String[][] rows = util.query( article, new int[0] );
      // An empty result makes this index throw ArrayIndexOutOfBoundsException, which the
      // IOException catch does not handle.
      String text = rows[0][2];
      this.contentPane.setText( text );
    }
    catch( IOException e )
    {
      // On a query failure the pane keeps its previous text.
      e.printStackTrace();
    }
  }
}
