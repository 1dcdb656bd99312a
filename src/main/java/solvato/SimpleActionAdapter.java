/*
 * JAXB adapter for SimpleAction values. Both directions cast their argument to SimpleAction, so
 * any other type fails with a ClassCastException. Marshalling returns the action unchanged;
 * unmarshalling looks it up by id in ActionRegistry.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Resolves an unmarshalled action to the instance registered under the same id, if there is one.
 */
public final class SimpleActionAdapter extends XmlAdapter {

	private static SimpleAction resolveAction( Object simpleAction ) {

		SimpleAction tempAction = (SimpleAction) simpleAction;
		SimpleAction resultAction;

		resultAction = (SimpleAction) ActionRegistry.getInstance().getActionById(tempAction.getId());

		if( resultAction != null ) {
			return resultAction;
		}

		return tempAction;
	}

	private static Object toObject( SimpleAction simpleAction ) {

		return simpleAction;
	}

	@Override
	final public Object marshal( Object simpleAction ) {

		// The action is written as it is; no lookup happens on the way out.
		return (SimpleAction) simpleAction;
	}

	@Override
	final public Object unmarshal( Object simpleAction ) {

		// A null argument passes the cast but then fails at getId.
		SimpleAction tempAction = (SimpleAction) simpleAction;
		SimpleAction resultAction;

		// When the id is registered, the registered instance is returned, so every unmarshalled
		// reference with that id shares one live object. When it is not, the freshly unmarshalled
		// copy is kept.
		resultAction = (SimpleAction) ActionRegistry.getInstance().getActionById(tempAction.getId());

		if( resultAction != null ) {
			return resultAction;
		}
		return tempAction;
	}
}
