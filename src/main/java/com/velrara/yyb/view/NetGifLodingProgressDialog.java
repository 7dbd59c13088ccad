/*
 * A centred loading dialog built from the view_progress_fly_loding layout and the
 * CustomProgressDialog style. createDialog makes a new dialog on each call and keeps it in a
 * static field, replacing the earlier one. setTitile and setMessage ignore their text and return
 * that stored dialog, so chained calls reach the latest createDialog result, which may not be the
 * receiver.
 */
package com.velrara.yyb.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.velrara.yyb.R;

public class NetGifLodingProgressDialog extends Dialog {
    /**
     * Static, so it holds the last dialog built until the next createDialog call replaces it.
     */
    private static NetGifLodingProgressDialog netLodingProgressDialog = null;
    private Context context = null;

    public NetGifLodingProgressDialog(Context context)
    {
        super(context);
        this.context = context;
    }


    public NetGifLodingProgressDialog(Context context, int theme)
    {
        super(context, theme);
        this.context = context;
    }


    public static NetGifLodingProgressDialog createDialog(Context context){
    	// Centres the dialog by setting gravity on its window's attributes after the content view
    	// is in place.
    	netLodingProgressDialog = new NetGifLodingProgressDialog(context,R.style.CustomProgressDialog);
    	netLodingProgressDialog.setContentView(R.layout.view_progress_fly_loding);
    	netLodingProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        return netLodingProgressDialog;
    }

    public void onWindowFocusChanged(boolean hasFocus){

        if (netLodingProgressDialog == null){
            return;
        }

    }


    public NetGifLodingProgressDialog setTitile(String strTitle){
        return netLodingProgressDialog;
    }


    public NetGifLodingProgressDialog setMessage(String strMessage){
        return netLodingProgressDialog;
    }


}
