/*
 * Provides a small window for one recording input channel in which the user picks an input device
 * and player and monitor output devices. showIt(true) loads the stored choices from
 * SystemPreferences into the combo boxes; Apply writes them back, tells the
 * RecordingEngineController, and hides the window. A static map shared by every dialog records
 * which input device index each channel uses. It is used to warn about, and on Apply resolve, two
 * channels claiming the same input. Channels are the dialog index plus 3, and messages shown to
 * the user subtract 3 again.
 */
package com.solvato.widgets.master.inputs;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

import solvato.AbstractPlayer;
import solvato.Button2;
import solvato.BorderFactory2;
import solvato.DeviceComboBox;
import solvato.DialogFrame;
import solvato.HeaderLabel;
import solvato.I18nManager2;
import solvato.NativeAudioPlayer;
import solvato.RecordingEngineController;
import solvato.SkinComboBoxModel;

public class InputsPreferencesDialog extends JXPanel implements MouseListener, MouseMotionListener {

	private static InputsPreferencesDialog instance = null;
	private static String OPENED_PROPERTY = "opened";
	private static String CLOSED_PROPERTY = "closed";
	DialogFrame frame;
	private java.awt.Point anchor;
	private SystemPreferences preferences = SystemPreferences.getInstance();
	private I18nManager2 localizer = I18nManager2.getInstance();
	//-----/ dragging /-----
	private java.awt.Point dragOffset = null;
	DeviceComboBox inputDeviceCombo;
	private DeviceComboBox playerCombo;
	private DeviceComboBox monitorCombo;
	private JXPanel inputPanel;
	private JXPanel playbackPanel;
	private int dialogIndex;
	private RecordingEngineController owner;
	private AbstractPlayer preferenceSource;
	int dialogChannel;
	/**
	 * Filled once when the class loads, so devices that appear later are not offered until the
	 * program restarts.
	 */
	private static ArrayList inputDeviceNames;
	private String[] playbackDeviceNames;
	private HeaderLabel conflictLabel;
	private static final String conflictsMessage = I18nManager2.getInstance().getText("inputs/preferences/message[@id='conflicts']");
	/**
	 * Stored as the input of a channel that loses its device to another channel on Apply.
	 */
	private static int noDeviceIndex = -1;
	/**
	 * Maps channel number to the input combo index last applied for it; 0 is treated as unused and
	 * never reported as a conflict.
	 */
	private static HashMap inUseByChannel;
	/**
	 * Written by checkIsInputDeviceStillUsed and consumed by saveState, which must run the check
	 * just before using it.
	 */
	private int conflictingChannel = -1;

	static {
		String[] recordingDeviceNames = NativeAudioPlayer.getRecorderDevices();
		inputDeviceNames = new ArrayList();
		for (String s : recordingDeviceNames) {
			inputDeviceNames.add(s);
		}
		if (inUseByChannel == null) {
			inUseByChannel = new HashMap();
		}
	}

	public InputsPreferencesDialog(int _dialogIndex, AbstractPlayer _source, RecordingEngineController owner) {
		dialogIndex = _dialogIndex;
		this.owner = owner;
		// For example dialog index 1 works on preference channel 4.
		this.dialogChannel = this.dialogIndex + 3;
		setupUI();
	}

	private void setupUI() {
		InputMap imap = this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		ActionMap amap = this.getActionMap();

		// Escape closes through frame.dispose(), which the frame override also routes into
		// showIt(false, null).
		amap.put("dispose", new AbstractAction() {
			public void actionPerformed(ActionEvent evt) {
				frame.dispose();
				showIt(false, null);
			}
		});
		imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "dispose");

		// Closing the window with its close button also goes through this override, so listeners
		// receive the closed property change however the window is closed.
		frame = new DialogFrame() {
			@Override
			public void dispose() {
				super.dispose();
				showIt(false, null);
			}
		};
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// The localized header is a format string that receives the dialog index, not the channel.
		String title = String.format(localizer.getText("inputs/preferences/jlabel[@id='header']/text"), dialogIndex);
		frame.setTitle(title);
		frame.toFront();

