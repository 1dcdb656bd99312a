/*
 * The expand entry that AdaptivePopupMenu adds on its first show; clicking it reopens the menu in
 * full through ExpandClickListener. The constructor loads an icon resource, fixes the preferred
 * size to the icon plus 2 pixels and lays the icon out differently on Java 6 than elsewhere,
 * falling back to the text + if that fails. Being built through the no-argument AdaptiveMenuItem
 * constructor, it also carries the score listener.
 */
package solvato;

import java.awt.Dimension;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

/**
 * The Menu Item that can be used in the AdaptivePopupMenu to provide an
 * item to expand all menu items. The AdaptivePopupMenu adds it when it is
 * first shown.
 *
 */
public final class ExpandMenuItem extends AdaptiveMenuItem{
   
    private Logger logger = Logger.getLogger(this.getClass().getName());
    
   
    
    public ExpandMenuItem(final AdaptivePopupMenu parent){
        parentMenu = parent;
        
        ImageIcon expandIcon = null;
     
         
        try {
            expandIcon = new ImageIcon(
                   this.getClass().getResource("/res/pics/menu_expand_icon.png"), "expand icon"); 
            this.setIcon(expandIcon);
            // For a 16 by 16 icon this gives 18 by 18.
            this.expandSize = new Dimension(expandIcon.getIconWidth()+2, expandIcon.getIconHeight()+2);
            this.setPreferredSize(expandSize);
          
            // On Java 6 a negative gap equal to the icon width pulls the icon back over the text
            // area.
            if(Licence.isJava6()){
                //expand arrows (>>) position for Java6
                this.setIconTextGap(-expandIcon.getIconWidth());
            }else{
                System.out.println("center2!");
                this.setHorizontalAlignment(SwingConstants.CENTER);
                this.setText("   ");
            }
        } catch (Exception npe) {
            // Any failure while loading or applying the icon leaves the text +; expandSize then
            // stays null and getPreferredSize falls back to the default size.
            this.setText("+");
            logger.log(Level.WARNING,"", npe);
        }
        
        setToolTipText("Show all menu items");
        addActionListener(new ExpandClickListener(this));
        
    }
    
    // the parent menu in which this item is placed
    AdaptivePopupMenu parentMenu;
    
    private Dimension expandSize;
    
    //expand item has to return the size of the image
    @Override
    public final Dimension getPreferredSize(){
        
         if(expandSize!=null){
             return expandSize;
         }
         return super.getPreferredSize();   
    }
    
}
