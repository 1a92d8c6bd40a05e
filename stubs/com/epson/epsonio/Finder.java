/*
 * Stand-in for Epson's epsonio library, which searches for printers. The printer is a device and
 * is not rebuilt: a search finds the one stand-in printer.
 */
package com.epson.epsonio;

import android.content.Context;

public class Finder {

	private static String[] result = new String[0];

	public static void start(Context context, int deviceType, String option) throws EpsonIoException {
		// The search ends at once; epsonio's search runs in the background.
		result = new String[] { "stand-in printer" };
	}

	public static String[] getResult() throws EpsonIoException {
		return result;
	}

	public static void stop() throws EpsonIoException {
		result = new String[0];
	}
}
