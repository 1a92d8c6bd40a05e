/*
 * Stand-in for Epson's ePOS-Print library (an Epson receipt printer on the network or on
 * Bluetooth). The printer is a device and is not rebuilt: it is always present and online, and
 * each job sent to it goes to standard output, headed by the printer's address.
 */
package com.epson.eposprint;

public class Print {

	/** Status bits that sendData reports; a present printer reports none of them. */
	public static final int ST_OFF_LINE = 0x08;
	public static final int ST_COVER_OPEN = 0x20;
	public static final int ST_RECEIPT_END = 0x80000;
	public static final int ST_SLIP_PAPER = 0x200000;

	private static final int ERR_ILLEGAL = 1;

	private String deviceName;

	/**
	 * deviceType is ignored and nothing connects; ePOS-Print opens the printer here and throws if
	 * it is unreachable.
	 */
	public void openPrinter(int deviceType, String deviceName) throws EposException {
		if (deviceName == null || deviceName.length() == 0)
			throw new EposException(ERR_ILLEGAL, ST_OFF_LINE);
		this.deviceName = deviceName;
	}

	public void sendData(Builder builder, int timeout, int[] status) throws EposException {
		if (deviceName == null)
			throw new EposException(ERR_ILLEGAL, ST_OFF_LINE);
		System.out.println("[Epson " + builder.getPrinterModel() + " at " + deviceName + "]");
		System.out.println(builder.getCommands());
		System.out.flush();
		status[0] = 0;
	}

	public void closePrinter() throws EposException {
		deviceName = null;
	}
}
