/*
 * Test panel that installs the Quaqua look and feel, then creates an 800 by 600 frame, fills
 * itself with a ContentPanel3 under MigLayout and shows the frame with itself as content.
 */
package solvato;

import ch.randelshofer.quaqua.QuaquaLookAndFeel;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import net.miginfocom.swing.MigLayout;

public final class LayoutTestFrame2 extends JPanel
{
    private JFrame frame;

    public LayoutTestFrame2()
    {
    
        try
        {
                // The look and feel is global and is set before any component here is created, so
                // the frame and content use it; if it is unsupported, the trace is printed and the
                // current one stays.
                UIManager.setLookAndFeel(new QuaquaLookAndFeel());
        }
        catch (UnsupportedLookAndFeelException ex)
        {
                ex.printStackTrace();
        }
        frame = new JFrame("test");
        
        frame.setBounds(0, 0, 800, 600);
        frame.setLocationRelativeTo(null);
        LayoutTestFrame2 layoutTest = this;
        
        layoutTest.addContent();
        
        frame.add(this);
        
        frame.setVisible(true);
    }

    private void addContent()
    {
        setLayout(new MigLayout("flowx", "[][fill,grow]", ""));
        add(new ContentPanel3(), "grow");
    }

    private static void main()
    {
        new LayoutTestFrame2();
    }


}
