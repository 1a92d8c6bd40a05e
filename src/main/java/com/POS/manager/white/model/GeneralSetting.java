package com.POS.manager.white.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The store's details and defaults, one row with id 1: the bill prefix, the default tax and the
 * address that the bill and the receipt show.
 */
@DatabaseTable
public class GeneralSetting extends BaseEntity implements Serializable {

	private static final long serialVersionUID = -2284516740954301823L;

	@DatabaseField(columnName = "storeName", defaultValue = "")
	private String storeName;
	@DatabaseField(columnName = "billNo", defaultValue = "")
	private String billNo;
	@DatabaseField(columnName = "taxDefault", defaultValue = "")
	private String taxDefault;
	@DatabaseField(columnName = "currency", defaultValue = "")
	private String currency;
	@DatabaseField(columnName = "contactName", defaultValue = "")
	private String contactName;
	@DatabaseField(columnName = "phone", defaultValue = "")
	private String phone;
	@DatabaseField(columnName = "email", defaultValue = "")
	private String email;
	@DatabaseField(columnName = "website", defaultValue = "")
	private String website;
	@DatabaseField(columnName = "street1", defaultValue = "")
	private String street1;
	@DatabaseField(columnName = "street2", defaultValue = "")
	private String street2;
	@DatabaseField(columnName = "suburb", defaultValue = "")
	private String suburb;
	@DatabaseField(columnName = "city", defaultValue = "")
	private String city;
	@DatabaseField(columnName = "postcode", defaultValue = "")
	private String postcode;
	@DatabaseField(columnName = "state", defaultValue = "")
	private String state;
	@DatabaseField(columnName = "country", defaultValue = "")
	private String country;

	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public String getBillNo() {
		return billNo;
	}
	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}
	public String getTaxDefault() {
		return taxDefault;
	}
	public void setTaxDefault(String taxDefault) {
		this.taxDefault = taxDefault;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getContactName() {
		return contactName;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public String getStreet1() {
		return street1;
	}
	public void setStreet1(String street1) {
		this.street1 = street1;
	}
	public String getStreet2() {
		return street2;
	}
	public void setStreet2(String street2) {
		this.street2 = street2;
	}
	public String getSuburb() {
		return suburb;
	}
	public void setSuburb(String suburb) {
		this.suburb = suburb;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getPostcode() {
		return postcode;
	}
	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
}
