/*
 * Sorts the List passed as args[0] in place, using the comparator that AppSortUtils returns for
 * the int under key type.
 */
package app.appmgr.delegate.action;

import android.os.Bundle;

import com.ralrobex.spaceplus.appmgr.sort.AppSortUtils;
import com.ralrobex.spaceplus.delegate.ActionDelegate;
import com.ralrobex.spaceplus.delegate.ResultCallback;

import java.util.Collections;
import java.util.List;

public class SortAppsAction implements ActionDelegate {

    @Override
    public void execute(Bundle parameter, ResultCallback callback, Object... args) {
        if (parameter != null && args != null && args.length > 0) {
            int sortType = parameter.getInt("type", -1);
            Object obj = args[0];
            // A missing type key reads as -1 and skips sorting. A non-List argument or a list that
            // cannot be sorted throws, and that exception is caught and printed.
            if(sortType != -1) {
                try {
                    Collections.sort((List) obj, AppSortUtils.getComparator(sortType));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
