/*
 * Deletes files and directory trees, optionally keeping files newer than a number of days, and
 * reports progress through the flag bits of a DeleteCallback. deleteFile goes through deletePath
 * and deleteDirectoryEntries and removes files, emptied subdirectories and then the start
 * directory. scanAndDelete goes through deleteChildren, removes only files, leaves every directory
 * in place and never uses root. Both remove each file through deleteSingleFile, which tries
 * File.delete, then a SafFileDeleter on API 19 and later, then root deletion where allowed. The
 * static deletingFile holds the directory being walked and is cleared when a walk ends.
 */
package com.ralrobex.spaceplus.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.db.CacheDatabase;
import com.ralrobex.spaceplus.base.db.CacheState;
import com.ralrobex.spaceplus.base.db.FallbackValue;
import com.ralrobex.spaceplus.base.utils.root.RootCacheHelper;
import com.ralrobex.spaceplus.junk.engine.DeleteCallback;
import com.ralrobex.spaceplus.junk.engine.bean.JunkScanResult;
import com.ralrobex.spaceplus.junk.engine.util.DirectoryScan;
import com.ralrobex.spaceplus.junk.engine.util.FileSizeCalculator;
import com.ralrobex.spaceplus.junk.engine.util.PathList;
import com.ralrobex.spaceplus.main.bean.AppInfoBean;
import com.ralsadex.mig.commonframework.config.ConfigKeys;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class FileCleaner {
	private static Context appContext = null;
	private static volatile File deletingFile = null;

	/**
	 * Returns the stored value if there is one. Otherwise it returns defVal when the state reports
	 * the entry as found, or the FallbackValue result when it does not.
	 */
	public static String loadCachedString(String tbName, String tbCat, String dnsCache, int storeType, String defVal) {
		CacheState state = new CacheState();
		String val = CacheDatabase.getInstance().query(tbName, tbCat, storeType, null, state);
		if (val != null) {
			return val;
		} else if (state.isFound()) {
			return defVal;
		} else {
			return new FallbackValue(null).get();
		}
	}

	public static String queryCache(String key, String table, int keyIndex, String defaultValue) {
		return CacheDatabase.getInstance().query(key, table, keyIndex, defaultValue, null);

	}

	public static boolean isSupported() {
		return true;
	}

	public static AppInfoBean buildJunkInfo() {
		JunkScanResult result = new JunkScanResult();
		ArrayList<String> paths = result.getJunkPaths();
		if (paths == null) {
			return null;
		}
		return ListBeanUtils.toBean(paths);
	}

	public static AppInfoBean buildCacheInfo() {
		JunkScanResult result = new JunkScanResult();
		ArrayList<String> paths = result.getCachePaths();
		if (paths == null) {
			return null;
		}
		return ListBeanUtils.toBean(paths);
	}

	/**
	 * Rounds to the nearest whole percent: n = 2 and all = 3 give 200 / 3 = 66.67, so 67. A
	 * negative n or a non-positive all throws in debug builds and returns 0 otherwise.
	 */
	public static int calcPercent(long n, long all) {
		if (n < 0 || all <= 0) {
			if (ConfigKeys.isDebug()) {
				throw new IllegalArgumentException("n:" + n + " all:" + all);
			} else {
				Log.w("CP", "n:" + n + " all:" + all);
				return 0;
			}
		}
		if (0 == n) {
			return 0;
		}
		return (int) Math.round((double) (n * 100L) / all);
	}

	public static void deleteFile(File targetPath, DeleteCallback callback) {
		deleteFile(targetPath, callback, 0);
	}

	public static void deleteFile(File targetPath, DeleteCallback callback, int days) {
		boolean allFilesFlag = callback != null && (callback.getFlags() & 0x40) != 0;
		if (!allFilesFlag && targetPath != null) {

		}
		deletePath(targetPath, callback, true, false, true, days);
	}

	private static void deletePath(File file, DeleteCallback callback, boolean canDeleteDir, boolean fileDeletable,
			boolean refDeletable, int fileExpireDays) {
		// With no callback, the path itself gets one deletion attempt first, because both public
		// callers pass refDeletable true. If that attempt succeeds the call ends; otherwise the
		// file or directory branch runs.
		if (file == null || ((refDeletable || !fileDeletable || !canDeleteDir) && callback == null && deleteSingleFile
				(file, null, true, fileExpireDays))) {
			return;
		}
		if (file.isFile()) {
			if (refDeletable) {
				deleteSingleFile(file, callback, true, fileExpireDays);
			}
		} else {
			// Any Error thrown during the walk is swallowed, and finally clears deletingFile
			// whether or not the walk completes.
			try {
				// 128 is the maximum directory depth walked
				deleteDirectoryEntries(file, false, callback, refDeletable, 128, fileExpireDays);
			} catch (Error e) {

			} finally {
				deletingFile = null;
			}
			// Callers pass fileDeletable false, so the start directory is removed here after its
			// contents. If it still exists on API 19 and later, a SafFileDeleter is tried.
			if (!fileDeletable || !canDeleteDir) {
				file.delete();
				if (Build.VERSION.SDK_INT >= 19 && file.exists()) {
					try {
						SafFileDeleter deleter = new SafFileDeleter(getContext().getContentResolver(), file);
						deleter.delete();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
			if (callback != null) {
				// onDeleted is reported only for directories, and even when the directory could
				// not be removed.
				callback.onDeleted(file.getPath());
			}
		}
	}

	public static Context getContext() {
		if (appContext == null) {
			appContext = SpaceApplication.getAppContext();
		}
		return appContext;
	}

	private static void deleteDirectoryEntries(File currentDir, boolean fileDeletable, DeleteCallback callback,
			boolean refDeletable, int depth, int fileExpireDays) {
		// Starting from 128, only calls with depth 128 down to 1 do work, so the start directory
		// and 127 nested levels are visited.
		depth--;
		if (depth < 0) {
			return;
		}
		deletingFile = currentDir;
		if (callback != null && (callback.getFlags() & 1) == 1) {
			callback.onDirectory(currentDir.getPath());
		}
		DirectoryScan scan = FileSizeCalculator.scan(currentDir.getPath());
		if (scan != null) {
			PathList paths = null;
			String path;
			try {
				if (refDeletable) {
					paths = scan.getFiles();
					if (paths != null) {
						// the age limit only applies to files of a recently modified directory
						int fileDays = fileExpireDays;
						// For example, with 7 days and a directory last modified 10 days ago,
						// fileDays becomes 0 and every file in it is deleted regardless of its own
						// age.
						if (paths.size() <= 0 || fileExpireDays <= 0 || fileExpireDays == 65535 || (System
								.currentTimeMillis() - currentDir.lastModified()) >= toMills(fileExpireDays)) {
							fileDays = 0;
						}
						for (String name : paths) {
							File file = new File(PathUtils.appendSeparator(currentDir.getPath()) + name);
							deleteSingleFile(file, callback, true, fileDays);

						}
						// paths is reused for the subdirectory list, so it is closed and nulled
						// here to keep finally from closing this list a second time.
						paths.close();
						paths = null;
					}
				}
				paths = scan.getDirs();
				if (paths != null) {
					Iterator it = paths.iterator();
					while (it.hasNext()) {
						path = (String) it.next();
						// Subdirectories get fileDeletable true so each is removed once emptied,
						// and they receive the original fileExpireDays rather than fileDays.
						deleteDirectoryEntries(new File(PathUtils.appendSeparator(currentDir.getPath()) + path),
								true, callback, refDeletable, depth, fileExpireDays);
					}
				}
			} finally {
				if (paths != null) {
					paths.close();
				}
				scan.close();

			}
		}
		if (fileDeletable) {
			// File.delete fails on a directory that still holds kept files, and a SafFileDeleter
			// is tried only when the directory still exists.
			currentDir.delete();
			if (Build.VERSION.SDK_INT >= 19) {
				if (!currentDir.exists()) {
					return;
				}
				try {
					SafFileDeleter deleter = new SafFileDeleter(getContext().getContentResolver(), currentDir);
					deleter.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Returns true when one of the attempts removed the file, and false when the file was skipped
	 * or every attempt failed.
	 */
	private static boolean deleteSingleFile(File file, DeleteCallback callback, boolean canDelete, int fileExpireDays) {
		if (callback != null) {
			// The file is skipped when flag 8 is set and shouldDelete refuses, or when it is
			// younger than the limit. With 3 days (259,200,000 ms), a file changed one day ago
			// stays; 0 and 65535 mean no limit.
			if ((callback.getFlags() & 8) == 8 && !callback.shouldDelete(file.getPath())
					|| fileExpireDays > 0 && fileExpireDays != 65535
					&& (System.currentTimeMillis() - file.lastModified()) < toMills(fileExpireDays)) {
				return false;
			}
			// onFile and onSizeAdded fire before deletion is tried, so they are reported even if
			// it then fails.
			if ((callback.getFlags() & 2) == 2) {
				callback.onFile(file.getPath());
			}
			if ((callback.getFlags() & 4) == 4) {
				callback.onSizeAdded(file.length());
			}
		} else if (fileExpireDays > 0 && fileExpireDays != 65535
				&& (System.currentTimeMillis() - file.lastModified()) < toMills(fileExpireDays)) {
			return false;
		}
		// deleteSuccess stays true while the file has not been removed, so each later method runs
		// only after the previous one failed.
		boolean deleteSuccess = !file.delete();
		if (Build.VERSION.SDK_INT >= 19 && deleteSuccess) {
			try {
				SafFileDeleter deleter = new SafFileDeleter(getContext().getContentResolver(), file);
				deleteSuccess = !deleter.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Root deletion is used only when canDelete is true, which deletePath passes and the
		// scanAndDelete path does not.
		if (canDelete && deleteSuccess && RootCacheHelper.getInstance().isRootEnabled()) {
			deleteSuccess = !RootCacheHelper.getInstance().deleteWithRoot(file.getPath());
		}
		if (callback != null && (callback.getFlags() & 32) == 32) {
			callback.onAttempted(file.getPath());
		}
		if (deleteSuccess) {
			return false;
		}
		return true;
	}

	private static long toMills(int days) {
		return days * 24L * 60 * 60 * 1000;
	}

	public static void scanAndDelete(File targetPath, DeleteCallback callback) {
		scanAndDelete(targetPath, callback, 0);
	}

	public static void scanAndDelete(File targetPath, DeleteCallback callback, int days) {
		if ((callback == null || (callback.getFlags() & 64) == 0) && targetPath != null) {

		}
		scanAndDeleteChecked(targetPath, callback, true, days);
	}

	private static void scanAndDeleteChecked(File file, DeleteCallback callback, boolean canDeleteDir, int fileExpireDays) {
		if (file != null) {
			if (file.isFile()) {
				deleteSingleFile(file, callback, false, fileExpireDays);
				return;
			}
			try {
				deleteChildren(file, callback, 128, fileExpireDays);
			} catch (Error e) {
			} finally {
				deletingFile = null;
			}
		}
	}

	private static void deleteChildren(File currentDir, DeleteCallback callback, int depth, int fileExpireDays) {
		depth--;
		if (depth < 0) {
			return;
		}
		deletingFile = currentDir;
		DirectoryScan scan = FileSizeCalculator.scan(currentDir.getPath());
		if (scan != null) {
			PathList paths = null;
			try {
				paths = scan.getFiles();
				if (paths != null) {
					int fileDays = fileExpireDays;
					if (paths.size() <= 0 || fileExpireDays <= 0 || fileExpireDays == 65535 || (System
							.currentTimeMillis() - currentDir.lastModified()) >= toMills(fileExpireDays)) {
						fileDays = 0;
					}
					for (String name : paths) {
						File file = new File(PathUtils.appendSeparator(currentDir.getPath()) + name);
						deleteSingleFile(file, callback, false, fileDays);
					}
					paths.close();
					paths = null;
				}
				paths = scan.getDirs();
				if (paths != null) {
					Iterator it = paths.iterator();
					while (it.hasNext()) {
						deleteChildren(new File(PathUtils.appendSeparator(currentDir.getPath()) + ((String) it.next
								())), callback, depth, fileExpireDays);
					}
				}
			} finally {
				if (paths != null) {
					paths.close();
				}
				scan.close();
			}
		}
	}

}
