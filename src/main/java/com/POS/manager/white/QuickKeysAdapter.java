/*
 * Backs the grid of quick-sale keys on the current-sale screen. Each tile shows a product image
 * when the file at its path exists, and otherwise the product title on a gradient. A tap looks the
 * product up by exact name and warns when its stock is at or below the low-stock alert. It then
 * either raises the quantity of the matching line in the static sale list held by SellCurrentSell
 * or adds a new line at the top. A long press loads the same product and opens a full-screen,
 * read-only detail dialog. Database access goes through DaoService with the static SellCurrentSell
 * context.
 */
package com.POS.manager.white;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.POS.manager.white.model.BaseEntity;
import com.POS.manager.white.model.Product;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

class QuickKeysAdapter extends BaseAdapter
{

		/**
		 * Tile titles, which also serve as the product names searched on tap; they are read in
		 * step with imageQuickKeys by index.
		 */
		private List<String> dataQuickKeys;
		/**
		 * Image file paths, one per title at the same index; this list must be at least as long as
		 * the titles list, because getView reads it by the same position.
		 */
		private List<String> imageQuickKeys;
		
	    /*------------- Constructor ---------------*/
	    public QuickKeysAdapter( Context context, List<String>prdtitles,List<String>quickimages) 
	    {
	    	// The context argument is not kept: inflation and database calls use
	    	// SellCurrentSell.con instead, so that static must be set before the grid is shown.
	    	this.dataQuickKeys=prdtitles;
	    	this.imageQuickKeys=quickimages;
	    }
	    
	    /*------------- getCount() ---------------*/
	    @Override
		public int getCount() 
	    {
	    	// The tile count follows the titles list alone.
	    	return dataQuickKeys.size();
	    }
	    
