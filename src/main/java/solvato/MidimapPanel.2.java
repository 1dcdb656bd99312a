package solvato;

import com.solvato.midi.midi_learn.MidiMap;
import com.solvato.midi.midi_learn.messages.MidiMessageObject_IN;
import com.solvato.midi.midi_learn.messages.MidiMessageObject_OUT;
import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

/**
 * Row of controls for one controller's midimap: import, name field, create and remove. Actions
 * reach the enclosing MidiMapPanel through owner.
 */
final class MidimapPanel extends JPanel {
    private String noMidimapText = "No Midimap selected";
    String editLabel = "Edit Midimap";
    String createLabel = "Create Midimap";
    MidiController midimap;
    SearchTextField midimapNameField;
    MultiFireButton createButton;
    private MultiFireButton removeButton;
    private MidiMap midiMap;
    final MidiMapPanel owner;

    public MidimapPanel(MidiMapPanel ownerRef, MidiController controller) {
        owner = ownerRef;
        midimap = controller;
        this.buildUi();
    }

    private void buildUi() {
        setOpaque(false);
        // With a null controller the title is empty instead of failing on getPlayerInput().
        setBorder(PanelBorders.createTitledBorderFor(this.midimap == null ?
                "" : this.midimap.getPlayerInput().getName(), this));
        MultiFireButton importButton = new MultiFireButton("Import Midimap");
        importButton.addActionListener(new ImportMidimapListener(this));
        createButton = new MultiFireButton(createLabel);
        createButton.addActionListener(new CreateMidimapListener(this));
        midimapNameField = new SearchTextField();
        midimapNameField.enableIcon(true);
        // The name field is for display only, and importMidimap is the only code here that sets
        // its text.
        midimapNameField.setEditable(false);
        midimapNameField.setPlaceholder(noMidimapText);
        midimapNameField.addChangeListener(new MidimapNameListener(this));
        removeButton = new MultiFireButton();
        removeButton.setIcon(
            new ImageIcon(this.getClass().getResource("/res/pics/icons/icon-minus.png")));
        removeButton.setOpaque(false);
        removeButton.addActionListener(new RemoveMidimapListener(this));
        // Three columns. Only the middle one, holding the name field, fills and grows. The buttons
        // keep their preferred size.
        setLayout(new MigLayout("ins 0 ,   ", "[][fill,grow][]", ""));
        add(importButton, "");
        add(midimapNameField, "");
        add(createButton, "");
        add(this.removeButton, "");
    }

    /**
     * Rebuilds the owner's message rows from the controller's map, outputs before inputs. It then
     * selects the controller and clicks refresh. A null controller returns before anything is
     * touched.
     */
    void loadMidimap(MidiController controller) {
        if (controller == null) {
            return;
        } else {
            // Old rows are cleared first so rows from a previously loaded map never remain.
            if (owner.midimapPanel != null) {
                owner.midimapPanel.removeAll();
            }
            owner.messageRows.clear();
            MidiMap midiMap;
            // A controller without a map leaves the rows empty, but it is still selected and
            // refreshed.
            if ((midiMap = controller.getMidiMap()) != null) {
                ArrayList<MidiMessageObject_OUT> outputList;
                Iterator outIterator = (outputList =
                        midiMap.getMidiOutputList()).iterator();
                MidiMessageObject_OUT outMessage;
                MidiMessageRow outRow = null;
                while (outIterator.hasNext()) {
                    outMessage = (MidiMessageObject_OUT) outIterator.next();
                    // "OUT: " and "IN:  " are both five characters long, so row labels start at
                    // the same width.
                    outRow = new MidiMessageRow(owner, outMessage, "OUT: ");
                    MidiMapPanel.access$4400(this.owner, outRow);
                }
                ArrayList<MidiMessageObject_IN> inputList;
                Iterator inIterator = (inputList = midiMap.getMidiInputList()).iterator();
                MidiMessageObject_IN inMessage;
                MidiMessageRow inRow = null;
                while (inIterator.hasNext()) {
                    inMessage = (MidiMessageObject_IN) inIterator.next();
                    inRow = new MidiMessageRow(owner, inMessage, "IN:  ");
                    MidiMapPanel.access$4400(this.owner, inRow);
                }
            }
        }
        MidiDeviceManager midiManager = MidiDeviceManager.getInstance();
        MidiController midiController = controller;
        MidiDeviceManager midiMgr = midiManager;
        if (midiController != null) {
            ArrayList<MidiController> deviceList;
            (deviceList = new ArrayList<MidiController>()).add(midiController);
            midiMgr.applySelection(deviceList);
            midiMgr.selected = midiController;
        }
        // doClick runs the refresh button's listeners on the calling thread before returning.
        owner.refreshButton.doClick();
    }

    /**
     * Offers only XML files, starting in the last used directory. The chosen file is loaded into
     * the controller and its map name is shown. Nothing changes if the chooser returns no file or
     * there is no controller.
     */
    void importMidimap() {
        FileChooser fileChooser =
                new FileChooser(MainWindow2.instance,
                                SystemPreferences.getInstance().getLastDirectory(),
                                false, false);
        fileChooser.setDialogTitle(
            owner.configReader.getText("setup/midi/midi_learn/message[@id='fc_midimap_import']"));
        fileChooser.setFileFilters(new FileNameExtensionFilter[]{FileFilterType.XML.filter});
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.showOpenDialog();
        File midimapFile;
        if ((midimapFile = fileChooser.getSelectedFileWithExtension()) != null &&
            this.midimap != null) {
            this.midimap.loadMidiMap(midimapFile);
            midimapNameField.setText(this.midimap.getMapName());
        }
    }

    public final SearchTextField getMidimapNameField() {
        return midimapNameField;
    }
}
