/*
 * Abstract border that splits its space into inner insets and outer insets.
 */
package solvato;

import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public abstract class InsetsBorder extends AbstractBorder
{
    abstract Insets getInnerInsets();
    
    abstract Insets getOuterInsets();
}
