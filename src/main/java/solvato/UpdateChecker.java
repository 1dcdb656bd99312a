/*
 * Asks an update server whether a newer release exists and tells the user. checkForUpdates calls
 * fetchUpgradeProperties, which reads upgrade.txt under baseUrl as Java properties. It returns
 * them only when the server version compares above the local app version and the file holds more
 * than one entry, and null otherwise. A non-null result leads to a confirm dialog that can open
 * the download page, while a null result shows a current-version message only when silentCheck is
 * true. reportUpdateState separately posts status and environment details to a logging endpoint.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;

import ultramixerapp.UMUpdateBean;

/**
 * Checks the update server for a newer version and tells the user about it.
 */
public final class UpdateChecker
{

    private JLabel label;

    private Thread thread;

    private String localVersion;

    private String serverVersion;

    private String baseUrl;

    private boolean running;

    /**
     * Sent as the state field by reportUpdateState; no shown code changes it from this initial
     * value.
     */
    private String status = "successful";

    private Logger logger;

    private String dialogMessage;

    private String dialogTitle;

    private I18nManager2 config;

    public UpdateChecker()
    {
        // Builds the base URL from the update.server system property, or a local default when it
        // is unset, and appends /_release; upgrade.txt is read below that path.
        this("http://" + System.getProperty("update.server", "localhost:8881") + "/_release");
    }

    /**
     * @param theUrl
     *            The url, where the update information is read from.
     */
    private UpdateChecker(String theUrl)
    {
        config = ConfigLookup.getConfig();
        logger = Logger.getLogger(this.getClass().getName());
        String filesep = System.getProperty("file.separator");
        baseUrl = theUrl;
    }

    private Properties fetchUpgradeProperties(boolean compareVersions)
    {
        URL upgradeUrl;
        try
        {
            upgradeUrl = new URL(baseUrl + "/" + "upgrade.txt");
        }
        catch (MalformedURLException ex)
        {
            logger.info("URL " + baseUrl + "/upgrade.txt" + "  fehlerhaft");
            return null;
        }
        InputStream upgradeSource = null;

        Properties upgradeProperties = new Properties();
        try
        {
            // An unreachable server yields null, which checkForUpdates cannot tell apart from
            // having no newer version.
            upgradeSource = upgradeUrl.openStream();
        }
        catch (IOException ex)
        {
            logger.info("Couldn't connecto to DS server for update check");
            return null;
        }
        try
        {
            upgradeProperties.load(upgradeSource);

            // The key starts with a literal double quote, so it only matches a file line that
            // begins with that character.
            String serverVersion = upgradeProperties
                    .getProperty("\"solvato.version");
            // cut off everything after the first blank
            try
            {
                // For example "2.1.0 build 7" becomes "2.1.0". With no blank, indexOf gives -1 and
                // substring throws, so the catch keeps the full value; a missing key stays null.
                serverVersion = serverVersion.substring(0, serverVersion
                        .indexOf(" "));
            }
            catch (Exception e)
            {
            }
            logger.info("Update-Check: Server DS-Version: " + serverVersion);
            String localVersion = SystemPreferences.getInstance()
                    .getAppVersion();
            logger.info("Update-Check: Local DS-Version: " + localVersion);

            // Starting at -1 means a missing server version counts as not newer, so null is
            // returned.
            int compResult = -1;

            if (serverVersion != null)
            {
                // Only a positive comparison result is treated as the server being newer; zero or
                // a negative result clears the properties below.
                compResult = AppUtils.compareVersions(serverVersion,
                        localVersion);
            }

            // no newer version on the server
            if (compResult <= 0)
            {
                upgradeProperties = null;
            }
            else
            {
                // only the version entry, nothing to announce
                if (upgradeProperties.size() <= 1)
                {
                    upgradeProperties = null;
                }
            }
        }
        catch (IOException ex)
        {
            logger.log(Level.WARNING, "", ex);
        }
        // non-null only if an update should be announced
        return upgradeProperties;
    }

    private static void init()
    {
    }

