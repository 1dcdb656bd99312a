/*
 * Tree-node contract Playlist3 and Track3 implement: name, parent playlist, index and detaching.
 */
package solvato;

public interface PlaylistItem {
    Playlist3 NO_PARENT = null;

    int getIndex();

    String getItemName();

    Playlist3 getParent();

    void removeFromParent();

    void setName(String name);

    void setParent(Playlist3 playlist);
}
