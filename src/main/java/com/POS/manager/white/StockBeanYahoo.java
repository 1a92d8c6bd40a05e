/*
 * Plain holder for one product line's values: an id, a quantity, name and variant text, and
 * several Double price and tax fields, each with a getter and setter that store and return the
 * value unchanged.
 */
package com.POS.manager.white;

/**
 * Bean class for Yahoo product details.
 * 
 *
 */
public class StockBeanYahoo {

	/**
	 * The primitive fields start at 0, while every Double field starts as null until it is set.
	 * Unboxing a getter result before the setter has run throws a NullPointerException.
	 */
	long skuid;

	int qty;

	String prdname;

	String prdvar;

	Double prdsupprice;

	Double prdtax;

	Double prditemprice;

	Double prdtotalprice;

	Double prdtaxtotal;

	/**
	 * The three chg fields match the item price, total price and tax total fields but are stored
	 * separately. Nothing in this class keeps the two sets in step.
	 */
	Double prditempricechg;

	Double prdtotalpricechg;

	Double prdtaxtotalchg;
	
	public Double getPrdsupprice() {
		return prdsupprice;
	}

	public void setPrdsupprice(Double prdsupprice) {
		this.prdsupprice = prdsupprice;
	}

	public long getSkuid() {
		return skuid;
	}

	public void setSkuid(long skuid) {
		this.skuid = skuid;
	}

	public int getQty() {
		return qty;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}

	public String getPrdname() {
		return prdname;
	}

	public void setPrdname(String prdname) {
		this.prdname = prdname;
	}

	public String getPrdvar() {
		return prdvar;
	}

	public void setPrdvar(String prdvar) {
		this.prdvar = prdvar;
	}

	public Double getPrditemprice() {
		return prditemprice;
	}

	public void setPrditemprice(Double prditemprice) {
		this.prditemprice = prditemprice;
	}

	public Double getPrdtotalprice() {
		return prdtotalprice;
	}

	public void setPrdtotalprice(Double prdtotalprice) {
		this.prdtotalprice = prdtotalprice;
	}

	public Double getPrdtaxtotal() {
		return prdtaxtotal;
	}

	public void setPrdtaxtotal(Double prdtaxtotal) {
		this.prdtaxtotal = prdtaxtotal;
	}

	public Double getPrdtax() {
		return prdtax;
	}

	public void setPrdtax(Double prdtax) {
		this.prdtax = prdtax;
	}

	public Double getPrditempricechg() {
		return prditempricechg;
	}

	public void setPrditempricechg(Double prditempricechg) {
		this.prditempricechg = prditempricechg;
	}

	public Double getPrdtotalpricechg() {
		return prdtotalpricechg;
	}

	public void setPrdtotalpricechg(Double prdtotalpricechg) {
		this.prdtotalpricechg = prdtotalpricechg;
	}

	public Double getPrdtaxtotalchg() {
		return prdtaxtotalchg;
	}

	public void setPrdtaxtotalchg(Double prdtaxtotalchg) {
		this.prdtaxtotalchg = prdtaxtotalchg;
	}

	
}
