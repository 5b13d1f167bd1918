package com.ralrobex.spaceplus.junk.view.uninstall;

/**
 * Totals for one scanned path, stored in the owner's mScanInfo under its absolute path.
 * isSuggested marks library directories, which the getNew* sums filter on.
 */
public class UninstallRemainInfo$Meta {
    public long fileSize;
    public long dirCount;
    public long fileCount;
    public boolean isSuggested;
    final UninstallRemainInfo owner;

    /**
     * 构造
     *
     * @param remain 所属的残留信息
     */
    public UninstallRemainInfo$Meta(UninstallRemainInfo remain) {
        owner = remain;
    }

    public UninstallRemainInfo$Meta setFileSize(long fs) {
        fileSize = fs;
        return this;
    }

    public UninstallRemainInfo$Meta setFolderCount(long fc) {
        dirCount = fc;
        return this;
    }

    public UninstallRemainInfo$Meta setFilesCount(long fc) {
        fileCount = fc;
        return this;
    }

    public UninstallRemainInfo$Meta setSuggested(boolean is_suggested) {
        isSuggested = is_suggested;
        return this;
    }

}
