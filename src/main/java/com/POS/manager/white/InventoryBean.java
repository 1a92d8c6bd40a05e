package com.POS.manager.white;

/**
 * One row of the inventory report: a product's name, the quantity left in stock, the quantity
 * sold and their total.
 */
public class InventoryBean {

	String prname;
	int prleft;
	int prsell;
	int prttl;
	String extra1;
	String extra2;
	String extra3;

	public String getPrname() {
		return prname;
	}

	public void setPrname(String prname) {
		this.prname = prname;
	}

	public int getPrleft() {
		return prleft;
	}

	public void setPrleft(int prleft) {
		this.prleft = prleft;
	}

	public int getPrsell() {
		return prsell;
	}

	public void setPrsell(int prsell) {
		this.prsell = prsell;
	}

	public int getPrttl() {
		return prttl;
	}

	public void setPrttl(int prttl) {
		this.prttl = prttl;
	}

	public void setExtra1(String extra1) {
		this.extra1 = extra1;
	}

	public void setExtra2(String extra2) {
		this.extra2 = extra2;
	}

	public void setExtra3(String extra3) {
		this.extra3 = extra3;
	}
}
