/*
 * Adds a Cheque pay type through the shared DAO. Tests call it before any sale, so the tender grid
 * lists it after Cash.
 */
package com.POS.manager.white;

import com.POS.manager.white.model.PayType;

/** Payment types beside the default Cash. */
final class PayTypes {

	private PayTypes() {
	}

	static void cheque() {
		PayType cheque = new PayType();
		cheque.setPaytype("Cheque");
		cheque.setPaytypeName("Cheque");
		Shop.dao().executeService("PayType", "insert", cheque, null);
	}
}
