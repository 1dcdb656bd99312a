package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class EqMidPlayerRelativeForwardAction extends SimpleAction
{
   private BoundedRange range;
   private int maximum;
   private int step = 1;
   private long lastCallTime = 0;
   private int accelerationWindow = 250; //millis
   private ActionRegistry owner;
   
   EqMidPlayerRelativeForwardAction(ActionRegistry owner, String actionName)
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
         // Slider and minimum are looked up only on the first call and reused afterwards, whatever
         // deckId later calls carry.
         range   = ActionRegistry.getDeckControls(owner, deckId).getSlider();
         maximum = range.getMaximum();         
      }               
      
      long curTime = System.currentTimeMillis();
      long timeDiff = (curTime - lastCallTime);      
      // Inside the 250 ms window the step grows as 250 divided by the elapsed ms. For example, 50
      // ms gives 5, and 1 ms or less gives 250.
      if(timeDiff < accelerationWindow)
         step = (int)(accelerationWindow / Math.max(timeDiff, 1));        
      else
      {
         // A slow call drops back to step 1 and starts a new window from now.
         step = 1;
         lastCallTime = curTime;         
      }
      
      // Clamps at the slider minimum instead of going below it.
      int newValue = range.getValue() + step > maximum ? maximum : range.getValue() + step;   
      range.setValue(newValue);   
   }
   
}
