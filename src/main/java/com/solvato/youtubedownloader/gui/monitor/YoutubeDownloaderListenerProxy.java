/*
 * Callbacks for each stage of a download. Every call carries its task, so one listener can follow
 * several downloads at once.
 */
package com.solvato.youtubedownloader.gui.monitor;

import com.solvato.youtubedownloader.model.YoutubeDownloadTaskProxy;

/**
 * What the YouTube plug-in tells the program about its downloads.
 */
public interface YoutubeDownloaderListenerProxy {

    void downloadStarted(YoutubeDownloadTaskProxy downloadTask);

    void downloadChanged(YoutubeDownloadTaskProxy downloadTask);

    void downloadFinished(YoutubeDownloadTaskProxy downloadTask);
}
