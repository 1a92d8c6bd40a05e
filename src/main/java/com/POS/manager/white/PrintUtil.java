/*
 * Builds plain-text sale receipts sized to a printer's column width, then sends finished text to
 * the configured printer. print() reads the store settings and the sale and picks one of three
 * layouts by print method: a fixed 45-column ESC/POS Epson layout, a Zonerich layout with a VAT
 * table, or a default layout. Each layout lines up its columns with printf-style specs from the
 * get*PF helpers and passes the text to DaoService.writeFile. print() also stores the Context,
 * vendor, address and model in static fields, which doPrint() and printToEpson() read later, so
 * print() must run first. doGetPrinterStatus() checks Epson printers over TCP or asks DaoService
 * for Star status.
 */
package com.POS.manager.white;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.POS.manager.white.model.GeneralSetting;
import com.POS.manager.white.model.PrintSettings;
import com.POS.manager.white.model.Sale;
import com.POS.manager.white.model.SalePaidType;
import com.POS.manager.white.model.SaleProduct;
import com.epson.eposprint.Builder;
import com.epson.eposprint.EposException;
import com.epson.eposprint.Print;
import com.epson.epsonio.EpsonIoException;
import com.epson.epsonio.Finder;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Has only static members; its static fields carry state from one print() call to later doPrint(),
 * printToEpson() and status calls.
 */
public class PrintUtil {
	
	/**
	 * Set on each print() call and reused by doPrint() and printToEpson() to start activities,
	 * read preferences and run the device search; it stays null until print() has run once.
	 */
	private static Context cont;
	/**
	 * Log tag for the errors printToEpson() writes.
	 */
	static final String tag = "PrintUtil";
	/**
	 * Only printToEpson() reads this. print() sets it to the model saved in Printer Settings, as
	 * doGetEpsonStatus() does; this default stands until then.
	 */
	static String printerModelName = "TM-U220";
	/**
	 * Print method from the last print() call; doPrint() routes on it and returns at once while it
	 * is still empty.
	 */
	static String printerVendor = "";
	/**
	 * TCP address printToEpson() uses for every model except TM-P60; print() sets it and falls
	 * back to a fixed default when reading it from the settings throws.
	 */
	static String printerIPAddress = "";
	
	/**
	 * Formats every money value with exactly two decimals, so 5 prints as "5.00" and 12.5 as
	 * "12.50".
	 */
	private static DecimalFormat decimalFormat = new DecimalFormat("0.00");
	/**
	 * Receipt timestamp pattern: abbreviated month, two-digit day, four-digit year and 24-hour
	 * time; the same string goes to writeFile.
	 */
	private static SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss");
	

