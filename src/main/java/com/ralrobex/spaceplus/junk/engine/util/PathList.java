package com.ralrobex.spaceplus.junk.engine.util;

/**
 * Names (or paths) listed from one folder. close and release both drop the list.
 */
public interface PathList extends Iterable<String> {
    int size();

    void close();

    void release();
}
