package solvato;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Generic dialogs.
 */
public final class PlaylistDialogs extends JOptionPane {

    /**
     * Shows window for 'New Playlist' dialog.
     *
     * @param o           Dialog owner.
     * @param item        Item.
     * @param actionEvent Callback for 'send' action.
     */
    public static void showNewPlaylistDialog(Component o, PlaylistItem item, ObjectRunnable actionEvent) {

        // The title is fetched as is, while the message goes through getNormalizedText.
        String title = I18nManager2.getInstance().getText("filearchive/playlists/dialog[@id='new_playlist']/title");
        String message = I18nManager2.getInstance().getNormalizedText("filearchive/playlists/dialog[@id='new_playlist']/message");
        // The input starts prefilled with the item's current name, and the entered text goes to
        // actionEvent.
        MessageBoxes.showInput(actionEvent, SwingUtilities.getRoot(o), message, title, -1, null, null, item.getItemName());
    }

    /**
     * Shows window for the 'Rename group' dialog, prefilled with the item's name.
     *
     * @param o           Dialog owner.
     * @param item        Item to rename.
     * @param actionEvent Callback for 'send' action; gets the entered name.
     */
    public static void showRenameDialog(Component o, PlaylistItem item, ObjectRunnable actionEvent) {
        String title = I18nManager2.getInstance().getNormalizedText("filearchive,dialogs,fa_rename_group,title");
        String message = I18nManager2.getInstance().getNormalizedText("filearchive,dialogs,fa_rename_group,message");
        MessageBoxes.showInput(actionEvent, SwingUtilities.getRoot(o), message, title, -1, null, null, item.getItemName());
    }

    /**
     * Shows window for 'New Collection' dialog.
     *
     * @param o           Dialog owner.
     * @param actionEvent Callback for 'send' action.
     */
    private static void showNewGroupDialog(Component o, ObjectRunnable actionEvent) {

        // These keys are comma-separated, unlike the slash paths above; both are passed to
        // I18nManager2 as written.
        String title = I18nManager2.getInstance().getNormalizedText("filearchive,dialogs,fa_new_group,title");
        String message = I18nManager2.getInstance().getNormalizedText("filearchive,dialogs,fa_new_group,message");
        // The input box starts empty.
        MessageBoxes.showInput(actionEvent, SwingUtilities.getRoot(o), message, title, -1, null, null, "");
    }
}
