/*
 * Expand toggle for a SpecialFxWidget2: hands the panel to ExpandToggleBase and answers
 * getResourceKey with a fixed key.
 */
package solvato;

final class SpecialFxExpandButton2 extends ExpandToggleBase
{
  private SpecialFxWidget2 widget;

  SpecialFxExpandButton2( SpecialFxWidget2 widget, ExpandablePanel p )
  {
    super( p );
    this.widget = widget;
  }

  @Override
  public final String getResourceKey()
  {
    return "button.specialfxwidget.expand";//$NON-NLS-1$
  }
}
