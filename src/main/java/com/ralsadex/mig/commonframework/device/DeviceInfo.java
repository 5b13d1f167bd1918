package com.ralsadex.mig.commonframework.device;

/**
 * Country and language of the device under this package's name (see core.DeviceInfo).
 */
public class DeviceInfo extends com.ralsadex.mig.commonframework.core.DeviceInfo {
}
