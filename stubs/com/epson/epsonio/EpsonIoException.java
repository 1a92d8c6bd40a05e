/*
 * Stand-in for Epson's epsonio library: the failure of a device search.
 */
package com.epson.epsonio;

public class EpsonIoException extends Exception {
	private static final long serialVersionUID = 1L;
}
