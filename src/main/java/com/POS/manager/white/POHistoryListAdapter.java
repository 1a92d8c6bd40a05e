/*
 * Shows a list of purchase orders, one row each, and opens a details dialog when a row is tapped.
 * getView fills each row from a POrder through a cached ViewHolder, then attaches a fresh click
 * listener bound to that order. The listener builds a non-cancelable dialog showing the order's
 * name and date, supplier and total. It then converts the order's purchased products into
 * PurchaseStockBean items for PoHistPrdListAdapter. The dialogs and money formatting rely on
 * static state held by POHistory (its context and formatter) and on PurchaseOrder.formatterpo.
 */
package com.POS.manager.white;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.POS.manager.white.model.POrder;
import com.POS.manager.white.model.PurchaseProducts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class POHistoryListAdapter extends BaseAdapter{
	private LayoutInflater inflater; 
	/**
	 * The list passed in is kept as is, not copied, so getCount and getView always read its
	 * current contents.
	 */
	private List<POrder> data;

	public POHistoryListAdapter(Context cont,List<POrder> listOfHistory) {
		this.inflater = LayoutInflater.from(cont);
		this.data = listOfHistory;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up only when a row is first inflated; a recycled row gets its
		// ViewHolder back from the view tag, so findViewById runs once per row view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pohistorylist, null);
			holder = new ViewHolder();
			holder.texthistorydate = (TextView)convertView.findViewById(R.id.texthistorydate);
			holder.texthistoryponumber = (TextView)convertView.findViewById(R.id.texthistoryponumber);
			holder.texthistorycustomer = (TextView)convertView.findViewById(R.id.texthistorycustomer);
			holder.texthistorynote = (TextView)convertView.findViewById(R.id.texthistorynote);
			holder.texthistorystatus = (TextView)convertView.findViewById(R.id.texthistorystatus);
			holder.texthistorytotal = (TextView)convertView.findViewById(R.id.texthistorytotal);
			holder.linlaypohistorylist = (LinearLayout)convertView.findViewById(R.id.linlaypohistorylist);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Uses a 12-hour clock (hh) with an AM/PM marker (a), and the same formatter is captured
		// by the dialog below so both show the date the same way.
		final SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy, hh:mm a");
		final POrder salehist = data.get(position);
		// Concatenating with "" turns numbers into text, and a null value shows as the word
		// "null".
		holder.texthistoryponumber.setText(""+salehist.getId());
		holder.texthistorydate.setText(""+df.format(salehist.getPoPaymentDate()));
		if (salehist.getPoSupplier() != null) {
			holder.texthistorynote.setText(""+ salehist.getPoSupplier().getSuppName());
		} else {
			// Recycled rows keep their old text, so the supplier field must be blanked here or a
			// previous order's supplier would show.
			holder.texthistorynote.setText("");
		}
		holder.texthistorycustomer.setText(""+salehist.getPoName());
		holder.texthistorystatus.setText(""+ salehist.getPoPrdQty());
		holder.texthistorytotal.setText(""+POHistory.formatter.format(salehist.getPoTotal()));
		
		
		
		// The listener is replaced on every bind, so a recycled row opens the dialog for the order
		// now at this position and not the one it first showed.
		holder.linlaypohistorylist.setOnClickListener(new OnClickListener() {
			private Dialog viewDialog;
			private TextView textponamedate;
			private TextView textposuppname;
			private TextView textpottlprc;
			private ListView lvpohistdtlprd;
			private Button btnpohistdtlprdok;
			
			
			// The list lives as long as this listener, so repeated taps on the same row reuse it.
			private List<PurchaseStockBean> listpoprd = new ArrayList<PurchaseStockBean>();
			
			@Override
			public void onClick(View v) {
				viewDialog = new Dialog(POHistory.cont);
				viewDialog.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
				viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater inflaterHeader = (LayoutInflater)POHistory.cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflaterHeader.inflate(R.layout.pohistorydetailprds, null);
        		viewDialog.setContentView(dialogView);
        		viewDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        		viewDialog.show();
        		// Back and outside taps cannot close the dialog, so the OK button below is the
        		// only way out.
        		viewDialog.setCancelable(false);
				
        		textponamedate = (TextView)dialogView.findViewById(R.id.textponamedate);
        		textposuppname = (TextView)dialogView.findViewById(R.id.textposuppname);
        		textpottlprc = (TextView)dialogView.findViewById(R.id.textpottlprc);
        		lvpohistdtlprd= (ListView)dialogView.findViewById(R.id.lvpohistdtlprd);
        		btnpohistdtlprdok= (Button)dialogView.findViewById(R.id.btnpohistdtlprdok);
				
        		textponamedate.setText(salehist.getPoName()+" - "+df.format(salehist.getPoPaymentDate()));
        		// No else branch is needed because the dialog layout is inflated fresh on every
        		// tap, so no stale supplier text can remain.
        		if (salehist.getPoSupplier() != null) {
        			textposuppname.setText(""+salehist.getPoSupplier().getSuppName());
        		}
        		textpottlprc.setText(""+PurchaseOrder.formatterpo.format(salehist.getPoTotal()));
        		
        		btnpohistdtlprdok.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						viewDialog.dismiss();
					}
				});
        		
        		
        		
        		// Without clearing, every further tap on the same row would append the order's
        		// products again and duplicate them in the dialog.
        		listpoprd.clear();
        		
        		Iterator<PurchaseProducts> iteprod = salehist.getPurchaseProductCollection().iterator();
        		while (iteprod.hasNext()) {
					PurchaseProducts purProduct = iteprod.next();
					PurchaseStockBean sbpohist= new PurchaseStockBean();
					sbpohist.setSkuid(purProduct.getPoitemSku());
					sbpohist.setReceiveqty(purProduct.getPoitemRecvQty());
					sbpohist.setPrdname(purProduct.getPoitemName());
					sbpohist.setCurrentqty(purProduct.getPoitemCurrQty());
					sbpohist.setPrdsaleprice(purProduct.getPoitemSalePrice());
					sbpohist.setPrdtotalprice(purProduct.getPoitemTtlPrice());
					sbpohist.setPrdsupprice(purProduct.getPoitemNewSuppPrice());
					// Inserting at index 0 reverses the collection's order: products iterated as
					// A, B, C are shown as C, B, A.
					listpoprd.add(0, sbpohist);
				}
        		
        		// The product list is rebuilt before the adapter is created, so the dialog's list
        		// starts with the full contents.
        		PoHistPrdListAdapter adapterprdhistpo= new PoHistPrdListAdapter(POHistory.cont.getApplicationContext(), listpoprd);
        		lvpohistdtlprd.setAdapter(adapterprdhistpo);
        		adapterprdhistpo.notifyDataSetChanged();
			}
		});
		
		
		return convertView;
	}
	
	static class ViewHolder {
		TextView texthistorydate;
		TextView texthistoryponumber;
		TextView texthistorycustomer;
		TextView texthistorynote;
		TextView texthistorystatus;
		TextView texthistorytotal;
		LinearLayout linlaypohistorylist;
	}

}
