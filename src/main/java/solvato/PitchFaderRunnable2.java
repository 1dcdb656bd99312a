/*
 * Carries a player number and fader value to the Swing event thread and there sets that deck's
 * pitch fader through the handler's mixer.
 */
package solvato;

final class PitchFaderRunnable2 implements Runnable{

	private PitchFaderHandler5 outer;
	
	private int player;
	private int value;
	
    PitchFaderRunnable2 (PitchFaderHandler5 outerThis, int player, int value) {    
        outer = outerThis;
        this.player = player;
        this.value = value;        
    }

    @Override
    public final void run() {
        
    	outer.mixer.getDeck(player).getPitchFader().setValue(value);
    	
    }

}
