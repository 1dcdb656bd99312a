/*
 * Split-pane editor for users and groups: on the left a tree with an add/remove toolbar, on the
 * right either the user editor or the group editor. The tree's selection handler calls showGroup
 * for a User and showUser for a Group; each fills its editor while that editor's updating flag is
 * set. The name-field callbacks write name edits straight back to the model objects. saveAll
 * copies the avatar, permissions and checked members into the model and then calls
 * UserManager.save. The panel also observes UserManager, but every command reaching update ends in
 * noOp.
 */
package solvato;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;

import net.miginfocom.swing.MigLayout;

public final class UserGroupPanel extends JPanel implements Observer {

    /**
     * These fields are package-visible because the callbacks and listeners in this package read
     * them directly.
     */
    ButtonBar toolbar;
    UserTree tree;
    /**
     * groupPanel edits a single User and userPanel edits a Group.
     */
    UserEditPanel groupPanel;
    GroupEditorPanel userPanel;
    private final JSplitPane splitPane;
    private JComponent treePanel;

    public UserGroupPanel() {
        setOpaque(false);

        /*--- Tree panel: ---*/
        treePanel = createTreePanel();

        /*--- User Panel: ---*/
        userPanel = new GroupEditorPanel(this);
        // Edits to the group name are written back through AddUserCallback.
        userPanel.nameField.addRefreshable(new AddUserCallback(this));

        /*--- Group Panel: ---*/
        groupPanel = new UserEditPanel(this);
        // Edits to the user name are written back through AddGroupCallback.
        groupPanel.usernameField.addRefreshable(new AddGroupCallback(this));

        /*--- the split pane: ---*/
        setLayout(new MigLayout("", "[fill,grow]", "[fill,grow]"));
        splitPane = new JSplitPane();
        splitPane.setContinuousLayout(true);
        // The cast requires the child at index 2 to be the BasicSplitPaneDivider; it is then made
        // transparent and borderless.
        BasicSplitPaneDivider divider = (BasicSplitPaneDivider) splitPane.getComponent(2);
        divider.setBackground(new Color(0, 0, 0, 0));
        divider.setBorder(null);
        // toolbar already exists at this point because createTreePanel built it above.
        toolbar.attachTo(splitPane);
        splitPane.setBorder(null);
        // Only the left side is set here; showGroup or showUser supplies the right side.
        splitPane.add(treePanel, JSplitPane.LEFT);
        add(splitPane);

        UserManager.getInstance().addObserver(this);
        // Selecting a row fires the tree selection handler, so an editor appears on the right as
        // soon as the panel is built.
        selectDefaultRow();
    }

