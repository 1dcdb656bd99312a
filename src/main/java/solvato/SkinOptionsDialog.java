/*
 * Builds an options dialog that a TableLayout splits into three areas: a side label spanning both
 * rows, a card panel on the right and an OK strip below the cards. Cards are created lazily, so
 * showSkinningOptions builds the skin card the first time it is needed and afterwards only
 * switches to it. The skin card keeps a Vector of skin directories, filled from the skins folder
 * and changed by the add and remove buttons. Each change is pushed back into the JList through
 * refreshSkinList. The side label and the OK button get listeners that receive this dialog.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * Options dialog whose card panel shows the skinning or the excel options.
 */

public final class SkinOptionsDialog extends JDialog {

   private static SkinOptionsDialog instance;
   private ActionListener closeListener;
   private Vector skins; 
   private JPanel tobiPanel;
   private JPanel cardPanel;
   private JPanel okPanel;
   private JPanel skinningPanel;
   private JPanel excelPanel;
   private JButton okButton;
   private File skinDirectory;
   private JList skinList;

   /**
    * @return the shared dialog, created on first use.
    */
   private static SkinOptionsDialog getInstance() {
      // Lazy: the dialog and its layout are built on the first call and reused afterwards.
      if (instance == null) {
         instance = new SkinOptionsDialog();
      }
      return instance;
   }
 
   /**
    * Creates an instance of <code>SkinOptionsDialog</code>.
    */
   private SkinOptionsDialog() {
      setTitle("Options");
      setSize(450, 450);
      
      buildLayout();
   }

   private void buildLayout() {
      // TableLayout sizes, where -1.0 is FILL: the columns are 133 pixels and then fill, and the
      // rows are fill and then 40 pixels. At a width of 450 the card column gets about 317 pixels,
      // less the frame insets.
      double[][] size = {
            {133.0, -1.0},
            {-1.0, 40.0}};
      getContentPane().setLayout(new TableLayout(size));
      
      tobiPanel = createTobiPanel();
      // The constraint "0,0,0,1" spans column 0 from row 0 to row 1, so the label runs the full
      // height beside both the cards and the OK strip.
      getContentPane().add(tobiPanel, "0,0,0,1");
      
      cardPanel = createCardPanel();
      getContentPane().add(cardPanel, "1,0");
      
      okPanel = createOkPanel();
      getContentPane().add(okPanel, "1,1");
   }
   
   private JPanel createTobiPanel() {
      JPanel panel = new JPanel();
      panel.setPreferredSize(new Dimension(133, 457));
      // With a null layout, the label keeps the explicit size and location set below.
      panel.setLayout(null);
      JLabel label = new JLabel("TOBI");
      label.setSize(133, 443); 
      label.setLocation(0, 0);
      label.addMouseListener(new HoverCursorMouseAdapter(this));
      panel.add(label);
      return panel;
   }

   private JPanel createCardPanel() {
      JPanel panel = new JPanel();      
      CardLayout cardLayout = new CardLayout();
      cardLayout.setHgap(10);
      cardLayout.setVgap(10);
      panel.setLayout(cardLayout);
      getRootPane().setDefaultButton(okButton);
      return panel;
   }

   private JPanel createOkPanel() {
      JPanel panel = new JPanel();
      // This panel sits in a TableLayout cell and uses FlowLayout, so on layout those managers
      // recompute these bounds and the button's size and location.
      panel.setBounds(134, 360, 300, 50);
      okButton = new JButton("ok");
      okButton.setSize(65, 20);
      okButton.setLocation(175, 405);
      okButton.addActionListener(new RefreshActionListener2(this));
      panel.add(okButton);
      return panel;
   }
   private void close() {
      dispose();
   }

   /** The click band of the side label (ClickAreaListener): shows the skinning options. */
   final void onClickArea() {
      showSkinningOptions();
   }

   /** OK (LegacyOkListener): closes the dialog. */
   final void handleOk() {
      close();
   }
   
   private static JPanel createExcelPanel() {
      JPanel excelPanel = new JPanel();
      
      // The columns are 20-pixel margins around two 100-pixel columns for labels and fields and
      // one fill column. The rows are a 20-pixel top row, 30 pixels for the header, preferred-size
      // (-2) rows for each setting, and a 10-pixel spacer between the two groups.
      double[][] size = {
            {20.0, 100.0, 100.0, -1.0, 20.0}, 
            {20.0, 30.0, -2.0, -2.0, 10.0, -2.0, -2.0}};
      TableLayout layout = new TableLayout(size);
      layout.setVGap(3);
      layout.setHGap(10);
      excelPanel.setLayout(layout);
      SectionHeader sectionHeader = new SectionHeader("EXCEL");
      // "1,0,2,0" spans the header across both 100-pixel columns in row 0.
      excelPanel.add(sectionHeader, "1,0,2,0");
      JLabel loggingLabel = new JLabel("Coup-Logging:");
      excelPanel.add(loggingLabel, "1,2");
      excelPanel.add(new JCheckBox(), "2,2");
      JLabel coupLabel = new JLabel("Coup-Spalte:");
      excelPanel.add(coupLabel, "1,3");
      excelPanel.add(new JTextField(10), "2,3");
      JLabel sentenceLabel = new JLabel("Satzautomatik:");
      excelPanel.add(sentenceLabel, "1,5");
      excelPanel.add(new JCheckBox(), "2,5");
      JLabel sentenceColLabel = new JLabel("Satz-Spalte:");
      excelPanel.add(sentenceColLabel, "1,6");
      excelPanel.add(new JTextField(10), "2,6");
      return excelPanel;      
   }

