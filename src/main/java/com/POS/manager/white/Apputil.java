/*
 * Holds shared constants: a query URL template with angle-bracket placeholders for device, name,
 * mobile and email, plus preference key names for tax number, database state and licence details.
 */
package com.POS.manager.white;

public class Apputil {
	public static String Varified_Url="http://203.0.113.10:8080/SoftwareManagement/staffdetail?SoftwareName=POSWhite&ImeIno=<imei>&ClientName=ExampleClient&Licencetool=<name>&MobileNo=<mob>&Email_id=<email>";

	public static final String TINNO_PREF="tinno";

	public static final String DATABASE_PREFERENCE ="databsefresh";

	public static String PREF_LICENCE="varifiedliceince";
	public static String PREF_LICENCE_NAME="varifiedliceincename";
	public static String PREF_LICENCE_MOBILE="varifiedliceincemobile";
	public static String PREF_LICENCE_EMAIL="varifiedliceinceemail";
}
