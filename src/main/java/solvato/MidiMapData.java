/*
 * Holds a map name and its stroke list. The no-argument constructor leaves both null.
 */
package solvato;

import java.util.ArrayList;

public class MidiMapData
{
  private String name;
  private ArrayList strokes;

  public MidiMapData()
  {
  }

  public MidiMapData(String name, ArrayList strokes)
  {
    this.name = name;
    this.strokes = strokes;
  }

  public final String getName()
  {
    return name;
  }

  public final ArrayList getStrokes()
  {
    return strokes;
  }
}
