/*
 * Toggle button base for an ExpandablePanel. ToggleItemListener2 handles its selection changes,
 * and updateUI applies the expand_widget skin only while skinLoader is set.
 */
package solvato;

public abstract class ExpandToggleBase extends SkinnedButton2 {
    ExpandablePanel model;
    
    @Override
    public void updateUI() {
        if (skinLoader != null) {
            loadSkinElement("general/jtogglebutton[@id='expand_widget']");
        }
    }
    
    public ExpandToggleBase(ExpandablePanel model) {
        super();
        this.model = model;
        addItemListener(new ToggleItemListener2(this));
        updateUI();
    }
}
