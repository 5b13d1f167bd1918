/*
 * Shows a screen for choosing the CPU temperature unit. On creation it reads the stored unit from
 * CoolingStore, builds a Celsius item and a Fahrenheit item marked by that unit, and hands them to
 * UnitAdapter inside a vertical RecyclerView. The unit read at creation is kept so that onDestroy
 * can compare it with the stored unit at that point. Only when the two differ does it show a toast
 * naming the newly stored unit.
 */
package com.ralrobex.spaceplus.cpu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.cpu.adapter.UnitAdapter;
import com.ralrobex.spaceplus.cpu.c.store.CoolingStore;
import com.ralrobex.spaceplus.cpu.model.TempUnitItem;
import com.ralrobex.spaceplus.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class CPUTempUnitActivity extends BaseActivity {
    /**
     * Unit read from CoolingStore in initData; onDestroy compares the store against it to decide
     * whether a change happened.
     */
    private int initialUnit;
    private List<TempUnitItem> unitItems;

    public String getPageEntry() {
        return reportEntry.pageEntry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.cpu_activity_setting_temp_unit);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setPageTitle(StringRes.cpu_setting_unit_temp_select);
        initData();
        initRecyclerView();
    }

    private void initData() {
        initialUnit = CoolingStore.getTempUnit();
        unitItems = new ArrayList<>();
        // 0 = Celsius, 1 = Fahrenheit
        TempUnitItem celsius = new TempUnitItem(0, initialUnit == 0);
        TempUnitItem fahrenheit = new TempUnitItem(1, 1 == initialUnit);
        unitItems.add(celsius);
        unitItems.add(fahrenheit);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(IdRes.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives this activity and the same list instance built in initData.
        UnitAdapter adapter = new UnitAdapter(unitItems, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        String toastStr = "";
        int currentUnit = CoolingStore.getTempUnit();
        if (initialUnit != currentUnit) {
            // If the unit changed to a value other than 0 or 1, toastStr stays empty and no toast
            // is shown.
            switch (currentUnit) {
                case 0:
                    String celsius = ResourceUtils.getString(StringRes.cpu_degrees_celsius);
                    // For example, a change from 1 to 0 fills the result string with the Celsius
                    // name.
                    toastStr = ResourceUtils.getFormattedString(StringRes.cpu_setting_unit_temp_set_result, celsius);
                    break;
                case 1:
                    String fahrenheit = ResourceUtils.getString(StringRes.cpu_degrees_fahrenheit);
                    toastStr = ResourceUtils.getFormattedString(StringRes.cpu_setting_unit_temp_set_result, fahrenheit);
                    break;
                default:
                    break;
            }
        }
        if (!TextUtils.isEmpty(toastStr)) {
            showToast(toastStr);
        }
        super.onDestroy();
    }
}
