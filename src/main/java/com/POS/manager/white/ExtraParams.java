package com.POS.manager.white;

import java.util.Date;

/**
 * Extra arguments of DaoService.executeService: how many rows a query returns, and the date
 * range of a "salebydate" query (both ends included).
 */
public class ExtraParams {

	private long maxrecord;
	private Date stdt;
	private Date eddt;

	public long getMaxrecord() {
		return maxrecord;
	}

	public void setMaxrecord(long maxrecord) {
		this.maxrecord = maxrecord;
	}

	public Date getStdt() {
		return stdt;
	}

	public void setStdt(Date stdt) {
		this.stdt = stdt;
	}

	public Date getEddt() {
		return eddt;
	}

	public void setEddt(Date eddt) {
		this.eddt = eddt;
	}
}
