package solvato;

public final class ThemedPanel2 extends TaskPane {
  public ThemedPanel2(TaskPaneContainer tpc) {
    super(tpc);
  }

  /** A highlighted pane is drawn as the special one of its container. */
  public final void setHighlighted(boolean highlighted) {
    setSpecial(highlighted);
  }

  @Override
  public final void updateUI() {
    super.updateUI();
    setBackground(ThemeManager.headlineBackground);
    setForeground(ThemeManager.headlineForeground);
    // These toggle colours are set last, so they override the headline colours set just above.
    setBackground(ThemeManager.toggleBackground);
    setForeground(ThemeManager.toggleForeground);
  }
}
