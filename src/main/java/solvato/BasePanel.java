/*
 * The setup dialog reaches a page through getView, runWorker and the apply and revert methods.
 * load, run by the busy layer's worker, adds the button bar once and sets active; after that,
 * setContentPanel swaps the single content component in the second row. Saving walks a chain of
 * overridable methods (applyChanges, applySettings, apply, isModified), so a page overrides
 * whichever level suits it and the others fall through. By default nothing is stored and no
 * restart is asked for.
 */
package solvato;

import javax.swing.JComponent;

import org.jdesktop.swingworker.SwingWorker;

import net.miginfocom.swing.MigLayout;

/**
 * A page of the setup dialog: a bar of NamedToolbarButtons on top (createButtonPanel) and the
 * content the selected button shows below (setContentPanel). The page is built by load() in a
 * worker the first time it is shown (runWorker); until then it is not active. The dialog shows
 * getView(), the page inside its busy layer.
 */
public abstract class BasePanel extends BusyPanel {

    private RadioButtonPanel buttonPanel;
    private JComponent contentPanel;
    private boolean active;

    public BasePanel() {
        // Two rows in one growing column: row 0 holds the button bar, and row 1 takes the spare
        // height for the content. hidemode 3 lets hidden parts take no space.
        setLayout(new MigLayout("ins 0, fill, hidemode 3", "[grow,fill]", "[][grow,fill]"));
    }

    public final JComponent getView() {
        return getLayer();
    }

    /** True once load() has built the page. */
    public final boolean isActive() {
        return active;
    }

    /** Builds the page in a worker, then runs the tasks on the event thread; returns the worker. */
    public final SwingWorker runWorker(Runnable... tasks) {
        return runTask(tasks);
    }

    /** The button bar; subclasses add their buttons to the one made here. */
    protected RadioButtonPanel createButtonPanel() {
        return new RadioButtonPanel();
    }

    /** Builds the button bar and the components; subclasses call it first. */
    @Override
    protected void load() {
        // The null check keeps a second load from adding a second bar, while initComponents still
        // runs each time.
        if (buttonPanel == null) {
            buttonPanel = createButtonPanel();
            add(buttonPanel, "cell 0 0, growx");
        }
        initComponents();
        // active becomes true only after initComponents returns; if it throws, the page stays
        // inactive.
        active = true;
    }

    protected void initComponents() {
    }

    /**
     * Shows the panel below the button bar in place of the one shown before. null keeps the
     * current content and only lays the page out again.
     */
    public void setContentPanel(JComponent panel) {
        // Passing the panel already shown leaves the component tree alone; only a new panel
        // replaces the old one. For example, switching from A to B removes A, then adds B to cell
        // 0 1.
        if (panel != null && panel != contentPanel) {
            if (contentPanel != null) {
                remove(contentPanel);
            }
            contentPanel = panel;
            add(panel, "cell 0 1, grow");
        }
        // revalidate and repaint run in every case, because adding or removing components on a
        // page already shown does not lay it out again by itself.
        revalidate();
        repaint();
    }

    /** Same as setContentPanel: shows the panel of the selected button below the bar. */
    public final void showPanel(JComponent panel) {
        setContentPanel(panel);
    }

    /** Same as setContentPanel, for pages that show a panel of their own. */
    public final void showController(JComponent panel) {
        setContentPanel(panel);
    }

    public final JComponent getContentPanel() {
        return contentPanel;
    }

    /** Lays the content out again after the dialog was packed. */
    public void layoutContent() {
        revalidate();
        repaint();
    }

    /**
     * Called when the page is first shown (ShowUserTask), when the setup closes or the preferences
     * were reset: the controls show the stored preferences (loadFromPreferences).
     */
    public void close() {
        // The base close only reloads the controls; a page that needs more cleanup overrides it.
        loadFromPreferences();
    }

    /** Discards the changes: the controls show the stored preferences again. */
    public void discardChanges() {
        // Goes through revert, which is empty by default, so a page that overrides revert also
        // gets discarding.
        revert();
    }

    public void revert() {
    }

    public void loadFromPreferences() {
    }

    /**
     * Stores the changes. Returns true when they need a restart. Pages do this in
     * applyChanges, applySettings, apply or isModified.
     */
    public boolean applyChanges() {
        // Each level calls the next one down, so overriding any one of them decides the result for
        // every level above it.
        return applySettings();
    }

    public boolean applySettings() {
        return apply();
    }

    public boolean apply() {
        return isModified();
    }

    public boolean isModified() {
        // The end of the chain returns false: a page that overrides nothing stores nothing and
        // asks for no restart.
        return false;
    }
}
