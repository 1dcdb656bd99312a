/*
 * Output message that JAXB binds to the conditionchangeoutputmessage element. It adds a required
 * conditionStateNumber attribute to the message id inherited from SimpleOutputMessage.
 */
package solvato;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "conditionchangeoutputmessage")
@XmlAccessorType( XmlAccessType.FIELD )
public final class ConditionChangeOutputMessage extends SimpleOutputMessage {

	@XmlAttribute(name = "conditionStateNumber", required = true)
	public int conditionStateNumber;

	/**
	 * JAXB needs this no-argument constructor to create the object before it fills the fields from
	 * XML.
	 */
	public ConditionChangeOutputMessage() {
	}

	public ConditionChangeOutputMessage(final String oscName, final String text) {
		super(oscName, text);
	}

	public final void setConditionStateNumber(final int conditionStateNumber) {
		this.conditionStateNumber = conditionStateNumber;
	}

	public final int getConditionStateNumber() {
		return conditionStateNumber;
	}
}