	/**
	 * Builds the receipt for one sale and stores it through DaoService.writeFile; no printer is
	 * contacted here. It also records the vendor, address and model in the static fields that
	 * doPrint() reads, and only the ESC/POS Epson branch uses a fixed width instead of the
	 * configured column count.
	 */
	public static void print(Sale sale, PrintSettings printSettings, String storeName, Context con) {
								
						cont=con;	
								
						// Store address, phone, bill prefix, website, email and default tax all
						// come from the general-settings row with id 1.
						GeneralSetting gs = DaoService.dbHelper.queryById(1L, GeneralSetting.class);
						
						try
						{
							// If getPrintMethod() throws, for instance because it returns null,
							// the ESC/POS Epson layout becomes the default.
							printerVendor= printSettings.getPrintMethod().toString();
						}
						catch(Exception ex)
						{
							printerVendor="ESC/POS - Epson";	
						}
						
						try
						{
							printerIPAddress= printSettings.getPrinterIpAdress();
						}
						catch(Exception ex)
						{
							printerIPAddress="192.168.1.111";	
						}
						// Unlike vendor and address, the model has no fallback and is copied
						// straight from the settings.
						printerModelName = printSettings.getPrinterModel();
							
						
						//*********************************************FOR ESC/POS PRINTING STARTS HERE Epson**************************
						
						if (printerVendor.equalsIgnoreCase("ESC/POS - Epson")) 
						{
							StringBuilder printContent = new StringBuilder(200);
							PrintfFormat header1PF = getHeader1PFpos(printSettings);
							PrintfFormat lineItemPF;
							PrintfFormat totalLinePF;
							// Fixed width that matches the 45 columns hard-coded in the *PFpos
							// helpers; it sets both the address wrap length and the divider
							// length.
							int splitno = 45;
							SharedPreferences sharedPrefs11 = PreferenceManager.getDefaultSharedPreferences(cont);
							// Without the licence flag, a single "Demo Version Print" line
							// replaces the store name, address and phone.
							boolean isactivated = sharedPrefs11.getBoolean(Apputil.PREF_LICENCE, false);
							
							if(isactivated) 
							{
								printContent.append(header1PF.sprintf(storeName));
								printContent.append("\n\r");
						
				
								// Parts are joined with single spaces, so an empty part still
								// leaves its separator in the text.
								String add = gs.getStreet1() + " "
										+ gs.getStreet2() + " " + gs.getSuburb()
										+ " " + gs.getCity() + " "
										+ gs.getPostcode() + " " + gs.getState() + " "
										+ gs.getCountry();
				
	
								ArrayList<String> myText = new ArrayList<String>();
								// Each match takes up to splitno characters: a 100-character
								// address becomes lines of 45, 45 and 10. The "." does not match
								// line terminators, so a newline inside the address also starts a
								// new chunk.
								Matcher regexMatcher = Pattern.compile(".{1," + splitno + "}").matcher(add);
								while (regexMatcher.find()) {
									// put the data from the regex into my ArrayList
									myText.add(regexMatcher.group());
								}
	
								for (int i = 0; i < myText.size(); i++) {
	
									printContent.append(header1PF.sprintf(myText.get(i)));
									printContent.append("\n\r");
								}
								printContent.append(header1PF.sprintf("Contact No.- " + gs.getPhone()));
								printContent.append("\n\r");
							}else{
								printContent.append(header1PF.sprintf("Demo Version Print"));
								printContent.append("\n\r");
							}
						
							// Divider of splitno dashes, reused between every section of the
							// receipt.
							StringBuilder sb = new StringBuilder();
							
							for (int i = 0; i < splitno; i++) {
								sb.append("-");
							}
							
							printContent.append(header1PF.sprintf(sb));
							printContent.append("\n\r");
							
							printContent.append(header1PF.sprintf("Receipt / Tax Invoice"));
							printContent.append("\n\r");
							
							// Invoice number is the bill prefix from settings followed directly by
							// the sale id, with no separator.
							printContent.append(header1PF
									.sprintf("Invoice #: " + gs.getBillNo() + sale.getId()));
							printContent.append("\n\r");
	
	
							// The customer line prints only when a customer is attached and its
							// name is not empty; getCustName() must then return non-null, since
							// equals is called on it.
							if(sale.getCust() != null && !sale.getCust().getCustName().equals(""))
							{
								printContent.append(header1PF.sprintf(sale.getCust().getCustName()));
								printContent.append("\n\r");
							}
							
							// Timestamp comes from the time of printing, not from the sale record.
							String datenew = format.format(new Date());
							printContent.append(header1PF.sprintf("Date: " + datenew));
							printContent.append("\n\r");
							
							printContent.append(header1PF.sprintf(sb));
							printContent.append("\n\r");
							
							// At the fixed 45 columns this spec gives item 18, quantity 9, rate 9
							// and value 9 characters.
							lineItemPF = getLineItemPFpos(printSettings);
							printContent.append(lineItemPF.sprintf(new Object[] { "Item", "Qty", "Rate", "Value" }));
							printContent.append("\n\r");
							
							printContent.append(header1PF.sprintf(sb));
							printContent.append("\n\r");
	
							// One row per sold product: name, quantity, unit price and line total.
							// Any cell longer than its column is cut to width.
							for (SaleProduct saleItem : sale.getSaleProductCollection()) {
								printContent.append(lineItemPF.sprintf(new Object[] { saleItem.getItemName(),
										saleItem.getItemQty() + "",
										decimalFormat.format(saleItem.getItemPriceChg()),
										decimalFormat.format(saleItem.getItemTtlPriceChg()) }));
							
									printContent.append("\n\r");
								
							}
				
						
	
							printContent.append(header1PF.sprintf(sb));
							printContent.append("\n\r");
	
							//---------------------------
							totalLinePF = getTotalLinePFpos(printSettings);
							
							printContent.append(totalLinePF.sprintf(new Object[] { "",
									"Sub Total", decimalFormat.format(sale.getSubTotal()) }));
							printContent.append("\n\r");
						
							printContent.append(totalLinePF.sprintf(new Object[] { "",
									"Tax", decimalFormat.format(sale.getTaxTotal()) }));
							printContent.append("\n\r");
								
							
							printContent.append(totalLinePF.sprintf(new Object[] { "",
									"Discount",
									decimalFormat.format(sale.getGeneralDiscount()) }));
							printContent.append("\n\r");
						
							printContent.append(totalLinePF.sprintf(new Object[] { "",
									"Total", decimalFormat.format(sale.getGrandTotal()) }));
							printContent.append("\n\r");
							
							printContent.append(header1PF.sprintf(sb));
							printContent.append("\n\r");
	
							//--------------------------------
						
								for (SalePaidType paymentRowItem : sale
										.getSalePaidTypeCollection()) {
	
									if (paymentRowItem != null) {
										printContent.append(totalLinePF
												.sprintf(new Object[] {
														"",
														paymentRowItem.getTenderType(),
														decimalFormat
																.format(paymentRowItem
																		.getAmount()) }));
										printContent.append("\n\r");
									}
	
								}
							
	
							printContent.append(header1PF.sprintf(sb));
							printContent.append("\n\r");
	
							// Outstanding balance, taken from sale.getRemainingAmount() as given.
							printContent.append(totalLinePF.sprintf(new Object[] { "",
									"To Pay",
									decimalFormat.format(sale.getRemainingAmount()) }));
							printContent.append("\n\r");
							
	
							printContent.append(header1PF.sprintf(sb));
							printContent.append("\n\r");
	
				
								printContent.append(header1PF
										.sprintf("Thanks for shopping."));
								printContent.append("\n\r");
							
							
							
								// Name passed to writeFile; it is "customer" when no named
								// customer is attached.
								String custName ="customer";
								if(sale.getCust() != null && !sale.getCust().getCustName().equals(""))
								{
									custName = sale.getCust().getCustName();
									
								}
								
						// Writing the file is the only output of this layout; sending the text to
						// a printer happens separately in doPrint().
						DaoService.writeFile(printContent.toString(),custName,datenew,
								sale.getId(),printerVendor);
						return;
				
						}
						
						//*********************************************FOR ESC/POS PRINTING STARTS HERE -ZONERICH**************************
						if (printerVendor.equalsIgnoreCase("ZONERICH")) 
						{
						StringBuilder printContent = new StringBuilder(200);
						PrintfFormat header1PF = getHeader1PF(printSettings);
						PrintfFormat lineItemPF;
						PrintfFormat totalLinePF;
						// One less than the configured column count: 48 columns give 47-character
						// address lines and a 47-dash divider.
						int splitno = printSettings.getPrinterColumns()-1;
						SharedPreferences sharedPrefs11 = PreferenceManager.getDefaultSharedPreferences(cont);
						boolean isactivated = sharedPrefs11.getBoolean(Apputil.PREF_LICENCE, false);
						
						if(isactivated) 
						{
							// Leading blank line before the store name, in both the licensed and
							// the demo branch.
							printContent.append("\r\n");
							printContent.append(header1PF.sprintf(storeName));
							printContent.append("\r\n");
						
			
							String add = gs.getStreet1() + " "
									+ gs.getStreet2() + " " + gs.getSuburb()
									+ " " + gs.getCity() + " "
									+ gs.getPostcode() + " " + gs.getState() + " "
									+ gs.getCountry();
			

							ArrayList<String> myText = new ArrayList<String>();
							
							Matcher regexMatcher = Pattern.compile(".{1," + splitno + "}").matcher(add);
							while (regexMatcher.find()) {
								// put the data from the regex into my ArrayList
								myText.add(regexMatcher.group());
							}

							for (int i = 0; i < myText.size(); i++) {

								printContent.append(header1PF.sprintf(myText.get(i)));
								printContent.append("\r\n");
							}
							
							printContent.append(header1PF.sprintf("Contact No.- " + gs.getPhone()));
							printContent.append("\r\n");
							
							
							
							// Website and email lines appear only when longer than one character,
							// so empty values are skipped.
							if(gs.getWebsite().length() > 1){
							printContent.append(header1PF.sprintf("Website - " + gs.getWebsite()));
							printContent.append("\r\n");
							}
							
							
							
							if(gs.getEmail().length() > 1){
							printContent.append(header1PF.sprintf("Email ID - " + gs.getEmail()));
							printContent.append("\r\n");
							}
							
							 SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(cont);
							 // TIN text comes from the default preferences; if it was never saved,
							 // a placeholder string prints instead.
							 String tinno = sharedPrefs1.getString(Apputil.TINNO_PREF, "TIN NO 00000000000");
							
							printContent.append(header1PF.sprintf(tinno));	
							printContent.append("\n\r");
									
							
						}else{
							printContent.append("\r\n");
							printContent.append(header1PF.sprintf("Demo Version Print"));
							printContent.append("\n\r");
						}
					
						StringBuilder sb = new StringBuilder();
						
						for (int i = 0; i < splitno; i++) {
							sb.append("-");
						}
						
						printContent.append(header1PF.sprintf(sb));
						printContent.append("\r\n");
						
						printContent.append(header1PF.sprintf("Cash Invoice"));
						printContent.append("\r\n");
						
						printContent.append(header1PF
								.sprintf("Invoice #: " + gs.getBillNo() + sale.getId()));
						printContent.append("\r\n");


						if(sale.getCust() != null && !sale.getCust().getCustName().equals(""))
						{
							printContent.append(header1PF.sprintf(sale.getCust().getCustName()));
							printContent.append("\r\n");
						}
						
						String datenew = format.format(new Date());
						printContent.append(header1PF.sprintf("Date: " + datenew));
						printContent.append("\r\n");
						
						printContent.append(header1PF.sprintf(sb));
						printContent.append("\r\n");
						
						// Item columns use the configured width through getLineItemPFpos22, and
						// the header lines use getHeader1PF at the full width.
						lineItemPF = getLineItemPFpos22(printSettings);
						printContent.append(lineItemPF.sprintf(new Object[] { "Item", "Qty", "Rate", "Value" }));
						printContent.append("\r\n");
						
						printContent.append(header1PF.sprintf(sb));
						printContent.append("\r\n");
				
						for (SaleProduct saleItema : sale.getSaleProductCollection()) {
							printContent.append(lineItemPF.sprintf(new Object[] { saleItema.getItemName(),
									saleItema.getItemQty() + "",
									decimalFormat.format(saleItema.getItemPriceChg()),
									decimalFormat.format(saleItema.getItemTtlPriceChg()) }));
						
								printContent.append("\r\n");
						
					
						}
						
				
						printContent.append(header1PF.sprintf(sb));
						printContent.append("\r\n");

						//---------------------------
						totalLinePF = getTotalLinePF(printSettings);
						
						printContent.append(totalLinePF.sprintf(new Object[] { "",
								"Discount",
								decimalFormat.format(sale.getGeneralDiscount()) }));
						printContent.append("\r\n");
					
						printContent.append(totalLinePF.sprintf(new Object[] { "",
								"Total", decimalFormat.format(sale.getGrandTotal()) }));
						printContent.append("\r\n");
						
						printContent.append(header1PF.sprintf(sb));
						printContent.append("\r\n");

						//--------------------------------
					
							for (SalePaidType paymentRowItem : sale
									.getSalePaidTypeCollection()) {

								if (paymentRowItem != null) {
									printContent.append(totalLinePF
											.sprintf(new Object[] {
													"",
													paymentRowItem.getTenderType(),
													decimalFormat
															.format(paymentRowItem
																	.getAmount()) }));
									printContent.append("\r\n");
								}

							}
						

						printContent.append(header1PF.sprintf(sb));
						printContent.append("\r\n");

						printContent.append(totalLinePF.sprintf(new Object[] { "",
								"To Pay",
								decimalFormat.format(sale.getRemainingAmount()) }));
						printContent.append("\r\n");
						

						printContent.append(header1PF.sprintf(sb));
						printContent.append("\r\n");
						
						// The default tax is read as a percentage of the grand total. A setting of
						// "5" on a total of 200.00 gives vt 5.0 and vtttl 10.00, printed as
						// "Vat/Tax @ 5.0 %". An empty setting keeps both at zero, and a value that
						// fails to parse resets vt to zero while vtttl keeps its initial zero.
						String vattax = gs.getTaxDefault().trim();
						double vt =0.0; double vtttl=0.0;
						try 
						{
							if(vattax.length()>0)
							{
								vt = Double.parseDouble(vattax);
							}
							vtttl = sale.getGrandTotal() * vt / 100;
						} catch (Exception e) 
						{
							vt =0.0;
						}
						
						// Three-column VAT table with description, sales amount and tax; widths
						// come from getTotalLinePFVAT.
						PrintfFormat totalLinePFvat = getTotalLinePFVAT(printSettings);
						printContent.append(totalLinePFvat.sprintf(new Object[] { "Vat/Tax Desc.","Sales(Incl.)","Vat/Tax"}));
						printContent.append("\r\n");
						
						printContent.append(totalLinePFvat
								.sprintf(new Object[] { "Vat/Tax @ "+vt+" %",
								 decimalFormat.format(sale.getGrandTotal()),decimalFormat.format(vtttl)}));
						printContent.append("\r\n");
						
						
						// The tendered row repeats the grand total as the cash amount; it does not
						// use the payment rows printed above.
						printContent.append(totalLinePFvat
								.sprintf(new Object[] { "Tendered-CASH",
								 "RS",decimalFormat.format(sale.getGrandTotal())}));
						printContent.append("\r\n");
						
						

						printContent.append(header1PF.sprintf(sb));
						printContent.append("\r\n");
						
			
						// The savings figure is the sale's general discount.
						printContent
								.append(header1PF.sprintf("You have saved RS "+decimalFormat.format(sale.getGeneralDiscount())+" on MRP."));
						printContent.append("\r\n");
			
						
						printContent.append(header1PF.sprintf(sb));
						printContent.append("\r\n");
						
						printContent
								.append(header1PF.sprintf("Subject to Amritsar Jurisdiction"));
						printContent.append("\r\n");
						
						printContent.append(header1PF.sprintf(sb));
						printContent.append("\r\n");
						
						// Empty first two cells put the text right-aligned in the last totals
						// column.
						printContent.append(totalLinePF
								.sprintf(new Object[] { "", "","E&EO" }));
						printContent.append("\r\n");
						
						printContent
								.append(header1PF.sprintf("ALL PURCHASES ARE FINAL."));
						printContent.append("\r\n");
						

						printContent
								.append(header1PF.sprintf("GOODS ONCE SOLD WILL NOT BE TAKEN BACK."));
						printContent.append("\r\n");
						
						printContent
								.append(header1PF.sprintf("THANKS FOR SHOPPING WITH US!."));
						printContent.append("\r\n");
						
						printContent.append(header1PF.sprintf(sb));
						printContent.append("\r\n");
						
						printContent
		                .append(header1PF.sprintf("Inclusive Of VAT"));
				        printContent.append("\r\n");
				        
						// Two blank lines as trailing feed.
						printContent.append("\r\n");
						printContent.append("\r\n");
						
							String custName ="customer";
							if(sale.getCust() != null && !sale.getCust().getCustName().equals(""))
							{
								custName = sale.getCust().getCustName();
								
							}
							
					DaoService.writeFile(printContent.toString(),custName,datenew,
							sale.getId(),printerVendor);
			
					}
						
						
					//********************************************DEFAULT LAYOUT FOR ALL OTHER PRINTERS**************************
					else 
					{
			
						// Default layout for every vendor that is neither ESC/POS Epson nor
						// ZONERICH, including EPSON, STAR, Cloud Print and Shenzhen; all its
						// widths follow the configured column count.
						StringBuilder printContent = new StringBuilder(200);
						PrintfFormat header1PF = getHeader1PF(printSettings);
						PrintfFormat lineItemPF;
						PrintfFormat totalLinePF;
						int splitno = printSettings.getPrinterColumns()-1;
						
						SharedPreferences sharedPrefs11 = PreferenceManager.getDefaultSharedPreferences(cont);
						boolean isactivated = sharedPrefs11.getBoolean(Apputil.PREF_LICENCE, false);
					
						if(isactivated) 
						{
							printContent.append("\r\n");
							printContent.append(header1PF.sprintf(storeName));
							printContent.append("\r\n");


							String add = gs.getStreet1() + " "
									+ gs.getStreet2() + " " + gs.getSuburb()
									+ " " + gs.getCity() + " "
									+ gs.getPostcode() + " " + gs.getState() + " "
									+ gs.getCountry();
			

							ArrayList<String> myText = new ArrayList<String>();
							
							Matcher regexMatcher = Pattern.compile(".{1," + splitno + "}").matcher(add);
							while (regexMatcher.find()) {
								// put the data from the regex into my ArrayList
								myText.add(regexMatcher.group());
							}

							for (int i = 0; i < myText.size(); i++) {

								printContent.append(header1PF.sprintf(myText.get(i)));
								printContent.append("\r\n");
							}

							printContent.append(header1PF.sprintf("Contact No.- " + gs.getPhone()));
						
						}else{
							printContent.append("\r\n");
							printContent.append(header1PF.sprintf("Demo Version Print"));
						}
				

						StringBuilder sb = new StringBuilder();
						for (int i = 0; i < splitno; i++) {
							sb.append("-");
						}
						// Ends the contact or demo line, since neither branch above appended a
						// line break after it.
						printContent.append("\r\n");
						printContent.append(header1PF.sprintf(sb));
						printContent.append("\r\n");
						printContent.append(header1PF.sprintf("Receipt / Tax Invoice"));
						printContent.append("\r\n");
						printContent.append(header1PF
								.sprintf("Invoice #: " + gs.getBillNo() + sale.getId()));
						printContent.append("\r\n");


						if(sale.getCust() != null && !sale.getCust().getCustName().equals(""))
						{
							printContent.append(header1PF.sprintf(sale.getCust().getCustName()));
							printContent.append("\r\n");
						}
						
						String datenew = format.format(new Date());
						printContent.append(header1PF.sprintf("Date: " + datenew));
						printContent.append("\r\n");
						printContent.append("\r\n");

						printContent.append(header1PF.sprintf(sb));
						printContent.append("\r\n");
				
						// getLineItemPF reads the column size from the settings for its remainder
						// check; the other line-item helpers fix it at 4.
						lineItemPF = getLineItemPF(printSettings);
						printContent.append(lineItemPF.sprintf(new Object[] { "Item", "Qty", "Rate", "Value" }));
						printContent.append("\r\n");
						printContent.append(header1PF.sprintf(sb));
						printContent.append("\r\n");

						for (SaleProduct saleItem : sale.getSaleProductCollection()) {
							printContent.append(lineItemPF.sprintf(new Object[] { saleItem.getItemName(),
									saleItem.getItemQty() + "",
									decimalFormat.format(saleItem.getItemPriceChg()),
									decimalFormat.format(saleItem.getItemTtlPriceChg()) }));
						
								printContent.append("\r\n");
							
						}

						printContent.append(header1PF.sprintf(sb));
						printContent.append("\r\n");

						totalLinePF = getTotalLinePF(printSettings);

						printContent.append(totalLinePF.sprintf(new Object[] { "",
								"Sub Total", decimalFormat.format(sale.getSubTotal()) }));
						printContent.append("\r\n");
						
						printContent.append(totalLinePF.sprintf(new Object[] { "",
								"Tax", decimalFormat.format(sale.getTaxTotal()) }));
						printContent.append("\r\n");
						
						printContent.append(totalLinePF.sprintf(new Object[] { "",
								"Discount",
								decimalFormat.format(sale.getGeneralDiscount()) }));
						printContent.append("\r\n");
						
						printContent.append(totalLinePF.sprintf(new Object[] { "",
								"Total", decimalFormat.format(sale.getGrandTotal()) }));
						printContent.append("\r\n");
						printContent.append("\r\n");
						
						printContent.append(header1PF.sprintf(sb));
						printContent.append("\r\n");

				
							for (SalePaidType paymentRowItem : sale
									.getSalePaidTypeCollection()) {

								if (paymentRowItem != null) {
									printContent.append(totalLinePF
											.sprintf(new Object[] {
													"",
													paymentRowItem.getTenderType(),
													decimalFormat
															.format(paymentRowItem
																	.getAmount()) }));
									printContent.append("\r\n");
								}

							}
						

						printContent.append(header1PF.sprintf(sb));
						printContent.append("\r\n");
						printContent.append(totalLinePF.sprintf(new Object[] { "",
								"To Pay",
								decimalFormat.format(sale.getRemainingAmount()) }));
						printContent.append("\r\n");

						printContent.append(header1PF.sprintf(sb));
						printContent.append("\r\n");
			
							printContent
									.append(header1PF.sprintf("Thanks for shopping."));
							printContent.append("\r\n");
						
						
							
							String custName ="customer";
							if(sale.getCust() != null && !sale.getCust().getCustName().equals(""))
							{
								custName = sale.getCust().getCustName();
								
							}
							
					// Same hand-off as the other layouts: customer name, timestamp, sale id and
					// vendor go with the text.
					DaoService.writeFile(printContent.toString(),custName,datenew,
							sale.getId(),printerVendor);
							
					}		
						
					}

