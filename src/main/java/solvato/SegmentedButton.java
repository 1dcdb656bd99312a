/*
 * Check box drawn as a small segmented button; the client properties are set in updateUI so every
 * look-and-feel change reapplies them.
 */
package solvato;

public class SegmentedButton 
      extends ColoredCheckBox
{
   public SegmentedButton(String caption)
   {
      super(caption);
      
      setFocusPainted(false);
   }

   @Override
   public void updateUI()
   {
      super.updateUI();
   
      putClientProperty("JButton.buttonType", "segmentedTextured");
      putClientProperty("JComponent.sizeVariant", "small");
   }
}