   private JPanel createSkinPanel() {
      JPanel skinningOptionsPanel = new JPanel();
      skinningOptionsPanel.setLayout(new BorderLayout());
      
      SectionHeader sectionHeader = new SectionHeader("AVAILABLE SKINS");
      skinningOptionsPanel.add(sectionHeader, BorderLayout.NORTH);
      
      skinList = new JList();
      skinList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      skinningOptionsPanel.add(new JScrollPane(skinList), BorderLayout.CENTER);
      // Must come after skinList is created, since loadSkins sets its data.
      loadSkins();
      
      JPanel buttonPanel = new JPanel();
      skinningOptionsPanel.add(buttonPanel, BorderLayout.SOUTH);

      JButton rb;
      // One listener serves all three buttons and dispatches on the action command set below;
      // putting the constant first makes a null command fall through without error.
      ActionListener buttonListener = new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            if ("b_applySkin".equals(e.getActionCommand())) {
               applySkin();
            } else if ("b_addSkin".equals(e.getActionCommand())) {
               JFileChooser chooser = new JFileChooser();
               // Only an approved choice adds a skin; cancelling leaves the list as it is.
               if (chooser.showOpenDialog(SkinOptionsDialog.this) == JFileChooser.APPROVE_OPTION) {
                  addSkin(chooser.getSelectedFile());
               }
            } else if ("b_removeSkin".equals(e.getActionCommand())) {
               removeSelectedSkins();
            }
         }
      };
      
      rb = new JButton("apply skin");
      rb.addActionListener(buttonListener);
      rb.setActionCommand("b_applySkin");
      buttonPanel.add(rb);

      rb = new JButton("add skin...");
      rb.addActionListener(buttonListener);
      rb.setActionCommand("b_addSkin");
      buttonPanel.add(rb);

      rb = new JButton("remove skin...");
      rb.addActionListener(buttonListener);
      rb.setActionCommand("b_removeSkin");
      buttonPanel.add(rb);

      return skinningOptionsPanel;
   }

   public void showSkinningOptions() {
      // The card is built and added under its name on the first call only; later calls just show
      // the existing card.
      if (skinningPanel == null) {
         skinningPanel = createSkinPanel();
         cardPanel.add(skinningPanel, "skinningOptions");
      }
      ((CardLayout) cardPanel.getLayout()).show(cardPanel, "skinningOptions");
   }
   
   private void showExcelOptions() {
      if (excelPanel == null) {
         excelPanel = createExcelPanel();
         cardPanel.add(excelPanel, "excelOptions");
      }
      ((CardLayout) cardPanel.getLayout()).show(cardPanel, "excelOptions");
   }
   
   private void addSkin(File skinDirectory) {
      // Vector keeps duplicates, so adding the same directory twice lists it twice.
      skins.add(skinDirectory);
      refreshSkinList();
   }
   
   private void applySkin() {
      skinList.getSelectedValue();
      
      // Re-applies the current look and feel to every component of this dialog.
      SwingUtilities.updateComponentTreeUI(this);
   }
   
   private void removeSelectedSkins() {
      // Vector.remove(Object) drops the first equal File for each selected item, so each selected
      // entry removes one copy.
      Object[] selected = skinList.getSelectedValues();
      for (int i = 0; i < selected.length; i++) {
         skins.remove(selected[i]);
      }
      refreshSkinList();
   }
   
   final void refreshSkinList() {
      // setListData with a Vector gives the list a new model that reads that Vector, so later
      // edits to skins show only after this call.
      skinList.setListData(skins);
      skinList.repaint();
   }
   
   private void loadSkins() {
      // A fresh Vector on each call, so reloading drops any skins added by hand.
      skins = new Vector();
      // Unless /res/skins is a directory on disk, as inside a jar, listFiles returns null and no
      // skins are listed.
      File[] skinPaths = OptionsDialog.skinsFolder().listFiles();
      for (int i = 0; skinPaths != null && i < skinPaths.length; i++) {
         skins.add(skinPaths[i]);
      }
      skinList.setListData(skins);
   }
}
