/*
 * Maps a supplier to a table through ORMLite: name, description, markup, contact details and two
 * separate address blocks are stored as string columns. The products that point at this supplier
 * are exposed as a lazily loaded collection rather than a column. Each column name comes from a
 * public constant that the annotation reuses, so the mapping and any query built from the
 * constants share one name. The getters and setters only read and write the fields, with no
 * validation, trimming or formatting.
 */
package com.POS.manager.white.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Classe che rappresenta un fornitore.
 *
 */
@DatabaseTable
public class Supplier extends BaseEntity implements Serializable {

    /**
     * Each constant is the literal column name. Changing a value renames the column for new tables
     * and for every query using the constant, while existing tables keep the old name. The values
     * do not all follow one naming pattern (SUPP_1_STREET2_FIELD uses underscores), so queries
     * should use the constants rather than spelling names by hand.
     */
    public static final String SUPP_NAME_FIELD = "suppName";
    public static final String SUPP_DESCRIPTION_FIELD = "suppDescription";
    public static final String SUPP_DEFMARKUP_FIELD = "suppDefMarkup";
    public static final String SUPP_COMPANY_FIELD = "suppCompany";
    public static final String SUPP_FIRSTNAME_FIELD = "suppFirstName";
    public static final String SUPP_LASTNAME_FIELD = "suppLastName";
    public static final String SUPP_PHONE_FIELD = "suppPhone";
    public static final String SUPP_MOBILE_FIELD = "suppMobile";
    public static final String SUPP_EMAIL_FIELD = "suppEmail";
    public static final String SUPP_WEBSITE_FIELD = "suppWebsite";
    /**
     * The SUPP_1_ constants belong to the first address block and the SUPP_2_ constants to the
     * second. Each block has the same seven parts: two street lines, suburb, city, post code,
     * state and country.
     */
    public static final String SUPP_1_STREET1_FIELD = "supp1Street1";
    public static final String SUPP_1_STREET2_FIELD = "supp_1_street2";
    public static final String SUPP_1_SUBURB_FIELD = "supp1Suburb";
    public static final String SUPP_1_CITY_FIELD = "supp1City";
    public static final String SUPP_1_POSTCODE_FIELD = "supp1PostCode";
    public static final String SUPP_1_STATE_FIELD = "supp1State";
    public static final String SUPP_1_COUNTRY_FIELD = "supp1Country";
    public static final String SUPP_2_STREET1_FIELD = "supp2Street1";
    public static final String SUPP_2_STREET2_FIELD = "supp2Street2";
    public static final String SUPP_2_SUBURB_FIELD = "supp2Suburb";
    public static final String SUPP_2_CITY_FIELD = "supp2City";
    public static final String SUPP_2_POSTCODE_FIELD = "supp2PostCode";
    public static final String SUPP_2_STATE_FIELD = "supp2State";
    public static final String SUPP_2_COUNTRY_FIELD = "supp2Country";


    /**
     * Identifies the serialized form; changing it makes instances serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1266397824887886150L;

    /**
     * Not a column: ORMLite fills it from Product rows whose foreign field refers to this
     * supplier, which needs Product to declare such a field. With eager set to false nothing is
     * loaded together with the supplier, and each iteration over the collection runs its own
     * query.
     */
    @ForeignCollectionField(eager = false)
    private ForeignCollection<Product> selectProductsSupplier;

    /**
     * Every string column has an empty-string default in the table schema. The Java fields,
     * however, start as null on an object built with new until they are set or loaded.
     */
    @DatabaseField(columnName = SUPP_NAME_FIELD, defaultValue = "")
    private String suppName;

    /**
     * The markup is stored as free text. Any arithmetic on it needs the caller to parse it and to
     * handle an empty or non-numeric value.
     */
    @DatabaseField(columnName = SUPP_DEFMARKUP_FIELD, defaultValue = "")
    private String suppDefMarkup;

    @DatabaseField(columnName = SUPP_DESCRIPTION_FIELD, defaultValue = "")
    private String suppDescription;


