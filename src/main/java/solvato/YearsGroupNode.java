package solvato;

import java.util.ArrayList;

/**
 * Years group node of the file archive tree.
 */
public final class YearsGroupNode extends LazyCountedNode {
    public YearsGroupNode() {
        super("Years");
        this.loaded = false;
        setUserObject(new TrackInfo(settings.getText("filearchive/tree/systemgroups/jlabel[@id='years']/text")));
    }

    @Override
    public boolean isLoaded() { return this.loaded; }

    @Override
    public boolean isLeaf() { return false; }

    /**
     * Adds a year node for each year group of the file archive, once.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void loadChildren() {
        // This guard keeps repeated expansions from adding duplicate year nodes.
        if (this.loaded) return;
        FileArchive archive = FileArchive.getInstance();
        ArrayList groups = archive.getGroupsBy("year");

        for (Object group : groups) {
            // Every group must be a TrackInfo, or the cast throws ClassCastException.
            TrackInfo info = (TrackInfo) group;
            YearNode child = new YearNode(info.getName());
            child.setUserObject(info);
            this.add(child);
        }

        // Set only after all children are added. If a call fails midway, loaded stays false and
        // the next call adds the earlier years again.
        this.loaded = true;
    }
}
