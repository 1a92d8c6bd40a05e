/*
 * Plain data holder for one stock line, carrying an id, a name, three prices and two quantities
 * through getters and setters with no checks or derived values.
 */
package com.POS.manager.white;

public class PurchaseStockBean {
    
    long skuid;
    String prdname;
    /**
     * The prices are boxed Double and so can be null when never set, unlike the int quantities and
     * the long id, which default to 0.
     */
    Double prdsaleprice;
    Double prdtotalprice;
    Double prdsupprice;
    int currentqty;
    int receiveqty;
    
    public long getSkuid() {
        return skuid;
    }
    public void setSkuid(long skuid) {
        this.skuid = skuid;
    }
    public int getReceiveqty() {
        return receiveqty;
    }
    public void setReceiveqty(int receiveqty) {
        this.receiveqty = receiveqty;
    }
    public int getCurrentqty() {
        return currentqty;
    }
    public void setCurrentqty(int currentqty) {
        this.currentqty = currentqty;
    }    
    public String getPrdname() {
        return prdname;
    }
    public void setPrdname(String prdname) {
        this.prdname = prdname;
    }
    public Double getPrdsaleprice() {
        return prdsaleprice;
    }
    public void setPrdsaleprice(Double prdsaleprice) {
        this.prdsaleprice = prdsaleprice;
    }
    public Double getPrdtotalprice() {
        return prdtotalprice;
    }
    public void setPrdtotalprice(Double prdtotalprice) {
        this.prdtotalprice = prdtotalprice;
    }
    public Double getPrdsupprice() {
        return prdsupprice;
    }
    public void setPrdsupprice(Double prdsupprice) {
        this.prdsupprice = prdsupprice;
    }
}
