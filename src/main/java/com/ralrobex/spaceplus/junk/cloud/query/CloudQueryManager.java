package com.ralrobex.spaceplus.junk.cloud.query;

/**
 * The look-ups of the junk data: getRemainQuery answers which folders a package leaves behind.
 */
public class CloudQueryManager {
    private static final CloudQueryManager instance = new CloudQueryManager();

    private final RemainQuery remainQuery = new RemainQuery();

    public static CloudQueryManager getInstance() {
        return instance;
    }

    public RemainQuery getRemainQuery() {
        return remainQuery;
    }
}
