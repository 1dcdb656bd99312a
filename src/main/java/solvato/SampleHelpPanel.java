/*
 * Semi-transparent help panel that shows one localized message inside a thin headline-colored
 * frame, with the placeholder $1 replaced by the given width minus 80.
 */
package solvato;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

public final class SampleHelpPanel extends JPanel {

  /**
   * Initialized before the constructor body runs, and that body reads the help text through it.
   */
  private I18nManager2 strings = I18nManager2.getInstance();
  
  //
  // CLASS VARIABLES
  //
  private SamplePlayerPanel owner;
  
  /** The panel's width. */
  private int width;

  //
  // CONSTRUCTORS
  //

  /**
   * Creates a new help panel.
   * 
   * @param owner
   *          the sample player panel.
   * @param width
   *          the panel's width.
   */
  private SampleHelpPanel(final SamplePlayerPanel owner, final int width) {
    // Must be set before the text is built, because the substitution below reads this.width.
    this.width = width;
    
    // base panel setup
    final Border border = BorderFactory.createLineBorder(ThemeManager.headlineBackground, 1);
    // A 1-pixel empty margin sits outside a 1-pixel line in the headline background color.
    setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createEmptyBorder(1, 1, 1, 1), border));

    // For a width of 400 this gives the string 320, and String.replace then substitutes it for
    // every $1 in the message.
    final String widthText = String.valueOf(this.width-80);
    
    final String helpText = strings.getText("middleconsole/sampleplayer/dialog[@id='help_panel']/message");
    final String textInitial =  helpText.replace("$1", widthText);
    final AntialiasedLabel labelComplete = new AntialiasedLabel(textInitial);
    labelComplete.setOpaque(false);
    add(labelComplete);

    
  }
  
  private void buildContent() {
    // base panel setup
    final Border border = BorderFactory.createLineBorder(ThemeManager.headlineBackground, 1);
    setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createEmptyBorder(1, 1, 1, 1), border));

    final String width = String.valueOf(this.width-80);
    
    final String helpText = strings.getText("middleconsole/sampleplayer/dialog[@id='help_panel']/message");
    final String textInitial =  helpText.replace("$1", width);
    final AntialiasedLabel labelComplete = new AntialiasedLabel(textInitial);
    labelComplete.setOpaque(false);
    add(labelComplete);

    
  }
  

  @Override
  protected final void paintComponent(final Graphics graphics) {
    final Graphics2D g2d = ((Graphics2D) graphics);
    // Fills the whole panel with the cream color at 80 percent opacity; the composite stays set on
    // the same graphics for the super call.
    g2d.setComposite(java.awt.AlphaComposite.getInstance(
        java.awt.AlphaComposite.SRC_OVER, (float) 0.8));
    g2d.setColor(ThemeManager.paleCreamColor);
    g2d.fillRect(0, 0, getWidth(), getHeight());
    super.paintComponent(g2d);
  }
  
}
