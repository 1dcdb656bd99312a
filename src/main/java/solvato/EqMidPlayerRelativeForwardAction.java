package solvato;

/**
 * Moves the strip's main slider up with AcceleratedIncrementAction's acceleration (quick repeats
 * take larger steps), clamped at the slider maximum.
 */
final class EqMidPlayerRelativeForwardAction extends AcceleratedIncrementAction
{
   EqMidPlayerRelativeForwardAction(ActionRegistry owner, String actionName)
   {
      super(owner, actionName);
   }

   @Override
   BoundedRange sliderOf(MixerStripControls controls)
   {
      return controls.getSlider();
   }
}
