/*
 * Runs AntivirusScanner directly on three installed fake packages plus one name that is not
 * installed, and checks which ones come back. A ScanResultCallback using the scanner's cmsFilter
 * copies the results into found and counts down a latch. The test thread waits up to 10 seconds on
 * that latch before asserting. Two hits are expected: one package with no APK path, matched by
 * name alone, and one whose APK file holds the test string. The clean APK and the missing package
 * must give nothing.
 */
package com.ralrobex.spaceplus.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.ralrobex.spaceplus.antivirus.sdkwrapper.AntiVirusInfo;
import com.ralrobex.spaceplus.antivirus.sdkwrapper.AntivirusScanner;
import com.ralrobex.spaceplus.antivirus.sdkwrapper.ScanFilter;
import com.ralrobex.spaceplus.antivirus.sdkwrapper.ScanResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** The engine through AntivirusScanner: installed apps against the shipped signature list. */
@RunWith(RobolectricTestRunner.class)
public class VirusEngineScanTest {

    /**
     * sourceDir is the APK path the scanner can read; null stands for a package with no file to
     * check, so only its name can match.
     */
    static PackageInfo install(String packageName, File apk) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk == null ? null : apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        return info;
    }

    @Test
    public void matchesByPackageNameAndApkDigestOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "sample.apk");
        // try-with-resources closes the file, so its bytes are complete before the scan reads
        // them.
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*".getBytes(StandardCharsets.US_ASCII));
        }
        File cleanApk = new File(app.getCacheDir(), "clean.apk");
        try (FileOutputStream out = new FileOutputStream(cleanApk)) {
            // Three arbitrary bytes that must match no signature.
            out.write(new byte[]{1, 2, 3});
        }
        install("com.eicar.antivirus.test.sms", null);
        install("org.sample.withtestfile", apk);
        install("org.sample.clean", cleanApk);

        final ArrayList<AntiVirusInfo> found = new ArrayList<>();
        // A count of one: all results are expected in a single onResults call.
        final CountDownLatch done = new CountDownLatch(1);
        AntivirusScanner.getInstance().addResultCallback(new ScanResultCallback() {
            @Override
            public void onResults(ArrayList<AntiVirusInfo> infos) {
                found.addAll(infos);
                done.countDown();
            }

            @Override
            public ScanFilter getFilter() {
                return AntivirusScanner.cmsFilter;
            }
        });
        AntivirusScanner.getInstance().startScan(app, Arrays.asList("com.eicar.antivirus.test.sms", "org.sample.withtestfile", "org.sample.clean", "org.sample.notinstalled"));
        // await returns false if 10 seconds pass without onResults, which fails the test instead
        // of hanging.
        assertTrue(done.await(10, TimeUnit.SECONDS));

        // Results must follow the order of the names given to startScan, with the clean and
        // uninstalled names left out; the name-only hit also carries a description that contains
        // antivirus_desc_sms.
        assertEquals(2, found.size());
        AntiVirusInfo sms = found.get(0);
        assertEquals("com.eicar.antivirus.test.sms", sms.packageName);
        assertEquals("EICAR-Test-SmsSender", sms.virusName);
        assertTrue(sms.getDescription().contains(app.getString(com.apps.go.clean.boost.master.R.string.antivirus_desc_sms)));
        assertEquals("org.sample.withtestfile", found.get(1).packageName);
        assertEquals("EICAR-Test-File", found.get(1).virusName);
    }
}
