/*
 * Binds each package in a list to one row of the uninstall dialog. Each row gets the app name, a
 * size text from the dialog's formatSize, and an icon loaded by package name. The list object is
 * the dialog's own, so the dialog refreshes rows by changing that list in place and setting this
 * adapter again.
 */
package com.ralrobex.spaceplus.appmgr.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.spaceplus.appmgr.R;
import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.util.ImageLoader;

import java.util.List;

class UninstallAdapter extends RecyclerView.Adapter<UninstallViewHolder> {
    final UninstallDialog dialog;

    private Context context;
    private List<InstalledPackageInfo> packages;
    private LayoutInflater inflater;

    public UninstallAdapter(UninstallDialog dialog, Context context, List<InstalledPackageInfo> packages) {
        super();
        this.dialog = dialog;
        this.context = context;
        this.packages = packages;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public UninstallViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View uninstallView = inflater.inflate(R.layout.appmgr_item_uninstall_dlg, viewGroup, false);
        UninstallViewHolder holder = new UninstallViewHolder(this.dialog, uninstallView);
        return holder;
    }

    @Override
    public void onBindViewHolder(UninstallViewHolder holder, int i) {
        // A null list or an out-of-range position binds nothing. So does a null entry. In those
        // cases a recycled row keeps the texts and icon it last showed.
        if (this.packages != null && i >= 0 && i <= this.packages.size() - 1) {
            InstalledPackageInfo pkg = this.packages.get(i);
            if (pkg != null) {
                holder.pkgNameView.setText(pkg.appName);
                holder.sizeView.setText(dialog.formatSize(pkg.size));
                ImageLoader.getInstance().display(holder.icon, pkg.packageName, true);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return packages != null ? packages.size() : 0;
    }
}
