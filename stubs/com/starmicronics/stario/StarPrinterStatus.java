/*
 * Stand-in for Star Micronics' StarIO library: the status that the stand-in port reports.
 */
package com.starmicronics.stario;

public class StarPrinterStatus {
	public boolean offline;
	public boolean receiptPaperEmpty;
	public boolean coverOpen;
}
