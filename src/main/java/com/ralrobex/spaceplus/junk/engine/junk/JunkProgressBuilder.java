package com.ralrobex.spaceplus.junk.engine.junk;

/**
 * A snapshot of the engine's counters. build fills a new snapshot; update makes it the current
 * progress. junkSize is the total junk found so far and checkedSize the part checked for
 * cleaning.
 */
public class JunkProgressBuilder {
    public int sceneType;
    public int percent;
    public long junkSize;
    public long checkedSize;
    public long foundSize;
    public long cacheSize;
    public long obsoleteSize;
    public long memorySize;
    public long sysCacheSize;
    public long checkedSysCacheSize;
    public long sysCacheTotal;

    public JunkProgressBuilder build(int sceneType, int percent, long totalSize, long checkedSize,
                                     long foundSize, long cacheSize, long obsoleteSize,
                                     long memorySize, long sysCacheSize, long checkedSysCacheSize,
                                     long sysCacheTotal) {
        JunkProgressBuilder p = new JunkProgressBuilder();
        p.sceneType = sceneType;
        p.percent = percent;
        p.junkSize = totalSize;
        p.checkedSize = checkedSize;
        p.foundSize = foundSize;
        p.cacheSize = cacheSize;
        p.obsoleteSize = obsoleteSize;
        p.memorySize = memorySize;
        p.sysCacheSize = sysCacheSize;
        p.checkedSysCacheSize = checkedSysCacheSize;
        p.sysCacheTotal = sysCacheTotal;
        return p;
    }

    /**
     * Returns this snapshot as the new progress. Within one scene the percent never goes back,
     * since snapshots built on other threads may arrive out of order.
     */
    public JunkProgressBuilder update(JunkProgressBuilder current) {
        if (current != null && current.sceneType == sceneType && current.percent > percent) {
            percent = current.percent;
        }
        return this;
    }
}
