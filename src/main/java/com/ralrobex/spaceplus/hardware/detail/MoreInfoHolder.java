/*
 * Shows twelve sensor rows, each with a fixed name and a status icon, plus an expand control. The
 * constructor finds every row, sets its name text, and attaches ExpandClickListener to the expand
 * icon and to its row. bind swaps the icon of each row whose code appears in the run-status list
 * at index 2 of the adapter's list. A click calls reportExpandClick, updateExpandState and
 * toggleExpanded in that order. All three are driven by the one expanded flag, so that flag
 * decides both the reported event and which rows are shown.
 */
package com.ralrobex.spaceplus.hardware.detail;

import android.content.Context;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.hardware.R;
import com.ralrobex.spaceplus.hardware.StringRes;
import com.ralrobex.spaceplus.hardware.holder.BaseHolder;
import com.ralrobex.spaceplus.hardware.model.RunStatusInfo;
import com.ralrobex.spaceplus.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多信息开箱功能holder
 *
 */
public class MoreInfoHolder extends BaseHolder {
    private static final String TAG = MoreInfoHolder.class.getSimpleName();

    // 展开/收起状态标记，默认为true
    private boolean expanded = true;

    /**
     * Each sensor row keeps its layout, name view and status icon; only the layouts and icons are
     * used after construction.
     */
    private LinearLayout multiTouchLayout;
    private TextView multiTouchNameView;
    private ImageView multiTouchStatusIcon;
    private LinearLayout gravityLayout;
    private TextView gravityNameView;
    private ImageView gravityStatusIcon;
    private LinearLayout proximityLayout;
    private TextView proximityNameView;
    private ImageView proximityStatusIcon;
    private LinearLayout temperatureLayout;
    private TextView temperatureNameView;
    private ImageView temperatureStatusIcon;
    private LinearLayout gyroscopeLayout;
    private TextView gyroscopeNameView;
    private ImageView gyroscopeStatusIcon;
    private LinearLayout pressureLayout;
    private TextView pressureNameView;
    private ImageView pressureStatusIcon;
    private LinearLayout lightLayout;
    private TextView lightNameView;
    private ImageView lightStatusIcon;
    private LinearLayout magneticLayout;
    private TextView magneticNameView;
    private ImageView magneticStatusIcon;
    private LinearLayout humidityLayout;
    private TextView humidityNameView;
    private ImageView humidityStatusIcon;
    private LinearLayout rotationLayout;
    private TextView rotationNameView;
    private ImageView rotationStatusIcon;
    private LinearLayout accelerometerLayout;
    private TextView accelerometerNameView;
    private ImageView accelerometerStatusIcon;
    private LinearLayout linearAccelerationLayout;
    private TextView linearAccelerationNameView;
    private ImageView linearAccelerationStatusIcon;

    /**
     * The expand row and its icon. The icon reuses the row status id iv_device_status, which is
     * the id ExpandClickListener checks.
     */
    private RelativeLayout expandLayout;
    private ImageView expandIcon;

    @SuppressWarnings("unchecked")
    @Override
    public void bind(Object t) {
        // Receives the whole adapter list; the run-status data sits in the pair at index 2.
        List<Pair<Integer, Object>> items = (List<Pair<Integer, Object>>) t;
        if (items == null || items.size() == 0) {
            return;
        }
        // The list must hold at least three pairs here, or get(2) throws
        // IndexOutOfBoundsException.
        final Pair<Integer, Object> item0 = items.get(2);
        if (item0 == null) {
            return;
        }
        // The second of that pair must be a List of RunStatusInfo. The generic cast is unchecked,
        // so wrong element types fail later, when status is read.
        List<RunStatusInfo> runStatsusGroup = (List<RunStatusInfo>) item0.second;
        // A missing list leaves every icon as it was.
        if (runStatsusGroup == null) {
            return;
        }
        List<RunStatusInfo> runStatsusItems = new ArrayList<RunStatusInfo>(runStatsusGroup);
        for (int i = 0; i < runStatsusItems.size(); i++) {
            RunStatusInfo status = new RunStatusInfo();
            // Only status is read from each entry; the enabled field has no effect on the
            // highlight.
            int statusCode = runStatsusItems.get(i).status;
            // 状态值为传感器类型，100 为多点触控
            switch (statusCode) {
                // Codes map to rows: 1 accelerometer, 2 magnetic field, 4 gyroscope, 5 light, 6
                // pressure, 7 temperature, 8 proximity, 9 gravity, 10 linear acceleration, 11
                // rotation, 12 humidity, 100 multi-touch.
                case 1:
                    // A code that appears twice in the list just sets the same drawable again.
                    highlightIcon(accelerometerStatusIcon);
                    break;
                case 2:
                    highlightIcon(magneticStatusIcon);
                    break;
                case 4:
                    highlightIcon(gyroscopeStatusIcon);
                    break;
                case 5:
                    highlightIcon(lightStatusIcon);
                    break;
                case 6:
                    highlightIcon(pressureStatusIcon);
                    break;
                case 7:
                    highlightIcon(temperatureStatusIcon);
                    break;
                case 8:
                    highlightIcon(proximityStatusIcon);
                    break;
                case 9:
                    highlightIcon(gravityStatusIcon);
                    break;
                case 10:
                    highlightIcon(linearAccelerationStatusIcon);
                    break;
                case 11:
                    highlightIcon(rotationStatusIcon);
                    break;
                case 12:
                    highlightIcon(humidityStatusIcon);
                    break;
                case 100:
                    highlightIcon(multiTouchStatusIcon);
                    break;
                // Any other code, such as 3, changes no icon.
                default:
                    break;

            }
        }
    }