		Button2 b1 = new Button2();
		I18nManager2.getInstance().translateButton(b1, "general/jbutton[@id='apply']");
		b1.setOpaque(false);
		b1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				apply();
			}
		});

		Button2 b2 = new Button2();
		I18nManager2.getInstance().translateButton(b2, "general/jbutton[@id='cancel']");
		b2.setOpaque(false);
		b2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});

		JPanel buttonPanel = new JPanel(new MigLayout("insets 0 0 0 0", "", ""));
		buttonPanel.setOpaque(false);
		buttonPanel.add(b1, "tag ok");
		buttonPanel.add(b2, "tag cancel");


		setLayout(new MigLayout("flowy, fill", "", ""));

		add(createOutputFormatPanel(), "grow");

		add(buttonPanel, "center");
		frame.getContentPane().add(this);
		frame.pack();
	}

	private JXPanel createOutputFormatPanel() {
		JXPanel panel = new JXPanel();

		//---/ input /---

		inputPanel = new JXPanel(new MigLayout("insets 0", "[fill, grow]", "[]"));
		inputPanel.setOpaque(false);
		inputPanel.setBorder(BorderFactory2.createTitledBorderFor(localizer.getText("setup/tov/message[@id='recording_device']"), inputPanel));

		this.inputDeviceCombo = new DeviceComboBox();
		inputDeviceCombo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Only updates the conflict warning while the user browses; nothing is stored
				// until Apply.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					checkIsInputDeviceStillUsed(dialogChannel, inputDeviceCombo.getSelectedIndex());
				}
			}
		});

		// Each dialog gets its own model built from the shared static name list, so all input
		// combos list the same devices in the same order.
		inputDeviceCombo.setModel(new SkinComboBoxModel((String[]) inputDeviceNames.toArray(new String[inputDeviceNames.size()])));
		this.conflictLabel = new HeaderLabel("                       ");
		conflictLabel.setLineWrap(true);

		inputPanel.add(inputDeviceCombo, "grow, wmin 0");
		inputPanel.add(conflictLabel, "newline, grow ");

		//---/ playback /---

		playbackPanel = new JXPanel(new MigLayout("insets 0", "[fill,grow]", "[]"));
		playbackPanel.setOpaque(false);
		playbackPanel.setBorder(BorderFactory2.createTitledBorderFor(localizer.getText("setup/tov/message[@id='playback_device']"), playbackPanel));

		this.playerCombo = new DeviceComboBox();
		this.monitorCombo = new DeviceComboBox();

		playbackDeviceNames = NativeAudioPlayer.getSoundcardsParsed();
		playerCombo.setModel(new SkinComboBoxModel(playbackDeviceNames));
		monitorCombo.setModel(new SkinComboBoxModel(playbackDeviceNames));

		HeaderLabel playerLabel = new HeaderLabel("Player");
		HeaderLabel monitorLabel = new HeaderLabel("Monitor");

		playbackPanel.add(playerLabel, "");
		playbackPanel.add(playerCombo, "grow, wmin 0");
		playbackPanel.add(monitorLabel, "newline");
		playbackPanel.add(monitorCombo, "grow,wmin 0");

		panel.setLayout(new MigLayout("insets 0 0 0 0, hidemode 3", "[fill,grow]", ""));
		panel.add(inputPanel, "");
		panel.add(playbackPanel, "newline");

		return panel;
	}

	/**
	 * When showing, the anchor must not be null, because it is mutated to move the window. When
	 * hiding, the anchor is only remembered.
	 */
	public void showIt(boolean show, java.awt.Point _anchor) {
		anchor = _anchor;
		if (show) {
			readState();
			// This shifts the caller's own Point object upwards by the frame height, so the
			// window's bottom edge lands on the original anchor y.
			anchor.y -= frame.getHeight();

			frame.setLocation(_anchor);
			frame.setVisible(true);
			firePropertyChange(OPENED_PROPERTY, false, true);
		} else {
			firePropertyChange(CLOSED_PROPERTY, false, true);
			frame.setVisible(false);
		}
	}

	/**
	 * Cancel skips saveState, and the next showIt(true) reloads the stored values, so unsaved
	 * combo changes are discarded.
	 */
	final void apply() {
		saveState();
		showIt(false, anchor);
	}

	private void saveState() {
		int player = this.playerCombo.getSelectedIndex();
		int monitor = this.monitorCombo.getSelectedIndex();
		int input = this.inputDeviceCombo.getSelectedIndex();

		// Persists the three combo indexes for this channel before the engine is told to reapply
		// input settings.
		preferences.setInputSoundcards(dialogChannel, player, monitor, input);
		owner.applyInputSettings();

		//----/ update registry of in-use devices and, if needed, set no input device on the conflicting channel /----
		if (checkIsInputDeviceStillUsed(dialogChannel, input)) {
			// The other channel keeps its player and monitor but gets noDeviceIndex as input, and
			// is marked unused in the shared map.
			preferences.setInputSoundcards(conflictingChannel, preferences.getInputMainSoundcard_out(conflictingChannel), preferences.getInputMonitorSoundcard_out(conflictingChannel), noDeviceIndex);
			inUseByChannel.put(conflictingChannel, 0);
			conflictingChannel = -1;
		}
		// Registered last so the conflict check above does not see this channel's own new entry.
		inUseByChannel.put(dialogChannel, input);
	}

	/**
	 * Stored indexes are clamped into the combos' ranges. For example, with three playback devices
	 * a stored 5 selects index 2, and the stored noDeviceIndex -1 selects index 0.
	 */
	public void readState() {

		int player = preferences.getInputMainSoundcard_out(dialogChannel);
		int monitor = preferences.getInputMonitorSoundcard_out(dialogChannel);
		int input = preferences.getInputMainSoundcard_in(dialogChannel);

		playerCombo.setSelectedIndex(Math.max(0, Math.min(player, playbackDeviceNames.length - 1)));
		monitorCombo.setSelectedIndex(Math.max(0, Math.min(monitor, playbackDeviceNames.length - 1)));
		input = Math.max(0, Math.min(input, inputDeviceNames.size() - 1));
		inputDeviceCombo.setSelectedIndex(input);

		// Refreshes the warning for the newly shown selection, which may conflict with a channel
		// applied in another dialog.
		checkIsInputDeviceStillUsed(dialogChannel, input);
	}

	final void cancel() {
		showIt(false, anchor);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Keeps the press point inside the panel so mouseDragged can move the frame without the
		// window jumping under the cursor.
		dragOffset = e.getPoint();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// The pointer position minus the press offset, converted to screen coordinates, gives the
		// new frame origin. mousePressed must have run first.
		java.awt.Point loc = e.getPoint();
		loc.x -= dragOffset.x;
		loc.y -= dragOffset.y;
		SwingUtilities.convertPointToScreen(loc, this);
		frame.setLocation(loc);
	}

	@Override
	public void mouseMoved(MouseEvent e) {
	}

	/**
	 * The parameter shadows the field of the same name. The first other channel whose nonzero
	 * device index equals thisid is reported. Because entries equal to 0 are skipped, choosing
	 * index 0 never conflicts.
	 */
	final boolean checkIsInputDeviceStillUsed(int dialogChannel, int thisid) {
		for (java.util.Iterator it = inUseByChannel.keySet().iterator(); it.hasNext();) {
			int a = (Integer) it.next();
			// another channel uses a device (not 0) that equals the one chosen here
			if ((a != dialogChannel) &&
					((Integer) inUseByChannel.get(a)) != 0 &&
					((Integer) inUseByChannel.get(a)) == thisid) {
				if (conflictLabel != null) {
					// Subtracting 3 turns the channel number back into the dialog index the user
					// sees, and the frame is repacked because the wrapped text can change its
					// height.
					String s = String.format(this.conflictsMessage, a - 3);
					conflictLabel.setText(s);
					frame.pack();
				}
				conflictingChannel = a;
				return true;
			}
		}
		//no conflict found: reset message and return false
		conflictLabel.setText("");
		// Clears the warning, but unlike the conflict branch it does not repack, so the window
		// keeps its size.
		return false;
	}
}
