/*
 * Carries an intelligent group's criteria between the edit dialog and storage. The constructor
 * copies the condition list, and the getters hand back what the object holds.
 */
package com.solvato.widgets.filearchive;

import com.solvato.widgets.filearchive.tree.ChoiceEnum;
import com.solvato.widgets.filearchive.tree.QueryObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The criteria of an intelligent group: its conditions and whether all or any of them must
 * match. It is stored serialized in the group's row and read back when the group is edited.
 */
public class FileArchiveIntelligentGroup_DAO implements Serializable {

    /**
     * Stored rows hold serialized objects of this class, so this id and the field types must stay
     * compatible with them; a changed id makes old rows fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private ArrayList<QueryObject> searchQueryList;
    private ChoiceEnum choisAnEnum;

    /**
     * A null list throws NullPointerException from the ArrayList copy constructor.
     */
    public FileArchiveIntelligentGroup_DAO(ArrayList<QueryObject> searchQueryList, ChoiceEnum choisAnEnum) {
        // A copy, so later edits in the dialog do not change criteria already handed over.
        this.searchQueryList = new ArrayList<QueryObject>(searchQueryList);
        this.choisAnEnum = choisAnEnum;
    }

    /**
     * Returns the internal copy itself, so changes made through it do change these criteria.
     */
    public final ArrayList<QueryObject> getSearchQueryList() {
        return searchQueryList;
    }

    public final ChoiceEnum getChoisAnEnum() {
        return choisAnEnum;
    }
}
