/*
 * Installs the Quaqua look and feel and opens an empty 800×600 window. It then shows a Waiting
 * progress dialog whose DelayWorker sets its status to Finished after three seconds.
 */
package solvato;

import ch.randelshofer.quaqua.QuaquaManager;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.UIManager;

public final
class LookAndFeelDemo {
    private static
    void runDemo() {
        // Any failure while setting the look and feel is printed, and the demo continues with
        // whatever look and feel is current.
        try {
            final Set<String> excludeDefaults = new HashSet<String>();
            excludeDefaults.add("ColorChooser");
            excludeDefaults.add("Sheet");
            // ColorChooser and Sheet form the set handed to setIncludedUIs, before UIManager
            // installs the look and feel.
            QuaquaManager.setIncludedUIs(excludeDefaults);
            UIManager.setLookAndFeel("ch.randelshofer.quaqua.QuaquaLookAndFeel");
        } catch (Exception e) {
            e.printStackTrace();
        }

        final DialogFrame frame = new DialogFrame("Test");
        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);

        final TaskDialog dialog = ProgressMessageDialog.create(null, "Waiting", "Please wait...", true);
        dialog.setCloseWhenDone(false);
        // The worker gets this same dialog so its done step can write the Finished status back to
        // it. It is attached before display is called.
        dialog.setWorker(new DelayWorker(dialog));
        dialog.display();

    }
}
