package com.example.basemodule.base.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.basemodule.base.BaseApplication;

/**
 * Keeps BaseApplication.activity pointing at the activity created or resumed last.
 */
public class BaseActivity extends AppCompatActivity {
    private boolean alive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so fragments restored there already see this activity.
        BaseApplication.activity = this;
        alive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseApplication.activity = this;
    }

    @Override
    protected void onDestroy() {
        alive = false;
        super.onDestroy();
    }

    /**
     * False once onDestroy has run.
     */
    public boolean isAlive() {
        return alive;
    }
}
