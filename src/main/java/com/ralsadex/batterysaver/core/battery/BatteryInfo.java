package com.ralsadex.batterysaver.core.battery;

/**
 * One reading of the battery: what ACTION_BATTERY_CHANGED reports, the design capacity (mAh), the
 * charging state worked out from it (-1 not charging, 0 below 80%, 1 80-99%, 2 full, 4 full for
 * more than five minutes), the level at which this charge began and when the battery became full.
 */
public class BatteryInfo {
    private int voltage;
    private int health;
    private int scale;
    private int plugged;
    private String technology;
    private float temperature;
    private int capacity;
    private int level;
    private int state;
    private int chargeStartLevel;
    private long lowBatteryStartMillis;


    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }


    public void setHealth(int health) {
        this.health = health;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getPlugged() {
        return plugged;
    }

    public void setPlugged(int plugged) {
        this.plugged = plugged;
    }


    public void setTechnology(String technology) {
        this.technology = technology;
    }


    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getChargeStartLevel() {
        return chargeStartLevel;
    }

    public void setChargeStartLevel(int chargeStartLevel) {
        this.chargeStartLevel = chargeStartLevel;
    }


    public void setLowBatteryStartMillis(long lowBatteryStartMillis) {
        this.lowBatteryStartMillis = lowBatteryStartMillis;
    }
}
