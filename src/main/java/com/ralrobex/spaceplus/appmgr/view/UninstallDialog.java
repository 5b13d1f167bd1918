/*
 * Modal confirmation dialog that lists apps to uninstall. It shows a count title, a total size and
 * at most three rows of list height before scrolling. The caller sets callbacks and mode, then
 * calls updatePackages, which copies the list into the dialog's own list. Views are built in
 * onCreate through setupWindow and setupViews. After that, initialized lets later updatePackages
 * calls resize and rebind the list. Either button dismisses the dialog, reports a page event whose
 * codes depend on the mode, and runs the matching callback.
 */
package com.ralrobex.spaceplus.appmgr.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralrobex.spaceplus.appmgr.R;
import com.ralrobex.spaceplus.appmgr.appmanager.AppManager;
import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DeviceUtils;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.util.DisplayUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class UninstallDialog extends Dialog implements View.OnClickListener {

    /**
     * Values for setCallbacks. onClick tests only for MODE_SINGLE, so any other value takes the
     * multi branch.
     */
    public static int MODE_SINGLE = 1;
    public static int MODE_MULTI = 2;
    private Context context;
    private RecyclerView recyclerView;
    private UninstallAdapter adapter;
    private TextView titleView;
    private TextView sizeView;
    private Window window;
    private List<InstalledPackageInfo> packages;
    private String pageId;
    private ConfirmCallback confirmCallback;
    private CancelCallback cancelCallback;
    /**
     * Scratch pair reused by formatSize. It is passed to SizeFormatter.format, then its two
     * entries are joined.
     */
    private String[] sizeParts = new String[2];
    /**
     * Shown instead of a size when the size is zero or negative.
     */
    private String computingText = ResourceUtils.getString(R.string.appmgr_computing);
    /**
     * Set once setupViews has run. Until then updatePackages only stores the list, because
     * recyclerView is still unset.
     */
    private boolean initialized = false;
    private int mode = MODE_SINGLE;

    public UninstallDialog(Context context) {
        super(context, R.style.AppMgrUninstallDialogTheme);
        this.context = context;
        this.packages = new ArrayList<InstalledPackageInfo>();
        initialized = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appmgr_lay_uninstall_dlg);
        setupWindow();

    }

    private void setupWindow() {
        window = getWindow();
        View decorView = window.getDecorView();
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                // The dialog is 80% of the screen width. For example, a 1080 px wide screen gives
                // 864 px.
                lp.width = (int) (DisplayUtils.getScreenWidth(getContext()) * 8.0f / 10.0f);
            }
        }

        // A tap outside does not cancel the dialog. setupViews runs here because the content view
        // was set just before in onCreate.
        setCanceledOnTouchOutside(false);
        setupViews();

    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public UninstallDialog setCancelCallback(CancelCallback callback) {
        this.cancelCallback = callback;
        return this;
    }

    /**
     * Stores both callbacks and the mode that picks the reported event codes. A null callback is
     * simply skipped in onClick.
     */
    public UninstallDialog setCallbacks(CancelCallback cancelCallback, ConfirmCallback confirmCallback, int mode) {
        this.cancelCallback = cancelCallback;
        this.confirmCallback = confirmCallback;
        this.mode = mode;
        return this;
    }

    @Override
    public void show() {
        Context ctx = getContext();
        if (ctx != null && ctx instanceof Activity && ((Activity) ctx).isFinishing()) {
            //Activity已经finish，不再弹窗
            return;
        }
        try {
            super.show();
        } catch (Exception e) {
            //捕获Dialog显示失败异常
        }
    }

    @Override
    public void dismiss() {
        // Any exception from the platform dismiss is swallowed, so onClick still goes on to report
        // and run callbacks.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }


    /**
     * Package-private so UninstallAdapter can format each row. A size of zero or less shows the
     * computing text instead of a number.
     */
    String formatSize(long size) {
        String ss = null;
        if (size <= 0) {
            ss = computingText;
        } else {
            SizeFormatter.format(size, sizeParts);
            ss = sizeParts[0] + sizeParts[1];
        }

        return ss;
    }

    /**
     * Wires the list, both buttons and the text views. The adapter gets the dialog's own packages
     * list, so later edits from updatePackages are visible through it. Every lookup uses
     * findViewById, so this must follow setContentView.
     */
    private View setupViews() {
        recyclerView = (RecyclerView) findViewById(R.id.listview);
        recyclerView.setHasFixedSize(true);
        adapter = new UninstallAdapter(this, context, packages);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        View uninstallBtn = findViewById(R.id.dialog_button1);
        uninstallBtn.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title);
        sizeView = (TextView) findViewById(R.id.app_size);
        updateText();
        TextView cancelBtn = (TextView) findViewById(R.id.dialog_button2);
        // In onClick this second button takes the cancel path, though its label comes from the
        // appmgr_ok string.
        cancelBtn.setText(ResourceUtils.getString(R.string.appmgr_ok));

        cancelBtn.setOnClickListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout();
        initialized = true;
        return null;
    }

    private void updateText() {
        if (titleView != null) {
            // The title is the confirm string formatted with the package count. If
            // DeviceUtils.highlight returns null, the plain string is shown.
            String content = ResourceUtils.getString(R.string.appmgr_uninstall_confirm, packages != null ? packages.size() : 0);
            SpannableString spannable = DeviceUtils.highlight(content, R.color.appmgr_uninstall_text_red_color, false);
            if (spannable != null) {
                titleView.setText(spannable);
            }else{
                titleView.setText(content);
            }
        }
        if (sizeView != null) {
            // The total is shown as the raw value from AppManager turned into a string, not
            // through formatSize.
            sizeView.setText("" + AppManager.getInstance().getTotalSize(packages));
        }
    }

    /**
     * Replaces the contents in place rather than swapping the reference, because the adapter holds
     * this same list. A null argument empties it. pageId is kept for the event reports in onClick.
     */
    public void updatePackages(List<InstalledPackageInfo> packages, String pageId) {
        this.pageId = pageId;
        if (this.packages == null) {
            this.packages = new ArrayList<InstalledPackageInfo>();
        }
        this.packages.clear();
        if (packages != null) {
            this.packages.addAll(packages);
        }
        if (initialized) {
            refreshLayout();
            // Setting the adapter again makes the RecyclerView rebind every row from the updated
            // list.
            recyclerView.setAdapter(adapter);
        }
    }

    private void refreshLayout() {
        // The row count is capped at three. For example, 5 packages give 3 rows of height, 2 give
        // 2, and an empty list gives height 0.
        int rows = this.packages.size();
        rows = rows <= 3 ? rows : 3;
        updateText();
        recyclerView.getLayoutParams().height = rows * ResourceUtils.getDimensionPixelSize(R.dimen.appmgr_dlg_item_height);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.dialog_button1 == id) {
            // The dialog is dismissed first. Then the mode-dependent event is reported with
            // pageId, and then the confirm callback runs.
            this.dismiss();
            if(mode == MODE_SINGLE){
                PageEvent pageEvent = new PageEvent(this.pageId, "4011", "2", "5");
                DataReporter.getInstance().report(pageEvent);

            }else {
                PageEvent pageEvent = new PageEvent(this.pageId, "2019", "2", "5");
                DataReporter.getInstance().report(pageEvent);
            }

            if (confirmCallback != null) {
                confirmCallback.onConfirm();
            }
        } else if (R.id.dialog_button2 == id) {
            this.dismiss();
            // The cancel event is reported only when a cancel callback is set, and only after that
            // callback returns.
            if (this.cancelCallback != null) {
                this.cancelCallback.onCancel();
                if(mode == MODE_SINGLE){
                    PageEvent pageEvent = new PageEvent(this.pageId, "4011", "1", "4");
                    DataReporter.getInstance().report(pageEvent);
                }else {
                    PageEvent pageEvent = new PageEvent(this.pageId, "2019", "1", "4");
                    DataReporter.getInstance().report(pageEvent);
                }

            }
        }

    }
}
