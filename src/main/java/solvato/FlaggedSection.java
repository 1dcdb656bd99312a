package solvato;

public final class FlaggedSection extends Track3 {

  /**
   * Defaults to true; only this class can change it, through its private setter.
   */
  private boolean enabled = true;

  private boolean isTagsEnabled() {
    return this.enabled;
  }

  private void setEnabled(boolean v) {
    this.enabled = v;
  }

  /** The track number as the playlist shows it. */
  public final String getNumberText() {
    return getTrackNumberText();
  }

  /** The track number, by which the playlist sorts its rows. */
  public final int getNumber() {
    return getTrackNumber();
  }
}
