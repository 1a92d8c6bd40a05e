/*
 * Maps a purchase order row through ORMLite. The row holds a name, a total as a double, a product
 * quantity, a date and a foreign Supplier, plus a lazy collection of linked PurchaseProducts rows.
 * The constants mirror the column names for query building. Two of them follow the column rather
 * than the field: purchase_date maps to poPaymentDate and supp_name maps to poSupplier.
 */
package com.POS.manager.white.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable
public class POrder extends BaseEntity implements Serializable {


	public final static String PO_NAME_FIELD="po_name";
	public final static String PO_TOTAL_FIELD="po_total";
	public final static String SUPP_NAME_FIELD="supp_name";
	public final static String PURCHASE_DATE_FIELD="purchase_date";
	public final static String PO_PRD_QTY_FIELD="poprd_qty";
	
	private static final long serialVersionUID = 1617699880484999400L;
	
	/**
	 * ORMLite queries the linked PurchaseProducts rows only when this collection is iterated. The
	 * total and quantity fields are set directly and are not computed from it.
	 */
	@ForeignCollectionField(eager = false)
	private ForeignCollection<PurchaseProducts> purchaseProductCollection;
	
	@DatabaseField(columnName = "po_name", defaultValue = "")
	private String poName;
	
	@DatabaseField(columnName = "po_total", defaultValue = "0")
	private double poTotal;
	@DatabaseField(columnName = "poprd_qty", defaultValue = "0")
	private int poPrdQty;
	@DatabaseField(columnName = "purchase_date", defaultValue = "")
	private Date poPaymentDate;
	/**
	 * Column supp_name holds the supplier's id, not its name, because the field is foreign.
	 * Auto-refresh loads the full Supplier with a second query each time an order is read.
	 */
	@DatabaseField(columnName = "supp_name", foreign = true, foreignAutoRefresh = true)
	private Supplier poSupplier;
	
	public String getPoName() {
		return poName;
	}
	public void setPoName(String poName) {
		this.poName = poName;
	}
	
	public double getPoTotal() {
		return poTotal;
	}
	public void setPoTotal(double poTotal) {
		this.poTotal = poTotal;
	}
	
	public int getPoPrdQty() {
		return poPrdQty;
	}
	public void setPoPrdQty(int poPrdQty) {
		this.poPrdQty = poPrdQty;
	}
	
	public Date getPoPaymentDate() {
		return poPaymentDate;
	}
	public void setPoPaymentDate(Date poPaymentDate) {
		this.poPaymentDate = poPaymentDate;
	}
	
	public Supplier getPoSupplier() {
		return poSupplier;
	}
	public void setPoSupplier(Supplier poSupplier) {
		this.poSupplier = poSupplier;
	}
	public ForeignCollection<PurchaseProducts> getPurchaseProductCollection() {
		return purchaseProductCollection;
	}
	public void setPurchaseProductCollection(ForeignCollection<PurchaseProducts> purchaseProductCollection) {
		this.purchaseProductCollection = purchaseProductCollection;
	}
	
	
	
	
}
