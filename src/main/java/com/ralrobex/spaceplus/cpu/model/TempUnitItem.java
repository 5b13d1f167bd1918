package com.ralrobex.spaceplus.cpu.model;

/**
 * A temperature unit row: 0 Celsius, 1 Fahrenheit, and whether it is the chosen one.
 */
public class TempUnitItem {
    public final int unit;
    public boolean selected;

    public TempUnitItem(int unit, boolean selected) {
        this.unit = unit;
        this.selected = selected;
    }
}
