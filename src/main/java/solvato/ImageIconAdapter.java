/*
 * A JAXB XmlAdapter whose marshal and unmarshal both return null for any input, as do its private
 * default icon and text helpers.
 */
package solvato;

import javax.swing.ImageIcon;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public final class ImageIconAdapter extends XmlAdapter {

	private static ImageIcon getDefaultIcon() {
		
		return null;
	}
	private static String getDefaultText() {
	
		return null;
	}
	
	@Override
	public final Object unmarshal(Object icon) {
	
		return null;
	}
	
	@Override
	public final Object marshal(Object icon){
	
		return null;
	}
	
}
