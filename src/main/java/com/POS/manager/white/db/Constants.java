/*
 * Holds app-wide static values: a country name list whose first entry is an empty string, string
 * keys for the stored list ids and the current sell bill, and three spinner positions that act as
 * shared global state.
 */
package com.POS.manager.white.db;

public class Constants {
	public static final String[] COUNTRIES = new String[] { "", "Australia",
			"Bangladesh", "Brazil", "Canada", "China", "Denmark", "France",
			"Germany", "Hong Kong", "India", "Indonesia", "Italy", "Japan",
			"Kenya", "Malaysia", "Nepal", "New Zealand", "Pakistan",
			"Singapore", "South Africa", "Spain", "Sri Lanka", "Switzerland",
			"Thailand","United Arab Emirates", "United Kingdom", "United States",
			"Zimbabwe" };

	// List id keys
	public static final String
	
	keyCustomerListId="customerListId",
	keySupplierListId="supplierListId",
	keyPayTypeListId="paytypeListId",
	keyTaxRateListId="taxrateListId",
	keyProductListId="productListId",
	keyPrdTypeListId="prdtypeListId",
	keyPrdTagListId="prdtagListId",
	keyBrandListId="brandListId",
	keyAttributeListId="attributeListId",
	keyCustomerGroupListId="customergroupListId",
	keyCurrentSellBillId="currentsellbill";
	
	/**
	 * These positions are mutable statics that start at 0. Any code can read or write them, and
	 * the values last only as long as the process.
	 */
	public static int
	prdTypeSpinnerPos = 0,							
	prdBrndSpinnerPos = 0,
	prdTagSpinnerPos = 0;						
}
