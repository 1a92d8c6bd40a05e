/*
 * Backs the quick-key grid on the purchase-order screen, drawing tiles the same way as the sale
 * grid but binding only a tap handler. A tap finds the product by exact name. It then either adds
 * one to the received quantity of the product's line in the static PurchaseOrder.listsbypo list or
 * inserts a new line at the top, priced at the supply price. Lookups use the constructor's
 * context, while a new line's product fetch and list adapter use PurchaseOrder.conte, so both must
 * be set.
 */
package com.POS.manager.white;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.POS.manager.white.model.BaseEntity;
import com.POS.manager.white.model.Product;

import java.io.File;
import java.util.List;

class QuickKeysAdapterpo extends BaseAdapter
{

	    /**
	     * Kept for inflating tiles and for the name lookup on tap.
	     */
	    private Context mContext;
		private List<String> dataQuickKeyspo;
		private List<String> imageQuickKeyspo;
		
	    /*------------- Constructor ---------------*/
	    public QuickKeysAdapterpo( Context context, List<String>prdtitles,List<String>quickimages) 
	    {
	    	mContext = context;	
	    	this.dataQuickKeyspo=prdtitles;
	    	this.imageQuickKeyspo=quickimages;
	    }
	    
	    /*------------- getCount() ---------------*/
	    @Override
		public int getCount() 
	    {
	    	return dataQuickKeyspo.size();
	    }
	    
	   	/*------------- getItem() ---------------*/
	    @Override
		public Object getItem(int position) 
	    {
	    	return null;
	    }
	   
	    /*------------- getItemId() ---------------*/
	    @Override
		public long getItemId(int position) 
	    {
	    	return 0;
	    }
	    
	    /*------------- getView() ---------------*/
	    @Override
		public View getView(int position, View convertView, ViewGroup parent) 
	    {
	        View row = convertView;
	        ViewHolder holder;
	        if(row == null)
	        {
	        	LayoutInflater inflater = LayoutInflater.from(mContext);
	        	row = inflater.inflate(R.layout.gridimagetext, parent, false);
		        holder = new ViewHolder();
		        holder.imgview = (ImageView)row.findViewById(R.id.imgGrid);
		        holder.framview = (RelativeLayout)row.findViewById(R.id.framImage);
		        holder.txtview = (TextView)row.findViewById(R.id.txtTitle);
	           
	           row.setTag(holder);
	        }
	        else
	        {
	           holder = (ViewHolder)row.getTag();
	        }
	        // The image-paths list must be at least as long as the titles list, because getCount
	        // follows the titles alone. An existing file shows the picture with no title;
	        // otherwise the tile shows the title on the gradient.
	        File imgFile = new  File(imageQuickKeyspo.get(position));
	        if(imgFile.exists())
	        {
	        	holder.imgview.setImageURI(Uri.fromFile(imgFile));
	        	holder.txtview.setText("");
	        }
	        else
	        {
	        	holder.imgview.setImageDrawable(null);
	        	holder.txtview.setText(dataQuickKeyspo.get(position));
	            holder.imgview.setBackgroundResource(R.drawable.gradient_blue);
		        
	        }
	        
	        // Only a tap is bound here: this grid has no long-press detail view and no low-stock
	        // check.
	        holder.framview.setOnClickListener(new OnClickQuickKeyspo(dataQuickKeyspo.get(position)));
	        
	        return row;
	    }
	    
	    
	    /*---------Holder Class-------------*/
	    public static class ViewHolder
	    {
	    	 private RelativeLayout framview;
	    	 private ImageView imgview;
	    	private TextView txtview;
	    }
	    
	    class OnClickQuickKeyspo implements View.OnClickListener
	    {
	    	private String btnname;
	        
	        public OnClickQuickKeyspo(String btnName)
		    {
	        	this.btnname = btnName;
		    }	    

