/*
 * A JPopupMenu that, each time it is shown, either hides rarely used items behind an expand item
 * or shows every item. show adds an ExpandMenuItem on first use, then takes the adaptive path only
 * while ready and the unlicensed flag are true and the demo has not expired; otherwise
 * restoreItems brings back the default set. Clicking the expand item calls markBusy(false) and
 * showAtLastPosition, which reopens the full menu from the stored invoker and location, and
 * PopupListener sets ready back to true when the menu closes or is cancelled. Separators are
 * tidied after each visibility pass so none leads the menu or repeats.
 */
package solvato;

import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

/*
 * A JPopupMenu with menu items whose relevance depends on usage.
 *
 */
public final class AdaptivePopupMenu extends JPopupMenu{
    
     /* (non-Javadoc)
     * @see javax.swing.JPopupMenu#show(java.awt.Component, int, int)
     */
    @Override
    public final void show(Component invoker, int x, int y) {  
       
        // Stored so showAtLastPosition can reopen the menu at the same invoker and point.
        this.location = new Point(x,y);
        this.invoker = invoker;
        // Added lazily, so the expand item comes after every item added before the first show.
        if(this.expandItem == null){
            addExpandItem();
        }
        // Each adaptive pass decays every item's score, so the reopening after an expand click
        // goes through restoreItems instead and costs no score.
        if(ready && this.unlicensed && !Licence.isDemoExpired() ){
            applyAdaptiveVisibility();
        }else{
            restoreItems();
        }
        super.show(invoker, x, y);
      
    }

    /*
     * The point where the menu was last shown
     */
    private Point location;
    
    private Component invoker;
    
    /**
     * Taken from the demo state when the menu is constructed; it is true only if the demo had not
     * expired then.
     */
    private boolean unlicensed = false;
    
    /*
     * Enables or disables this popup menu depending on the licence that's used.
     */
    private void updateLicenceState(boolean valid){
        // When the stored licence number fails the check, this call can open the demo dialog and
        // start the demo timer.
        Licence.isLicenceValid();
        this.unlicensed = !Licence.isDemoExpired();
    }
    
    private boolean isUnlicensed(){
        return this.unlicensed;
    }
    
    private boolean isReady(){
        return this.ready;
    }
    
    /*
     * Sets whether the next show applies the adaptive visibility; false makes it display all items.
     */
    public final void markBusy(boolean ready){
        this.ready = ready;
    }
    
    /*
     * The adaptive visibility is applied on show while this is true.
     */
    boolean ready = true;
        
  
         
    @Override
    public final JMenuItem add(JMenuItem itemsToHide) {
        // Items added straight to the popup get no adaptive parent, so their usage stops at the
        // item itself.
        if (itemsToHide instanceof AdaptiveItem) {
            ((AdaptiveItem) itemsToHide).setAdaptiveParent(null);
        }
        return super.add(itemsToHide);
    }
      
    /*
     * The expand menu item object
     */
    private ExpandMenuItem expandItem;
    
    private void addExpandItem(){   
        this.expandItem = new ExpandMenuItem(this);
        this.add(expandItem);
    }
    
 

    /*
     * Displays the PopupMenu at the position where it was shown last time.
     */
    public final void showAtLastPosition(){
        // Needs show to have run once; before that location is null and this throws a
        // NullPointerException.
        show(this.invoker, (int)this.location.getX(), (int)this.location.getY());
    }
    
    /*
     * If the menu has been opened without expandable items, the menu items are in their default state. This
     * method returns to this state.
     */
    private void restoreItems(){
        // Hides the expand item and shows every unvisited item, undoing what
        // applyAdaptiveVisibility hid; all separators come back as well.
        ArrayList<Component> components = collectItems(true, true, true);
        for(Component c : components){
            if(c instanceof AdaptiveItem){
                AdaptiveItem ai = (AdaptiveItem) c;
                if(ai instanceof ExpandMenuItem){
                    ai.forceVisible(false);
                }else{
                    if(!ai.isVisited()){
                        ai.forceVisible(true);
                    }
                }
            }else if(c instanceof JPopupMenu.Separator){
                c.setVisible(true);
            }
        }
    }
    
    /*
     * Sets the visibility of all AdaptiveMenuItems whose visibility hasn't
     * been set explicitly to their expandable state.
     */
    private void updateItemVisibility(){
        // All elements are collected but only visible separators; each unvisited adaptive item is
        // then shown only if it is expandable.
        ArrayList<Component> components = collectItems(true, true, false);
        for(Component c : components){
            if(c instanceof AdaptiveMenuItem){
                AdaptiveMenuItem ami = (AdaptiveMenuItem) c;
                if(!ami.isVisited()){
                ami.forceVisible(ami.isExpandable());
                }
            }
        }
        hideRedundantSeparators();
    }
    
    // Initialises the MenuItem.
    private void initialize(){
        addPopupMenuListener(new PopupListener(this));
        updateLicenceState(true);
    }
    
