/*
 * Binds a list of Sale records to sales history rows, each showing the date, receipt number,
 * customer, discount, note, status and grand total. Rows reuse inflated views through ViewHolder
 * tags. Tapping a row opens a modal dialog with that sale's invoice header and a product list. The
 * list is built by copying each SaleProduct into a StockBeanYahoo and passing the result to
 * SaleHistDtlPrdListAdapter. The receipt prefix given to the constructor is put in front of every
 * sale id, in both the row and the dialog.
 */
package com.POS.manager.white;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.POS.manager.white.model.Sale;
import com.POS.manager.white.model.SaleProduct;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class HistoryListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<Sale> data;
	private Context conte;
	private String billno1="";
	
	/**
	 * The list is kept by reference. billno is a text prefix: for example, "INV-" with sale id 42
	 * gives receipt "INV-42".
	 */
	public HistoryListAdapter(Context cont, List<Sale> salehistory, String billno) {
		inflater = LayoutInflater.from(cont);
		data = salehistory;
		conte=cont;
		billno1=billno;
	}

	public int getCount() {
		return data.size();
	}

	/**
	 * These return null and 0 for every position, so callers read sales from the list they
	 * supplied.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder in its tag, so findViewById runs only when
		// a row is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.historylist, null);

			holder = new ViewHolder();

			holder.texthistorydate = (TextView) convertView.findViewById(R.id.texthistorydate);
			
			holder.texthistorydiscount = (TextView) convertView.findViewById(R.id.texthistorydiscount);
			holder.texthistoryreceipt = (TextView) convertView.findViewById(R.id.texthistoryreceipt);
			holder.texthistorycustomer = (TextView) convertView.findViewById(R.id.texthistorycustomer);
			holder.texthistorynote = (TextView) convertView.findViewById(R.id.texthistorynote);
			holder.texthistorystatus = (TextView) convertView.findViewById(R.id.texthistorystatus);
			holder.texthistorytotal = (TextView) convertView.findViewById(R.id.texthistorytotal);
			
			holder.linlaysalehistorylist = (LinearLayout) convertView.findViewById(R.id.linlaysalehistorylist);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy, hh:mm a");
		
		Sale salehist = data.get(position);
		
		holder.texthistorydate.setText(""+df.format(salehist.getPaymentDate()));
		holder.texthistoryreceipt.setText(billno1+salehist.getId());
		// A sale without a customer shows a blank name; the text is reset so a recycled row does
		// not keep the previous sale's customer.
		if(salehist.getCust()!=null) {
			holder.texthistorycustomer.setText(""+salehist.getCust().getCustName());
		} else {
			holder.texthistorycustomer.setText("");
		}
		holder.texthistorydiscount.setText(""+History.formatter.format(salehist.getGeneralDiscount()));
		// String concatenation turns a null note or status into the text "null".
		holder.texthistorynote.setText(""+salehist.getNote());
		holder.texthistorystatus.setText(""+salehist.getStatus());
		holder.texthistorytotal.setText(""+History.formatter.format(salehist.getGrandTotal()));
		
		// A new listener is attached on every bind and replaces the previous sale's listener, so a
		// tap always opens the sale now at this position.
		holder.linlaysalehistorylist.setOnClickListener(new View.OnClickListener()
		{
			private Dialog viewDialog;
			private TextView textsalenamedate,textsalesub,textsalediscount,textsalettlprice;
			private Button btnsalehistdtlprdok;
			private ListView listviewsaledtlprd;
			private List<StockBeanYahoo> listsaleprd = new ArrayList<StockBeanYahoo>();
			
		public void onClick(View v)
		{
				viewDialog = new Dialog(conte);
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater layoutInflater = (LayoutInflater) conte.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
				View dialogView12 = layoutInflater.inflate(R.layout.salehistorydetailprds, null);
				viewDialog.setContentView(dialogView12);
				viewDialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				viewDialog.show();
				// The dialog is not cancelable, so it closes only through its OK button.
				viewDialog.setCancelable(false);
				
				textsalenamedate = (TextView)dialogView12.findViewById(R.id.textsalenamedate);
				textsalesub = (TextView)dialogView12.findViewById(R.id.textsalesub);
				textsalediscount = (TextView)dialogView12.findViewById(R.id.textsalediscount);
				textsalettlprice = (TextView)dialogView12.findViewById(R.id.textsalettlprice);
				
				listviewsaledtlprd = (ListView) dialogView12.findViewById(R.id.listviewsaledtlprd);
				btnsalehistdtlprdok = (Button)dialogView12.findViewById(R.id.btnsalehistdtlprdok);
				
				textsalenamedate.setText("Invoice - "+billno1+salehist.getId()+" - "+df.format(salehist.getPaymentDate()));
				// The dialog formats amounts with PurchaseOrder's formatter, while the row uses
				// History's, so the two places follow whatever patterns those formatters define.
				textsalesub.setText(""+PurchaseOrder.formatterpo.format(salehist.getSubTotal()));
				textsalediscount.setText(""+PurchaseOrder.formatterpo.format(salehist.getGeneralDiscount()));
				textsalettlprice.setText(""+PurchaseOrder.formatterpo.format(salehist.getGrandTotal()));
				
				btnsalehistdtlprdok.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						viewDialog.dismiss();
					}
				});
				
				// The listener's list is cleared on each tap, so opening the same row twice does
				// not duplicate its products.
				listsaleprd.clear();
				for (Iterator<SaleProduct> iteprod = salehist.getSaleProductCollection().iterator(); iteprod.hasNext();) {
					SaleProduct saleproduct = iteprod.next();
					
						StockBeanYahoo sbhist = new StockBeanYahoo();

						sbhist.setPrdname(saleproduct.getItemName());
						sbhist.setQty(saleproduct.getItemQty());
						sbhist.setPrditemprice(saleproduct.getItemPrice());
						sbhist.setPrditempricechg(saleproduct.getItemPriceChg());
						sbhist.setPrdtotalpricechg(saleproduct.getItemTtlPriceChg());

						// Inserting at index 0 reverses the collection's iteration order: products
						// A, B, C are listed as C, B, A.
						listsaleprd.add(0, sbhist);
				}
				
				SaleHistDtlPrdListAdapter adapterprdhistpo = new SaleHistDtlPrdListAdapter(conte.getApplicationContext(), listsaleprd);
				listviewsaledtlprd.setAdapter(adapterprdhistpo);
				adapterprdhistpo.notifyDataSetChanged();
			}
		});
		return convertView;
	}

	static class ViewHolder {
		LinearLayout linlaysalehistorylist;
		TextView texthistorydate, texthistoryreceipt, texthistorycustomer, 
				 texthistorydiscount, texthistorynote, texthistorystatus, texthistorytotal;
	}
}
