/*
 * Shows one junk entry of an expandable list as a row with a name, a size and a checkbox, and
 * wires up its actions. Callers build the view, may call setEntrys, then call initChildView with a
 * JunkChildInfo. Tapping the checkbox flips the info's isChildChecked flag and reports the new
 * state to the JunkChildCallback. Tapping the row opens a JunkDetailDialog whose actions add or
 * remove a whitelist entry, open the path in JunkAppCacheFileActivity, or tell the callback later
 * to drop this row. The JunkChildInfo is changed in place (checked and ignored flags), so the
 * caller's data sees those changes.
 */
package com.ralrobex.spaceplus.junk.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrobex.spaceplus.base.db.whitelist.JunkWhiteListInfo;
import com.ralrobex.spaceplus.base.db.whitelist.manager.JunkWhiteListManager;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.junk.ColorResources;
import com.ralrobex.spaceplus.junk.JunkAppCacheFileActivity;
import com.ralrobex.spaceplus.junk.JunkLayouts;
import com.ralrobex.spaceplus.junk.JunkStringIds;
import com.ralrobex.spaceplus.junk.JunkViewIds;
import com.ralrobex.spaceplus.junk.adapter.JunkChildCallback;
import com.ralrobex.spaceplus.junk.engine.bean.JunkChildInfo;
import com.ralrobex.spaceplus.util.ActivityUtils;
import com.ralrobex.spaceplus.util.DialogUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralrobex.spaceplus.util.UiThreadUtils;
import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * @describe一级列表的子项对应列表
 */
public class ExpandChildListView extends LinearLayout {

    private CheckBox mCheckBox;
    private ImageView mImageView;
    private TextView mJunkName;
    Context mContext;
    private TextView mSize;
    private RelativeLayout mRelativeLayout;
    /**
     * Report context for the detail dialog and the click event; it may stay null, and then
     * getEntry gives an empty page entry.
     */
    Entrys mEntrys;

    public ExpandChildListView(Context context) {
        this(context, null);
    }

    public ExpandChildListView(Context context, AttributeSet attributeset) {
        super(context, attributeset);


        mContext = context;
        //inflate填充layout
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);

