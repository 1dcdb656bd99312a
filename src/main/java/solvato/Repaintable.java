package solvato;

/**
 * An interface for classes which ThumbnailLoader calls back.
 */
public interface Repaintable {
    /**
     * Called from thumbnail worker threads, not from the Swing event thread.
     */
    public void repaint();
    
}
