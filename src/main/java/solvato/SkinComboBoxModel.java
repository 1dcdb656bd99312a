package solvato;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

/**
 * Maintains the model (choices) for the skin combo box in the switch skin
 * dialog.
 */
public final class SkinComboBoxModel implements ComboBoxModel {

    private Object selectedSkin = null;
    private String[] choices;
    private int index;
    private String name;
    private ArrayList displayNames;

    /**
     * skinNames needs at least one entry and is rewritten in place; choices shares that array, so
     * the box lists formatted names. selectedSkin keeps the unformatted first name.
     */
    public SkinComboBoxModel(String[] skinNames) {
        this.choices = skinNames;
        //Set the selection to the first item in the list.
        selectedSkin = skinNames[0];

        //Format the skin names to <manufacturer> <product> (<version>)
        displayNames = new ArrayList(skinNames.length);
        // Splits at the last "-": "x[Acme]Deck-1.2" becomes "Acme Deck (1.2)".
        Pattern pattern = Pattern.compile("(.*)\\[(.*)\\](.*)-(.*)");
        for (int i = 0; i < skinNames.length; i++) {
            String name = skinNames[i];
            Matcher matcher = pattern.matcher(name);
            // Non-matching names stay as they are and are not counted for duplicates.
            if (matcher.matches()) {
                String man = matcher.group(2);
                String product = matcher.group(3);
                String version = matcher.group(4);
                String formattedName = man + " " + product + " " + "(" + version + ")";
                //Alright, if the name is duplicated we must suffix it with a digit.
                if (displayNames.contains(formattedName)) {
                    // A second "Acme Deck (1.2)" becomes "Acme Deck (1.2) 2".
                    int count = Collections.frequency(displayNames, formattedName);
                    formattedName = formattedName + " " + (count + 1);
                }
                displayNames.add(formattedName);
                skinNames[i] = formattedName;
            }
        }
    }

    private void handleSkinName(final String skinName) {
    }

    @Override
    public final Object getSelectedItem() {
        return selectedSkin;
    }

    @Override
    public final void setSelectedItem(Object item) {
        selectedSkin = item;
    }

    @Override
    public final int getSize() {
        return choices.length;
    }

    @Override
    public final Object getElementAt(int index) {
        return choices[index];
    }

    /**
     * Listeners are not kept; the model fires no change events.
     */
    @Override
    public final void addListDataListener(ListDataListener l) {
    }

    @Override
    public final void removeListDataListener(ListDataListener l) {
    }
}
