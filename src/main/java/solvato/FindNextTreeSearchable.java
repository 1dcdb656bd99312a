/*
 * Tree quick-search that adds F3 for "find next". It reads the text being searched from its
 * owner's searchable field.
 */
package solvato;

import com.jidesoft.swing.TreeSearchable;

import java.awt.event.KeyEvent;

import javax.swing.JTree;

final class FindNextTreeSearchable extends TreeSearchable
{
    private TreeQuickSearch owner;

    FindNextTreeSearchable(TreeQuickSearch owner, JTree tree)
    {
        super(tree);
        this.owner = owner;
    }

    protected final void keyTypedOrPressed(KeyEvent evt)
    {
        // F3 jumps to the next match of the owner's current search text
        if (evt.getKeyCode() == KeyEvent.VK_F3)
        {
            setSelectedIndex(findNext(this.owner.searchable.getSearchingText()), false);
        }
        // After an F3 jump, the event still goes through the base key handling.
        super.keyTypedOrPressed(evt);
    }

}
