package com.solvato.youtubedownloader.model;

/**
 * One download of the YouTube plug-in (a jar loaded at run time), as the program sees it in the
 * plug-in's events.
 */
public interface YoutubeDownloadTaskProxy {
}
