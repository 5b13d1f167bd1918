/*
 * Holds one ad-platform entry read from configuration: its id, app key, unid and weight, plus an
 * adapter class that is set separately. Because getWeight comes from WeightedItem, a list of these
 * entries can be passed to WeightedSelector for a weighted pick.
 */
package com.ralsadex.mediator.config;

public class PlatformAlg extends WeightedItem {
    private String appKey;
    private int id;
    private int weight;
    private String unid;//ads unid
    private String name;
    /**
     * Stored as a raw Class; nothing here checks which type it names.
     */
    private Class adapterClass;

    @Override
    public int getWeight() {
        return weight;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAdapterClass(Class adapterClass) {
        this.adapterClass = adapterClass;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getId() {
        return id;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    public String getUnid() {
        return unid;
    }

    public Class getAdapterClass() {
        return adapterClass;
    }

    @Override
    public String toString() {
        // The label reads PlatFormAlgEntity rather than the class name, so searches in log output
        // must use that text.
        return "PlatFormAlgEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", appKey='" + appKey + '\'' +
                ", unid='" + unid + '\'' +
                ", weight=" + weight +
                '}';
    }
}
