/*
 * Holds one app row of the uninstall list and moves it between three forms. The row carries name,
 * package, version, install text, sizes, unused days, check state and a type code. CREATE copies
 * it from an UninstallAppInfo, toValue flattens it into ContentValues, and fromCursor rebuilds it
 * from a database row using the same column names. toValue and fromCursor translate the type code
 * in opposite directions, so a browser, launcher or input-method item keeps its type across a save
 * and load. getDataSpannable turns the fields into a styled multi-line summary through a string
 * resource, range and DlgMsgformatForAppmanager.
 */
package com.ralrobex.spaceplus.junk.view.uninstall;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.junk.JunkStringIds;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralrobex.spaceplus.util.StringFormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UninstallMultiItem  implements Serializable {
    private static final long serialVersionUID = 4136671969397677191L;
    /**
     * TYPE_MULTI and TYPE_UNUSED are the infoType argument of toValue and are stored in the "type"
     * column; passing TYPE_UNUSED makes toValue write multi_type 0 whatever mType holds.
     */
    public static final int TYPE_MULTI 			= 1 ;
    public static final int TYPE_UNUSED			= 2 ;
    /**
     * The MULTI_APP_* values are the codes kept in mType; fromCursor turns stored multi_type 1, 2
     * and 3 into 0, 1 and 2, and any other stored value into MULTI_APP_UNUSED (3).
     */
    public static final int MULTI_APP_BROWSER 	= 0;
    public static final int MULTI_APP_LAUNCHER	= 1;
    public static final int MULTI_APP_INPUT_METHOD			= 2 ;
    public static final int MULTI_APP_UNUSED				= 3 ;
    
    public UninstallMultiItem() {

    }

    /**
     * Check state of the row; starts false and changes only through setCheck, and it is not
     * written by toValue.
     */
    private boolean mIsCheck=false;
    private int     mType;
    public boolean isCheck() {
        return mIsCheck;
    }
    public void setCheck(boolean mIsCheck) {
        this.mIsCheck = mIsCheck;
    }
    public int getType() {
        return mType;
    }
    public void setType(int mType) {
        this.mType = mType;
    }
    private String mVersionName ;
    private String mInstallStr  ;
    public String getVersionName() {
        return mVersionName;
    }
    public void setVersionName(String mVersionName) {
        this.mVersionName = mVersionName;
    }
    public String getInstallStr() {
        return mInstallStr;
    }
    public void setInstallStr(String mInstallStr) {
        this.mInstallStr = mInstallStr;
    }
    /**
     * Added to the external size in getDataSpannable, so the data figure shown is external data
     * plus remaining files.
     */
    private long    mRemainSize ;
    public long getRemainSize() {
        return mRemainSize;
    }
    public void setRemainSize(long mRemainSize) {
        this.mRemainSize = mRemainSize;
    }
    private String mPackName    ;
    public String getPackName() {
        return mPackName;
    }
    public void setPackName(String mPackName) {
        this.mPackName = mPackName;
    }
    private String mAppName     ;
    public String getAppName() {
        return mAppName;
    }
    public void setAppName(String mAppName) {
        this.mAppName = mAppName;
    }

    /**
     * A positive internal size is shown formatted in the summary; zero or less shows the
     * "computing" text instead of a size.
     */
    private long mInternalSize;
    private long mExternalSize;


    /**
     * Copied from the app info's sortable size and persisted under "sortable_size"; the summary
     * text does not use it.
     */
    private long    mSortAbleSize;
    public long getSortAbleSize() {
        return mSortAbleSize;
    }
    public void setSortAbleSize(long mSortAbleSize) {
        this.mSortAbleSize = mSortAbleSize;
    }



    public long getInternalSize() {
        return mInternalSize;
    }

    public void setInternalSize(long internalSize) {
        this.mInternalSize = internalSize;
    }

    public long getExternalSize() {
        return mExternalSize;
    }

    public void setExternalSize(long mExternalSize) {
        this.mExternalSize = mExternalSize;
    }
    private int     mUnuseDay;
    
    public int getUnuseDay() {
        return mUnuseDay;
    }
    public void setUnuseDay(int mUnuseDay) {
        this.mUnuseDay = mUnuseDay;
    }

    /**
     * Builds the detail text shown for the row: the resource template is filled with name,
     * version, install text, internal size and an optional data line. Its first line is dropped,
     * and the remainder gets label styling. The context comes from the application, so this works
     * without a caller-supplied context.
     */
    public Spannable getDataSpannable() {
        Context mContext = SpaceApplication.getContext();
        String dataStr = "";
        String summary;
        // Example: external 3 MB plus remain 1 MB gives a 4 MB data line; if both are 0 the data
        // argument stays an empty string and the template gets nothing for it.
        long size = getExternalSize() + getRemainSize();
        if (size > 0) {
            dataStr = mContext.getString(JunkStringIds.junk_uninstall_app_details_data, SizeFormatter.formatSize(mContext, size));
        }
        summary = mContext.getString(JunkStringIds.junk_uninstall_app_details_r2);
        summary = StringFormatUtils.format(summary, getAppName(), getVersionName(), getInstallStr(),
                getInternalSize() > 0 ? SizeFormatter.formatBytes(getInternalSize()) : mContext.getString(JunkStringIds.junk_settings_cm_app_dialog_move_apps_computing), dataStr);
        summary = range(summary, 1, -1);
        Spannable mSpSummary = null;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        mSpSummary = (DlgMsgformatForAppmanager(summary));
        ssb.append(mSpSummary);
        CharSequence key = ssb;

        return (Spannable) key;
    }

    /**
     * Splits on newlines and rejoins lines start up to but not including end, with a negative end
     * meaning "to the last line". Example: "a\nb\nc" with start 1 and end -1 gives "b\nc"; a
     * one-line input gives an empty string.
     */
    private static String range(String s, int start, int end) {
        String[] a = s.split("\n");
        if (end < 0) {
            end = a.length;
        }
        List<String> list = new ArrayList<String>();
        for (int i = start; i < end; i++) {
            list.add(a[i]);
        }
        return TextUtils.join("\n", list);
    }
    /**
     * Flattens a row into database values under fixed column names; package and app name are left
     * out when empty. The type code is re-mapped so fromCursor can reverse it.
     */
    public static ContentValues toValue(UninstallMultiItem info ,int infoType) {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(info.getPackName())) {
            values.put("pn", info.getPackName());
        }
        if (!TextUtils.isEmpty(info.getAppName())) {
            values.put("app_name", info.getAppName());
        }
        values.put("internal_size", info.getInternalSize());
        values.put("external_data_size", info.getExternalSize());
        values.put("sortable_size", info.getSortAbleSize());
        values.put("unused_day", info.getUnuseDay());
        values.put("version_name", info.getVersionName());
        values.put("remian_file_size", info.getRemainSize());
        values.put("install_time_str", info.getInstallStr());
        values.put("type", infoType);
        // Mapping: unused rows store 0; otherwise mType 0, 1, 2 store 1, 2, 3. Any other mType
        // leaves multi_type unset.
        if (infoType==TYPE_UNUSED) {
            values.put("multi_type", 0);
        } else {
            switch (info.getType()) {
                case 0:
                    values.put("multi_type", 1);
                    break;
                case 1:
                    values.put("multi_type", 2);
                    break;
                case 2:
                    values.put("multi_type", 3);
                    break;
            }
        }
        return values;
    }


    /**
     * Builds a row from an UninstallAppInfo by copying its fields one to one; the check flag keeps
     * its default false.
     */
    public static UninstallMultiItem CREATE(UninstallAppInfo appinfo ,int type) {
        UninstallMultiItem info = new UninstallMultiItem();
        info.setAppName(appinfo.getAppName());
        info.setPackName(appinfo.getPackageName());
        info.setSortAbleSize(appinfo.getSortableSize());
        info.setRemainSize(appinfo.getRemainFileSize());
        info.setInternalSize(appinfo.getInternalSize());
        info.setExternalSize(appinfo.getExternalDataSize());
        info.setVersionName(appinfo.getVersionNmae());
        info.setInstallStr(appinfo.getInstallTimeStr());
        info.setUnuseDay(appinfo.getUnusedDay());
        info.setType(type);
        return info;
    }
    /**
     * Rebuilds a row from a cursor already positioned on a record, reading the same column names
     * toValue writes.
     */
    public static UninstallMultiItem fromCursor(Cursor c) {
        UninstallMultiItem info = new UninstallMultiItem();
        info.setAppName(c.getString(c.getColumnIndex("app_name")));
        info.setPackName(c.getString(c.getColumnIndex("pn")));
        info.setSortAbleSize(c.getLong(c.getColumnIndex("sortable_size")));
        info.setInternalSize(c.getLong(c.getColumnIndex("internal_size")));
        info.setExternalSize(c.getLong(c.getColumnIndex("external_data_size")));
        info.setRemainSize(c.getLong(c.getColumnIndex("remian_file_size")));
        info.setVersionName(c.getString(c.getColumnIndex("version_name")));
        info.setInstallStr(c.getString(c.getColumnIndex("install_time_str")));
        info.setUnuseDay(c.getInt(c.getColumnIndex("unused_day")));
        int multitype = c.getInt(c.getColumnIndex("multi_type"));
        // Reverses toValue's mapping: stored 1 becomes 0 (browser), 2 becomes 1, 3 becomes 2, and
        // 0 or anything else becomes 3 (unused).
        switch (multitype) {
            case 1:
                info.setType(0);
                break;
            case 2:
                info.setType(1);
                break;
            case 3:
                info.setType(2);
                break;
            default:
                info.setType(3);
                break;
        }
        return info;
    }

    /**
     * Styles a "Label:value" per line text: the whole string is set to 14 dp, then each line's
     * text from its start through the first colon is coloured grey. Example: "Name:Foo\nSize:1MB"
     * colours [0,5) "Name:", then finds the newline at 8, restarts at 9 and colours [9,14)
     * "Size:".
     */
    public static Spannable DlgMsgformatForAppmanager(String content) {
        Spannable sp = new SpannableString(content);
        // Color each label up to and including its colon
        int lastIndex = 0;
        int dataEndIndex = 0;
        int index = 0;
        // The true flag makes the size 14 device-independent pixels rather than raw pixels.
        sp.setSpan(new AbsoluteSizeSpan(14, true), lastIndex, content.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        do {
            index = content.indexOf(":", lastIndex);
            dataEndIndex = index + 1;
            // A missing colon gives index -1 and so dataEndIndex 0, which ends the loop; a colon
            // as the very last character also ends it without colouring.
            if (dataEndIndex < content.length() && dataEndIndex > 0) {
                sp.setSpan(new ForegroundColorSpan(0xffadadad), lastIndex, dataEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                lastIndex = dataEndIndex;
                // Searching from lastIndex + 1 moves the scan to the next line, so a second colon
                // inside the same value is not treated as a label.
                index = content.indexOf("\n", lastIndex + 1);
                if (index > 0) {
                    lastIndex = index + 1;
                } else {
                    break;
                }
            } else {
                break;
            }
        } while (true);
        return sp;
    }

}
