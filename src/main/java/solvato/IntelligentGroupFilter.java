/*
 * Serializable holder for the parameters of one intelligent group filter: the query type, the
 * operator, the comparison, a single value, and a from and to pair.
 */
package solvato;

import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject.ComparisonEnum;
import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject.IntelligentGroupQueryEnum;
import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject.OperatorEnum;

import java.io.Serializable;

/** Parameters of an intelligent group filter */
public final class IntelligentGroupFilter implements Serializable {
    /**
     * The enum fields serialize by constant name, as Java does for every enum.
     */
    private IntelligentGroupQueryEnum queryType;
    private OperatorEnum operator;
    private ComparisonEnum comparison;
    /**
     * The values are typed Object, so serializing a filter succeeds only when each non-null value
     * is itself serializable.
     */
    private Object value;
    private Object valueFrom;
    private Object valueTo;

    /**
     * A new filter starts with every field null.
     */
    public IntelligentGroupFilter() {}

    private IntelligentGroupQueryEnum getQueryType() {
        return this.queryType;
    }

    private void setQueryType(IntelligentGroupQueryEnum queryType) {
        this.queryType = queryType;
    }

    private OperatorEnum getOperator() {
        return this.operator;
    }

    private void setOperator(OperatorEnum operator) {
        this.operator = operator;
    }

    private ComparisonEnum getComparison() {
        return this.comparison;
    }

    private void setComparison(ComparisonEnum comparison) {
        this.comparison = comparison;
    }

    private Object getValue() {
        return this.value;
    }

    private void setValue(Object value) {
        this.value = value;
    }

    private Object getValueFrom() {
        return this.valueFrom;
    }

    private void setValueFrom(Object valueFrom) {
        this.valueFrom = valueFrom;
    }

    private Object getValueTo() {
        return this.valueTo;
    }

    private void setValueTo(Object valueTo) {
        this.valueTo = valueTo;
    }
}
