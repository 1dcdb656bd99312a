/*
 * Acts as the single facade over UserData. Methods that change users or groups update the data
 * first and then notify observers with a string tag, so an observer that reads back sees the new
 * state. login sets the current user, getCurrentUser falls back to the first user while nobody is
 * logged in, and isPermitted looks up rights through that user's groups. Nothing reaches the data
 * file until save is called.
 */
package solvato;

import java.util.ArrayList;
import java.util.Observable;

/**
 * Users, groups and rights of the program, kept in UserData (userdata.xml). Observers hear
 * "user_added", "user_removed", "group_added" and "group_removed".
 *
 * The current user is the one who logged in last; until someone logs in it is the first user
 * (the administrator of the default data).
 */
public final class UserManager extends Observable {

    /**
     * Created on the first getInstance call.
     */
    private static UserManager instance;

    private final UserData data;
    /**
     * Null until a successful login, and reset to null when that user is removed.
     */
    private User currentUser;

    private UserManager(UserData data) {
        this.data = data;
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            // Bound to UserData.getInstance(), once.
            instance = new UserManager(UserData.getInstance());
        }
        return instance;
    }

    private void changed(String what) {
        // Observable sends nothing unless setChanged comes first.
        setChanged();
        notifyObservers(what);
    }

    public ArrayList getUsers() {
        return data.getUsers();
    }

    public ArrayList getGroups() {
        return data.getGroups();
    }

    /** The first user of the list, or null when there is none. */
    public User getFirstUser() {
        ArrayList users = data.getUsers();
        // A null list and an empty list both give null.
        return users == null || users.isEmpty() ? null : (User) users.get(0);
    }

    public void addUser(User user) {
        data.addUser(user);
        changed("user_added");
    }

    public void removeUser(User user) {
        data.removeUser(user);
        // Clearing it makes getCurrentUser fall back to the first user.
        if (user != null && user.equals(currentUser)) {
            currentUser = null;
        }
        changed("user_removed");
    }

    public void addGroup(Group group) {
        // Appends to the group list UserData returns, rather than going through a UserData add
        // method as addUser does.
        data.getGroups().add(group);
        changed("group_added");
    }

    /** Removes the group, from the group list and from every user in it. */
    public void removeGroup(Group group) {
        // Each user loses the group before the group leaves the list, so no user is left holding a
        // group that is no longer listed.
        for (Object o : data.getUsers()) {
            ((User) o).removeGroup(group);
        }
        // Observers hear of the removal only after both steps are done.
        data.removeGroup(group);
        changed("group_removed");
    }

    /** The users that belong to {@code group}. */
    public ArrayList getMembers(Group group) {
        ArrayList members = new ArrayList();
        for (Object o : data.getUsers()) {
            User u = (User) o;
            // Users with no group list are skipped; membership is tested with the group list's
            // contains.
            if (u.getGroups() != null && u.getGroups().contains(group)) {
                members.add(u);
            }
        }
        // A new list on every call; an unknown group gives an empty list.
        return members;
    }

    public ArrayList getUsersInGroup(Group group) {
        // Same result as getMembers.
        return getMembers(group);
    }

    /** Writes users and groups to the data file. */
    public void save() {
        data.save();
    }

    /**
     * Logs {@code name} in when the password is the user's.
     *
     * @return true when logged in
     */
    public boolean login(String name, String password) {
        User user = data.findUser(name);
        if (user == null) {
            // An unknown name fails without changing the current user.
            return false;
        }
        // A null password on either side counts as empty, so a user without a password logs in
        // with null or "".
        String expected = user.getPassword() == null ? "" : user.getPassword();
        if (!expected.equals(password == null ? "" : password)) {
            return false;
        }
        // Only a successful login changes the current user; a failed attempt leaves the previous
        // one in place.
        currentUser = user;
        return true;
    }

    public User getCurrentUser() {
        return currentUser != null ? currentUser : getFirstUser();
    }

    /** True when a group of the current user grants {@code right} (or all rights). */
    public boolean isPermitted(UserRight right) {
        User user = getCurrentUser();
        // No user, which means no users at all, or a user with no group list grants nothing.
        if (user == null || user.getGroups() == null) {
            return false;
        }
        for (Object g : user.getGroups()) {
            ArrayList rights = ((Group) g).getPermissions();
            // One group is enough: either the exact right or ALL in any group's permissions grants
            // it, and groups with no permission list are skipped.
            if (rights != null && (rights.contains(right) || rights.contains(UserRight.ALL))) {
                return true;
            }
        }
        return false;
    }

    public boolean hasRight(UserRight right) {
        // Same answer as isPermitted.
        return isPermitted(right);
    }
}
