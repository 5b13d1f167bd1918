/*
 * Copies the device-info page's string ids from the app's R class. The copies fall into sensor
 * labels, the toolbar title, row titles and format strings that the page fills in at run time.
 */
package com.ralrobex.spaceplus.hardware;

import com.apps.go.clean.boost.master.R;

/**
 * The device-info page's string resources.
 */
public final class StringRes {
    /**
     * There are twelve labels, one per kind loadSensors can report (eleven sensor types and
     * multi-touch), listed alphabetically rather than in the order loadSensors checks.
     */
    public static final int hardware_accelerometer = R.string.hardware_accelerometer;
    public static final int hardware_gravity_sensor = R.string.hardware_gravity_sensor;
    public static final int hardware_gyroscope_sensor = R.string.hardware_gyroscope_sensor;
    public static final int hardware_humidity_sensor = R.string.hardware_humidity_sensor;
    public static final int hardware_light_sensor = R.string.hardware_light_sensor;
    public static final int hardware_linear_acceleration = R.string.hardware_linear_acceleration;
    public static final int hardware_magnetic_field = R.string.hardware_magnetic_field;
    public static final int hardware_muti_touch = R.string.hardware_muti_touch;
    public static final int hardware_pressure_sensor = R.string.hardware_pressure_sensor;
    public static final int hardware_proximity_sensor = R.string.hardware_proximity_sensor;
    public static final int hardware_rotation_sensor = R.string.hardware_rotation_sensor;
    public static final int hardware_temperature_sensor = R.string.hardware_temperature_sensor;
    /**
     * This is the toolbar title that onCreate sets.
     */
    public static final int hardware_title = R.string.hardware_title;
    /**
     * These are the row titles of entry 0, in the order loadBaseInfo adds them.
     */
    public static final int hardware_brand = R.string.hardware_brand;
    public static final int hardware_model = R.string.hardware_model;
    public static final int hardware_cpu = R.string.hardware_cpu;
    public static final int hardware_ram = R.string.hardware_ram;
    public static final int hardware_storage = R.string.hardware_storage;
    public static final int hardware_android = R.string.hardware_android;
    public static final int hardware_rear_camera = R.string.hardware_rear_camera;
    public static final int hardware_front_camera = R.string.hardware_front_camera;
    public static final int hardware_resolution = R.string.hardware_resolution;
    /**
     * This is the title onCreate passes to HardwareAdapter for the run status card.
     */
    public static final int hardware_run_status = R.string.hardware_run_status;
    public static final int hardware_ram_usage = R.string.hardware_ram_usage;
    public static final int hardware_storage_usage = R.string.hardware_storage_usage;
    /**
     * This format is filled with Build.HARDWARE and then the processor count.
     */
    public static final int hardware_cpu_cores = R.string.hardware_cpu_cores;
    /**
     * This format takes one argument, the megapixel figure already turned into a string such as
     * 12.2.
     */
    public static final int hardware_megapixels = R.string.hardware_megapixels;
}
