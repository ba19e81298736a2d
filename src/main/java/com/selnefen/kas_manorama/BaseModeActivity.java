/*
 * Applies the stored night-mode preference, defaulting to off, each time a subclass activity is
 * created, and lets callers switch mode while running.
 */
package com.selnefen.kas_manorama;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import com.selnefen.kas_manorama.utils.GlobalPreferManager;

public class BaseModeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(GlobalPreferManager.getInt(GlobalPreferManager.Keys.NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_NO));
    }

    /**
     * Only MODE_NIGHT_YES and MODE_NIGHT_NO are applied; any other value is ignored, and the
     * choice is not written to preferences here.
     */
    public void switchMode(int mode) {
        switch (mode) {
            case AppCompatDelegate.MODE_NIGHT_YES:
                AppCompatDelegate.setDefaultNightMode(mode);
                break;
            case AppCompatDelegate.MODE_NIGHT_NO:
                AppCompatDelegate.setDefaultNightMode(mode);
                break;
        }
    }
}
