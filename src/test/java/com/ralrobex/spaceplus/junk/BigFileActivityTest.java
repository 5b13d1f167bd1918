/*
 * The page scans external storage, so the files are made before it is built. A 20 MB and a 12 MB
 * file pass the size bound while two 100-byte files do not. The tests wait through
 * JunkActivityTest.waitFor until the result fragment has a view. The second test holds the delete
 * task in a list and runs it only after the page is destroyed.
 */
package com.ralrobex.spaceplus.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrobex.spaceplus.junk.fragment.BigFileResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The big-file page lists the files over the bound and deletes the checked one after both confirmations. */
@RunWith(RobolectricTestRunner.class)
public class BigFileActivityTest {

    /**
     * Makes parent folders, then gives the file its size with setLength without writing its bytes.
     */
    static File big(String path, long size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
        return f;
    }

    @Test
    public void listsBigFilesAndDeletesTheCheckedOne() throws Exception {
        File a = big("Movies/a.mp4", 20L * 1024 * 1024);
        File b = big("Download/b.zip", 12L * 1024 * 1024);
        // Two 100-byte files stay under the bound; a.srt sits beside a.mp4 in Movies.
        JunkActivityTest.file("Download/small.txt", 100);
        JunkActivityTest.file("Movies/a.srt", 100);

        ActivityController<BigFileActivity> controller = Robolectric.buildActivity(BigFileActivity.class).setup();
        BigFileActivity activity = controller.get();
        // Polls until the scan has produced a result fragment with a view.
        JunkActivityTest.waitFor(() -> resultFragment(activity) != null);
        BigFileResultFragment fragment = resultFragment(activity);

        ListView list = (ListView) fragment.getView().findViewById(JunkViewIds.file_listview);
        // Only the two large files are listed, with a first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(a, list.getAdapter().getItem(0));

        // a file opens the browser of its folder
        list.getAdapter().getView(0, null, list).performClick();
        // The click records a start of the folder browser, whose intent builds that page next.
        Intent browse = shadowOf(activity).getNextStartedActivity();
        BigFilePathBrowseActivity browser = Robolectric.buildActivity(BigFilePathBrowseActivity.class, browse).setup().get();
        assertEquals(a.getParent(), ((TextView) browser.findViewById(JunkViewIds.tv_path)).getText().toString());
        // The browser lists both files of the Movies folder, a.mp4 and a.srt, not only the big
        // one.
        assertEquals(2, ((RecyclerView) browser.findViewById(JunkViewIds.recyclerView)).getAdapter().getItemCount());

        // Position 1 is b.
        checkAndDelete(fragment.getView(), 1);
        // The delete runs off the main thread, so the test waits for both the file and the list to
        // change.
        JunkActivityTest.waitFor(() -> !b.exists() && list.getAdapter().getCount() == 1);

        assertTrue(a.exists());
        assertFalse(b.exists());
        controller.pause().stop().destroy();
    }

    @Test
    public void leavingWhileTheDeleteRunsStillDeletesAndDoesNotCrash() throws Exception {
        big("Movies/a.mp4", 20L * 1024 * 1024);
        File b = big("Download/b.zip", 12L * 1024 * 1024);
        ActivityController<BigFileActivity> controller = Robolectric.buildActivity(BigFileActivity.class).setup();
        JunkActivityTest.waitFor(() -> resultFragment(controller.get()) != null);
        List<Runnable> deletes = new ArrayList<>();
        // AsyncTask work is queued instead of run, so the delete waits until the page is gone.
        ShadowPausedAsyncTask.overrideExecutor(deletes::add);
        checkAndDelete(resultFragment(controller.get()).getView(), 1);
        // Two seconds of looper time let the dialogs finish and the delete be handed to the queue.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // the user leaves before the delete ends
        controller.pause().stop().destroy();
        // Runs the held delete after destroy, then flushes what it posts to the main thread; the
        // file must still go and nothing may throw.
        deletes.forEach(Runnable::run);
        ShadowLooper.idleMainLooper();
        assertFalse(b.exists());
    }

    /** Checks the file at the position (the warning comes first), then confirms Delete. */
    static void checkAndDelete(View page, int position) {
        ListView list = (ListView) page.findViewById(JunkViewIds.file_listview);
        // Ticking the checkbox opens the warning dialog, which is confirmed before the clean
        // button is pressed.
        list.getAdapter().getView(position, null, list).findViewById(JunkViewIds.file_checkbox).performClick();
        ShadowDialog.getLatestDialog().findViewById(JunkViewIds.tv_confirm).performClick();

        page.findViewById(JunkViewIds.btn_clean).performClick();
        // The clean button raises its own dialog; confirming it starts the delete.
        ShadowDialog.getLatestDialog().findViewById(JunkViewIds.tv_confirm).performClick();
    }

    static BigFileResultFragment resultFragment(BigFileActivity activity) {
        // Returns the first BigFileResultFragment that has a view, else null, so it can serve as a
        // poll condition while the scan runs.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BigFileResultFragment && f.getView() != null) {
                return (BigFileResultFragment) f;
            }
        }
        return null;
    }
}
