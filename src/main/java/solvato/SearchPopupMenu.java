package solvato;

import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPopupMenu;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXList;
import org.jdesktop.swingx.JXRadioGroup;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

/**
 * Popup that lists search options as radio-style rows. Any selection closes it.
 */
public final class SearchPopupMenu
  extends JPopupMenu
  implements ListSelectionListener
{
  private JXList optionList;
  private JXRadioGroup typeGroup;
  private JXRadioGroup scopeGroup;
  
  private SearchPopupMenu(Vector paramVector)
  {
    JXLabel localJXLabel;
    (localJXLabel = new JXLabel()).setOpaque(true);
    localJXLabel.setText("Search in:");
    localJXLabel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    localJXLabel.setFont(localJXLabel.getFont().deriveFont(1));
    // Added to the caller's vector itself, so that vector grows by two on every construction, and
    // it then backs the list.
    paramVector.add(new SearchOption("all folders", 4));
    paramVector.add(new SearchOption("only selected folder", 5));
    scopeGroup = new JXRadioGroup();
    scopeGroup.setLayoutAxis(1);
    scopeGroup.setOpaque(false);
    // Scope labels come from I18nManager2. Index scope starts selected.
    SearchScope localSearchScope1 = new SearchScope(I18nManager2.getInstance().getText("solvato_gui/searchtextfield/search_in/message[@id='index']"), 0);
    
    SearchScope localSearchScope2 = new SearchScope(I18nManager2.getInstance().getText("solvato_gui/searchtextfield/search_in/message[@id='selected_folder']"), 1);
    
    scopeGroup.setValues(new SearchScope[] { localSearchScope1, localSearchScope2 });
    // Child buttons are made transparent so the popup background shows through.
    for (int i = 0; i < scopeGroup.getChildButtonCount(); i++) {
      scopeGroup.getChildButton(i).setOpaque(false);
    }
    scopeGroup.setSelectedValue(localSearchScope1);
    
    JXLabel localJXLabel1;
    (localJXLabel1 = new JXLabel()).setOpaque(true);
    localJXLabel1.setText("Search for:");
    localJXLabel1.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    localJXLabel1.setFont(localJXLabel1.getFont().deriveFont(1));
    optionList = new JXList();
    // 0 is SINGLE_SELECTION.
    optionList.setSelectionMode(0);
    optionList.addListSelectionListener(this);
    optionList.setCellRenderer(new RadioListCellRenderer());
    optionList.setHighlighters(new Highlighter[] { HighlighterFactory.createAlternateStriping() });
    optionList.setRolloverEnabled(true);
    optionList.setListData(paramVector);
    // This selection already triggers valueChanged, which hides the popup before it has ever been
    // shown.
    optionList.setSelectedIndex(0);
    // One column filled top to bottom with no insets. The list takes the spare space.
    setLayout(new MigLayout("flowy, insets 0 0 0 0", "fill,grow", ""));
    add(localJXLabel1);
    add(optionList, "grow");
  }
  
  private static SearchScope defaultScope()
  {
    return null;
  }
  
  /**
   * Every selection change hides the popup, including selections made in code.
   */
  public final void valueChanged(ListSelectionEvent paramListSelectionEvent)
  {
    setVisible(false);
  }
  
  private SearchOption getSelectedOption()
  {
    return (SearchOption)optionList.getSelectedValue();
  }
  
  /**
   * Adds a type chooser below the list, with filter selected first.
   */
  private void addTypeSection()
  {
    SectionLabel localSectionLabel;
    (localSectionLabel = new SectionLabel("Search Type:")).setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    localSectionLabel.setOpaque(true);
    localSectionLabel.setFont(localSectionLabel.getFont().deriveFont(1));
    add(localSectionLabel);
    (typeGroup = new JXRadioGroup()).setLayoutAxis(1);
    typeGroup.setOpaque(false);
    typeGroup.setValues(SearchType.getAllTypes());
    for (int i = 0; i < typeGroup.getChildButtonCount(); i++) {
      typeGroup.getChildButton(i).setOpaque(false);
    }
    add(typeGroup, "");
    typeGroup.setSelectedValue(SearchType.SEARCH_TYPE_FILTER);
  }
  
  /**
   * Null until addTypeSection has run, or when nothing is selected.
   */
  private SearchType getSelectedType()
  {
    if (typeGroup == null) {
      return null;
    }
    if (typeGroup.getSelectedValue() == null) {
      return null;
    }
    return (SearchType)typeGroup.getSelectedValue();
  }
}
