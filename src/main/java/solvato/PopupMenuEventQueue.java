/*
 * Gives text components a right-click edit menu by hooking into AWT event dispatch. Every event is
 * first dispatched normally; afterwards a popup-trigger mouse event whose deepest component under
 * the pointer is a JTextComponent gets a freshly built menu of undo, cut, copy, paste, delete and
 * select all. All of its items report to one TextEditActionListener by action command. It has
 * effect only while pushed as the system event queue.
 */
package solvato;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public final class PopupMenuEventQueue extends EventQueue
{
	@Override
    protected final void dispatchEvent(final AWTEvent e)
    {
		// Dispatching first lets components handle the trigger themselves, so a popup they open is
		// already showing when the check below runs.
		super.dispatchEvent(e);
        		
		if (e instanceof MouseEvent)
		{
			final MouseEvent me = (MouseEvent) e;
			// Which mouse event counts as the trigger depends on the platform, press on some and
			// release on others.
			if (me.isPopupTrigger())
			{				
				// The event's source can be a container, so the innermost component at the pointer
				// decides whether the menu applies.
				Component c = SwingUtilities.getDeepestComponentAt(me.getComponent(), me.getX(), me.getY());
				if (c instanceof JTextComponent)
				{
					final MenuSelectionManager msm = MenuSelectionManager.defaultManager();
					// A non-empty selected path means some menu is already open, such as a
					// component's own popup shown during dispatch; adding this one would stack two
					// menus.
					if (msm.getSelectedPath().length > 0)
						return;
					
					final JTextComponent tc = (JTextComponent) c;
					// Converts the click from the source's coordinates to the text component's, so
					// show places the menu at the pointer.
					final Point p = SwingUtilities.convertPoint(me.getComponent(), me.getPoint(), tc);
					
					// One listener serves every item and tells them apart by the action command
					// strings set below.
					final TextEditActionListener listener = new TextEditActionListener(tc);
	        		final JPopupMenu menu = new JPopupMenu();
	        		
					final JMenuItem liUndo = new JMenuItem(SwingxStrings.getString("undo"));
					// Accelerators here display shortcut hints beside the labels; all use Ctrl
					// except Delete, which has no modifier.
					liUndo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK));
					liUndo.setActionCommand("undo");
					liUndo.addActionListener(listener);
					
					final JMenuItem liCut = new JMenuItem(SwingxStrings.getString("cut"));
					liCut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK));
					liCut.setActionCommand("cut");
					liCut.addActionListener(listener);
					
					final JMenuItem liCopy = new JMenuItem(SwingxStrings.getString("copy"));
					liCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
					liCopy.setActionCommand("copy");
					liCopy.addActionListener(listener);
					
					final JMenuItem liPaste = new JMenuItem(SwingxStrings.getString("paste"));
					liPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK));
					liPaste.setActionCommand("paste");
					liPaste.addActionListener(listener);
					
					final JMenuItem liDelete = new JMenuItem(SwingxStrings.getString("delete"));
					liDelete.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
					liDelete.setActionCommand("delete");
					liDelete.addActionListener(listener);
					
					final JMenuItem liSelectAll = new JMenuItem(SwingxStrings.getString("select_all"));
					liSelectAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
					liSelectAll.setActionCommand("select_all");
					liSelectAll.addActionListener(listener);
					
					menu.add(liUndo);
					menu.addSeparator();
					menu.add(liCut);
					menu.add(liCopy);
					menu.add(liPaste);
					menu.add(liDelete);
					menu.addSeparator();
					menu.add(liSelectAll);
					menu.setInheritsPopupMenu(true);
					menu.show(tc, p.x, p.y);
				}
			}
		}
    }
	
	/**
	 * Builds the same menu as dispatchEvent but returns it unshown, leaving placement to the
	 * caller.
	 */
	private static JPopupMenu createPopupMenu(JTextComponent tc)
	{
		final TextEditActionListener listener = new TextEditActionListener(tc);
		final JPopupMenu menu = new JPopupMenu();
		
		final JMenuItem liUndo = new JMenuItem(SwingxStrings.getString("undo"));
		liUndo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK));
		liUndo.setActionCommand("undo");
		liUndo.addActionListener(listener);
		
		final JMenuItem liCut = new JMenuItem(SwingxStrings.getString("cut"));
		liCut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK));
		liCut.setActionCommand("cut");
		liCut.addActionListener(listener);
		
		final JMenuItem liCopy = new JMenuItem(SwingxStrings.getString("copy"));
		liCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
		liCopy.setActionCommand("copy");
		liCopy.addActionListener(listener);
		
		final JMenuItem liPaste = new JMenuItem(SwingxStrings.getString("paste"));
		liPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK));
		liPaste.setActionCommand("paste");
		liPaste.addActionListener(listener);
		
		final JMenuItem liDelete = new JMenuItem(SwingxStrings.getString("delete"));
		liDelete.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		liDelete.setActionCommand("delete");
		liDelete.addActionListener(listener);
		
		final JMenuItem liSelectAll = new JMenuItem(SwingxStrings.getString("select_all"));
		liSelectAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
		liSelectAll.setActionCommand("select_all");
		liSelectAll.addActionListener(listener);
		
		menu.add(liUndo);
		menu.addSeparator();
		menu.add(liCut);
		menu.add(liCopy);
		menu.add(liPaste);
		menu.add(liDelete);
		menu.addSeparator();
		menu.add(liSelectAll);
		menu.setInheritsPopupMenu(true);
		return menu;
	}
}
