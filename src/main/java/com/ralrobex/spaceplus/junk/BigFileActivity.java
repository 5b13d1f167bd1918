/*
 * Runs the large-file scan screen. It shows a progress fragment and starts a BigFileScanner. When
 * the scan finishes, it swaps in either a result fragment holding the found files or an
 * empty-state step. That switch is posted so the progress screen stays up for at least 1.6
 * seconds, and it is skipped if the activity is finishing. Analytics events mark the scan start,
 * the scan result and how the page was left: back presses are tracked through exitNormally, and
 * home presses through a listener registered only between onResume and onPause.
 */
package com.ralrobex.spaceplus.junk;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.analytics.bean.BigFileEvent;
import com.ralrobex.spaceplus.junk.fragment.BigFileListFragment;
import com.ralrobex.spaceplus.junk.fragment.BigFileResultFragment;
import com.ralrobex.spaceplus.junk.scan.BigFileScanCallback;
import com.ralrobex.spaceplus.junk.scan.BigFileScanner;
import com.ralrobex.spaceplus.util.ResumePauseDispatcher;
import com.ralrobex.spaceplus.util.ResumePauseListener;
import com.ralrobex.spaceplus.util.ResourceUtils;

import java.io.File;
import java.util.List;

public class BigFileActivity extends BaseActivity {

	private BigFileScanner scanner;
	/**
	 * Stays true unless the user leaves with back; onDestroy picks its exit event codes from it.
	 */
	private boolean exitNormally = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(JunkLayouts.junk_activity_junk_bigfile);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(ResourceUtils.getString(JunkStringIds.junk_label_junk_bigfile_clean));

		startScan();

		BigFileEvent.reportPV();
	}

	private void startScan() {
		showStep(1);
		final long bg = System.currentTimeMillis();
		// Cancels any earlier scan before replacing it, so only one scanner delivers results.
		if (scanner != null) {
			scanner.cancel();
		}
		new BigFileEvent().setAction("1").report();
		scanner = new BigFileScanner();
		scanner.start(new BigFileScanCallback() {
			@Override
			public void onFileFound(final File file) {

			}

			@Override
			public void onScanFinished(final List<File> list) {
				final long time = System.currentTimeMillis() - bg;
				// Pads the wait up to 1600 ms: a 500 ms scan waits 1100 ms more, while a 2000 ms
				// scan gives -400, which is clamped to 0.
				long setTime = 1600 - time;
				if (setTime < 0) {
					setTime = 0;
				}
				// A null or empty list takes the else branch and shows step 2 instead of results.
				if ((list != null) && (!list.isEmpty()))
				{
					//延迟，保证进度界面能至少保持1.6秒
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							//如果activity没有结束，切换到文件结果界面
							if (!isFinishing() )
							{
								// The progress is stopped before the container is replaced with
								// the results.
								dismissProgressFragment();

								try {
									BigFileResultFragment resultFragment = BigFileResultFragment.newInstance(list);
									getSupportFragmentManager().beginTransaction().replace(JunkViewIds.layout_container, resultFragment).commit();
								} catch (Exception e) {
								}
								reportScanResult("" + time, list);//上报清单
							}
						}
					}, setTime);

				} else {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!isFinishing() ) {

								dismissProgressFragment();
								showStep(2);

								reportScanResult("" + time, list);
							}
						}
					}, setTime);
			}
			}
		});
	}

	private void reportScanResult(String time, List<File> list) {
		// The scan number is "0" for a null list; the list itself is passed as is for content and
		// size.
		new BigFileEvent().setAction("2").setContent(list).setScantime(time).setScannumber(list == null ? "0" : "" + list.size()).setScansize(list).report();
	}

	/**
	 * Replaces the container with a BigFileListFragment built from the given number; it is called
	 * with 1 before scanning and with 2 when nothing was found. Nothing is committed once the
	 * activity is finishing.
	 */
	public void showStep(int fileNum) {
		if (!isFinishing()) {
			getSupportFragmentManager().beginTransaction().replace(JunkViewIds.layout_container, BigFileListFragment.newInstance(fileNum)).commit();
		}
	}

	final void dismissProgressFragment() {
		try {
			Fragment progressFragment = null;
			// Takes the first BigFileListFragment among the manager's fragments; errors are
			// swallowed so the switch to results goes on regardless.
			for (Fragment fm : getSupportFragmentManager().getFragments()) {
				if (fm instanceof BigFileListFragment) {
					progressFragment = fm;
					break;
				}
			}
			if (progressFragment != null) {
				((BigFileListFragment) progressFragment).stopProgress();
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (scanner != null) {
			scanner.cancel();
		}
		BigFileEvent.reportPage("9001", exitNormally ? "7" : "6");
		new BigFileEvent().setAction(exitNormally ? "13" : "12").report();
	}

	@Override
	protected boolean handleBackPressed() {
		exitNormally = false;
		return super.handleBackPressed();
	}

	/**
	 * Registered in onResume and unregistered in onPause, so home presses are reported only while
	 * this screen is in the foreground.
	 */
	private ResumePauseListener homeListener = new ResumePauseListener() {
		@Override
		public void onHomePressed() {
			BigFileEvent.reportPage("9001", "8");
			new BigFileEvent().setAction("14").report();
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		ResumePauseDispatcher.getInstance().register(homeListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		ResumePauseDispatcher.getInstance().unregister(homeListener);
	}

}
