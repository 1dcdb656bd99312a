/*
 * Implements Swing's ListModel over an ArrayList and sends ListDataEvents to registered listeners
 * after each change. The mutators are private, and each changes items first and then fires the
 * matching added, removed or changed interval. The public members only read the list or manage
 * listeners. Listeners live in a list created on first registration, so while none is registered
 * every fire method does nothing.
 */
package solvato;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * A list model backed by an ArrayList that notifies its listeners of changes.
 */
public final class ObservableList
        implements ListModel {

    /**
     * Starts empty with initial capacity 0; the listener list stays null until a listener is
     * added.
     */
    public ObservableList() {
        items = new ArrayList(0);
    }

    private ArrayList getItems() {
        return items;
    }

    private void setItems(ArrayList items) {
        this.items = items;
    }

    private void insertItem(int i, Object o) {
        items.add(i, o);
        fireIntervalAdded(i, i);
    }

    private boolean addItem(Object o) {
        boolean flag = items.add(o);
        if (flag) {
            int i = items.size() - 1;
            fireIntervalAdded(i, i);
        }
        return flag;
    }

    /**
     * The added interval starts at the old size: with 3 items and 2 added, the event covers
     * indexes 3 to 4.
     */
    private boolean addAllItems(Collection collection) {
        int i = items.size();
        boolean flag = items.addAll(collection);
        if (flag) fireIntervalAdded(i, items.size() - 1);
        return flag;
    }

    private void clearItems() {
        int i = items.size() - 1;
        items.clear();
        fireIntervalRemoved(0, i);
    }

    private Object removeItemAt(int i) {
        Object obj = items.remove(i);
        if (obj != null) fireIntervalRemoved(i, i);
        return obj;
    }

    private boolean removeItem(Object o) {
        boolean flag = true;
        int i = items.indexOf(o);
        if (i != -1) {
            Object obj = removeItemAt(i);
            flag = obj != null;
        }
        return flag;
    }

    /**
     * removeAll does not report which indexes went, so the event covers the whole old range, 0 to
     * old size minus 1.
     */
    private boolean removeAllItems(Collection collection) {
        int i = items.size() - 1;
        boolean flag = items.removeAll(collection);
        if (flag) fireIntervalRemoved(0, i);
        return flag;
    }

    /**
     * Reported as removal of the whole old range followed by addition of the whole new range, so
     * listeners rebuild rather than track single positions.
     */
    private boolean retainItems(Collection collection) {
        int i = items.size() - 1;
        boolean flag = items.retainAll(collection);
        if (flag) {
            fireIntervalRemoved(0, i);
            fireIntervalAdded(0, items.size() - 1);
        }
        return flag;
    }

    private Object setItemAt(int i, Object o) {
        Object obj = items.set(i, o);
        fireContentsChanged(i, i);
        return obj;
    }

    public final int getSize() {
        return items.size();
    }

    public final Object getElementAt(int i) {
        return items.get(i);
    }

    public final void addListDataListener(ListDataListener listdatalistener) {
        // The list is created on first use, and a listener already present is not added again, so
        // each gets one call per event.
        if (listeners == null) listeners = new ArrayList();
        if (!listeners.contains(listdatalistener)) listeners.add(listdatalistener);
    }

    public final void removeListDataListener(ListDataListener listdatalistener) {
        if (listeners != null) listeners.remove(listdatalistener);
    }

    private void fireIntervalAdded(int i, int j) {
        if (listeners != null) {
            // Type 1 is ListDataEvent.INTERVAL_ADDED; the removed and changed events use 2
            // (INTERVAL_REMOVED) and 0 (CONTENTS_CHANGED).
            ListDataEvent listdataevent = new ListDataEvent(this, 1, i, j);
            ListDataListener listdatalistener;
            // The listener is fetched in the loop body and called in the update clause, so each
            // listener is called once, in registration order.
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); listdatalistener.intervalAdded(listdataevent))
                listdatalistener = (ListDataListener) iterator.next();

        }
    }

    private void fireIntervalRemoved(int i, int j) {
        if (listeners != null) {
            ListDataEvent listdataevent = new ListDataEvent(this, 2, i, j);
            ListDataListener listdatalistener;
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); listdatalistener.intervalRemoved(listdataevent))
                listdatalistener = (ListDataListener) iterator.next();

        }
    }

    private void fireContentsChanged(int i, int j) {
        if (listeners != null) {
            ListDataEvent listdataevent = new ListDataEvent(this, 0, i, j);
            ListDataListener listdatalistener;
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); listdatalistener.contentsChanged(listdataevent))
                listdatalistener = (ListDataListener) iterator.next();

        }
    }

    private ArrayList items;
    private List listeners;

    /**
     * Uses the given list itself as storage rather than a copy, so later changes to that list show
     * in this model without events.
     */
    private ObservableList(ArrayList arraylist) {
        items = arraylist;
    }
}
