/*
 * Renders the archive tree rows. Playlist group nodes get theme colors, the group's own color, a
 * tooltip and a leading space; the root reads Playlists; and the text can be uppercased. The
 * uppercase flag and locale are cached by loadPreferences, which runs at construction and again
 * whenever the registered preference listener sees the uppercase-font key change. Other nodes keep
 * the base renderer's output, apart from the selection foreground.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Locale;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A custom cell renderer for the FileArchive tree.
 *
 */
public final class PlaylistTreeCellRenderer extends BaseTreeCellRenderer implements PreferenceChangeListener {

    private ImageIcon leafIcon = null;
    private boolean uppercase;
    private Locale locale;
    private FileArchivePanel panel;
    private String title;

    public PlaylistTreeCellRenderer(FileArchivePanel p) {
        super();

        // init preferences
        SystemPreferences.getInstance().addPreferencesChangeListener(this);

        loadPreferences();

        leafIcon = new ImageIcon(getClass().getResource("/res/pics/widgets/filearchive/icon_playlistd_16.png"));

        setClosedIcon(null); // use case: text only
        setOpenIcon(null);   // use case: text only
        setLeafIcon(leafIcon);

        ConfigLookup.getInstance().getConfig("filearchive,tree,header");
    }

    /**
     * Resets the base look through updateUI and then applies the theme's text and background
     * colors, so the theme values replace the look-and-feel defaults.
     */
    private void refreshColors() {
        super.updateUI();
        setTextNonSelectionColor(Theme.nonSelectionTextColor);
        setTextSelectionColor(Theme.focusSelectionForeground);
        setBackgroundNonSelectionColor(Theme.tableBackground);
    }

    @Override
    public final Component getTreeCellRendererComponent(@SuppressWarnings("hiding") JTree tree,
 @SuppressWarnings("hiding") Object value,
 @SuppressWarnings("hiding") boolean selected, @SuppressWarnings("hiding") boolean expanded,
 @SuppressWarnings("hiding") boolean leaf, @SuppressWarnings("hiding") int row,
 @SuppressWarnings("hiding") boolean hasFocus) {

        DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
        // The base renderer is always passed false for hasFocus, so its focus handling never
        // applies; selection shows only through the foreground chosen below.
        JLabel c = (JLabel) super.getTreeCellRendererComponent(
                tree, value, selected, expanded, leaf, row, false);

        if (selected) {
            // Selected rows use the focus foreground only while a FocusContext exists and reports
            // this tree as focused or last focused; otherwise they use the plain selection
            // foreground.
            if (FocusContext.hasInstance() && FocusContext.getInstance().isFocusedOrLast(tree)) {
                c.setForeground(Theme.focusSelectionForeground);
            } else {
                c.setForeground(Theme.selectionForeground);
            }
        }

        Object userObject = node.getUserObject();


        if (userObject instanceof Playlist3) {

            c = styleLabel(c, node, selected);
        }

        return c;
    }

    /**
     * The root row shows the fixed text Playlists without an opaque background. Other rows get
     * theme colors, the group's own color when one is set, a tooltip and a leading space; for
     * example, Rock is shown as " Rock".
     */
    private JLabel styleLabel(JLabel label, DefaultMutableTreeNode node, boolean selected) {

        Playlist3 group = (Playlist3) node.getUserObject();

        @SuppressWarnings("hiding")
        JLabel c = label;

        setBorder(null);

        if (node.isRoot()) {
            c.setOpaque(false);
            c.setText("Playlists");
        } else {
            // enable custom color rendering

            setTextNonSelectionColor(Theme.nonSelectionTextColor);
            setTextSelectionColor(Theme.focusSelectionForeground);

            Color fg = group.getColor();
            if (fg != null) {
                setForeground(fg);
            }

            boolean hasFocus = this.selected;


            // The tooltip is taken before the space prefix is added, so it holds the bare name.
            c.setToolTipText(getText());
            
            
            
            c.setHorizontalAlignment(SwingConstants.LEFT);
            c.setText(" " + getText());
        }

        // Uppercasing runs last, for both the root and the groups, and uses the cached locale, so
        // case mapping follows the user's language setting.
        if (uppercase) {
            c.setText(c.getText().toUpperCase(locale));
        }

        return c;
    }

    /*
     * Reloads the preferences when the uppercase font setting changes.
     */
    @Override
    public final void preferenceChange(PreferenceChangeEvent evt) {

        String prefKey = evt.getKey();

        // Only the uppercase-font key triggers a reload; other preference changes are ignored,
        // although the reload also refreshes the cached locale.
        if (prefKey.equals("gui.use_uppercase_font")) {

            loadPreferences();
        }
    }

    @Override
    protected final void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // The hints are added before super paints, so the label's text and icon are drawn with the
        // theme's rendering hints.
        g2.addRenderingHints(Theme.getInstance().renderingHints);

        super.paintComponent(g2);



    }

    private void loadPreferences() {
        uppercase = SystemPreferences.getInstance().gui_useUpperCaseFontInTable();
        locale = SystemPreferences.getInstance().getLocale();
    }
}
