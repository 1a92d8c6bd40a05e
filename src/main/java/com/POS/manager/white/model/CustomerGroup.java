/*
 * Maps a customer group row through ORMLite: a name, a separate name-id string and a creation date
 * stored as text, all with empty-string column defaults. The lazy collection lists the Customer
 * rows whose custGroup column holds this group's id.
 */
package com.POS.manager.white.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable

public class CustomerGroup extends BaseEntity implements Serializable{
	
	public static final String GROUP_NAME_FIELD = "groupName";
	public static final String GROUP_CREATE_DATE_FIELD = "groupCreateDate";
	public static final String GROUP_NAME_ID = "groupNameId";
	
	private static final long serialVersionUID = -3907866360529839608L;
	

		
	/**
	 * Filled by ORMLite from Customer.custGroup, and iterating it runs the query. A group loaded
	 * through a customer's auto-refresh still reads its members lazily.
	 */
	@ForeignCollectionField(eager = false)
	private ForeignCollection<Customer> selectCustomerDataCollection;
	
	@DatabaseField(columnName = "groupName", defaultValue = "")
	private String groupName;
	@DatabaseField(columnName = "groupNameId", defaultValue = "")
	private String groupNameId;
	/**
	 * The creation date is kept as a string, so comparisons or sorting on this column are textual,
	 * not chronological.
	 */
	@DatabaseField(columnName = "groupCreateDate", defaultValue = "")
	private String groupCreateDate;
	
	
	
	public String getGroupNameId() {
		return groupNameId;
	}
	public void setGroupNameId(String groupNameId) {
		this.groupNameId = groupNameId;
	}
	public ForeignCollection<Customer> getSelectCustomerDataCollection() {
		return selectCustomerDataCollection;
	}
	public void setSelectCustomerDataCollection(ForeignCollection<Customer> selectCustomerDataCollection) {
		this.selectCustomerDataCollection = selectCustomerDataCollection;
	}
	
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	
	public String getGroupCreateDate() {
		return groupCreateDate;
	}
	public void setGroupCreateDate(String groupCreateDate) {
		this.groupCreateDate = groupCreateDate;
	}
	
	
}
