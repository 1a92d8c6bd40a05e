/*
 * Stand-in for Star Micronics' StarIO library: the failure of a port call.
 */
package com.starmicronics.stario;

public class StarIOPortException extends Exception {
	private static final long serialVersionUID = 1L;

	public StarIOPortException(String message) {
		super(message);
	}
}
