/*
 * A menu that keeps a usage score. A use adds 2.5 to the score and is passed up the parent chain,
 * and each decay takes 1 off. A menu marked defaultHidden counts as fully collapsed once its score
 * is at or below zero. Any setVisible call marks the menu visited, but forceVisible does not.
 */
package solvato;

import javax.swing.JMenu;

/**
 * Sub menu of an AdaptivePopupMenu, built from a "jmenu" entry of the menu XML. Like an
 * AdaptiveMenuItem it counts its use (its items report to it as their adaptive parent); a menu
 * marked defaultHidden stays behind the expand item until it has been used.
 */
public final class HideableMenu extends JMenu implements AdaptiveItem {

    /**
     * Starts at 0, so a default hidden menu begins collapsed.
     */
    private double score = 0;

    private AdaptiveItem parent;

    /** From the defaultHidden attribute: hidden behind the expand item while unused. */
    private boolean defaultHidden = false;

    private boolean visited = false;

    public HideableMenu() {
        super();
    }

    public final void setDefaultHidden(boolean hidden) {
        this.defaultHidden = hidden;
    }

    /** Counts a use of this menu (one of its items was clicked) and tells the parent. */
    public final void recordUsage() {
        // A score that has decayed below zero restarts at zero, so one use always brings it to
        // 2.5.
        if (score < 0) {
            score = 0;
        }
        score = score + 2.5d;
        // The use is passed up the parent chain, so enclosing menus count it too.
        if (parent != null) {
            parent.recordUsage();
        }
    }

    @Override
    public final void setAdaptiveParent(AdaptiveItem parent) {
        this.parent = parent;
    }

    /**
     * Calls the superclass directly, so showing or hiding the menu this way does not mark it
     * visited.
     */
    @Override
    public final void forceVisible(boolean visible) {
        super.setVisible(visible);
    }

    @Override
    public void setVisible(boolean visible) {
        // Any other show or hide, true or false, marks the menu visited.
        super.setVisible(visible);
        this.visited = true;
    }

    @Override
    public final boolean isVisited() {
        return visited;
    }

    @Override
    public final boolean isFullyCollapsed() {
        // Example: a default hidden menu used once has a score of 2.5, which falls to 1.5 and then
        // 0.5 over two decays, and it collapses on the third decay at -0.5.
        return defaultHidden && score <= 0;
    }

    @Override
    public final void decayScore() {
        score = score - 1;
    }
}