	/**
	 * Four-column spec: item left-aligned, then quantity, rate and value right-aligned, at 40, 16,
	 * 22 and 22 percent of the configured columns. A remainder of 0, 1 or 2 against a group of 4
	 * adds one to the quantity column. For 48 columns r is 0, so the widths are 19, ceil(7.68)+1 =
	 * 9, 10 and 10, a total of 48. The matching .N precision truncates longer cells.
	 */
	public static PrintfFormat getLineItemPFpos22(PrintSettings printSettings) {
		int pColumns = printSettings.getPrinterColumns();

		int colSize = 4;
		if (colSize <= 0)
			colSize = 4;

		int r = pColumns % colSize;

		int c4 = (int) Math.floor(pColumns * .40);

		int c2 = (int) Math.floor(pColumns * .22);
		int c3 = (int) Math.floor(pColumns * .22);
		int c1 = (int) Math.ceil(pColumns * .16);

		if (r == 0 || r == 1 || r == 2) {
			c1 += 1;
		}

		StringBuilder sb = new StringBuilder(100);
		sb.append("%-");
		sb.append(c4);
		sb.append(".");
		sb.append(c4);
		sb.append("s");
		sb.append("%");
		sb.append(c1);
		sb.append(".");
		sb.append(c1);
		sb.append("s");
		sb.append("%");
		sb.append(c2);
		sb.append(".");
		sb.append(c2);
		sb.append("s");
		sb.append("%");
		sb.append(c3);
		sb.append(".");
		sb.append(c3);
		sb.append("s");
		PrintfFormat pf = new PrintfFormat(sb.toString());
		return pf;
	}
	
