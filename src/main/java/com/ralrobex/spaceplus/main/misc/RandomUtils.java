/*
 * Static helpers that draw from one shared Random instance.
 */
package com.ralrobex.spaceplus.main.misc;

import java.util.Random;

public class RandomUtils {
    private static final Random random = new Random();

    /** return float in [0, limit) */
    public static float randomFloat(float limit) {
        float val = random.nextFloat();
        return limit * val;
    }

    public static int randomIntInRange(int begin, int end) {
        // Half-open range: randomIntInRange(3, 6) returns 3, 4 or 5, and equal bounds return
        // begin; end below begin makes nextInt throw IllegalArgumentException.
        return begin == end ? begin : begin + random.nextInt(end - begin);
    }

    public static float randomFloatInRange(float begin, float end) {
        // Returns begin when the bounds are equal, otherwise a value from begin up to but
        // excluding end.
        return begin == end ? begin : begin + (end - begin) * random.nextFloat();
    }
}