    /**
     * Swaps in the highlighted drawable; the null check skips any row whose icon was not found in
     * the layout.
     */
    private void highlightIcon(ImageView icon) {
        if (icon != null) {
            icon.setImageResource(R.drawable.hardware_boost_onetab_right);
        }
    }

    /**
     * Each row layout reuses tv_device_name and iv_device_status, so the name and icon are found
     * inside that row and not on itemView.
     */
    public MoreInfoHolder(View itemView, Context context) {
        super(itemView, context);
        // Each findViewById result is cast to the widget type the layout declares; a mismatch
        // throws ClassCastException here, during construction.
        multiTouchLayout = (LinearLayout) itemView.findViewById(R.id.device_more_multi_touch);
        multiTouchNameView = (TextView) multiTouchLayout.findViewById(R.id.tv_device_name);
        // Names come from string resources and are set once here, so bind never changes them.
        multiTouchNameView.setText(ResourceUtils.getString(StringRes.hardware_muti_touch));
        multiTouchStatusIcon = (ImageView) multiTouchLayout.findViewById(R.id.iv_device_status);

        gravityLayout = (LinearLayout) itemView.findViewById(R.id.device_more_gravity_sensor);
        gravityNameView = (TextView) gravityLayout.findViewById(R.id.tv_device_name);
        gravityNameView.setText(ResourceUtils.getString(StringRes.hardware_gravity_sensor));
        gravityStatusIcon = (ImageView) gravityLayout.findViewById(R.id.iv_device_status);

        proximityLayout = (LinearLayout) itemView.findViewById(R.id.device_more_proximity_sensor);
        proximityNameView = (TextView) proximityLayout.findViewById(R.id.tv_device_name);
        proximityNameView.setText(ResourceUtils.getString(StringRes.hardware_proximity_sensor));
        proximityStatusIcon = (ImageView) proximityLayout.findViewById(R.id.iv_device_status);

        temperatureLayout = (LinearLayout) itemView.findViewById(R.id.device_more_temperature_sensor);
        temperatureNameView = (TextView) temperatureLayout.findViewById(R.id.tv_device_name);
        temperatureNameView.setText(ResourceUtils.getString(StringRes.hardware_temperature_sensor));
        temperatureStatusIcon = (ImageView) temperatureLayout.findViewById(R.id.iv_device_status);

        gyroscopeLayout = (LinearLayout) itemView.findViewById(R.id.device_more_gyroscope_sensor);
        gyroscopeNameView = (TextView) gyroscopeLayout.findViewById(R.id.tv_device_name);
        gyroscopeNameView.setText(ResourceUtils.getString(StringRes.hardware_gyroscope_sensor));
        gyroscopeStatusIcon = (ImageView) gyroscopeLayout.findViewById(R.id.iv_device_status);

        pressureLayout = (LinearLayout) itemView.findViewById(R.id.device_more_pressure_sensor);
        pressureNameView = (TextView) pressureLayout.findViewById(R.id.tv_device_name);
        pressureNameView.setText(ResourceUtils.getString(StringRes.hardware_pressure_sensor));
        pressureStatusIcon = (ImageView) pressureLayout.findViewById(R.id.iv_device_status);

        lightLayout = (LinearLayout) itemView.findViewById(R.id.device_more_light_sensor);
        lightNameView = (TextView) lightLayout.findViewById(R.id.tv_device_name);
        lightNameView.setText(ResourceUtils.getString(StringRes.hardware_light_sensor));
        lightStatusIcon = (ImageView) lightLayout.findViewById(R.id.iv_device_status);

        magneticLayout = (LinearLayout) itemView.findViewById(R.id.device_more_magnetic_field);
        magneticNameView = (TextView) magneticLayout.findViewById(R.id.tv_device_name);
        magneticNameView.setText(ResourceUtils.getString(StringRes.hardware_magnetic_field));
        magneticStatusIcon = (ImageView) magneticLayout.findViewById(R.id.iv_device_status);

        humidityLayout = (LinearLayout) itemView.findViewById(R.id.device_more_humidity_sensor);
        humidityNameView = (TextView) humidityLayout.findViewById(R.id.tv_device_name);
        humidityNameView.setText(ResourceUtils.getString(StringRes.hardware_humidity_sensor));
        humidityStatusIcon = (ImageView) humidityLayout.findViewById(R.id.iv_device_status);

        rotationLayout = (LinearLayout) itemView.findViewById(R.id.device_more_rotation_sensor);
        rotationNameView = (TextView) rotationLayout.findViewById(R.id.tv_device_name);
        rotationNameView.setText(ResourceUtils.getString(StringRes.hardware_rotation_sensor));
        rotationStatusIcon = (ImageView) rotationLayout.findViewById(R.id.iv_device_status);

        accelerometerLayout = (LinearLayout) itemView.findViewById(R.id.device_more_accelerometer);
        accelerometerNameView = (TextView) accelerometerLayout.findViewById(R.id.tv_device_name);
        accelerometerNameView.setText(ResourceUtils.getString(StringRes.hardware_accelerometer));
        accelerometerStatusIcon = (ImageView) accelerometerLayout.findViewById(R.id.iv_device_status);

        linearAccelerationLayout = (LinearLayout) itemView.findViewById(R.id.device_more_linear_acceleration);
        linearAccelerationNameView = (TextView) linearAccelerationLayout.findViewById(R.id.tv_device_name);
        linearAccelerationNameView.setText(ResourceUtils.getString(StringRes.hardware_linear_acceleration));
        linearAccelerationStatusIcon = (ImageView) linearAccelerationLayout.findViewById(R.id.iv_device_status);

        // The expand icon is looked up inside rl_device_status, so it stays distinct from the
        // sensor rows' icons even though they share an id.
        expandLayout = (RelativeLayout) itemView.findViewById(R.id.rl_device_status);
        expandIcon = (ImageView) expandLayout.findViewById(R.id.iv_device_status);

        // These are two listener instances, both pointing at this holder, so a click on either the
        // icon or the row changes the same expanded flag.
        expandIcon.setOnClickListener(new ExpandClickListener(this));
        expandLayout.setOnClickListener(new ExpandClickListener(this));
    }

