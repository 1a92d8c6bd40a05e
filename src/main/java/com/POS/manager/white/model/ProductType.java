/*
 * Maps a product type row for ORMLite, holding a name and a lazily loaded collection of the
 * products whose productdType field points to this type. Iterating that collection queries the
 * product table each time rather than keeping the rows in memory.
 */
package com.POS.manager.white.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class ProductType extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 8384106385193507152L;
	public final static String PRDTYPE_NAME_FIELD = "prdtype_name";

	@DatabaseField(defaultValue = "", columnName = PRDTYPE_NAME_FIELD)
	private String prdTypeName;

	/**
	 * With eager false, ORMLite fills this only with a lazy collection bound to this type's id;
	 * each iteration runs a query.
	 */
	@ForeignCollectionField(eager = false)
	private ForeignCollection<Product> selectProductsType;

	public ForeignCollection<Product> getSelectProductsType() {
		return selectProductsType;
	}

	public void setSelectProductsType(
			ForeignCollection<Product> selectProductsType) {
		this.selectProductsType = selectProductsType;
	}

	public String getPrdTypeName() {
		return prdTypeName;
	}

	public void setPrdTypeName(String prdTypeName) {
		this.prdTypeName = prdTypeName;
	}

}
