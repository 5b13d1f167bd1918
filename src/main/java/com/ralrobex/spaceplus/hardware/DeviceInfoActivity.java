/*
 * Gathers the device figures once, in onCreate, into three keyed list entries and hands them with
 * the run status title to HardwareAdapter; nothing refreshes them while the page is open. Entry 0
 * is a DeviceInfoGroup of title and value rows, entry 1 an int[] of RAM then storage percent, and
 * entry 2 a list of sensor flags. Memory comes from ActivityManager, storage from StatFs on the
 * data directory, cameras from camera2 and sensors from SensorManager. The storage and camera
 * lookups fall back to 0 or an empty text when they fail.
 */
package com.ralrobex.spaceplus.hardware;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Size;

import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.hardware.adapter.HardwareAdapter;
import com.ralrobex.spaceplus.hardware.model.DeviceInfoGroup;
import com.ralrobex.spaceplus.hardware.model.DeviceInfoItem;
import com.ralrobex.spaceplus.hardware.model.RunStatusInfo;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device info page: brand, model, CPU, RAM, storage, Android version, cameras and resolution
 * (entry 0), memory and storage in use (entry 1) and the sensors present (entry 2), through
 * HardwareAdapter. Reaching the end of the list is reported once.
 */
public class DeviceInfoActivity extends BaseActivity {

    /** Cleared once the end of the list has been reported. */
    boolean shouldReportListEnd = true;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.hardware_activity_device_info);
        setToolbarTitle(StringRes.hardware_title);
        recyclerView = (RecyclerView) findViewById(R.id.hardware_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new HardwareAdapter(this, loadItems(),
                ResourceUtils.getString(StringRes.hardware_run_status)));
        recyclerView.addOnScrollListener(new ListEndScrollListener(this));
    }

    String getPageName() {
        return reportEntry.pageEntry;
    }

    /**
     * RunStatusHolder reads entry 1's second value as an int[] of at least two values, so the
     * index and shape built here must stay as they are.
     */
    final List<Pair<Integer, Object>> loadItems() {
        List<Pair<Integer, Object>> items = new ArrayList<Pair<Integer, Object>>();
        items.add(new Pair<Integer, Object>(0, loadBaseInfo()));
        items.add(new Pair<Integer, Object>(1, new int[]{getRamPercent(), getStoragePercent()}));
        items.add(new Pair<Integer, Object>(2, loadSensors()));
        return items;
    }

    private DeviceInfoGroup loadBaseInfo() {
        DeviceInfoGroup group = new DeviceInfoGroup();
        group.items = new ArrayList<DeviceInfoItem>();
        group.items.add(item(StringRes.hardware_brand, Build.BRAND));
        group.items.add(item(StringRes.hardware_model, Build.MODEL));
        // The format is filled with the hardware name and the processor count the runtime reports.
        group.items.add(item(StringRes.hardware_cpu, ResourceUtils.getString(StringRes.hardware_cpu_cores,
                Build.HARDWARE, Runtime.getRuntime().availableProcessors())));
        // Total RAM in bytes comes from a fresh MemoryInfo; getRamPercent reads another one.
        group.items.add(item(StringRes.hardware_ram, SizeFormatter.formatSize(getMemoryInfo().totalMem)));
        // When StatFs fails, this row shows the formatted 0.
        group.items.add(item(StringRes.hardware_storage, SizeFormatter.formatSize(getStorageTotal())));
        group.items.add(item(StringRes.hardware_android, Build.VERSION.RELEASE));
        group.items.add(item(StringRes.hardware_rear_camera, getCameraText(CameraCharacteristics.LENS_FACING_BACK)));
        group.items.add(item(StringRes.hardware_front_camera, getCameraText(CameraCharacteristics.LENS_FACING_FRONT)));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The pixel size is taken in the current orientation, width first.
        group.items.add(item(StringRes.hardware_resolution, metrics.widthPixels + " x " + metrics.heightPixels));
        return group;
    }

    private static DeviceInfoItem item(int titleRes, String value) {
        DeviceInfoItem item = new DeviceInfoItem();
        item.title = ResourceUtils.getString(titleRes);
        item.value = value;
        return item;
    }

    private ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    private int getRamPercent() {
        ActivityManager.MemoryInfo info = getMemoryInfo();
        // The used share is multiplied before dividing, in long arithmetic, and truncated: 4,000
        // MB total with 1,000 MB free gives 3,000*100/4,000 = 75. A total of 0 gives 0 rather than
        // dividing by zero.
        return info.totalMem <= 0 ? 0 : (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }

    private static File dataDir() {
        return Environment.getDataDirectory();
    }

    private static long getStorageTotal() {
        try {
            return new StatFs(dataDir().getPath()).getTotalBytes();
        } catch (RuntimeException e) {
            // StatFs throws on a path it cannot read, and 0 then shows as the total.
            return 0;
        }
    }

    private static int getStoragePercent() {
        try {
            StatFs stat = new StatFs(dataDir().getPath());
            long total = stat.getTotalBytes();
            // The same rule as for RAM is applied to the available bytes: 64 GB total with 16 GB
            // available gives 75.
            return total <= 0 ? 0 : (int) ((total - stat.getAvailableBytes()) * 100 / total);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * The largest picture of the first camera facing that way in megapixels, or "" without one.
     */
    private String getCameraText(int facing) {
        // Any failure, including no camera service or an access error, ends the search with an
        // empty text.
        try {
            CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // A camera of this facing that reports no JPEG size is passed over, and the next
                // one is tried.
                if (lensFacing == null || lensFacing != facing) {
                    continue;
                }
                android.hardware.camera2.params.StreamConfigurationMap map =
                        characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                long pixels = 0;
                if (map != null && map.getOutputSizes(ImageFormat.JPEG) != null) {
                    for (Size size : map.getOutputSizes(ImageFormat.JPEG)) {
                        // The long cast keeps width times height from overflowing int.
                        pixels = Math.max(pixels, (long) size.getWidth() * size.getHeight());
                    }
                }
                if (pixels > 0) {
                    // Pixels become tenths of a megapixel, rounded, then are divided by ten: 4032
                    // x 3024 = 12,192,768 gives 121.93, which rounds to 122 and shows as 12.2.
                    return ResourceUtils.getString(StringRes.hardware_megapixels,
                            String.valueOf(Math.round(pixels / 100000.0) / 10.0));
                }
            }
        } catch (Exception e) {
            // no camera information
        }
        return "";
    }

    /** Sensor types 1, 2 and 4 to 12 that the device has, and 100 for multi-touch. */
    private List<RunStatusInfo> loadSensors() {
        List<RunStatusInfo> list = new ArrayList<RunStatusInfo>();
        SensorManager manager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        int[] types = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_GYROSCOPE,
                Sensor.TYPE_LIGHT, Sensor.TYPE_PRESSURE, Sensor.TYPE_TEMPERATURE, Sensor.TYPE_PROXIMITY, Sensor.TYPE_GRAVITY,
                Sensor.TYPE_LINEAR_ACCELERATION, Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_RELATIVE_HUMIDITY};
        // Only the types that are found are added, each flagged true; a missing sensor gets no
        // entry.
        for (int type : types) {
            // Without a SensorManager, no sensor type is listed.
            Sensor sensor = manager == null ? null : manager.getDefaultSensor(type);
            if (sensor != null) {
                list.add(new RunStatusInfo(type, true));
            }
        }
        // Multi-touch is a system feature, not a sensor, so PackageManager is asked.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)) {
            list.add(new RunStatusInfo(100, true));
        }
        return list;
    }
}
