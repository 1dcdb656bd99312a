package solvato;

import javax.swing.JOptionPane;

public final class GroupDialogs extends JOptionPane {

    /**
     * Prompts for a new group name.
     * @param item The item to rename.
     */
    public static void renameGroup(final PlaylistItem item) {
        // Title and message come from configuration keys, so the wording can change without code
        // changes.
        String title = ConfigLookup.getInstance().lookup(
                "filearchive,dialogs,fa_rename_group,title");
        String message = ConfigLookup.getInstance().lookup(
                "filearchive,dialogs,fa_rename_group,message");

        String name = (String) DialogUtil.showInputDialog(
                AppContext4.getMainWindow(),
                message, title, JOptionPane.PLAIN_MESSAGE, null, null,
                item.getItemName());
        // A null result means the dialog was cancelled and the old name is kept; an empty string
        // is still applied.
        if (name != null) {
            item.setName(name);
        }
    }

    /**
     * Opens a new prompt for creating a group.
     */
    private static void openNewGroupPrompt() {
        promptNewGroup();
    }

    /**
     * Shows a prompt for creating a group.
     * @return The model if success, otherwise null.
     */
    /** Same as {@link #promptNewGroup()}. */
    public static Playlist3 showNewGroupDialog() {
        return promptNewGroup();
    }

    /** Same as {@link #renameGroup(PlaylistItem)}. */
    public static void showEditGroupDialog(final PlaylistItem item) {
        renameGroup(item);
    }

    public static Playlist3 promptNewGroup() {
        Playlist3 playlist = null;

        String title = ConfigLookup.getInstance().lookup(
                "filearchive,dialogs,fa_new_group,title");
        String message = ConfigLookup.getInstance().lookup(
                "filearchive,dialogs,fa_new_group,message");

        // The input field starts empty.
        String name = (String) DialogUtil.showInputDialog(
                AppContext4.getMainWindow(),
                message, title, JOptionPane.PLAIN_MESSAGE, null, null,
                "");
        // Only cancelling returns null; any entered text, even an empty one, creates a playlist.
        if (name != null) {
            playlist = new Playlist3(name);
        }
        return playlist;
    }
}
