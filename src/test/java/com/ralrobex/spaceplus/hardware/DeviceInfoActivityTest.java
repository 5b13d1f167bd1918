/*
 * Checks the device information page: a three-item list of base device figures, a run-status card
 * and a sensor table. The host's sensors are set before the page is built. The gyroscope therefore
 * shows as present, and the humidity sensor, never added, as absent.
 */
package com.ralrobex.spaceplus.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {

    @Test
    public void showsTheDeviceFiguresRunStatusAndSensorsPresent() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Added before the activity is built so the page sees it when it reads the sensors.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));

        DeviceInfoActivity activity = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.hardware_recycler_view);
        // Measuring and laying out the list binds its rows so their holders can be fetched.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 5000);
        // Position 0 holds the base figures, 1 the run status and 2 the sensor table.
        assertEquals(3, list.getAdapter().getItemCount());

        View base = list.findViewHolderForAdapterPosition(0).itemView;
        // The base card spans the full list width.
        assertEquals(list.getWidth(), base.getWidth());
        View brand = base.findViewById(R.id.device_brand);
        assertEquals(activity.getString(StringRes.hardware_brand),
                ((TextView) brand.findViewById(R.id.device_function_name)).getText().toString());
        // The brand row pairs its label with Build.BRAND.
        assertEquals(Build.BRAND, ((TextView) brand.findViewById(R.id.device_function_value)).getText().toString());
        View android = base.findViewById(R.id.device_android);
        assertEquals(Build.VERSION.RELEASE, ((TextView) android.findViewById(R.id.device_function_value)).getText().toString());
        // no camera on this host: the camera rows are hidden
        assertEquals(View.GONE, base.findViewById(R.id.device_rear_camera).getVisibility());

        View status = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(activity.getString(StringRes.hardware_run_status),
                ((TextView) status.findViewById(R.id.run_status_title)).getText().toString());
        // Only the percent sign is checked, since the RAM figure depends on the host.
        assertTrue(((TextView) status.findViewById(R.id.run_status_ram_percent)).getText().toString().endsWith("%"));

        View more = list.findViewHolderForAdapterPosition(2).itemView;
        ImageView gyroscope = (ImageView) more.findViewById(R.id.device_more_gyroscope_sensor).findViewById(R.id.iv_device_status);
        ImageView humidity = (ImageView) more.findViewById(R.id.device_more_humidity_sensor).findViewById(R.id.iv_device_status);
        // Icons are compared by the resource they were created from: a present sensor gets the
        // right mark and an absent one the off icon.
        assertEquals(R.drawable.hardware_boost_onetab_right, shadowOf(gyroscope.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.hardware_status_off, shadowOf(humidity.getDrawable()).getCreatedFromResId());
    }
}
