/*
 * Asks for external storage write permission before the large-file scan. Tapping the grant button
 * requests the permission, or opens the app's system settings page if a permanent denial was
 * recorded earlier; on return, onResume requests once more. A grant on either path launches
 * BigFileActivity and closes this screen. A plain denial closes it. A permanent denial opens
 * settings when the device and preference allow it, and otherwise records the denial and closes.
 */
package com.ralrobex.spaceplus.junk;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DeviceChecks;
import com.ralrobex.spaceplus.junk.view.BigFilePermissionTipsView;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralrobex.spaceplus.util.DeviceStateUtils;
import com.ralrobex.spaceplus.util.ToastHelper;
import com.ralsadex.mig.commonframework.permission.core.NotifyContext;
import com.ralsadex.mig.commonframework.permission.core.PermissionRequest;

public class BigFileRequestPermissionActivity extends BaseActivity {

  private Handler handler = new Handler();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(JunkLayouts.junk_activity_bigfile_permission_request);
    bindGrantButton();
  }

  /**
   * Set whenever settings are opened so the next onResume re-requests; it is cleared straight
   * after, so each trip to settings leads to one re-request.
   */
  boolean awaitingSettingsReturn = false;

  @Override
  protected void onResume() {
    super.onResume();
    if (awaitingSettingsReturn) {
      requestStoragePermissionAgain();
      awaitingSettingsReturn = false;
    }
  }

  private void bindGrantButton() {
    findViewById(JunkViewIds.btn_grant).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A recorded permanent denial skips the system dialog and goes straight to settings.
        if (DeviceStateUtils.isStoragePermissionDenied()) {
          openAppSettings();
          awaitingSettingsReturn = true;
        } else {
          requestStoragePermission();
        }
      }
    });
  }

  public void requestStoragePermission() {
    permissionRequest = new PermissionRequest(this, null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // Marked as a first request here; the re-request after returning from settings passes false.
    permissionRequest.setFirstRequest(true);
    permissionCallback = new NotifyContext(this, permissionRequest) {
      @Override
      public void onGranted() {
        ActivityLauncher.startActivity(BigFileRequestPermissionActivity.this,
                new Intent(BigFileRequestPermissionActivity.this, BigFileActivity.class));
        BigFileRequestPermissionActivity.this.finish();
      }

      @Override
      protected void onDenied() {
        BigFileRequestPermissionActivity.this.finish();
      }

      @Override
      protected void onDeniedForever() {
        if (DeviceChecks.isSettingsJumpSupported() && DeviceStateUtils.isSettingsGuideAllowed()) {
          openAppSettings();
          awaitingSettingsReturn = true;
        } else {
          // Recording the denial makes the next tap of the grant button go straight to settings.
          DeviceStateUtils.setStoragePermissionDenied(true);
          BigFileRequestPermissionActivity.this.finish();
        }
      }
    };
    permissionCallback.request();
  }

  final void openAppSettings() {
    Intent intent = new Intent();
    // Targets the system settings app explicitly and opens this package's detail page, named by a
    // package: URI.
    intent.setPackage("com.android.settings");
    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
    intent.setData(Uri.fromParts("package", getPackageName(), null));
    intent.addFlags(1686437888);
    ActivityLauncher.startActivity(this, intent);
    // The tips view is shown through ToastHelper 200 ms after settings is started.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        BigFilePermissionTipsView tips = BigFilePermissionTipsView
                .createView(BigFileRequestPermissionActivity.this, "");
        ToastHelper.getInstance().show(tips, true, 270532768);
      }
    }, 200);
  }

  private void requestStoragePermissionAgain() {
    permissionRequest = new PermissionRequest(this, null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    permissionRequest.setFirstRequest(false);
    // Only a grant is handled in this callback; other outcomes fall to NotifyContext's own
    // behavior.
    permissionCallback = new NotifyContext(this, permissionRequest) {
      @Override
      public void onGranted() {
        ActivityLauncher.startActivity(BigFileRequestPermissionActivity.this,
                new Intent(BigFileRequestPermissionActivity.this, BigFileActivity.class));
        BigFileRequestPermissionActivity.this.finish();
      }
    };
    permissionCallback.request();
  }
}
