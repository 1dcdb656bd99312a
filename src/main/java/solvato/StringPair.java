/*
 * Holds a private key string and value string, with no accessors.
 */
package solvato;

public final class StringPair
{
  private String key;
  private String value;
}
