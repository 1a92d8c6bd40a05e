/*
 * Stand-in for Epson's ePOS-Print library: the failure of a print call, with the error and the
 * printer status.
 */
package com.epson.eposprint;

public class EposException extends Exception {
	private static final long serialVersionUID = 1L;

	private final int errorStatus;
	private final int printerStatus;

	public EposException(int errorStatus, int printerStatus) {
		super("Epson error " + errorStatus);
		this.errorStatus = errorStatus;
		this.printerStatus = printerStatus;
	}

	public int getErrorStatus() {
		return errorStatus;
	}

	public int getPrinterStatus() {
		return printerStatus;
	}
}
