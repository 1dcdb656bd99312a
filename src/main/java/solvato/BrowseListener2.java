/*
 * Passes each Browse button click to the page's chooseDirectory, which opens the directory dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BrowseListener2
        implements ActionListener {

    private BpmDirectoryPage page;

    BrowseListener2(BpmDirectoryPage page)
    {
        this.page = page;
    }

    public final void actionPerformed(ActionEvent event)
    {
        page.chooseDirectory();
    }
}
