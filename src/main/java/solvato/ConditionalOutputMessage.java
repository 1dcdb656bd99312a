/*
 * Output message that JAXB binds to the conditionaloutputmessage element. On top of the inherited
 * message id, it carries the id of a conditional switch action and a condition state number, both
 * as required XML attributes. Field access means JAXB reads the public fields directly, not the
 * setters.
 */
package solvato;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "conditionaloutputmessage")
@XmlAccessorType( XmlAccessType.FIELD )
public final class ConditionalOutputMessage extends SimpleOutputMessage {

	/**
	 * Stored as an id string rather than as a reference to the action object, so the XML holds
	 * only the identifier.
	 */
	@XmlAttribute(name = "conditionalSwitchActionID", required = true)
	public String conditionalSwitchActionID;

	@XmlAttribute(name = "conditionStateNumber", required = true)
	public int conditionStateNumber;

	/**
	 * JAXB uses this constructor when unmarshalling; the fields then come from the attributes.
	 */
	public ConditionalOutputMessage() {
	}

	public ConditionalOutputMessage(final String oscName, final String text) {
		super(oscName, text);
	}

	public final void setConditionalSwitchActionID(final String conditionalSwitchActionID) {
		this.conditionalSwitchActionID = conditionalSwitchActionID;
	}

	public final void setConditionStateNumber(final int conditionStateNumber) {
		this.conditionStateNumber = conditionStateNumber;
	}

	public final String getConditionalSwitchActionID() {
		return conditionalSwitchActionID;
	}

	public final int getConditionStateNumber() {
		return conditionStateNumber;
	}
}
