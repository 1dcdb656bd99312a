package solvato;

import java.awt.event.ActionEvent;

public final class MasterEqMenuButton extends AbstractPlayerButton {

    /** {@link EqualizerPanel} of this button */
    EqualizerPanel mixer;

    /**
     * Creates the global EQ context-menu button
     * 
     * @param mixer corresponding eq panel
     */
    public MasterEqMenuButton(EqualizerPanel mixer) {
        // The mixer field is still null while the super constructor runs; it is set before skinIt.
        super("master_effects,equalizer,b_menu", "meq_menu_on");
        this.mixer = mixer;
        skinIt("master_effects,equalizer,button", "menu");
        addMouseListener(new PanelMouseAdapter(this));
    }

    /**
     * Empty: clicks go through the PanelMouseAdapter added above. Nothing is saved or read as
     * state.
     */
    @Override
    public void actionPerformed(ActionEvent ev) {}

    @Override
    public void saveState() {}

    @Override
    public void readState() {}

    /**
     * Returns the label key of this button
     */
    @Override
    public String getLabelKey() { return "button.master.eq.menu"; }

}
