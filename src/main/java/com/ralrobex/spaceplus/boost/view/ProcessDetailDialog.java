/*
 * Dialog showing one process's icon, name, optional tip and memory use, with whitelist,
 * force-stop, cancel and other-action buttons. onClick routes taps by view id, forwards them to
 * the optional ProcessDetailListener and dismisses. A ProcessItem given through setConfig gets its
 * whitelisted flag set on the whitelist action, which ItemRemoveAnimator checks when computing
 * removal delay.
 */
package com.ralrobex.spaceplus.boost.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.spaceplus.base.db.process.tip.ProcessTipCallback;
import com.ralrobex.spaceplus.base.db.process.tip.TipManager;
import com.ralrobex.spaceplus.boost.engine.BoostStringRes;
import com.ralrobex.spaceplus.boost.engine.IdRes;
import com.ralrobex.spaceplus.boost.engine.LayoutRes;
import com.ralrobex.spaceplus.boost.engine.StyleRes;
import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;
import com.ralrobex.spaceplus.util.DisplayUtils;
import com.ralrobex.spaceplus.util.PackageUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralrobex.spaceplus.util.analytics.GoogleAnalyticsHelper;
import com.ralrobex.spaceplus.util.ImageLoader;

public class ProcessDetailDialog extends Dialog implements View.OnClickListener {
    private ProcessModel process;
    /**
     * Field initializers run after the Dialog constructor, so the window already exists here.
     */
    private Window window = getWindow();
    private ProcessItem config;
    private ProcessDetailListener listener;

    public ProcessDetailDialog(Context context, ProcessModel process) {
        super(context, StyleRes.AlertDialogTheme);
        this.process = process;
    }

    public void setConfig(ProcessItem config) {
        this.config = config;
    }

    public void setListener(ProcessDetailListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.boostengine_dialog_process_detail);
        View decorView = window.getDecorView();
        if(decorView != null) {
            // Clears the decor padding so the width set below is the visible width.
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if(layoutParams != null) {
                // Width is 80% of the screen, so a 1080 px screen gives an 864 px dialog.
                layoutParams.width = (int) (8.0 * DisplayUtils.getScreenWidth(getContext()) / 10.0);
            }
        }

        ImageView iv = (ImageView) findViewById(IdRes.dialog_title_icon);
        ImageLoader.getInstance().loadIcon(iv, process.getPackageName(), true);

        TextView tv = (TextView) findViewById(IdRes.dialog_title_text);
        tv.setText(process.getAppName());

        final TextView tipView = (TextView) findViewById(IdRes.process_tip);
        // The tip view is shown only for non-empty content, which is parsed as HTML; otherwise it
        // is hidden.
        TipManager.getInstance().queryTip(process.getPackageName(), new ProcessTipCallback() {
            @Override
            public void onTipLoaded(String packageName, String tipContent) {
                if(!TextUtils.isEmpty(tipContent)){
                    tipView.setText(Html.fromHtml(tipContent));
                    tipView.setVisibility(View.VISIBLE);
                }else{
                    tipView.setVisibility(View.GONE);
                }
            }
        });

        TextView memDesTv = (TextView) findViewById(IdRes.mem_des);
        // Label text followed by the formatted memory size of the process.
        memDesTv.setText(ResourceUtils.getString(BoostStringRes.boostengine_mem_des) + SizeFormatter.formatSize(process.getMemorySize()));

        TextView addWhitelistTv = (TextView) findViewById(IdRes.add_whitelist);
        addWhitelistTv.setOnClickListener(this);

        // The force-stop action is wired and shown only for processes of type 2. Otherwise it
        // keeps its layout visibility and has no click listener.
        if(process.type == 2){
            TextView forceStopTv = (TextView) findViewById(IdRes.force_stop);
            forceStopTv.setOnClickListener(this);
            forceStopTv.setVisibility(View.VISIBLE);

        }

        Button btn1 = (Button) findViewById(IdRes.dialog_button1);
        btn1.setOnClickListener(this);

        Button btn2 = (Button) findViewById(IdRes.dialog_button2);
        btn2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.add_whitelist) {
            if(config != null){
                // The row item is marked before the listener runs, so the listener already sees
                // whitelisted set.
                config.whitelisted = true;
            }
            if(listener != null){
                listener.onAddWhitelist(process);
            }
            this.dismiss();
        } else if (id == IdRes.force_stop) {
            Context context = getContext();
            // Force stop is forwarded only when a context exists and the package is still
            // installed; the dialog dismisses either way.
            if(context != null && PackageUtils.isAppInstalled(context, process.getPackageName())){
                if(listener != null){
                    listener.onForceStop(process);
                }
            }
            this.dismiss();
        } else if (id == IdRes.dialog_button1) {
            this.dismiss();
            // Cancels with no listener call and records an analytics event.
            GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("内存加速-进程详情页面-取消"));
        } else if (id == IdRes.dialog_button2) {
            // The second button forwards to onOtherAction, then dismisses.
            if(listener != null){
                listener.onOtherAction(process);
            }
            this.dismiss();
        }
    }
}
