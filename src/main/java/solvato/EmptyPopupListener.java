/*
 * Popup menu listener whose three handlers do nothing; the constructor drops its argument, so
 * owner stays null. The BPM popup menu installs it.
 */
package solvato;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class EmptyPopupListener implements PopupMenuListener
{
  private BpmPopupMenu owner;
  
  EmptyPopupListener(BpmPopupMenu owner) {}
  
  public final void popupMenuCanceled(PopupMenuEvent event) {}
  
  public final void popupMenuWillBecomeVisible(PopupMenuEvent event) {}
  
  public final void popupMenuWillBecomeInvisible(PopupMenuEvent event) {}
}
