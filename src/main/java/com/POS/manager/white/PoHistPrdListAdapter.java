/*
 * Fills a purchase-order history list with one row per PurchaseStockBean, showing name, quantities
 * and formatted supply, sale and total prices, and reuses row views through a ViewHolder kept in
 * the view tag. Each row's edit button opens a dialog that loads the matching Product, shows its
 * stored prices beside new ones built from the row's supply price, and lets the user type either a
 * markup or a retail price. Two text watchers keep markup, retail and tax-inclusive total in step,
 * sharing flags and the last tax amount through fields of the click listener. Confirming writes
 * the dialog values into the Product and saves it through DaoService.
 */
package com.POS.manager.white;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.model.BaseEntity;
import com.POS.manager.white.model.Product;

import java.util.List;

class PoHistPrdListAdapter extends BaseAdapter 
{
	private LayoutInflater inflater;
	/**
	 * Rows come straight from this list as passed in; getCount and getView read it by position.
	 */
	private List<PurchaseStockBean> data2poprd;
	
	/**
	 * Caches a row's child views so a recycled row skips the findViewById lookups.
	 */
	static class ViewHolder
	{
		TextView textpohistprdname;
		TextView textpohistprdcurrqty;
		TextView textpohistprdrecvqty;
		TextView textpohistprdsupprc;
		TextView textpohistprdsaleprc;
		TextView textpohistprdttlprc;
		Button   buttonpoedtprc;
	}
	
	public PoHistPrdListAdapter(Context context, List<PurchaseStockBean> listsbypo) 
	{  
		inflater = LayoutInflater.from(context);
		data2poprd=listsbypo;
	}
	
	public int getCount() 
	{
		return data2poprd.size(); 
	}
	public String getItem(int position) 
	{ 
		return null;
	}
	public long getItemId(int position) 
	{
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder; 
		// Only a new row is inflated and looked up; a recycled convertView already carries its
		// holder in its tag, set in this branch.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.pohistorydtlprdlist, null);
			holder = new ViewHolder();
			
			holder.textpohistprdname=(TextView)convertView.findViewById(R.id.textpohistprdname);
			holder.textpohistprdcurrqty=(TextView)convertView.findViewById(R.id.textpohistprdcurrqty);
			holder.textpohistprdrecvqty=(TextView)convertView.findViewById(R.id.textpohistprdrecvqty);
			holder.textpohistprdsupprc=(TextView)convertView.findViewById(R.id.textpohistprdsupprc);
			holder.textpohistprdsaleprc=(TextView)convertView.findViewById(R.id.textpohistprdsaleprc);
			holder.textpohistprdttlprc=(TextView)convertView.findViewById(R.id.textpohistprdttlprc);
			holder.buttonpoedtprc=(Button)convertView.findViewById(R.id.buttonpoedtprc);
			
			convertView.setTag(holder); 
		}
		else 
		{
			holder = (ViewHolder) convertView.getTag(); 
		}
		// Declared final so the dialog listener below can read this row's bean when the button is
		// clicked.
		final PurchaseStockBean sbpoprd=data2poprd.get(position);
		
		holder.textpohistprdname.setText(""+sbpoprd.getPrdname());
		holder.textpohistprdcurrqty.setText(""+sbpoprd.getCurrentqty());
		holder.textpohistprdrecvqty.setText(""+sbpoprd.getReceiveqty());
		holder.textpohistprdsupprc.setText(""+PurchaseOrder.formatterpo.format(sbpoprd.getPrdsupprice()));
		holder.textpohistprdsaleprc.setText(""+PurchaseOrder.formatterpo.format(sbpoprd.getPrdsaleprice()));
		holder.textpohistprdttlprc.setText(""+PurchaseOrder.formatterpo.format(sbpoprd.getPrdtotalprice()));
		
