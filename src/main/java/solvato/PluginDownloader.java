/*
 * Fetches each PluginFile and writes it under the program's base path. The source host is swapped
 * for the plugin.server system property. Listeners get onStart, then for each file a file name
 * followed by progress updates, then a single onFinished with the combined result. Every failure
 * of a single file is caught and only turns the result false, so downloadAll always goes through
 * the whole list.
 */
package solvato;

import com.solvato.webdownloader.WebDownloaderGUI;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;

public final class PluginDownloader {
    /**
     * Stays null until the first addListener call, which is why every notifier checks for null.
     */
    ArrayList listeners;
    
    public final void addListener(DownloadListener dl) {
        // A null listener is ignored rather than stored.
        if(dl == null) {
            return;
        }
        if(listeners == null) {
            listeners = new ArrayList();
        }
        listeners.add(dl);
    }
    
    /**
     * Returns false on a MalformedURLException or IOException after printing the stack trace; both
     * streams are closed in finally, and errors from closing are ignored.
     */
    boolean download(PluginFile file) {
        boolean ok = true;
        InputStream is = null;
        FileOutputStream fos = null;
        byte[] buffer = new byte[256];
        try {
            URL url = new URL(file.url);
            url = new URL(url, "//" + System.getProperty("plugin.server", "localhost:8888") + url.getFile());
            // Extract the file name from the URL
            File targetFile = new File(url.getFile());
            String programDir = WebDownloaderGUI.basePath;
            System.out.println("programDir = " + programDir);
            // Create the destination file
            File destFile = new File(programDir + File.separator + file.folder + File.separator + targetFile.getName());
            System.out.println("destFile = " + destFile.getAbsolutePath());
            if(!destFile.getParentFile().exists()) {
                destFile.getParentFile().mkdirs();
            }
            fos = new FileOutputStream(destFile);
            URLConnection urlConnection = url.openConnection();
            // Any single read blocking longer than 10 seconds throws an IOException, which fails
            // this file.
            urlConnection.setReadTimeout(10000);
            // Get the file in chunks
            is = urlConnection.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            // This is -1 when the server sends no length, and then no progress events fire for
            // this file.
            int contentLength = urlConnection.getContentLength();
            int total = 0;
            fireFileName(url);
            int bytesRead;
            while ((bytesRead = bis.read(buffer)) != -1) {
                // Write the bytes to the file
                fos.write(buffer, 0, bytesRead);
                // Update the progress bar
                total += bytesRead;
                if (contentLength > 0) {
                    // Integer arithmetic, so 512 of 2048 bytes gives 25. total * 100 overflows int
                    // once total passes about 21.4 million bytes.
                    fireProgress(total * 100 / contentLength);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            ok = false;
        } catch (IOException e) {
            e.printStackTrace();
            ok = false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        return ok;
    }
    
    public final void downloadAll(ArrayList files) {
        if(listeners != null) {
            Iterator iterator;
            iterator = listeners.iterator();
            while(iterator.hasNext()) {
                ((DownloadListener) iterator.next()).onStart();
            }
        }
        boolean ok;
        ok = true;
        if(files != null) {
            Iterator iterator;
            iterator = files.iterator();
            while(iterator.hasNext()) {
                // &= is not short-circuiting, so download runs for every file even after an
                // earlier one failed.
                ok &= download((PluginFile) iterator.next());
            }
        }
        if(listeners != null) {
            Iterator iterator;
            iterator = listeners.iterator();
            while(iterator.hasNext()) {
                ((DownloadListener) iterator.next()).onFinished(ok);
            }
        }
    }
    
    private void fireProgress(double percentDone) {
        if(listeners != null) {
            Iterator iterator;
            iterator = listeners.iterator();
            while(iterator.hasNext()) {
                ((DownloadListener) iterator.next()).onProgress(percentDone);
            }
        }
    }
    
    private void fireFileName(URL url) {
        String fileName;
        // The name shown is the last path segment of the rewritten URL, for example codec_aac.dll.
        fileName = new File(url.getFile()).getName();
        if(listeners != null) {
            Iterator iterator;
            iterator = listeners.iterator();
            while(iterator.hasNext()) {
                ((DownloadListener) iterator.next()).onFileName(fileName);
            }
        }
    }
}
