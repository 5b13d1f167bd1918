package com.ralrobex.spaceplus.util.action;

/**
 * util.adapter.ActionHandler under this package's name.
 */
public interface ActionHandler extends com.ralrobex.spaceplus.util.adapter.ActionHandler {
}