    /*
     * Applies the score to all AdaptiveMenuItems and updates the corresponding visibility
     * if necessary. Don't call more often than once after an updateItemVisibility
     * has been called. 
     */
    private void applyAdaptiveVisibility(){
        ArrayList<Component> components = collectItems(true, true, true);
        // Stays true while no adaptive item so far is fully collapsed and every ordinary one is
        // still visible; the expand item is shown once any item before it has dropped out.
        boolean separatorChange = true;
        for(Component c : components){
            if(c instanceof AdaptiveItem){
                AdaptiveItem ami = (AdaptiveItem) c;
                separatorChange &= (!ami.isFullyCollapsed());
                if(ami instanceof ExpandMenuItem){
                    ami.forceVisible(!separatorChange);
                    //expand menu item is visible when the rest is not expanded
                }else{
                    // Every adaptive show lowers each item's score by one, so an expandable item
                    // clicked once (2.5) is hidden as collapsed from its third show on.
                    ami.decayScore();
                    if(!ami.isVisited()){
                        ami.forceVisible(!ami.isFullyCollapsed());
                    }
                    separatorChange &= ami.isVisible();
                }
            }else{
                // Non-adaptive components, separators included, are made visible here and then
                // trimmed by hideRedundantSeparators.
                c.setVisible(true);
            }
        }
        hideRedundantSeparators();
        // On Java 6 a left border pushes the expand item to mid-menu; for example a 200 px menu
        // and a 20 px item give 100 - 10 = 90 px.
        if(Licence.isJava6() && this.expandItem != null){
            int overallWidth = this.getPreferredSize().width;
            int itemWidth = this.expandItem.getPreferredSize().width;
            int centerOffset = overallWidth/2 - itemWidth/2;
            this.expandItem.setBorder(BorderFactory.createEmptyBorder(0, centerOffset, 0, 0));
        }
    }
    
    private void centerExpandItem(){
        if(this.expandItem == null){
            return;
        }
        int overallWidth = this.getPreferredSize().width;
        int itemWidth = this.expandItem.getPreferredSize().width;
        int centerOffset = overallWidth/2 - itemWidth/2;
        this.expandItem.setBorder(BorderFactory.createEmptyBorder(0, centerOffset, 0, 0));
    }
    
    /*
     * Returns a list of all menu elements and separators in this popup menu
     * @param separatorsOnly not evaluated
     * @param hiddenElements if false, only visible menu elements are collected
     * @param hiddenSeparators if false, only visible separators are collected
     */
    private ArrayList<Component> collectItems(boolean separatorsOnly, boolean hiddenElements, boolean hiddenSeparators){
        // Walks the direct children in order; a child that is neither a menu element nor a popup
        // separator is never returned.
        int itemCount = getComponentCount();
        ArrayList<Component> items = new ArrayList<Component>(itemCount);
        for(int i=0; i<itemCount; i++){
            Component comp = getComponent(i);
            if(comp instanceof MenuElement){
                //add it only if hidden elements are included or if it's visible
                if(hiddenElements || (comp.isVisible())){
                    items.add(comp);
                }
            }else if(comp instanceof JPopupMenu.Separator){
               // Reduces to: the separator is visible, or it is hidden and hiddenSeparators is
               // true.
               if((!comp.isVisible() && hiddenSeparators) || comp.isVisible()){
                   items.add(comp);
               }
            }
        }
        return items;
        
    }
    
    /*
     * Hides all separators that don't separate two groups of elements,
     * this could be a separator if
     *                              - it's the first element
     *                              - it's not the first element but doesn't
     *                                have another item before it, i.e. the
     *                                previous item is a separator
     */
    private void hideRedundantSeparators(){
        // Gathers only visible elements but every separator, so a separator hidden on an earlier
        // pass can be shown again.
        ArrayList<Component> separatorsOnly = collectItems(true, false, true);
        boolean lastItemWasSeparator = false;
        for(int i=0; i<separatorsOnly.size(); i++){
            Component currentComp = separatorsOnly.get(i);
            // A visible adaptive item ends a run of separators; any other element ends it through
            // the last branch.
            if(currentComp instanceof AdaptiveItem){
                if(((AdaptiveItem) currentComp).isVisible()){
                    lastItemWasSeparator = false;
                }
            }else if(currentComp instanceof JPopupMenu.Separator){
                // A separator at the start or right after another separator is hidden; for example
                // [sep, A, sep, sep, B] shows only the separator between A and B.
                if(i == 0){
                    currentComp.setVisible(false);
                }else if(lastItemWasSeparator){
                    currentComp.setVisible(false);
                }else{
                    currentComp.setVisible(true);
                }                        
                lastItemWasSeparator = true;
            }else{
                lastItemWasSeparator = false;
            }
        }
    }
    
    
   
    /*
     * Constructs an AdaptivePopupMenu object.
     */
    public AdaptivePopupMenu(){
        // initialize registers the PopupListener and sets the licence flag before the first show.
        super();
        initialize();
    }
    
    private AdaptivePopupMenu(String title){
        super(title);
        initialize();
    }
  
}
