/*
 * OptionDialog is a builder: setters store the title, the options, the checked position and the
 * listener, and show() turns them into an AlertDialog. setOptions must be called before show(),
 * which reads the list's size.
 */
package com.ralrobex.spaceplus.setting.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ralrobex.spaceplus.setting.notifysetting.option.NotifyOption;

import java.util.List;

/**
 * A dialog that lists options with one of them checked. Picking one tells the listener and closes
 * the dialog.
 */
public class OptionDialog {

    private final Context context;
    private String title;
    private List<NotifyOption> options;
    private int checkedIndex;
    private OptionSelectListener listener;

    public OptionDialog(Context context) {
        this.context = context;
    }

    public OptionDialog setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * checkedIndex is passed as is to setSingleChoiceItems, where -1 leaves no option checked.
     */
    public OptionDialog setOptions(List<NotifyOption> options, int checkedIndex, OptionSelectListener listener) {
        this.options = options;
        this.checkedIndex = checkedIndex;
        this.listener = listener;
        return this;
    }

    public void show() {
        // The labels are built in list order, so the index the dialog reports is also the index
        // into options.
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.get(i).label;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(labels, checkedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The dialog closes before the listener runs, so the listener sees a
                        // closed dialog and may open another.
                        d.dismiss();
                        if (listener != null) {
                            listener.onOptionSelected(options.get(which), which);
                        }
                    }
                })
                .create();
        dialog.show();
    }
}
