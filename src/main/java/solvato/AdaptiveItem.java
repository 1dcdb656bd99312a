/*
 * Defines what an adaptive popup menu asks of each item: visibility that can be forced, a usage
 * score raised by recordUsage and lowered by decayScore, and a parent set with setAdaptiveParent.
 */
package solvato;

/**
 * An item of an AdaptivePopupMenu, which shows the items used often and hides the others
 * behind an expand item.
 */
public interface AdaptiveItem {

    void setAdaptiveParent(AdaptiveItem parent);

    /** Shows or hides the item whatever its score. */
    void forceVisible(boolean visible);

    boolean isVisited();

    /** True when the item is hidden because it is not used enough. */
    boolean isFullyCollapsed();

    /** Lowers the usage score as time goes by. */
    void decayScore();

    boolean isVisible();

    /** Counts a use of the item, which raises its score. */
    void recordUsage();
}
