package com.ralrobex.spaceplus.base.request;

import com.apps.go.clean.boost.master.R;
import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * Base of the requests to the app's server. The server's address is the string resource
 * server_base_url (one address; the app's server stand-in listens there).
 */
public class BaseRequest {

    /**
     * The server's base URLs, first one first; each ends with "/".
     */
    public String[] getBaseUrls() {
        String url = BaseApplication.getContext().getString(R.string.server_base_url);
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        return new String[]{url};
    }

    /**
     * The body of a reply as the request's caller reads it (the converter has already turned it
     * into its bean).
     */
    public <T> T parseBody(T body) {
        return body;
    }
}
