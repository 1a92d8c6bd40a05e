package com.POS.manager.white.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A sales tax with its rate, held as text as it is typed. "No Tax" at 0 is written on creation.
 */
@DatabaseTable
public class Tax extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 2611513462093146802L;

	@DatabaseField(columnName = "taxName", defaultValue = "")
	private String taxName;
	@DatabaseField(columnName = "taxRate", defaultValue = "")
	private String taxRate;

	public String getTaxName() {
		return taxName;
	}
	public void setTaxName(String taxName) {
		this.taxName = taxName;
	}
	public String getTaxRate() {
		return taxRate;
	}
	public void setTaxRate(String taxRate) {
		this.taxRate = taxRate;
	}
}
