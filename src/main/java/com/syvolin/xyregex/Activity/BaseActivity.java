/*
 * Every activity that extends it registers itself with MyApp in onCreate, right after the
 * superclass setup.
 */
package com.syvolin.xyregex.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvolin.xyregex.AD.MyApp;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

}
