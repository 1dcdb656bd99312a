/*
 * When the group editor's name field refreshes, this copies the field's text into the edited group
 * and redraws the selected tree node.
 */
package solvato;

final class AddUserCallback implements Refreshable2 {

    private UserGroupPanel panel;

    AddUserCallback(UserGroupPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void refresh() {
        panel.userPanel.getGroup().setName(panel.userPanel.getNameField().getText());
        panel.tree.refreshSelectedNode();
    }
}
