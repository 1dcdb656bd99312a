/*
 * Plain holder for one condition, with no checks: the dialog sets the field, the comparison, the
 * operator and the values, and the criteria keep the object in their list. Nothing ties the fields
 * together; whether value or the from/to pair counts is up to the code that evaluates the
 * condition.
 */
package com.solvato.widgets.filearchive.tree;

import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject.ComparisonEnum;
import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject.IntelligentGroupQueryEnum;
import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject.OperatorEnum;

import java.io.Serializable;

/**
 * One condition of an intelligent group: the field it tests, the comparison and the operator
 * chosen, and the value or the from/to range entered. Values are kept as the dialog gives them
 * (text, or the selected item of a combo box). It is serialized with the group's criteria.
 */
public class QueryObject implements Serializable {

    /**
     * The object is serialized inside the group's criteria, so this id and the field types must
     * stay compatible with stored rows.
     */
    private static final long serialVersionUID = 1L;

    private IntelligentGroupQueryEnum intelligentGroupQueryEnum;
    private OperatorEnum operatorEnum;
    private ComparisonEnum comparisonEnum;
    /**
     * Typed Object, so any value fits. Serializing the criteria, however, needs every stored value
     * to be Serializable, including a combo box item; otherwise writing the group fails with
     * NotSerializableException.
     */
    private Object value;
    /**
     * A from or to value that was never set stays null.
     */
    private Object valueFrom;
    private Object valueTo;

    public final IntelligentGroupQueryEnum getIntelligentGroupQueryEnum() {
        return intelligentGroupQueryEnum;
    }

    /**
     * Like every setter here, this stores what it gets, null included.
     */
    public final void setIntelligentGroupQueryEnum(IntelligentGroupQueryEnum intelligentGroupQueryEnum) {
        this.intelligentGroupQueryEnum = intelligentGroupQueryEnum;
    }

    public final OperatorEnum getOperatorEnum() {
        return operatorEnum;
    }

    public final void setOperatorEnum(OperatorEnum operatorEnum) {
        this.operatorEnum = operatorEnum;
    }

    public final ComparisonEnum getComparisonEnum() {
        return comparisonEnum;
    }

    public final void setComparisonEnum(ComparisonEnum comparisonEnum) {
        this.comparisonEnum = comparisonEnum;
    }

    public final Object getValue() {
        return value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    public final Object getValueFrom() {
        return valueFrom;
    }

    public final void setValueFrom(Object valueFrom) {
        this.valueFrom = valueFrom;
    }

    public final Object getValueTo() {
        return valueTo;
    }

    public final void setValueTo(Object valueTo) {
        this.valueTo = valueTo;
    }
}
