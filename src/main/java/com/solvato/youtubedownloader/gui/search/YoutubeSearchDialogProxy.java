/*
 * Lets the program drive the plug-in's dialog without its classes: search for a text, then show
 * the window and bring it forward.
 */
package com.solvato.youtubedownloader.gui.search;

/**
 * The search dialog of the YouTube plug-in (its implementation, YoutubeSearchDialogImpl, comes
 * with the plug-in jar and is built with a YoutubeDownloaderListenerProxy and a search text).
 */
public interface YoutubeSearchDialogProxy {

    /** Searches for the text and shows the results. */
    void search(String searchText);

    void setVisible(boolean visible);

    /**
     * Brings the dialog's window in front of the others.
     */
    void toFront();
}
