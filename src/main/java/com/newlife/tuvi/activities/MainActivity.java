/*
 * Startup screen. It adds the main fragment only on a fresh start; on every creation it runs the
 * config fetch, the update dialog and the handling of any push in the launching intent, then
 * starts the permission chain. Permission results from the system are forwarded to the same
 * PermissionManager.
 */
package com.newlife.tuvi.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.feature.PermissionManager;
import app.feature.PushHandler;
import app.feature.RemoteConfigManager;
import app.fragments.MainFragment;

/**
 * The launcher: the home screen, the update check, an opened push and the permission chain.
 */
public class MainActivity extends BaseActivity {
    private PermissionManager permissionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showFragment(MainFragment.newInstance());
        }
        RemoteConfigManager.fetchConfig();
        RemoteConfigManager.showUpdateDialog(this);
        PushHandler.handlePushIntent(this, getIntent());
        // Must be created before the first call and before any system result arrives, because
        // onRequestPermissionsResult forwards to this field.
        permissionManager = new PermissionManager(this);
        // A result with code 1 starts the chain at location
        permissionManager.onRequestPermissionsResult(1, new String[0], new int[0]);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
