/*
 * Menu button for a SpecialFxWidget2 whose only behaviour here is returning a fixed resource key.
 */
package solvato;

final class SpecialFxMenuButton2 extends MenuButtonBase
{
  private SpecialFxWidget2 widget;

  SpecialFxMenuButton2( SpecialFxWidget2 widget )
  {
    this.widget = widget;
  }

  @Override
  public final String getResourceKey()
  {
    return "button.specialfxwidget.menu";//$NON-NLS-1$
  }
}