	/**
	 * Same split as getLineItemPFpos22 at a fixed 45 columns. Here r is 1, c4 is 18, c1 is
	 * ceil(7.2)+1 = 9, and c2 and c3 are 9 each, giving "%-18.18s%9.9s%9.9s%9.9s", exactly 45
	 * wide.
	 */
	public static PrintfFormat getLineItemPFpos(PrintSettings printSettings) {
		// ESC/POS layout always uses a fixed width of 45 columns
		int pColumns =  45;

		int colSize = 4;
		if (colSize <= 0)
			colSize = 4;

		int r = pColumns % colSize;

		int c4 = (int) Math.floor(pColumns * .40);

		int c2 = (int) Math.floor(pColumns * .22);
		int c3 = (int) Math.floor(pColumns * .22);
		int c1 = (int) Math.ceil(pColumns * .16);

		if (r == 0 || r == 1 || r == 2) {
			c1 += 1;
		}

		StringBuilder sb = new StringBuilder(100);
		sb.append("%-");
		sb.append(c4);
		sb.append(".");
		sb.append(c4);
		sb.append("s");
		sb.append("%");
		sb.append(c1);
		sb.append(".");
		sb.append(c1);
		sb.append("s");
		sb.append("%");
		sb.append(c2);
		sb.append(".");
		sb.append(c2);
		sb.append("s");
		sb.append("%");
		sb.append(c3);
		sb.append(".");
		sb.append(c3);
		sb.append("s");
		PrintfFormat pf = new PrintfFormat(sb.toString());
		return pf;
	}

