/*
 * Exposes the native adapter listener contract under the mediator package, adding no methods.
 */
package com.ralsadex.mediator;

import com.ralsadex.mediator.iadapter.HawkNativeAdapter;

public interface HkNativeAdListener extends HawkNativeAdapter.NativeAdapterListener {

}
