/*
 * Holds a payment amount and a tendered amount as boxed Doubles. Both start at 0.0, so the getters
 * return zero rather than null until they are set.
 */
package com.POS.manager.white;

/**
 * Bean class for Payment Tender data.
 * 
 *
 */
class StockBeanPaymentBill {

	Double payamnt = 0.0;
	Double tenderamnt = 0.0;

	public Double getPayamnt() {
		return payamnt;
	}

	public void setPayamnt(Double payamnt) {
		this.payamnt = payamnt;
	}

	public Double getTenderamnt() {
		return tenderamnt;
	}

	public void setTenderamnt(Double tenderamnt) {
		this.tenderamnt = tenderamnt;
	}

}
