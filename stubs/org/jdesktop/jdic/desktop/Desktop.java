/*
 * Stand-in for org.jdesktop.jdic.desktop, which no registry serves; used by SplashWindow2 and
 * PurchaseLinkListener2. The work is done by java.awt.Desktop.
 */
package org.jdesktop.jdic.desktop;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

/** Opens addresses in the user's web browser. */
public final class Desktop {

    private Desktop() {
    }

    /**
     * Shows {@code url} in the default browser: through java.awt.Desktop where it can browse,
     * else through the freedesktop opener (xdg-open).
     */
    public static void browse(URL url) throws DesktopException {
        if (url == null) {
            throw new DesktopException("no address given");
        }
        try {
            if (java.awt.Desktop.isDesktopSupported()
                    && java.awt.Desktop.getDesktop().isSupported(java.awt.Desktop.Action.BROWSE)) {
                java.awt.Desktop.getDesktop().browse(url.toURI());
                return;
            }
            Process p = new ProcessBuilder("xdg-open", url.toExternalForm()).start();
            p.getOutputStream().close();
        } catch (URISyntaxException e) {
            throw new DesktopException("not a valid address: " + url, e);
        } catch (IOException e) {
            throw new DesktopException("no browser could be started for " + url, e);
        } catch (UnsupportedOperationException e) {
            throw new DesktopException("this desktop cannot open a browser", e);
        } catch (SecurityException e) {
            throw new DesktopException("not allowed to open a browser", e);
        }
    }
}
