package com.ralrobex.spaceplus.hardware.model;

/**
 * Base of the device-info page's entries.
 */
public class BaseModel {
}
