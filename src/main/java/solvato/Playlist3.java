package solvato;

import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

/**
 * Playlist holding playlist items
 */
public class Playlist3 extends Vector implements Serializable, Comparable, PlaylistItem {
    private boolean expanded;

    public final boolean isExpanded() {
        return expanded;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /* * ITUNES_PREFIX is used as a prefix before itunes playlists. */
    private static String ITUNES_PREFIX = "ITUNES-PLAYLIST:";

    /* Playlist Name */
    private String name = "";

    /* Parent Playlist */
    private Playlist3 parent = null;

    /* Unique id of this playlist */
    protected String uniqueId = "null";

    private int depth;
    private int level;
    private int height;

    /* Unique id of the parent playlist */
    private String parentId;

    /* Optional "main" Color for Playlist */
    private Color color = null;

    /* Optional User Defined Description */
    private String description = null;

    /* Optional sort order setting */
    private int sortOrder = -1;

    /* Optional Artwork image */
    private byte[] imageData = null;

    /* Default constructor */
    public Playlist3() {
        // Each playlist gets a generated id, which replaces the "null" placeholder and decides
        // equals.
        this.uniqueId = ComboSelectionHelper.createId();
    }

    private void resetUniqueId() {
        uniqueId = ComboSelectionHelper.createId();
    }

    /**
     * Constructor with optional name
     *
     * @param playlistName
     */
    public Playlist3(String playlistName) {
        this();
        name = playlistName;
    }

    /**
     * Constructor with optional parent folder and name
     *
     * @param parentFolder
     * @param playlistName
     */
    public Playlist3(Playlist3 parentFolder, String playlistName) {
        this(playlistName);
        // Only the parent field is set here; unlike setParent, this leaves parentId null.
        parent = parentFolder;
    }

    /**
     * Get Color
     *
     * @return Color
     */
    public final Color getColor() {
        return color;
    }

    /**
     * Set Color
     *
     * @param color Color
     */
    public final void setColor(Color color) {
        this.color = color;
    }

    /**
     * Get Playlist Node Depth
     *
     * @return int
     */
    private int getDepth() {
        return depth;
    }

    /**
     * Set Depth
     *
     * @param depth int
     */
    private void setDepth(int depth) {
        this.depth = depth;
    }

    /**
     * Get Playlist Node Height
     *
     * @return int
     */
    private int getHeight() {
        return height;
    }

    /**
     * Set Height
     *
     * @param height int
     */
    private void setHeight(int height) {
        this.height = height;
    }

    /**
     * Get the playlist name
     *
     * @return String
     */
    public String getItemName() {
        return getName();
    }

    /**
     * Set the Playlist Name
     *
     * @param name String
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get Parent ID
     *
     * @return String
     */
    public final String getParentId() {
        return parentId;
    }

    /**
     * Set Parent ID
     *
     * @param parentId String
     */
    public final void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Get Description
     *
     * @return
     */
    public final String getDescription() {
        return description;
    }

    /**
     * Set Description
     *
     * @param description
     */
    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * Get Level in Tree Structure
     *
     * @return int
     */
    private int getLevel() {
        return level;
    }

    /**
     * Set Level in Tree Structure
     *
     * @param level
     */
    private void setLevel(int level) {
        this.level = level;
    }

    /**
     * Override to string to display name
     *
     * @return String
     */
    public synchronized String toString() {
        // Synchronized like the Vector methods; shows the playlist name.
        return getItemName();
    }

    @Override
    public int compareTo(Object o) {
        // Only String arguments are compared, by name; any other object, including another
        // playlist, sorts as -1.
        return o instanceof String ? this.getItemName().compareTo((String) o) : -1;
    }

    /**
     * Compare to playlist
     *
     * @param o Playlist
     * @return boolean
     */
    public boolean equals(Object o) {
        // Playlists are equal by unique id alone, whatever their names or children.
        if (o instanceof Playlist3) {
            return this.uniqueId.equals(((Playlist3) o).uniqueId);
        }
        return super.equals(o);
    }

    // Methods in PlaylistItem interface

    @Override
    public final int getIndex() {
        // Requires a parent.
        return parent.indexOf(this);
    }

    @Override
    public final Playlist3 getParent() {
        return parent;
    }

    @Override
    public final void removeFromParent() {
        // Does nothing for a root playlist. Removal uses equals, so the first entry with the same
        // unique id is removed; parent and parentId are left as they were.
        if (parent != null) {
            parent.remove(this);
        }
    }

    @Override
    public final void setParent(Playlist3 playlist) {
        // parentId is kept in step with parent so the link can also be stored by id.
        parent = playlist;
        if (playlist != null) {
            parentId = playlist.uniqueId;
        } else {
            parentId = null;
        }
    }

    public final void addChild(PlaylistItem playlistItem) {
        // Adds the child first, then points it at this playlist; insertChild follows the same
        // order.
        this.add(playlistItem);
        playlistItem.setParent(this);
    }

    public final void insertChild(int index, PlaylistItem playlistItem) {
        this.add(index, playlistItem);
        playlistItem.setParent(this);
    }

    public final Playlist3 clearChildren() {
        // Children keep their parent reference after clearing.
        this.clear();
        return this;
    }

    /**
     * Format the Color for Playlist
     *
     * @return String
     */
    public final String getColorText() {
        // null when no color is set.
        return this.color != null ? ColorUtil.formatColor(this.color, false) : null;
    }

    /**
     * Get Unique ID
     *
     * @return String
     */
    public final String getUniqueId() {
        return uniqueId;
    }

    private PlaylistItem findChild(String tagName) {
        PlaylistItem child = null;
        for (final Object vector : this) {
            child = (PlaylistItem) vector;
            if (child.getItemName().equals(tagName)) {
                return child;
            }
        }
        return child;
    }

    public final PlaylistItem getChild(int index) {
        PlaylistItem child = null;
        try {
            // An index out of range prints the stack trace and returns null.
            child = (PlaylistItem) this.get(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return child;
    }

    public final int getChildCount() {
        return this.size();
    }

    public final boolean hasChildren() {
        return !this.isEmpty();
    }

    public final boolean removeChild(int index) {
        Object child;
        try {
            // An index out of range returns false instead of throwing; a stored null also gives
            // false.
            child = this.remove(index);
        } catch (Exception e) {
            return false;
        }
        return child != null;
    }

    public final boolean removeChild(PlaylistItem playlistItem) {
        // Removes the first element equal to the item; the item's parent is not cleared.
        return this.remove(playlistItem);
    }

    /**
     * Set the Color
     *
     * @param colorString String
     */
    public final void setColor(final String colorString) {
        // null leaves the current color unchanged.
        if (colorString == null) {
            return;
        }
        this.color = ColorUtil.parseColor(colorString);
    }

    /**
     * Set Unique ID
     *
     * @param uniqueId String
     */
    public final void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Sort Order Getter
     *
     * @return int
     */
    public final int getSortOrder() {
        return sortOrder;
    }

    /**
     * Sort Order Setter
     *
     * @param sortOrder int
     */
    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Get Image Data / Artwork
     *
     * @return byte[]
     */
    public final byte[] getImageData() {
        return this.imageData;
    }

    /**
     * Set Playlist Image Data / Artwork
     *
     * @param imageData byte[]
     */
    public final void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    /**
     * The name as stored. Subclasses that keep their own label override this, and getItemName
     * reports it.
     */
    public String getName() {
        return name;
    }

    /** The unique id, under the name the panels use. */
    public final String getId() {
        return getUniqueId();
    }

    /** The unique id, under the name the SQL builders use. */
    public final String getKey() {
        return getUniqueId();
    }

    /** Reads the colour from its stored text form; null leaves it unchanged. */
    public final void parseColor(String colorString) {
        setColor(colorString);
    }

    /** The group's position among its siblings, stored as its sort order. */
    public int getPosition() {
        return getSortOrder();
    }

    public void setPosition(int position) {
        setSortOrder(position);
    }

    public final void detachFromParent() {
        removeFromParent();
    }

    /** The folder a synchronised group mirrors, kept in the description. */
    public final void setDirectory(String directory) {
        setDescription(directory);
    }


    /** The stored data of the group: for an intelligent group, its serialized criteria. */
    public final void setGroupData(byte[] data) {
        setImageData(data);
    }
}