    private void reportUpdateState()
    {
        URL url = null;
        HttpURLConnection con = null;
        try
        {
            // The host of the logging endpoint comes from the update.log.server system property,
            // with a local default.
            url = new URL(
                    "http://" + System.getProperty("update.log.server", "localhost:8882") + "/app/app/updatelogger");
        }
        catch (MalformedURLException ex)
        {
            logger.log(Level.WARNING, "", ex);
        }
        // Each step is guarded by a null check, so a bad URL or a failed connection only logs a
        // warning and skips the post.
        if (url != null)
        {
            try
            {
                con = (HttpURLConnection) url.openConnection();
            }
            catch (IOException ex)
            {
                logger.log(Level.WARNING, "", ex);
            }
        }
        if (con != null)
        {
            UMUpdateBean bean = new UMUpdateBean();
            bean.setUmVersionFrom(null);
            bean.setUmVersionTo(null);
            bean.setLocale(SystemPreferences.getInstance().getLocale().getLanguage());
            bean.setUserOS(System.getProperty("os.name"));
            bean.setUserName(System.getProperty("user.name"));
            bean.setJavaVersion(System.getProperty("java.vm.version"));
            bean.setState(status);
            // The bean's parameter string becomes the POST body.
            String properties = bean.getParametersString();
            OutputStreamWriter wr = null;
            OutputStream os = null;

            try
            {
                // Method, caching and doOutput must be set before getOutputStream, because
                // HttpURLConnection rejects these changes once the connection is open.
                con.setRequestMethod("POST");
                con.setDefaultUseCaches(false);
                con.setUseCaches(false);
                con.setDoOutput(true);
                con.setDoInput(true);
                con.setRequestProperty("Content-Length", String
                        .valueOf(properties.length()));
                os = con.getOutputStream();
                wr = new OutputStreamWriter(os);
                wr.write(properties);
                wr.flush();
                wr.close();
                con.connect();
                // Get the response
                InputStream is = con.getInputStream();
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader rd = new BufferedReader(isr);
                String line = null;
                // Every response line is logged at info level. An IOException anywhere in the
                // exchange is logged as a warning and ends the report.
                while ((line = rd.readLine()) != null)
                {
                    logger.info(line);
                }
                con.disconnect();
            }
            catch (IOException ex)
            {
                logger.warning(ex.getLocalizedMessage());
            }
        }
    }

    private void setLabelText(String theText)
    {
        label.setText(theText);
    }

    public final void checkForUpdates(boolean silentCheck)
    {
        Properties info = fetchUpgradeProperties(false);
        if (info != null)
        {
            String dialogMessage = ConfigLookup.getTexts().getString(
                    "umupdater/dialog[@id='update_checker_true']/message");
            String dialogTitle = ConfigLookup.getTexts().getString(
                    "umupdater/dialog[@id='update_checker_true']/title");
            // a newer version exists, offer to open the download page

            int result = DialogUtil.confirm(ActivationWindow.getInstance(),
                    dialogMessage, dialogTitle, 0, 1);

            // A result of 0, the first dialog option, opens the download page; any other answer
            // does nothing.
            if (result == 0)
            {
                try
                {
                    URL url = new URL("http://www.vendor.example/index.php?uma=9");
                    DesktopUtils.openUrl(url);
                }
                catch (MalformedURLException e)
                {
                }
            }
        }
        else if (silentCheck)
        {
            // This branch runs when no update was announced, including when the server could not
            // be read, and only if silentCheck is true.
            String dialogMessage = ConfigLookup.getTexts().getString(
                    "umupdater/dialog[@id='update_checker_false']/message");
            // The $version placeholder in the text is replaced by the local app version.
            String replacedDialogMessage = dialogMessage.replace("$version",
                    SystemPreferences.getInstance().getAppVersion());
            String dialogTitle = ConfigLookup.getTexts().getString(
                    "umupdater/dialog[@id='update_checker_false']/title");
            DialogUtil.showMessageDialog(DialogUtil.getDefaultParent(),
                    replacedDialogMessage, dialogTitle, 1);
        }
    }
}
