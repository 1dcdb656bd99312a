/*
 * A final TrackInfo subtype adding nothing but pass-through constructors, with or without a name.
 */
package solvato;

public final class StringKeyedEntry extends TrackInfo {
	
	public StringKeyedEntry(String name) {
		super(name);
	}
	
	public StringKeyedEntry() {
		super();
	}
	
}
