/*
 * Holds a single private string value.
 */
package solvato;

public final class MixlrSettings
{
	private String value;
}
