/*
 * Holds one literal substitution, replacing every occurrence of from with to, with no regular
 * expressions. UrlUtil reads from and to directly when it rewrites encoded text. The no-argument
 * constructor leaves both null, and replaceIn then throws NullPointerException.
 */
package solvato;

import javax.swing.JFrame;

import net.tomahawk.XFileDialog;

/**
 * A string replacement applied to encoded values.
 */
public class ReplacementPair
{
    String	from;
    String	to;

    ReplacementPair(String from, String to)
    {
        this.from = from;
        this.to = to;
    }

    final String replaceIn(String input)
    {
        return input.replace(from, to);
    }

    public ReplacementPair()
    {
    }

    private static void showTestDialog()
    {
        JFrame frame = new JFrame("Test");
        frame.setSize(800, 600);
        // 3 is JFrame.EXIT_ON_CLOSE, so closing this frame ends the program.
        frame.setDefaultCloseOperation(3);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        XFileDialog dialog = new XFileDialog(frame);
        dialog.initWithWindowTitle("Test");
        dialog.setFilename("test-jamie.mp3");
        // The dialog blocks here until the user picks a file or cancels.
        String file = dialog.getFile();
        System.out.println("file = " + file);
        System.out.println("dialog.getDirectory() = " + dialog.getDirectory());
    }
}
