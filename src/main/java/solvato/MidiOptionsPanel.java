/*
 * Builds and drives the MIDI settings page, which covers device choice, manual device and map
 * choice, import and export of map files, and per-device detail settings. load gets the
 * MidiManager, calls buildUi once, and clicks the device button. buildUi creates the combos and
 * binds the detected input devices to the MidiMapItem types, first by USB id and then, if nothing
 * was bound, by regular-expression name matching. applySettings and applySelection run
 * MidiSettingsApplier on the event thread; it reads the package-private combos and checkbox,
 * writes MidiPreferences, and calls showMappingDetails to swap the detail panel. close and
 * discardChanges do the reverse, setting the combos back from the stored preference indexes.
 */
package solvato;

import com.renmelor.usb.USBHandler;
import com.solvato.preferences.SystemPreferences;
import com.solvato.preferences.midi.MidiPreferences;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.sound.midi.MidiDevice;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FilenameUtils;
import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXPanel;

public final class MidiOptionsPanel extends BasePanel	
{
    /**
     * Shared with MidiSettingsApplier, which writes the chosen device, mapping and indexes here;
     * close reads the same indexes back into the combos.
     */
    MidiPreferences           midiPreferences;
    private MidiManager       midiDeviceRegistry;

    /**
     * Package-private so that MidiSettingsApplier can read its selection; every entry is a
     * MidiMapItem, because both buildUi and resetDeviceCombo fill it from MidiMapItem.getValues.
     */
    ThemedComboBox               midiDeviceCombo;
    private MidiDeviceListController   mappingController;
    ComponentFactory             localization = ComponentFactory.getDefault();
                              
    private MidiMappingTableView     tableModelHolder;
    private AbstractMidiReceiver tableController;
    Logger                       logger = Logger.getLogger(getClass().getName());
    private JScrollPane           scrollPane;
    private JPanel                listPanel;
    private SkinnedButton2         listView;
    /**
     * The detail panel currently shown inside configPanel. showMappingDetails replaces it, close
     * reloads it from settings, and the applier stores it before it swaps panels.
     */
    SettingsPanel2           mappingDetailPanel;
    
    ThemedComboBox               manualDeviceCombo;
   ThemedComboBox               manualMapCombo;
    
   private ContentPanel2         mainPanel;
    ContentPanel2                tablePanel;
   private NamedToolbarButton    deviceButton;
   JXPanel                    manualPanel;
   private JXPanel				configPanel;   
	private NamedToolbarButton	mappingButton;
	JXHyperlink				moreInfoLink;
	ContentPanel2				  rootPanel;

	private static String		DEVICE_COMPONENT_NAME = "mididevice";
	private static String		MAPPING_COMPONENT_NAME = "midimapping";

	JXPanel					learnPanel;
	ThemedCheckBox		midiLearnCheckBox;
	private ActionButton	midiLearnButton;

	/**
	 * Only fetches the preferences here; the widgets are created later by buildUi, which load
	 * calls.
	 */
	public MidiOptionsPanel()
	{
		midiPreferences = MidiPreferences.getInstance();
	}
    	                          
	public final boolean applySettings()
	{
		// When feature 4 is off, nothing is applied. The method returns false in every case,
		// whether the applier ran, was queued, or was skipped.
		if (NativeAudioPlayer.isFeatureEnabled(4))
        {
			MidiSettingsApplier applier = new MidiSettingsApplier(this);
			
			// Off the event thread the applier is queued with invokeLater, so the settings are
			// written after this method has returned; on the event thread it runs at once.
			if (!SwingUtilities.isEventDispatchThread())
			{
				SwingUtilities.invokeLater(applier);
			}
			else
			{
				applier.run();
			}
        }
		return false;
	}

