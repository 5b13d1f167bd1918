package com.ralrobex.spaceplus.junk.scan.residual.net;

import com.ralrobex.spaceplus.junk.cloud.query.CloudQueryManager;

import space.data.query.PkgQueryData;

/**
 * Which folders a package leaves behind, asked by package; the answer comes from the device's
 * own data (see RemainQuery).
 */
public class ResidualPkgNetQuery {
    public static final String TAG = ResidualPkgNetQuery.class.getSimpleName();

    public PkgQueryData query(String packageName) {
        return CloudQueryManager.getInstance().getRemainQuery().query(packageName, false, 0);
    }
}
