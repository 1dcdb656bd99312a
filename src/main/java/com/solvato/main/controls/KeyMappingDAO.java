/*
 * A HashMap that XStream reads and writes under the element name keymapping, carrying an int
 * version that starts at currentVersion and can be replaced through setVersion. getKeyStroke does
 * a reverse lookup from an action name to its key in a Swing ComponentInputMap. main2 opens a
 * frame, attaches ActionRegistry3 to its panel, then saves and reloads the mapping through
 * testmap.xml, while main loads a map file through AgcSettingXmlStore and prints its version.
 */
package com.solvato.main.controls;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.File;
import java.util.HashMap;

import javax.swing.ComponentInputMap;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import solvato.AgcSettingXmlStore;
import solvato.ActionRegistry3;
import solvato.AppIconFrame;

@XStreamAlias("keymapping")
public class KeyMappingDAO extends HashMap {
	
	public static final int VERSION_3_0_1 = 0;
	public static final int VERSION_3_0_2 = 1;
	/** current verion that is used when a new map is created. */
	public static final int currentVersion = VERSION_3_0_2;
	
	private int version = currentVersion;
	
	public KeyMappingDAO() {
	}
	
	/**
	 * Scans every key, parent maps' bindings included, and returns the first whose bound value
	 * equals action, or null for a null map or no match. Each bound value is cast to String, so a
	 * non-String binding throws ClassCastException.
	 */
	public static KeyStroke getKeyStroke(ComponentInputMap map,String action) {
		
		if(map!=null) {
			KeyStroke allKeys[] = map.allKeys();
			for (KeyStroke keyStroke : allKeys) {
				String actionFromMap = ((String)map.get(keyStroke));
				if(actionFromMap.equals(action)) return keyStroke;
			}
			
		}
		
		return null;
		
	}

	
	public static void main2(String[] args) {
		
		AppIconFrame frame = new AppIconFrame("Test");
		frame.setSize(800, 600);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		
		JPanel panel = new JPanel();
		frame.add(panel);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		
		File file = new File("testmap.xml");
		
		ActionRegistry3.getInstance().setComponent(panel);
		
		KeyMappingDAO dao = ActionRegistry3.getInstance().getKeyMappingDAO();
		System.out.println("dao = " + dao);
		
		ActionRegistry3.getInstance().saveKeyMapping(file);
		

		ActionRegistry3.getInstance().loadKeyMapping(file);
		
		System.out.println("UMInputMap.getInstance().getMap() = "+ActionRegistry3.getInstance().inputMap);

	}


	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
	
	public static void main(String[] args) {
		KeyMappingDAO map = new KeyMappingDAO();
		try {
			// If loading throws, the trace is printed and map stays the fresh instance, so the
			// line below prints 1, the value of currentVersion.
			map = (KeyMappingDAO) AgcSettingXmlStore.getInstance().load(new File("_stuff/current_key_map.ukm"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("map = "+map.version);
	}

}
