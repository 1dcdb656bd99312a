/*
 * Singleton created when the class loads, giving access to the chooser message bundle for the
 * default locale. A missing bundle makes ResourceBundle.getBundle throw MissingResourceException,
 * which fails class initialization.
 */
package solvato;

import java.util.ResourceBundle;

public final class NativeChooserMessages {

	private static NativeChooserMessages instance = new NativeChooserMessages();
	private ResourceBundle bundle = ResourceBundle.getBundle("com.solvato.nativefilechooser.JNativeFileChooser");

	public static NativeChooserMessages getInstance() {
		return instance;
	}

	public ResourceBundle getBundle() {
		return bundle;
	}

	private void setBundle(ResourceBundle rb) {
		this.bundle = rb;
	}

	private NativeChooserMessages() {
	}
}