	   	/*------------- getItem() ---------------*/
	    @Override
		public Object getItem(int position) 
	    {
	    	// No item object is exposed; each tile's behaviour comes from the listeners bound in
	    	// getView.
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
	        // A recycled row already carries its ViewHolder as its tag, so the child views are
	        // looked up only once per inflated row.
	        if(row == null)
	        {
	        	row = LayoutInflater.from(SellCurrentSell.con).inflate(R.layout.gridimagetext, parent, false);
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
	        // The title is written only when no image file exists at the path. With an image, the
	        // tile shows the picture alone. A recycled tile drops the other's title or picture.
	        File imgFile = new  File(imageQuickKeys.get(position));
	        if(imgFile.exists())
	        {
	        	holder.imgview.setImageURI(Uri.fromFile(imgFile));
	        	holder.txtview.setText("");
	        }
	        else
	        {
	        	holder.imgview.setImageDrawable(null);
	        	holder.txtview.setText(dataQuickKeys.get(position));
	            holder.imgview.setBackgroundResource(R.drawable.gradient_blue);
		        
	        }
	        
	        // Listeners are rebuilt on every bind so that a recycled frame acts on the title at
	        // its new position, not the one it was first built for.
	        holder.framview.setOnClickListener(new OnClickQuickKeys(dataQuickKeys.get(position)));
	        holder.framview.setOnLongClickListener(new OnLongClickQuickKeys(dataQuickKeys.get(position)));
	        
	        return row;
	    }
	    
	    
	    /*---------Holder Class-------------*/
	    public static class ViewHolder
	    {
	    	 /**
	    	  * The whole tile area; taps and long presses are taken here rather than on the image
	    	  * or the text.
	    	  */
	    	 private RelativeLayout framview;
	    	 private ImageView imgview;
	    	private TextView txtview;
	    }
	    
	    class OnClickQuickKeys implements View.OnClickListener
	    {
	    	/**
	    	 * Product name to search for; an empty name still runs the lookup and the low-stock
	    	 * check, but it never adds a new sale line.
	    	 */
	    	private String btnname;
	        
	        public OnClickQuickKeys(String btnName)
		    {
	        	this.btnname = btnName;
		    }	    

	        @Override
			public void onClick(View v) 
	        {
	        	  long productCount =0;
	        	  boolean flag= false;
				  int qty=0;
		    	long sku = 0;
		    	Double totalperitem=0.0;
		    	Double totalperitem2=0.0;
		    	 int prdleftcount=0;
		    	 int prdlowcount=0;
		    	 String prdnm="";
	           //Find the product whose name matches the button
	          
	    	  productCount =(Long)DaoService.getInstance(SellCurrentSell.con).executeService("Product","count",new Product(),null);

	    	   //Get all records to create a list object
	    	  ExtraParams countitem1 = new ExtraParams();
	    	  // Uses the stored product count as the find limit, so the limit is never below the
	    	  // number of products.
	    	  countitem1.setMaxrecord(productCount);
	    	  Product searchBeanPrd = new Product();
	    	  searchBeanPrd.setPrdName(btnname);
	    	  List<Product> products = (List<Product>)DaoService.getInstance(SellCurrentSell.con).executeService("Product","find",searchBeanPrd,countitem1);
	    	  for(Product prl : products)
	    	  {  
	    	    // The find result is filtered again by exact name. When several products share the
	    	    // name, the last one in the list wins. When none match, sku stays 0 and both stock
	    	    // values stay 0.
	    	    if(prl.getPrdName().equals(btnname)){
	    	    	
	    	        sku = prl.getId();
	    	         prdnm = prl.getPrdName();
	    	         prdleftcount = prl.getPrdCurrentStock();
	    	         prdlowcount = prl.getPrdLowStockAlert();
	    	    }
	    	  }
	    	  
	    	  // check if qty is lower than set low stock ALERT
	        	if(prdleftcount<=prdlowcount)
	        	{
	        		// The alert is only a warning, and the sale goes on below it either way.
	        		// Equality counts: stock 5 with alert level 5 warns, while stock 6 does not.
	        		// With no matching product both values are 0, so the warning shows.
	        		AlertDialog.Builder alert = new AlertDialog.Builder(SellCurrentSell.con);
	         		 
	        		 alert.setTitle("Low Stock!");
	        		 alert.setMessage(prdnm+" - Stock lower than "+prdlowcount + "."+'\n'
                             +"Current stock = "+ prdleftcount); // Message here
	        		   
	        		 alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	        		            @Override
								public void onClick(DialogInterface dialog, int whichButton) 
	        		            {
	        		            	dialog.dismiss();
	        		            
	        		              
	        		            }
	        		});
	        	 // show() returns at once, so the sale line is updated while the dialog is still
	        	 // open.
	        	 alert.show(); // show alert dialog
	        		 		        	 
	        	}
	        	
	    		 //check to see if we have already entry in the listbook	    	
		    	 for (int i =0; i < SellCurrentSell.listsby.size(); i++)
			    	{  
			 		  // Each entry in turn becomes the shared SellCurrentSell.sbyahoo, so after
			 		  // the loop it points at the last entry scanned. The loop does not stop at a
			 		  // match, so every entry with this sku is raised by one.
			 		  SellCurrentSell.sbyahoo = SellCurrentSell.listsby.get(i);
			 		  if (SellCurrentSell.sbyahoo.getSkuid() == sku)
			 		  {	 			
			 			 	flag =true;
				            // Both totals are recomputed as the new quantity times a unit price:
				            // quantity 2 at 4.50 becomes 3, total 13.50. The changed-price total
				            // uses the stored changed item price the same way.
				            int qtchg = SellCurrentSell.sbyahoo.getQty() + 1;
				            double itprcchg =SellCurrentSell.sbyahoo.getPrditempricechg();
				             double itprc =SellCurrentSell.sbyahoo.getPrditemprice();
				            Double totalprc = qtchg*itprc;
				            Double totalprcchg = qtchg*itprcchg;
				            			            
				            SellCurrentSell.sbyahoo.setQty(qtchg);
				            SellCurrentSell.sbyahoo.setPrdtotalpricechg(totalprcchg);
				            SellCurrentSell.sbyahoo.setPrdtotalprice(totalprc);
				            // This path keeps the current adapter and redraws it in place, then
				            // refreshstockbean runs once the list holds the new quantity.
				            SellCurrentSell.adapterprdsell.notifyDataSetChanged();
				            SellCurrentSell.refreshstockbean();
				            
			 			}	
			 	  }
		    	 
		    	 //If no entry in the listbook add new product to the listbook
			 	  if (!flag && btnname.length()> 0)
			 	 {
			 		  
			 		  String prdtax="";
			 		 double tax=0.0;
			 		 
			 		  
			 		 // Reloads the product by the sku found above instead of reusing the object
			 		 // from the name search.
			 		 Product products1 =(Product)DaoService.getInstance(SellCurrentSell.con).executeService("Product","get",new BaseEntity(sku),null);
				            String prdnamesell = products1.getPrdName();
				            String prdvariantsell = products1.getPrdAttrValue();
				            
				 		/* if variant is available for the product join it with name*/ 
				            if (prdvariantsell.length() > 0)
				            {
				            	// Builds the name shown on the sale line: Cola with variant 500ml
				            	// becomes Cola / 500ml, and an empty variant leaves the name
				            	// unchanged.
				            	prdnamesell += " / "+prdvariantsell;
				            }
				            
				            // The base item price and the changed item price both start as the
				            // retail total price, so a new line begins with no price change.
				            Double prdpriceperitemsell=products1.getPrdRetailTotalPrice(); //get sell price           
				            Double prdpriceperitemsell2=products1.getPrdRetailTotalPrice(); //get sell price with sales tax if any
				            Double prdsup=products1.getPrdAvgSupplyPrice(); //get supply price
				            qty=1;
				            totalperitem= qty*prdpriceperitemsell;
				            totalperitem2= qty*prdpriceperitemsell2;
				            prdtax = products1.getPrdTaxRate();
				            // The tax rate text must hold a space before the number and a percent
				            // sign after it. For Tax 10%, the text between the last space (index
				            // 3) and the percent sign (index 6) is " 10", which is trimmed and
				            // parsed to 10.0.
				            tax = Double.parseDouble(prdtax.substring(prdtax.lastIndexOf(" "), prdtax.indexOf("%")).trim());
				            
				           
				        SellCurrentSell.sbyahoo = new StockBeanYahoo();
				        SellCurrentSell.sbyahoo.setSkuid(sku);
				        SellCurrentSell.sbyahoo.setQty(qty);
				        SellCurrentSell.sbyahoo.setPrdname(prdnamesell);
				        SellCurrentSell.sbyahoo.setPrditemprice(prdpriceperitemsell);
				        SellCurrentSell.sbyahoo.setPrdtotalprice(totalperitem);
				        // Both tax-total fields take the product's tax total, as on the other
				        // add paths.
				        SellCurrentSell.sbyahoo.setPrdtaxtotal(products1.getPrdTaxTotal());
				        SellCurrentSell.sbyahoo.setPrdtaxtotalchg(products1.getPrdTaxTotal());
				        SellCurrentSell.sbyahoo.setPrditempricechg(prdpriceperitemsell2);//get item price with tax if any
				        SellCurrentSell.sbyahoo.setPrdtotalpricechg(totalperitem2);
				        SellCurrentSell.sbyahoo.setPrdtax(tax);
				        SellCurrentSell.sbyahoo.setPrdsupprice(prdsup);
				        // Inserting at index 0 puts the newest product at the top of the sale
				        // list.
				        SellCurrentSell.listsby.add(0,SellCurrentSell.sbyahoo);

				        
				            // A fresh adapter is bound for the new line rather than the old one
				            // being notified. SellCurrentSell.adapterprdsell is replaced so that
				            // the increment path above notifies this adapter on later taps.
				            SellCurrentSell.adapterprdsell = new PrdSellListAdapter(SellCurrentSell.con.getApplicationContext(),SellCurrentSell.listsby);
				            SellCurrentSell.lvprdcurrentsell.setAdapter(SellCurrentSell.adapterprdsell);
				            SellCurrentSell.refreshstockbean();
				      
			 	  }
			 	 
	        }
	    }
	    
	    class OnLongClickQuickKeys implements View.OnLongClickListener
	    {
	    	private String btnname;
	        
	        public OnLongClickQuickKeys(String btnName)
		    {
	        	this.btnname = btnName;
		    }	    

	        @Override
			public boolean onLongClick(View v) 
	        {
	        	long productCount =0;
		    	long sku = 0;
		    	 productCount =(Long)DaoService.getInstance(SellCurrentSell.con).executeService("Product","count",new Product(),null);
		    	 
				   //Get all records to create a list object
				  ExtraParams countitem1 = new ExtraParams();
				  countitem1.setMaxrecord(productCount);
				  Product searchBeanPrd = new Product();
				  searchBeanPrd.setPrdName(btnname);
				  List<Product> products = (List<Product>)DaoService.getInstance(SellCurrentSell.con).executeService("Product","find",searchBeanPrd,countitem1);
				  for(Product prl : products)
				  {  
				    if(prl.getPrdName().equals(btnname)){
				    	
				        sku = prl.getId();
				    }
				  }
				  // Same name lookup as a tap. The matched product is stored in this listener's
				  // products1 field, which viewProduct and loadViewProductData read, so this get
				  // must come before viewProduct.
				  products1 =(Product)DaoService.getInstance(SellCurrentSell.con).executeService("Product","get",new BaseEntity(sku),null);
				  viewProduct();
	        
	        	// The event is consumed, so the release does not also click the key and add the
	        	// product to the sale.
	        	return true;
	        }
	    
	    /**
	     * The dialog and view fields belong to each long-press listener instance, and every long
	     * press rebuilds them in viewProduct.
	     */
	    private Dialog viewDialog1;
		private Button ButtonPrdBack;
		private Button ButtonPrdDelete;
		private Product products1;
		private ImageView imageViewProduct;
		private TextView TextViewPrdNamePrice;
		private TextView TextViewPrdDescrp;
		private TextView TextViewPrdTag;
		private TextView TextViewPrdType;
		private TextView TextViewPrdBrand;
		private TextView TextViewPrdHandle;
		private TextView TextViewPrdSupp;
		private TextView TextViewPrdSuppCode;
		private TextView TextViewPrdAvgCoast;
		private TextView TextViewPrdBarcode;
		private TextView TextViewPrdVarType;
		private TextView TextViewPrdVarName;
		private TextView TextViewPrdSKU;
		private TextView TextViewPrdPrice;
		private TextView TextViewPrdInStock;
		
		
		
                            private void viewProduct() {

                            	viewDialog1 = new Dialog(SellCurrentSell.con);
                            	// FLAG_DIM_BEHIND dims the sale screen beneath the dialog.
                            	viewDialog1.getWindow().setFlags(
                            			android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                            			android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            	// Android requires requestWindowFeature to run before
                            	// setContentView; calling it afterwards throws.
                            	viewDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            	LayoutInflater inflater = (LayoutInflater) SellCurrentSell.con
                            			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            	View dialogView1 = inflater.inflate(R.layout.viewproduct, null);
                            	viewDialog1.setContentView(dialogView1);
                            	dialogView1.setBackgroundColor(Color.WHITE);
                            	// Called after setContentView so the dialog fills the screen;
                            	// FILL_PARENT is the older name for MATCH_PARENT.
                            	viewDialog1.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
                            			ViewGroup.LayoutParams.FILL_PARENT);

                            	// The dialog is shown before its views are filled in;
                            	// loadViewProductData sets the texts afterwards in the same call.
                            	viewDialog1.show();

                            	TextViewPrdNamePrice = (TextView) dialogView1.findViewById(R.id.TextViewPrdNamePrice);
                            	TextViewPrdDescrp = (TextView) dialogView1.findViewById(R.id.TextViewPrdDescrp);
                            	TextViewPrdTag = (TextView) dialogView1.findViewById(R.id.TextViewPrdTag);
                            	TextViewPrdType = (TextView) dialogView1.findViewById(R.id.TextViewPrdType);
                            	TextViewPrdBrand = (TextView) dialogView1.findViewById(R.id.TextViewPrdBrand);
                            	TextViewPrdHandle = (TextView) dialogView1.findViewById(R.id.TextViewPrdHandle);
                            	TextViewPrdSupp = (TextView) dialogView1.findViewById(R.id.TextViewPrdSupp);
                            	TextViewPrdSuppCode = (TextView) dialogView1.findViewById(R.id.TextViewPrdSuppCode);
                            	TextViewPrdAvgCoast = (TextView) dialogView1.findViewById(R.id.TextViewPrdAvgCoast);
                            	TextViewPrdBarcode = (TextView) dialogView1.findViewById(R.id.TextViewPrdBarcode);
                            	TextViewPrdVarType = (TextView) dialogView1.findViewById(R.id.TextViewPrdVarType);
                            	TextViewPrdVarName = (TextView) dialogView1.findViewById(R.id.TextViewPrdVarName);
                            	TextViewPrdSKU = (TextView) dialogView1.findViewById(R.id.TextViewPrdSKU);
                            	TextViewPrdPrice = (TextView) dialogView1.findViewById(R.id.TextViewPrdPrice);
                            	TextViewPrdInStock = (TextView) dialogView1.findViewById(R.id.TextViewPrdInStock);
                            	imageViewProduct = (ImageView) dialogView1.findViewById(R.id.imageViewProduct);
                            	

                            	ButtonPrdDelete = (Button) dialogView1.findViewById(R.id.ButtonPrdDelete);
                            	// INVISIBLE hides the delete button but keeps its space in the
                            	// layout, which leaves this view read-only.
                            	ButtonPrdDelete.setVisibility(View.INVISIBLE);
                            	      	
                            	ButtonPrdBack = (Button) dialogView1.findViewById(R.id.ButtonPrdBack);		     
                            	ButtonPrdBack.setOnClickListener(new View.OnClickListener() {
                            		@Override
                            		public void onClick(View v) {
                            			viewDialog1.dismiss();

                            		}
                            	});

                            	loadViewProductData();

                            }
                            
                            private void loadViewProductData() {
                             	// The pattern #0.00 prints two decimals and at least one integer
                             	// digit, so 4.5 becomes 4.50 and 0.5 becomes 0.50.
                             	NumberFormat formatter = new DecimalFormat("#0.00"); 
                             	 
                                TextViewPrdNamePrice.setText(""+products1.getPrdName()+ " "+ formatter.format(products1.getPrdRetailTotalPrice()));
                                TextViewPrdDescrp.setText(""+products1.getPrdDescription());
                                
                                // Tag, type, brand and supplier are the only values with null
                                // checks, and a null one leaves its view with the layout's text.
                                // The other values are joined to an empty string, so a null one
                                // shows as the text null.
                                if(products1.getTag()!=null)
                                TextViewPrdTag.setText(""+products1.getTag().getTagName());
                                
                                if(products1.getProductdType()!=null)
                                TextViewPrdType.setText(""+products1.getProductdType().getPrdTypeName());
                                
                                if(products1.getBrand()!=null)
                                TextViewPrdBrand.setText(""+products1.getBrand().getBrandName());
                                
                                TextViewPrdHandle.setText(""+products1.getPrdHandle());
                               
                                if(products1.getSupplier()!=null)
                                TextViewPrdSupp.setText(""+products1.getSupplier().getSuppName());
                                
                                TextViewPrdSuppCode.setText(""+products1.getPrdSupplireCode());
                                TextViewPrdVarType.setText(""+products1.getPrdAttribute());
                                TextViewPrdVarName.setText(""+products1.getPrdAttrValue());
                                TextViewPrdSKU.setText(""+products1.getId());
                                TextViewPrdPrice.setText(""+ formatter.format(products1.getPrdRetailTotalPrice()));
                                TextViewPrdInStock.setText(""+products1.getPrdCurrentStock());
                                TextViewPrdAvgCoast.setText(""+formatter.format(products1.getPrdAvgSupplyPrice()));
                                TextViewPrdBarcode.setText(""+products1.getPrdBarcode());
                                
                                
            	      	      // Uses the same file-exists check as the grid tiles; a missing file
            	      	      // shows the no-image placeholder instead.
            	      	      File imgFile = new  File(products1.getPrdImage());
            	      		  if(imgFile.exists())
            	      		  {
            	      		       imageViewProduct.setImageURI(Uri.fromFile(imgFile));
            	      		  }else
            	      		  {
            	      			imageViewProduct.setImageResource(R.drawable.noimageavailable);
            	      		  }

                             	

                             }
	    }
	    
}
