package solvato;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

/**
 * The "more information" link of the MIDI settings: opens the information page of the chosen
 * controller (the link's name is the controller's key) in the browser. The pages' address comes
 * from the setting {@link #INFO_URL_SETTING} (a system property) whose default is this machine.
 */
final class OpenControllerWebsiteAction extends AbstractAction {

    public static final String INFO_URL_SETTING = "solvato.controller.info.url";
    public static final String DEFAULT_INFO_URL = "http://localhost/midi/";

    private static final Logger LOG = Logger.getLogger(OpenControllerWebsiteAction.class.getName());

    private final MidiOptionsPanel panel;

    OpenControllerWebsiteAction(MidiOptionsPanel panel) {
        super("");
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        String key = source instanceof JComponent ? ((JComponent) source).getName() : null;
        if (key == null || !Desktop.isDesktopSupported()) {
            return;
        }
        String base = System.getProperty(INFO_URL_SETTING, DEFAULT_INFO_URL);
        try {
            Desktop.getDesktop().browse(new URI(base + key));
        } catch (Exception ex) {
            LOG.log(Level.WARNING, "Can't open the information page of " + key, ex);
        }
    }
}
