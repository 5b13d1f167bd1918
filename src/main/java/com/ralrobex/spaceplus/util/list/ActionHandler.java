package com.ralrobex.spaceplus.util.list;

/**
 * util.adapter.ActionHandler under this package's name.
 */
public interface ActionHandler extends com.ralrobex.spaceplus.util.adapter.ActionHandler {
}
