/*
 * Provides a context menu of undo, cut, copy, paste, delete and select all for one text component.
 * The component-taking constructor builds the items, and each item sends its action command back
 * to this menu's actionPerformed, which calls the matching text component method. Before the menu
 * shows, popupMenuWillBecomeVisible enables cut, copy and delete only when text is selected. Menus
 * built by the other constructors start with no items, no component and no popup listener.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.JTextComponent;

public final class TextEditPopupMenu extends JPopupMenu implements ActionListener, PopupMenuListener
{
    /**
     * The item fields stay null until the component constructor or buildMenu creates them.
     * popupMenuWillBecomeVisible uses all six.
     */
    private JMenuItem undoItem = null;
    private JMenuItem cutItem = null;
    private JMenuItem copyItem = null;
    private JMenuItem pasteItem = null;
    private JMenuItem deleteItem = null;
    private JMenuItem selectAllItem = null;

    /**
     * The target of every edit command. It is set only by the component-taking constructor.
     */
    private JTextComponent textComponent;

    private JTextComponent getTextComponent()
    {
        return textComponent;
    }

    private void setTextComponent(JTextComponent comp)
    {
        this.textComponent = comp;
    }

    /**
     * Builds no items, sets no component and registers no popup listener, so the menu starts
     * empty.
     */
    public TextEditPopupMenu()
    {
    }

    /**
     * The component is set first and the listener is added last, after every item exists, so the
     * visibility handler finds all six fields set.
     */
    public TextEditPopupMenu(JTextComponent component)
    {
        this.setTextComponent(component);

        // Labels come from SwingxStrings by key, and the action command reuses that same key so
        // actionPerformed can dispatch on it.
        this.undoItem = new JMenuItem(SwingxStrings.getString("undo"));
        // Ctrl+Z is shown as the shortcut. Each item below follows the same four steps with its
        // own key.
        this.undoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK));
        this.undoItem.setActionCommand("undo");
        this.undoItem.addActionListener(this);

        this.cutItem = new JMenuItem(SwingxStrings.getString("cut"));
        this.cutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK));
        this.cutItem.setActionCommand("cut");
        this.cutItem.addActionListener(this);

        this.copyItem = new JMenuItem(SwingxStrings.getString("copy"));
        this.copyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
        this.copyItem.setActionCommand("copy");
        this.copyItem.addActionListener(this);

        this.pasteItem = new JMenuItem(SwingxStrings.getString("paste"));
        this.pasteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK));
        this.pasteItem.setActionCommand("paste");
        this.pasteItem.addActionListener(this);

        this.deleteItem = new JMenuItem(SwingxStrings.getString("delete"));
        // Delete uses the plain Delete key with no modifier mask, unlike the Ctrl shortcuts.
        this.deleteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        this.deleteItem.setActionCommand("delete");
        this.deleteItem.addActionListener(this);

        this.selectAllItem = new JMenuItem(SwingxStrings.getString("select_all"));
        this.selectAllItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
        this.selectAllItem.setActionCommand("select_all");
        this.selectAllItem.addActionListener(this);

        // The separators split the items into three groups: undo, the four editing commands, and
        // select all.
        this.add(this.undoItem);
        this.addSeparator();
        this.add(this.cutItem);
        this.add(this.copyItem);
        this.add(this.pasteItem);
        this.add(this.deleteItem);
        this.addSeparator();
        this.add(this.selectAllItem);

        // The menu listens to itself so the item states are refreshed each time it is about to
        // show.
        this.addPopupMenuListener(this);
    }

    /**
     * Passes the label to JPopupMenu and, like the no-argument constructor, creates no items and
     * sets no component.
     */
    private TextEditPopupMenu(String label)
    {
        super(label);
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public final void actionPerformed(ActionEvent e)
    {
        // Commands match the strings set on each item. An unknown command falls through every
        // branch and does nothing.
        String action = e.getActionCommand();
        if (action.equals("undo"))
        {
            // Undo does nothing here.
        }
        else if (action.equals("copy"))
        {
            this.getTextComponent().copy();
        }
        else if (action.equals("cut"))
        {
            this.getTextComponent().cut();
        }
        else if (action.equals("delete"))
        {
            // Replacing the selection with nothing removes the selected text. With no selection,
            // nothing is removed, and the item is disabled then anyway.
            this.getTextComponent().replaceSelection("");
        }
        else if (action.equals("paste"))
        {
            this.getTextComponent().paste();
        }
        else if (action.equals("select_all"))
        {
            this.getTextComponent().selectAll();
        }
    }

    /**
     * Repeats the constructor's item setup. Each call creates new items, appends them after any
     * existing ones and registers this listener again.
     */
    private void buildMenu()
    {
        this.undoItem = new JMenuItem(SwingxStrings.getString("undo"));
        this.undoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK));
        this.undoItem.setActionCommand("undo");
        this.undoItem.addActionListener(this);

        this.cutItem = new JMenuItem(SwingxStrings.getString("cut"));
        this.cutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK));
        this.cutItem.setActionCommand("cut");
        this.cutItem.addActionListener(this);

        this.copyItem = new JMenuItem(SwingxStrings.getString("copy"));
        this.copyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
        this.copyItem.setActionCommand("copy");
        this.copyItem.addActionListener(this);

        this.pasteItem = new JMenuItem(SwingxStrings.getString("paste"));
        this.pasteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK));
        this.pasteItem.setActionCommand("paste");
        this.pasteItem.addActionListener(this);

        this.deleteItem = new JMenuItem(SwingxStrings.getString("delete"));
        this.deleteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        this.deleteItem.setActionCommand("delete");
        this.deleteItem.addActionListener(this);

        this.selectAllItem = new JMenuItem(SwingxStrings.getString("select_all"));
        this.selectAllItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
        this.selectAllItem.setActionCommand("select_all");
        this.selectAllItem.addActionListener(this);

        this.add(this.undoItem);
        this.addSeparator();
        this.add(this.cutItem);
        this.add(this.copyItem);
        this.add(this.pasteItem);
        this.add(this.deleteItem);
        this.addSeparator();
        this.add(this.selectAllItem);

        this.addPopupMenuListener(this);
    }

    /* (non-Javadoc)
     * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent)
     */
    public final void popupMenuWillBecomeVisible(PopupMenuEvent event)
    {
        // getSelectedText returns null when the selection is empty, and that is the only test made
        // here.
        String selectedText = this.getTextComponent().getSelectedText();
        if (selectedText == null)
        {
            // With no selection, only copy, cut and delete are disabled. Paste, select all and
            // undo stay enabled in both branches.
            this.copyItem.setEnabled(false);
            this.cutItem.setEnabled(false);
            this.deleteItem.setEnabled(false);
            this.pasteItem.setEnabled(true);
            this.selectAllItem.setEnabled(true);
            this.undoItem.setEnabled(true);
        }
        else
        {
            // Every item is enabled, which restores copy, cut and delete after an earlier popup
            // that had no selection.
            this.copyItem.setEnabled(true);
            this.cutItem.setEnabled(true);
            this.deleteItem.setEnabled(true);
            this.pasteItem.setEnabled(true);
            this.selectAllItem.setEnabled(true);
            this.undoItem.setEnabled(true);
        }
    }

    /* (non-Javadoc)
     * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent)
     */
    public final void popupMenuWillBecomeInvisible(PopupMenuEvent event)
    {
    }

    /* (non-Javadoc)
     * @see javax.swing.event.PopupMenuListener#popupMenuCanceled(javax.swing.event.PopupMenuEvent)
     */
    public final void popupMenuCanceled(PopupMenuEvent event)
    {
    }
}