	/**
	 * Four columns where the item column and the last two all use the 28 percent width and
	 * quantity gets 13 percent. A column size of zero or less is replaced by 4. For 40 columns and
	 * size 4, r is 0, c2 and c3 are 11 and c1 is ceil(5.2)+1 = 7, giving
	 * "%-11.11s%7.7s%11.11s%11.11s", 40 wide.
	 */
	public static PrintfFormat getLineItemPF(PrintSettings printSettings) {
		int pColumns = printSettings.getPrinterColumns();

		int colSize = printSettings.getColumnSize();
		if (colSize <= 0)
			colSize = 4;

		int r = pColumns % colSize;

		int c2 = (int) Math.floor(pColumns * .28);
		int c3 = (int) Math.floor(pColumns * .28);
		int c1 = (int) Math.ceil(pColumns * .13);

		if (r == 0 || r == 1 || r == 2) {
			c1 += 1;
		}

		StringBuilder sb = new StringBuilder(100);
		sb.append("%-");
		sb.append(c2);
		sb.append(".");
		sb.append(c2);
		sb.append("s");
		sb.append("%");
		sb.append(c1);
		sb.append(".");
		sb.append(c1);
		sb.append("s");
		sb.append("%");
		sb.append(c3);
		sb.append(".");
		sb.append(c3);
		sb.append("s");
		sb.append("%");
		sb.append(c3);
		sb.append(".");
		sb.append(c3);
		sb.append("s");
		PrintfFormat pf = new PrintfFormat(sb.toString());
		return pf;
	}

