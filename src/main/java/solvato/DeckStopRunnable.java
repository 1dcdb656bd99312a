/*
 * Stops the transport of deck 1 or 2 of the bindings behind the pitch-bend-up handler, which posts
 * it on pad release.
 */
package solvato;

final class DeckStopRunnable implements Runnable {
   private int index;
   private PitchBendUpHandler owner;

   DeckStopRunnable(PitchBendUpHandler owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   @Override
   public final void run() {
      this.owner.owner.getDeck(this.index).getTransport().stop();
   }
}
