/*
 * Builds the ticker's character list: a blank '\0' at index 0, then '0' through '9' at indices 1
 * to 10.
 */
package com.ralrobex.spaceplus.main.viewnew.ticker;

public class DigitCharacters {

    public static char[] getCharacters() {
        final char[] digits = new char[11];
        digits[0] = '\0';

        for (int i = 0; i < 10; i++) {
            digits[1 + i] = (char) ('0' + i);
        }

        return digits;
    }

}