    @DatabaseField(columnName = SUPP_COMPANY_FIELD, defaultValue = "")
    private String suppCompany;

    @DatabaseField(columnName = SUPP_FIRSTNAME_FIELD, defaultValue = "")
    private String suppFirstName;


    @DatabaseField(columnName = SUPP_LASTNAME_FIELD, defaultValue = "")
    private String suppLastName;

    /**
     * Phone numbers are kept as text, which preserves leading zeros and symbols such as + that a
     * numeric column would drop.
     */
    @DatabaseField(columnName = SUPP_PHONE_FIELD, defaultValue = "")
    private String suppPhone;


    @DatabaseField(columnName = SUPP_MOBILE_FIELD, defaultValue = "")
    private String suppMobile;


    /**
     * No format is checked for email or website here; any string, including an empty one, is
     * stored as given.
     */
    @DatabaseField(columnName = SUPP_EMAIL_FIELD, defaultValue = "")
    private String suppEmail;

    @DatabaseField(columnName = SUPP_WEBSITE_FIELD, defaultValue = "")
    private String suppWebsite;

    @DatabaseField(columnName = SUPP_1_STREET1_FIELD, defaultValue = "")
    private String supp1Street1;


    /**
     * The field and its accessors use the name supp1Stree2, while the column name comes only from
     * SUPP_1_STREET2_FIELD. The field can therefore be renamed without changing the stored data.
     */
    @DatabaseField(columnName = SUPP_1_STREET2_FIELD, defaultValue = "")
    private String supp1Stree2;

    @DatabaseField(columnName = SUPP_1_SUBURB_FIELD, defaultValue = "")
    private String supp1Suburb;

    @DatabaseField(columnName = SUPP_1_CITY_FIELD, defaultValue = "")
    private String supp1City;

    /**
     * Post codes are text for the same reason as phone numbers: leading zeros and letters survive.
     */
    @DatabaseField(columnName = SUPP_1_POSTCODE_FIELD, defaultValue = "")
    private String supp1PostCode;

    @DatabaseField(columnName = SUPP_1_STATE_FIELD, defaultValue = "")
    private String supp1State;


    @DatabaseField(columnName = SUPP_1_COUNTRY_FIELD, defaultValue = "")
    private String supp1Country;


    /**
     * The second address block is independent of the first; nothing in this class copies values
     * between them or falls back from one to the other.
     */
    @DatabaseField(columnName = SUPP_2_STREET1_FIELD, defaultValue = "")
    private String supp2Street1;

    @DatabaseField(columnName = SUPP_2_STREET2_FIELD, defaultValue = "")
    private String supp2Street2;

    @DatabaseField(columnName = SUPP_2_SUBURB_FIELD, defaultValue = "")
    private String supp2Suburb;

    @DatabaseField(columnName = SUPP_2_CITY_FIELD, defaultValue = "")
    private String supp2City;

    @DatabaseField(columnName = SUPP_2_POSTCODE_FIELD, defaultValue = "")
    private String supp2PostCode;

    @DatabaseField(columnName = SUPP_2_STATE_FIELD, defaultValue = "")
    private String supp2State;


    @DatabaseField(columnName = SUPP_2_COUNTRY_FIELD, defaultValue = "")
    private String supp2Country;


    /**
     * ORMLite creates instances through this no-argument constructor when it maps rows, so it has
     * to remain.
     */
    public Supplier() {
        super();
    }


    // -------------------------------------------------------------------------------------------
    // - Getter and Setter
    // -------------------------------------------------------------------------------------------

    public ForeignCollection<Product> getSelectProductsSupplier() {
        // On an object built with new that has never gone through ORMLite, this returns null.
        return selectProductsSupplier;
    }

    public void setSelectProductsSupplier(ForeignCollection<Product> selectProductsSupplier) {
        this.selectProductsSupplier = selectProductsSupplier;
    }

    public String getSuppName() {
        return suppName;
    }

