package com.hp.ov.activator.inventoryruntimeNLS;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Gives the messages of the runtime in the language of the installation
 */
public class MsgHandler {

	private static final String BUNDLE_NAME = "com.hp.ov.activator.inventoryruntimeNLS.Messages";

	/**
	 * @return the text of the key in the messages bundle, or the default text when there is no bundle or no such key
	 */
	public static String getString(String key, String defaultText) {
		try {
			// Uses the JVM default locale. A missing bundle and a missing key both throw
			// MissingResourceException, so either gives defaultText; a null key throws
			// NullPointerException, which is not caught.
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			return defaultText;
		}
	}
}
