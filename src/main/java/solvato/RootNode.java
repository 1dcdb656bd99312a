/*
 * Playlist3 subclass with a private constructor that takes one string.
 */
package solvato;

public final class RootNode extends Playlist3
{
  private RootNode(String string)
  {
    super(string);
  }
}
