/*
 * Lowers a deck's alt slider by a step that grows when calls come quickly, never going below the
 * slider's minimum. The slider is looked up once, from the first deckId seen, and is reused on
 * every later call.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class AcceleratedDecrementAltAction extends SimpleAction
{
   private BoundedRange range;
   private int minimum;
   private int step = 1;
   private long lastCallTime = 0;
   private int accelerationWindow = 250; //millis
   private ActionRegistry owner;
   
   AcceleratedDecrementAltAction(ActionRegistry owner, String actionName)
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
         range   = ActionRegistry.getDeckControls(owner, deckId).getAltSlider();
         minimum = range.getMinimum();         
      }       
      
      long curTime = System.currentTimeMillis();
      long timeDiff = (curTime - lastCallTime);
      // lastCallTime only moves when a call falls outside the window, so calls 50 ms and 125 ms
      // after it give steps 5 and 2. A 0 ms gap is raised to 1, giving step 250.
      if(timeDiff < accelerationWindow)
         step = (int)(accelerationWindow / Math.max(timeDiff, 1));        
      else
      {
         step = 1;
         lastCallTime = curTime;         
      }   
      
      int newValue = range.getValue() - step < minimum ? minimum : range.getValue() - step;   
      range.setValue(newValue);   
   }            
}
