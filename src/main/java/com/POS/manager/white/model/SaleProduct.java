/*
 * Maps one cart line of a sale to a table through ORMLite: each stored field is tied to a column
 * named by one of the public string constants, and the owning sale is kept as a foreign reference.
 * The class only holds data. Its getters and setters read and write the fields directly, with no
 * checks and no derived values, so totals and tax amounts are never computed here and must be set
 * by the caller.
 */
package com.POS.manager.white.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Classe che rappresenta i prodotti inseriti a carrello per una vendita.
 *
 */
@DatabaseTable
public class SaleProduct extends BaseEntity implements Serializable {

    /**
     * Each constant is the literal column name reused by the annotation below it. Changing a value
     * renames the column for newly created tables and for any query built from the constant, while
     * an existing table keeps the old name.
     */
    public static final String SALE_FIELD = "sale";
    public static final String ITEM_SKU_FIELD = "item_sku";
    public static final String ITEM_NAME_FIELD = "item_name";
    public static final String ITEM_QTY_FIELD = "item_qty";
    public static final String ITEM_PRICE_FIELD = "item_price";
    public static final String ITEM_TTL_PRICE_FIELD = "item_ttl_price";
    public static final String ITEM_TAX_FIELD = "item_tax";
    public static final String ITEM_TAX_TTL_FIELD = "item_tax_ttl";
    public static final String ITEM_SUPP_PRICE_FIELD = "item_supp_price";
    public static final String ITEM_PRICE_CHG_FIELD = "item_price_chg";
    public static final String ITEM_TTL_PRICE_CHG_FIELD = "item_ttl_price_chg";
    public static final String ITEM_TAX_TTL_CHG_FIELD = "item_tax_ttl_chg";




    /**
     * Identifies the serialized form; changing it makes instances serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = -2467411468170692779L;

    /**
     * Only the Sale's id is stored in the sale column. Because foreignAutoRefresh is set, ORMLite
     * runs an extra query to load the whole Sale each time a SaleProduct is read, so the getter
     * returns a filled object rather than one holding only the id.
     */
    @DatabaseField(columnName = SALE_FIELD, foreign = true, foreignAutoRefresh = true)
    private Sale saleForeign;

    /**
     * Primitive long with no column default, so a SKU that is never set is saved as 0.
     */
    @DatabaseField(columnName = ITEM_SKU_FIELD)
    private long itemSku;

    @DatabaseField(columnName = ITEM_QTY_FIELD, defaultValue = "0")
    private int itemQty;

    @DatabaseField(columnName = ITEM_NAME_FIELD, defaultValue = "")
    private String itemName;

    /**
     * The money and tax fields are boxed Doubles. The column default is 0, but on an object built
     * with new they stay null until set or loaded, so a caller that unboxes them must handle null.
     */
    @DatabaseField(columnName = ITEM_PRICE_FIELD, defaultValue = "0")
    private Double itemPrice;

    @DatabaseField(columnName = ITEM_TTL_PRICE_FIELD, defaultValue = "0")
    private Double itemTtlPrice;

    @DatabaseField(columnName = ITEM_TAX_TTL_FIELD, defaultValue = "0")
    private Double itemTaxTtl;

    @DatabaseField(columnName = ITEM_TAX_FIELD, defaultValue = "0")
    private Double itemTax;

    @DatabaseField(columnName = ITEM_SUPP_PRICE_FIELD, defaultValue = "0")
    private Double itemSuppPrice;

    @DatabaseField(columnName = ITEM_PRICE_CHG_FIELD, defaultValue = "0")
    private Double itemPriceChg;

    @DatabaseField(columnName = ITEM_TTL_PRICE_CHG_FIELD, defaultValue = "0")
    private Double itemTtlPriceChg;

    @DatabaseField(columnName = ITEM_TAX_TTL_CHG_FIELD, defaultValue = "0")
    private Double itemTaxTtlChg;


    /**
     * ORMLite creates instances through this no-argument constructor when it maps rows, so it has
     * to remain.
     */
    public SaleProduct() {
        super();
    }


    // -------------------------------------------------------------------------------------------
    // - Getter and Setter
    // -------------------------------------------------------------------------------------------


    public Double getItemSuppPrice() {
        return itemSuppPrice;
    }

    public void setItemSuppPrice(Double itemSuppPrice) {
        this.itemSuppPrice = itemSuppPrice;
    }

    public long getItemSku() {
        return itemSku;
    }

    public void setItemSku(long productSku) {
        this.itemSku = productSku;
    }

    public Sale getSaleForeign() {
        return saleForeign;
    }

    public void setSaleForeign(Sale saleForeign) {
        this.saleForeign = saleForeign;
    }

    public int getItemQty() {
        return itemQty;
    }

    public void setItemQty(int itemQty) {
        this.itemQty = itemQty;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(Double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public Double getItemTtlPrice() {
        return itemTtlPrice;
    }

    public void setItemTtlPrice(Double itemTtlPrice) {
        this.itemTtlPrice = itemTtlPrice;
    }

    public Double getItemTaxTtl() {
        return itemTaxTtl;
    }

    public void setItemTaxTtl(Double itemTaxTtl) {
        this.itemTaxTtl = itemTaxTtl;
    }

    public Double getItemTax() {
        return itemTax;
    }

    public void setItemTax(Double itemTax) {
        this.itemTax = itemTax;
    }

    public Double getItemPriceChg() {
        return itemPriceChg;
    }

    public void setItemPriceChg(Double itemPriceChg) {
        this.itemPriceChg = itemPriceChg;
    }

    public Double getItemTtlPriceChg() {
        return itemTtlPriceChg;
    }

    public void setItemTtlPriceChg(Double itemTtlPriceChg) {
        this.itemTtlPriceChg = itemTtlPriceChg;
    }

    public Double getItemTaxTtlChg() {
        return itemTaxTtlChg;
    }

    public void setItemTaxTtlChg(Double itemTaxTtlChg) {
        this.itemTaxTtlChg = itemTaxTtlChg;
    }

}
