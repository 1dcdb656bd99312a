/*
 * BusyPanel subclass whose load, run from the constructor, adds a centered "ok" button, pauses,
 * then makes the background opaque black.
 */
package solvato;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JFrame;

import net.miginfocom.swing.MigLayout;

public final class ProgressPanel extends BusyPanel
{

    @Override
	protected final void load()
    {

        setLayout(new MigLayout("", "push[]push", "push[]push"));
        add(new JButton("ok"), "");
        try
        {
            // The sleep blocks the calling thread for 1500 ms, so constructing this panel takes at
            // least that long; an interrupt only prints its trace and setup goes on.
            Thread.sleep(1500L);
        }
        catch(InterruptedException e)
        {
            e.printStackTrace();
        }
        setBackground(Color.black);
        setOpaque(true);
    }

    public ProgressPanel()
    {
        load();
    }

    private static void showFrame()
    {
        JFrame frame;
        
        (frame = new JFrame(" ")).setDefaultCloseOperation(3);
        frame.setSize(600, 400);
        frame.setLocationRelativeTo(null);
        ProgressPanel job = new ProgressPanel();
        
        frame.add(job.getLayer());

        frame.setVisible(true);
        job.setBusy(true);
        
    }

}
