/*
 * Checks the rules the scan tasks apply, without scanning. APK status comes from an archive's and
 * the installed app's PackageInfo. Leftovers are judged by folder name against an installed set,
 * big files by size and extension, and temp and ad folders by name. Test files are made in a JUnit
 * TemporaryFolder, so they are removed after each test.
 */
package com.ralrobex.spaceplus.junk.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;

import com.ralrobex.spaceplus.junk.engine.bean.APKModel;
import com.ralrobex.spaceplus.junk.engine.task.ApkScanTask;
import com.ralrobex.spaceplus.junk.engine.task.BigFileScanTask;
import com.ralrobex.spaceplus.junk.engine.task.ResidualScanTask;
import com.ralrobex.spaceplus.junk.engine.task.TempScanTask;
import com.ralsadex.mig.commonframework.base.BaseApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The rules the junk scan rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JunkRulesTest.TestApp.class)
public class JunkRulesTest {

    public static class TestApp extends BaseApplication {
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Every PackageInfo here shares one package name, so only the version decides the status.
     */
    private static PackageInfo pkg(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.a.b";
        info.versionCode = versionCode;
        return info;
    }

    /**
     * A null archive stands for an APK that could not be read. The path is only a label, since the
     * status is set directly.
     */
    private static APKModel apk(PackageInfo archive, PackageInfo installed) {
        APKModel model = new APKModel("/x.apk");
        model.setStatus(ApkScanTask.statusOf(archive, installed));
        return model;
    }

    @Test
    public void apkIsObsoleteWhenUnreadableOrItsAppIsInstalledAtTheSameOrANewerVersion() {
        // Unreadable counts as obsolete even with nothing installed.
        assertTrue(apk(null, null).isObsolete());
        assertTrue(apk(pkg(5), pkg(5)).isObsolete());
        assertTrue(apk(pkg(4), pkg(5)).isObsolete());
        // An archive newer than the installed version (6 over 5) is an upgrade and is kept.
        assertEquals(APKModel.STATUS_UPGRADE, apk(pkg(6), pkg(5)).getStatus());
        assertFalse(apk(pkg(6), pkg(5)).isObsolete());
        assertEquals(APKModel.STATUS_NOT_INSTALLED, apk(pkg(6), null).getStatus());
        assertFalse(apk(pkg(6), null).isObsolete());
    }

    @Test
    public void leftoverIsAPackageFolderOfAnAppThatIsNotInstalled() {
        Set<String> installed = new HashSet<>(Arrays.asList("com.a.b"));
        // The folder name is taken as a package name and looked up in the installed set.
        assertTrue(ResidualScanTask.isLeftover("com.gone.app", installed));
        assertFalse(ResidualScanTask.isLeftover("com.a.b", installed));
        // A name without a dot is not treated as a package.
        assertFalse(ResidualScanTask.isLeftover("Download", installed));
        // A trailing dot or a leading digit makes the name invalid as a package.
        assertFalse(ResidualScanTask.isLeftover("my.folder.", installed));
        assertFalse(ResidualScanTask.isLeftover("1com.x", installed));
    }

    @Test
    public void bigFileIsTenMegabytesOrMoreAndNotAnApk() throws Exception {
        // Exactly MIN_SIZE counts as big and one byte less does not.
        assertTrue(BigFileScanTask.isBigFile(sized("a.mp4", BigFileScanTask.MIN_SIZE)));
        assertFalse(BigFileScanTask.isBigFile(sized("b.mp4", BigFileScanTask.MIN_SIZE - 1)));
        // The APK extension is matched ignoring case and excludes the file even at twice the
        // minimum.
        assertFalse(BigFileScanTask.isBigFile(sized("c.APK", BigFileScanTask.MIN_SIZE * 2)));
        // A folder is never a big file.
        assertFalse(BigFileScanTask.isBigFile(tmp.newFolder("d")));
    }

    @Test
    public void tempNamesComeFromTheRulesFileIgnoringCase() {
        assertTrue(TempScanTask.isTempFolder("Temp"));
        assertTrue(TempScanTask.isTempFolder(".tmp"));
        // Names are matched whole, so a name that only starts with temp is not a temp folder.
        assertFalse(TempScanTask.isTempFolder("template"));
        assertTrue(TempScanTask.isTempFile("x.TMP"));
        // Temp files are matched by extension, not by a tmp prefix.
        assertFalse(TempScanTask.isTempFile("tmp.txt"));
        assertTrue(TempScanTask.isAdFolder("AdCache"));
    }

    /**
     * setLength sets the length without writing data, so large sizes stay cheap.
     */
    private File sized(String name, long size) throws Exception {
        File f = tmp.newFile(name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
        return f;
    }
}
