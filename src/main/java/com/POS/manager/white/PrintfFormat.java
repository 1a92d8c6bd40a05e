package com.POS.manager.white;

import java.util.Locale;

/**
 * A printf format for receipt columns, such as "%-18.18s%9.9s": each value is padded to its
 * width, left-justified with "-", and cut at its precision.
 */
public class PrintfFormat {

	private final String format;

	public PrintfFormat(String format) {
		this.format = format;
	}

	public String sprintf(Object value) {
		return sprintf(new Object[] { value });
	}

	public String sprintf(Object[] values) {
		return String.format(Locale.US, format, values);
	}
}
