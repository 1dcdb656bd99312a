package solvato;

/**
 * Listener for plugin download events
 *
 */
public interface DownloadListener {
    /**
     * Invoked after the progress of a file download has changed.
     *
     * @param percentDone double 0 - 100
     */   
    void onProgress(double percentDone);
    
    /**
     * Invoked before the content of a file is downloaded.
     *
     * @param fileName String
     */   
    void onFileName(String fileName);
    
    /**
     * Invoked after the download is finished
     *
     * @param ok boolean 
     */   
    void onFinished(boolean ok);
    
    /**
     * Invoked before starting the download
     */   
    void onStart();
}
