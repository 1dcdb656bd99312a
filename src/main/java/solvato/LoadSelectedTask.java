/*
 * Runs on the event thread and moves focus to the file archive panel's group tree through the
 * shared FocusCyclePolicy.
 */
package solvato;

final class LoadSelectedTask implements Runnable {

    LoadSelectedTask(LoadSelectedAction loadSelectedAction) {
    }

    @Override
    public final void run() {
        FileArchivePanel panel = FileArchivePanel.getInstance();
        FileArchiveTree tree = panel.getGroupTree();
        FocusCyclePolicy policy = FocusCyclePolicy.getInstance();
        policy.focusComponent(tree);
    }

    private LoadSelectedAction parent;
}
