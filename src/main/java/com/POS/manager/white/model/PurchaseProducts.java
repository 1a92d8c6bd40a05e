/*
 * Maps one line of a purchase order for ORMLite. Each row points to its POrder through a foreign
 * column and stores the item's SKU, a name, two quantities and three prices. Because the POrder
 * reference auto-refreshes, reading a line also loads its order. The class only holds values: its
 * accessors do no validation and compute nothing, so the quantities and totals are set by callers.
 */
package com.POS.manager.white.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class PurchaseProducts extends BaseEntity implements Serializable {

	private static final long serialVersionUID = -4955605639861362051L;
	public static final String PURCHASE_FIELD = "purchase";
	public static final String PO_ITEM_SKU_FIELD = "poitem_sku";
	public static final String PO_ITEM_CURR_QTY_FIELD = "poitem_curr_qty";
	public static final String PO_ITEM_RECV_QTY_FIELD = "poitem_recv_qty";
	public static final String PO_ITEM_NAME_FIELD = "poitem_name";
	public static final String PO_ITEM_SALEPRICE_FIELD = "poitem_sale_price";
	public static final String PO_ITEM_NEWSUPP_PRICE_FIELD = "poitem_newsupp_price";
	public static final String PO_ITEM_TTL_PRICE_FIELD = "poitem_ttl_price";

	/**
	 * Only the order's id is stored in column "purchase"; foreignAutoRefresh makes every read of a
	 * line issue a further query to fill in the POrder.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = PURCHASE_FIELD)
	private POrder purchaseForeign;

	/**
	 * This is the only column here with no declared default, and as a long it reads 0 on a new
	 * object until a SKU is set.
	 */
	@DatabaseField(columnName = PO_ITEM_SKU_FIELD)
	private long poitemSku;

	/**
	 * The current and received quantities are separate ints, and both start at 0 on a new object.
	 */
	@DatabaseField(defaultValue = "0", columnName = PO_ITEM_CURR_QTY_FIELD)
	private int poitemCurrQty;

	@DatabaseField(defaultValue = "0", columnName = PO_ITEM_RECV_QTY_FIELD)
	private int poitemRecvQty;

	@DatabaseField(defaultValue = "", columnName = PO_ITEM_NAME_FIELD)
	private String poitemName;

	/**
	 * The prices are Double wrappers and start as null on a new object, so unboxing them before
	 * they are set throws NullPointerException.
	 */
	@DatabaseField(defaultValue = "0", columnName = PO_ITEM_SALEPRICE_FIELD)
	private Double poitemSalePrice;

	@DatabaseField(defaultValue = "0", columnName = PO_ITEM_NEWSUPP_PRICE_FIELD)
	private Double poitemNewSuppPrice;

	@DatabaseField(defaultValue = "0", columnName = PO_ITEM_TTL_PRICE_FIELD)
	private Double poitemTtlPrice;

	public long getPoitemSku() {
		return poitemSku;
	}

	public void setPoitemSku(long poitemSku) {
		this.poitemSku = poitemSku;
	}

	public int getPoitemCurrQty() {
		return poitemCurrQty;
	}

	public void setPoitemCurrQty(int poitemCurrQty) {
		this.poitemCurrQty = poitemCurrQty;
	}

	public int getPoitemRecvQty() {
		return poitemRecvQty;
	}

	public void setPoitemRecvQty(int poitemRecvQty) {
		this.poitemRecvQty = poitemRecvQty;
	}

	public String getPoitemName() {
		return poitemName;
	}

	public void setPoitemName(String poitemName) {
		this.poitemName = poitemName;
	}

	public Double getPoitemSalePrice() {
		return poitemSalePrice;
	}

	public void setPoitemSalePrice(Double poitemSalePrice) {
		this.poitemSalePrice = poitemSalePrice;
	}

	public Double getPoitemNewSuppPrice() {
		return poitemNewSuppPrice;
	}

	public void setPoitemNewSuppPrice(Double poitemNewSuppPrice) {
		this.poitemNewSuppPrice = poitemNewSuppPrice;
	}

	public Double getPoitemTtlPrice() {
		return poitemTtlPrice;
	}

	public void setPoitemTtlPrice(Double poitemTtlPrice) {
		this.poitemTtlPrice = poitemTtlPrice;
	}

	public POrder getPurchaseForeign() {
		return purchaseForeign;
	}

	public void setPurchaseForeign(POrder purchaseForeign) {
		this.purchaseForeign = purchaseForeign;
	}

}
