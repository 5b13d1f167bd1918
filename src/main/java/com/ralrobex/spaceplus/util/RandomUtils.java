package com.ralrobex.spaceplus.util;

/**
 * main.misc.RandomUtils under this name.
 */
public class RandomUtils extends com.ralrobex.spaceplus.main.misc.RandomUtils {

    /**
     * A number in [begin, end).
     */
    public static int nextInt(int begin, int end) {
        return randomIntInRange(begin, end);
    }
}
