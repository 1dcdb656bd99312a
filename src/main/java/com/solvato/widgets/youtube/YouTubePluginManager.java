/*
 * Builds the search dialog from a plugin jar kept in the application's plugins directory, first
 * refreshing that jar from a server. createYoutubeSearchDialog starts a thread running
 * checkForUpdate, which posts the local jar's size, reads the XML reply with JAXB and, when it
 * reports an update, has downloadPlugin copy the given file over the local jar. Meanwhile the
 * calling thread waits on a latch behind a busy dialog. It then loads the implementation class
 * from the jar through a new class loader and constructs it reflectively, showing an error and
 * returning null if that fails.
 */
package com.solvato.widgets.youtube;

import com.solvato.preferences.SystemPreferences;
import com.solvato.youtubedownloader.gui.monitor.YoutubeDownloaderListenerProxy;
import com.solvato.youtubedownloader.gui.search.YoutubeSearchDialogProxy;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.xml.bind.JAXB;

import org.apache.commons.io.FileUtils;
import org.jdesktop.http.Method;
import org.jdesktop.http.Parameter;
import org.jdesktop.http.Request;
import org.jdesktop.http.Response;
import org.jdesktop.http.Session;

import solvato.FrameAccess;
import solvato.MainWindow2;
import solvato.ComponentFactory;

public class YouTubePluginManager {
    /**
     * Created eagerly, so the field initialisers below read the system property and
     * SystemPreferences when the class is first used.
     */
    private static YouTubePluginManager ourInstance = new YouTubePluginManager();

    /**
     * The host and port come from the youtube.server system property, with localhost:8887 as the
     * default.
     */
    private String apiURL = "http://" + System.getProperty("youtube.server", "localhost:8887") + "/app/youtube.php";
    /**
     * The same path is measured for the update check, overwritten by downloads and loaded as the
     * plugin.
     */
    private File localPluginFile = new File(SystemPreferences.getInstance().getAppPluginsDirectory().getAbsoluteFile() + File.separator + "solvato_youtube_plugin.jar");

    private Logger logger = Logger.getLogger(getClass().getName());

    public static YouTubePluginManager getInstance() {
        return ourInstance;
    }

    private YouTubePluginManager() {
    }

    public YoutubeSearchDialogProxy createYoutubeSearchDialog(YoutubeDownloaderListenerProxy listenerProxy, String searchText) {

        // The count of one is released by the update thread once checkForUpdate returns;
        // checkForUpdate catches its own exceptions, so the release is always reached.
        final CountDownLatch countDownLatch = new CountDownLatch(1);

        Thread updateThread = new Thread() {
            @Override
            public void run() {
                checkForUpdate();
                countDownLatch.countDown();
            }
        };
        updateThread.start();

        // show a busy dialog until the update check has finished
        YouTubeAPIUpdatecheckDialog busyUpdaterDialog = new YouTubeAPIUpdatecheckDialog();
        try {
            // Blocks until the check has ended; on interrupt it only logs and goes on to load the
            // jar as it stands.
            countDownLatch.await();
        } catch (InterruptedException e) {
            logger.log(Level.WARNING, "", e);
        }
        busyUpdaterDialog.dispose();

        try {
            // The application class loader is no URLClassLoader since Java 9; it is the parent.
            MyClassLoader myClassLoader = new MyClassLoader(new URL[0]);

            // The default parent, the system loader, is asked before the jar, so the proxy
            // interfaces resolve to the application's own classes and the cast below holds.
            myClassLoader.addURL(localPluginFile.toURL());
            System.out.println("localPluginFile = " + localPluginFile);

            Class<?> searchDialogClass = myClassLoader.loadClass("com.solvato.youtubedownloader.gui.search.YoutubeSearchDialogImpl");
            // The plugin class must offer a public constructor taking a listener proxy and the
            // search text, or NoSuchMethodException lands in the catch.
            Constructor<?> searchDialogConstructor = searchDialogClass.getConstructor(YoutubeDownloaderListenerProxy.class, String.class);
            return (YoutubeSearchDialogProxy)searchDialogConstructor.newInstance(listenerProxy, searchText);
        } catch (Exception e) {
            // A missing jar, class or constructor ends here: a localised error is shown over the
            // main window and callers receive null.
            logger.log(Level.WARNING, "", e);
            String title = ComponentFactory.getInstance().getText("general/dialogs/youtube_jar_load_failed/title");
            String message = ComponentFactory.getInstance().getText("general/dialogs/youtube_jar_load_failed/message");
            FrameAccess.showMessageDialog(MainWindow2.getInstance(), message, title, JOptionPane.ERROR_MESSAGE);
            return null;
        }
    }

    private URL[] fileArrayToURLArray(File[] files) {
        URL[] result = new URL[files.length];
        // If a file's conversion throws, the URL at its index stays null.
        for(int i=0; i<files.length; i++) {
            try {
                result[i] = files[i].toURI().toURL();
            } catch (MalformedURLException e) {
                logger.log(Level.WARNING, "", e);
            }
        }
        return result;
    }

    /**
     * Asks the server whether a newer plugin jar than the local one is available
     * and downloads it into the local plugin file if so.
     * @return true if a new plugin was downloaded, else false.
     */
    final boolean checkForUpdate() {
        boolean result = false;

        Request request = new Request();
        request.setMethod(Method.POST);
        request.setUrl(apiURL);
        request.setParameters(
                new Parameter("filesize", "" + localPluginFile.length()),
                new Parameter("cmd", "checkPluginUpdate"));
        request.setFollowRedirects(true);

        // execute the request
        Session session = new Session();
        try {
            Response response = session.execute(request);
            logger.info("StatusText: " + response.getStatusText());

            String body = response.getBody();
            YouTubeAPIUpdateCheck apiUpdateCheck = null;
            try {
                // A reply that does not unmarshal leaves apiUpdateCheck null, so no download is
                // attempted.
                apiUpdateCheck = JAXB.unmarshal(new StringReader(body), YouTubeAPIUpdateCheck.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if(apiUpdateCheck != null) {
                if(apiUpdateCheck.isUpdate() == true) {
                    logger.info("New YouTube plugin available. Download it now...");
                    try {
                        // The file address is parsed as a URI first, so a malformed address is
                        // logged instead of fetched.
                        result = downloadPlugin(new URI(apiUpdateCheck.getFile()).toURL());
                    } catch (MalformedURLException e) {
                        logger.log(Level.WARNING, "", e);
                    } catch (URISyntaxException e) {
                        logger.log(Level.WARNING, "", e);
                    }


                }
            }

        } catch (Exception e) {
            // Network and other failures end here, and the method returns false.
            e.printStackTrace();
        }
        return result;
    }

    public boolean downloadPlugin(URL sourceURL) {
        boolean result = false;

        try {
            // Writes the whole resource over the local jar; result turns true only after the copy
            // completes without an exception.
            FileUtils.copyURLToFile(sourceURL, localPluginFile);
            result = true;
        } catch (Exception e) {
            logger.log(Level.WARNING, "",e);
        }

        return result;
    }

    // class loader that allows adding the plugin jar at runtime
    private class MyClassLoader extends URLClassLoader {
        MyClassLoader(URL[] urls) {
            super(urls);
        }

        @Override
        public void addURL(URL url) {
            super.addURL(url);
        }
    }

}
