package solvato;

/**
 * Entry in the search option list. toString supplies the label that is shown.
 */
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
   * For kind 2, SearchController reads this as Integer[].
   */
  Object value;
  /**
   * 3 stays only for the label-only constructor. SearchController acts on kinds 0, 1 and 2.
   */
  int kind = 3;
  
  public SearchOption(String paramString, int paramInt)
  {
    this(paramString, paramInt, null);
  }
  
  public final Object getValue()
  {
    return value;
  }
  
  private void setValue(Object paramObject)
  {
    value = paramObject;
  }
  
  private SearchOption(String paramString, int paramInt, Object paramObject)
  {
    kind = paramInt;
    label = paramString;
    value = null;
  }
  
  private SearchOption(String paramString)
  {
    label = paramString;
  }
  
  private String getLabel()
  {
    return label;
  }
  
  private void setLabel(String paramString)
  {
    label = paramString;
  }
  
  public final String toString()
  {
    return label;
  }
  
  public final int getKind()
  {
    return kind;
  }
  
  private void setKind(int paramInt)
  {
    kind = paramInt;
  }
}