	void applySelection()
    {
        // Same path as applySettings, but without a return value.
        if (!NativeAudioPlayer.isFeatureEnabled(4))
        {
            return;
        }

        Runnable runnable = new MidiSettingsApplier(this);
        if (!SwingUtilities.isEventDispatchThread())
        {
            SwingUtilities.invokeLater(runnable);
        }
        else
        {
            runnable.run();
        }
    }

	/**
	 * The MIDI learn device received a message (MidiLearnDevice.send): the mapping table is drawn
	 * again on the event thread, so a learned stroke shows at once.
	 */
	final void onMidiMessage()
	{
		javax.swing.SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				if (tableModelHolder != null)
				{
					tableModelHolder.repaint();
				}
			}
		});
	}

	/**
	 * Discarding writes nothing; close just sets the widgets back to the values stored in
	 * midiPreferences.
	 */
	public final void discardChanges()
	{
		close();
	}

	public final void close()
	{
		// midiDeviceCombo is null until buildUi has run, so before that, or with feature 4 off,
		// close changes nothing.
		if (NativeAudioPlayer.isFeatureEnabled(4) && midiDeviceCombo != null)
		{
			midiDeviceCombo.setEnabled(true);
			midiDeviceCombo.setSelectedIndex(midiPreferences.midi_getMidiDeviceIndex());

			if (mappingDetailPanel != null)
			{
				mappingDetailPanel.loadSettings();
			}
			
			if (manualDeviceCombo != null)
			{
				int manualDeviceIndex = midiPreferences.midi_getManualMidiDeviceIndex();
				// The number of connected devices can change between sessions. For example, a
				// stored index of 3 with only two devices listed leaves the current selection as
				// it is, because JComboBox.setSelectedIndex would throw for an index out of range.
				if (manualDeviceIndex < manualDeviceCombo.getItemCount())
				{
					manualDeviceCombo.setSelectedIndex(manualDeviceIndex);
				}
			}
			
			if (manualMapCombo != null)
			{
				manualMapCombo.setSelectedIndex(midiPreferences.midi_getManualMidiMapIndex());				
			}
			
			if (midiLearnCheckBox != null)
			{
				midiLearnCheckBox.setSelected(midiPreferences.midi_learn_isMidiLearnEnabled());
			}
		}
	}

	private MidiOptionsPanel getSelf()
	{
		return this;
	}

	/**
	 * buildUi returns early once mainPanel exists, so after the first build this only shows the
	 * existing rootPanel again.
	 */
	void rebuildContent()
	{
		buildUi();
		showPanel(rootPanel);
	}

	/**
	 * Only deviceButton is added to the returned panel. load clicks deviceButton, so this method
	 * must have run by the time load gets there.
	 */
	protected final RadioButtonPanel createButtonPanel()
	{
		// use localization system to display the label
		
		deviceButton = new NamedToolbarButton(DEVICE_COMPONENT_NAME, localization.getText("setup/midi/jlabel[@id='midi_device']/label"));
        NativeAudioPlayer.isFeatureEnabled(4);
		deviceButton.addActionListener(new AbortSessionListener(this));
		
		mappingButton = new NamedToolbarButton(MAPPING_COMPONENT_NAME, localization.getText("setup/midi/jlabel[@id='midimapping']/label"));
        NativeAudioPlayer.isFeatureEnabled(4);
		mappingButton.addActionListener(new SaveAndRefreshListener(this));
		
		RadioButtonPanel buttonPanel = super.createButtonPanel();
		buttonPanel.addItem(deviceButton);
		
		return buttonPanel;
	}

	final void buildUi()
	{
		// Guarded by mainPanel so that the widgets, listeners and device bindings are created only
		// once per panel.
		if (mainPanel != null)
		{
			return;
		}
		
		mainPanel = new ContentPanel2(this, this);

        midiDeviceCombo = new ThemedComboBox();
        NativeAudioPlayer.isFeatureEnabled(4);
		midiDeviceCombo.setRenderer(new DeviceListCellRenderer());
		// Lists every MidiMapItem. Detection below binds real input devices to the DisplayValue
		// of matching types.
		midiDeviceCombo.setModel(new DefaultComboBoxModel(MidiMapItem.getValues()));
		
		if (NativeAudioPlayer.isFeatureEnabled(4))
		{
            boolean knownDeviceFound = false;
			ArrayList devices = MidiManager.listInputDevices();
            
			// USB-id detection: each listed input device is bound to every id MidiMapItem
			// knows. With several input devices, the last one in the list ends up bound.
			try
			{
				USBHandler handler = USBHandler.getInstance();
				String[] usbIds = handler.listUsbDevices();
                
				for (int i = 0; i < devices.size(); i++)
				{
					MidiDevice device = (MidiDevice)devices.get(i);
                    
					for (int j = 0; j < usbIds.length; j++)
					{
						String id = usbIds[j];

						String hardwareName = MidiMapItem.nameForDevice(id);
						if (hardwareName != null)
						{
							// we got a known device
							DisplayValue types = MidiMapItem.imagesForDevice(id);
                            types.reset();
							types.setDevice(device);
                            knownDeviceFound = true;
						}
					}
				}
			}
			catch (NoClassDefFoundError e)
			{
				// in case the usb module could not be loaded, e.g., because of missing libs
				// do nothing, the device detection will rely on the pattern matching (see below)
			}

			// The name-matching fallback runs only when the USB pass bound nothing, which includes
			// the case where USBHandler failed to load before it found any match.
			if (!knownDeviceFound)
			{
				// search for matching entries in the combo box for the found devices
				
				for (int i = 0; i < devices.size(); i++)
				{
					MidiDevice device = (MidiDevice)devices.get(i);
					String deviceName = MidiManager.getInstance().getDeviceName(device);
                    
                    // The cast below holds because the model was just filled from
                    // MidiMapItem.getValues.
                    for (int j = 0; j < midiDeviceCombo.getItemCount(); j++)
					{
						MidiMapItem deviceType = (MidiMapItem)midiDeviceCombo.getItemAt(j);
						DisplayValue wrapper = deviceType.getDisplayValue();
                        
						String lookupName = MidiManager.getInstance().lookupDeviceId(deviceType.getKey());
						
				        // use regular expressions to determine the midi device
				        if (lookupName != null && Pattern.matches(lookupName, deviceName))
                        {
							wrapper.reset();
							wrapper.setDevice(device);
                        }
					}
				}
			}
		}
        
		// Added after the model and bindings are set up, so the initial selection is not delivered
		// to DeviceItemListener.
		midiDeviceCombo.addItemListener(new DeviceItemListener(this));
		moreInfoLink = new JXHyperlink(new MoreInfoAction(this));

		JXPanel midiPanel = new JXPanel(new MigLayout("insets 0", "[fill,grow, center]", "[][]"));
		midiPanel.setOpaque(false);
		midiPanel.setBorder(PanelBorders.createTitledBorderFor(localization.getText("setup/midi/jlabel[@id='midi_device']/label"), midiPanel));		
		midiPanel.add(midiDeviceCombo);
		midiPanel.add(moreInfoLink, "newline, grow");
		
		AntialiasedLabel deviceLabel = new AntialiasedLabel(localization.getText("setup/midi/jlabel[@id='midi_device']/label"));
				
		manualDeviceCombo = new ThemedComboBox();
		
		// The devices are listed again for the manual combo. Each one is wrapped with an empty
		// label and its device field set, which MidiSettingsApplier reads back by casting the
		// selection to MidiDeviceWrapper.
		ArrayList devices = MidiManager.listInputDevices();
		ArrayList entries = new ArrayList(devices.size());
		
		for (int i = 0, devicesSize = devices.size(); i < devicesSize; i++)
		{
			MidiDevice midiDevice = (MidiDevice)devices.get(i);
			
			MidiDeviceWrapper wrapper = new MidiDeviceWrapper("");
			wrapper.device = midiDevice;
			
			entries.add(wrapper);
		}
		
		manualDeviceCombo.setModel(new UniqueDeviceModel(entries));

		AntialiasedLabel midimapLabel = new AntialiasedLabel(localization.getText("setup/midi/jlabel[@id='midimapping']/label"));

		manualMapCombo = new ThemedComboBox();
		populateMidimapCombo();

		ActionButton exportButton = new ActionButton("Export Midimap");
		localization.localizeButton(exportButton, "setup/midi/midi_learn/jbutton[@id='export']");
		exportButton.addActionListener(new ExportAction(this));
		
		ActionButton importButton = new ActionButton("Import Midimap");
		localization.localizeButton(importButton, "setup/midi/midi_learn/jbutton[@id='import']");
		importButton.addActionListener(new ClearListener(this));

		manualPanel = new JXPanel();
		manualPanel.setOpaque(false);
		// Hidden until setActive(true) shows it.
		manualPanel.setVisible(false);
		manualPanel.setBorder(PanelBorders.createTitledBorderFor(localization.getText("setup/midi/jlabel[@id='midi_manual_choice']/label"), manualPanel));
		manualPanel.setLayout(new MigLayout("insets 0, flowx", "[][]", "[][]"));
		manualPanel.add(deviceLabel, "");
		manualPanel.add(manualDeviceCombo, "");
		manualPanel.add(midimapLabel, "newline");
		manualPanel.add(manualMapCombo, "");
		manualPanel.add(importButton, "newline");
		manualPanel.add(exportButton, "");
		
		configPanel = new JXPanel();
		configPanel.setOpaque(false);
		configPanel.setBorder(PanelBorders.createTitledBorderFor(localization.getText("setup/midi/jlabel[@id='midi_configuration']/label"), configPanel));
		
		// hidemode 2 shrinks hidden children such as manualPanel to zero size, so they leave no
		// empty space.
		mainPanel.setLayout(new MigLayout("insets 0, hidemode 2, flowy", "[fill,grow]", "[][]"));
		mainPanel.add(midiPanel, "grow");
		mainPanel.add(manualPanel, "grow");
		mainPanel.add(configPanel, "grow");

		buildMidiLearnPanel();
		// learnPanel is always built, but it is added to the layout only when the
		// test.enable_midi_learn flag is true. setActive toggles its visibility either way.
		boolean enabled = FeatureFlags.getBooleanProperty("test.enable_midi_learn", false);
		if (enabled)
		{
			mainPanel.add(learnPanel, "grow");
			learnPanel.setVisible(true);
		}

		rootPanel = new ContentPanel2(this, this);
		rootPanel.setLayout(new MigLayout("ins 0,fill", "[grow,fill]", "[grow,fill]"));
		
		// Without feature 4, mainPanel is handed to ProOnlyPanel and its layer is added in place
		// of the panel itself.
		if (!NativeAudioPlayer.isFeatureEnabled(4))
		{
			ProOnlyPanel proWrapper = new ProOnlyPanel(mainPanel);
			rootPanel.add(proWrapper.layer, "grow");
		}
		else
		{
			rootPanel.add(mainPanel, "grow");
		}
	}

	private void buildMidiLearnPanel()
	{
		// The checkbox is read by MidiSettingsApplier and set from the stored learn flag in close.
		learnPanel = new JXPanel();
		learnPanel.setOpaque(false);
		learnPanel.setBorder(PanelBorders.createTitledBorderFor("Midi Learn Settings", learnPanel));		

		midiLearnCheckBox = new ThemedCheckBox("Enable Midi Learn");
		midiLearnCheckBox.addItemListener(new MidiLearnToggleListener(this));
		midiLearnButton = new ActionButton("Midi Learn Settings");
		midiLearnButton.addActionListener(new ShowDialogListener(this));
		
		learnPanel.setLayout(new MigLayout("ins 0 , fill", "", ""));
		
		learnPanel.add(midiLearnCheckBox, "");
		learnPanel.add(midiLearnButton, "newline");
	}

	/**
	 * Model is all MidiMapItem values, then the base names of user-directory files whose
	 * extension equals an XML filter extension, e.g. "mymap.xml" gives "mymap". Entries are thus
	 * either MidiMapItem or String, which MidiSettingsApplier relies on. A null directory or
	 * failed listing leaves only the built-in types.
	 */
	final void populateMidimapCombo()
	{
		// Does nothing until buildUi has created the combo.
		if (manualMapCombo == null)
		{
			return;
		}
		
		DefaultComboBoxModel comboModel = new DefaultComboBoxModel(MidiMapItem.getValues());
		SystemPreferences preferences = SystemPreferences.getInstance();
		File userMapDir = preferences.getMidiMapUserDirectory();
		
		if (userMapDir != null)
		{
			File[] list = userMapDir.listFiles();
			
			if (list != null)
			{
				for (int i = 0, length = list.length; i < length; i++)
				{
					File file = list[i];
					
					if (file.isFile())
					{
						String extension = FileUtils2.getExtension(file.getAbsolutePath());
						
						String[] exts = FileFilterType.XML.filter.getExtensions();
						for (int j = 0; j < exts.length; j++)
						{
							String ext = exts[j];
							
							if (extension != null && extension.equals(ext))
							{
								// Only the base name is kept, so the combo entry is a String.
								// MidiSettingsApplier treats a String entry as a user map name.
								comboModel.addElement(FilenameUtils.getBaseName(file.getAbsolutePath()));
							}
						}
					}
				}
			}
		}
		
		// A new model drops the previous selection; close sets it again from the stored map index.
		manualMapCombo.setModel(comboModel);
	}

	void importMidimap()
	{
		// The chosen file is copied into the user map directory under its own name, and the combo
		// is rebuilt so that its base name appears. A cancelled dialog gives a null file, and
		// nothing happens.
		FileChooser chooser = new FileChooser(MainWindow2.instance, SystemPreferences.getInstance().getLastDirectory(), false, false);
		chooser.setDialogTitle(localization.getText("setup/midi/midi_learn/message[@id='fc_midimap_import']"));
		chooser.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.XML.filter });
		chooser.setMultiSelectionEnabled(false);
		chooser.showOpenDialog();

		File selectedFile = chooser.getSelectedFileWithExtension();
		SystemPreferences preferences = SystemPreferences.getInstance();
		File userMapDir = preferences.getMidiMapUserDirectory();
		
		if (selectedFile != null)
		{
			FileUtils3.copyFile(selectedFile, new File(userMapDir.getAbsolutePath() + File.separator + selectedFile.getName()));
			populateMidimapCombo();
		}
	}

	/**
	 * Only built-in maps (MidiMapItem entries) are written; with a user map name selected,
	 * nothing is written.
	 */
	void exportMidimap()
	{
		FileChooser export = new FileChooser(MainWindow2.instance, SystemPreferences.getInstance().getLastDirectory(), false, false);
		export.setDialogTitle(localization.getText("setup/midi/midi_learn/message[@id='fc_midimap_export']"));
		export.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.XML.filter });
		export.showSaveDialog();

		File selectedFile = export.getSelectedFileWithExtension();
		
		if (selectedFile != null)
		{
			// User map entries are Strings and fail this check.
			if (manualMapCombo.getSelectedItem() instanceof MidiMapItem)
			{
				MidiMapItem midiDeviceType = (MidiMapItem)manualMapCombo.getSelectedItem();
				MidimapExporter.writeMapFile(midiDeviceType, selectedFile);
			}
		}
	}

	void resetDeviceCombo()
	{
		// Rebuilds the device combo and binds devices by name matching only; there is no USB pass,
		// unlike buildUi and reloadDevices.
		midiDeviceCombo.setRenderer(new DeviceListCellRenderer());
		midiDeviceCombo.setModel(new DefaultComboBoxModel(MidiMapItem.getValues()));
		
		if (NativeAudioPlayer.isFeatureEnabled(4))
		{
			ArrayList devices = MidiManager.listInputDevices();
            
			{
				// search for matching entries in the combo box for the found devices
				
				for (int i = 0; i < devices.size(); i++)
				{
					MidiDevice device = (MidiDevice)devices.get(i);
					String deviceName = MidiManager.getInstance().getDeviceName(device);
                    
					
					for (int j = 0; j < midiDeviceCombo.getItemCount(); j++)
					{
						MidiMapItem deviceType = (MidiMapItem)midiDeviceCombo.getItemAt(j);
						
						DisplayValue wrapper = deviceType.getDisplayValue();
						
						String lookupName = MidiManager.getInstance().lookupDeviceId(deviceType.getKey());
						
						// use regular expressions to determine the midi device
						if (lookupName != null && Pattern.matches(lookupName, deviceName))
						{
							wrapper.reset();
							wrapper.setDevice(device);
						}
					}
				}
			}
		}
	}

	private void reloadDevices()
	{
		// Repeats buildUi's detection on a fresh model: first the USB id pass, then the regex
		// fallback if nothing was bound. No listener is added here.
		midiDeviceCombo.setRenderer(new DeviceListCellRenderer());
		midiDeviceCombo.setModel(new DefaultComboBoxModel(MidiMapItem.getValues()));
		
		if (NativeAudioPlayer.isFeatureEnabled(4))
		{
            boolean knownDeviceFound = false;
			ArrayList devices = MidiManager.listInputDevices();
            
			try
			{
				USBHandler handler = USBHandler.getInstance();
				String[] usbIds = handler.listUsbDevices();
                
				for (int i = 0; i < devices.size(); i++)
				{
					MidiDevice device = (MidiDevice)devices.get(i);
                    
					for (int j = 0; j < usbIds.length; j++)
					{
						String id = usbIds[j];
						
						String hardwareName = MidiMapItem.nameForDevice(id);
						if (hardwareName != null)
						{
							// we got a known device
							DisplayValue types = MidiMapItem.imagesForDevice(id);
							types.reset();
							types.setDevice(device);
							knownDeviceFound = true;
						}
					}
				}
			}
			catch (NoClassDefFoundError e)
			{
				// in case the usb module could not be loaded, e.g., because of missing libs
				// do nothing, the device detection will rely on the pattern matching (see below)
			}

            if (!knownDeviceFound)
			{
				// search for matching entries in the combo box for the found devices
				
				for (int i = 0; i < devices.size(); i++)
				{
					MidiDevice device = (MidiDevice)devices.get(i);
					String deviceName = MidiManager.getInstance().getDeviceName(device);
                    
					
					for (int j = 0; j < midiDeviceCombo.getItemCount(); j++)
					{
						MidiMapItem deviceType = (MidiMapItem)midiDeviceCombo.getItemAt(j);
						
						DisplayValue wrapper = deviceType.getDisplayValue();
						
						String lookupName = MidiManager.getInstance().lookupDeviceId(deviceType.getKey());
						
						// use regular expressions to determine the midi device
						if (lookupName != null && Pattern.matches(lookupName, deviceName))
						{
							wrapper.reset();
							wrapper.setDevice(device);
						}
					}
				}
			}
		}
	}

	void setActive(boolean yesNo)
	{
		// Needs buildUi to have run, since manualPanel and learnPanel are created there. Each
		// panel changes only when its visibility differs from yesNo.
		if (manualPanel.isVisible() != yesNo)
		{
			manualPanel.setVisible(yesNo);
			if (yesNo)
				showMappingDetails(null);
		}
		if (learnPanel.isVisible() != yesNo)
			learnPanel.setVisible(yesNo);
	}

	void buildTablePanel()
	{
		// Built only once. The table is wrapped in an AutoScrollPane inside a titled border whose
		// title is a single space.
		if (tablePanel != null)
		{
			return;
		}

		tablePanel = new ContentPanel2(this, this);
		JPanel midiPanel = new JPanel();
		midiPanel.setOpaque(false);
		midiPanel.setLayout(new MigLayout("ins 0", "[fill,grow]", "[fill,grow]"));
		midiPanel.setBorder(PanelBorders.createTitledBorderFor(" ", midiPanel));

		MidiMappingTable table = new MidiMappingTable();
		AutoScrollPane tableScrollPane = new AutoScrollPane(table);
		
		midiPanel.add(tableScrollPane, "grow");

		tablePanel.setLayout(new MigLayout("ins 0", "[fill,grow]", "[fill,grow]"));
		tablePanel.add(midiPanel, "grow");
	}

	public final void readSelectedKeyValue()
	{
		// With no selection this index is -1, which MidiMappingTableModel answers with "".
		int index = tableModelHolder.getSelectedRow();

		Object keyValue = tableModelHolder.getModel().getValueAt(index, 0);
	}

	protected final void load()
	{
		// The order matters: super.load first, then the MIDI registry and controller, then the
		// widgets, and last a click on deviceButton, which createButtonPanel must already have
		// created.
		super.load();
		
        midiDeviceRegistry = MidiManager.getInstance();
        
        mappingController = new MidiDeviceListController(midiDeviceRegistry);
        buildUi();
        
		deviceButton.doClick();
	}

	public final void layoutContent()
	{
	}

	/**
	 * The manual choice's lists (device and midimap combos, import and export) are the manual and
	 * learn panels, which setActive shows or hides.
	 */
	void setListsVisible(boolean yesNo)
	{
		setActive(yesNo);
	}

	private static void showTestFrame()
	{
		// Starts MIDI, then shows a freshly constructed panel in its own frame. load is not
		// called, so buildUi has not run.
		MidiManager mm = MidiManager.getInstance();
		mm.startMidi();
		
		JFrame frame = new JFrame("MidiOptions");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setBounds(50, 50, 400, 400);
		frame.add(new MidiOptionsPanel());
		frame.setVisible(true);
	}

	void showMappingDetails(MidiMapItem midiDeviceType)
	{
		// Takes the old detail panel out first, so at most one panel from showMappingDetails is in
		// configPanel at a time.
		if (mappingDetailPanel != null)
		{
			configPanel.remove(mappingDetailPanel);
			configPanel.revalidate();
		}

		if (midiDeviceType != null)
		{
			moreInfoLink.setName(midiDeviceType.getKey());
			// For a type titled "X", the link reads "More information about: X" with X in bold,
			// centered; the key goes into the link's name.
			moreInfoLink.setText(String.format("<html><div style='align:center;'>More information about: <b>%s</b></div></html>", midiDeviceType.getTitle()));
			
			Class midiHandlerClass = midiDeviceType.getSettingsPanelClass();
			
			if (midiHandlerClass == null)
			{
				// A type without a settings panel class returns here, before the window is packed.
				return;
			}

			SettingsPanel2 detailPanel = null;
			try
			{
				// The class is created through its no-argument constructor. If that fails, a
				// warning is logged and configPanel is left without a detail panel.
				detailPanel = (SettingsPanel2)midiHandlerClass.newInstance();
			}
			catch (Exception e)
			{
				logger.log(Level.WARNING, "", e);
			}
			
			if (detailPanel != null)
			{
				detailPanel.initialize();
                detailPanel.setEnabled(NativeAudioPlayer.isFeatureEnabled(4));

				configPanel.add(detailPanel, "grow");
				configPanel.revalidate();

				mappingDetailPanel = detailPanel;
			}
		}

		// Packs the enclosing window to fit the new contents. The ancestor is null while the panel
		// is not inside a window, and then nothing is packed.
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null)
		{
			window.pack();
		}
	}
}