        // Inflating with this view as root attaches the row layout to this LinearLayout, so the
        // lookups below find children of this view.
        View mView = mLayoutInflater.inflate(JunkLayouts.junk_item_expandable_child_list, this);
        mImageView = (ImageView) mView.findViewById(JunkViewIds.child_image);
        mJunkName = (TextView) mView.findViewById(JunkViewIds.junkName);
        mSize = (TextView) mView.findViewById(JunkViewIds.child_size);
        mCheckBox = (CheckBox) mView.findViewById(JunkViewIds.checkbox_child);
        mRelativeLayout = (RelativeLayout) mView.findViewById(JunkViewIds.junk_child_relative);

    }

    /***
     * @describe子项初始化
     */
    public void initChildView(final JunkChildInfo childType, final JunkChildCallback callback) {

        // Writes the toggled state back into childType before notifying, so the callback and any
        // later rebind read the new value.
        OnClickListener myClick = new OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean newCheck = !childType.isChildChecked;
                childType.isChildChecked = newCheck;
                mCheckBox.setChecked(newCheck);
                if (null != callback) {
                    callback.childViewOnClick(ExpandChildListView.this, childType.isChildChecked);
                }
            }
        };

        StringBuffer sb = new StringBuffer(childType.name);
        // A date tag is shown only for a positive day count other than 65535. A null dateInfo,
        // zero or negative days, or 65535 leave the name alone. For 3 days, the formatted
        // junk_tag_days_before string with "3" is appended to the name.
        boolean isEmptyDate = (childType.dateInfo == null) || (childType.dateInfo.getDays() <= 0) || (childType.dateInfo.getDays() == 65535);

        if (!isEmptyDate) {
            String dayString = StringFormatUtils.format(ResourceUtils.getString(JunkStringIds.junk_tag_days_before), childType.dateInfo.getDays() + "");
            sb.append(dayString);
        }
        mJunkName.setText(sb.toString());
        mSize.setText(SizeFormatter.formatSize(childType.size));

        mCheckBox.setChecked(childType.isChildChecked);
        // The name uses the highlight color only when the item is checked, while the size always
        // uses the description color. Colors are set here at bind time, not in the checkbox
        // listener.
        int checkColor = childType.isChildChecked ? ColorResources.junk_list_child_name :
                ColorResources.junk_list_child_des;
        int uncheckColor = ColorResources.junk_list_child_des;
        int nameColor = ResourceUtils.getColor(checkColor);
        int sizeColor = ResourceUtils.getColor(uncheckColor);
        mJunkName.setTextColor(nameColor);
        mSize.setTextColor(sizeColor);

        mCheckBox.setOnClickListener(myClick);
        mRelativeLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // A new dialog is built on each tap and bound to the same childType, so whitelist
                // actions update that object's ignored flag.
                final JunkDetailDialog mDialog = new JunkDetailDialog(mContext, mEntrys);
                mDialog.setmSubChildType(childType);
                mDialog.setmDialogAction(new JunkDetailDialog.IJunkDetailDialogAction() {

                    @Override
                    public boolean joinWhiteList() {
                        JunkWhiteListInfo addInfo = new JunkWhiteListInfo();
                        addInfo.setName(childType.name);
                        // The key is typeId, a colon and the path, e.g. type 2 with path /sdcard/a
                        // gives "2:/sdcard/a". removeWhiteList builds the same string, so the two
                        // formats must stay in step.
                        addInfo.setKey(childType.typeId + ":" + childType.path);
                        addInfo.lastModifyTime = childType.fileInfo.getLastModifyTime();
                        boolean ret = JunkWhiteListManager.getInstance().addWhiteList(addInfo);
                        // The ignored flag changes only when the manager reports success, and that
                        // same result is returned to the dialog.
                        if (ret) {
                            childType.ignored = true;
                        }

                        return ret;
                    }

                    @Override
                    public boolean removeWhiteList() {
                        // 移除白名单的时候把childType的ignore设为false
                        String key = childType.typeId + ":" + childType.path;
                        boolean removeSucc = JunkWhiteListManager.getInstance().removeWhiteList(key);

                        if (removeSucc) {
                            childType.ignored = false;
                        }

                        return removeSucc;
                    }


                    @Override
                    public void openPath() {
                        Intent intent = new Intent(mContext,
                                JunkAppCacheFileActivity.class);
                        // The extras "route" and "appname" carry the path and display name to the
                        // file activity.
                        intent.putExtra("route", childType.path);
                        intent.putExtra("appname", childType.name);
                        ActivityUtils.startActivity(mContext, intent);
                    }


                    @Override
                    public void clean() {
                        //item List数据更新
                        Runnable runnable = new Runnable() {

                            @Override
                            public void run() {
                                UiThreadUtils.post(ExpandChildListView.this, new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.childViewOnCleanItemClick(ExpandChildListView.this);
                                    }
                                });
                            }
                        };

                        // The callback is delayed by 300 and then posted again through this view,
                        // so childViewOnCleanItemClick runs on the UI thread after this action has
                        // returned.
                        UiThreadUtils.postDelayed(ExpandChildListView.this, runnable, 300L);
                    }

                    @Override
                    public void finish() {
                        Runnable runnable = new Runnable() {

                            @Override
                            public void run() {
                                UiThreadUtils.post(ExpandChildListView.this, new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.childViewOnCleanItemClick(ExpandChildListView.this);
                                        // Unlike clean, finish also reports the row as unchecked
                                        // after asking for its removal.
                                        callback.childViewOnCheckedClick(ExpandChildListView.this, false);
                                    }
                                });

                            }
                        };


                        UiThreadUtils.postDelayed(ExpandChildListView.this, runnable, 300L);
                    }

                });

                DialogUtils.showDialog(mDialog);

                /**
                 * 详情对话框点击数据收集
                 */
                final PageEvent event = new PageEvent(getEntry(), "2013",
                        "", "3", "110");
                // The report uses getEntry, so a missing Entrys gives an empty page entry.
                DataReporter.getInstance().report(event);
            }
        });

    }

    /**
     * @describe展示忽略提示吐司
     */
    final void showIngoreToast(String toastString) {
        // Uses the application context, so the toast does not depend on this view being attached;
        // toastString fills the placeholder of the whitelist message.
        Toast.makeText(BaseApplication.getAppContext(),
                StringFormatUtils.format(ResourceUtils.getString(JunkStringIds.junk_has_add_white_list_name), toastString), Toast.LENGTH_SHORT).show();
    }


    public CheckBox getmCheckBox() {
        return mCheckBox;
    }


    public ImageView getmImageView() {
        return mImageView;
    }


    public TextView getmJunkName() {
        return mJunkName;
    }


    public TextView getmSize() {
        return mSize;
    }


    public RelativeLayout getmRelativeLayout() {
        return mRelativeLayout;
    }

    public String getEntry() {
        return mEntrys == null ? "" : mEntrys.pageEntry;
    }

    public void setEntrys(Entrys entrys) {
        mEntrys = entrys;
    }

}
