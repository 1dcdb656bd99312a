/*
 * Opens the app website from SystemPreferences in the desktop browser when the link is clicked; if
 * the configured address is not a valid URL, the exception is logged at WARNING through the owning
 * dialog's logger and nothing opens.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

final class WebsiteLinkListener2 implements ActionListener
{

    private SaveProgressDialog owner;

    WebsiteLinkListener2(SaveProgressDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        try {
            DesktopUtils.openUrl(new URL(
                    SystemPreferences.getInstance().getAppWebsite()));
        }
        catch (MalformedURLException ex) {
            owner.logger.log(Level.WARNING, "", ex);
        }
    }
}
