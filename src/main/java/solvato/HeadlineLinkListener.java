/*
 * Runs a ProgressDialog's headline task when a hyperlink whose description is exactly
 * "cmd:headlineTask()" is activated. Hover events, other links and a null task are ignored, and
 * the task runs synchronously on the thread that delivers the event.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class HeadlineLinkListener implements HyperlinkListener {
  private ProgressDialog panel;

  HeadlineLinkListener(ProgressDialog panel) {
    this.panel = panel;
  }

  public final void hyperlinkUpdate(HyperlinkEvent link) {
    if (HyperlinkEvent.EventType.ACTIVATED.equals(link.getEventType())) {
      String action;
      if ((action = link.getDescription()).equals("cmd:headlineTask()")) {
        if (this.panel.headlineTask != null)
          this.panel.headlineTask.run();
      }
    }
  }
}
