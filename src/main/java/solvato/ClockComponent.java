/*
 * Draws a fixed 50-pixel clock outline with one hand from the centre straight up, repainted once a
 * second through ClockRepaintListener.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Simple clock component.
 *
 */
public final class ClockComponent extends JComponent 
{
    private int width = 50;
    private int height = 50;

    private javax.swing.Timer tickTimer;
    
    public ClockComponent()
    {
        setBackground( ThemeManager.blackColor );
        setOpaque( false );

        // The timer fires every 1000 ms on the event thread and starts in the constructor, so
        // repainting begins as soon as the component exists.
        tickTimer = new javax.swing.Timer( 1000, new ClockRepaintListener( this ));
        tickTimer.start();
    }

    protected void paintComponent( Graphics g )
    {
        super.paintComponent( g );

        // paint clock
        g.drawOval( 0, 0, 50, 50 );
        // With width and height both 50, the hand always runs from (25,25) to (25,0).
        g.drawLine( width/2, height/2, width/2, 0 );
    }

    private static void showDemo()
    {
        JFrame guiFrame = new JFrame( "Clock Test" );
        guiFrame.setBounds( 100, 100, 336, 110 );

        ClockComponent clock = new ClockComponent();

        guiFrame.getContentPane().add( clock );

        //Make sure the program exits when the frame closes
        guiFrame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );

        guiFrame.setVisible( true );
    }
}