    public void setSuppName(String suppName) {
        this.suppName = suppName;
    }

    public String getSuppDefMarkup() {
        return suppDefMarkup;
    }

    public void setSuppDefMarkup(String suppDefMarkup) {
        this.suppDefMarkup = suppDefMarkup;
    }

    public String getSuppDescription() {
        return suppDescription;
    }

    public void setSuppDescription(String suppDescription) {
        this.suppDescription = suppDescription;
    }

    public String getSuppCompany() {
        return suppCompany;
    }

    public void setSuppCompany(String suppCompany) {
        this.suppCompany = suppCompany;
    }

    public String getSuppFirstName() {
        return suppFirstName;
    }

    public void setSuppFirstName(String suppFirstName) {
        this.suppFirstName = suppFirstName;
    }

    public String getSuppLastName() {
        return suppLastName;
    }

    public void setSuppLastName(String suppLastName) {
        this.suppLastName = suppLastName;
    }

    public String getSuppPhone() {
        return suppPhone;
    }

    public void setSuppPhone(String suppPhone) {
        this.suppPhone = suppPhone;
    }

    public String getSuppMobile() {
        return suppMobile;
    }

    public void setSuppMobile(String suppMobile) {
        this.suppMobile = suppMobile;
    }

    public String getSuppEmail() {
        return suppEmail;
    }

    public void setSuppEmail(String suppEmail) {
        this.suppEmail = suppEmail;
    }

    public String getSuppWebsite() {
        return suppWebsite;
    }

    public void setSuppWebsite(String suppWebsite) {
        this.suppWebsite = suppWebsite;
    }

    public String getSupp1Street1() {
        return supp1Street1;
    }

    public void setSupp1Street1(String supp1Street1) {
        this.supp1Street1 = supp1Street1;
    }

    public String getSupp1Stree2() {
        return supp1Stree2;
    }

    public void setSupp1Stree2(String supp1Stree2) {
        this.supp1Stree2 = supp1Stree2;
    }

    public String getSupp1Suburb() {
        return supp1Suburb;
    }

    public void setSupp1Suburb(String supp1Suburb) {
        this.supp1Suburb = supp1Suburb;
    }

    public String getSupp1City() {
        return supp1City;
    }

    public void setSupp1City(String supp1City) {
        this.supp1City = supp1City;
    }

    public String getSupp1PostCode() {
        return supp1PostCode;
    }

    public void setSupp1PostCode(String supp1PostCode) {
        this.supp1PostCode = supp1PostCode;
    }

    public String getSupp1State() {
        return supp1State;
    }

    public void setSupp1State(String supp1State) {
        this.supp1State = supp1State;
    }

    public String getSupp1Country() {
        return supp1Country;
    }

    public void setSupp1Country(String supp1Country) {
        this.supp1Country = supp1Country;
    }

    public String getSupp2Street1() {
        return supp2Street1;
    }

    public void setSupp2Street1(String supp2Street1) {
        this.supp2Street1 = supp2Street1;
    }

    public String getSupp2Street2() {
        return supp2Street2;
    }

    public void setSupp2Street2(String supp2Street2) {
        this.supp2Street2 = supp2Street2;
    }

    public String getSupp2Suburb() {
        return supp2Suburb;
    }

    public void setSupp2Suburb(String supp2Suburb) {
        this.supp2Suburb = supp2Suburb;
    }

    public String getSupp2City() {
        return supp2City;
    }

    public void setSupp2City(String supp2City) {
        this.supp2City = supp2City;
    }

    public String getSupp2PostCode() {
        return supp2PostCode;
    }

    public void setSupp2PostCode(String supp2PostCode) {
        this.supp2PostCode = supp2PostCode;
    }

    public String getSupp2State() {
        return supp2State;
    }

    public void setSupp2State(String supp2State) {
        this.supp2State = supp2State;
    }

    public String getSupp2Country() {
        return supp2Country;
    }

    public void setSupp2Country(String supp2Country) {
        this.supp2Country = supp2Country;
    }

}
