/*
 * Swing panel that shows one ExpandablePanel widget below a header of two WidgetChooserButtons,
 * which share a ButtonGroup so only one is selected. refresh reads each slot's widget, the
 * selected slot and the header mode from SystemPreferences (or from WidgetSlot in compact mode)
 * and pushes them into the buttons. Selecting a button calls swapWidget, which moves the widget
 * into row 1 of the main MigLayout and takes it away from any other chooser panel that held it.
 * Each swap broadcasts player event 26 with the swapping panel as data. Every listening chooser
 * panel then re-applies the expand state and, if its own widget was taken, refills its selected
 * button. Event 27 reacts to main-mode and waitlist-mode changes by switching button labels to and
 * from the waitlist panel.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public final class WidgetChooserPanel
extends JXPanel
implements PlayerStateListener, TrackEvent {

    // Area name keys for the individual chooser panels.
    private static String mcSlot1 = "wc_mc_1";
    private static String mcSlot2 = "wc_mc_2";
    private static String mcSlot3 = "wc_mc_3";
    private static String faLeftSlot1 = "wc_fa_left_1";
    private static String faLeftSlot2 = "wc_fa_left_2";
    private static String faRightSlot1 = "wc_fa_right_1";
    private static String faRightSlot2 = "wc_fa_right_2";
    private static String mixerRightSlot = "wc_mixer_right";
    private static String comboboxActivatedName = "comboboxActivated";

    /**
     * Header layout modes: 0 shows one button spanning the header, 1 shows both side by side.
     * These values are compared with the major part of the saved header mode.
     */
    private static int MODE_SINGLE = 0;
    private static int MODE_DOUBLE = 1;

    /**
     * Key for this panel's entries in SystemPreferences and PanelRegistry. Other chooser panels
     * also read it to tell themselves apart during event 26.
     */
    String areaName;
    private Logger logger = Logger.getLogger(getClass().getName());
    /**
     * Other chooser panels read this field and set it to null when they take the widget away in
     * swapWidget. A null value is how a panel knows it lost its widget.
     */
    public ExpandablePanel currentWidget;
    /**
     * The widget shown before the last swapWidget. After event 26, the panel that lost a widget
     * uses it, so the two panels in effect exchange widgets.
     */
    private ExpandablePanel previousWidget;
    private WidgetChooserButton leftButton,rightButton;
    private ButtonGroup buttonGroup;
    private int layoutMode = MODE_DOUBLE;
    private MigLayout headerLayout;
    private MigLayout mainLayout;
    private JComponent headerPanel;
    private SystemPreferences prefs;

    private int pendingCount;
    private int pendingIndex;
    /**
     * Set when waitlist mode is left while this button's label read "WaitList". On re-entering
     * waitlist mode, the label is switched back to the waitlist panel's name.
     */
    private boolean leftNeedsWaitList = false;
    private boolean rightNeedsWaitList = false;
    /**
     * The waitlist mode last seen. Event 27 acts only when the preference differs from it.
     */
    private boolean waitlistMode = false;
    /**
     * Holds this panel's area name when the waitlist panel was on display as waitlist mode was
     * left. On re-entry, the selected button gets the waitlist panel back; otherwise it is null.
     */
    private String pendingAreaName;

    private Skin2 skin;
    /**
     * When true, refresh takes slot widgets from WidgetSlot instead of the saved preferences and
     * skips the saved widget names.
     */
    private boolean compactMode = NativeAudioPlayer.isHome() ||
            NativeAudioPlayer.isHomeDemo();

    /**
     * Constructors
     */
    public WidgetChooserPanel(String areaName, int layoutMode, int notifyIndex){
    	// buildUi runs before the panel registers with the broadcaster, so the buttons and
    	// ButtonGroup exist before any event can reach playerStateChanged.
    	this.areaName = areaName;
        this.prefs = SystemPreferences.getInstance();
        skin = Skin2.getInstance();

        // the header always starts in double mode, the given layout mode is not used
        this.layoutMode = MODE_DOUBLE;
        buildUi();
        waitlistMode = SystemPreferences.getInstance().isWaitlistMode();


        try {
        	// The panel joins the broadcaster at notifyIndex. If a PrioException is thrown, only
        	// the stack trace is printed and this panel receives no player events.
        	PlayerStateBroadcaster.getInstance().addListener(this, notifyIndex);
        } catch (PrioException e){
            e.printStackTrace();
        }

    }
    public WidgetChooserPanel(String areaName, int notifyIndex){
        this(areaName, WidgetChooserPanel.MODE_DOUBLE, notifyIndex);
    }


    /**
     * Ui building stuff
     */
    private void buildUi(){
        // One column with a fixed 1-pixel gap on each side. Row 0 holds the header at its
        // preferred height. Row 1 grows and holds the widget, which is added at "cell 0 1" by
        // replaceWidget and swapWidget. With hidemode 2, a hidden component and its gaps shrink to
        // zero.
        mainLayout = new MigLayout
        ("insets 0, hidemode 2  ", "1![fill, grow, center, n: : ]1!",
                "[pref!] 1:: [grow, center, n : : ]");
        setLayout(mainLayout);
        headerPanel = createHeaderPanel();
        add(headerPanel, "cell 0 0 ");
        // The border paints the bundled image with 10-pixel insets on every side.
        setBorder(
                new ImageBorder(this, this.getClass().getResource("/res/pics/test/um_border.png"),
                        new Insets(10, 10, 10, 10)));
        setOpaque(false);
    }

    private JComponent createHeaderPanel(){
        GradientHeader pnl = new GradientHeader();
        // Called from buildUi while layoutMode is MODE_DOUBLE, so both buttons are added in two
        // equally growing columns. setHeaderMode later changes the column constraints on this same
        // headerLayout.
        if(layoutMode == MODE_DOUBLE)
        {
            headerLayout = new MigLayout
            ("hidemode 2, insets 0 0 0 0,fill, gap 0 0 0", "[fill,grow][fill,grow]", "[]");
        }
        else
        {
            headerLayout = new MigLayout
            ("hidemode 2, insets 0 0 0 0,fill, gap 0 0 0", "2::[grow,fill]2::", "[]");
        }
        pnl.setLayout(headerLayout);
        pnl.setBackground(ThemeManager.toggleBackground);
        pnl.setOpaque(true);
        buttonGroup = new ButtonGroup();
        // The button indexes 0 and 1 match getButtonIndex and the slot keys in the preferences.
        leftButton = new WidgetChooserButton(0,this);
        rightButton = new WidgetChooserButton(1,this);
        buttonGroup.add(leftButton);
        buttonGroup.add(rightButton);
        pnl.add(leftButton, "grow , wmin 0");
        // In single mode the right button is never added to the header, though it stays in the
        // ButtonGroup.
        if(layoutMode == MODE_DOUBLE)pnl.add(rightButton, "grow , wmin 0");
        return pnl;
    }
    private WidgetChooserButton getLeftButton() {
        return leftButton;
    }
    private WidgetChooserButton getRightButton() {
        return rightButton;
    }

    /**
     * Methods
     */
    public final String getAreaName(){
        return areaName;
    }
    private void setAreaName(String areaName){
        this.areaName = areaName;
    }

    private static void doNothing(){};

    /**
     * Like swapWidget, but it does not record previousWidget and leaves the old parent's
     * currentWidget alone. It saves the button choices unless buttnosave is true, and a null
     * widget is ignored.
     */
    private void replaceWidget(ExpandablePanel widget, boolean buttnosave) {

        if(widget==null)return;

        // remove the current panel first
        if(widget.getParent() != null){
            widget.getParent().remove(widget);
        }

        if(currentWidget != null)remove(currentWidget);


        // add new component
        add(widget,"cell 0 1, grow, h n:pref:");
        // A zero minimum size lets MigLayout shrink the widget below its own minimum when the area
        // is small.
        widget.setMinimumSize(new Dimension(0,0));
        currentWidget = widget;
        revalidate();
        // After the add, the widget's parent is this panel, so the repaint is issued on the
        // container that holds this panel.
        if(widget.getParent() != null){
            if(widget.getParent().getParent() != null){
                widget.getParent().getParent().repaint();
            }
        }
        if (buttnosave == false) {
            saveSelections();
        }
        // 26: chooser widget replaced
        PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(26, this));


    }
    /**
     * Returns without any event when the widget is null or already shown here, so reselecting the
     * same widget does nothing.
     */
    public final void swapWidget(ExpandablePanel widget, boolean buttnosave) {
        if(widget==null) return;
        if (currentWidget != null)if(widget.equals(currentWidget))return;

        // remove the current component from its old parent to set up the same saved monitor again.
        if(widget.getParent() != null)
        {
            // Any existing parent of a chooser widget must be a WidgetChooserPanel, or this cast
            // throws ClassCastException.
            WidgetChooserPanel pnl = (WidgetChooserPanel)widget.getParent();
            // That panel's currentWidget is cleared only while it is still its child. The null
            // left behind is what the condition in playerStateChanged checks to refill that panel.
            if(pnl.currentWidget.getParent() == pnl)
            {
                pnl.remove(pnl.currentWidget);
                pnl.currentWidget = null;
            }
        }
        // Recorded before the replacement, so a panel that lost its widget can take this one in
        // exchange.
        previousWidget = currentWidget;
        if (currentWidget != null) remove(currentWidget);
        add(widget,"cell 0 1, grow, h n:pref:");
        widget.setMinimumSize(new Dimension(0,0));
        currentWidget = widget;
        revalidate();
        if(widget.getParent() != null){
            if(widget.getParent().getParent() != null){
                widget.getParent().getParent().repaint();
            }
        }
        // 26: chooser widget replaced
        PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(26, this));
    }
    public final ExpandablePanel getCurrentWidget() { return currentWidget; }
    public final ExpandablePanel getPreviousWidget() { return previousWidget; }


    /**
     * Collapses the widget in waitlist mode for the master-effects and mixer main modes. Otherwise
     * it expands the widget only when its parent chooser is the left or right FA slot 1, with the
     * expand button set from the saved state for the main mode and that panel. A widget with no
     * parent is left unchanged.
     */
    private void applyWidgetState(ExpandablePanel cw) {
        if(cw==null) return;

        if (((prefs.isWaitlistMode() && prefs.gui_getMainMode().equals(MainMode.MAINMODE_MASTER_EFFECTS))
                || (prefs.isWaitlistMode() && prefs.gui_getMainMode().equals(MainMode.MAINMODE_MIXER))))
        {
            // in WaitList mode disable expand buttons
            cw.setExpanded(false);
        }
        else
        {
            // setting current widget in read mode
            if(cw.getParent() != null){
                WidgetChooserPanel pnl = (WidgetChooserPanel)cw.getParent();
                String nm = pnl.getAreaName();
                if(nm.equals(WidgetChooserPanel.faLeftSlot1) ||
                        nm.equals(WidgetChooserPanel.faRightSlot1)) {
                    cw.setExpanded(true);
                    ExpandToggleBase eb = cw.getExpandButton();
                    if(eb != null){
                        eb.setExpanded(prefs.gui_isWidgetChooserExpanded(prefs.gui_getMainMode(), pnl),true);
                    }
                }
                else{
                    cw.setExpanded(false);
                }
            }
        }
    }

    /**
     * Both slots are written under the area name, slot index, waitlist mode and main-mode value. A
     * button without a widget is still passed to the preferences.
     */
    public final void saveSelections(){
        // register combobox 1 state
        prefs.setSelectedWidget(areaName, leftButton.getIndex(),
                leftButton.getWidget(), prefs.isWaitlistMode(),
                prefs.gui_getMainMode().value);
        prefs.setSelectedWidget(areaName, rightButton.getIndex(),
                rightButton.getWidget(), prefs.isWaitlistMode(),
                prefs.gui_getMainMode().value);
        // The selected header slot is written only while one button is selected.
        if (getSelectedButton() != null) {
            prefs.setSelectedHeaderCB(areaName, getSelectedButton().getIndex(), prefs.isWaitlistMode(), prefs.gui_getMainMode().value);
        }

    }

    // convenience function to return the widget not shown
    private ExpandablePanel getOtherButtonWidget(){
        // Returns the widget of the button that is not shown. It returns null when neither
        // button's widget is the current one.
        if(leftButton.getWidget().equals(currentWidget))return rightButton.getWidget();
        else if(rightButton.getWidget().equals(currentWidget))return leftButton.getWidget();
        return null;
    }

    // returns a widget of this area that is not shown
    public final ExpandablePanel findAvailableWidget(){
        // iterate all widgets
        Vector v = PanelRegistry.getInstance().getPanelsFor(areaName);
        // The Vector is raw, so every registered entry must be a ExpandablePanel. The first widget
        // without a parent wins. A widget whose parent is not showing is detached from that parent
        // and returned. The result is null when every registered widget is showing.
        for(Iterator it=v.iterator(); it.hasNext();){
            ExpandablePanel km = (ExpandablePanel)it.next();
            if(km != null){
                if(km.getParent() == null) return km;
                else if(km.isShowing())continue;
                else if(km.getParent() != null){
                    // Detaching the widget from its hidden parent hands the caller a parentless
                    // widget, ready to be added elsewhere.
                    km.getParent().remove(km);
                    return km;
                }
            }
        }
        return null;
    }
    private WidgetChooserButton getSelectedButton(){
        // The ButtonGroup has no selection before the first setSelected. After that, the right
        // button is returned if it is selected and the left one otherwise.
        if(buttonGroup.getSelection()==null)return null;
        else if(rightButton.isSelected())return rightButton;
        else return leftButton;
    }
    private void removeCurrentWidget() {
        // The widget is removed only while it is still a child of this panel. If another panel
        // took it, this panel just keeps the reference.
        if ( currentWidget.getParent() == this)
        {
            remove(currentWidget); // remove the widget from this panel
            currentWidget = null;
        }
    }

    public final ExpandablePanel getWidget(){
        return currentWidget;
    }
    
    /**
     * Returns the button whose widget equals w, checking the left button first. It returns null
     * for a null w or when no button matches.
     */
    private WidgetChooserButton findButtonFor(ExpandablePanel w){
        if(w == null){
            return null;
        }
        if(leftButton.getWidget().equals(w)){
            return leftButton;
        }
        if(rightButton.getWidget().equals(w)){
            return rightButton;
        }
        return null;
    }

    public final void refresh() {

        // Hidden panels are skipped entirely, so a panel made visible later needs another refresh
        // to take up the saved state.
        if(!isVisible()) return;

        // get properties for index
        String aName = areaName;
        boolean wMode = prefs.isWaitlistMode();
        MainMode mMode = prefs.gui_getMainMode();

        // get index for current MainMode
        int index = prefs.getSelectedHeaderCB(aName, wMode, mMode.value);

        // get header mode
        Version vs = prefs.wc_getHeaderMode(aName);
        if(compactMode)
        {
            // An area with no WidgetSlot leaves the buttons as they are.
            WidgetSlot ws = WidgetSlot.forAreaName(aName);
            if(ws == null) return;
            
            ExpandablePanel b1 = ws.leftWidget;
            ExpandablePanel b2 = ws.rightWidget;

            // A missing slot widget keeps whatever the button already holds.
            if (b1 != null) leftButton.setWidget(b1);
            if (b2 != null) rightButton.setWidget(b2);

            // for the FA left slot the index is always 0
            if(ws.equals(WidgetSlot.HOME_WIDGETCHOOSER_FA_LEFT_1)  ) {
                index = 0;
                // The left FA slot is pinned to the left button, so a single-mode header there
                // keeps the left button too.
                vs.minor = 0;
            }

            //set header mode
            if(index == rightButton.getIndex()) { rightButton.setSelected(true); }
            else { leftButton.setSelected(true); }

            // setHeaderMode returns early when the mode matches the current layout, so the
            // selection made just above is what decides the shown widget in that case.
            if(vs.minor == 0){ setHeaderMode(vs.major, leftButton); }
            else{ setHeaderMode(vs.major, rightButton); }

            return;
        }

        // get widget for current MainMode
        String leftWidget = prefs.getSelectedWidget(aName, leftButton.getIndex(), wMode, mMode.value);
        String rightWidget = prefs.getSelectedWidget(aName, rightButton.getIndex(), wMode, mMode.value);

        // get and assign panels
        ExpandablePanel b1 = PanelRegistry.getInstance().findPanel(leftWidget);
        ExpandablePanel b2 = PanelRegistry.getInstance().findPanel(rightWidget);
        leftButton.setWidget(b1);
        rightButton.setWidget(b2);

        //set header mode
        if(index == rightButton.getIndex()) { rightButton.setSelected(true); }
        else { leftButton.setSelected(true); }

        if(vs.minor == 0){ setHeaderMode(vs.major, leftButton); }
        else{ setHeaderMode(vs.major, rightButton); }
    }

    /**
     * Does nothing when the mode is unchanged. For example, mode 0 with the right button gives
     * columns "[][fill,grow]" and hides the left button, while mode 1 restores two growing columns
     * and shows both buttons.
     */
    public final void setHeaderMode(int mode, WidgetChooserButton wcb){
        if(this.layoutMode == mode)return;
        layoutMode = mode;
        if(layoutMode == MODE_SINGLE){
            if(wcb.equals(leftButton)){
                headerLayout.setColumnConstraints("[fill,grow][]");
                rightButton.setVisible(false);
            }else{
                headerLayout.setColumnConstraints("[][fill,grow]");
                leftButton.setVisible(false);
            }
        }else{
            headerLayout.setColumnConstraints("[fill,grow][fill,grow]");
            leftButton.setVisible(true);
            rightButton.setVisible(true);
        }
        // Selecting the kept button makes the owner show its widget, so the visible button and the
        // shown widget agree.
        if(!wcb.isSelected())wcb.setSelected(true);
        // Saves the mode with the kept button's index, which refresh reads back as major and
        // minor.
        prefs.wc_setHeaderMode(areaName,mode,getButtonIndex(wcb));
    }

    private int getButtonIndex(WidgetChooserButton b){
        // Any button other than the right one counts as slot 0.
        return b.equals(rightButton)?1:0;
    }

	/**
	 * Events 26 and 27 re-apply the expand rule used in applyWidgetState to the current widget.
	 * Event 26 then refills this panel if its widget was taken, and event 27 handles waitlist-mode
	 * changes. Other event ids are ignored.
	 */
	@Override
	public final void playerStateChanged(PlayerEvent e) {
        
		// 26: chooser widget replaced, 27: gui mode changed
		if(e.eventId==26 || e.eventId==27)
		{
			
			//re-apply the widget state
        	if(currentWidget != null)
        	{
        		// in WaitList mode disable expand buttons for effects widgets
        		if ((prefs.isWaitlistMode() && prefs.gui_getMainMode().equals(MainMode.MAINMODE_MASTER_EFFECTS))
        				|| (prefs.isWaitlistMode() && prefs.gui_getMainMode().equals(MainMode.MAINMODE_MIXER)))
        		{
        			currentWidget.setExpanded(false);
        		}
        		else
        		{
        			// A current widget with no parent keeps its expand state. Its parent must be a
        			// WidgetChooserPanel for the cast to succeed.
        			if(currentWidget.getParent() != null){
        				WidgetChooserPanel pnl = (WidgetChooserPanel)currentWidget.getParent();
        				String nm = pnl.getAreaName();
        				if(nm.equals(WidgetChooserPanel.faLeftSlot1) || 
        						nm.equals(WidgetChooserPanel.faRightSlot1)){
        					currentWidget.setExpanded(true);
        					ExpandToggleBase eb = currentWidget.getExpandButton();
        					if(eb != null){
        						eb.setExpanded(prefs.gui_isWidgetChooserExpanded(prefs.gui_getMainMode(), pnl),true);
        					}
        				}
        				else
        				{
        					currentWidget.setExpanded(false);
        				}
        			}
        		}
        	}
		}
		// For example, panel A shows widget X and panel B selects X. B's swapWidget removes X from
		// A, sets A.currentWidget to null and broadcasts with B. A's selected button holds X,
		// which equals B.currentWidget, the area names differ and A's currentWidget is null, so A
		// refills its selected button.
		if (e.eventId == 26) {

			// e.data is the WidgetChoser object that was swaped off
			WidgetChooserPanel swapedOffPanel = (WidgetChooserPanel) e.data;

			//replace current widget with available
			if (getSelectedButton() != null) {
				if (getSelectedButton().getWidget() != null) {
					if (swapedOffPanel != null) {

						// only if the swaped off widget is displayed and
						// not if is the same WidgetChooser that was swaped off
						// and the current widget in this WidgetChooser is null
						if (getSelectedButton().getWidget().equals(swapedOffPanel.currentWidget) 
								&& !areaName.equals(swapedOffPanel.areaName) 
								&& currentWidget == null) {

							// If B showed nothing before, A takes its saved widget when that
							// widget is free, and otherwise any free widget. If B did show
							// something, A takes B's previous widget, which completes an exchange.
							if (swapedOffPanel.previousWidget == null) {
								String widget = SystemPreferences.getInstance().getSelectedWidget(areaName, 
										getSelectedButton().getIndex(), 
										SystemPreferences.getInstance().isWaitlistMode(),
										prefs.gui_getMainMode().value);
								
								ExpandablePanel km = PanelRegistry.getInstance().findPanel(widget);
								if(km != null && km.getParent() == null) getSelectedButton().setWidget(km);
								else getSelectedButton().setWidget(findAvailableWidget());
								// The button is already selected, so setSelected(true) notifies
								// the owner, and A swaps in the new widget. The event 26 that swap
								// sends does not refill B again, because B's currentWidget is not
								// null.
								getSelectedButton().setSelected(true);
							} else {
								// if the widget that is swaped off is previously swaped on
								// set the previous widget if is not the same as the current one
								if (leftButton.getText() != null && leftButton.getText().equals(swapedOffPanel.previousWidget.getName())) {
									leftButton.setWidget(swapedOffPanel.previousWidget);
									leftButton.setSelected(true);
								} else if (rightButton.getText() != null && rightButton.getText().equals(swapedOffPanel.previousWidget.getName())){
									rightButton.setWidget(swapedOffPanel.previousWidget);
									rightButton.setSelected(true);
								} else {
									getSelectedButton().setWidget(swapedOffPanel.previousWidget);
									getSelectedButton().setSelected(true);
								}
							}
						}

					}
				}
			}
		}
		
      	// Runs only when the waitlist preference differs from the last seen value, and records the
      	// new value before acting.
      	if (e.eventId == 27)
      	{
              if (waitlistMode != prefs.isWaitlistMode()) {
                  waitlistMode = prefs.isWaitlistMode();
                  // Entering waitlist mode restores "WaitList" labels remembered from the last
                  // exit. It also gives the waitlist panel back to the selected button when this
                  // panel showed it at that exit.
                  if (prefs.isWaitlistMode()) {
                      if (leftNeedsWaitList) {
                          leftButton.setText(PanelRegistry.getInstance().waitlistPanel.getName());
                      }
                      if (rightNeedsWaitList) {
                          rightButton.setText(PanelRegistry.getInstance().waitlistPanel.getName());
                      }

                      if (pendingAreaName != null && pendingAreaName.equals(areaName)) {
                          getSelectedButton().setWidget(PanelRegistry.getInstance().waitlistPanel);
                          getSelectedButton().setSelected(true);
                          return;
                      }
                  } else {
                      // Leaving waitlist mode relabels a button reading "WaitList" with a free
                      // widget's name, or with the empty panel's name when none is free. Only the
                      // label changes; the button's widget stays the same. The flag marks the
                      // button for restoration.
                      if ("WaitList".equals(leftButton.getText())) {
                          ExpandablePanel km = findAvailableWidget();
                          if (km == null) {
                              km = PanelRegistry.getInstance().emptyPanel;
                          }
                          leftButton.setText(km.getName());
                          leftNeedsWaitList = true;
                      } else {
                          leftNeedsWaitList = false;
                      }
                      if ("WaitList".equals(rightButton.getText())) {
                          ExpandablePanel km = findAvailableWidget();
                          if (km == null) {
                              km = PanelRegistry.getInstance().emptyPanel;
                          }
                          rightButton.setText(km.getName());
                          rightNeedsWaitList = true;
                      } else {
                          rightNeedsWaitList = false;
                      }
                      // Identity comparison: pendingAreaName is set only when the shown widget is
                      // the registry's waitlist panel instance itself.
                      if (currentWidget == PanelRegistry.getInstance().waitlistPanel) {
                          pendingAreaName = areaName;
                          return;
                      }
                      pendingAreaName = null;
                  }
              }
      	}
	}

    // updates the button texts when the WaitList mode changes
    private void updateWaitlistButtons() {
        // Carries out the same waitlist label switching as event 27, but does not check whether
        // the mode changed or update the last seen mode.
        if (prefs.isWaitlistMode()) {
            if (leftNeedsWaitList) {
                leftButton.setText(PanelRegistry.getInstance().waitlistPanel.getName());
            }
            if (rightNeedsWaitList) {
                rightButton.setText(PanelRegistry.getInstance().waitlistPanel.getName());
            }
            if (pendingAreaName != null && pendingAreaName.equals(areaName)) {
                getSelectedButton().setWidget(PanelRegistry.getInstance().waitlistPanel);
                getSelectedButton().setSelected(true);
                return;
            }
        } else {
            if ("WaitList".equals(leftButton.getText())) {
                ExpandablePanel km = findAvailableWidget();
                if (km == null) {
                    km = PanelRegistry.getInstance().emptyPanel;
                }
                leftButton.setText(km.getName());
                leftNeedsWaitList = true;
            } else {
                leftNeedsWaitList = false;
            }
            if ("WaitList".equals(rightButton.getText())) {
                ExpandablePanel km = findAvailableWidget();
                if (km == null) {
                    km = PanelRegistry.getInstance().emptyPanel;
                }
                rightButton.setText(km.getName());
                rightNeedsWaitList = true;
            } else {
                rightNeedsWaitList = false;
            }
            if (currentWidget == PanelRegistry.getInstance().waitlistPanel) {
                pendingAreaName = areaName;
                return;
            }
            pendingAreaName = null;
        }
    }

    // refills the selected button after a widget was swapped off the given panel
    private void restoreAfterSwap(WidgetChooserPanel swapedOffPanel) {
        // Applies the same refill rule as event 26, flattened with early returns. The selected
        // button takes its saved or a free widget when the other panel had no previous widget, and
        // otherwise takes that previous widget on the button whose label matches, else on the
        // selected button.
        if (getSelectedButton() != null && getSelectedButton().getWidget() != null && swapedOffPanel != null) {
            if (getSelectedButton().getWidget().equals(swapedOffPanel.currentWidget)
                    && !areaName.equals(swapedOffPanel.areaName)
                    && currentWidget == null) {
                if (swapedOffPanel.previousWidget == null) {
                    String widget = SystemPreferences.getInstance().getSelectedWidget(areaName,
                            getSelectedButton().getIndex(),
                            SystemPreferences.getInstance().isWaitlistMode(),
                            prefs.gui_getMainMode().value);
                    ExpandablePanel km = PanelRegistry.getInstance().findPanel(widget);
                    if (km != null && km.getParent() == null) getSelectedButton().setWidget(km);
                    else getSelectedButton().setWidget(findAvailableWidget());
                    getSelectedButton().setSelected(true);
                    return;
                }
                if (leftButton.getText() != null && leftButton.getText().equals(swapedOffPanel.previousWidget.getName())) {
                    leftButton.setWidget(swapedOffPanel.previousWidget);
                    leftButton.setSelected(true);
                    return;
                }
                if (rightButton.getText() != null && rightButton.getText().equals(swapedOffPanel.previousWidget.getName())) {
                    rightButton.setWidget(swapedOffPanel.previousWidget);
                    rightButton.setSelected(true);
                    return;
                }
                getSelectedButton().setWidget(swapedOffPanel.previousWidget);
                getSelectedButton().setSelected(true);
            }
        }
    }
	
    @Override
    public final void updateUI() {
        // Swing's panel constructor calls updateUI before this class's field initializers run. On
        // that first call skin and logger are still null, so the method returns quietly after
        // setting the background.
        super.updateUI();

        setBackground(ThemeManager.nearBlackColor);
        if (skin == null) {
            if (logger != null) {
                logger.warning("No skin loaded!");
            }
            return;
        }

    }
}
