package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Level;

import net.miginfocom.swing.MigLayout;

/**
 * The settings panel for the MADRiX light controller.
 */
public class LightControllerPanel2 extends SettingsPanel {

	/*
	 * Constructor
	 */
	public LightControllerPanel2() {
		super();

		/*
		 * create subcomponents
		 */
		
		// create host label
		final HeaderLabel captionLabel = new HeaderLabel();
		translator.translateLabel(captionLabel, "setup/lightcontroller/jlabel[@id='host']");
		
		// create host field
		hostField = new PathField(SystemPreferences.getInstance().getMadrixHost());
		hostField.enableIcon(true);
		translator.translateTextField(hostField, "setup/lightcontroller/jtextfield[@id='host']");
		
		// create port label
		final HeaderLabel audioLabel2 = new HeaderLabel(translator.getText("setup/lightcontroller/jlabel[@id='port']/text"));
		
		// create port field
		portField = new PathField(String.valueOf(SystemPreferences.getInstance().getMadrixPort()));
		portField.enableIcon(true);
		translator.translateTextField(portField, "setup/lightcontroller/jtextfield[@id='port']");
		
		// create enable checkbox
		enableBox = new ControlHandle();
		translator.translateCheckBox(enableBox, "setup/lightcontroller/jcheckbox[@id='enable']");
		// This fires on every selection change, including those made by load() and by the failure
		// path in toggleConnection.
		enableBox.addItemListener(new EnableItemListener(this));

		// create status area
		statusArea = new StatusTextArea();
		statusArea.setWrapStyleWord(true);
		statusArea.setLineWrap(true);
		statusArea.setRows(5);
		statusArea.setEditable(false);

		/*
		 * define the form layout for our panel
		 */
		MigLayout layout = new MigLayout("flowy, insets 0", "[fill,grow]", "[]");
		// flowy stacks the components top to bottom in add order. The single fill,grow column
		// stretches each one to the panel width.
		setLayout(layout);
		setOpaque(false);

		// border
		setBorder(BorderFactory2.createTitledBorderFor(translator.getText("setup/lightcontroller/jlabel[@id='headline_preferences']/text"), this));

		/*
		 * add subcomponents
		 */
		add(captionLabel, "");
		add(hostField, "");
		add(audioLabel2, "");
		add(portField, "");
		add(enableBox, "");
		// wmin 0 lets the wrapping text area shrink below its preferred width. h 50:: gives it a
		// minimum height of 50 pixels.
		add(statusArea, "wmin 0, h 50::");
	}

	/*
	 * Enables or disables the MADRiX remote connection
	 */
	void toggleConnection(boolean enabled) {
		// Enabling saves the form, registers the listeners (at the saved host and port), then tests
		// the link in the background. The worker's done() shows the result in statusArea.
		if (enabled) {
			// save all settings
			save();
			MadrixRemote.getInstance().register();
			try {
				// test connection
				VersionFetchWorker versionFetchWorker = new VersionFetchWorker(this);
				versionFetchWorker.execute();
			} catch (Exception e) {
				// Only a failure to start the worker lands here. Unselecting the box fires the
				// item listener again, which unregisters.
				statusArea.setText(translator.getText("setup/lightcontroller/jlabel[@id='no_connection']/text"));
				enableBox.setSelected(false);
			}
		}
		else {
			MadrixRemote.getInstance().unregister();
		}
	}
	
	/*
	 * Save all settings/preferences.
	 */
	@Override
	public final void save() {
		SystemPreferences.getInstance().setMadrixHost(hostField.getText());
		try {
			// A non-numeric or empty port is logged and the stored port is kept. Host and the
			// enabled flag are still saved.
			SystemPreferences.getInstance().setMadrixPort(Integer.valueOf(portField.getText()));
		} catch (NumberFormatException e) {
			log.log(Level.WARNING, "", e);
		}
		SystemPreferences.getInstance().setMadrixEnabled(enableBox.isSelected());
	}
	
	/*
	 * Load all settings/preferences.
	 */
	@Override
	public final void load() {
		hostField.setText(SystemPreferences.getInstance().getMadrixHost());
		portField.setText(String.valueOf(SystemPreferences.getInstance().getMadrixPort()));
		// If this changes the selection, EnableItemListener connects or disconnects.
		enableBox.setSelected(SystemPreferences.getInstance().isMadrixEnabled());
	}
	
	/* i18n manager */
	I18nManager2 translator = I18nManager2.getInstance();
		
	/* UI components */
	private PathField hostField;
	private PathField portField;
	ControlHandle enableBox;
	StatusTextArea statusArea;

}
