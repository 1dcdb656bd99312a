/*
 * Routes revert to the empty cleanup hook, so a subclass's cleanup override runs on every revert.
 */
package solvato;

/**
 * Setup page (see BasePanel) whose subclasses also clean up when their changes are discarded.
 */
public abstract class AbstractSettingsPanel extends BasePanel {

    @Override
    public void revert() {
        cleanup();
    }

    public void cleanup() {
    }
}
