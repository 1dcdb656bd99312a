/*
 * A borderless check-box button for one of the two widget slots (index 0 or 1) in the header of a
 * WidgetChooserPanel. setWidget picks the panel it holds and sets the label from that panel's
 * name, else its title, else its class name. When the given panel is null or not registered for
 * the owner's area, setWidget falls back to the saved choice for this area, slot, waitlist mode
 * and main mode. Selecting the button, by a state change or by a repeated setSelected(true), makes
 * the owner swap its shown widget to this one. Popup triggers open a WidgetPopupMenu, and drops go
 * to a WidgetDropListener.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public final class WidgetChooserButton
extends ColoredCheckBox
implements ItemListener
{

    private int index;
    private WidgetChooserPanel owner;
    private ExpandablePanel widget;
    private WidgetPopupMenu popup;

    /**
     * The index is the slot key used with the owner's preferences and header mode: 0 is the left
     * button, 1 the right.
     */
    public WidgetChooserButton(int index, WidgetChooserPanel ow){
        this.index = index;
        owner = ow;
        initButton();
        addListeners();
        setDropTarget(new WidgetDropListener(this));

    }
    @Override
    public final void updateUI(){

        // The old UI is uninstalled before LabelButtonUI is set, and the bold font is rederived
        // each time: 10 pt on Mac, 11 pt elsewhere.
        if(getUI() != null)
            getUI().uninstallUI(this);

        setUI(new LabelButtonUI());

        if(OperatingSystem.isMac()){
            setFont(getFont().deriveFont(Font.BOLD,10f));
        }
        else{
            setFont(getFont().deriveFont(Font.BOLD,11f));
        }
    }
    public final int getIndex() {
        return index;
    }
    public final WidgetChooserPanel getOwner() {
        return owner;
    }
    public final void showPopup() {
        // A new menu is built on every trigger and shown just below the button, at y =
        // getHeight().
        popup = new WidgetPopupMenu(this);
        popup.show(this, 0, getHeight());
    }
    private void addListeners(){
        addMouseListener(new ButtonMouseListener(this));
        addItemListener(this);
    }

    @Override
    public final void setText(String text) {
        super.setText(text);
    }

    private void initButton(){
        setContentAreaFilled(false);
        setBorderPainted(false);
        setOpaque(false);
        setMargin(new Insets(1,1,1,1));
    }
    public final void setWidget(ExpandablePanel w) {

        // if w is null or not current option in this panel then use
        // the saved value for this panel widget
        if (w == null ||
        		!PanelRegistry.getInstance().getPanelsFor(owner.getAreaName()).contains(w)) {
        	
        	// The saved choice is keyed by area name, slot index, waitlist mode and main-mode
        	// value, the same keys saveSelections writes.
        	String saved = SystemPreferences.getInstance().getSelectedWidget(owner.getAreaName(),
        			index,SystemPreferences.getInstance().isWaitlistMode(),
        			SystemPreferences.getInstance().gui_getMainMode().value);
        	
        	ExpandablePanel km = PanelRegistry.getInstance().findPanel(saved);
            // The saved panel is used only while it has no parent. If another container holds it,
            // any free widget of the area is taken instead. If no saved panel is found, w stays as
            // given, which may still be null or unregistered.
            if(km != null && km.getParent() == null) w = km;
            else if(km != null) w = owner.findAvailableWidget();
        }
        widget = w;

        // determine button txt
        String txt = null;
        if(w != null){
            txt = w.getName();
            // A null widget leaves txt null, so the label is cleared.
            if(!(txt != null && txt.length() > 0) ){
                txt = w.getTitle();
            }
            if(!(txt != null && txt.length() > 0) ){
                txt = w.getClass().getName();
            }
        }


        super.setText(txt);

    }
    @Override
    public final void setSelected(boolean bln) {
        // An item event fires only when the state changes, so reselecting an already selected
        // button would not reach itemStateChanged. This branch still makes the owner show the
        // widget in that case.
        if(isSelected() && bln){
            notifyOwner();
        }
        super.setSelected(bln);

    }
    private WidgetPopupMenu getPopup() {
        return popup;
    }
    public final ExpandablePanel getWidget() {
        return widget;
    }
    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        if(itemEvent.getStateChange()==ItemEvent.SELECTED){
            // The current widget is passed through setWidget again, so a widget that another panel
            // now holds is replaced by the saved or a free one before the owner swaps.
            setWidget(widget);
            notifyOwner();
        }

    }
    private void notifyOwner(){
        // false is passed as the owner's "don't save" argument.
        owner.swapWidget(widget, false);
    }
}
