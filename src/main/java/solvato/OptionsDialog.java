/*
 * Builds a fixed-size options window with a picture column on the left, a card area for option
 * pages and an OK button that disposes the window. The skins page is built on the first
 * showSkinningOptions call and added as a card. It lists the entries of the /res/skins resource
 * folder and lets the user add a file with a chooser, remove the selection or re-apply the look
 * and feel. skins holds the File objects, and skinList shows them after each refresh. The dialog
 * is one lazily created instance reached through getInstance.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

public final class OptionsDialog extends JDialog
{
    /**
     * The single dialog that getInstance creates on its first call and returns on every later
     * call.
     */
    private static OptionsDialog instance;

    private JPanel leftPanel;
    private JPanel cardPanel;
    private JPanel buttonPanel;
    private JPanel skinningPanel;
    private JList skinList;

    /**
     * The Files that skinList shows; loadSkins replaces it with a new Vector, while add and remove
     * change it in place.
     */
    private Vector skins;
    private File file;
    /**
     * One listener shared by the three skin buttons, which it tells apart by their action command.
     */
    private ActionListener actionListener;
    private JButton okButton;

    private static OptionsDialog getInstance()
    {
        if(instance == null)
            instance = new OptionsDialog();
        return instance;
    }

    private OptionsDialog()
    {
        setTitle("Options");
        setSize(450, 450);

        // In TableLayout, -1.0 is FILL: a fixed 133 px column plus one taking the remaining width,
        // and a row taking the remaining height above a fixed 40 px row.
        double[][] axis = {{133, -1.0}, {-1.0, 40}};
        getContentPane().setLayout(new TableLayout(axis));

        leftPanel = createLeftPanel();
        // The constraint runs from column 0, row 0 to column 0, row 1, so the left picture covers
        // both rows.
        getContentPane().add(leftPanel, "0,0,0,1");

        cardPanel = createCardPanel();
        getContentPane().add(cardPanel, "1,0");

        buttonPanel = createOkPanel();
        getContentPane().add(buttonPanel, "1,1");
    }

    /**
     * Repeats the constructor's grid and panel creation, replacing the layout and the three panel
     * fields with new ones.
     */
    private void initLayout()
    {
        double[][] axis = {{133, -1.0}, {-1.0, 40}};
        getContentPane().setLayout(new TableLayout(axis));

        leftPanel = createLeftPanel();
        getContentPane().add(leftPanel, "0,0,0,1");

        cardPanel = createCardPanel();
        getContentPane().add(cardPanel, "1,0");

        buttonPanel = createOkPanel();
        getContentPane().add(buttonPanel, "1,1");
    }

    private JPanel createLeftPanel()
    {
        JPanel panel = new JPanel();
        panel.setPreferredSize(new Dimension(133, 457));
        // With a null layout, the label is placed only by its explicit size and location.
        panel.setLayout(null);

        JLabel label = new JLabel(new ImageIcon(getClass().getResource(
            "/res/pics/setup/audio_leftPanel.gif")));
        label.setSize(133, 443);
        label.setLocation(0, 0);
        label.addMouseListener(new LeftPanelMouseListener(this));
        panel.add(label);
        return panel;
    }

    private JPanel createCardPanel()
    {
        JPanel panel = new JPanel();
        CardLayout cardLayout = new CardLayout();
        // Leaves 10 px around each card inside the card area.
        cardLayout.setHgap(10);
        cardLayout.setVgap(10);
        panel.setLayout(cardLayout);
        getRootPane().setDefaultButton(okButton);
        return panel;
    }

    private JPanel createOkPanel()
    {
        JPanel panel = new JPanel();
        panel.setBounds(134, 360, 300, 50);
        okButton = new JButton("ok");
        okButton.setSize(65, 20);
        okButton.setLocation(175, 405);
        // A click on OK reaches closeDialog through OkButtonListener.
        okButton.addActionListener(new OkButtonListener(this));
        panel.add(okButton);
        return panel;
    }

    private void closeDialog()
    {
        // dispose frees the window's resources, but instance still refers to this dialog, so
        // getInstance keeps returning the same object, and it can be shown again.
        dispose();
    }

    /** The OK button of the options dialog: closes it. */
    private static final class OkButtonListener implements java.awt.event.ActionListener
    {
        private final OptionsDialog dialog;

        OkButtonListener(OptionsDialog dialog)
        {
            this.dialog = dialog;
        }

        @Override
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
            dialog.closeDialog();
        }
    }

    private JPanel createSkinsPanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        SectionHeader sectionheader = new SectionHeader("AVAILABLE SKINS");
        panel.add(sectionheader, BorderLayout.NORTH);

        skinList = new JList();
        // Single selection means removeSelectedSkins drops at most one entry per click.
        skinList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scrollPane = new JScrollPane(skinList);
        panel.add(scrollPane, BorderLayout.CENTER);
        // loadSkins fills skinList, so it must run after skinList is created above.
        loadSkins();

        JPanel buttonPanel = new JPanel();
        panel.add(buttonPanel, BorderLayout.SOUTH);

        actionListener = new ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent e)
            {
                String command = e.getActionCommand();
                // The strings must match the setActionCommand values set below; any other command
                // does nothing.
                if("b_applySkin".equals(command))
                    applySelectedSkin();
                else if("b_addSkin".equals(command))
                {
                    javax.swing.JFileChooser chooser = new javax.swing.JFileChooser();
                    // Only an approved choice adds a file; cancelling or closing the chooser
                    // leaves the list unchanged.
                    if(chooser.showOpenDialog(OptionsDialog.this) == javax.swing.JFileChooser.APPROVE_OPTION)
                        addSkinFile(chooser.getSelectedFile());
                }
                else if("b_removeSkin".equals(command))
                    removeSelectedSkins();
            }
        };

        JButton applyButton = new JButton("apply skin");
        applyButton.addActionListener(actionListener);
        applyButton.setActionCommand("b_applySkin");
        buttonPanel.add(applyButton);

        JButton addButton = new JButton("add skin...");
        addButton.addActionListener(actionListener);
        addButton.setActionCommand("b_addSkin");
        buttonPanel.add(addButton);

        JButton removeButton = new JButton("remove skin...");
        removeButton.addActionListener(actionListener);
        removeButton.setActionCommand("b_removeSkin");
        buttonPanel.add(removeButton);

        return panel;
    }

    public final void showSkinningOptions()
    {
        // The panel is built once; later calls only switch to its card, by the same
        // "skinningOptions" name it was added under.
        if(skinningPanel == null)
        {
            skinningPanel = createSkinsPanel();
            cardPanel.add(skinningPanel, "skinningOptions");
        }

        ((CardLayout) cardPanel.getLayout()).show(cardPanel, "skinningOptions");
    }

    private void addSkinFile(File skinFile)
    {
        // Vector.add does not check for duplicates, so a file chosen twice is listed twice.
        skins.add(skinFile);
        refreshSkinList();
    }

    private void applySelectedSkin()
    {
        Object skin = skinList.getSelectedValue();
        // Re-applies the current look and feel to this dialog and all its child components.
        SwingUtilities.updateComponentTreeUI(this);
    }

    private void removeSelectedSkins()
    {
        // Returns an empty array when nothing is selected, so nothing is removed; Vector.remove
        // drops the first element equal to each value, and File equality compares paths.
        Object objects[] = skinList.getSelectedValues();
        for(int i = 0; i < objects.length; i++)
            skins.remove(objects[i]);

        refreshSkinList();
    }

    private void refreshSkinList()
    {
        // Needed so the list shows the changed vector.
        skinList.setListData(skins);
        skinList.repaint();
    }

    private void loadSkins()
    {
        skins = new Vector();
        // Takes every entry, directories included, in the order listFiles gives, which is not
        // sorted.
        File files[] = skinsFolder().listFiles();
        // listFiles returns null unless this is a plain directory, as when inside a jar, and no
        // skins are listed then.
        for(int i = 0; files != null && i < files.length; i++)
        {
            skins.add(files[i]);
        }
        skinList.setListData(skins);
    }

    /** The /res/skins folder; the URI form decodes escapes such as %20. */
    static File skinsFolder()
    {
        java.net.URL url = OptionsDialog.class.getResource("/res/skins");
        try
        {
            return new File(url.toURI());
        }
        catch(Exception e)
        {
            // Fallback when toURI throws, such as URISyntaxException for a badly escaped URL or
            // IllegalArgumentException from File for a non-file URI; getFile leaves escapes such
            // as %20 undecoded.
            return new File(url.getFile());
        }
    }
}
