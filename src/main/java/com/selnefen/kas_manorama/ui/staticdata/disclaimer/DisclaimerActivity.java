/*
 * Shows the static disclaimer screen by inflating its layout and installing the layout's toolbar
 * as the action bar, with a fixed title and an up arrow.
 */
package com.selnefen.kas_manorama.ui.staticdata.disclaimer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selnefen.kas_manorama.R;

public class DisclaimerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must run first, because getSupportActionBar returns null until a
        // toolbar is installed.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Disclaimer");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