    private JComponent createTreePanel() {
        tree = new UserTree();
        // The handler is attached before reload, so any selection made while loading already
        // reaches the editors.
        tree.addTreeSelectionListener(new TreeSelectionHandler(this));
        tree.reload();

        toolbar = new ButtonBar();
        toolbar.addButton(ButtonType.ADD, new EditButtonListener(this));
        toolbar.addButton(ButtonType.REMOVE, new DeleteButtonListener(this));

        // The layout flows vertically: the tree takes the spare height, and the toolbar sits
        // directly below it with a fixed zero gap.
        JPanel p = new JPanel(new MigLayout("ins 0, flowy", "[fill,grow]", "[fill,grow]0![]"));
        // A 10-pixel empty margin on every side except the right surrounds a line border in the
        // given RGB colour.
        p.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(10, 10, 10, 0),
                BorderFactory.createLineBorder(new Color(12303291))));
        p.add(tree, "grow");
        p.add(toolbar.getPanel(), "growx ");
        return p;
    }

    private static void noOp() {
    }

    /**
     * This follows the same steps as DeleteButtonListener: remove from the manager, then remove
     * the node from the tree.
     */
    private void deleteSelected() {
        Object o = tree.getSelectedUserObject();
        if (o instanceof User) {
            UserManager.getInstance().removeUser((User) o);
        } else if (o instanceof Group) {
            UserManager.getInstance().removeGroup((Group) o);
        }
        tree.removeSelectedNode();
    }

    public final void addUser() {
        // A blank User is added to both the manager and the tree, then the user-name field takes
        // focus for typing.
        User user = new User("", "", null, null);

        UserManager.getInstance().addUser(user);
        tree.addNode(user);
        groupPanel.usernameField.requestFocus();
    }

    //called from treeSelectionHandler
    public final void showGroup(User user) {
        splitPane.setRightComponent(groupPanel);
        UserEditPanel panel = groupPanel;
        // The flag is true only while the fields below are being filled.
        panel.updatingFields = true;
        panel.user = user;
        // All checks are cleared first, so only this user's groups end up checked.
        panel.groupList.selectNone();
        // A null user blanks the name, password and avatar.
        if (user == null) {
            panel.usernameField.setText("");
            panel.passwordField.setText("");
            panel.avatarPanel.setAvatar(null);
        } else {
            panel.usernameField.setText(user.getName());
            panel.passwordField.setText(user.getPassword());
            panel.avatarPanel.setAvatar(user.getAvatar());
            ArrayList groups = user.getGroups();
            // A null group list leaves every group unchecked.
            if (groups != null) {
                for (Group group : (ArrayList<Group>) groups) {
                    panel.groupList.addCheckBoxListSelectedValue(group, true);
                }
            }
        }
        panel.updatingFields = false;
    }

    //called from treeSelectionHandler
    public final void showUser(Group group) {
        splitPane.setRightComponent(userPanel);
        GroupEditorPanel panel = userPanel;
        panel.updating = true;
        panel.group = group;
        // Both lists are cleared first, so only the current members and permissions stay checked.
        panel.memberList.selectNone();
        panel.rightsList.selectNone();
        if (group == null) {
            panel.nameField.setText("");
        } else {
            panel.nameField.setText(group.getName());
            // Members are looked up through UserManager, while permissions come from the group
            // itself.
            for (User member : (ArrayList<User>) UserManager.getInstance().getMembers(group)) {
                panel.memberList.addCheckBoxListSelectedValue(member, true);
            }
            for (UserRight permission : (ArrayList<UserRight>) group.getPermissions()) {
                panel.rightsList.addCheckBoxListSelectedValue(permission, true);
            }
        }
        panel.updating = false;
    }

    public final void selectDefaultRow() {
        tree.setSelectionRow(1);
    }

    public final void saveAll() {
        // Only the avatar is copied for the user; name edits were already written by the refresh
        // callbacks.
        UserEditPanel panel = groupPanel;
        if (panel.user != null) {
            panel.user.setAvatar(panel.avatarPanel.getAvatar());
        }

        GroupEditorPanel panel2 = userPanel;
        Group g = panel2.group;

        // With no group loaded, permissions and memberships are left untouched.
        if (g != null) {
            //I permessi scelti dall'utente.
            ArrayList list = panel2.rightsList.getCheckedPermissions();
            g.setPermissions(list);

            // Each checked member gets the group added; users left unchecked are not changed here.
            ArrayList members = panel2.memberList.getCheckedGroups();
            for (Object next : members) {
                User user2 = (User) next;
                user2.addGroup(g);
            }
        }
        // save runs whether or not either editor holds an object.
        UserManager.getInstance().save();
    }

    @Override
    public final void update(Observable o, Object arg) {
        // arg must be a String; each recognised command leads only to noOp.
        String cmd = (String) arg;

        if (cmd.equals("user_added") || cmd.equals("user_removed")) {
            noOp();
        } else if (cmd.equals("group_added")) {
            noOp();
        } else if (cmd.equals("group_removed")) {
            noOp();
        }
    }

    public final void addGroup() {
        // An unnamed Group is added to the manager and the tree, then the group-name field takes
        // focus.
        Group group = new Group("");

        UserManager.getInstance().addGroup(group);
        tree.addNode(group);
        userPanel.nameField.requestFocus();
    }
}
