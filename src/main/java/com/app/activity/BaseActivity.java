/*
 * Base activity that calls onCreateContent right after the framework's onCreate, offers a short
 * toast, and by default reports no presenter.
 */
package com.app.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ComponentActivity;

import common.BasePresenter;

/**
 * The app's base screen: a LifecycleOwner activity whose content is set up in onCreateContent.
 */
public class BaseActivity extends ComponentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so subclasses build their views on a fully created activity.
        onCreateContent(savedInstanceState);
    }

    protected void onCreateContent(Bundle savedInstanceState) {
    }

    public BasePresenter getPresenter() {
        return null;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
