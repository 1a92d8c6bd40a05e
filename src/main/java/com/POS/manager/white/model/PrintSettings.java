/*
 * Holds printer configuration as one ORMLite row: printer model and IP address as text, a print
 * method string, and six integer layout settings. The values are only stored and returned here,
 * with no validation or conversion. Each column carries a table default that is written when the
 * table is created.
 */
package com.POS.manager.white.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class PrintSettings extends BaseEntity implements Serializable {


	public static final String PRINTER_MODEL_FIELD = "printermodel";
	/**
	 * The constant and column say printeripadd while the Java field is printerIpAdress. Queries
	 * must use the column name held by the constant, not the field name.
	 */
	public static final String PRINTER_IP_FIELD = "printeripadd";
	public static final String PRINT_METHOD_FIELD = "printMethod";
	public static final String COLUMN_SIZE_FIELD = "columnSize";
	public static final String PRINT_COLUMNS_FIELD = "printerColumns";
	public static final String ALIGN_FIELD = "align";
	public static final String FONT_SIZE_FIELD = "fontSize";
	public static final String FEED_UNIT_FIELD = "feedUnit";
	public static final String LINE_SPACING_FIELD = "lineSpacing";
	
	private static final long serialVersionUID = 1310066340615428740L;
	
	
	@DatabaseField(columnName = "printermodel", defaultValue = "")
	private String printerModel;
	@DatabaseField(columnName = "printeripadd", defaultValue = "")
	private String printerIpAdress;
	/**
	 * The default method is the string "Drop To Directory". As a free-form string, nothing here
	 * restricts it to a set of known methods.
	 */
	@DatabaseField(columnName = "printMethod", defaultValue = "Drop To Directory")
	private String printMethod;
	/**
	 * The integer layout settings follow, defaulting to 4, 35, 0, 0, 160 and 20 in declaration
	 * order. The class does no range checks, so the setters store negatives or zero as given.
	 */
	@DatabaseField(columnName = "columnSize", defaultValue = "4")
	private int columnSize;
	/**
	 * Stored independently of columnSize; neither value is derived from the other.
	 */
	@DatabaseField(columnName = "printerColumns", defaultValue = "35")
	private int printerColumns;
	@DatabaseField(columnName = "align", defaultValue = "0")
	private int align;
	@DatabaseField(columnName = "fontSize", defaultValue = "0")
	private int fontSize;
	@DatabaseField(columnName = "feedUnit", defaultValue = "160")
	private int feedUnit;
	@DatabaseField(columnName = "lineSpacing", defaultValue = "20")
	private int lineSpacing;

	
	

	public String getPrinterModel() {
		return printerModel;
	}

	
	public void setPrinterModel(String printerModel) {
		this.printerModel = printerModel;
	}

	
	public String getPrinterIpAdress() {
		return printerIpAdress;
	}


	
	public void setPrinterIpAdress(String printerIpAdress) {
		this.printerIpAdress = printerIpAdress;
	}


	
	public String getPrintMethod() {
		return printMethod;
	}


	
	public void setPrintMethod(String printMethod) {
		this.printMethod = printMethod;
	}


	
	public int getColumnSize() {
		return columnSize;
	}


	
	public void setColumnSize(int columnSize) {
		this.columnSize = columnSize;
	}


	
	public int getPrinterColumns() {
		return printerColumns;
	}


	
	public void setPrinterColumns(int printerColumns) {
		this.printerColumns = printerColumns;
	}


	
	public int getAlign() {
		return align;
	}


	
	public void setAlign(int align) {
		this.align = align;
	}


	
	public int getFontSize() {
		return fontSize;
	}


	
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}


	
	public int getFeedUnit() {
		return feedUnit;
	}


	
	public void setFeedUnit(int feedUnit) {
		this.feedUnit = feedUnit;
	}


	
	public int getLineSpacing() {
		return lineSpacing;
	}


	
	public void setLineSpacing(int lineSpacing) {
		this.lineSpacing = lineSpacing;
	}

	
	
	
}