	/**
	 * Totals spec at a fixed 45: c1 is 18, c2 is ceil(13.5) = 14 and c3 is 14 - 1 = 13, giving
	 * "%-18.18s%-14.14s%13.13s", which fills 45. The first two columns are left-aligned and the
	 * amount is right-aligned.
	 */
	public static PrintfFormat getTotalLinePFpos(PrintSettings printSettings) {
		// ESC/POS layout always uses a fixed width of 45 columns
		int pColumns =  45;

		int c1 = (int) Math.floor(pColumns * .40);
		int c3 = 0;
		int c2 = 0;
		c2 = (int) Math.ceil(pColumns * .30);
		c3 = (int) Math.ceil(pColumns * .30);

		// last column is one character narrower
		c3 = c3 - 1;

		StringBuilder sb = new StringBuilder(100);
		sb.append("%-");
		sb.append(c1);
		sb.append(".");
		sb.append(c1);
		sb.append("s");
		sb.append("%-");
		sb.append(c2);
		sb.append(".");
		sb.append(c2);
		sb.append("s");
		sb.append("%");
		sb.append(c3);
		sb.append(".");
		sb.append(c3);
		sb.append("s");
		PrintfFormat pf = new PrintfFormat(sb.toString());
		return pf;
	}
	
	

	/**
	 * Description left-aligned at 40 percent, then two right-aligned columns at 35 and 25 percent,
	 * the last reduced by one. For 48 columns this gives 19, ceil(16.8) = 17 and 12 - 1 = 11, 47
	 * in all.
	 */
	public static PrintfFormat getTotalLinePFVAT(PrintSettings printSettings) {
		int pColumns = printSettings.getPrinterColumns();

		int c1 = (int) Math.floor(pColumns * .40);
		int c2 = 0;
		int c3 = 0;
		c2 = (int) Math.ceil(pColumns * .35);
		c3 = (int) Math.ceil(pColumns * .25);

		c3 = c3 - 1;

		StringBuilder sb = new StringBuilder(100);
		sb.append("%-");
		sb.append(c1);
		sb.append(".");
		sb.append(c1);
		sb.append("s");
		sb.append("%");
		sb.append(c2);
		sb.append(".");
		sb.append(c2);
		sb.append("s");
		sb.append("%");
		sb.append(c3);
		sb.append(".");
		sb.append(c3);
		sb.append("s");
		PrintfFormat pf = new PrintfFormat(sb.toString());
		return pf;
	}
	
	

