/*
 * Concrete paint-mode UI that draws a vertical measuring scale into the track buffers allocated by
 * ImageSliderUI2.installUI. The scale is built around the y position of value 0: a white zero
 * line, then ticks stepping 5 px outward in both directions, then a black centre rail with a thin
 * gray line over it; the over variant gets a foreground-coloured bar first.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Collections;

import javax.swing.JSlider;

public final class ScaleSliderUI extends ImageSliderUI2
{

    private ScaleSliderUI( JSlider b )
    {
        super( b );
    }

    @Override
    public final void refresh()
    {
    }

    /** Paints a slider into an image buffer */
    @Override
    public final void renderTrackImage( boolean over )
    {

        Graphics2D g;
        int width;
        int height;

        if ( over )
        {
            g = ( Graphics2D ) trackOverImage.getGraphics();
            width = trackOverImage.getWidth( null );
            height = trackOverImage.getHeight( null );
        }
        else
        {
            g = ( Graphics2D ) trackImage.getGraphics();
            width = trackImage.getWidth( null );
            height = trackImage.getHeight( null );
        }
        g.addRenderingHints( Collections.emptyMap() );
        g.setBackground( backgroundColor );

        // Half the thumb height is the margin kept at each end, the range the thumb centre stays
        // within.
        int thumbHalfHeight = thumbImage.getHeight( null ) / 2;

        g.setColor( foregroundColor );

        // Only the over buffer gets the 7 px bar centred on the middle column: width 40 puts it at
        // x 17 to 23.
        if ( over )
        {
            g.fillRect( width / 2 - 3, thumbHalfHeight, 7, height - ( thumbHalfHeight << 1 ) );
        }

        g.setStroke( new BasicStroke( 2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND ) );

        // Depends on trackRect already being laid out, since yPositionForValue maps values through
        // it.
        int zeroYPos = yPositionForValue( 0 );
        
        g.setColor( Color.white );
        g.drawLine( 0, zeroYPos, width, yPositionForValue( 0 ) );

        int yPosIncrementing = zeroYPos;
        int yPosDecrementing = zeroYPos;
        
        // Odd steps draw full-width white lines, even steps gray lines inset by a fifth of the
        // width on each side (width 40 gives 8 to 32); the first step redraws the zero line. The
        // loop runs while either cursor is still inside the margins: height 200 and thumb height
        // 20 give limits 11 and 191.
        int i = 1;

        int x0 = width / 5;

        g.setStroke( new BasicStroke( 1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND ) );
        while ( yPosIncrementing > 0 + thumbBounds.getHeight() / 2.0 + 1 || yPosDecrementing < height - thumbBounds.getHeight() / 2.0 + 1 )
        {
            if ( i % 2 == 0 )
            {
                g.setColor( Color.gray.brighter() );
                g.drawLine( x0, yPosIncrementing, width - x0, yPosIncrementing );
                g.drawLine( x0, yPosDecrementing, width - x0, yPosDecrementing );
                yPosIncrementing -= 5;
                yPosDecrementing += 5;
            }
            else
            {
                g.setColor( Color.white );
                g.drawLine( 0, yPosIncrementing, width, yPosIncrementing );
                g.drawLine( 0, yPosDecrementing, width, yPosDecrementing );
                yPosIncrementing -= 5;
                yPosDecrementing += 5;
            }
            i++;
        }

        // The rail spans the thumb centre's range and is drawn last so it lies over the ticks.
        g.setStroke( new BasicStroke( 4, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND ) );

        g.setColor( Color.black );
        g.drawLine( width / 2, thumbHalfHeight, width / 2, height - thumbHalfHeight  );
        g.setStroke( new BasicStroke( 1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND ) );
        g.setColor( Color.gray );
        g.drawLine( width / 2, thumbHalfHeight, width / 2, height - thumbHalfHeight  );

    }

}
