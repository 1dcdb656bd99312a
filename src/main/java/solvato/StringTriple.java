/*
 * Holds three key strings as private fields and three value strings as public fields.
 */
package solvato;

public final class StringTriple {

	private String firstKey;
	private String secondKey;
	private String thirdKey;

	public String firstValue;
	public String secondValue;
	public String thirdValue;

}
