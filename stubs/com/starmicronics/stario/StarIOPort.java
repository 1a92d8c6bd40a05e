/*
 * Stand-in for Star Micronics' StarIO library (a Star receipt printer on USB), which no registry
 * serves. The printer is a device and is not rebuilt: the port is always found, and what is
 * written to it goes to standard output, where a run can read the receipt.
 */
package com.starmicronics.stario;

import android.content.Context;

public class StarIOPort {

	public static StarIOPort getPort(String portName, String portSettings, int timeoutMillis, Context context)
			throws StarIOPortException {
		// The arguments are ignored; StarIO opens the named port and throws when it cannot.
		return new StarIOPort();
	}

	public static void releasePort(StarIOPort port) throws StarIOPortException {
		System.out.flush();
	}

	public void writePort(byte[] data, int offset, int length) throws StarIOPortException {
		System.out.write(data, offset, length);
		System.out.flush();
	}

	/** The printer is present: online, with paper and its cover shut. */
	public StarPrinterStatus retreiveStatus() throws StarIOPortException {
		return new StarPrinterStatus();
	}
}
