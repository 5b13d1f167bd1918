package com.ralrobex.spaceplus.delegate;

import android.os.Bundle;

/**
 * A module action: does its work and, when it has something to hand back, tells the callback.
 */
public interface ActionDelegate {
    void execute(Bundle parameter, ResultCallback callback, Object... args);
}
