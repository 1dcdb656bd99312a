/*
 * When the user editor's name field refreshes, this copies the field's text into the edited user
 * and redraws the selected tree node.
 */
package solvato;

final class AddGroupCallback implements Refreshable2 {

    private UserGroupPanel panel;

    AddGroupCallback(UserGroupPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void refresh() {
        panel.groupPanel.getUser().setName(panel.groupPanel.getUsernameField().getText());
        panel.tree.refreshSelectedNode();
    }
}
