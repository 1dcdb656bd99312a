/*
 * BusyOverlay over the given content that shows a localized pro-only message, read once by the
 * static initializer before any instance is made.
 */
package solvato;

import java.awt.Component;

public final class ProOnlyPanel
  extends BusyOverlay
{
  private static String message = "";
  
  public ProOnlyPanel(Component layerContent)
  {
    super(layerContent, message);
  }
  
  static
  {
    message = I18nManager2.getInstance().getText("messages/message[@id='function_pro_only']");
  }
}