	// A new listener is set on every bind, replacing the one left from the row's previous
	// position, so the button acts on the bean now shown.
	holder.buttonpoedtprc.setOnClickListener(new View.OnClickListener()
	{
	private Dialog viewDialog;
	private TextView textpohedtprcprdname,textpohedtprcavgcost,textpohedtprcopsuppprc,textpohedtprcopmarkup,textpohedtprcoprtlprc;
	private TextView textpohedtprcoptax,textpohedtprcortlttlprc,textpohedtprcnpsuppprc,textpohedtprcnptax,textpohedtprcnprtlttlprc;
	private EditText edtpohedtprcnpmarkup,edtpohedtprcnprtlprc;
	private Button btnpohedtprcok,btnpohedtprccancel;
	// The flags mark which field the user is typing in; taxtot holds the tax amount last computed
	// and is the value OK saves.
	private boolean retailFlag = false,markupFlag=false;
	private double taxtot=0;
	public void onClick(View v)
	{
		// Each opening starts with neither field typed in.
		retailFlag = false;
		markupFlag = false;
		viewDialog = new Dialog(POHistory.cont);
	    viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	    viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    LayoutInflater inflater = (LayoutInflater)POHistory.cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	    View dialog = inflater.inflate(R.layout.pohistoryeditprdprice, null); 
	    viewDialog.setContentView(dialog);
	    viewDialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    viewDialog.show(); 
	    viewDialog.setCancelable(false);

	    textpohedtprcprdname=(TextView)dialog.findViewById(R.id.textpohedtprcprdname);
	    textpohedtprcavgcost=(TextView)dialog.findViewById(R.id.textpohedtprcavgcost);
	    textpohedtprcopsuppprc=(TextView)dialog.findViewById(R.id.textpohedtprcopsuppprc);
	    textpohedtprcopmarkup=(TextView)dialog.findViewById(R.id.textpohedtprcopmarkup);
	    textpohedtprcoprtlprc=(TextView)dialog.findViewById(R.id.textpohedtprcoprtlprc);
	    textpohedtprcoptax=(TextView)dialog.findViewById(R.id.textpohedtprcoptax);
	    textpohedtprcortlttlprc=(TextView)dialog.findViewById(R.id.textpohedtprcortlttlprc);
	    textpohedtprcnpsuppprc=(TextView)dialog.findViewById(R.id.textpohedtprcnpsuppprc);
	    textpohedtprcnptax=(TextView)dialog.findViewById(R.id.textpohedtprcnptax);
	    textpohedtprcnprtlttlprc=(TextView)dialog.findViewById(R.id.textpohedtprcnprtlttlprc);
	    edtpohedtprcnpmarkup=(EditText)dialog.findViewById(R.id.edtpohedtprcnpmarkup);
	    edtpohedtprcnprtlprc=(EditText)dialog.findViewById(R.id.edtpohedtprcnprtlprc);
	    btnpohedtprcok=(Button)dialog.findViewById(R.id.btnpohedtprcok);
	    btnpohedtprccancel=(Button)dialog.findViewById(R.id.btnpohedtprccancel);

	    // Watchers are attached before the fields are filled below; with both flags false at that
	    // point, the initial setText calls trigger no recomputation.
	    watchermarkup(edtpohedtprcnpmarkup);
	    watcherretail(edtpohedtprcnprtlprc);

	    // Loads the stored Product for the row's SKU; its values fill the old-price fields, while
	    // the new-price fields start from the row's supply price.
	    final Product product = (Product) DaoService.getInstance(POHistory.cont).executeService("Product", "get", new BaseEntity(sbpoprd.getSkuid()), null);
		textpohedtprcprdname.setText(""+product.getPrdName());
		textpohedtprcavgcost.setText(""+POHistory.formatter.format(product.getPrdAvgSupplyPrice()));
		textpohedtprcopsuppprc.setText(""+POHistory.formatter.format(product.getPrdSupplyPrice()));
		textpohedtprcopmarkup.setText(""+POHistory.formatter.format(product.getPrdMarkup()));
		textpohedtprcoprtlprc.setText(""+POHistory.formatter.format(product.getPrdRetailPrice()));
		textpohedtprcoptax.setText(""+product.getPrdTaxRate());
		textpohedtprcortlttlprc.setText(""+POHistory.formatter.format(product.getPrdRetailTotalPrice()));
		
		textpohedtprcnpsuppprc.setText(""+POHistory.formatter.format(sbpoprd.getPrdsupprice()));
		edtpohedtprcnpmarkup.setText(""+POHistory.formatter.format(product.getPrdMarkup()));
		double sp=sbpoprd.getPrdsupprice();
		double mp=product.getPrdMarkup();
		// New retail is supply plus markup percent, with the markup amount floored to whole
		// hundredths: supply 10 and markup 25 give floor(250)/100 = 2.5, so retail 12.5.
		Double mpttl=Math.floor(sp*mp)/100;
		Double retailprc=mpttl +sp;
		edtpohedtprcnprtlprc.setText(""+POHistory.formatter.format(retailprc));
		
		textpohedtprcnptax.setText(""+product.getPrdTaxRate());
		// The tax rate is the number between the last space and the first '%' of the rate text;
		// for a text such as "Tax 8%" the slice " 8" trims to 8, and an empty slice falls back to
		// 0.
		String t=product.getPrdTaxRate().substring(product.getPrdTaxRate().lastIndexOf(" "), product.getPrdTaxRate().indexOf("%"));
		t=t.trim();
		if(t.length()<=0)
		{
			t="0";
		}
		Double tax=Double.parseDouble(t);
		// Tax is likewise floored to hundredths: retail 12.5 at rate 8 gives floor(100)/100 = 1.0,
		// so the total is 13.5.
		taxtot=(Math.floor(retailprc*tax)/100);
		Double retailtot=taxtot + retailprc;
		textpohedtprcnprtlttlprc.setText(""+POHistory.formatter.format(retailtot));

	    btnpohedtprcok.setOnClickListener(new View.OnClickListener()
		{
		@Override
		public void onClick(View v) 
		{
				// Values are read back from the shown text rather than the earlier doubles, so the
				// user's edits and the watchers' results are what get saved; an empty field counts
				// as 0.
				String strsuppprc=textpohedtprcnpsuppprc.getText().toString().trim();
				double dblsuppprc=0.0;
				if(strsuppprc.length()>0)
				{
					dblsuppprc=Double.parseDouble(strsuppprc);
				}
				String strmrkup=edtpohedtprcnpmarkup.getText().toString().trim();
				double dblmrkup=0.0;
				if(strmrkup.length()>0)
				{
					dblmrkup=Double.parseDouble(strmrkup);
				}
				String strrtlprc=edtpohedtprcnprtlprc.getText().toString().trim();
				double dblrtlprc=0.0;
				if(strrtlprc.length()>0)
				{
					dblrtlprc=Double.parseDouble(strrtlprc);
				}
				String strttlrtlprc=textpohedtprcnprtlttlprc.getText().toString().trim();
				double dblttlrtlprc=0.0;
				if(strttlrtlprc.length()>0)
				{
					dblttlrtlprc=Double.parseDouble(strttlrtlprc);
				}
		        product.setPrdMarkup(dblmrkup);
		        product.setPrdRetailPrice(dblrtlprc);
		        product.setPrdSupplyPrice(dblsuppprc);
		        // taxtot comes from the opening computation or whichever watcher ran last, not
		        // from the fields read above.
		        product.setPrdTaxTotal(taxtot);
		        product.setPrdRetailTotalPrice(dblttlrtlprc);
		        DaoService.getInstance(POHistory.cont).executeService("Product", "update", product, null);

			    viewDialog.dismiss();
				Toast.makeText(POHistory.cont, "Price edit successfully.", Toast.LENGTH_LONG).show();
		}
		});
	    btnpohedtprccancel.setOnClickListener(new View.OnClickListener()
		{
		@Override
		public void onClick(View v) 
		{
			viewDialog.dismiss();
		}
		});
	}
	private void watcherretail(EditText retailEdit) 
	{
		retailEdit.addTextChangedListener(new TextWatcher()
		{
		public void onTextChanged(CharSequence s, int start, int before,int count)
		{
			// Only the focused field claims the edit, so when the markup watcher sets this field's
			// text in code, retailFlag stays false and this watcher does nothing, which keeps the
			// two watchers from triggering each other endlessly.
			if (edtpohedtprcnprtlprc.isFocused())
			{
			retailFlag = true;
			markupFlag = false;
			}
			// This computes markup from retail as floor((retail - supply) * 100) / supply. For
			// example, supply 10 and retail 12.50 give 25. A supply of 0 yields an infinite or NaN
			// markup.
			// A lone point is no number yet.
			if (retailFlag && s.length() > 0&& textpohedtprcnpsuppprc.getText().length()>0&&edtpohedtprcnpmarkup.getText().length() > 0
					&& !".".equals(s.toString().trim()))
			{
				Double supprice=Double.parseDouble(textpohedtprcnpsuppprc.getText().toString().trim());
				Double retailprc=Double.parseDouble(edtpohedtprcnprtlprc.getText().toString().trim()); 
				Double diff=retailprc-supprice;
				Double markup=(Math.floor(diff*100))/supprice;
				edtpohedtprcnpmarkup.setText(""+POHistory.formatter.format(markup));
				
				// After markup is rewritten, tax and total are redone from the retail text, using
				// the same last-space-to-'%' slice of the rate as in onClick.
				if(edtpohedtprcnprtlprc.getText().length()>0)
				{
					Double retail=Double.parseDouble(edtpohedtprcnprtlprc.getText().toString().trim());
					if(textpohedtprcnptax.getText().length()>0)
					{
					String t=textpohedtprcnptax.getText().toString().substring(textpohedtprcnptax.getText().toString().lastIndexOf(" "), textpohedtprcnptax.getText().toString().indexOf("%"));
					t=t.trim();
					if(t.length()<=0)
					{
						t="0";
					}
					Double tax=Double.parseDouble(t);
					   taxtot=(Math.floor(retail*tax)/100);
					   Double retailtot=taxtot + retail;
					   textpohedtprcnprtlttlprc.setText(""+POHistory.formatter.format(retailtot));
					}
				}
			}
			}
		public void beforeTextChanged(CharSequence s, int start, int count,int after)
		{
		}
		public void afterTextChanged(Editable s) 
		{

		}
		});
	
		}
	private void watchermarkup(EditText markupEdit) 
	{
			markupEdit.addTextChangedListener(new TextWatcher()
			{
			public void onTextChanged(CharSequence s, int start, int before,int count)
			{
				// Mirror of the retail watcher: typing here sets markupFlag, and the retail text
				// set below then fires the retail watcher without its flag, so that watcher skips.
				if (edtpohedtprcnpmarkup.isFocused())
				{
				retailFlag = false;
				markupFlag = true;
				}
				if (markupFlag && s.length() > 0&& textpohedtprcnpsuppprc.getText().length()>0&&edtpohedtprcnpmarkup.getText().length() > 0
						&& !".".equals(s.toString().trim()))
				{
					Double supprice=Double.parseDouble(textpohedtprcnpsuppprc.getText().toString().trim());
					Double markup=Double.parseDouble(edtpohedtprcnpmarkup.getText().toString().trim()); 
					// Same floored formula as the dialog's opening values, so retyping the stored
					// markup reproduces the opening retail price.
					Double markuptot=(Math.floor(supprice*markup))/100;
					Double retailprc=supprice +markuptot;
					edtpohedtprcnprtlprc.setText(""+POHistory.formatter.format(retailprc));
					
					// The total is recomputed from the retail text just written, that is from the
					// formatted value rather than the raw sum.
					if(edtpohedtprcnprtlprc.getText().length()>0)
					{
						Double retail=Double.parseDouble(edtpohedtprcnprtlprc.getText().toString().trim());
						if(textpohedtprcnptax.getText().length()>0)
						{
						String t=textpohedtprcnptax.getText().toString().substring(textpohedtprcnptax.getText().toString().lastIndexOf(" "), textpohedtprcnptax.getText().toString().indexOf("%"));
						t=t.trim();
						if(t.length()<=0)
						{
							t="0";
						}
						Double tax=Double.parseDouble(t);
						   taxtot=(Math.floor(retail*tax)/100);
						   Double retailtot=taxtot + retail;
						   textpohedtprcnprtlttlprc.setText(""+POHistory.formatter.format(retailtot));
						}
					}
				}
				}
			public void beforeTextChanged(CharSequence s, int start, int count,int after)
			{
			}
			public void afterTextChanged(Editable s) 
			{
	
			}
			});
		
			}
	});
		// The same row view is returned whether newly inflated or recycled.
		return convertView;
	}

}
