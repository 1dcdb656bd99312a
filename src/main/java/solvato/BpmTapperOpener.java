/*
 * Callback run by the tap dialog: stores the tapper's bpm, as read at run time, through the popup
 * menu's applyBpm.
 */
package solvato;

final class BpmTapperOpener implements Runnable
{
  private BpmTapper tapper;
  private BpmPopupMenu owner;
  
  BpmTapperOpener(BpmPopupMenu owner, BpmTapper tapper)
  {
    this.owner = owner;
    this.tapper = tapper;
  }
  
  public final void run()
  {
    this.owner.applyBpm(this.tapper.bpm);
  }
}
