/*
 * Multi-split pane that, on each look-and-feel update, resets the divider size from the theme and
 * installs a new ActiveDividerPainter bound to itself.
 */
package solvato;

import org.jdesktop.swingx.JXMultiSplitPane;

//==== DividerSplitPane
final
class DividerSplitPane
extends JXMultiSplitPane
{

    private FileArchivePanel owner;

    DividerSplitPane(FileArchivePanel owner)
    {
    }


    public final void updateUI()
    {
        super.updateUI();
        ActiveDividerPainter painter = new ActiveDividerPainter(this);
        getMultiSplitLayout().setDividerSize(Theme.defaultLevel);
        setDividerPainter(painter);
    }

}
