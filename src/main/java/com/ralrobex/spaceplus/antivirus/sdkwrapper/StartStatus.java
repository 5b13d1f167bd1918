package com.ralrobex.spaceplus.antivirus.sdkwrapper;

/**
 * How the engine start ended, as told to StartStatusListener.
 */
public enum StartStatus {
    SUCCESS, ENGINE_ERROR, NO_NET
}
