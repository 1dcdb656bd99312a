package solvato;

/**
 * Scope choice shown in the popup. toString gives the button text, and getScope gives 0 for index
 * or 1 for the selected folder.
 */
public final class SearchScope
{
  private String text = "";
  private int scope = 0;
  private static int SCOPE_INDEX = 0;
  private static int SCOPE_SELECTED = 1;
  
  public SearchScope(String paramString, int paramInt)
  {
    text = paramString;
    scope = paramInt;
  }
  
  private String getText()
  {
    return text;
  }
  
  private void setText(String paramString)
  {
    text = paramString;
  }
  
  public final int getScope()
  {
    return scope;
  }
  
  private void setScope(int paramInt)
  {
    scope = paramInt;
  }
  
  public final String toString()
  {
    return text;
  }
}
