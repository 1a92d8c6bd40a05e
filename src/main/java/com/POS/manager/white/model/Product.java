/*
 * Holds one product record that ORMLite maps to a database table: its name, codes, prices, tax,
 * stock level, image and active flag, plus references to a tag, product type, brand and supplier.
 * The public string constants are the column names. Both the field annotations and any query built
 * by column name use them, so each name is defined once. The four foreign references store only
 * the related row's id in their column. Because foreignAutoRefresh is set, they are filled in from
 * their own tables whenever a product is read. Every method is a plain getter or setter with no
 * checks or derived values.
 */
package com.POS.manager.white.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class Product extends BaseEntity implements Serializable {

	/**
	 * Objects serialized with this value can be read back only while it stays the same; changing
	 * it makes earlier serialized products unreadable.
	 */
	private static final long serialVersionUID = -8473158314764535377L;
	/**
	 * Each constant's value is the literal column name in the table, so changing a value renames
	 * the column the mapping expects, and an existing database with the old name no longer
	 * matches.
	 */
	public final static String PRD_NAME_FIELD = "prdName";
	public final static String PRD_HANDLE_FIELD = "prdHandle";
	public final static String PRD_DESCRIPTION_FIELD = "prdDescription";
	public final static String PRD_TYPE_FIELD = "prdType";
	public final static String PRD_BRAND_FIELD = "brand";
	public final static String PRD_BARCODE_FIELD = "prdBarcode";
	public final static String PRD_SUPPLIER_FIELD = "prdSupplier";
	/**
	 * Unlike most columns here, this name is in snake case, so queries must use the constant
	 * rather than the field name prdSupplireCode.
	 */
	public final static String PRD_SUPPLIER_CODE_FIELD = "prd_supplier_code";
	public final static String PRD_SALES_CODE_FIELD = "prdSalesCode";
	public final static String PRD_PURCHASE_CODE_FIELD = "prdPurchaseCode";
	public final static String PRD_SUPPLY_PRICE_FIELD = "prdSupplyPrice";
	public final static String PRD_MARKUP_FIELD = "prdMarkup";
	public final static String PRD_TAXRATE_FIELD = "prdTaxRate";
	public final static String PRD_TAXTOTAL_FIELD = "prdTaxTotal";
	public final static String PRD_RETAIL_PRICE_FIELD = "prdRetailPrice";
	public final static String PRD_RETAIL_TOTAL_PRICE_FIELD = "prdRetailTotalPrice";
	public final static String PRD_ATTRIBUTE_FIELD = "prdAttribute";
	public final static String PRD_ATTR_VALUE_FIELD = "prdAttrValue";
	public final static String PRD_CURRENT_STOCK_FIELD = "prdCurrentStock";
	public final static String PRD_LOW_STOCK_ALERT_FIELD = "prdLowStockAlert";
	public final static String PRD_TAG_FIELD = "prdTag";
	public final static String PRD_IMAGE_FIELD = "prdImage";
	public final static String PRD_ACTIVE_FIELD = "prdActive";
	public final static String PRD_AVG_SUPPLY_PRICE_FIELD = "prdAvgSupplyPrice";
	public final static String PRD_CREATED_DATE_FIELD = "prdCreatedDate";

	/**
	 * Double wrappers such as this one start as null on a new object; the "0" is only the column
	 * default declared when ORMLite creates the table.
	 */
	@DatabaseField(defaultValue = "0", columnName = PRD_AVG_SUPPLY_PRICE_FIELD)
	private Double prdAvgSupplyPrice;

	/**
	 * The active flag is stored as text, so any check on it is a string comparison rather than a
	 * boolean test.
	 */
	@DatabaseField(defaultValue = "", columnName = PRD_ACTIVE_FIELD)
	private String prdActive;

	@DatabaseField(defaultValue = "", columnName = PRD_IMAGE_FIELD)
	private String prdImage;

	/**
	 * Only the Tag's id is written to column prdTag; on each read ORMLite runs an extra query to
	 * fill the rest of the Tag, and a null reference leaves the column empty.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = PRD_TAG_FIELD)
	private Tag tag;

	@DatabaseField(defaultValue = "", columnName = PRD_NAME_FIELD)
	private String prdName;

	@DatabaseField(defaultValue = "", columnName = PRD_HANDLE_FIELD)
	private String prdHandle;

	@DatabaseField(defaultValue = "", columnName = PRD_DESCRIPTION_FIELD)
	private String prdDescription;

	/**
	 * ProductType's lazy product collection is matched through this field, because it is the only
	 * field of type ProductType here.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = PRD_TYPE_FIELD)
	private ProductType productdType;

	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = PRD_BRAND_FIELD)
	private Brand brand;

	@DatabaseField(defaultValue = "", columnName = PRD_BARCODE_FIELD)
	private String prdBarcode;

	/**
	 * Reading a product also loads its Supplier row through foreignAutoRefresh, so each product
	 * fetched may cost one more query for this reference.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = PRD_SUPPLIER_FIELD)
	private Supplier supplier;

	@DatabaseField(defaultValue = "", columnName = PRD_SUPPLIER_CODE_FIELD)
	private String prdSupplireCode;

	@DatabaseField(defaultValue = "", columnName = PRD_SALES_CODE_FIELD)
	private String prdSalesCode;

	@DatabaseField(defaultValue = "", columnName = PRD_PURCHASE_CODE_FIELD)
	private String prdPurchaseCode;

	@DatabaseField(defaultValue = "0", columnName = PRD_SUPPLY_PRICE_FIELD)
	private Double prdSupplyPrice;

	@DatabaseField(defaultValue = "0", columnName = PRD_MARKUP_FIELD)
	private Double prdMarkup;

	/**
	 * The tax rate is kept as a string while the tax total is a Double, so any arithmetic on the
	 * rate needs it parsed first.
	 */
	@DatabaseField(defaultValue = "", columnName = PRD_TAXRATE_FIELD)
	private String prdTaxRate;

	@DatabaseField(defaultValue = "0", columnName = PRD_TAXTOTAL_FIELD)
	private Double prdTaxTotal;

	@DatabaseField(defaultValue = "0", columnName = PRD_RETAIL_PRICE_FIELD)
	private Double prdRetailPrice;

	@DatabaseField(defaultValue = "0", columnName = PRD_RETAIL_TOTAL_PRICE_FIELD)
	private Double prdRetailTotalPrice;

	@DatabaseField(defaultValue = "", columnName = PRD_ATTRIBUTE_FIELD)
	private String prdAttribute;

	@DatabaseField(defaultValue = "", columnName = PRD_ATTR_VALUE_FIELD)
	private String prdAttrValue;

	/**
	 * Being an int, stock can never be null and reads 0 on a new object even before the column
	 * default applies.
	 */
	@DatabaseField(defaultValue = "0", columnName = PRD_CURRENT_STOCK_FIELD)
	private int prdCurrentStock;

	/**
	 * A freshly constructed Product holds Java's 0 here until it is set or loaded; the 5 is only
	 * the column default declared in the table definition.
	 */
	@DatabaseField(defaultValue = "5", columnName = PRD_LOW_STOCK_ALERT_FIELD)
	private int prdLowStockAlert;

	/**
	 * The creation date is stored as free text, so its ordering and format depend on what callers
	 * write into it.
	 */
	@DatabaseField(defaultValue = "", columnName = PRD_CREATED_DATE_FIELD)
	private String prdCreatedDate;

	public Double getPrdAvgSupplyPrice() {
		return prdAvgSupplyPrice;
	}

	public void setPrdAvgSupplyPrice(Double prdAvgSupplyPrice) {
		this.prdAvgSupplyPrice = prdAvgSupplyPrice;
	}

	public String getPrdActive() {
		return prdActive;
	}

	public void setPrdActive(String prdActive) {
		this.prdActive = prdActive;
	}

	public String getPrdImage() {
		return prdImage;
	}

	public void setPrdImage(String prdImage) {
		this.prdImage = prdImage;
	}

	public Tag getTag() {
		return tag;
	}

	public void setTag(Tag tag) {
		this.tag = tag;
	}

	public String getPrdName() {
		return prdName;
	}

	public void setPrdName(String prdName) {
		this.prdName = prdName;
	}

	public String getPrdHandle() {
		return prdHandle;
	}

	public void setPrdHandle(String prdHandle) {
		this.prdHandle = prdHandle;
	}

	public String getPrdDescription() {
		return prdDescription;
	}

	public void setPrdDescription(String prdDescription) {
		this.prdDescription = prdDescription;
	}

	public ProductType getProductdType() {
		return productdType;
	}

	public void setProductdType(ProductType productdType) {
		this.productdType = productdType;
	}

	public Brand getBrand() {
		return brand;
	}

	public void setBrand(Brand brand) {
		this.brand = brand;
	}

	public String getPrdBarcode() {
		return prdBarcode;
	}

	public void setPrdBarcode(String prdBarcode) {
		this.prdBarcode = prdBarcode;
	}

	public Supplier getSupplier() {
		return supplier;
	}

	public void setSupplier(Supplier supplier) {
		this.supplier = supplier;
	}

	public String getPrdSupplireCode() {
		return prdSupplireCode;
	}

	public void setPrdSupplireCode(String prdSupplireCode) {
		this.prdSupplireCode = prdSupplireCode;
	}

	public String getPrdSalesCode() {
		return prdSalesCode;
	}

	public void setPrdSalesCode(String prdSalesCode) {
		this.prdSalesCode = prdSalesCode;
	}

	public String getPrdPurchaseCode() {
		return prdPurchaseCode;
	}

	public void setPrdPurchaseCode(String prdPurchaseCode) {
		this.prdPurchaseCode = prdPurchaseCode;
	}

	/**
	 * The returned Double may be null, and unboxing it into a double at the call site throws
	 * NullPointerException.
	 */
	public Double getPrdSupplyPrice() {
		return prdSupplyPrice;
	}

	public void setPrdSupplyPrice(Double prdSupplyPrice) {
		this.prdSupplyPrice = prdSupplyPrice;
	}

	public Double getPrdMarkup() {
		return prdMarkup;
	}

	public void setPrdMarkup(Double prdMarkup) {
		this.prdMarkup = prdMarkup;
	}

	public String getPrdTaxRate() {
		return prdTaxRate;
	}

	public void setPrdTaxRate(String prdTaxRate) {
		this.prdTaxRate = prdTaxRate;
	}

	public Double getPrdTaxTotal() {
		return prdTaxTotal;
	}

	public void setPrdTaxTotal(Double prdTaxTotal) {
		this.prdTaxTotal = prdTaxTotal;
	}

	public Double getPrdRetailPrice() {
		return prdRetailPrice;
	}

	public void setPrdRetailPrice(Double prdRetailPrice) {
		this.prdRetailPrice = prdRetailPrice;
	}

	public Double getPrdRetailTotalPrice() {
		return prdRetailTotalPrice;
	}

	public void setPrdRetailTotalPrice(Double prdRetailTotalPrice) {
		this.prdRetailTotalPrice = prdRetailTotalPrice;
	}

	public String getPrdAttribute() {
		return prdAttribute;
	}

	public void setPrdAttribute(String prdAttribute) {
		this.prdAttribute = prdAttribute;
	}

	public String getPrdAttrValue() {
		return prdAttrValue;
	}

	public void setPrdAttrValue(String prdAttrValue) {
		this.prdAttrValue = prdAttrValue;
	}

	/**
	 * Returns the stored count unchanged; nothing here adjusts it on sales or purchases.
	 */
	public int getPrdCurrentStock() {
		return prdCurrentStock;
	}

	public void setPrdCurrentStock(int prdCurrentStock) {
		this.prdCurrentStock = prdCurrentStock;
	}

	public int getPrdLowStockAlert() {
		return prdLowStockAlert;
	}

	public void setPrdLowStockAlert(int prdLowStockAlert) {
		this.prdLowStockAlert = prdLowStockAlert;
	}

	public String getPrdCreatedDate() {
		return prdCreatedDate;
	}

	public void setPrdCreatedDate(String prdCreatedDate) {
		this.prdCreatedDate = prdCreatedDate;
	}

}
