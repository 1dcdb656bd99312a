/*
 * Full background render for the animated button painter: doInBackground renders the rollover,
 * normal and pressed layers again at the button's current size, off the event thread, and done,
 * which runs on the event thread, repaints the button to show them.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

final class ImageRefreshWorker extends SwingWorker
{
    private ImageRefreshListener refreshListener;
    
    ImageRefreshWorker(final ImageRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
    
    @Override
    protected final Object doInBackground() {
        this.refreshListener.painter.rolloverImage = this.refreshListener.painter.rolloverLayer.renderImage(this.refreshListener.painter.button.getSize());
        this.refreshListener.painter.normalImage = this.refreshListener.painter.normalLayer.renderImage(this.refreshListener.painter.button.getSize());
        this.refreshListener.painter.pressedImage = this.refreshListener.painter.pressedLayer.renderImage(this.refreshListener.painter.button.getSize());
        return true;
    }
    
    @Override
    protected final void done() {
        this.refreshListener.painter.button.repaint();
    }
}
