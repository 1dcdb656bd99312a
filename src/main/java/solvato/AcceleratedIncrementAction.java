/*
 * Raises a deck slider by a step that grows when calls come quickly, never going above the
 * slider's maximum. The slider is fetched once, from the first deckId seen, and is reused on every
 * later call.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

class AcceleratedIncrementAction extends SimpleAction
{
   private BoundedRange range;
   private int maximum;
   private int step = 1;
   private long lastCallTime = 0;
   private int accelerationWindow = 250; //millis
   private ActionRegistry owner;
   
   AcceleratedIncrementAction(ActionRegistry owner, String actionName)
   {
      super(actionName);
      this.owner = owner;
   }
   
   @Override
   public final void actionPerformed(int deckId)
   {
      //first time ?
      if(range == null)
      {
         // sliderOf is non-final and the class is not final, so a subclass can choose another
         // slider. The default here reads the alt slider.
         range   = sliderOf(ActionRegistry.getDeckControls(owner,deckId));
         maximum = range.getMaximum();         
      }         
      
      long curTime = System.currentTimeMillis();
      long timeDiff = (curTime - lastCallTime);
      // Gaps are measured from the start of the burst, not from the previous call: 50 ms gives
      // step 5, 125 ms gives step 2, and 0 ms is raised to 1, giving step 250.
      if(timeDiff < accelerationWindow)
         step = (int)(accelerationWindow / Math.max(timeDiff, 1));        
      else
      {
         step = 1;
         lastCallTime = curTime;         
      }
      
      int newValue = range.getValue() + step > maximum ? maximum : range.getValue() + step;   
      range.setValue(newValue);      
   } 

   /** The slider this action moves: the strip's alt slider. */
   BoundedRange sliderOf(MixerStripControls controls)
   {
      return controls.getAltSlider();
   }
}
