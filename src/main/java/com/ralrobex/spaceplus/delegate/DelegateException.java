package com.ralrobex.spaceplus.delegate;

/**
 * A module call that could not be carried out: no such module, no delegate for the code, or a
 * failure inside the delegate. Unchecked, so callers may leave it uncaught.
 */
public class DelegateException extends RuntimeException {

    public DelegateException(String message) {
        super(message);
    }

    public DelegateException(String message, Throwable cause) {
        super(message, cause);
    }
}
