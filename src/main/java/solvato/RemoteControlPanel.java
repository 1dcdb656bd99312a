package solvato;

import com.solvato.preferences.SystemPreferences;

import java.net.InetAddress;

import javax.swing.JPanel;
import javax.swing.JPasswordField;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * The panel holds the option pane for the remote control.
 * 
 */
public final class RemoteControlPanel extends JPanel {

    /** Checkbox enabling the remote control */
    ControlHandle enableCheckBox;
    /** The same check box as enableCheckBox, under the name the extras page uses. */
    ControlHandle enabledBox;

    /** Read-only field showing the local IP address. */
    private PathField ipAddressField;

    /**
     * Filled from and saved to the system preferences; its text is read as a char array in
     * saveSettings.
     */
    JPasswordField passwordField;
    
    /** Constructs a new remote control panel with a checkbox to enable it,
     * the local IP address and the password field.
     */
    public RemoteControlPanel() {

        setOpaque(false);

        enableCheckBox = new ControlHandle("Enable");
        enabledBox = enableCheckBox;
        ConfigResolver.getInstance().bind(enableCheckBox, "");
        // This listener is attached before loadSettings. If setSelected there changes the box's
        // state, the server is started or stopped during construction.
        enableCheckBox.addItemListener(new RemoteControlToggleListener(this));
 
        // ==========================================
        //     Password
        // ==========================================
        JXPanel passwordPanel = new JXPanel(new MigLayout("ins 0", "[fill,grow]", "[]"));
        
        passwordPanel.setOpaque(false);
        passwordPanel.setBorder(BorderFactory2.createTitledBorderFor("Password", passwordPanel));
            
        passwordField = new JPasswordField();
        passwordPanel.add(passwordField, "grow");
        
        // ==========================================
        //     IP address
        // ==========================================
        JXPanel displayMonitoringPanel = new JXPanel(new MigLayout("ins 0", "[]", "[]"));
        
        displayMonitoringPanel.setOpaque(false);
        displayMonitoringPanel.setBorder(BorderFactory2.createTitledBorderFor("IP-Address", displayMonitoringPanel));
            
        ipAddressField = new PathField();
        // No border, not opaque and not editable: the field shows the address like an 18 pt label,
        // yet its text can still be selected.
        ipAddressField.setBorder(null);
        ipAddressField.setOpaque(false);
        ipAddressField.setEditable(false);
        ipAddressField.setFont(ipAddressField.getFont().deriveFont(18.0F));
        displayMonitoringPanel.add(ipAddressField);

        // -- put it all together in here. --
        setLayout(new MigLayout("ins 0",
        						"push[][]push",
        						"[]"));
        
        // spanx 2 lets the checkbox span both columns above the two titled panels.
        add(enableCheckBox, "center, w pref!, spanx 2");
        // sg puts both panels in one size group so they get the same width; this one is at least
        // 200 px wide.
        add(displayMonitoringPanel, "center,w 200:pref:pref, newline, sg");
        add(passwordPanel, "center, sg");
        
        loadSettings();
    }

    /**
     * Shows the address of the local host, or "?" if it cannot be resolved.
     */
    private void updateIpAddress() {
    	try {
    		InetAddress address = InetAddress.getLocalHost();
    		ipAddressField.setText(address.getHostAddress());
    	} catch (Exception ex) {
    		ipAddressField.setText("?");   
    	}
    }
    
    /** Takes the stored values from the preferences and sets them in the
     * fields.
     */
    public final void loadSettings() {
    	// Same lookup as updateIpAddress: any failure shows "?" instead of leaving the field
    	// empty.
    	try {
    		InetAddress address = InetAddress.getLocalHost();
    		ipAddressField.setText(address.getHostAddress());
    	} catch (Exception ex) {
    		ipAddressField.setText("?");   
    	}
    
    	passwordField.setText(SystemPreferences.getInstance().getRemoteControlPassword());
        enableCheckBox.setSelected(SystemPreferences.getInstance().isRemoteControlEnabled());
    }

    /** Discards unsaved edits: the fields show the stored values again (loadSettings). */
    public final void resetRemoteControlSettings() {
        loadSettings();
    }

    /** Stores the values of this option-view in the system preferences.
     */
    public final void saveSettings() {
    	SystemPreferences.getInstance().setRemoteControlEnabled(enableCheckBox.isSelected());    	
    	// getPassword returns a char array, and String.valueOf builds the text from those
    	// characters.
    	SystemPreferences.getInstance().setRemoteControlPassword(String.valueOf(passwordField.getPassword()));
    }
}
