/*
 * Radio-group value pairing display text with a scope code, 0 for the index and 1 for the selected
 * folder as the constants name them; toString supplies the button label.
 */
package solvato;

public final class SearchScope
{
  private String text = "";
  private int scope = 0;
  private static int SCOPE_INDEX = 0;
  private static int SCOPE_SELECTED = 1;
  
  public SearchScope(String text, int scope)
  {
    this.text = text;
    this.scope = scope;
  }
  
  private String getText()
  {
    return text;
  }
  
  private void setText(String text)
  {
    this.text = text;
  }
  
  public final int getScope()
  {
    return scope;
  }
  
  private void setScope(int scope)
  {
    this.scope = scope;
  }
  
  public final String toString()
  {
    return text;
  }
}
