/*
 * Fluent setters fill one PlatformAlg created in the constructor, and AdapterParser chains them
 * once per JSON entry.
 */
package com.ralsadex.mediator.config;

public class PlatformAlgBuilder {
    private PlatformAlg alg;

    public PlatformAlgBuilder() {
        alg = new PlatformAlg();
    }

    public PlatformAlgBuilder setId(int id) {
        this.alg.setId(id);
        return this;
    }

    public PlatformAlgBuilder setAppKey(String appKey) {
        this.alg.setAppKey(appKey);
        return this;
    }

    /**
     * Returns the same instance on each call, so setters called after build also change objects
     * that were already returned.
     */
    public PlatformAlg build() {
        return this.alg;
    }

    public PlatformAlgBuilder setWeight(int weight) {
        this.alg.setWeight(weight);
        return this;
    }

    public PlatformAlgBuilder setUnid(String unid) {
        this.alg.setUnid(unid);
        return this;
    }
}
