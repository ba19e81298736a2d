package com.selnefen.kas_manorama.ui.login;

import android.content.Intent;
import android.os.Bundle;

import com.selnefen.kas_manorama.BaseActivity;
import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.ui.login.login.LoginFragment;
import com.selnefen.kas_manorama.ui.main_tab.MainTabActivity;
import com.selnefen.kas_manorama.utils.GlobalPreferManager;

/**
 * Launcher. Holds the login, register, verification and forgot-password fragments in
 * R.id.container, or goes straight to the home screen when someone is logged in.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GlobalPreferManager.getBoolean(GlobalPreferManager.Keys.IS_LOGIN, false)) {
            startActivity(new Intent(this, MainTabActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, LoginFragment.newInstance())
                    .commit();
        }
    }
}
