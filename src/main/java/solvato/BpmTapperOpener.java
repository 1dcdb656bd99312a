package solvato;

final class BpmTapperOpener implements Runnable
{
  private BpmTapper tapper;
  private BpmPopupMenu owner;
  
  BpmTapperOpener(BpmPopupMenu paramBpmPopupMenu, BpmTapper paramBpmTapper)
  {
    this.owner = paramBpmPopupMenu;
    this.tapper = paramBpmTapper;
  }
  
  /**
   * Runs as the tap dialog's callback and saves the tapper's measured bpm.
   */
  public final void run()
  {
    BpmTapper localBpmTapper;
    this.owner.applyBpm((localBpmTapper = this.tapper).bpm);
  }
}