	/**
	 * Same shape as getTotalLinePFpos but based on the configured width. 40 columns give 16, 12
	 * and 11, a 39-character row that matches the 39-dash divider of the non-ESC/POS layouts.
	 */
	public static PrintfFormat getTotalLinePF(PrintSettings printSettings) {
		int pColumns =  printSettings.getPrinterColumns();

		int c1 = (int) Math.floor(pColumns * .40);
		int c3 = 0;
		int c2 = 0;
		c2 = (int) Math.ceil(pColumns * .30);
		c3 = (int) Math.ceil(pColumns * .30);

		// last column is one character narrower
		c3 = c3 - 1;

		StringBuilder sb = new StringBuilder(100);
		sb.append("%-");
		sb.append(c1);
		sb.append(".");
		sb.append(c1);
		sb.append("s");
		sb.append("%-");
		sb.append(c2);
		sb.append(".");
		sb.append(c2);
		sb.append("s");
		sb.append("%");
		sb.append(c3);
		sb.append(".");
		sb.append(c3);
		sb.append("s");
		PrintfFormat pf = new PrintfFormat(sb.toString());
		return pf;
	}

	/**
	 * A single left-aligned 45-column spec that pads short text and truncates longer text, so each
	 * header line fills the fixed width.
	 */
	public static PrintfFormat getHeader1PFpos(PrintSettings printSettings) {
		// ESC/POS layout always uses a fixed width of 45 columns
		int pColumns =  45;

		StringBuilder sb = new StringBuilder(100);
		sb.append("%-");
		sb.append(pColumns);
		sb.append(".");
		sb.append(pColumns);
		sb.append("s");
		PrintfFormat pf = new PrintfFormat(sb.toString());
		return pf;
	}
	
	
	/**
	 * The same single-column spec, with its width taken from the settings.
	 */
	public static PrintfFormat getHeader1PF(PrintSettings printSettings) {
		int pColumns = printSettings.getPrinterColumns();

		StringBuilder sb = new StringBuilder(100);
		sb.append("%-");
		sb.append(pColumns);
		sb.append(".");
		sb.append(pColumns);
		sb.append("s");
		PrintfFormat pf = new PrintfFormat(sb.toString());
		return pf;
	}

	/**
	 * Two halves, left- then right-aligned, each floor(columns / 2) wide; an odd count such as 41
	 * gives 20 and 20.
	 */
	public static PrintfFormat getTenderDetailPF(PrintSettings printSettings) {
		int pColumns = printSettings.getPrinterColumns();

		int c2 = 0;
		int c1 = 0;
		c2 = (int) Math.floor(pColumns * .5);
		c1 = (int) Math.floor(pColumns * .5);

		StringBuilder sb = new StringBuilder(100);
		sb.append("%-");
		sb.append(c1);
		sb.append(".");
		sb.append(c1);
		sb.append("s");
		sb.append("%");
		sb.append(c2);
		sb.append(".");
		sb.append(c2);
		sb.append("s");
		PrintfFormat pf = new PrintfFormat(sb.toString());
		return pf;
	}

	/**
	 * Dispatches on the print method: EPSON probes the printer over TCP, STAR asks DaoService, and
	 * anything else, including null or empty, returns an empty string.
	 */
	public static String doGetPrinterStatus(PrintSettings printSettings) {

		String printerVend = "";
		printerVend = printSettings.getPrintMethod();

		if (printerVend == null || printerVend.equals(""))
			return "";

		if (printerVend.equalsIgnoreCase("EPSON")) {
			return doGetEpsonStatus(printSettings);
		} else if (printerVend.equalsIgnoreCase("STAR")) {
			return DaoService.getStarPrinterStatus();
		}
		return "";
	}

	/**
	 * Also overwrites the shared printerModelName. Opens a TCP connection to the configured
	 * address and sends an empty command buffer with a 5-second timeout. Getting through that send
	 * counts as online; an EposException or any other exception gives the failure message. The
	 * printer is closed in every case.
	 */
	private static String doGetEpsonStatus(PrintSettings printSettings) {
		printerModelName = printSettings.getPrinterModel();
		String printerName = printerModelName;

		String ipAddress = printSettings.getPrinterIpAdress();

		Print printer = new Print();
		String msg = "";
		try {
			Builder builder = new Builder(printerName, 0);
			try {
				int[] status = new int[1];
				// device type 0 is a TCP connection
				printer.openPrinter(0, ipAddress);
				printer.sendData(builder, 5 * 1000, status);
				msg = "Printer is online.";
			} catch (EposException e) {
				msg = "Failed to connect to printer.";
			}
		} catch (Exception e) {
			msg = "Failed to connect to printer.";
		} finally {
			try {
				printer.closePrinter();
			} catch (EposException e) {
				e.printStackTrace();
			}
		}
		return msg;

	}
	
