/*
 * Receives a finished scan's results as AntiVirusInfo, limited by the filter from getFilter, or
 * unfiltered when that is null.
 */
package com.ralrobex.spaceplus.antivirus.sdkwrapper;

import java.util.ArrayList;

/**
 * @brief 返回扫描结果AntiVirusInfo
 */
public interface ScanResultCallback {

	void onResults(ArrayList<AntiVirusInfo> antiVirusInfoArrayList);

	/**
	 * 返回的过滤器
	 */
	ScanFilter getFilter();
}
