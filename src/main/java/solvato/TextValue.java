/*
 * TrackInfo subclass that adds only two constructors, one passing text to its superclass.
 */
package solvato;

public final class TextValue extends TrackInfo {
  public TextValue(String text) {
    super(text);
  }

  public TextValue() {}
}
