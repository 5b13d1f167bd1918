package com.ralrobex.color;

/**
 * Declares no members; being final, it cannot be subclassed to add any.
 */
public final class ResourceIds {

}
