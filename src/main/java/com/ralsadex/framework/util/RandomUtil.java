package com.ralsadex.framework.util;

import java.util.Random;

public class RandomUtil {

    private static final Random random = new Random();

    /**
     * A random int from min to max, both included.
     */
    public static int randInt(int min, int max) {
        return random.nextInt((max - min) + 1) + min;
    }
}
