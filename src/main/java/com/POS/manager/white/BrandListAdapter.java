/*
 * Backs a list of brands, binding each brand to a row that shows its name, its description, how
 * many products use it, and View, Edit and Delete buttons. Rows are reused through a ViewHolder
 * stored as the view's tag. View closes the current activity and opens ProductsMain with the brand
 * name attached. Edit changes the Brand object in place and saves it through DaoService. Delete is
 * allowed only when no products use the brand; it saves the removal through DaoService and takes
 * the brand out of both this adapter's list and the static ProductBrands.brands. Both edit and
 * delete redraw through the static ProductBrands.adapterbrnd, so that field must already be set.
 */
package com.POS.manager.white;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.POS.manager.white.model.Brand;

import java.util.List;

class BrandListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, not copied; each row position indexes straight into
     * it, and delete removes from it in place.
     */
    private List<Brand> data;

    public BrandListAdapter(Context context, List<Brand> data) {
        // The inflater is taken from the context once and reused for every new row.
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Read on every call, so the row count drops as soon as the list shrinks and the list is
        // redrawn.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when an earlier row is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates and looks up the six child views only when there is no recycled row; a recycled
        // row gets its cached holder back from the tag instead.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.prdbrandlistview, null);
            holder = new ViewHolder();
            holder.textprdbrandname = (TextView) convertView.findViewById(R.id.textprdbrandname);
            holder.textbranddescription = (TextView) convertView.findViewById(R.id.textbranddescription);
            holder.textbrandnoofprd = (TextView) convertView.findViewById(R.id.textbrandnoofprd);
            holder.buttonbrandview = (Button) convertView.findViewById(R.id.buttonbrandview);
            holder.buttonbrandedit = (Button) convertView.findViewById(R.id.buttonbrandedit);
            holder.buttonbranddelete = (Button) convertView.findViewById(R.id.buttonbranddelete);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Captured by the click listeners below; they are attached again on every bind, so a
        // recycled row's buttons act on the brand it shows now.
        final Brand brnds = data.get(position);

        holder.textprdbrandname.setText(brnds.getBrandName()+"");
        holder.textbranddescription.setText(brnds.getBrandDescription() + "");
        // Number of products linked to this brand; for example, three linked products show "3".
        // The delete button checks the same list.
        holder.textbrandnoofprd.setText(brnds.getSelectProductsBrand().size() + "");


        holder.buttonbrandview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String brndString = brnds.getBrandName();
                // A brand with an empty name does nothing on View.
                if (brndString.length() > 0) {
                    ((Activity) context).finish();
                    Intent brndintent = new Intent(context, ProductsMain.class);
                    // The brand name travels as a string extra under the key "intentBrandName".
                    brndintent.putExtra("intentBrandName", brndString);
                    context.startActivity(brndintent);
                }
            }
        });

        holder.buttonbrandedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String brandname = brnds.getBrandName();
                String branddesc = brnds.getBrandDescription();

                // A plain Dialog that reuses the add-brand layout; the title and button label are
                // changed to read as an edit.
                final Dialog viewDialog = new Dialog(context);
                viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View dialogView = layoutInflater.inflate(R.layout.alertquickaddnewbrand, null);
                viewDialog.setContentView(dialogView);
                // Sets the width to fill the screen; this comes after setContentView and show so
                // the window keeps that size.
                viewDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                viewDialog.show();

                TextView lbldialog=(TextView)dialogView.findViewById(R.id.lbldashprdrpt10);
                lbldialog.setText("Edit Brand");

                final EditText edtaddbrandname = (EditText) dialogView.findViewById(R.id.edtaddbrandname);
                final EditText edtaddbranddescription = (EditText) dialogView.findViewById(R.id.edtaddbranddescription);

                final Button btndialogaddbrnd = (Button) dialogView.findViewById(R.id.btndialogaddbrnd);
                btndialogaddbrnd.setText("Edit");

                edtaddbrandname.setText(""+brandname);
                edtaddbranddescription.setText(""+branddesc);



                btndialogaddbrnd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductBrands.brand = new Brand();
                        String brndname = edtaddbrandname.getText().toString().trim();
                        String brnddescrp = edtaddbranddescription.getText().toString().trim();
                        // The trimmed name must not be empty. A name of "  " trims to "" and is
                        // rejected: the dialog closes, a toast is shown, and the brand is left
                        // unchanged. The description may be empty.
                        if (brndname != null && brndname.length() > 0) {
                            // Changes the shared Brand object itself, so the list shows the new
                            // values after a redraw without reloading.
                            brnds.setBrandName(brndname);
                            brnds.setBrandDescription(brnddescrp);
                            // Saves the edited brand through the DaoService singleton with entity
                            // "Brand" and operation "update".
                            DaoService.getInstance(context).executeService("Brand", "update", brnds, null);
                            viewDialog.dismiss();
                            // Redraws through the static adapter in ProductBrands, not through
                            // this instance.
                            ProductBrands.adapterbrnd.notifyDataSetChanged();
                            Toast.makeText(context, "Brand successfully edited.", Toast.LENGTH_LONG).show();
                        } else {
                            viewDialog.dismiss();

                            Toast.makeText(context, "Brand not saved!!!\n--------------------- \nBrand Name field is empty.", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                Button btndialogcanceladdbrnd = (Button) dialogView.findViewById(R.id.btndialogcanceladdbrnd);
                btndialogcanceladdbrnd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the dialog and leaves the brand as it was.
                        viewDialog.dismiss();

                    }
                });


            }
        });

        holder.buttonbranddelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only brands without products may be deleted
                if (brnds.getSelectProductsBrand().size() <= 0) {
                    // Captured for the confirmation message.
                    final String brname = brnds.getBrandName();

                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            context);

                    alert.setTitle("Delete!!!");
                    alert.setMessage("Do you want to delete - " +brname+" ?");

                    alert.setPositiveButton("Delete",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int whichButton) {
                                    // Order of steps: save the delete, remove the row from this
                                    // adapter's list by position, remove the same object from
                                    // ProductBrands.brands, then redraw.
                                    DaoService.getInstance(context).executeService("Brand", "delete", brnds, null);
                                    data.remove(position);
                                    ProductBrands.brands.remove(brnds);
                                    ProductBrands.adapterbrnd.notifyDataSetChanged();

                                    dialog.dismiss();
                                }
                            });

                    alert.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int which) {

                                    dialog.dismiss();
                                }
                            });

                    alert.show();
                } else {
                    // A brand still used by products gets only an explanation dialog; nothing is
                    // deleted.
                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            context);

                    alert.setTitle("Sorry!!!");
                    alert.setMessage("A brand can not be deleted while it is currently in use.\nEither change the brand in each of the referencing objects, or if the referencing objects are to be removed do this first.");

                    alert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int whichButton) {
                                    dialog.dismiss();
                                }
                            });
                    alert.show();
                }

            }
        });

        return convertView;
    }

    /**
     * Holds the six child views of one row, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView textprdbrandname;
        TextView textbranddescription;
        TextView textbrandnoofprd;
        Button buttonbrandview;
        Button buttonbrandedit;
        Button buttonbranddelete;

    }
}
