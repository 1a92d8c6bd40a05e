/*
 * Stand-in for Epson's ePOS-Print library: the command buffer of one print job. Only the text
 * and the paper feed are kept; the styling calls are accepted and change nothing.
 */
package com.epson.eposprint;

public class Builder {

	private final String printerModel;
	private final StringBuilder commands = new StringBuilder();

	public Builder(String printerModel, int lang) throws EposException {
		this.printerModel = printerModel;
	}

	public void addTextLineSpace(int lineSpace) throws EposException {
	}

	public void addTextSize(int width, int height) throws EposException {
	}

	public void addTextStyle(int reverse, int underline, int bold, int color) throws EposException {
	}

	public void addTextPosition(int position) throws EposException {
	}

	public void addText(String text) throws EposException {
		commands.append(text);
	}

	/**
	 * The unit is ignored: any feed is one newline, where ePOS-Print feeds that many units.
	 */
	public void addFeedUnit(int unit) throws EposException {
		commands.append('\n');
	}

	public void clearCommandBuffer() {
		commands.setLength(0);
	}

	String getPrinterModel() {
		return printerModel;
	}

	String getCommands() {
		return commands.toString();
	}
}
