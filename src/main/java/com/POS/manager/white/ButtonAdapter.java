/*
 * Shows the payment dialog's tender-type buttons and applies a tender when one is pressed. getView
 * makes one Button for each pay-type name in data and binds a fresh MyOnClickListener to it.
 * onClick maps the name to a stored pay-type code, subtracts the typed tender from the amount due,
 * and writes the result into the static SellCurrentSell state and fields. A positive remainder
 * only records a partial tender. Zero or a negative remainder completes the sale: it stores the
 * sale, its lines, stock changes and tenders, then resets the sell screen and moves on to
 * BillDisplay. All state is read from static members of SellCurrentSell, so the payment dialog and
 * its fields must already exist when a button is pressed.
 */
package com.POS.manager.white;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Toast;

import com.POS.manager.white.model.BaseEntity;
import com.POS.manager.white.model.Customer;
import com.POS.manager.white.model.PayType;
import com.POS.manager.white.model.Product;
import com.POS.manager.white.model.SalePaidType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Adapter whose items are pay-type names; each item is shown as a Button built in code rather than
 * inflated from a layout.
 */
class ButtonAdapter extends BaseAdapter {
	/**
	 * Button captions in position order; each caption is also the name matched against stored
	 * PayType names on click.
	 */
	private List<String> data;
	/**
	 * Context used to create the Buttons and to show the completion toast.
	 */
	private Context mContext;
	/**
	 * Click handler bound to one button; its fields carry the values of one click from onClick
	 * into the helper methods that finish it.
	 */
	class MyOnClickListener implements View.OnClickListener {

