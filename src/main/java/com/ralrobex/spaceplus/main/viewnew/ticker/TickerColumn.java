/*
 * Keeps one row of animated glyphs and moves it from its current characters to new text.
 * setCharacterList2 must run before setText. setText drops glyphs with no advance, asks
 * ActionComputer for per-position actions against the current characters, then inserts or
 * retargets glyphs to match. The other methods pass scroll, reset, measuring and drawing to every
 * glyph in list order.
 */
package com.ralrobex.spaceplus.main.viewnew.ticker;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class TickerColumn {

    private final GlyphMeasurer measurer;
    private Map<Character, Integer> charIndex;
    private char[] chars;
    final ArrayList<TickerGlyph> glyphs = new ArrayList<>();

    TickerColumn(final GlyphMeasurer measurerParam) {
        measurer = measurerParam;
    }

    void setCharacterList2(char[] newChars) {
        this.chars = newChars;
        // Duplicate characters keep the index of their last occurrence, because later puts
        // overwrite earlier ones.
        charIndex = new HashMap<>(newChars.length);

        for (int i = 0; i < newChars.length; i++) {
            charIndex.put(newChars[i], i);
        }
    }

    /**
     * True only when the lengths match and each glyph already targets the character at its
     * position, so an empty text matches an empty column.
     */
    boolean matchesText(final char[] textArray) {
        int N = textArray.length;

        if (N == glyphs.size()) {
            for (int i = 0; i < N; i++) {
                if (textArray[i] != glyphs.get(i).getTargetChar()) return false;
            }

            return true;
        }

        return false;
    }

    void setText(final char[] textArray) {
        if (chars == null)
            throw new IllegalStateException("Need to call setCharacterList(char[]) first.");

        // remove empty tickers
        int i = 0;

        while (i < glyphs.size()) {
            if (glyphs.get(i).getAdvance() > 0) {
                i++;
            } else {
                glyphs.remove(i);
            }
        }

        // Removal runs first, so the characters passed here and the positions the actions refer to
        // cover only glyphs that still take space. s walks the glyphs and t walks the text:
        // actions {0, 0, 1} over current "12" and text "123" retarget glyphs 0 and 1, then insert
        // one at index 2 aimed at '3'.
        final int[] action = ActionComputer.computeColumnActions(getCharacters(), textArray);
        int t = 0;
        int s = 0;

        // 1 inserts a new glyph and falls through to 0, which sets the next target character; 2 clears a glyph
        for (final int anAction : action) {
            switch (anAction) {
                case 1:
                    glyphs.add(s, new TickerGlyph(chars, charIndex, measurer));
                case 0:
                    glyphs.get(s).setTargetChar(textArray[t]);
                    s++;
                    t++;
                    break;
                case 2:
                    // Cleared glyphs stay in the list targeting '\0', and a later setText removes
                    // them once their advance is no longer positive.
                    glyphs.get(s).setTargetChar('\0');
                    s++;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown action: " + anAction);
            }
        }
    }

    void resetAll() {
        for (int i = 0, N = glyphs.size(); i < N; i++)
            glyphs.get(i).reset();
    }

    void scroll(final float total) {
        for (int i = 0, N = glyphs.size(); i < N; i++)
            glyphs.get(i).scroll(total);
    }

    float getWidth() {
        float sum = 0;

        for (int i = 0, N = glyphs.size(); i < N; i++)
            sum += glyphs.get(i).getWidth();

        return sum;
    }

    float getTotalAdvance() {
        float sum = 0;

        for (int i = 0, N = glyphs.size(); i < N; i++)
            sum += glyphs.get(i).getAdvance();

        return sum;
    }

    char[] getCharacters() {
        final char[] characters = new char[glyphs.size()];

        for (int i = 0, N = characters.length; i < N; i++)
            characters[i] = glyphs.get(i).getCurrentChar();

        return characters;
    }

    @SuppressWarnings("ForLoopReplaceableByForEach")
    void draw(Canvas canvas, final Paint paint) {
        // The canvas is shifted by each glyph's advance after drawing it and is not restored, so
        // it ends moved by the column's total advance.
        for (int i = 0, N = glyphs.size(); i < N; i++) {
            final TickerGlyph tickerGlyph = glyphs.get(i);
            tickerGlyph.draw(canvas, paint);
            canvas.translate(tickerGlyph.getAdvance(), 0);
        }
    }
}
