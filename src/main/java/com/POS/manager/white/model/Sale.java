/*
 * Maps a sale header for ORMLite: its customer, date, note, status and money totals. It also holds
 * two lazy collections, one for the sale's product lines and one for its payments. Those
 * collections are filled by ORMLite from the SaleProduct and SalePaidType tables, through their
 * foreign fields of type Sale. The totals are stored exactly as callers set them, with no derived
 * values computed here. Reading a sale auto-loads its Customer, but the line and payment
 * collections query the database only when iterated.
 */
package com.POS.manager.white.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@DatabaseTable
public class Sale extends BaseEntity implements Serializable {

	/**
	 * Changing this value makes previously serialized Sale objects fail to deserialize.
	 */
	private static final long serialVersionUID = 4871716157632975276L;
	public final static String CUSTOMER_FIELD = "customer";
	public final static String PAYMENT_DATE_FIELD = "payment_date";
	public final static String NOTE_FIELD = "note";
	public final static String STATUS_FIELD = "status";
	public final static String GRAND_TOTAL_FIELD = "grand_total";
	public final static String TAX_TOTAL_FIELD = "tax_total";
	public final static String SUB_TOTAL_FIELD = "sub_total";
	public final static String GENERAL_DISCOUNT_FIELD = "general_discount";
	public final static String PAYABLE_AMOUNT_FIELD = "payable_amount";
	public final static String REMAINING_AMOUNT_FIELD = "remaining_amount";
	public final static String SUPPRC_TOTAL_FIELD = "supprc_total";

	/**
	 * The totals are primitive doubles, so unlike Product's Double prices they read 0 rather than
	 * null before being set.
	 */
	@DatabaseField(defaultValue = "0", columnName = SUPPRC_TOTAL_FIELD)
	private double supprcTotal;

	/**
	 * Only the customer's id is stored in column "customer"; foreignAutoRefresh makes each read of
	 * a sale fetch the Customer row too.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = CUSTOMER_FIELD)
	private Customer cust;

	/**
	 * ORMLite links these lines through the SaleProduct field of type Sale, and with eager false
	 * the rows are read only when the collection is iterated.
	 */
	@ForeignCollectionField(eager = false)
	private ForeignCollection<SaleProduct> saleProductCollection;

	/**
	 * Each SalePaidType whose saleForeignTenderType points to this sale's id belongs here; the
	 * column used is "saleforiegn".
	 */
	@ForeignCollectionField(eager = false)
	private ForeignCollection<SalePaidType> salePaidTypeCollection;

	@DatabaseField(defaultValue = "", columnName = PAYMENT_DATE_FIELD)
	private Date paymentDate;

	@DatabaseField(defaultValue = "", columnName = NOTE_FIELD)
	private String note;

	@DatabaseField(defaultValue = "", columnName = STATUS_FIELD)
	private String status;

	/**
	 * The stored total is never recalculated from the line or payment collections, so callers must
	 * keep it consistent with them.
	 */
	@DatabaseField(defaultValue = "0", columnName = GRAND_TOTAL_FIELD)
	private double grandTotal;

	@DatabaseField(defaultValue = "0", columnName = TAX_TOTAL_FIELD)
	private double taxTotal;

	@DatabaseField(defaultValue = "0", columnName = SUB_TOTAL_FIELD)
	private double subTotal;

	@DatabaseField(defaultValue = "0", columnName = GENERAL_DISCOUNT_FIELD)
	private double generalDiscount;

	@DatabaseField(defaultValue = "0", columnName = PAYABLE_AMOUNT_FIELD)
	private double payableAmount;

	@DatabaseField(defaultValue = "0", columnName = REMAINING_AMOUNT_FIELD)
	private double remainingAmount;

	public double getSupprcTotal() {
		return supprcTotal;
	}

	public void setSupprcTotal(double supprcTotal) {
		this.supprcTotal = supprcTotal;
	}

	public Customer getCust() {
		return cust;
	}

	public void setCust(Customer cust) {
		this.cust = cust;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public double getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(double subTotal) {
		this.subTotal = subTotal;
	}

	public double getTaxTotal() {
		return taxTotal;
	}

	public void setTaxTotal(double taxTotal) {
		this.taxTotal = taxTotal;
	}

	public double getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(double grandTotal) {
		this.grandTotal = grandTotal;
	}

	public double getPayableAmount() {
		return payableAmount;
	}

	public void setPayableAmount(double payableAmount) {
		this.payableAmount = payableAmount;
	}

	public double getRemainingAmount() {
		return remainingAmount;
	}

	public void setRemainingAmount(double remainingAmount) {
		this.remainingAmount = remainingAmount;
	}

	public double getGeneralDiscount() {
		return generalDiscount;
	}

	public void setGeneralDiscount(double generalDiscount) {
		this.generalDiscount = generalDiscount;
	}

	public Date getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(Date paymentDate) {
		this.paymentDate = paymentDate;
	}

	/**
	 * Returns the lazy collection as stored; it is null on an object built with new until ORMLite
	 * or a setter fills it.
	 */
	public ForeignCollection<SaleProduct> getSaleProductCollection() {
		return saleProductCollection;
	}

	public void setSaleProductCollection(
			ForeignCollection<SaleProduct> saleProductCollection) {
		this.saleProductCollection = saleProductCollection;
	}

	/**
	 * The returned value is the stored field itself, so when no collection has been assigned the
	 * result is null.
	 */
	public ForeignCollection<SalePaidType> getSalePaidTypeCollection() {
		List<SalePaidType> paidtype;
		if (salePaidTypeCollection == null) {
			paidtype = new ArrayList<SalePaidType>();
		}
		return salePaidTypeCollection;
	}

	public void setSalePaidTypeCollection(
			ForeignCollection<SalePaidType> salePaidTypeCollection) {
		this.salePaidTypeCollection = salePaidTypeCollection;
	}

}
