/*
 * Presents a list of DeviceEntry objects as a Swing combo box model. The constructor first gives
 * each entry a customName that numbers repeated device names. The model then tracks a selected
 * item, which starts as the first entry.
 */
package solvato;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

/**
 * Device ComboBoxModel.
 *
 * 
 */
public final class DeviceComboModel implements ComboBoxModel {

    /**
     * Holds the caller's list itself rather than a copy, so later changes to that list show up in
     * getSize and getElementAt.
     */
    private ArrayList devices;
    private ArrayList uniqueNames;
    private Object selected = null;
    private int index;

    public DeviceComboModel(ArrayList list) {
        devices = list;
        if (devices.size() > 0) {
            // Default selected DeviceEntry
            selected = devices.get(0);
        }
        uniqueNames = new ArrayList(devices.size());
        for (Iterator iter = devices.iterator(); iter.hasNext();) {
            DeviceEntry dev = (DeviceEntry) iter.next();
            // Device uniqueness test
            String customName;
            String devName = dev.getName();
            // Repeated names get a counter. For raw names A, A, A the entries become "A", "A 2"
            // and "A 3", because the frequency counts the earlier entries that have the same raw
            // name.
            if (uniqueNames.contains(devName)) {
                int cnt = Collections.frequency(uniqueNames, devName);
                customName = devName + " " + (cnt + 1);
            } else {
                customName = devName;
            }
            // The raw name is stored here, not customName, so that Collections.frequency counts
            // each earlier occurrence of the same device name.
            uniqueNames.add(devName);
            dev.customName = customName;
        }
    }

    @Override
    public final Object getSelectedItem() {
        return selected;
    }

    @Override
    public final void setSelectedItem(Object anItem) {
        selected = anItem;
    }

    @Override
    public final void addListDataListener(ListDataListener l) {
    }

    @Override
    public final Object getElementAt(int index) {
        // Any element that is not a DeviceEntry throws ClassCastException here.
        return (DeviceEntry) devices.get(index);
    }

    @Override
    public final int getSize() {
        return devices.size();
    }

    @Override
    public final void removeListDataListener(ListDataListener l) {
    }
}