	/**
	 * Sends finished text to the vendor chosen by the last print() call, using that call's
	 * Context; filelocation and path are read only for Cloud Print. EPSON prints directly, ESC/POS
	 * Epson and ZONERICH pass the text to an activity as the "print" extra, STAR goes through
	 * DaoService, and an unlisted vendor does nothing.
	 */
	public static void doPrint(String data,String filelocation,String path) {

		System.out.println("doprint data="+data);
		
		System.out.println("filelocation="+filelocation);
		System.out.println("path="+path);
		System.out.println("printerVendor=="+printerVendor);
						
		if (printerVendor == null || printerVendor.equals(""))
			return;

		System.out.println("printerVendor="+printerVendor);
		
		if (printerVendor.equalsIgnoreCase("EPSON")) 
		{
			printToEpson(data);
		}
		else if (printerVendor.equalsIgnoreCase("ESC/POS - Epson")) 
			{
				System.out.println("#############enter to print esc/pos------------------------");
				
				Intent inten = new Intent(cont,SampleCodeforEpsonComActivity.class); 
				inten.putExtra("print", data);
				cont.startActivity(inten);
			
		
		} 
	  else if (printerVendor.equalsIgnoreCase("ZONERICH")) 
		{
		
		Intent inten = new Intent(cont,SampleCodeforZonerichActivity.class); 
		inten.putExtra("print", data);
		cont.startActivity(inten);
		
		}else if (printerVendor.equalsIgnoreCase("STAR")) 
		 {
			DaoService.printToStar(data);
		 }else if (printerVendor.equalsIgnoreCase("Cloud Print")) 
		 {
			
			    File file=new File(filelocation);
				Intent printIntent = new Intent(cont,GooglePrintActivity.class);
				printIntent.setDataAndType(Uri.fromFile(file), "text/*");
				printIntent.putExtra("title", path);
				cont.startActivity(printIntent);
			 
		 }else if (printerVendor.equalsIgnoreCase("Shenzhen")) 
		 {
			
			System.out.println("shenzan enter if");
			
			// The text is stored under "billdate" with commit(), which writes synchronously, so it
			// is saved before PrintDemo starts and reads it.
			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(cont);
		    SharedPreferences.Editor editor =sharedPrefs.edit();
		    
		    editor.putString("billdate", data);
		    editor.commit();
		    
		    Intent intbill = new Intent(cont, PrintDemo.class);
		    cont.startActivity(intbill);
			 
		 }
	}
		
		
	/**
	 * Opens the printer according to the model: TM-P60 is reached over Bluetooth using the first
	 * device the Finder reports, and any other model over TCP at printerIPAddress. It then builds
	 * one text job from data, sends it with a 10-second timeout and logs the status. Finally it
	 * clears the command buffer and closes the printer.
	 */
	public static void printToEpson(String data) {
	
		Print printer = new Print();

		String method = "";
		if (printerModelName.equalsIgnoreCase("TM-P60")) {
			try {
				// search for Bluetooth printers
				Finder.start(cont, 258, null);
				String[] deviceList = Finder.getResult();
				Finder.stop();

				if (deviceList.length > 0) { // check whether a printer could
												// be found
					// device type 1 is a Bluetooth connection
					printer.openPrinter(1, deviceList[0]);
				}
			} catch (EpsonIoException e1) {
				e1.printStackTrace();
			} catch (EposException e) {
				printer = null;
				Log.e(tag, "" + e.getMessage());
				e.printStackTrace();
			}

		} else {
			try {
				// device type 0 is a TCP connection
				printer.openPrinter(0, printerIPAddress);
			} catch (Exception e) {
				Log.e(tag, "" + e.getMessage());
				e.printStackTrace();
				// A failed TCP open ends the call before any print data is built.
				return;
			}

		}

		String s = data;
		// Asterisks in the text print as spaces.
		s = s.replaceAll("\\*", " ");
		Builder builder = null;
		try {

			// method holds the name of the step about to run, so the outer catch can log which
			// builder call failed.
			method = "Builder";
			builder = new Builder(printerModelName, 0);
			method = "addTextLineSpace";
			builder.addTextLineSpace(19);
			method = "addTextSize";
			builder.addTextSize(1, 1);
			method = "addTextStyle";
			builder.addTextStyle(0, 0, 0, 1);
			method = "addTextPosition";
			builder.addTextPosition(2);
			
			method = "addText";
			builder.addText(s);
			method = "addFeedUnit";
			builder.addFeedUnit(160);

			int[] status = new int[1];
			try {
				// The status array receives the printer status, which is logged after a successful
				// send; a failed send logs the error and printer status from the exception
				// instead.
				printer.sendData(builder, 10000, status);
				Log.i("print", "0 : " + status[0]);
			} catch (EposException e) {
				Log.i("print", e.getErrorStatus() + " : " + e.getPrinterStatus());
			}
		} catch (Exception ef) {
			Log.i("print", ef.getMessage() + " : " + method);
		}
		// Cleanup runs after both success and failure; errors while clearing the buffer are
		// ignored.
		if (builder != null)
			try {
				builder.clearCommandBuffer();
			} catch (Exception eb) {
			}
		if (printer != null)
			try {
				printer.closePrinter();
			} catch (EposException e) {
				e.printStackTrace();
			}
	}
	
}
