/*
 * Holds drag-related state for a playlist table, with dragging disabled by default.
 */
package solvato;

final class DragHandler
{

    private PlayListTable table;
    private boolean armed;
    private Track draggedTrack;
    private boolean moved;
    private int startRow;

    public boolean enabled = false;

    public DragHandler(PlayListTable table)
    {
    }
}
