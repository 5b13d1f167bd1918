/*
 * Shows a centered dialog whose width comes from a dimension resource, with an optional message
 * and a guide view that starts its animation 200 ms after the dialog's window attaches. The
 * message must be passed to setContent before the dialog is first created, because onCreate copies
 * it into the text view only once. Tapping the tip text closes the dialog.
 */
package com.ralrobex.notify.view.permit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralrobex.spaceplus.ids.DimenResources;
import com.ralrobex.spaceplus.ids.NotifyBoxResLayouts;
import com.ralrobex.spaceplus.ids.SpaceCleanResourceIds;
import com.ralrobex.spaceplus.ids.StyleResources;
import com.ralrobex.spaceplus.util.ResourceUtils;

public class GuideDialog  extends Dialog {

    /**
     * Taken in the constructor so that onCreate can adjust the padding, width and gravity.
     */
    private Window window;

    BlockGuideView guideView;

    private TextView contentText;

    private String content;

    public GuideDialog(Context context) {
        super(context, StyleResources.AlertDialogTheme);
        window = getWindow();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NotifyBoxResLayouts.notifybox_dialog_guide);
        View decorView = window.getDecorView();
        if(decorView != null){

            // Clears the decor view's padding before the window width is set from the dimension
            // resource.
            decorView.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams wl = window.getAttributes();
            if(wl != null){
                wl.width = ResourceUtils.getDimen(DimenResources.notifybox_guide_width);
            }
        }
        window.setGravity(Gravity.CENTER);
        guideView = (BlockGuideView) findViewById(SpaceCleanResourceIds.v_guide);
        contentText = (TextView) findViewById(SpaceCleanResourceIds.tv_content);
        // A null or empty message leaves whatever text the layout defines.
        if(!TextUtils.isEmpty(content)){
            contentText.setText(content);
        }
        TextView tip = (TextView) findViewById(SpaceCleanResourceIds.tv_tip);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });


    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // guideView is assigned in onCreate, which runs before the window attaches, so it is not
        // null here.
        guideView.postDelayed(new Runnable() {
            @Override
            public void run() {
               guideView.startAnimation();
            }
        },200);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
