package com.ralrobex.spaceplus.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import com.ralrobex.spaceplus.junk.view.uninstall.MyAlertDialog;
import com.ralrobex.spaceplus.util.SizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import appserver.AppServerStandIn;

/**
 * A removed app's folders (its own, and those the app's server gives for it) open the leftover
 * popup with their size, and Clean deletes them; the leftover-APK popup's Clean deletes the APK.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorUninstallActivityTest {

    @Test
    public void removalOpensThePopupAndCleanDeletesTheFolders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "org.example.game";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        pkg.applicationInfo.nonLocalizedLabel = "Gone";
        // The shadow package manager holds the package with label "Gone", so it reads as
        // installed.
        shadowOf(app.getPackageManager()).installPackage(pkg);
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.game"));
        // The added broadcast is handed to the first matching receiver directly, so the package is
        // seen while its label can still be read.
        shadowOf(app).getReceiversForIntent(added).get(0).onReceive(app, added);
        // The grandparent is the package's own folder under Android/data.
        File data = JunkActivityTest.file("Android/data/org.example.game/files/x.bin", 3000).getParentFile().getParentFile();
        File obb = JunkActivityTest.file("Android/obb/org.example.game/main.obb", 1000).getParentFile();
        // the server stand-in's residual.txt gives GameData to this package
        File saved = JunkActivityTest.file("GameData/save.dat", 500).getParentFile();
        // The package must be gone from the package manager before the removal broadcast is sent.
        shadowOf(app.getPackageManager()).removePackage("org.example.game");

        Intent removed = new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:org.example.game"));
        // the receiver that the manifest registers for package removals
        assertEquals(1, shadowOf(app).getReceiversForIntent(removed).size());
        try (AppServerStandIn server = AppServerStandIn.start(
                app.getString(com.apps.go.clean.boost.master.R.string.server_base_url), null)) {
            shadowOf(app).getReceiversForIntent(removed).get(0).onReceive(app, removed);
            // The receiver's work is asynchronous; the wait peeks so the intent stays queued for
            // the next line.
            JunkActivityTest.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        }
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(MonitorUninstallActivity.class.getName(), popup.getComponent().getClassName());

        MonitorUninstallActivity activity = Robolectric.buildActivity(MonitorUninstallActivity.class, popup).setup().get();
        MyAlertDialog dialog = activity.dialog;
        assertNotNull(dialog);
        String content = ((TextView) dialog.findViewById(JunkViewIds.tv_clean_dialog_content)).getText().toString();
        // The popup's size is the sum of the three folders, 3000 + 1000 + 500 = 4500 bytes, and
        // its text must also name the removed app.
        assertTrue(content, content.contains(SizeFormatter.formatSize(4500)) && content.contains("Gone"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JunkActivityTest.waitFor(() -> !data.exists() && !obb.exists() && !saved.exists());
        assertTrue(activity.isFinishing());
        // The progress dialog shown during deletion must be dismissed by the time the page
        // finishes.
        assertFalse(activity.model.progressDialog.isShowing());
    }

    @Test
    public void leftoverApkPopupCleanDeletesTheApk() throws Exception {
        File apk = JunkActivityTest.file("Download/game.apk", 700);
        // The item carries everything the popup needs, so no package has to be installed for it.
        ApkRemainItem item = new ApkRemainItem();
        item.path = apk.getAbsolutePath();
        item.appName = "Game";
        item.iconUri = "com.example.game";
        item.size = apk.length();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonitorInstallRemainActivity.class)
                .putExtra(MonitorInstallRemainActivity.EXTRA_ITEM, item);

        MonitorInstallRemainActivity activity = Robolectric.buildActivity(MonitorInstallRemainActivity.class, intent).setup().get();
        assertNotNull(activity.dialog);
        // Ticking "don't ask" before Clean is what makes shouldShowCleanDialog return false below.
        activity.dialog.findViewById(JunkViewIds.chk_dont_ask).performClick();
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JunkActivityTest.waitFor(() -> !apk.exists());
        assertTrue(activity.isFinishing());
        // The choice is stored, so a later check through this context reports that the popup is
        // off.
        assertFalse(com.ralrobex.spaceplus.junk.cleanmgr.CleanEngineUtils.shouldShowCleanDialog(activity));
    }
}
