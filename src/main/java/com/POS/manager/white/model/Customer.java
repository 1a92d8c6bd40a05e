/*
 * Maps a customer row through ORMLite. The row holds contact strings, a date of birth kept as
 * text, two parallel blocks of address columns, a foreign link to a CustomerGroup and a lazy
 * collection of the customer's Sale rows. Every persisted field is a String except the group, and
 * every string column defaults to an empty string except date of birth. The static constants hold
 * the same strings as the columnName values, so queries built on them stay correct only while both
 * are edited together.
 */
package com.POS.manager.white.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class Customer extends BaseEntity implements Serializable {

	/**
	 * Column-name constants for building queries. Each equals the columnName of one field below,
	 * including the spelling cust1Stree2 for the second street line of the first address.
	 */
	public static final String CUST_NAME_FIELD = "custName";
	public static final String CUST_COMPANY_FIELD = "custCompany";
	public static final String CUST_CODE_FIELD = "custCode";
	public static final String CUST_GROUP_FIELD = "custGroup";
	public static final String CUST_DOB_FIELD = "custDob";
	public static final String CUST_GENDER_FIELD = "custGender";
	public static final String CUST_PHONE_FIELD = "custPhone";
	public static final String CUST_MOBILE_FIELD = "custMobile";
	public static final String CUST_EMAIL_FIELD = "custEmail";
	public static final String CUST_1_STREET1_FIELD = "cust1Street1";
	public static final String CUST_1_STREET2_FIELD = "cust1Stree2";
	public static final String CUST_1_SUBURB_FIELD = "cust1Suburb";
	public static final String CUST_1_CITY_FIELD = "cust1City";
	public static final String CUST_1_POSTCODE_FIELD = "cust1Postcode";
	public static final String CUST_1_STATE_FIELD = "cust1State";
	public static final String CUST_1_COUNTRY_FIELD = "cust1Country";
	public static final String CUST_2_STREET1_FIELD = "cust2Street1";
	public static final String CUST_2_STREET2_FIELD = "cust2Street2";
	public static final String CUST_2_SUBURB_FIELD = "cust2Suburb";
	public static final String CUST_2_CITY_FIELD = "cust2City";
	public static final String CUST_2_POSTCODE_FIELD = "cust2Postcode";
	public static final String CUST_2_STATE_FIELD = "cust2State";
	public static final String CUST_2_COUNTRY_FIELD = "cust2Country";
	
	/**
	 * Fixed so that Java serialization keeps accepting earlier serialized instances after
	 * compatible edits to the class. Changing it makes those earlier forms unreadable.
	 */
	private static final long serialVersionUID = -1879676764559687691L;

	/**
	 * Reverse side of the link from Sale to Customer. ORMLite runs the query for this customer's
	 * sales only when the collection is iterated.
	 */
	@ForeignCollectionField(eager = false)
	private ForeignCollection<Sale> sale;

	@DatabaseField(columnName = "custName", defaultValue = "")
	private String custName;
	
	@DatabaseField(columnName = "custCompany", defaultValue = "")
	private String custCompany;
	
	@DatabaseField(columnName = "custCode", defaultValue = "")
	private String custCode;

	/**
	 * Stored as the group's id in column custGroup. foreignAutoRefresh makes ORMLite issue a
	 * second query on every customer read to fill in the rest of the group's fields.
	 * CustomerGroup's customer collection follows this field back.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "custGroup")
	private CustomerGroup custGroup;


	/**
	 * Date of birth is text, not a Date, so any format a caller writes is stored as is. The column
	 * default is the literal "//" rather than an empty string.
	 */
	@DatabaseField(columnName = "custDob", defaultValue = "//")
	private String custDob;
	@DatabaseField(columnName = "custGender", defaultValue = "")
	private String custGender;
	@DatabaseField(columnName = "custPhone", defaultValue = "")
	private String custPhone;
	@DatabaseField(columnName = "custMobile", defaultValue = "")
	private String custMobile;

	@DatabaseField(columnName = "custEmail", defaultValue = "")
	private String custEmail;
	/**
	 * First address block: two street lines, suburb, city, postcode, state and country, each a
	 * separate text column with an empty default.
	 */
	@DatabaseField(columnName = "cust1Street1", defaultValue = "")
	private String cust1Street1;
	/**
	 * The field, column, constant and accessors all use the spelling cust1Stree2, while the second
	 * block uses cust2Street2. Changing the columnName alone would no longer match tables already
	 * created with this name.
	 */
	@DatabaseField(columnName = "cust1Stree2", defaultValue = "")
	private String cust1Stree2;
	@DatabaseField(columnName = "cust1Suburb", defaultValue = "")
	private String cust1Suburb;
	@DatabaseField(columnName = "cust1City", defaultValue = "")
	private String cust1City;
	@DatabaseField(columnName = "cust1Postcode", defaultValue = "")
	private String cust1Postcode;
	@DatabaseField(columnName = "cust1State", defaultValue = "")
	private String cust1State;
	@DatabaseField(columnName = "cust1Country", defaultValue = "")
	private String cust1Country;
	/**
	 * The second address block mirrors the first column for column, with cust2 prefixes.
	 */
	@DatabaseField(columnName = "cust2Street1", defaultValue = "")
	private String cust2Street1;
	@DatabaseField(columnName = "cust2Street2", defaultValue = "")
	private String cust2Street2;
	@DatabaseField(columnName = "cust2Suburb", defaultValue = "")
	private String cust2Suburb;
	@DatabaseField(columnName = "cust2City", defaultValue = "")
	private String cust2City;
	@DatabaseField(columnName = "cust2Postcode", defaultValue = "")
	private String cust2Postcode;
	@DatabaseField(columnName = "cust2State", defaultValue = "")
	private String cust2State;
	@DatabaseField(columnName = "cust2Country", defaultValue = "")
	private String cust2Country;

	/**
	 * Returns the lazy collection ORMLite injected when this customer was read. On a Customer
	 * built in code rather than loaded, it is null unless set.
	 */
	public ForeignCollection<Sale> getSale() {
		return sale;
	}

	public void setSale(ForeignCollection<Sale> sale) {
		this.sale = sale;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getCustCompany() {
		return custCompany;
	}

	public void setCustCompany(String custCompany) {
		this.custCompany = custCompany;
	}

	public String getCustCode() {
		return custCode;
	}

	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}

	public CustomerGroup getCustGroup() {
		return custGroup;
	}

	/**
	 * On create or update, only the group's id is written into this customer's row. Changes to the
	 * group's own fields need their own save through the group's DAO.
	 */
	public void setCustGroup(CustomerGroup custGroup) {
		this.custGroup = custGroup;
	}

	public String getCustDob() {
		return custDob;
	}

	public void setCustDob(String custDob) {
		this.custDob = custDob;
	}

	public String getCustGender() {
		return custGender;
	}

	public void setCustGender(String custGender) {
		this.custGender = custGender;
	}

	public String getCustPhone() {
		return custPhone;
	}

	public void setCustPhone(String custPhone) {
		this.custPhone = custPhone;
	}

	public String getCustMobile() {
		return custMobile;
	}

	public void setCustMobile(String custMobile) {
		this.custMobile = custMobile;
	}

	public String getCustEmail() {
		return custEmail;
	}

	public void setCustEmail(String custEmail) {
		this.custEmail = custEmail;
	}

	public String getCust1Street1() {
		return cust1Street1;
	}

	public void setCust1Street1(String cust1Street1) {
		this.cust1Street1 = cust1Street1;
	}

	public String getCust1Stree2() {
		return cust1Stree2;
	}

	public void setCust1Stree2(String cust1Stree2) {
		this.cust1Stree2 = cust1Stree2;
	}

	public String getCust1Suburb() {
		return cust1Suburb;
	}

	public void setCust1Suburb(String cust1Suburb) {
		this.cust1Suburb = cust1Suburb;
	}

	public String getCust1City() {
		return cust1City;
	}

	public void setCust1City(String cust1City) {
		this.cust1City = cust1City;
	}

	public String getCust1Postcode() {
		return cust1Postcode;
	}

	public void setCust1Postcode(String cust1Postcode) {
		this.cust1Postcode = cust1Postcode;
	}

	public String getCust1State() {
		return cust1State;
	}

	public void setCust1State(String cust1State) {
		this.cust1State = cust1State;
	}

	public String getCust1Country() {
		return cust1Country;
	}

	public void setCust1Country(String cust1Country) {
		this.cust1Country = cust1Country;
	}

	public String getCust2Street1() {
		return cust2Street1;
	}

	public void setCust2Street1(String cust2Street1) {
		this.cust2Street1 = cust2Street1;
	}

	public String getCust2Street2() {
		return cust2Street2;
	}

	public void setCust2Street2(String cust2Street2) {
		this.cust2Street2 = cust2Street2;
	}

	public String getCust2Suburb() {
		return cust2Suburb;
	}

	public void setCust2Suburb(String cust2Suburb) {
		this.cust2Suburb = cust2Suburb;
	}

	public String getCust2City() {
		return cust2City;
	}

	public void setCust2City(String cust2City) {
		this.cust2City = cust2City;
	}

	public String getCust2Postcode() {
		return cust2Postcode;
	}

	public void setCust2Postcode(String cust2Postcode) {
		this.cust2Postcode = cust2Postcode;
	}

	public String getCust2State() {
		return cust2State;
	}

	public void setCust2State(String cust2State) {
		this.cust2State = cust2State;
	}

	public String getCust2Country() {
		return cust2Country;
	}

	public void setCust2Country(String cust2Country) {
		this.cust2Country = cust2Country;
	}

}
