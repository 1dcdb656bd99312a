/*
 * Look-and-feel test window. launch installs the Quaqua look and feel for a chosen set of UI
 * delegates, then builds the panel. The constructor calls load to assemble a titled panel holding
 * a search field with a popup menu, a second search text field and an icon-only button. The
 * button's action ends the program after trying to open a fixed executable.
 */
package solvato;

import ch.randelshofer.quaqua.QuaquaManager;

import java.awt.Color;
import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

public final class LookTestPanel extends BasePanel
{
private JFrame frame;

/**
 * load runs before the panel is added to the frame, so the frame receives a fully built panel.
 */
public LookTestPanel()
{
  this.frame = new JFrame("test");  
  this.frame.setBounds(0, 0, 800, 600);
  this.frame.setLocationRelativeTo(null);
  this.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  load();
  this.frame.add(this);
  this.frame.setVisible(true);
}

@Override
public final boolean isModified()
{
  // The panel never reports unsaved changes, so the close and discard hooks below have nothing to
  // do.
  return false;
}

@Override
public final void discardChanges()
{}

@Override
public final void close()
{}

@Override
public final void layoutContent()
{}

@Override
protected final void load()
{
  // The content panel is transparent, so the outer panel shows through behind the titled border.
  final ContentPanel2 content_panel = new ContentPanel2(this, this);
  content_panel.setBorder(PanelBorders.createTitledBorderFor("Test", content_panel));
  content_panel.setOpaque(false);
  content_panel.setLayout(new MigLayout("flowx", 
      "[][fill,grow]", 
      "[][fill,grow]"));

  final JPopupMenu pmn_so = new JPopupMenu("Search");
  JMenuItem mnu_all = new JMenuItem("All");
  // "All" is left disabled; only the artist and title entries can be chosen.
  mnu_all.setEnabled(false);
  pmn_so.add(mnu_all);
  JMenuItem mnu_artist = new JMenuItem("Artist");
  pmn_so.add(mnu_artist);
  JMenuItem mnu_track = new JMenuItem("Title");
  pmn_so.add(mnu_track);

  final BaseSearchField sok = new BaseSearchField();
  sok.setSearchMenu(pmn_so);
  // Text changes of the search field are printed by FilterChangeListener.
  sok.addPropertyChangeListener("text_changed", new FilterChangeListener(this));

  final SearchTextField stf = new SearchTextField("", "Choose Sample File...");
  stf.putClientProperty("JTextField.variant", "search");
  stf.enableIcon(true);

  final JButton b_restart = new JButton("Restart");
  b_restart.addActionListener(new AnimateAction(this));
  // Fill, border and opacity are turned off and the text cleared, so only the icon is drawn; the
  // red background is not painted.
  b_restart.setBackground(Color.red);
  b_restart.setContentAreaFilled(false);
  b_restart.setBorderPainted(false);
  b_restart.setOpaque(false);
  b_restart.setText(""); 
  // The icon must be on the classpath; otherwise getResource returns null and ImageIcon throws.
  b_restart.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/reset_search_icon.png")));
  System.out.println("b_restart.getUI() = " + b_restart.getUI());

  content_panel.add(new JLabel("Search"), "cell 0 0");
  content_panel.add(sok, "growx, cell 1 0, wmax 200");
  content_panel.add(stf, "grow");
  content_panel.add(b_restart, "");

  setLayout(new MigLayout("flowx", "[fill,grow]", "[fill,grow]"));
  add(content_panel, "grow");
}

/** The Restart button of the test panel: runs openFileAndExit below. */
static void animate(LookTestPanel panel)
{
  openFileAndExit();
}

private static void openFileAndExit()
{
  try {
    // Desktop.open fails with IOException or IllegalArgumentException when the file cannot be
    // opened or does not exist. Both are only printed.
    Desktop.getDesktop().open(new File("C:/Program Files/Total Commander/TOTALCMD.EXE"));
  }
  catch (IOException ex) {
    ex.printStackTrace();
  }
  catch (IllegalArgumentException ex) {
    ex.printStackTrace();
  }
  // Reached whether or not opening succeeded, so the program always ends here.
  System.exit(0);
}

private static void launch()
{
  try {
    // Names of the UI delegates that Quaqua supplies; components not listed keep the default
    // delegates.
    Set<String> includedUIs = new HashSet<String>();
    includedUIs.add("ColorChooser");
    includedUIs.add("FileChooser");
    includedUIs.add("Browser");
    includedUIs.add("SplitPane");
    includedUIs.add("ComboBox");
    includedUIs.add("Button");
    includedUIs.add("RootPane");
    includedUIs.add("Sheet");
    Set<String> included2UIs = new HashSet<String>();
    included2UIs.add("Table");
    included2UIs.add("TableHeader");
    included2UIs.add("RootPane");
    QuaquaManager.setIncludedUIs(includedUIs);
    System.setProperty("Quaqua.tabLayoutPolicy","auto"); 
    System.setProperty("Quaqua.TabbedPane.contentBorderPainted", "false"); 
    System.setProperty("Quaqua.TabbedPane.shortenTabs", "false"); 
    // All settings above are made before setLookAndFeel installs Quaqua.
    UIManager.put("TitledBorder.border", UIManager.getBorder("TitledBorder.aquaVariant"));
    UIManager.setLookAndFeel("ch.randelshofer.quaqua.QuaquaLookAndFeel");
  }
  catch (Exception e) {
    // Any failure, such as Quaqua missing from the classpath, is printed and the panel opens with
    // the look and feel already in place.
    e.printStackTrace();
  }
  System.out.println("Locale.getDefault() = " + Locale.getDefault());
  new LookTestPanel();
}
}
