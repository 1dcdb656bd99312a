/*
 * Test window with a table search field and a plain text field below it. The search field carries
 * a popup of two mutually exclusive check items and prints its text to standard output on refresh.
 */
package solvato;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public final class SearchPanel3 extends JPanel
{
private AppIconFrame frame;

public SearchPanel3()
{
  this.frame = new AppIconFrame("Test");
  this.frame.setSize(800, 600);
  this.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  this.frame.add(this);
  // Controls are added after the panel is placed in the frame but before the frame is shown.
  addControls();
  this.frame.setLocationRelativeTo(null);
  this.frame.setVisible(true);
}

private void addControls()
{
  setLayout(new MigLayout("flowy", "[grow]", "[][]"));
  
  TableSearchField sok = new TableSearchField();
  
  JPopupMenu mnu = new JPopupMenu();
  JCheckBoxMenuItem mnu_all = new JCheckBoxMenuItem("Suche");
  JCheckBoxMenuItem mnu_artist = new JCheckBoxMenuItem("Filter");
  // The button group allows at most one of the two items to be checked; initially neither is.
  ButtonGroup grp = new ButtonGroup();
  grp.add(mnu_all);
  grp.add(mnu_artist);
  mnu.add(mnu_all);
  mnu.add(mnu_artist);
  sok.setSearchMenu(mnu);
  
  // The listener keeps the field so refresh can read its current text.
  sok.setSearchListener(new SearchTextListener(this, sok));
  add(sok, "grow");
  
  JTextField txt = new JTextField();
  add(txt, "grow");
}

private static void launch()
{
  new SearchPanel3();
}
}
