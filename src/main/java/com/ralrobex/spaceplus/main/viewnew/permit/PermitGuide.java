package com.ralrobex.spaceplus.main.viewnew.permit;

import android.content.Context;

import com.ralrobex.spaceplus.appmgr.view.permit.PermitGuideView;
import com.ralrobex.spaceplus.base.utils.TipWindowManager;

/**
 * The floating guide shown over the system settings while the user turns a permission on: the
 * tip and a switch sliding to "on", in the tips window.
 */
public class PermitGuide {

    private static PermitGuide instance;

    private final Context context;
    private String tips;

    private PermitGuide(Context context) {
        this.context = context;
    }

    public static synchronized PermitGuide getInstance(Context context) {
        if (instance == null) {
            instance = new PermitGuide(context.getApplicationContext());
        }
        return instance;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void show() {
        PermitGuideView view = new PermitGuideView(context);
        view.setTips(tips);
        view.show();
        TipWindowManager.getInstance().show(view, 0);
    }
}
