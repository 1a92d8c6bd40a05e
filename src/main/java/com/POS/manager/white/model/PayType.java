/*
 * Maps a payment type row through ORMLite as two text columns, paytypeName and paytype, each
 * defaulting to an empty string. The constants repeat those column names for queries.
 */
package com.POS.manager.white.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable

public class PayType extends BaseEntity implements Serializable {
	
	public static final String PAYTYPE_NAME_FIELD = "paytypeName";
	public static final String PAYTYPE_FIELD = "paytype";
	
	private static final long serialVersionUID = 9090329207986931969L;
	
	@DatabaseField(columnName = "paytypeName", defaultValue = "")
	private String paytypeName;
	/**
	 * Stored separately from paytypeName; the class sets no relation between the two values.
	 */
	@DatabaseField(columnName = "paytype", defaultValue = "")
	private String paytype;
	
	
	
	public String getPaytypeName() {
		return paytypeName;
	}
	public void setPaytypeName(String paytypeName) {
		this.paytypeName = paytypeName;
	}
	public String getPaytype() {
		return paytype;
	}
	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
	
	
}
