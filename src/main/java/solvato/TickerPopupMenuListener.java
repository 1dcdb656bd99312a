/*
 * A popup menu listener registered on the ticker menu. All three of its callbacks are empty, so
 * showing, hiding or cancelling the menu triggers nothing here.
 */
package solvato;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class TickerPopupMenuListener implements PopupMenuListener {

  private TickerPopupMenu menu;

  TickerPopupMenuListener(TickerPopupMenu tickerPopupMenu) {
  }

  @Override
  public final void popupMenuCanceled(PopupMenuEvent event) {
  }

  @Override
  public final void popupMenuWillBecomeVisible(PopupMenuEvent event) {
  }

  @Override
  public final void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
  }
}
