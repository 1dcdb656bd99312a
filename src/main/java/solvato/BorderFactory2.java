/*
 * Builds native-looking panel borders. On the Mac it returns the Swing titled border or Aqua's
 * titleless group border; on other platforms it returns TitledPanelBorder2 or RoundedBorder2.
 * createTitledBorder, createGroupBorder and createTitledBorderFor are shortcuts into
 * createStyledTitledBorder or createGroupBorderWithInsets, with null for the extras.
 * setBorderTitle later retitles whichever of the three titled kinds a component carries. It must
 * therefore keep in step with the border types that createStyledTitledBorder can return.
 */
package solvato;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

public class BorderFactory2
{
    /**
     * Used only to record the failed reflection steps of the Aqua lookup, at WARNING with an empty
     * message.
     */
    private static Logger logger = Logger.getLogger(BorderFactory2.class.getName());

    /**
     * Title in the given color with the look-and-feel's default title font size.
     */
    public static Border createTitledBorder(String title, Container c, Color textColor)
    {
        Border border = null;
        border = BorderFactory2.createStyledTitledBorder(title, c, textColor, null);
        return border;
    }

    /**
     * Group border with the default padding (10) and margin (20) of RoundedBorder2.
     */
    public static Border createGroupBorder(Container c)
    {
        return BorderFactory2.createGroupBorderWithInsets(c, null, null);
    }

    /**
     * On the Mac, looks up the Aqua titleless group border by reflection because that class is
     * internal to the JDK. Each failed step is logged and leaves border null. Null padding and margin give
     * RoundedBorder2's default insets.
     */
    public static Border createGroupBorderWithInsets(Container c, Insets padding, Insets margin)
    {
        Border border = null;
        if (OperatingSystem.isMac())
        {
            Class aquaGroupBorderClass = null;
            try
            {
                aquaGroupBorderClass = Class.forName("com.apple.laf.AquaGroupBorder");
            }
            catch (ClassNotFoundException ex)
            {
                logger.log(Level.WARNING, "", ex);
            }
            if (aquaGroupBorderClass != null)
            {
                Method getTitlelessBorderMethod = null;
                try
                {
                    getTitlelessBorderMethod = aquaGroupBorderClass.getDeclaredMethod("getTitlelessBorder");
                }
                catch (NoSuchMethodException ex)
                {
                    logger.log(Level.WARNING, "", ex);
                }
                try
                {
                    Object borderObject = null;
                    // invoke(null) calls the method without a receiver, as a static method. A null
                    // result, or one that is not a Border, leaves border null so that the fallback
                    // below applies.
                    if (getTitlelessBorderMethod != null && (borderObject = getTitlelessBorderMethod.invoke(null)) != null && (borderObject instanceof Border))
                    {
                        border = (Border) borderObject;
                    }
                }
                catch (IllegalAccessException ex)
                {
                    logger.log(Level.WARNING, "", ex);
                }
                catch (InvocationTargetException ex)
                {
                    logger.log(Level.WARNING, "", ex);
                }
            }
        }
        // Reached on every non-Mac platform, and on the Mac whenever the class, the method or the
        // call failed.
        if (border == null)
        {
            // fallback
            border = new RoundedBorder2(c, padding, margin);
        }
        return border;
    }

    /**
     * toolHeaderHeight is a point size for deriveFont(float): 11f gives an 11 pt title font, and
     * null keeps the default font. On the Mac a null titleColor keeps the look-and-feel color, and
     * c is not used. Elsewhere, titleColor only chooses which TitledPanelBorder2 constructor runs.
     */
    public static Border createStyledTitledBorder(String title, Container c, Color titleColor, Float toolHeaderHeight)
    {
        Border border = null;
        if (OperatingSystem.isMac())
        {
            TitledBorder titledBorder = BorderFactory.createTitledBorder(title);
            if (titleColor != null)
            {
                titledBorder.setTitleColor(titleColor);
            }
            if (toolHeaderHeight != null)
            {
                Font baseFont = UIManager.getFont("TitledBorder.font");
                Font newFont = baseFont.deriveFont(toolHeaderHeight);
                titledBorder.setTitleFont(newFont);
            }
            // On modern Java the titled border becomes the outside of a DualBorder, with an empty
            // border inside that adds 12 px above the content. setBorderTitle relies on this
            // layout.
            if (BrakeFxListener.isModernJava())
            {
                CompoundBorder compoundBorder = new DualBorder(titledBorder, BorderFactory.createEmptyBorder(12, 0, 0, 0));
                border = compoundBorder;
            }
            else
            {
                border = titledBorder;
            }
        }
        else
        {
            if (titleColor != null)
            {
                border = new TitledPanelBorder2(title, c, titleColor);
            }
            else
            {
                border = new TitledPanelBorder2(title, c);
            }
        }
        return border;
    }

    /**
     * The key is used as the title text as it is, with no lookup.
     */
    public static Border createTitledBorderFor(String key, Container c)
    {
        return createStyledTitledBorder(key, c, null, null);
    }

    /**
     * Does nothing for a null border or any other border type. The TitledPanelBorder2 branch calls
     * no repaint here, while the two Swing branches repaint the owner so the new title shows. The
     * DualBorder branch casts the outside border to TitledBorder, which matches what
     * createStyledTitledBorder builds.
     */
    public static void setBorderTitle(JComponent owner, String title)
    {
        Border panelBorder = owner.getBorder();
        if (panelBorder == null)
        {
            return;
        }
        if (panelBorder instanceof TitledPanelBorder2)
        {
            ((TitledPanelBorder2) panelBorder).setTitle(title);
        }
        else if (panelBorder instanceof TitledBorder)
        {
            TitledBorder titleBorder = (TitledBorder) panelBorder;
            titleBorder.setTitle(title);
            owner.repaint();
        }
        else if (panelBorder instanceof DualBorder)
        {
            DualBorder dualBorder = (DualBorder) panelBorder;
            TitledBorder outsideBorder = (TitledBorder) dualBorder.getOutsideBorder();
            outsideBorder.setTitle(title);
            owner.repaint();
        }
    }
}
