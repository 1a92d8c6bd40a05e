/*
 * Maps a brand row through ORMLite: a name column and a description column, each with an
 * empty-string column default, plus a lazy collection of the Product rows linked to it. The public
 * constants repeat the column names so query code can use them, so each must change together with
 * its field's columnName.
 */
package com.POS.manager.white.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class Brand extends BaseEntity implements Serializable {


	public final static String BRAND_NAME_FIELD="brand_name";
	public final static String BRAND_DESCRIPTION_FIELD="brandDescription";

	private static final long serialVersionUID = 1944313250259616311L;
	
	/**
	 * Lazy collection: ORMLite queries the linked Product rows only when this collection is
	 * iterated or read.
	 */
	@ForeignCollectionField(eager = false)
	private ForeignCollection<Product> selectProductsBrand;
	
	@DatabaseField(columnName = "brand_name", defaultValue = "")
	private String brandName;
	@DatabaseField(columnName = "brandDescription", defaultValue = "")
	private String brandDescription;
	
	
	public ForeignCollection<Product> getSelectProductsBrand() {
		return selectProductsBrand;
	}
	public void setSelectProductsBrand(ForeignCollection<Product> selectProductsBrand) {
		this.selectProductsBrand = selectProductsBrand;
	}
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public String getBrandDescription() {
		return brandDescription;
	}
	public void setBrandDescription(String brandDescription) {
		this.brandDescription = brandDescription;
	}
	
	
	
}
