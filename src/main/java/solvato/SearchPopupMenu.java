/*
 * Popup menu listing search options as radio-styled rows under a bold heading; any selection
 * change hides the menu. The constructor also builds a vertical scope radio group with index and
 * selected-folder choices. addTypeSection adds a group of every search type, and getSelectedType
 * reads it, returning null before that section exists or when nothing is chosen.
 */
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

public final class SearchPopupMenu
  extends JPopupMenu
  implements ListSelectionListener
{
  private JXList optionList;
  private JXRadioGroup typeGroup;
  private JXRadioGroup scopeGroup;
  
  /**
   * Two scope options are appended to the caller's vector, which then becomes the list data, so
   * the caller sees the added entries.
   */
  private SearchPopupMenu(Vector options)
  {
    JXLabel scopeLabel;
    (scopeLabel = new JXLabel()).setOpaque(true);
    scopeLabel.setText("Search in:");
    scopeLabel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    // Style 1 is Font.BOLD.
    scopeLabel.setFont(scopeLabel.getFont().deriveFont(1));
    options.add(new SearchOption("all folders", 4));
    options.add(new SearchOption("only selected folder", 5));
    scopeGroup = new JXRadioGroup();
    // Axis 1 is BoxLayout.Y_AXIS, stacking the radio buttons vertically.
    scopeGroup.setLayoutAxis(1);
    scopeGroup.setOpaque(false);
    SearchScope indexScope = new SearchScope(I18nManager2.getInstance().getText("solvato_gui/searchtextfield/search_in/message[@id='index']"), 0);
    
    SearchScope selectedFolderScope = new SearchScope(I18nManager2.getInstance().getText("solvato_gui/searchtextfield/search_in/message[@id='selected_folder']"), 1);
    
    scopeGroup.setValues(new SearchScope[] { indexScope, selectedFolderScope });
    // Child buttons are made transparent so the popup background shows through.
    for (int i = 0; i < scopeGroup.getChildButtonCount(); i++) {
      scopeGroup.getChildButton(i).setOpaque(false);
    }
    scopeGroup.setSelectedValue(indexScope);
    
    JXLabel optionsLabel;
    (optionsLabel = new JXLabel()).setOpaque(true);
    optionsLabel.setText("Search for:");
    optionsLabel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    optionsLabel.setFont(optionsLabel.getFont().deriveFont(1));
    optionList = new JXList();
    // Mode 0 is single selection.
    optionList.setSelectionMode(0);
    optionList.addListSelectionListener(this);
    optionList.setCellRenderer(new RadioListCellRenderer());
    // Alternate striping shades every other row.
    optionList.setHighlighters(new Highlighter[] { HighlighterFactory.createAlternateStriping() });
    optionList.setRolloverEnabled(true);
    optionList.setListData(options);
    // Selecting index 0 fires valueChanged, which calls setVisible(false) on the menu before it
    // has been shown.
    optionList.setSelectedIndex(0);
    // flowy with zero insets stacks the heading above the list, and the fill,grow column makes
    // both span the popup width.
    setLayout(new MigLayout("flowy, insets 0 0 0 0", "fill,grow", ""));
    add(optionsLabel);
    add(optionList, "grow");
  }
  
  private static SearchScope defaultScope()
  {
    return null;
  }
  
  /**
   * Any selection change closes the popup, so picking an option also dismisses the menu.
   */
  public final void valueChanged(ListSelectionEvent event)
  {
    setVisible(false);
  }
  
  private SearchOption getSelectedOption()
  {
    // Null when no row is selected.
    return (SearchOption)optionList.getSelectedValue();
  }
  
  /**
   * Adds a bold Search Type heading and a vertical radio group of every SearchType with filter
   * preselected; until this runs typeGroup is null.
   */
  private void addTypeSection()
  {
    SectionLabel typeLabel;
    (typeLabel = new SectionLabel("Search Type:")).setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    typeLabel.setOpaque(true);
    typeLabel.setFont(typeLabel.getFont().deriveFont(1));
    add(typeLabel);
    (typeGroup = new JXRadioGroup()).setLayoutAxis(1);
    typeGroup.setOpaque(false);
    typeGroup.setValues(SearchType.getAllTypes());
    for (int i = 0; i < typeGroup.getChildButtonCount(); i++) {
      typeGroup.getChildButton(i).setOpaque(false);
    }
    add(typeGroup, "");
    typeGroup.setSelectedValue(SearchType.SEARCH_TYPE_FILTER);
  }
  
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
