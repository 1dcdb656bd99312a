package solvato;

/**
 * Simple holder for a string value.
 */
public final class TextHolder {
  /** the held text */
  public String text;
}
