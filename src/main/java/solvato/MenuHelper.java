package solvato;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.apache.commons.lang.builder.ToStringBuilder;

import com.explodingpixels.widgets.PopupMenuCustomizer;

/**
 * Fills the popup menu of a button bar's menu button each time it opens, and writes objects'
 * fields as text.
 */
public final class MenuHelper implements PopupMenuCustomizer {

    private Object owner;

    public MenuHelper(Object owner) {
        this.owner = owner;
    }

    public void customizePopup(JPopupMenu popup) {
        popup.removeAll();
        popup.add(new JMenuItem("Add"));
        popup.add(new JMenuItem("Remove"));
    }

    /** The class name and the values of all fields, for toString. */
    public static String dumpFields(Object object) {
        return ToStringBuilder.reflectionToString(object);
    }
}
