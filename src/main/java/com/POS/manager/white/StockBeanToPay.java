package com.POS.manager.white;

/**
 * Totals of the current sale: subtotal, discount, total, the amount still to pay and the
 * supplier-price total.
 */
public class StockBeanToPay {

	Double subtotal = 0.0;
	Double discount = 0.0;
	Double total = 0.0;
	Double topay = 0.0;
	Double supptotal = 0.0;

	public Double getSubtotal() {
		return subtotal;
	}

	public void setSubtotal(Double subtotal) {
		this.subtotal = subtotal;
	}

	public Double getDiscount() {
		return discount;
	}

	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	public Double getTotal() {
		return total;
	}

	public void setTotal(Double total) {
		this.total = total;
	}

	public Double getTopay() {
		return topay;
	}

	public void setTopay(Double topay) {
		this.topay = topay;
	}

	public Double getSupptotal() {
		return supptotal;
	}

	public void setSupptotal(Double supptotal) {
		this.supptotal = supptotal;
	}
}
