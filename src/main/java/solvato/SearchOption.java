/*
 * Search menu entry holding a label, a kind code and an optional value, with toString giving the
 * label shown in the option list.
 */
package solvato;

public final class SearchOption
{
  private static int LEVEL_0 = 0;
  private static int LEVEL_1 = 1;
  private static int LEVEL_2 = 2;
  private static int LEVEL_3 = 3;
  private static int LEVEL_4 = 4;
  private static int LEVEL_5 = 5;
  private String label;
  /**
   * SearchController casts this to Integer[] column indices when kind is 2.
   */
  Object value;
  /**
   * Kind 3 stays the default for the label-only constructor.
   */
  int kind = 3;
  
  public SearchOption(String label, int kind)
  {
    this(label, kind, null);
  }
  
  public final Object getValue()
  {
    return value;
  }
  
  private void setValue(Object value)
  {
    this.value = value;
  }
  
  private SearchOption(String label, int kind, Object value)
  {
    this.kind = kind;
    this.label = label;
    this.value = null;
  }
  
  private SearchOption(String label)
  {
    this.label = label;
  }
  
  private String getLabel()
  {
    return label;
  }
  
  private void setLabel(String label)
  {
    this.label = label;
  }
  
  public final String toString()
  {
    return label;
  }
  
  public final int getKind()
  {
    return kind;
  }
  
  private void setKind(int kind)
  {
    this.kind = kind;
  }
}
