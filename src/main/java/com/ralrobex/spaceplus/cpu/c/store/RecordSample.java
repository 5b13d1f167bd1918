/*
 * A package-private holder of a label with integer minimum, maximum and current values, all set by
 * its constructor.
 */
package com.ralrobex.spaceplus.cpu.c.store;

class RecordSample {
    String label;
    int min;
    int max;
    int value;
    RecordSample(String label, int min, int max, int value) {
        this.label = label;
        this.min = min;
        this.max = max;
        this.value = value;
    }
}
