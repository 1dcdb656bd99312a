/*
 * Button that can keep firing actions while a mouse button is held. setEnableMultiFire creates a
 * repeating timer (500 ms first delay, then every 120 ms) and registers the button as its own
 * mouse listener. mousePressed records whether the right button is down and starts the timer, and
 * mouseReleased stops it. Each tick fires through MultiFireActionListener with a left or right
 * command. The button also offers optional antialiasing, a skinned mode sized to its icon, and
 * selection changes that bypass item listeners.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

public class MultiFireButton extends JButton implements MouseListener
{
	final MultiFireButton getMySelf()
	{
		return this;
	}

	private boolean multiFireEnabled = false;
	private int initialDelay = 500;
	protected int repeatInterval = 120;

	private Timer fireTimer = null;
	/**
	 * Package-visible so MultiFireActionListener can read which button began the current repeat.
	 */
	boolean rightButtonPressed;

	private String componentParams;
	public String getComponentparams()
	{
		return componentParams;
	}

	public void setComponentparams( String componentParams )
	{
		this.componentParams = componentParams;
	}

	public MultiFireButton()
	{
		setFocusable( false );
	}

	public MultiFireButton( Action a )
	{
		super( a );
	}

	public MultiFireButton( String text )
	{
		super( text );
	}

	public MultiFireButton( Icon icon )
	{
		super( icon );
	}

	public MultiFireButton( String text, Icon icon )
	{
		super( text, icon );
	}

	private static String leftButtonCommand = "multifire_left_button";
	private static String rightButtonCommand = "multifire_right_button";
	private String primaryLabel;
	private String secondaryLabel;

	public boolean isEnableMultiFire()
	{
		return multiFireEnabled;
	}

	public void mouseClicked( MouseEvent e )
	{
	}

	/**
	 * Only reached once setEnableMultiFire has registered this listener, and that method creates
	 * the timer first.
	 */
	public void mousePressed( MouseEvent e )
	{
		rightButtonPressed = SwingUtilities.isRightMouseButton( e );
		fireTimer.start();
	}

	public void mouseReleased( MouseEvent e )
	{
		fireTimer.stop();
	}

	public void mouseEntered( MouseEvent e )
	{
	}

	public void mouseExited( MouseEvent e )
	{
	}

	/**
	 * true sends a press event (id 501, MOUSE_PRESSED) and false a release (502, MOUSE_RELEASED),
	 * both at point (1,1) with no modifiers; processMouseEvent passes it to registered mouse
	 * listeners, including this button's own handlers when multi-fire is on.
	 */
	public void doClick( boolean rightButton )
	{
		MouseEvent mouseEvent;
		if( rightButton )
		{
			MouseEvent mouseEvent2 = new MouseEvent( this, 501, System.currentTimeMillis(), 0, 1, 1, 1, false, 1 );
			mouseEvent = mouseEvent2;
		} else
		{
			MouseEvent mouseEvent3 = new MouseEvent( this, 502, System.currentTimeMillis(), 0, 1, 1, 1, false, 1 );
			mouseEvent = mouseEvent3;
		}
		processMouseEvent( mouseEvent );
	}

	// makes firing accessible to the multi-fire timer listener in this package
	@Override
	protected void fireActionPerformed( ActionEvent event )
	{
		super.fireActionPerformed( event );
	}

	@Override
	protected void paintComponent( Graphics g )
	{
		Graphics2D graphics2D = (Graphics2D) g;
		// Hints are added only when the UI defaults flag um.antialiased is true.
		if (UIManager.getBoolean("um.antialiased"))
			graphics2D.addRenderingHints(AppLookAndFeel.renderingHints);
		super.paintComponent(graphics2D);
	}

	public void setEnableMultiFire( boolean enable )
	{
		multiFireEnabled = enable;
		// The timer is built once and kept across later toggles, so its delays are read from the
		// fields at that first call.
		if( fireTimer == null )
		{
			fireTimer = new Timer( repeatInterval, new MultiFireActionListener( this ) );
			fireTimer.setInitialDelay( initialDelay );
		}
		if( enable )
			addMouseListener( this );
		else
			removeMouseListener( this );
	}

	private boolean skinned = false;

	/**
	 * Without an icon only the skinned flag is set; with one, fill and border are turned off and
	 * every size is fixed to the icon's dimensions with zero margin.
	 */
	public void setIsSkinnedButton()
	{
		skinned = true;
		Icon icon = getIcon();
		if( icon == null )
		{
			return;
		} else
		{
			setContentAreaFilled( false );
			setBorderPainted( false );
			Dimension size = new Dimension( icon.getIconWidth(), icon.getIconHeight() );
			setSize( size );
			setPreferredSize( size );
			setMinimumSize( size );
			setMaximumSize( size );
			setMargin(new Insets(0, 0, 0, 0));
			return;
		}
	}

	public void superUpdateUI()
	{
		super.updateUI();
	}

	@Override
	public void setOpaque(boolean isOpaque) {
		// Under the classic Windows style, non-skinned Windows buttons are kept opaque whatever is
		// requested.
		if (!isOpaque && SwingUtils.isClassicWindowsStyle() && SwingUtils.isWindowsButton(this) && !skinned){
			isOpaque = true;
		}
		super.setOpaque(isOpaque);
	}

	/**
	 * When muteListeners is true, item listeners are detached around the change so they get no
	 * event, then re-added in their original order.
	 */
	public void setSelected(boolean b, boolean muteListeners)
	{
		ItemListener il[] = getItemListeners();
		if( muteListeners )
		{
			for( ItemListener itemListener : il )
			{
				removeItemListener( itemListener );
			}

		}
		setSelected( b );
		if( muteListeners)
		{
            for( ItemListener itemListener : il )
			{
                addItemListener( itemListener );
            }

        }
    }

    /**
     * Flips the selection and returns the new state.
     */
    public boolean toggle()
	{
		setSelected( !isSelected() );
        return isSelected();
    }
}
