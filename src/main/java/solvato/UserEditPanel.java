/*
 * Form for editing one user's avatar, username, password and groups, laid out with MigLayout.
 * setUser loads a user into the widgets, and from then on listeners write each change straight
 * into that User: the avatar's imageChanged event sets the profile snapshot, password field
 * changes set the password, and check changes replace the groups. The updatingFields flag, shared
 * with GroupSelectionListener, stops setUser's own check changes from being written back. The Save
 * button passes control to the owning UserGroupPanel's saveAll.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public final class UserEditPanel extends JPanel
{
    private HeaderLabel nameLabel;
    private HeaderLabel passwordLabel;
    PathField usernameField;
    ObservablePasswordField passwordField;
    ImagePreviewPanel avatarPanel;
    GroupCheckList groupList;
    /**
     * The user the listeners write into; null when the form is empty.
     */
    User user;
    /**
     * Read by GroupSelectionListener; true only while setUser runs.
     */
    boolean updatingFields = false;
    private UserGroupPanel controller;

    public final PathField getUsernameField()
    {
        return usernameField;
    }

    public final User getUser()
    {
        return user;
    }

    public UserEditPanel(UserGroupPanel panel)
    {
        HeaderLabel groupsLabel;
        ActionButton saveButton;
        
        setOpaque(false);
        setBorder(BorderFactory2.createGroupBorder(this));
        
        avatarPanel = new ImagePreviewPanel();
        avatarPanel.addPropertyChangeListener("imageChanged", new AvatarChangeListener(this));
        nameLabel = new HeaderLabel("Username:");
        usernameField = new PathField("", "Username");
        usernameField.enableIcon(true);
        passwordLabel = new HeaderLabel("Password:");
        passwordField = new ObservablePasswordField();
        passwordField.addListener(new UsernameChangeListener(this));
        groupsLabel = new HeaderLabel("Groups");
        groupList = new GroupCheckList();
        groupList.getCheckBoxListSelectionModel().addListSelectionListener(
                new GroupSelectionListener(this));

        saveButton = new ActionButton("Save"); 
        saveButton.addActionListener(new SaveActionListener(this, panel));

        // Two columns: labels right-aligned and fields left-aligned, 10 pixels apart, with push on
        // both sides centring the pair; rows align to the top.
        setLayout(new MigLayout("", "push[right]10![left]push", "[top]"));
        // skip 1 places the avatar in the field column, fixed at 60 by 60.
        add(avatarPanel, "skip 1, w 60!, h 60!");
        add(nameLabel, "newline");
        // sg 1 puts the username and password fields in one size group so they share a width.
        add(usernameField, "w :200:, sg 1");
        add(passwordLabel, "newline");
        add(passwordField, "sg 1");
        add(groupsLabel, "newline, gaptop 20");
        add(new ListItemPanel(groupList), "grow, gaptop 30");
        add(saveButton, "newline, skip 1, w pref!,h pref!, gaptop 20");
    }

    /**
     * Needs a loaded user; only the avatar image is copied here, since the other fields are
     * written by their listeners as they change.
     */
    public final void saveUser()
    {
        user.setImage(avatarPanel.getImage());
    }

    private void saveGroups()
    {
        if(user != null)
        {
            ArrayList list = groupList.getCheckedItems();
            user.setGroups(list);
        }
    }

    public final void setUser(User newUser)
    {
        // keeps the group list listener from writing back while the fields are filled
        updatingFields=true;
        user = newUser;
        // Clears the previous user's checks before the new user's groups are checked one by one.
        groupList.selectNone();
        if(newUser == null)
        {
            // A null user blanks both text fields and clears the avatar.
            usernameField.setText("");
            passwordField.setText("");
            avatarPanel.setImageData(null);
        } else
        {
            usernameField.setText(newUser.getName());
            passwordField.setText(newUser.getPassword());
            avatarPanel.setImageData(newUser.getProfileSnapshot());
            ArrayList list;
            // A user whose groups are null ends with no checks.
            if((list = newUser.getGroups()) != null)
            {
                Iterator iterator = list.iterator();
                while(iterator.hasNext()) 
                {
                    Group group = (Group)iterator.next();
                    // Each call fires a selection event; without the flag, checking groups A then
                    // B would first set the user's groups to A alone.
                    groupList.addCheckBoxListSelectedValue(group, true);
                }
            }
        }
        
        updatingFields=false;
    }

    public final void focusUsername()
    {
        usernameField.requestFocus();
    }
}
