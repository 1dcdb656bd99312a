/*
 * Runnable, queued by ActionInvoker, that switches off sync selection on the right deck of the
 * invoker's controller from the event dispatch thread.
 */
package solvato;

final class SyncToggleTask implements Runnable
{
    private ActionInvoker owner;
    
    SyncToggleTask(ActionInvoker owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void run()
    {
         Deck secondRight = owner.vinylController.getRightDeck();
         DeckControls deckControls2 = secondRight.getControls();
         deckControls2.getSyncControl().setSyncSelected(false);
    }
}
