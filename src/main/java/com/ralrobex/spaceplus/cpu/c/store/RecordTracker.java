package com.ralrobex.spaceplus.cpu.c.store;

/**
 * The tracker RecordStore holds; nothing hands it a listener or asks it for anything.
 */
class RecordTracker {
}
