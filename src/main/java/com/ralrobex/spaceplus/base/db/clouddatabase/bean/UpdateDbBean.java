package com.ralrobex.spaceplus.base.db.clouddatabase.bean;

import java.util.List;

/**
 * The server's list of data files that can be updated: per file its type, its newest version and
 * where to download it.
 */
public class UpdateDbBean {
    public String code;
    public List<DataBean> data;

    public static class DataBean {
        /** The data type as VersionStore numbers it. */
        public String versionType;
        public String versionId;
        public String url;
    }
}
