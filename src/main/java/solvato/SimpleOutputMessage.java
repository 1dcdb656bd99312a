/*
 * Base output message that JAXB binds to the simpleoutputmessage element. The OSC name is stored
 * as the required message id attribute, and a display text is kept apart from the XML; the
 * condition message subclasses reuse this id.
 */
package solvato;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "simpleoutputmessage")
@XmlAccessorType( XmlAccessType.FIELD )
public class SimpleOutputMessage {

	@XmlAttribute(name = "simplemessage_id", required = true)
	public String messageId;
	/**
	 * Because the field is transient, JAXB field access skips it: the text is never written to
	 * XML, and it stays null after unmarshalling, so toString then returns null.
	 */
	private transient String text;

	public SimpleOutputMessage() {
	}

	public SimpleOutputMessage(final ControlOutput output) {
		// Takes the id from the output's OSC name and the display text from its toString.
		this(output.getOscName(), output.toString());
	}

	public SimpleOutputMessage(final String oscName, final String text) {
		super();
		this.messageId = oscName;
		this.text = text;
	}

	public final String getMessageId() {
		return messageId;
	}

	private String getText() {
		return text;
	}

	@Override
	public String toString() {
		return text;
	}
}
