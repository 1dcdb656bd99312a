/*
 * load fixes the order of the three hooks, and each hook does nothing by default; initComponents
 * is public, unlike the other two.
 */
package solvato;

/**
 * A loading panel whose content a subclass builds in one of three steps, run in this order by
 * {@link #load()} on the loading thread that {@link #startLoading()} starts: buildLayout,
 * configure, initComponents. A subclass overrides the step it needs; the others do nothing.
 */
public abstract class PlaylistPanelBase extends LoadingPanel {

    public PlaylistPanelBase() {
        super();
    }

    @Override
    protected void load() {
        // A subclass that sets its layout in buildLayout can rely on it being in place before
        // configure adds components.
        buildLayout();
        configure();
        initComponents();
    }

    /** Sets the panel's layout. */
    protected void buildLayout() {
    }

    /** Builds and adds the panel's components. */
    protected void configure() {
    }

    /** Builds and adds the panel's components. */
    public void initComponents() {
    }
}
