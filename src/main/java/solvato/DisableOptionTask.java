/*
 * Disables the option control of the right deck's playlist view, reaching the deck mapper through
 * the runner.
 */
package solvato;

final class DisableOptionTask implements Runnable {
  private ActionRunner owner;

  DisableOptionTask(ActionRunner owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.owner.getRightDeck().getPlaylistView().getOptionControl().setEnabled(false);
  }
}
