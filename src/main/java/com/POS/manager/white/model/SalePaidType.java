/*
 * Maps one payment toward a sale for ORMLite, storing a tender type label, an amount and a foreign
 * reference to the Sale it belongs to. Besides plain accessors, it builds a display string joining
 * the type and amount.
 */
package com.POS.manager.white.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class SalePaidType extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 3083199394066403820L;
	public static final String TENDERTYPE_FIELD = "tenderpaid";
	public static final String TENDER_AMMOUNT_FIELD = "tenderpaidamnt";
	public static final String SALE_FORIEGN_FIELD = "saleforiegn";
	
	
	@DatabaseField(defaultValue = "", columnName = TENDER_AMMOUNT_FIELD)
	private double amount;
	
	@DatabaseField(defaultValue = "", columnName = TENDERTYPE_FIELD)
	private String tenderType;
	
	/**
	 * Sale's salePaidTypeCollection finds payment rows through this field; reading a payment also
	 * loads its Sale through foreignAutoRefresh.
	 */
	@DatabaseField(foreign=true,foreignAutoRefresh=true,columnName=SALE_FORIEGN_FIELD)
	private Sale saleForeignTenderType;
	
	

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	/**
	 * Joins the type and amount with " - ": "Cash" with 12.5 gives "Cash - 12.5", a whole amount
	 * such as 20 gives "Cash - 20.0", and a null type prints as "null".
	 */
	public String getTenderStr() {
		return tenderType + " - " + amount;
	}

	public String getTenderType() {
		return tenderType;
	}

	public void setTenderType(String tenderType) {
		this.tenderType = tenderType;
	}

	public Sale getSaleForeignTenderType() {
		return saleForeignTenderType;
	}

	public void setSaleForeignTenderType(Sale saleForeignTenderType) {
		this.saleForeignTenderType = saleForeignTenderType;
	}

}