	        @Override
			public void onClick(View v) 
	        {
	      	  long productCount =0;
	      	  boolean flag= false;
			  int qty =0;
	    	long sku = 0;
	    	
	    	
	    	 productCount =(Long)DaoService.getInstance(mContext).executeService("Product","count",new Product(),null);

	    	   //Get all records to create a list object
	    	  ExtraParams countitem1 = new ExtraParams();
	    	  countitem1.setMaxrecord(productCount);
	    	  Product searchBeanPrd = new Product();
	    	  searchBeanPrd.setPrdName(btnname);
	    	  List<Product> products = (List<Product>)DaoService.getInstance(mContext).executeService("Product","find",searchBeanPrd,countitem1);
	    	  // The last exact name match wins, and with none, sku stays 0.
	    	  for(Product prl : products)
	    	  {  
	    	    if(prl.getPrdName().equals(btnname))
	    	    {
	    	    	
	    	        sku = prl.getId();
	    	        prl.getPrdName();
	    	        
	    	    }
	    	  }
	    	  
			 //check to see if we have already entry in the listbook	    	
 
	    	 for (int i =0; i < PurchaseOrder.listsbypo.size(); i++)
		    	{  
		 		  // Each scanned entry becomes the shared PurchaseOrder.sbpo. The loop keeps going
		 		  // after a match, so every line with this sku is raised by one.
		 		  PurchaseOrder.sbpo = PurchaseOrder.listsbypo.get(i);
		 		  if (PurchaseOrder.sbpo.getSkuid() == sku)
		 		  {	 			
		 			 	flag =true;
		 			 // The total is the new received quantity times the supply price: 3 received
		 			 // at 2.25 becomes 4, total 9.00. The line's sale price and current stock keep
		 			 // their first values.
		 			 int qtchg = PurchaseOrder.sbpo.getReceiveqty()+1;
			            double itmsuppprc = PurchaseOrder.sbpo.getPrdsupprice();
			            Double totalprc = qtchg*itmsuppprc;
			            PurchaseOrder.sbpo.setReceiveqty(qtchg);
			            PurchaseOrder.sbpo.setPrdtotalprice(totalprc);
			            PurchaseOrder.adapterprdsellpo.notifyDataSetChanged();
		 			
		 			}	
		 	  }
	    	 

    		// An empty title never adds a line.
    		if (!flag && btnname.length()> 0)
		 	 {
		    	  Product products1 =(Product)DaoService.getInstance(PurchaseOrder.conte).executeService("Product","get",new BaseEntity(sku),null);
				            String prdnamesell = products1.getPrdName();
				            Double prdretailttlprice=products1.getPrdRetailTotalPrice();
				            Double prdsupprice=products1.getPrdSupplyPrice();
				            qty=1;
				            Double totalprice = qty*prdsupprice;
				            // Stock on hand is copied once when the line is created; later
				            // increments do not refresh it.
				            int currqty = products1.getPrdCurrentStock();

				        	  PurchaseOrder.sbpo = new PurchaseStockBean();
				        	  PurchaseOrder.sbpo.setSkuid(sku);
				        	  PurchaseOrder.sbpo.setReceiveqty(qty);
				        	  PurchaseOrder.sbpo.setPrdname(prdnamesell);
				        	  PurchaseOrder.sbpo.setCurrentqty(currqty);
				        	  PurchaseOrder.sbpo.setPrdsaleprice(prdretailttlprice);
				        	  PurchaseOrder.sbpo.setPrdtotalprice(totalprice);
				        	  PurchaseOrder.sbpo.setPrdsupprice(prdsupprice);
				        	  // Inserting at index 0 puts the newest product first.
				        	  PurchaseOrder.listsbypo.add(0,PurchaseOrder.sbpo);
				          
				              // A new adapter is bound and stored in
				              // PurchaseOrder.adapterprdsellpo so that the increment path notifies
				              // it on later taps.
				              PurchaseOrder.adapterprdsellpo = new PrdPurchaseListAdapter(PurchaseOrder.conte,PurchaseOrder.listsbypo);
				              PurchaseOrder.lvprdcurrentsellpo.setAdapter(PurchaseOrder.adapterprdsellpo);
				              PurchaseOrder.adapterprdsellpo.notifyDataSetChanged();
				      
			 	  }
		    
		           
	        }
	    }
	    
	    
	    
}
