package com.ralrobex.spaceplus.util;

/**
 * ReceiverUtil under this name.
 */
public class ReceiverUtils extends ReceiverUtil {
}
