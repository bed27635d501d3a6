package com.ixsalor.xsc.Activity.base;

import android.support.v7.app.AppCompatActivity;

import com.a.a.b;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onPause() {
        super.onPause();
        b.b(getClass().getSimpleName());
        b.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        b.a(getClass().getSimpleName());
        b.b(this);
    }
}
