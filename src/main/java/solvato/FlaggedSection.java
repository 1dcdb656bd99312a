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
}