    /**
     * Sends the same PageEvent except for its third argument: "9" while expanded is true and "10"
     * while it is false. Because it runs before the toggle, it reports the state at the moment of
     * the click.
     */
    final void reportExpandClick() {
        if (expanded) {
            // A fresh event object is built on each click and handed to the DataReporter
            // singleton.
            PageEvent evt = new PageEvent("5018", "5020", "9", "2");
            DataReporter.getInstance().report(evt);
        } else {
            PageEvent evt = new PageEvent("5018", "5020", "10", "2");
            DataReporter.getInstance().report(evt);
        }
    }

    /**
     * With expanded true, the icon becomes hardware_list_push and all twelve rows are shown. With
     * expanded false, the icon becomes hardware_list_pop and nine rows are hidden, leaving
     * multi-touch, gravity and proximity. Trace from the default of true: the first click shows
     * all rows and sets the flag to false, and the second click hides nine rows and sets it back
     * to true.
     */
    final void updateExpandState() {
        if (expanded) {
            expandIcon.setImageResource(R.drawable.hardware_list_push);
            setRowsVisibility(View.VISIBLE);
        } else {
            expandIcon.setImageResource(R.drawable.hardware_list_pop);
            setExtraRowsVisibility(View.GONE);
        }
    }

    /**
     * Must run after updateExpandState, so each click acts on the flag value it found and leaves
     * the opposite value for the next click.
     */
    final void toggleExpanded() {
        expanded = !expanded;
    }

    /**
     * Sets all twelve row layouts; used on the expanding branch.
     */
    private void setRowsVisibility(int visibility) {
        multiTouchLayout.setVisibility(visibility);
        gravityLayout.setVisibility(visibility);
        proximityLayout.setVisibility(visibility);
        temperatureLayout.setVisibility(visibility);
        gyroscopeLayout.setVisibility(visibility);
        pressureLayout.setVisibility(visibility);
        lightLayout.setVisibility(visibility);
        magneticLayout.setVisibility(visibility);
        humidityLayout.setVisibility(visibility);
        rotationLayout.setVisibility(visibility);
        accelerometerLayout.setVisibility(visibility);
        linearAccelerationLayout.setVisibility(visibility);
    }

    // 收起时前三行保持可见
    private void setExtraRowsVisibility(int visibility) {
        // Leaves multi-touch, gravity and proximity untouched, so calling this with GONE keeps
        // those three rows at whatever visibility they already had.
        temperatureLayout.setVisibility(visibility);
        gyroscopeLayout.setVisibility(visibility);
        pressureLayout.setVisibility(visibility);
        lightLayout.setVisibility(visibility);
        magneticLayout.setVisibility(visibility);
        humidityLayout.setVisibility(visibility);
        rotationLayout.setVisibility(visibility);
        accelerometerLayout.setVisibility(visibility);
        linearAccelerationLayout.setVisibility(visibility);
    }
}
