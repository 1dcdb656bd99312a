/*
 * A Swing menu item that keeps a usage score, raised on each click and lowered by each adaptive
 * show of its popup, which AdaptivePopupMenu reads to decide whether the item stays visible. Each
 * click goes through an ItemClickListener to recordUsage, which also calls recordUsage on the
 * adaptive parent, so the item and its ancestors gain score together. A call to setVisible marks
 * the item as visited, and the popup then leaves that item's visibility alone; forceVisible
 * changes visibility without setting that mark.
 */
package solvato;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * Menu item for the AdaptivePopupMenu. Passes each click on to its
 * adaptive parent. 
 *
 */
public class AdaptiveMenuItem extends JMenuItem implements AdaptiveItem {
    
    /**
     * Reset to 0 if negative, raised by 2.5 per click and lowered by 1 per decayScore; for example
     * two clicks then three decays give 5.0 - 3 = 2.0.
     */
    private double score;
    
    
    private AdaptiveItem parent;
    
  
    // is the menu item currently the expand item? (includes also sub menus)
    private boolean expandable;
    
    /**
     * Set by setVisible and markVisited; no method here sets it back to false, so once visited the
     * popup menu stops changing this item's visibility.
     */
    private boolean visited;
    
    /*
     * sets up a JMenuItem with title and icon, without a click listener
     */
    private AdaptiveMenuItem(String title, Icon icon){
        super(title, icon);
        score = 0;
        expandable = false;
        visited = false;
    }
    
    /*
     * Tells the parent that this menu item was clicked. Parent
     * in turn tells its parents, if any.
     */
  
    public final void recordUsage(){
        // A negative score left by earlier decays is cleared first, so one click always leaves at
        // least 2.5; for example -3 becomes 0, then 2.5.
        if(score < 0){
            score = 0;
        }
        score = score + 2.5d;
        // The parent gets the same call, so one click counts for every ancestor up to the first
        // one with no parent.
        if(parent!=null){
            parent.recordUsage();
        }
    }
    
    //register Listeners here
    private void registerListener(){
        addActionListener(new ItemClickListener(this));
    }
    
    public AdaptiveMenuItem(){
        score = 0;
        expandable = false;
        visited = false;
        registerListener();
    }
    
    private AdaptiveMenuItem(Icon icon){
        super(icon);
        score = 0;
        expandable = false;
        visited = false;
        registerListener();
    }
    
    private AdaptiveMenuItem(String title){
        super(title);
        score = 0;
        expandable = false;
        visited = false;
        registerListener();
    }
    
    private AdaptiveMenuItem(Action a){
        super(a);
        score = 0;
        expandable = false;
        visited = false;
        registerListener();
    }
    
    private AdaptiveMenuItem(String title, boolean sub){
        super(title);
        score = 0;
        expandable = false;
        visited = false;
        this.expandable = sub;
        registerListener();
    }
    
    /**
     * This constructor registers no click listener, so clicks on such an item do not change its
     * score.
     */
    private AdaptiveMenuItem(String title, int extra){
        super(title, extra);
        score = 0;
        expandable = false;
        visited = false;
    }
    
    
    // sets the parent of this menu item
  
    public final void setAdaptiveParent(AdaptiveItem parent){
        this.parent = parent;
    }
    

    public final AdaptiveItem getAdaptiveParent(){
        return parent;
    }
    
    //can be used to calculate the relevance
    public final double getScore(){
        return score;
    }
    
    
    public final void setScore(int score){
        this.score = score;
    }
    
    //a sub menu is expandable
    public final void setExpandable(boolean sub){
        this.expandable = sub;
    }
    
    /*
     * returns true for sub menus
     */
    
    public final boolean isExpandable(){
        return expandable;
    }
    
    public final void refresh(){
    }
    
    
    /**
     * Calls the JMenuItem setVisible directly, bypassing the override below, so the visited mark
     * stays unchanged.
     */
    public final void forceVisible(boolean visible){
        super.setVisible(visible);
    }
    
 
    public final boolean isFullyCollapsed(){
        // Only an expandable item can count as collapsed, and it does once its score reaches zero
        // or below; for example one click (2.5) and three decays give -0.5.
        if(this.expandable && this.score<=0){
            return true;
        }
        return false;
    }
    
  
    @Override
    public void setVisible(boolean visible){
        super.setVisible(visible);
        // Every call through this method, with either value, marks the item visited.
        this.visited = true;
    }
    
    public final boolean isVisited(){
        return this.visited;
    }
    
    public final void markVisited(boolean visited){
        this.visited = true;
    }
    
      public final void resetScore(){
        this.score = 0;
    }
      
      public final void decayScore(){
          this.score = this.score-1;
      }
    
}
