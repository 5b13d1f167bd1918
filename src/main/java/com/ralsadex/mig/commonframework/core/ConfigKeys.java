package com.ralsadex.mig.commonframework.core;

/**
 * The build configuration under this package's name; all keys are those of config.ConfigKeys.
 */
public class ConfigKeys extends com.ralsadex.mig.commonframework.config.ConfigKeys {
}