		/**
		 * Pay-type code looked up from btnname on each click; it stays empty when no stored
		 * PayType has that name, and it labels every SalePaidType row this listener records.
		 */
		private String prdtyp="";
		/**
		 * Remainder as text from the shared formatter; alertchange shows it without its minus sign
		 * as the change due.
		 */
		private String remain="0.00";
		private double tendamt=0.0;
		private double remaintendamt=0.0;
		/**
		 * Caption of the bound button, compared with PayType names exactly, case included.
		 */
		private final String btnname;
		public MyOnClickListener(final String btn) {
			btnname=btn;
		}
		@Override
		public void onClick(View v) 
		{
			// The record count is passed below as the find limit so that every PayType is fetched.
			long itemcount1 =(Long) DaoService.getInstance(SellCurrentSell.con).executeService("PayType", "count",new PayType(),null);
			ExtraParams countitem1 = new ExtraParams();
			//variable assign
			countitem1.setMaxrecord(itemcount1);
			List<PayType> paytypeLists = (List<PayType>) DaoService.getInstance(SellCurrentSell.con).executeService("PayType", "find",new PayType(),countitem1);
			for(PayType paytl:paytypeLists)
			{
				// If names repeat, the last matching PayType wins because the loop does not stop
				// at the first.
				if(paytl.getPaytypeName().equals(btnname))
				{
					prdtyp=paytl.getPaytype();
				}
			}
			//to get payamt
			Double payamt = SellCurrentSell.sbpaymentbill.getPayamnt();
			// A tender field that is empty or not numeric takes no payment, before any state has
			// changed.
			try {
				// Tender typed into the shared field; it is both subtracted from the amount due
				// and stored later as this tender's amount.
				tendamt = Double.parseDouble(SellCurrentSell.edttendamnt.getText().toString().trim());
			} catch (NumberFormatException e) {
				return;
			}
			// Positive means money is still owed and negative means change is due. Example: 50.00
			// due and 60 tendered gives -10.0.
			remaintendamt = payamt-tendamt;
			// Formatting and parsing back rounds the remainder to what the formatter prints, so
			// the zero test below compares the value the cashier sees, not leftover floating-point
			// digits.
			remain = SellCurrentSell.formatter.format(remaintendamt);
			remaintendamt=Double.valueOf(remain);
			// Payable, tender and to-pay all take the remainder, so the next tender starts from
			// what is still owed and the tender field is prefilled with it; a negative remainder
			// is shown as it is.
			SellCurrentSell.sbpaymentbill.setPayamnt(remaintendamt);
			SellCurrentSell.sbpaymentbill.setTenderamnt(remaintendamt);
			SellCurrentSell.sbtopay.setTopay(remaintendamt);
			SellCurrentSell.txtalertpayamnt.setText(""+SellCurrentSell.formatter.format(SellCurrentSell.sbpaymentbill.getPayamnt()));
			SellCurrentSell.edttendamnt.setText(""+SellCurrentSell.formatter.format(SellCurrentSell.sbpaymentbill.getTenderamnt()));
			SellCurrentSell.txttopay.setText(""+SellCurrentSell.formatter.format(SellCurrentSell.sbtopay.getTopay()));
			
			// Each listed code gets the same three-way choice on the sign of the remainder; for a
			// code not in this list, onClick ends here with the amounts already reduced and no
			// tender recorded.
			if(prdtyp.equals("Cash"))
			{
				// Still owed: the dialog stays open and only this partial tender is recorded.
				// Example: 50.00 due and 20 tendered leaves 30.00.
				if(remaintendamt >0.00)
				{
					remaintendamtgreaterzero();
				}
				// Overpaid: the sale completes and the change prompt follows.
				if(remaintendamt <0.00)
				{					
					remaintendamtlesszero();
				}
				// Exact payment: the sale completes without a change prompt.
				if(remaintendamt==0.00)
				{
					remaintendamtequalszero();
				}
			}
			else if(prdtyp.equals("Cheque"))
			{
				if(remaintendamt >0.00)
				{
					remaintendamtgreaterzero();
				}
				if(remaintendamt <0.00)
				{
					remaintendamtlesszero();
				}
				if(remaintendamt==0.00)
				{
					remaintendamtequalszero();
				}
			}
			else if(prdtyp.equals("Credit Card"))
			{
				if(remaintendamt >0.00)
				{
					remaintendamtgreaterzero();
				}
				if(remaintendamt <0.00)
				{
					remaintendamtlesszero();
				}
				if(remaintendamt==0.00)
				{
					remaintendamtequalszero();
				}
			}
			else if(prdtyp.equals("EFTPOS"))
			{
				if(remaintendamt >0.00)
				{
					remaintendamtgreaterzero();
				}
				if(remaintendamt <0.00)
				{
					remaintendamtlesszero();
				}
				if(remaintendamt==0.00)
				{
					remaintendamtequalszero();
				}
			}
			else if(prdtyp.equals("Integrated EFTPOS(DPS)"))
			{
				if(remaintendamt >0.00)
				{
					remaintendamtgreaterzero();
				}
				if(remaintendamt <0.00)
				{
					remaintendamtlesszero();
				}
				if(remaintendamt==0.00)
				{
					remaintendamtequalszero();
				}
			}
			else if(prdtyp.equals("Square"))
			{
				if(remaintendamt >0.00)
				{
					remaintendamtgreaterzero();
				}
				if(remaintendamt <0.00)
				{
					remaintendamtlesszero();
				}
				if(remaintendamt==0.00)
				{
					remaintendamtequalszero();
				}
			}
			else if(prdtyp.equals("Finance"))
			{
				if(remaintendamt >0.00)
				{
					remaintendamtgreaterzero();
				}
				if(remaintendamt <0.00)
				{
					remaintendamtlesszero();
				}
				if(remaintendamt==0.00)
				{
					remaintendamtequalszero();
				}
			}
			else if(prdtyp.equals("Voucher"))
			{
				if(remaintendamt >0.00)
				{
					remaintendamtgreaterzero();
				}
				if(remaintendamt <0.00)
				{
					remaintendamtlesszero();
				}
				if(remaintendamt==0.00)
				{
					remaintendamtequalszero();
				}
			}
			else if(prdtyp.equals("Credit Note"))
			{
				if(remaintendamt >0.00)
				{
					remaintendamtgreaterzero();
				}
				if(remaintendamt <0.00)
				{
					remaintendamtlesszero();
				}
				if(remaintendamt==0.00)
				{
					remaintendamtequalszero();
				}
			}
			else if(prdtyp.equals("Cash(Concealed totals)"))
			{
				if(remaintendamt >0.00)
				{
					remaintendamtgreaterzero();
				}
				if(remaintendamt <0.00)
				{
					remaintendamtlesszero();
				}
				if(remaintendamt==0.00)
				{
					remaintendamtequalszero();
				}
			}
			else if(prdtyp.equals("Element"))
			{
				if(remaintendamt >0.00)
				{
					remaintendamtgreaterzero();
				}
				if(remaintendamt <0.00)
				{
					remaintendamtlesszero();
				}
				if(remaintendamt==0.00)
				{
					remaintendamtequalszero();
				}
			}
			else if(prdtyp.equals("PayPal Here-Reader"))
			{
				if(remaintendamt >0.00)
				{
					remaintendamtgreaterzero();
				}
				if(remaintendamt <0.00)
				{
					remaintendamtlesszero();
				}
				if(remaintendamt==0.00)
				{
					remaintendamtequalszero();
				}
			}	
		}
		/**
		 * Completes an overpaid sale by storing the customer, totals, lines, stock and tenders,
		 * showing the change prompt, then resetting the shared sell state. It reads prdtyp,
		 * tendamt and remain as set by onClick, so it must run only after onClick has set them.
		 */
		private void remaintendamtlesszero() 
		{
			
			// A customer name typed in the search box links the sale to a customer; an empty box
			// clears the link.
			String custname = SellCurrentSell.autocustsearch.getText().toString().trim();
			if(custname.length() > 0 && custname != null && !custname.equals(""))
			{
				long itmcount =(Long) DaoService.getInstance(SellCurrentSell.con).executeService("Customer", "count",new Customer(),null);
				ExtraParams cont = new ExtraParams();
				// The count is used as the limit so the name search is not cut short.
				cont.setMaxrecord(itmcount);
				SellCurrentSell.customer1 = new Customer();
				SellCurrentSell.customer1.setCustName(custname);
				List<Customer> custs = (List<Customer>) DaoService.getInstance(SellCurrentSell.con).executeService("Customer", "find",SellCurrentSell.customer1,cont);
				// The first match is used; with no match the sale gets the new unsaved Customer
				// that carries only the name.
				if(custs.size() > 0)
				{
					SellCurrentSell.customer1 = custs.get(0);
				}
				SellCurrentSell.sale.setCust(SellCurrentSell.customer1);
			}
			else
			{
				SellCurrentSell.sale.setCust(null);
			}
			
			final Calendar c = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			// Formatting to minutes and parsing back drops seconds and milliseconds from the
			// payment date; if parsing failed the date would stay null.
			final String formattedDate = df.format(c.getTime());
			Date billdate = null;
			try {
					billdate = df.parse(formattedDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}

			SellCurrentSell.sale.setSubTotal(SellCurrentSell.sbtopay.getSubtotal());
			SellCurrentSell.sale.setGeneralDiscount(SellCurrentSell.sbtopay.getDiscount());
			SellCurrentSell.sale.setGrandTotal(SellCurrentSell.sbtopay.getTotal());
			SellCurrentSell.sale.setPayableAmount(SellCurrentSell.sbtopay.getTotal());
			// Change is handed back, so nothing stays owed even though the remainder is negative.
			SellCurrentSell.sale.setRemainingAmount(0.0);
			SellCurrentSell.sale.setSupprcTotal(SellCurrentSell.sbtopay.getSupptotal());
			SellCurrentSell.sale.setPaymentDate(billdate);
			SellCurrentSell.sale.setStatus("COMPLETED");
			SellCurrentSell.sale.setNote(""+SellCurrentSell.notes);
			// -10 marks a new sale, which is inserted. Any other id updates the existing sale and
			// rewrites its lines. It is reset to -10 once the sale is done.
			if(SellCurrentSell.intSaleId !=-10)
			{
				DaoService.getInstance(SellCurrentSell.con).executeService("Sale", "update",SellCurrentSell.sale,null);
			}
			else
			{
				DaoService.getInstance(SellCurrentSell.con).executeService("Sale", "insert",SellCurrentSell.sale,null);
			}
			
			// insert into sale product; a stored sale's old lines are deleted first, so the
			// saved lines match the screen
			if(SellCurrentSell.intSaleId !=-10)
				SellCurrentSell.sale.getSaleProductCollection().clear();
			 // One SaleProduct row is inserted per cart line in listsby, in cart order; the shared
			 // saleProduct object is refilled for each line before its insert.
			 for (int i = 0; i < SellCurrentSell.listsby.size(); i++) 
			 {
				 SellCurrentSell.sbyahoo = SellCurrentSell.listsby.get(i);
				SellCurrentSell.saleProduct.setItemSku(SellCurrentSell.sbyahoo.getSkuid());
				SellCurrentSell.saleProduct.setItemName(SellCurrentSell.sbyahoo.getPrdname());
				SellCurrentSell.saleProduct.setItemQty(SellCurrentSell.sbyahoo.getQty());
				// update current product stock in product table
				Product products1 = (Product) DaoService.getInstance(SellCurrentSell.con).executeService("Product", "get",new BaseEntity(SellCurrentSell.sbyahoo.getSkuid()),null);
				// A line whose SKU has no Product record is still sold; only its stock update is
				// skipped.
				if(products1 != null)
				{
					// Stock drops by the sold quantity with no lower bound. Example: stock 3 and
					// qty 5 gives -2.
					int qt = products1.getPrdCurrentStock()-SellCurrentSell.sbyahoo.getQty();
					products1.setPrdCurrentStock(qt);
					DaoService.getInstance(SellCurrentSell.con).executeService("Product", "update",products1,null);
				}
				SellCurrentSell.saleProduct.setItemPrice(SellCurrentSell.sbyahoo.getPrditemprice());
				SellCurrentSell.saleProduct.setItemPriceChg(SellCurrentSell.sbyahoo.getPrditempricechg());
				SellCurrentSell.saleProduct.setItemTaxTtl(SellCurrentSell.sbyahoo.getPrdtaxtotal());
				SellCurrentSell.saleProduct.setItemTaxTtlChg(SellCurrentSell.sbyahoo.getPrdtaxtotalchg());
				SellCurrentSell.saleProduct.setItemTax(SellCurrentSell.sbyahoo.getPrdtax());
				SellCurrentSell.saleProduct.setItemTtlPrice(SellCurrentSell.sbyahoo.getPrdtotalprice());
				SellCurrentSell.saleProduct.setItemTtlPriceChg(SellCurrentSell.sbyahoo.getPrdtotalpricechg());
				SellCurrentSell.saleProduct.setItemSuppPrice(SellCurrentSell.sbyahoo.getPrdsupprice());
				// Links the line to the sale saved just above, so the sale must be inserted or
				// updated before this loop.
				SellCurrentSell.saleProduct.setSaleForeign(SellCurrentSell.sale);
				DaoService.getInstance(SellCurrentSell.con).executeService("SaleProduct", "insert",SellCurrentSell.saleProduct,null);
			}
			// The final tender joins the list before the list is stored, so the paid-type rows
			// include it.
			SellCurrentSell.salepaidtype= new SalePaidType();
			SellCurrentSell.salepaidtype.setTenderType(prdtyp);
			SellCurrentSell.salepaidtype.setAmount(tendamt);
			SellCurrentSell.salePaidTypesList.add(SellCurrentSell.salepaidtype);
			SellCurrentSell.adapterpaytype.notifyDataSetChanged();
			// A new sale stores every tender in the list as its own row, in the order the tenders
			// were entered.
			if(SellCurrentSell.intSaleId == -10)
			{
				for(int j=0;j<SellCurrentSell.salePaidTypesList.size();j++)
				{
					SellCurrentSell.salepaidtype= new SalePaidType();
					SellCurrentSell.salepaidtype.setTenderType(SellCurrentSell.salePaidTypesList.get(j).getTenderType());
					SellCurrentSell.salepaidtype.setAmount(SellCurrentSell.salePaidTypesList.get(j).getAmount());
					SellCurrentSell.salepaidtype.setSaleForeignTenderType(SellCurrentSell.sale);
					DaoService.getInstance(SellCurrentSell.con).executeService("SalePaidType", "insert",SellCurrentSell.salepaidtype,null);
				}
			}
			// A stored sale keeps its existing paid types. List entries at positions below the
			// collection's size count as already stored, and only later ones are appended to the
			// in-memory collection, with no DAO call here. Example: 2 stored and 3 listed means
			// only index 2 is added.
			if(SellCurrentSell.intSaleId != -10)
			{
				int siz = SellCurrentSell.sale.getSalePaidTypeCollection().size();
				for(int s=siz;s<SellCurrentSell.salePaidTypesList.size();s++)
				{
					SellCurrentSell.salepaidtype = new SalePaidType();
					SellCurrentSell.salepaidtype.setTenderType(SellCurrentSell.salePaidTypesList.get(s).getTenderType());
					SellCurrentSell.salepaidtype.setAmount(SellCurrentSell.salePaidTypesList.get(s).getAmount());
					SellCurrentSell.salepaidtype.setSaleForeignTenderType(SellCurrentSell.sale);
					SellCurrentSell.sale.getSalePaidTypeCollection().add(SellCurrentSell.salepaidtype);
				}
			}
			
			// To Dismiss the Dialog
			SellCurrentSell.paymentDialog.dismiss();
			// To Show the Alert of Change
			alertchange();
			//now clear all common used variable
			SellCurrentSell.listsby.clear();
			// The cart and totals are cleared after the change prompt is shown; the prompt still
			// uses remain and SellCurrentSell.sale, which the statements here do not reassign.
			SellCurrentSell.adapterprdsell.notifyDataSetChanged();
			SellCurrentSell.clearsbtopay();
			SellCurrentSell.counter=0;
			SellCurrentSell.salePaidTypesList.clear();
			SellCurrentSell.autocustsearch.setText("");
			SellCurrentSell.refreshstockbean();
			SellCurrentSell.intSaleId=-10;
			SellCurrentSell.statusstr="";
			// Buttons and the customer box return to their state for a fresh sale.
			SellCurrentSell.btnvoid.setVisibility(View.VISIBLE);
			SellCurrentSell.btnclosesell.setVisibility(View.GONE);
			SellCurrentSell.btnpark.setVisibility(View.VISIBLE);
			SellCurrentSell.autocustsearch.setEnabled(true);
			SellCurrentSell.btnaddcust.setVisibility(View.VISIBLE);
		}
		/**
		 * Change prompt that back or an outside touch cannot dismiss, so OK is the only way on,
		 * and OK opens BillDisplay for the saved sale.
		 */
		private void alertchange() {
			
			AlertDialog.Builder alert = new AlertDialog.Builder(SellCurrentSell.con);
			alert.setCancelable(false);
			alert.setTitle("Return change?");
			// remain is negative here, so stripping the minus sign gives the change amount; a
			// remain of "-10.00" shows as "10.00".
			alert.setMessage("Issued customer change of "+remain.replace("-","").trim()+"?");
			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton)
				{
					dialog.dismiss();
					Intent intbill = new Intent(SellCurrentSell.con, BillDisplay.class);
					// The sale id is read when OK is pressed, after the reset in
					// remaintendamtlesszero has already run.
					intbill.putExtra("saleid",SellCurrentSell.sale.getId());
					SellCurrentSell.con.startActivity(intbill);
				}
			});
			alert.show();
		}
		/**
		 * Records a partial tender only; nothing is written to the database until a later tender
		 * settles the sale.
		 */
		private void remaintendamtgreaterzero() {
			
			SellCurrentSell.salepaidtype= new SalePaidType();
			SellCurrentSell.salepaidtype.setTenderType(prdtyp);
			SellCurrentSell.salepaidtype.setAmount(tendamt);
			SellCurrentSell.salePaidTypesList.add(SellCurrentSell.salepaidtype);
			SellCurrentSell.adapterpaytype.notifyDataSetChanged();
		}
		/**
		 * Completes an exactly paid sale by the same steps as remaintendamtlesszero. It differs
		 * only in showing a toast instead of the change prompt and in opening BillDisplay straight
		 * away.
		 */
		private void remaintendamtequalszero() {
			
			String custname = SellCurrentSell.autocustsearch.getText().toString().trim();
			if(custname.length() > 0 && custname != null && !custname.equals(""))
			{
				long itemcount =(Long) DaoService.getInstance(SellCurrentSell.con).executeService("Customer", "count",new Customer(),null);
				ExtraParams countitem1 = new ExtraParams();
				countitem1.setMaxrecord(itemcount);
				SellCurrentSell.customer1 = new Customer();
				SellCurrentSell.customer1.setCustName(custname);
				List<Customer> custs = (List<Customer>) DaoService.getInstance(SellCurrentSell.con).executeService("Customer", "find",SellCurrentSell.customer1,countitem1);
				if(custs.size() > 0)
				{
					SellCurrentSell.customer1 = custs.get(0);
				}
				SellCurrentSell.sale.setCust(SellCurrentSell.customer1);
			}
			else
			{
				SellCurrentSell.sale.setCust(null);
			}
			
			final Calendar c = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			final String formattedDate = df.format(c.getTime());
			Date billdate = null;
			try {
					billdate = df.parse(formattedDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}

			SellCurrentSell.sale.setSubTotal(SellCurrentSell.sbtopay.getSubtotal());
			SellCurrentSell.sale.setGeneralDiscount(SellCurrentSell.sbtopay.getDiscount());
			SellCurrentSell.sale.setGrandTotal(SellCurrentSell.sbtopay.getTotal());
			SellCurrentSell.sale.setPayableAmount(SellCurrentSell.sbtopay.getTotal());
			// remaintendamt is 0.0 whenever this method is reached from onClick.
			SellCurrentSell.sale.setRemainingAmount(remaintendamt);
			SellCurrentSell.sale.setSupprcTotal(SellCurrentSell.sbtopay.getSupptotal());
			SellCurrentSell.sale.setPaymentDate(billdate);
			SellCurrentSell.sale.setStatus("COMPLETED");
			SellCurrentSell.sale.setNote(""+SellCurrentSell.notes);
			if(SellCurrentSell.intSaleId !=-10)
			{
				DaoService.getInstance(SellCurrentSell.con).executeService("Sale", "update",SellCurrentSell.sale,null);
			}
			else
			{
				DaoService.getInstance(SellCurrentSell.con).executeService("Sale", "insert",SellCurrentSell.sale,null);
			}
				
			// insert into sale product, as above
			if(SellCurrentSell.intSaleId !=-10)
				SellCurrentSell.sale.getSaleProductCollection().clear();
			 for (int i = 0; i < SellCurrentSell.listsby.size(); i++) 
			 {
				 SellCurrentSell.sbyahoo = SellCurrentSell.listsby.get(i);
				SellCurrentSell.saleProduct.setItemSku(SellCurrentSell.sbyahoo.getSkuid());
				SellCurrentSell.saleProduct.setItemName(SellCurrentSell.sbyahoo.getPrdname());
				SellCurrentSell.saleProduct.setItemQty(SellCurrentSell.sbyahoo.getQty());
				// update current product stock in product table
				Product products1 = (Product) DaoService.getInstance(SellCurrentSell.con).executeService("Product", "get",new BaseEntity(SellCurrentSell.sbyahoo.getSkuid()),null);
				if(products1 != null)
				{
					int qt = products1.getPrdCurrentStock()-SellCurrentSell.sbyahoo.getQty();
					products1.setPrdCurrentStock(qt);
					DaoService.getInstance(SellCurrentSell.con).executeService("Product", "update",products1,null);
				}
				SellCurrentSell.saleProduct.setItemPrice(SellCurrentSell.sbyahoo.getPrditemprice());
				SellCurrentSell.saleProduct.setItemPriceChg(SellCurrentSell.sbyahoo.getPrditempricechg());
				SellCurrentSell.saleProduct.setItemTaxTtl(SellCurrentSell.sbyahoo.getPrdtaxtotal());
				SellCurrentSell.saleProduct.setItemTaxTtlChg(SellCurrentSell.sbyahoo.getPrdtaxtotalchg());
				SellCurrentSell.saleProduct.setItemTax(SellCurrentSell.sbyahoo.getPrdtax());
				SellCurrentSell.saleProduct.setItemTtlPrice(SellCurrentSell.sbyahoo.getPrdtotalprice());
				SellCurrentSell.saleProduct.setItemTtlPriceChg(SellCurrentSell.sbyahoo.getPrdtotalpricechg());
				SellCurrentSell.saleProduct.setItemSuppPrice(SellCurrentSell.sbyahoo.getPrdsupprice());
				SellCurrentSell.saleProduct.setSaleForeign(SellCurrentSell.sale);
				DaoService.getInstance(SellCurrentSell.con).executeService("SaleProduct", "insert",SellCurrentSell.saleProduct,null);
			}
			SellCurrentSell.salepaidtype= new SalePaidType();
			SellCurrentSell.salepaidtype.setTenderType(prdtyp);
			SellCurrentSell.salepaidtype.setAmount(tendamt);
			SellCurrentSell.salePaidTypesList.add(SellCurrentSell.salepaidtype);
			SellCurrentSell.adapterpaytype.notifyDataSetChanged();
			if(SellCurrentSell.intSaleId == -10)
			{
				for(int j=0;j<SellCurrentSell.salePaidTypesList.size();j++)
				{
					SellCurrentSell.salepaidtype= new SalePaidType();
					SellCurrentSell.salepaidtype.setTenderType(SellCurrentSell.salePaidTypesList.get(j).getTenderType());
					SellCurrentSell.salepaidtype.setAmount(SellCurrentSell.salePaidTypesList.get(j).getAmount());
					SellCurrentSell.salepaidtype.setSaleForeignTenderType(SellCurrentSell.sale);
					DaoService.getInstance(SellCurrentSell.con).executeService("SalePaidType", "insert",SellCurrentSell.salepaidtype,null);
				}
			}
			if(SellCurrentSell.intSaleId != -10)
			{
				int siz = SellCurrentSell.sale.getSalePaidTypeCollection().size();
				for(int s=siz;s<SellCurrentSell.salePaidTypesList.size();s++)
				{
					SellCurrentSell.salepaidtype = new SalePaidType();
					SellCurrentSell.salepaidtype.setTenderType(SellCurrentSell.salePaidTypesList.get(s).getTenderType());
					SellCurrentSell.salepaidtype.setAmount(SellCurrentSell.salePaidTypesList.get(s).getAmount());
					SellCurrentSell.salepaidtype.setSaleForeignTenderType(SellCurrentSell.sale);
					SellCurrentSell.sale.getSalePaidTypeCollection().add(SellCurrentSell.salepaidtype);
				}
			}
			
			// To Dismiss the Dialog
			SellCurrentSell.paymentDialog.dismiss();
			// The toast names the pay-type code, for example "Cash Payment complete.".
			Toast.makeText(mContext, prdtyp+" Payment complete.", Toast.LENGTH_SHORT).show();
			
			//now clear all common used variable
			SellCurrentSell.listsby.clear();
			SellCurrentSell.adapterprdsell.notifyDataSetChanged();
			SellCurrentSell.clearsbtopay();
			SellCurrentSell.counter=0;
			SellCurrentSell.salePaidTypesList.clear();
			SellCurrentSell.autocustsearch.setText("");
			SellCurrentSell.refreshstockbean();
			SellCurrentSell.intSaleId=-10;
			SellCurrentSell.statusstr="";
			SellCurrentSell.btnvoid.setVisibility(View.VISIBLE);
			SellCurrentSell.btnclosesell.setVisibility(View.GONE);
			SellCurrentSell.btnpark.setVisibility(View.VISIBLE);
			SellCurrentSell.autocustsearch.setEnabled(true);
			SellCurrentSell.btnaddcust.setVisibility(View.VISIBLE);
			//bill display activity
			Intent intbill = new Intent(SellCurrentSell.con, BillDisplay.class);
			// The bill screen gets the id of the sale saved above; the reset statements here do
			// not reassign SellCurrentSell.sale.
			intbill.putExtra("saleid",SellCurrentSell.sale.getId());
			SellCurrentSell.con.startActivity(intbill);		
		}
	}
	/**
	 * Keeps a reference to the caller's list, so later changes to it show after
	 * notifyDataSetChanged.
	 */
	public ButtonAdapter(Context context,List<String> paytypetitle) {
		mContext = context;
		data = paytypetitle;
		
	}

	public int getCount() {
		return data.size();
	}

	/**
	 * No item object is exposed; callers use the position or the caption list.
	 */
	public Object getItem(int position) {
		return null;
	}

	/**
	 * The position serves as the item id.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds or recycles the Button for a position. Caption, colours, id and a new listener are
	 * rebound every time, so a recycled button never keeps the previous position's tender state.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Button btn;
		if (convertView == null) {
			// if it's not recycled, initialize some attributes
			btn = new Button(mContext);
			// Full width and content height; the padding values are in pixels.
			btn.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			btn.setPadding(5, 8, 5, 8);
		} else {
			btn = (Button) convertView;
		}
				    		
		btn.setText(data.get(position));
		btn.setTextColor(Color.WHITE);
		btn.setBackgroundResource(R.drawable.gradient_gray);
		// The view id is set to the position, so ids repeat across separate adapters.
		btn.setId(position);
		btn.setOnClickListener(new MyOnClickListener((data.get(position))));
						
		return btn;
	}
}
