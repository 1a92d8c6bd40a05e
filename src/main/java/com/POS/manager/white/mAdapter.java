/*
 * Shows rows of a two-dimensional string table starting at row start. List row i displays table
 * row start+i, with column 0 as the date and columns 1 to 3 as sales, tax and cost. The row count
 * is fixed at 12 minus start, so the table needs at least 12 rows. Figures equal to "0.00" are
 * shown as "-", and rows are recycled through a ViewHolder tag.
 */
package com.POS.manager.white;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class  mAdapter extends BaseAdapter{
	private String[][] dataprddisp;
	private LayoutInflater inflater;
	/**
	 * Offset into dataprddisp. For example, start 3 gives 9 rows showing table rows 3 to 11.
	 */
	private int start;
	
	public mAdapter(Context context, String[][] dataprddisp, int start)
	{
		this.dataprddisp = dataprddisp;
		this.inflater = LayoutInflater.from(context);
		this.start = start;
	}

	@Override
	public int getCount() {
		
		return 12-start;
	}
	
	@Override
    public Object getItem(int position) {
        return null;
    }
 
	//TODO check delete unused methods!
    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    static class ViewHolder
    {
        TextView dateView;
        TextView salesView;
        TextView taxView;
        TextView costView;
    }
    
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {

        //ViewHolder Pattern
        ViewHolder holder = null;

        if(view == null ){
            // The layout is inflated with a null parent, so the layout parameters of its root are
            // not taken from the list.
            view =  inflater.inflate(R.layout.viewitem, null);
            
            holder = new ViewHolder();
            
            holder.dateView = (TextView) view.findViewById(R.id.textViewdate);
            holder.salesView = (TextView) view.findViewById(R.id.textViewsales);
            holder.taxView = (TextView) view.findViewById(R.id.textViewtax);
            holder.costView= (TextView) view.findViewById(R.id.textViewcost);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag(); 
        }
        
      //table content type individual record update 
      	holder.dateView.setText(""+dataprddisp[start+i][0]);
      	// Each cell must be non-null, because equalsIgnoreCase is called on it. Only the exact
      	// text "0.00" becomes "-", so "0.0" still prints unchanged.
      	String temp = dataprddisp[start+i][1];
      	if (temp.equalsIgnoreCase("0.00")){
   		temp = "-";
      	}
      	holder.salesView.setText(""+temp);
      	temp = dataprddisp[start+i][2];
      	if (temp.equalsIgnoreCase("0.00")){
       		temp = "-";
          	}
      	holder.taxView.setText(""+temp);
      	temp = dataprddisp[start+i][3];
      	if (temp.equalsIgnoreCase("0.00")){
       		temp = "-";
          	}
      	
      	holder.costView.setText(""+temp);  
        
        return view;
    }
}
