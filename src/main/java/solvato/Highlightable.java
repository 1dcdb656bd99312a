package solvato;

/**
 * Interface for an Icon that is able to switch highlighted mode on/off.
 */
public interface Highlightable {
    /**
     * @param highlighted if true then the icon should display the highlighted state
     */
    void setHighlighted(boolean highlighted);
}
