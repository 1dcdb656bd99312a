package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;

/**
 * Handles main window events. Closing requires the QUIT_SOLVATO right; the confirmQuit argument
 * is the inverse of the confirm-on-quit preference. Resizes are clamped to the skin size.
 */
public final class MainWindowListener
    extends ComponentAdapter
    implements WindowListener, WindowStateListener
{
    private MainWindow2 mainWindow;

    public MainWindowListener(MainWindow2 window)
    {
        this.mainWindow = window;
    }

    /**
     * Invoked when a window has been opened.
     */
    public void windowOpened(WindowEvent e)
    {
    }

    /**
     * Invoked when the user attempts to close the window from the window's system menu.
     */
    public void windowClosing(WindowEvent e)
    {
        // stop directly if the user may not quit
        if (!UserManager.getInstance().isPermitted(UserRight.QUIT_SOLVATO))
            return;

        // display confirmation dialog (if needed)
        mainWindow.confirmQuit(!SystemPreferences.getInstance().isShowConfirmationOnQuit());
    }

    /**
     * Invoked when a window has been closed.
     */
    public void windowClosed(WindowEvent e)
    {
    }

    /**
     * Invoked when a window is changed from a normal to a minimized state. For many platforms, a minimized window is
     * displayed as the icon specified in the window's iconImage property.
     *
     * @see java.awt.Frame#setIconImage
     *
     */
    public void windowIconified(WindowEvent e)
    {
    }

    /**
     * Invoked when a window is changed from a minimized to a normal state.
     */
    public void windowDeiconified(WindowEvent e)
    {
        // On macOS the dock is shown again only when the screen size matches.
        if(OS.isMacintosh() && this.mainWindow.isScreenSizeMatched() )
            mainWindow.setDockHidden(false);
    }

    /**
     * Invoked when the Window is set to be the active Window. Only a Frame or a Dialog can be the active Window. The
     * native windowing system may denote the active Window or its children with special decorations, such as a
     * highlighted title bar. The active Window is always either the focused Window, or the first Frame or Dialog that
     * is an owner of the focused Window.
     */
    public void windowActivated(WindowEvent e)
    {
    }

    /**
     * Invoked when a Window is no longer the active Window. Only a Frame or a Dialog can be the active Window. The
     * native windowing system may denote the active Window or its children with special decorations, such as a
     * highlighted title bar. The active Window is always either the focused Window, or the first Frame or Dialog that
     * is an owner of the focused Window.
     */
    public void windowDeactivated(WindowEvent e)
    {
    }

    public void windowStateChanged(WindowEvent e)
    {
        int newState = e.getNewState();
    }

    /**
     * The width is checked first, and an oversized width resets both dimensions to the skin size.
     * For example, with a 1024x768 skin, a resize to 1100x700 ends at 1024x768, so the height
     * grows as well.
     */
    public void componentResized(ComponentEvent e)
    {
        // the window size may not exceed the skin size
        if( this.mainWindow.getWidth() > this.mainWindow.skinSize.width)
        {
            this.mainWindow.setSize(this.mainWindow.skinSize);
            // The height check is skipped because setSize has already restored both dimensions.
            return;
        }

        // The width is within its limit, so only an oversized height triggers the reset.
        if( this.mainWindow.getHeight() > this.mainWindow.skinSize.height)
        {
            this.mainWindow.setSize(this.mainWindow.skinSize);
        }
    }
}
