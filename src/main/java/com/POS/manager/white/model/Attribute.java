package com.POS.manager.white.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A product attribute such as Color or Size, with an optional value.
 */
@DatabaseTable
public class Attribute extends BaseEntity implements Serializable {

	private static final long serialVersionUID = -5040815113618323349L;

	@DatabaseField(columnName = "attributeName", defaultValue = "")
	private String attributeName;
	@DatabaseField(columnName = "attributeValue", defaultValue = "")
	private String attributeValue;

	public String getAttributeName() {
		return attributeName;
	}
	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}
	public String getAttributeValue() {
		return attributeValue;
	}
	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}
}
