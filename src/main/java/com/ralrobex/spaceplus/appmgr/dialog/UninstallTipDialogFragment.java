/*
 * show filters a raw list down to its InstalledPackageInfo items and stores them with an entry tag
 * in the fragment's arguments before showing the dialog. onCreateDialog reads both back from the
 * arguments, so the dialog can be rebuilt when the fragment is recreated. It sums the items' size
 * fields and shows the count with the formatted total. The OK button reports a page event tagged
 * with that entry.
 */
package com.ralrobex.spaceplus.appmgr.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shown once an uninstall batch is done: how many apps went and how much space they freed.
 */
public class UninstallTipDialogFragment extends DialogFragment {
    private static final String ARG_PACKAGES = "packages";
    private static final String ARG_ENTRY = "entry";

    /**
     * A null list, and any element that is not an InstalledPackageInfo, are dropped, so the dialog
     * counts only the infos; a null list gives a dialog for zero apps.
     */
    public void show(List packages, FragmentManager manager, String tag, String entry) {
        ArrayList<InstalledPackageInfo> list = new ArrayList<>();
        if (packages != null) {
            for (Object o : packages) {
                if (o instanceof InstalledPackageInfo) {
                    list.add((InstalledPackageInfo) o);
                }
            }
        }
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PACKAGES, list);
        args.putString(ARG_ENTRY, entry);
        // The arguments are set before show because onCreateDialog builds everything from them.
        setArguments(args);
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<InstalledPackageInfo> list = getArguments().getParcelableArrayList(ARG_PACKAGES);
        // When no entry was stored, the reported event gets the default given here.
        final String entry = getArguments().getString(ARG_ENTRY, "");
        long size = 0;
        // size already holds code, data and cache together; for example two apps of 30 MB and 12
        // MB give a message of 2 apps and 42 MB.
        for (InstalledPackageInfo info : list) {
            size += info.size;
        }
        String message = ResourceUtils.getString(R.string.appmgr_uninstall_tip_message, list.size(), SizeFormatter.format(size));
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.appmgr_uninstall_tip_title)
                .setMessage(message)
                .setPositiveButton(R.string.appmgr_uninstall_tip_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DataReporter.getInstance().report(new PageEvent(entry, "4012", "1", "2"));
                    }
                })
                .create();
    }
}
