/*
 * Checkbox for the touchable-jogwheel setting that installs CheckBoxUI2 on macOS and the default
 * look elsewhere.
 */
package solvato;

final class TouchableJogwheelCheckBox extends CustomCheckBox {
   private HerculesDj4SetActions panel;

   TouchableJogwheelCheckBox(HerculesDj4SetActions paramHerculesDj4SetActions) {
   }

   @Override
   public final void updateUI() {
      // Returning early skips super.updateUI, so on macOS the default UI is never installed over
      // CheckBoxUI2.
      if (PlatformInfo.isMac()) {
         this.setUI(new CheckBoxUI2());
         return;
      }

      super.updateUI();
   }
}
