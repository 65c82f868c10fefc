/*
 * Writes prefixed log lines to standard output, with debug output gated by one process-wide static
 * flag; verbose calls print nothing and isVerbose always reports false.
 */
package com.hp.ov.activator.inventorybuilder.utils;

import java.text.MessageFormat;

public class Log {
	
	private static final String PREFIX_LOG = "{ib-rt}";
	
	private static boolean debug = false;
	
	public static void verbose(String message){}
	public static void verbose(String message, Object[] args){}
	
	public static void debug(String message) {
		if(debug) System.out.println(PREFIX_LOG + message);
	}
	
	public static void error(String message) {
		// The message goes in as the {0} argument, not as the pattern, so braces or quotes inside
		// it are printed as they are.
		System.out.println(PREFIX_LOG+MessageFormat.format(" [ERROR] {0}",message));
	}
	
	public static void fatal(String message) {
		System.out.println(PREFIX_LOG+MessageFormat.format(" [FATAL] {0}",message));
	}
	
	public static void warning(String message) {
		System.out.println(PREFIX_LOG+MessageFormat.format(" [WARNING] {0}",message));
	}
	
	public static void info(String message) {
		System.out.println(PREFIX_LOG+MessageFormat.format(" [INFO] {0}",message));
	}
	
	public static boolean isVerbose(){return false;}
	public static void setVerbose(boolean verbose){}
	
	public static boolean isDebug() {
		return debug;
	}
	
	public static void setDebug(boolean debug) {
		Log.debug = debug;
		// Called after the assignment, so the line appears only when debug is being switched on.
		debug("Debug active");
	}
}
