/*
 * Draws random ints from one shared Random.
 */
package com.ralsadex.mediator.config;

import java.util.Random;

/**
 * 随机数工具类
 */

public class RandomUtil2 {

    /*
     * 共用的Random实例
     */
    private static final Random random = new Random();

    /**
     * 产生指定范围内的随机数
     *
     * @param start 开始数
     * @param end   结束数
     */
    public static int randomInRange(int start, int end) {
        if (start < 0 || start > end) {
            throw new IllegalArgumentException("参数必须是大于0，且开始数 < 结束数");
        }
        int r = 0;
        // When start equals end, the value is returned directly, because nextInt(0) would throw.
        if (start == end)
            return start;
        // end is exclusive: randomInRange(1, 101) yields a value from 1 to 100.
        r = start + random.nextInt(end - start);
        return r;
    }

}
