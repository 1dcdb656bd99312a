/*
 * Keeps the mac widgets SourceList model in step with the debug printer's cues and messages. Each
 * Cue and Message object is paired once with a category or an item, created on first use by
 * categoryOf and itemOf. The pairs are kept in identity maps, so later add and insert calls that
 * name the same object reach the node already in the model. removeCue drops the pairing and then
 * searches the model tree for the item, to detach it from its parent.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import com.explodingpixels.macwidgets.SourceList;
import com.explodingpixels.macwidgets.SourceListCategory;
import com.explodingpixels.macwidgets.SourceListItem;
import com.explodingpixels.macwidgets.SourceListModel;

/**
 * A source list of cues: each cue is a category (shown by its text), each message an item under a
 * cue or under another message. Built on the mac widgets SourceList; the static methods are the
 * calls DebugPrinter forwards with its list.
 */
public class CueList extends JPanel {

    /**
     * The SourceList is given this model when it is built, so the model field must stay declared
     * first.
     */
    private final SourceListModel model = new SourceListModel();
    private final SourceList sourceList = new SourceList(model);
    /** The category standing for each cue, and the item standing for each message. */
    private final Map<Object, SourceListCategory> categories = new IdentityHashMap<Object, SourceListCategory>();
    /**
     * Both maps compare keys by identity, so two cues with the same text, or two messages with
     * equal text, each get a node of their own.
     */
    private final Map<Message, SourceListItem> items = new IdentityHashMap<Message, SourceListItem>();

    public CueList() {
        super(new BorderLayout());
        add(sourceList.getComponent(), BorderLayout.CENTER);
    }

    /** Shows the bar's buttons under the list. */
    public void setButtonBar(ButtonBar buttonBar) {
        sourceList.installSourceListControlBar(buttonBar);
    }

    /**
     * The component to put into a window: the split pane the list was placed in, if any, else the
     * list itself.
     */
    public JComponent getComponent() {
        // Walks up the parents, so the split pane is found only once the list has been added to
        // it; before that the list itself comes back.
        Component pane = SwingUtilities.getAncestorOfClass(JSplitPane.class, this);
        return pane != null ? (JComponent) pane : this;
    }

    private SourceListCategory categoryOf(Cue cue) {
        SourceListCategory category = categories.get(cue);
        // The category's text is read from the cue once, here; a later change to what the cue's
        // toString gives does not reach the list.
        if (category == null) {
            category = new SourceListCategory(String.valueOf(cue));
            categories.put(cue, category);
        }
        return category;
    }

    private SourceListItem itemOf(Message message) {
        SourceListItem item = items.get(message);
        // As in categoryOf, the item is created once per message, with the message text read at
        // that moment.
        if (item == null) {
            item = new SourceListItem(message.getText());
            items.put(message, item);
        }
        return item;
    }

    /** Adds the cue as a category at the position. */
    public static void insertCue(CueList list, Cue cue, int position) {
        list.model.addCategory(list.categoryOf(cue), position);
    }

    /** Adds the cue as the last category. */
    public static void addCue(CueList list, Cue cue) {
        list.model.addCategory(list.categoryOf(cue));
    }

    /** Puts the message under the cue at the position. */
    public static void insertCue(CueList list, Message message, Cue cue, int position) {
        list.model.addItemToCategory(list.itemOf(message), list.categoryOf(cue), position);
    }

    /** Puts the message last under the cue. */
    public static void addCue(CueList list, Message message, Cue cue) {
        list.model.addItemToCategory(list.itemOf(message), list.categoryOf(cue));
    }

    /** Puts the second message under the first at the position. */
    public static void insertPair(CueList list, Message first, Message second, int position) {
        list.model.addItemToItem(list.itemOf(second), list.itemOf(first), position);
    }

    /** Puts the second message last under the first. */
    public static void addPair(CueList list, Message first, Message second) {
        list.model.addItemToItem(list.itemOf(second), list.itemOf(first));
    }

    /** Takes the message out of the cue or message it stands under. */
    public static void removeCue(CueList list, Message message) {
        // The pairing is removed before the search, so a message is forgotten even if it is not
        // found in the model; an unknown message returns at once.
        SourceListItem item = list.items.remove(message);
        if (item == null) {
            return;
        }
        // Each category's direct items are checked first, then everything below them; the item is
        // taken only from the first place it is found.
        for (SourceListCategory category : list.model.getCategories()) {
            if (category.getItems().contains(item)) {
                list.model.removeItemFromCategory(item, category);
                return;
            }
            for (SourceListItem parent : category.getItems()) {
                if (removeFrom(list.model, parent, item)) {
                    return;
                }
            }
        }
    }

    /**
     * Depth-first search below parent: returns true once the item has been detached from whichever
     * item holds it, and false when it is nowhere under parent.
     */
    private static boolean removeFrom(SourceListModel model, SourceListItem parent, SourceListItem item) {
        if (parent.getChildItems().contains(item)) {
            model.removeItemFromItem(item, parent);
            return true;
        }
        for (SourceListItem child : parent.getChildItems()) {
            if (removeFrom(model, child, item)) {
                return true;
            }
        }
        return false;
    }
}
