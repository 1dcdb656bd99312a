/*
 * Builds and manages one shared frame for mix output preferences, with a recording tab (format,
 * bitrate, output directory and name) and a streaming tab (server type, broadcast details,
 * credentials). When the frame is shown, readState copies SystemPreferences into the widgets;
 * Apply calls saveState, which writes either the recording or the streaming preferences depending
 * on which tab is selected. The server type combo saves the fields under the type being left and
 * then loads the fields of the new type, using the readingState flag to skip that save while
 * restoring. Mixlr calls (category lookup, broadcast creation) run on SwingWorkers, with a busy
 * overlay over the frame until each one finishes.
 */
package com.solvato.widgets.master.mixrecording;

import com.solvato.model.pn.mixdownformat.MixdownFormat;
import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

import model.PlayerNative;

import net.miginfocom.swing.MigLayout;

import org.divxdede.swing.busy.DefaultBusyModel;
import org.divxdede.swing.busy.JBusyComponent;
import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.GlossPainter;
import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.PinstripePainter;

import solvato.AntialiasedLabel;
import solvato.AppIconFrame;
import solvato.AutoScrollPane;
import solvato.ComponentFactory;
import solvato.FileChooserDialog;
import solvato.I18nManager2;
import solvato.ItemListCellRenderer;
import solvato.MixlrApi;
import solvato.MixlrBroadcast;
import solvato.MixlrCategory;
import solvato.MixlrException;
import solvato.NativeAudioPlayer;
import solvato.PanelBorders;
import solvato.SearchTextField;
import solvato.ShortcutButton;
import solvato.StreamServer;
import solvato.ThemeManager;
import solvato.ThemedCheckBox;
import solvato.ThemedComboBox;

/**
 * The mix recording preferences dialog, shows the recording output settings and also shows the
 * streaming server settings
 *
 */
public class MixRecordingPreferencesDialog extends JXPanel implements MouseListener, MouseMotionListener {

    /**
     * Property names fired by showIt, always with old value false and new value true, so listeners
     * are notified on every show and every hide.
     */
    private static String OPENED_EVENT = "opened";
    private static String CLOSED_EVENT = "closed";
    /**
     * Single shared panel, created on the first getInstance call and reused for every later show.
     */
    private static MixRecordingPreferencesDialog instance;
    AppIconFrame dialog;
    /**
     * Last point passed to showIt; when showing, its y has already been moved up by the frame
     * height, and saveState passes it back to showIt when hiding.
     */
    Point location;
    SystemPreferences preferences = SystemPreferences.getInstance();
    private I18nManager2 resources = I18nManager2.getInstance();
    ThemedComboBox outputFormatCombo;
    private SearchTextField outputDirField;
    private SearchTextField outputNameField;
    private ThemedComboBox recordingBitrateCombo;
    private AntialiasedLabel recordingBitrateLabel;
    private Point dragOrigin = null;
    private ShortcutButton browseButton;
    ThemedComboBox serverTypeCombo;
    private SearchTextField serverUrlField;
    private SearchTextField loginField;
    private SearchTextField stationUrlField;
    private JPasswordField passwordField;
    private AntialiasedLabel serverTypeLabel;
    private AntialiasedLabel serverUrlLabel;
    private AntialiasedLabel loginLabel;
    private AntialiasedLabel passwordLabel;
    private AntialiasedLabel outputFormatLabel;
    private AntialiasedLabel outputDirLabel;
    private AntialiasedLabel outputNameLabel;
    private JTabbedPane tabs;
    private AntialiasedLabel broadcastNameLabel;
    private SearchTextField broadcastNameField;
    private AntialiasedLabel serverMountLabel;
    private SearchTextField serverMountField;
    private AntialiasedLabel broadcastCategoryLabel;
    ThemedComboBox categoryCombo;
    JBusyComponent busyComponent;
    Logger logger = Logger.getLogger(this.getClass().getName());
    private JXLabel errorLabel;
    /**
     * Categories from the last successful Mixlr lookup; null until one succeeds, and kept as they
     * are when a later lookup fails.
     */
    Vector<MixlrCategory> categories;
    private AntialiasedLabel streamingBitrateLabel;
    ThemedComboBox streamingBitrateCombo;
    private SearchTextField portField;
    private AntialiasedLabel portLabel;
    /**
     * Read once when the class loads; used as the tag on grayed combo entries and, through "$1",
     * in the streaming tab title.
     */
    static String proOnlyMessage = ComponentFactory.getInstance().getText("setup/audio/message[@id='pro_only']");
    MixdownFormat mixdownFormat;
    /**
     * Computed once per instance: streaming is available only when none of the four edition checks
     * is true; otherwise the streaming tab is disabled.
     */
    boolean streamingEnabled = !NativeAudioPlayer.isBasicDemo()
            && !NativeAudioPlayer.isBasic() && !NativeAudioPlayer.isHomeDemo() && !NativeAudioPlayer.isHome();
    /**
     * Set on every showIt call. A recording apply passes it back unchanged, while cancel, frame
     * disposal and a streaming apply reset it to false.
     */
    private boolean startImmediately = false;
    /**
     * True only while readState restores the saved server type, so the DESELECTED handler does not
     * save the widgets under the type being left.
     */
    private boolean readingState = false;
    private ThemedCheckBox publicBroadcastCheckBox;
    private AntialiasedLabel stationUrlLabel;
    private SearchTextField genreField;

