/*
 * Predicate that decides which items a ScanResultCallback receives from a finished scan.
 */
package com.ralrobex.spaceplus.antivirus.sdkwrapper;

public interface ScanFilter<T> {
	public boolean accept(T p);
}
