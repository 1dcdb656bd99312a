package solvato;

import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * Track listener for ImageSliderUI2. Dragging keeps the grab offset from the thumb centre, a click
 * on the track jumps there, and a shift-release restores the earlier value.
 */
public final class ImageSliderTrackListener extends BasicSliderUI.TrackListener
{

    private ImageSliderUI2 owner;
    private transient int pressOffset;
    private transient int previousXValue;
    private transient int previousYValue;


    public ImageSliderTrackListener( ImageSliderUI2 owner )
    {
        // TrackListener is an inner class of BasicSliderUI, so it needs the owner as its enclosing
        // instance.
        owner.super();
        this.owner = owner;
    }

    @Override
    public final boolean shouldScroll( int direction )
    {
        return true;
    }

    @Override
    public final void mouseDragged( java.awt.event.MouseEvent e )
    {
        if ( owner.slider.isEnabled() )
        {
            owner.slider.setValueIsAdjusting( true );
            if ( owner.slider.getOrientation() == JSlider.HORIZONTAL )
            {
                // Subtracting the grab offset keeps the thumb from jumping so its centre is under
                // the pointer.
                owner.slider.setValue( owner.valueForXPosition( e.getX() - pressOffset ) );
            }
            else
            {
                owner.slider.setValue( owner.valueForYPosition( e.getY() - pressOffset ) );
            }

        }
    }

    @Override
    public final void mouseReleased( java.awt.event.MouseEvent e )
    {
        // Double clicks are ignored on release because the press handles them.
        if ( !owner.slider.isEnabled() || e.getClickCount() >= 2 )
        {
            return;
        }

        if ( SwingUtilities.isLeftMouseButton( e ) )
        {
            if ( e.isShiftDown() )
            {
                if ( owner.slider.getOrientation() == JSlider.HORIZONTAL )
                {
                    // Restores the value saved at line 585 or 590. It is only saved on a press off
                    // the thumb, so after a press on the thumb the older value is used.
                    owner.slider.setValue( previousXValue );
                }
                else
                {
                    owner.slider.setValue( previousYValue );
                }
            } else {
                // A release off the thumb sets the value again at the release point.
                if ( ! owner.isOverThumb( e.getPoint() ) )
                {
                    if ( owner.slider.getOrientation() == JSlider.HORIZONTAL )
                    {
                        owner.slider.setValue( owner.valueForXPosition( e.getX() ) );
                    }
                    else
                    {
                        owner.slider.setValue( owner.valueForYPosition( e.getY() ) );
                    }
                }
            }
        }
        else if ( owner.slider instanceof WheelSlider ) {

            ( ( WheelSlider ) owner.slider ).reset();
        }
        owner.slider.repaint();
    }

    @Override
    public final void mouseEntered( java.awt.event.MouseEvent e )
    {
        owner.hovered = true;
        owner.slider.repaint();
    }

    @Override
    public final void mouseExited( java.awt.event.MouseEvent e )
    {
        owner.hovered = false;
        owner.slider.repaint();
    }

    @Override
    public final void mouseMoved( java.awt.event.MouseEvent e )
    {
    }

    @Override
    public final void mousePressed( java.awt.event.MouseEvent e )
    {
        // A double click without shift resets a WheelSlider. With shift it falls through to normal
        // left-button handling.
        if ( e.getClickCount() >= 2 && !e.isShiftDown() )
        {
            if ( owner.slider instanceof WheelSlider ) {

                ( ( WheelSlider ) owner.slider ).reset();
            }
        }
        else if ( SwingUtilities.isLeftMouseButton( e ) )
        {
            if ( owner.isOverThumb( e.getPoint() ) )
            {
                if ( owner.slider.getOrientation() == JSlider.HORIZONTAL )
                {
                    // Stores the distance from the thumb centre so mouseDragged preserves it.
                    pressOffset = e.getX() - ( int ) owner.thumbRect.getCenterX();
                }
                else
                {
                    pressOffset = e.getY() - ( int ) owner.thumbRect.getCenterY();
                }
            }
            else
            {
                // Off the thumb, the offset is zero so drags follow the pointer exactly, and the
                // old value is kept for shift-release.
                pressOffset = 0;
                if ( owner.slider.getOrientation() == JSlider.HORIZONTAL )
                {
                    previousXValue = owner.slider.getValue();
                    owner.slider.setValue( owner.valueForXPosition( e.getX() ) );
                }
                else
                {
                    previousYValue = owner.slider.getValue();
                    owner.slider.setValue( owner.valueForYPosition( e.getY() ) );
                }

            }
        }
    }
}
