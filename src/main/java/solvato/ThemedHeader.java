/*
 * An ExpandableBox styled with the theme's headline colours and bold body font, applied to both
 * the box and its title label.
 */
package solvato;

public final class ThemedHeader extends ExpandableBox {
  private ThemedHeader(String title) {
    super(title);
  }

  @Override
  protected final void styleComponents() {
    super.styleComponents();
    setBackground(ThemeManager.headlineBackground);
    setForeground(ThemeManager.headlineForeground);
    setFont(ThemeManager.getInstance().bodyBoldFont);
    this.titleLabel.setForeground(ThemeManager.headlineForeground);
    this.titleLabel.setFont(ThemeManager.getInstance().bodyBoldFont);
  }

  /**
   * Sets the headline colours again after the superclass refreshes its look and feel, so they
   * survive a theme change.
   */
  @Override
  public final void updateUI() {
    super.updateUI();
    setBackground(ThemeManager.headlineBackground);
    setForeground(ThemeManager.headlineForeground);
  }
}
