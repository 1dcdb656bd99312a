package solvato;

/**
 * Default IMidiMapping for <i>Hercules DJ Console Mk2</i> devices.
 *
 */
public final class HerculesMk2Mapping extends HerculesControlMapping {

	/**
	 * @param description a description of this mapping
	 */
	public HerculesMk2Mapping(String description) {
		// Adds no bindings of its own; all of them come from the superclass.
		super(description);
	}
}
