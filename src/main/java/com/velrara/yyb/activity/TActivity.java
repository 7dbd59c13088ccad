/*
 * A plain activity that only shows the view_loding layout and has no logic of its own.
 */
package com.velrara.yyb.activity;

import android.app.Activity;
import android.os.Bundle;

import com.velrara.yyb.R;

public class TActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_loding);
    }
}