    public static MixRecordingPreferencesDialog getInstance() {
        if (instance == null) {
            instance = new MixRecordingPreferencesDialog();
        }
        return instance;
    }

    /**
     * The frame and all of its widgets are built once here; later shows only refresh their values
     * through readState.
     */
    private MixRecordingPreferencesDialog() {
        setupUI();
    }

    private void setupUI() {
        // Escape is bound, while focus is inside this panel, to an action that disposes the frame
        // and so also runs the dispose override below.
        InputMap map = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        getActionMap().put("dispose", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                MixRecordingPreferencesDialog.this.dialog.dispose();
            }
        });
        map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "dispose");

        // The dispose override routes a window close through showIt(false, null, false), so it
        // also fires the closed event, clears startImmediately and sets location to null.
        dialog = new AppIconFrame() {
            @Override
            public void dispose() {
                super.dispose();
                showIt(false, null, false);
            }
        };
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.setTitle(resources.getText("master/mixrecording/preferences/jlabel[@id='header']/text"));

        dialog.toFront();
        ShortcutButton applyButton = new ShortcutButton();
        I18nManager2.getInstance().translateButton(applyButton, "general/jbutton[@id='apply']");
        applyButton.setOpaque(false);
        applyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                apply();
            }
        });
        ShortcutButton cancelButton = new ShortcutButton();
        I18nManager2.getInstance().translateButton(cancelButton, "general/jbutton[@id='cancel']");
        cancelButton.setOpaque(false);
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });

        JPanel buttonPanel = new JPanel(new MigLayout("insets 0 0 0 0", "", ""));
        buttonPanel.setOpaque(false);
        buttonPanel.add(applyButton, "tag ok");
        buttonPanel.add(cancelButton, "tag cancel");

        JPanel mainPanel = new JPanel(new MigLayout("flowy", "[fill,grow,center]", "[fill,grow][]"));

        mainPanel.add(this.createOutputFormatPanel(), "grow, hmin 30");
        mainPanel.add(buttonPanel, "center, w pref!");

        // The busy component wraps the whole content, so setBusy blocks the tabs and the buttons
        // together while a Mixlr call is running.
        busyComponent = new JBusyComponent(mainPanel);
        busyComponent.setBusyModel(new DefaultBusyModel());

        dialog.getContentPane().add(busyComponent);
        dialog.pack();

    }

    /**
     * Shows the dialog above the given location or hides it.
     *
     * @param startNow remembered and returned by {@link #isStartRecordingImmediatly()}
     */
    public void showIt(boolean show, Point location, boolean startNow) {
        // Assigned before the show check, so a hide also overwrites the flag with whatever the
        // caller passes.
        startImmediately = startNow;
        if (show) {
            // Widgets are refreshed from preferences on each show, which discards edits left over
            // from an earlier cancel.
            readState();
        }
        this.location = location;
        if (show) {
            // The given Point is changed in place so that the frame's bottom edge sits at the
            // requested spot; for example, y 800 with a frame height of 300 puts the top at 500. A
            // show needs a non-null location.
            location.y -= dialog.getHeight();
            dialog.setLocation(location);
            dialog.setVisible(true);
            this.firePropertyChange(OPENED_EVENT, false, true);
        } else {
            this.firePropertyChange(CLOSED_EVENT, false, true);
            dialog.setVisible(false);
        }
    }

    public void readState() {
        StreamServer s;
        if ((s = (preferences.master_getStreamingServerType())) != null) {
            // The flag is cleared in finally, so an exception from a listener cannot leave the
            // DESELECTED save switched off for good.
            readingState = true;
            try {
                serverTypeCombo.setSelectedItem(s);
            } finally {
                readingState = false;
            }
        }

        outputDirField.setText(preferences.master_getMixRecordingOutputDirectory());

        // The caret is moved to the end so that the tail of a long directory path stays visible in
        // the field.
        outputDirField.setCaretPosition(outputDirField.getText().length());

        outputNameField.setText(preferences.master_getMixRecordingSuggestedOutputName());

        MixdownFormat format = preferences.master_getMixRecordingOutputFormat();
        outputFormatCombo.setSelectedItem(format);

        if (format != null) {
            // This sets the stored bitrate on the current model; for the format that shows
            // bitrates, showOutputFormatSettings then swaps in that format's list and selects it
            // again.
            recordingBitrateCombo.setSelectedItem(preferences.master_getMixRecordingOutputBitrate(format));
            // Only the FLAG_TWO format shows the bitrate controls; FLAG_ONE and any other id hide
            // them. No format-specific settings are touched when the stored format is null.
            if (format.getId() == PlayerNative.FLAG_ONE) {
                showOutputFormatSettings(false, format);
            } else if (format.getId() == PlayerNative.FLAG_TWO) {
                showOutputFormatSettings(true, format);
            } else {
                showOutputFormatSettings(false,
                        (MixdownFormat) outputFormatCombo.getSelectedItem());
            }
        }

        // Both branches reload the streaming fields for the selected server type, so the streaming
        // tab is filled even when recording is the tab that opens.
        if (preferences.master_isStreaming() && streamingEnabled) {
            serverTypeCombo.setSelectedItem(preferences.master_getStreamingServerType());
            // serverTypeChanged needs a selected server type; when no type is stored, this falls
            // back to whichever item the combo already holds.
            serverTypeChanged((StreamServer) serverTypeCombo.getSelectedItem());
            showStreamingSettings();
        } else {
            serverTypeChanged((StreamServer) serverTypeCombo.getSelectedItem());
            showRecordingSettings();
        }
    }

    /**
     * Loads every streaming widget from the preferences stored for server s. The category is
     * selected only if categories have already been fetched and one matches the stored id;
     * otherwise queryMixlrCategories selects it later.
     */
    private void updateServerSettings(StreamServer s) {
        serverUrlField.setText(preferences.master_getStreamingURL(s));
        loginField.setText(preferences.master_getStreamingLogin(s));
        stationUrlField.setText(preferences.master_getStreamingStationURL(s));
        passwordField.setText(preferences.master_getStreamingPW(s));
        portField.setText(String.valueOf(preferences.master_getStreamingPort(s)));
        outputNameField.requestFocus();

        streamingBitrateCombo.setSelectedItem(preferences.master_getStreamingBitrate(s));

        broadcastNameField.setText(preferences.master_getBroadcastName(s));
        genreField.setText(preferences.master_getBroadcastGenre(s));

        publicBroadcastCheckBox.setSelected(preferences.master_isPublicBroadcast(s));

        serverMountField.setText(preferences.master_getServerMount(s));

        MixlrCategory mixlrCategory;
        if ((mixlrCategory = this.getCategoryById(preferences.master_getMixlrCategoryID())) != null) {
            categoryCombo.setSelectedItem(mixlrCategory);
        }

    }

    /**
     * Login, password and broadcast name are stored for every server type. Mixlr adds only its
     * category, while other types store URL, port, mount, public flag, genre and station URL. All
     * text is trimmed except the password, and the port is passed on as raw text.
     */
    final void saveServerSettings(StreamServer selectedItem) {
        preferences.master_setStreamingLogin(loginField.getText().trim(), selectedItem);
        preferences.master_setStreamingPW(new String(passwordField.getPassword()), selectedItem);
        preferences.master_setBroadcastName(broadcastNameField.getText().trim(), selectedItem);

        if (selectedItem.equals(StreamServer.SERVER_MIXLR)) {
            MixlrCategory selectedCategory = (MixlrCategory) categoryCombo.getSelectedItem();
            preferences.master_setStreamingMixlrCategory(selectedCategory);
        } else {
            preferences.master_setStreamingStationURL(stationUrlField.getText().trim(), selectedItem);
            preferences.master_setStreamingURL(serverUrlField.getText().trim(), selectedItem);
            preferences.master_setStreamingPort(portField.getText().trim(), selectedItem);
            preferences.master_setServerMount(serverMountField.getText().trim(), selectedItem);
            preferences.master_setPublicBroadcast(publicBroadcastCheckBox.isSelected(), selectedItem);
            preferences.master_setBroadcastGenre(genreField.getText().trim(), selectedItem);

        }
    }

    /**
     * With show set and a format given, the bitrate list is replaced by that format's bitrates and
     * the bitrate stored for that format is selected. Either way the method switches to the
     * recording tab and repacks the height.
     */
    final void showOutputFormatSettings(boolean show, MixdownFormat selectedFormat) {
        if (show) {
            if (selectedFormat != null) {
                Integer[] bitrates;
                recordingBitrateCombo.setModel(new DefaultComboBoxModel<Integer>(
                        bitrates = selectedFormat.getBitrates()));
                recordingBitrateCombo.setSelectedItem(preferences.master_getMixRecordingOutputBitrate(selectedFormat));
            }
            this.recordingBitrateLabel.setVisible(true);
            this.recordingBitrateCombo.setVisible(true);
        } else {
            this.recordingBitrateLabel.setVisible(false);
            this.recordingBitrateCombo.setVisible(false);
        }
        tabs.setSelectedIndex(0);
        dialog.packHeight();

    }

    /**
     * Linear search by id. Returns null both before any categories have been fetched and when no
     * category has the given id.
     */
    private MixlrCategory getCategoryById(long id) {
        if (categories == null) {
            return null;
        }
        for (MixlrCategory mixlrCategory : categories) {
            if (mixlrCategory.id == id) {
                return mixlrCategory;
            }
        }
        return null;
    }

    final void showStreamingSettings() {
        this.tabs.setSelectedIndex(1);

        dialog.packHeight();
    }

    private void showRecordingSettings() {
        tabs.setSelectedIndex(0);
        dialog.packHeight();
    }

    private void apply() {
        saveState();
    }

    /**
     * The output format is stored on both paths. The other values saved, and whether the frame
     * closes at once, depend on the selected tab: 0 for recording, 1 for streaming.
     */
    final void saveState() {
        MixdownFormat selectedFormat = (MixdownFormat) outputFormatCombo.getSelectedItem();
        preferences.master_setMixRecordingOutputFormat(selectedFormat);
        if (tabs.getSelectedIndex() == 0) {
            preferences.master_setMixRecordingOutputDirectory(new File(outputDirField.getText()));
            String userInputOutputName = outputNameField.getText();

            // remove the format's extension if added
            try {
                // The stored format's name is removed from the entered name together with its
                // leading dot, wherever it occurs; for example, with format name "mp3", "mix.mp3"
                // becomes "mix". A null stored format throws here, and the name is then kept
                // unchanged.
                userInputOutputName = userInputOutputName.replace(
                        "."
                        + preferences.master_getMixRecordingOutputFormat().getName(), "");
            } catch (Exception e) {
            }
            preferences.master_setMixRecordingUserOutputName(userInputOutputName);
            // getOutputFile reads the name field directly, so the stored location keeps any
            // extension the user typed.
            preferences.master_setMixRecordingOutputLocation(getOutputFile());
            Integer bitrate;
            // The bitrate is stored only when the combo has a selection; otherwise the previously
            // stored value is left as it is.
            if ((bitrate = (Integer) recordingBitrateCombo.getSelectedItem()) != null) {
                preferences.master_setMixRecordingOutputBitrate(bitrate);
            }
            preferences.master_setStreaming(false);
            // Passes startImmediately back unchanged, so a caller that opened the frame with
            // startNow still sees true after a recording apply.
            showIt(false, location, startImmediately);
        } else {
            final StreamServer selectedItem = (StreamServer) serverTypeCombo.getSelectedItem();
            preferences.master_setStreaming(true);
            try {
                // A port that cannot be parsed is logged at INFO, and the rest of the streaming
                // settings are still saved.
                preferences.master_setStreamingPort(portField.getText(), selectedItem);
            } catch (NumberFormatException exception) {
                logger.log(Level.INFO, "", exception);
            }

            preferences.master_setStreamingServerType(selectedItem);

            // saveServerSettings writes the broadcast name, login and password before the Mixlr
            // worker starts; createMixlrBroadcast then reads those values back from preferences.
            saveServerSettings(selectedItem);
            try {
                preferences.master_setStreamingBitrate((Integer) streamingBitrateCombo.getSelectedItem(),
                        selectedItem);
            } catch (Exception e) {
                logger.log(Level.INFO, "", e);
            }
            preferences.master_setPublicBroadcast(publicBroadcastCheckBox.isSelected(), selectedItem);

            // For Mixlr the frame stays open and busy until the worker finishes. Only a created
            // broadcast closes it; a MixlrException leaves it open with the message shown in the
            // error label.
            if (selectedItem.equals(StreamServer.SERVER_MIXLR)) {
                // create new mixlr broadcast

                SwingWorker<Object, Void> swingWorker = new SwingWorker<Object, Void>() {
                    @Override
                    protected Object doInBackground() {
                        try {
                            return createMixlrBroadcast();
                        } catch (MixlrException exception) {
                            return exception;
                        }
                    }

                    @Override
                    protected void done() {
                        setBusy(false);
                        try {
                            Object result;
                            if (!((result = get()) instanceof MixlrBroadcast)) {
                                if (result instanceof MixlrException) {
                                    showErrorMessage(((MixlrException) result).getMessage());
                                }
                                return;
                            }
                            MixlrBroadcast mb;
                            if ((mb = ((MixlrBroadcast) result)) != null) {
                                preferences.master_setMixlrBroadcast(mb);
                                // The port and host come from the created broadcast and are stored
                                // under the Mixlr server type, replacing any values entered
                                // earlier.
                                preferences.master_setStreamingPort(String.valueOf(mb.port), selectedItem);
                                preferences.master_setStreamingURL(mb.host, selectedItem);
                                showIt(false, location, false);
                                return;
                            }
                            showErrorMessage("Error while creating mixlr broadcast!");
                        } catch (InterruptedException exception) {
                            showErrorMessage("Error while creating mixlr broadcast!");
                            return;
                        } catch (ExecutionException exception) {
                            showErrorMessage("Error while creating mixlr broadcast!");
                        }
                    }
                };
                swingWorker.execute();
                // Runs after execute but still on the event thread, so done, which is queued on
                // the same thread, cannot clear the busy state before this call sets it.
                setBusy(true, "Creating Mixlr Broadcast...");
            } else {
                showIt(false, location, false);
            }
        }
    }

    private String getOutputFile() {
        // Plain join of directory, platform separator and name; for example, "/mixes" and "set1"
        // give "/mixes/set1" on Unix.
        return outputDirField.getText().concat(File.separator).concat(outputNameField.getText());
    }

    /**
     * Connects with the stored Mixlr name, login and password, the category currently selected in
     * the combo, and the fixed type "shoutcast". It is called from the worker thread, and a
     * MixlrException is passed on to the caller.
     */
    final MixlrBroadcast createMixlrBroadcast() throws MixlrException {
        MixlrApi api;
        MixlrBroadcast mixlrBroadcast;
        return mixlrBroadcast = (api = new MixlrApi())
                .connect(preferences.master_getBroadcastName(StreamServer.SERVER_MIXLR), "shoutcast",
                (MixlrCategory) categoryCombo.getSelectedItem(),
                preferences.master_getStreamingLogin(StreamServer.SERVER_MIXLR),
                preferences.master_getStreamingPW(StreamServer.SERVER_MIXLR));
    }

    final void setBusy(boolean busy) {
        busyComponent.setBusy(busy);
    }

    /**
     * A null message is ignored, so whatever text the error label already shows stays in place.
     */
    final void showErrorMessage(String message) {
        if (message == null) {
            return;
        }
        errorLabel.setText(message);
    }

    /**
     * The cast relies on setupUI having installed a DefaultBusyModel; the description is shown on
     * the busy overlay.
     */
    private void setBusy(boolean busy, String description) {
        busyComponent.setBusy(busy);
        ((DefaultBusyModel) busyComponent.getBusyModel()).setDescription(description);
    }

    /**
     * Hides the frame without saving and clears startImmediately; any edits stay in the widgets
     * until readState overwrites them on the next show.
     */
    final void cancel() {
        showIt(false, location, false);
    }

    private JComponent createRecordingOutputFormatPanel() {

        outputFormatLabel = new AntialiasedLabel("Output Format");
        resources.translateLabel(outputFormatLabel,
                "master/mixrecording/preferences/jlabel[@id='output_format']");

        outputFormatCombo = new ThemedComboBox(NativeAudioPlayer.queryMixdownFormats().getMixdownFormats());
        outputFormatCombo.setRenderer(new ListCellRenderer() {
            JLabel label = new JLabel();

            @Override
            public Component getListCellRendererComponent(JList list,
                    Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                // Values that are not a MixdownFormat, including null, render as a shared empty
                // label.
                if (!(value instanceof MixdownFormat)) {
                    return label;
                }
                // Only the closed combo display (index -1) is grayed and tagged with the pro-only
                // message: for the FLAG_TWO format when streaming is disabled, or for any format
                // in the basic demo edition.
                if ((index == -1 &&
                        (!streamingEnabled && ((value != null) && (((MixdownFormat) value).getId() == PlayerNative.FLAG_TWO)))) ||
                        (index == -1 && (NativeAudioPlayer.isBasicDemo()))) {
                    JPanel panel = new JPanel(new MigLayout("insets 0 0 0 0", "[fill][right]", "[center]"));
                    panel.setOpaque(false);

                    JLabel formatLabel = new JLabel(((MixdownFormat) value).getName());
                    formatLabel.setForeground(Color.gray);
                    panel.add(formatLabel, "");

                    JLabel l = new JLabel(proOnlyMessage);
                    l.setBackground(new Color(255, 255, 255, 20));
                    l.setFont(new Font("Arial", Font.BOLD, 9));
                    l.setForeground(new Color(255, 0, 0, 255));

                    panel.add(l, "right");

                    panel.addMouseListener(new MouseAdapter() {

                        @Override
                        public void mouseClicked(MouseEvent e) {
                            showStreamingSettings();
                        }
                    });
                    return panel;

                }

                return new ItemListCellRenderer().getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            }
        });

        // Switching items fires DESELECTED for the old item before SELECTED for the new one, so
        // the SELECTED branch decides the final visibility of the bitrate controls.
        outputFormatCombo.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent i) {
                if (i.getStateChange() == ItemEvent.SELECTED) {
                    showOutputFormatSettings(((MixdownFormat) i.getItem()).getId() == PlayerNative.FLAG_TWO,
                            (MixdownFormat) i.getItem());
                } else {
                    showOutputFormatSettings(streamingEnabled, (MixdownFormat) i.getItem());
                }
            }
        });
        outputFormatCombo.setOpaque(false);

        recordingBitrateLabel = new AntialiasedLabel("Bitrate");
        resources.translateLabel(recordingBitrateLabel,
                "master/mixrecording/preferences/jlabel[@id='bitrate']");
        recordingBitrateLabel.setVisible(false);

        // Uses the bitrates of the format selected at construction, so the format list must not be
        // empty at this point.
        recordingBitrateCombo = new ThemedComboBox(((MixdownFormat) outputFormatCombo.getSelectedItem()).getBitrates());
        recordingBitrateCombo.setVisible(false);
        recordingBitrateCombo.setOpaque(false);

        outputDirLabel = new AntialiasedLabel("Output Directory");
        resources.translateLabel(outputDirLabel,
                "master/mixrecording/preferences/jlabel[@id='output_dir']");
        outputDirField = new SearchTextField();

        this.browseButton = new ShortcutButton("...");
        resources.translateButton(this.browseButton, "general/jbutton[@id='browse']");
        this.browseButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                browseForOutputDir();
            }
        });
        outputNameLabel = new AntialiasedLabel("Output Name");
        resources.translateLabel(outputNameLabel,
                "master/mixrecording/preferences/jlabel[@id='output_name']");
        outputNameField = new SearchTextField();
        outputNameField.setSelectAllOnFocus(true);

        JPanel outputPanel = new JPanel();
        outputPanel.setOpaque(false);
        JPanel formatPanel = new JPanel(new MigLayout("ins 0", "[]", "[center]"));
        formatPanel.setOpaque(false);
        formatPanel.add(outputFormatCombo, "growx 0");
        formatPanel.add(recordingBitrateLabel, "gapleft 10,  hmin 0");
        formatPanel.add(recordingBitrateCombo, "hmin 0");

        // With hidemode 3, hidden components take no space, so the bitrate label and combo leave
        // no gap when they are hidden.
        outputPanel.setLayout(new MigLayout("hidemode 3", "[right]5[fill,grow, left][]", "[center]"));
        outputPanel.add(outputFormatLabel, "");
        outputPanel.add(formatPanel, "");
        outputPanel.add(outputDirLabel, "newline");
        outputPanel.add(outputDirField, "grow");
        outputPanel.add(browseButton, "");
        outputPanel.add(outputNameLabel, "newline");
        outputPanel.add(outputNameField, "grow, w 250 ");
        return outputPanel;
    }

    private JComponent createStreamingOutputFormatPanel() {
        serverTypeLabel = new AntialiasedLabel("Server Type");
        resources.translateLabel(serverTypeLabel,
                "master/mixrecording/preferences/jlabel[@id='server_type']");
        serverTypeCombo = new ThemedComboBox(StreamServer.copyValues());
        serverTypeCombo.putClientProperty("JComboBox.isPopDown", Boolean.TRUE);

        serverTypeCombo.setRenderer(new ItemListCellRenderer());

        // The previous server type's fields are saved on DESELECTED, before SELECTED loads the new
        // type's values, except while readState restores the saved type. Swapping or merging these
        // branches would store one server's URL, login and password under another server type.
        serverTypeCombo.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.DESELECTED) {
                    if (!readingState) {
                        saveServerSettings((StreamServer) e.getItem());
                    }
                } else if (e.getStateChange() == ItemEvent.SELECTED) {
                    serverTypeChanged((StreamServer) e.getItem());
                }
            }
        });

        streamingBitrateLabel = new AntialiasedLabel("Bitrate");
        resources.translateLabel(streamingBitrateLabel,
                "master/mixrecording/preferences/jlabel[@id='bitrate']");

        // Streaming bitrates come from the FLAG_TWO format, or an empty list if that format is not
        // found.
        Integer bitrates[];
        {
            MixdownFormat mixdownFormat =
                    NativeAudioPlayer.findMixdownFormat(PlayerNative.FLAG_TWO, false);
            bitrates = new Integer[0];

            if (mixdownFormat != null) {
                bitrates = mixdownFormat.getBitrates();
            }
        }
        streamingBitrateCombo = new ThemedComboBox(bitrates);
        streamingBitrateCombo.setOpaque(false);

        // The streaming bitrate is written to preferences on each combo action, under the
        // currently selected server type, outside Apply; a later cancel does not undo it.
        streamingBitrateCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                preferences.master_setStreamingBitrate((Integer) streamingBitrateCombo.getSelectedItem(),
                        (StreamServer) serverTypeCombo.getSelectedItem());
            }
        });


        broadcastNameLabel = new AntialiasedLabel("Broadcast Name");
        resources.translateLabel(broadcastNameLabel,
                "master/mixrecording/preferences/jlabel[@id='broadcast_name']");
        broadcastNameField = new SearchTextField();
        broadcastNameField.setSelectAllOnFocus(true);

        serverMountLabel = new AntialiasedLabel("Server Mount");
        resources.translateLabel(serverMountLabel,
                "master/mixrecording/preferences/jlabel[@id='server_mount']");
        serverMountField = new SearchTextField();
        serverMountField.setSelectAllOnFocus(true);
        // Server mount, station URL and category label begin hidden; serverTypeChanged sets their
        // visibility for the selected type.
        serverMountLabel.setVisible(false);
        serverMountField.setVisible(false);

        broadcastCategoryLabel = new AntialiasedLabel("Broadcast Category");
        resources.translateLabel(broadcastCategoryLabel,
                "master/mixrecording/preferences/jlabel[@id='broadcast_category']");
        broadcastCategoryLabel.setVisible(false);

        categoryCombo = new ThemedComboBox();
        
        genreField = new SearchTextField("","Genre");
        genreField.setSelectAllOnFocus(true);

        serverUrlLabel = new AntialiasedLabel("URL");
        resources.translateLabel(serverUrlLabel,
                "master/mixrecording/preferences/jlabel[@id='server_url']");
        serverUrlField = new SearchTextField();
        serverUrlField.setSelectAllOnFocus(true);

        portLabel = new AntialiasedLabel("Port");
        resources.translateLabel(portLabel,
                "master/mixrecording/preferences/jlabel[@id='server_port']");
        portField = new SearchTextField();
        portField.setSelectAllOnFocus(true);

        loginLabel = new AntialiasedLabel("Username");
        resources.translateLabel(loginLabel,
                "master/mixrecording/preferences/jlabel[@id='server_login']");
        loginField = new SearchTextField();
        loginField.setSelectAllOnFocus(true);
        
        stationUrlLabel = new AntialiasedLabel("Station URL");
        resources.translateLabel(stationUrlLabel,
                "master/mixrecording/preferences/jlabel[@id='station_url']");
        stationUrlField = new SearchTextField();
        stationUrlField.setSelectAllOnFocus(true);         
        stationUrlLabel.setVisible(false);
        stationUrlField.setVisible(false);
        
        passwordLabel = new AntialiasedLabel("Password");
        resources.translateLabel(passwordLabel,
                "master/mixrecording/preferences/jlabel[@id='server_pw']");
        passwordField = new JPasswordField();

        errorLabel = new JXLabel("");
        errorLabel.setForeground(Color.red);
        errorLabel.setLineWrap(true);
        
        
        // public broadcast
        publicBroadcastCheckBox = new ThemedCheckBox("public Broadcast");
        resources.translateCheckBoxWithFallback(publicBroadcastCheckBox,
                "master/mixrecording/preferences/jlabel[@id='public_broadcast']", true);

        // A four-column grid of label, field, label, field; hidemode 3 lets the fields that differ
        // between server types collapse completely.
        JPanel streamingFormatPanel = new JPanel(new MigLayout("hidemode 3", "[right]5[left,grow]20![right][left,grow]", "[center]"));
        streamingFormatPanel.setOpaque(false);

        streamingFormatPanel.add(serverTypeLabel, "newline,gapbottom 20");
        streamingFormatPanel.add(serverTypeCombo, "growx 0,gapbottom 20, spanx 3");

        streamingFormatPanel.add(broadcastNameLabel, "newline");
        streamingFormatPanel.add(broadcastNameField, "grow, w 250");

        streamingFormatPanel.add(broadcastCategoryLabel, "");
        streamingFormatPanel.add(categoryCombo, "grow");
        streamingFormatPanel.add(genreField, "grow");
        
        streamingFormatPanel.add(this.publicBroadcastCheckBox, "newline, skip, width pref!, gapbottom 20 ");
        
        streamingFormatPanel.add(streamingBitrateLabel, "newline");
        streamingFormatPanel.add(streamingBitrateCombo, " width pref!, gapright 0");
        
        streamingFormatPanel.add(serverUrlLabel, "newline");
        streamingFormatPanel.add(serverUrlField, "grow, w 250");


        streamingFormatPanel.add(portLabel, "");
        streamingFormatPanel.add(portField, "grow");

        streamingFormatPanel.add(loginLabel, "newline");
        streamingFormatPanel.add(loginField, "grow, w 250 ");

        streamingFormatPanel.add(passwordLabel, "");
        streamingFormatPanel.add(passwordField, "grow, w 250");
        
        streamingFormatPanel.add(serverMountLabel, "newline");
        streamingFormatPanel.add(serverMountField, "grow, w 250");

        streamingFormatPanel.add(stationUrlLabel, "");
        streamingFormatPanel.add(stationUrlField, "grow, w 250");
        
        streamingFormatPanel.add(errorLabel, "newline, skip 1, gaptop 20, spanx 3");


        AutoScrollPane streamingScrollPanel = new AutoScrollPane(streamingFormatPanel);

        streamingScrollPanel.setOpaque(false);
        streamingScrollPanel.getViewport().setOpaque(false);

        streamingScrollPanel.setBorder(null);


        return streamingScrollPanel;
    }

    private JComponent createOutputFormatPanel() {
        JXPanel hostPanel;
        (hostPanel = new JXPanel()).setOpaque(false);
        hostPanel.setBorder(PanelBorders.createTitledBorderFor(resources
                .getText("master/mixrecording/preferences/jlabel[@id='border']/text"),
                hostPanel));
        hostPanel.setLayout(new MigLayout("insets 0 0 0 0, hidemode 3", "[fill,grow][fill,grow]"));
        tabs = new JTabbedPane();
        tabs.insertTab(resources
                .getText("master/mixrecording/preferences/jlabel[@id='tab_recording']/text"),
                null,
                createRecordingOutputFormatPanel(), "Recording", 0);

        // "$1" in the translated title becomes the pro-only message when streaming is disabled,
        // and a single space otherwise.
        String text = resources
                .getText("master/mixrecording/preferences/jlabel[@id='tab_streaming']/text");
        String streamingTabName;
        if (!streamingEnabled) {
            streamingTabName = text.replace("$1", proOnlyMessage);
        } else {
            streamingTabName = text.replace("$1", " ");
        }

        // The insertion order fixes recording at index 0 and streaming at index 1, which
        // saveState, showStreamingSettings and showRecordingSettings all depend on.
        tabs.insertTab(streamingTabName, null,
                createStreamingOutputFormatPanel(), "Streaming", 1);
        if (!streamingEnabled) {
            tabs.setEnabledAt(1, false);
            tabs.setForegroundAt(1, Color.gray);
        }

        return tabs;
    }

    final void browseForOutputDir() {
        // The chooser opens at the parent of the stored directory, not of the field text; a stored
        // "/music/mixes" opens at "/music". If the chooser returns null, the field is left
        // unchanged.
        File outputDir = new File(preferences.master_getMixRecordingOutputDirectory());

        FileChooserDialog browseDialog = new FileChooserDialog(dialog,
                0, outputDirLabel.getText(), outputDir.getParentFile(), false);

        File dir;
        if ((dir = browseDialog.showDialog()) != null) {
            outputDirField.setText(dir.getAbsolutePath());
        }

    }

    /**
     * Loads the stored values for the given type, then switches visibility: Mixlr shows the
     * category combo and hides URL, port, mount, station URL, genre and the public flag, while
     * other types do the reverse.
     */
    final void serverTypeChanged(StreamServer port) {
        boolean mixlrServer = port.equals(StreamServer.SERVER_MIXLR);
        this.updateServerSettings(port);
        serverMountLabel.setVisible(!mixlrServer);
        serverMountField.setVisible(!mixlrServer);
        serverUrlLabel.setVisible(!mixlrServer);
        serverUrlField.setVisible(!mixlrServer);
        stationUrlLabel.setVisible(!mixlrServer);
        stationUrlField.setVisible(!mixlrServer);
        portLabel.setVisible(!mixlrServer);
        portField.setVisible(!mixlrServer);
        // This is overridden at the end of the block, so the public flag stays visible only for
        // non-Mixlr types.
        publicBroadcastCheckBox.setVisible(true);
        broadcastCategoryLabel.setVisible(true);
        categoryCombo.setVisible(mixlrServer);
        genreField.setVisible(!mixlrServer);
        publicBroadcastCheckBox.setVisible(!mixlrServer);

        if (mixlrServer) {
            // Each switch to Mixlr starts a new category lookup; the shared label reads as a
            // category for Mixlr and as a genre for the other types.
            queryMixlrCategories();
            resources.translateLabel(broadcastCategoryLabel,
                    "master/mixrecording/preferences/jlabel[@id='broadcast_category']");
        } else {
            resources.translateLabel(broadcastCategoryLabel,
                    "master/mixrecording/preferences/jlabel[@id='broadcast_genre']");

        }
    }

    private void queryShoutcastCategories() {
    }

    /**
     * Fetches Mixlr categories in the background and shows the busy overlay. On success it
     * replaces the combo model and selects the category whose id matches the stored one.
     */
    private void queryMixlrCategories() {

        SwingWorker<Object, Void> swingWorker = new SwingWorker<Object, Void>() {
            @Override
            protected Object doInBackground() {
                try {
                    MixlrApi api;
                    return (api = new MixlrApi()).getCategories();
                } catch (MixlrException exception) {
                    return exception;
                }
            }

            @Override
            protected void done() {
                // If get throws, the exception is swallowed and the code falls through with
                // whatever categories were held before.
                try {
                    Object result;
                    if ((result = get()) != null && result instanceof Vector) {
                        categories = (Vector<MixlrCategory>) result;
                    } else if (result instanceof MixlrException) {
                        logger.log(Level.WARNING, "", result);
                        showErrorMessage(((MixlrException) result).getMessage());
                    }
                } catch (InterruptedException exception) {
                } catch (ExecutionException exception) {
                }

                // Runs even after a failed lookup, so categories from an earlier success are shown
                // again.
                if (categories != null) {
                    categoryCombo.setModel(new DefaultComboBoxModel<MixlrCategory>(categories));
                    for (MixlrCategory category : categories) {
                        if (category.id == preferences.master_getMixlrCategoryID()) {
                            categoryCombo.setSelectedItem(category);
                        }
                    }
                }
                // The overlay is cleared here on every path; the setBusy(true) after execute runs
                // first, because done is queued on the same event thread.
                busyComponent.setBusy(false);
            }
        };
        swingWorker.execute();
        busyComponent.setBusy(true);
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        // Records where the drag started, in this panel's coordinates, for mouseDragged to offset
        // against.
        dragOrigin = e.getPoint();
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseDragged(MouseEvent e) {
        // translate from dialog cordinates to global cordinates
        Point p = e.getPoint();
        // Subtracting the press point gives the panel's new top-left in its own coordinates; for
        // example, a press at (10,5) and a drag to (30,25) give (20,20), which is then converted
        // to screen coordinates for the frame.
        p.x = p.x - dragOrigin.x;
        p.y = p.y - dragOrigin.y;
        SwingUtilities.convertPointToScreen(p, this);
        dialog.setLocation(p);
    }

    public void mouseMoved(MouseEvent e) {

    }

    private Painter createPainters() {
        GlossPainter glossPainter = new GlossPainter();
        glossPainter.setAntialiasing(true);
        PinstripePainter checkerboard = new PinstripePainter();
        checkerboard.setPaint(new Color(1f, 1f, 1f, 0.17f));
        checkerboard.setSpacing(5.0);

        MattePainter backPainter = new MattePainter(ThemeManager.solidBlackColor);

        CompoundPainter cp = new CompoundPainter(backPainter,
                checkerboard,
                glossPainter);
        cp.setAntialiasing(true);

        return cp;
    }

    private void showBrowsePanel(boolean show) {
        browseButton.setVisible(show);
        outputDirField.setVisible(show);
        dialog.pack();
    }

    /**
     * Returns the flag given to the last showIt call, as kept or cleared by the paths that hide
     * the frame.
     */
    public boolean isStartRecordingImmediatly() {
        return startImmediately;
    }
}
