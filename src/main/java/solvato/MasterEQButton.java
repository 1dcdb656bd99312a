/*
 * Toggle button for the master equalizer. Selecting or deselecting it switches the equalizer
 * bands, updates the skinned button state and writes the new on/off flag to preferences; readState
 * restores the flag.
 */
package solvato;

import java.awt.Point;
import java.awt.event.ItemEvent;

/**
 * This small button toggles the master eq on/off.
 */
public final class MasterEQButton extends ControlItemBase
{
    private EqualizerPanel equalizer;

    public MasterEQButton(EqualizerPanel equalizer)
    {
        super("master_effects,equalizer,b_onoff", "meq_onoff_on");
        this.equalizer = equalizer;
        // Attaches the listener that holds the button selected only while the right mouse button
        // is down.
        addMouseListener(new MasterEQMouseListener(this));
        setSkinElement("master_effects,equalizer,togglebutton","onoff");
    }

    private void setPosition(Point position)
    {
        setLocation(position);
    }
    private MasterEQButton self()
    {
        return this;
    }
	
	@Override
	public final void itemStateChanged(ItemEvent e)
	{
	    equalizer.applyBands(e.getStateChange() == ItemEvent.SELECTED);
	    setButtonState(e.getStateChange() == ItemEvent.SELECTED ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
	    saveState();
	}
	
	@Override
	public final void saveState()
	{
	   preferences.setMasterEQOnOff(isSelected()); 
	}
	@Override
	public final void readState()
	{
		setSelected(preferences.isMasterEQOnOff());
	}
    @Override
    public final String getRegistryKey(){ return "button.master.eq.onoff"; } 	
}
