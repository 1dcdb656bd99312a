package solvato;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * All handlers are empty, so attaching this listener changes no menu behaviour.
 */
final class EmptyPopupListener implements PopupMenuListener
{
  private BpmPopupMenu owner;
  
  EmptyPopupListener(BpmPopupMenu paramBpmPopupMenu) {}
  
  public final void popupMenuCanceled(PopupMenuEvent paramPopupMenuEvent) {}
  
  public final void popupMenuWillBecomeVisible(PopupMenuEvent paramPopupMenuEvent) {}
  
  public final void popupMenuWillBecomeInvisible(PopupMenuEvent paramPopupMenuEvent) {}
}
