/*
 * Annotation holding the int error codes reported through failure callbacks; the values run from 0
 * to 5, then 10.
 */
package com.ralsadex.mediator.iadapter;

public @interface ErrorCode {
    int ERROR_CODE_INTERNAL_ERROR = 0;
    int ERROR_CODE_INVALID_REQUEST = 1;
    int ERROR_CODE_NETWORK_ERROR = 2;
    int ERROR_CODE_NO_FILL = 3;
    int HKSDK_NETWORK_ERROR = 4;
    int ERROR_CODE_EXCEPTION = 5;
    int INIT_CONFIG_ERROR = 10;
}
