/*
 * Timer action for the animated button painter: each firing starts a fresh ImageRefreshWorker,
 * because a SwingWorker instance runs only once.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImageRefreshListener implements ActionListener
{
    final ImageButtonPainter painter;
    
    ImageRefreshListener(final ImageButtonPainter painter) {
        this.painter = painter;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        final ImageRefreshWorker imageRefreshWorker;
        (imageRefreshWorker = new ImageRefreshWorker(this)).execute();
    }
}
