/*
 * A JLabel that takes the theme's title font each time its UI is refreshed, with helpers that
 * apply headline colours, fonts and an opaque background.
 */
package solvato;

import javax.swing.Icon;
import javax.swing.JLabel;

public final class ThemedLabel extends JLabel {
  public ThemedLabel() {
  }

  private ThemedLabel(Icon image) {
    super(image);
  }

  public ThemedLabel(String text) {
    super(text);
  }

  private ThemedLabel(Icon image, int horizontalAlignment) {
    super(image, horizontalAlignment);
  }

  private ThemedLabel(String text, int horizontalAlignment) {
    super(text, horizontalAlignment);
  }

  private ThemedLabel(String text, Icon image, int horizontalAlignment) {
    super(text, image, horizontalAlignment);
  }

  private void applyDefaultStyle() {
    setBackground(ThemeManager.headlineBackground);
    setForeground(ThemeManager.headlineForeground);
    setFont(ThemeManager.getInstance().bodyBoldFont);
  }

  private void applySmallStyle() {
    setFont(ThemeManager.getInstance().titleFont);
  }

  /**
   * Calls JLabel's updateUI directly, bypassing this class's font override, and then makes the
   * label opaque so the headline background is painted.
   */
  private void applyOpaqueStyle() {
    super.updateUI();
    setOpaque(true);
    setBackground(ThemeManager.headlineBackground);
    setForeground(ThemeManager.headlineForeground);
  }

  /**
   * JLabel's constructors call updateUI, so the title font is already set during construction, and
   * ThemeManager must be ready before any ThemedLabel is created.
   */
  @Override
  public final void updateUI() {
    super.updateUI();
    setFont(ThemeManager.getInstance().titleFont);
  }
}
