/*
 * Builds a Spannable from a pattern. Text between an open and a close separator gets one colour,
 * everything else gets another, and the separators are dropped. Settings are chained on the
 * instance returned by from(), and each call to format walks the pattern from left to right.
 */
package com.oblanor.salesman.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a phrase: text between the two separator characters (default "{}") gets the inner
 * colour, the rest the outer colour; the separators are dropped. Unclosed or nested braces are
 * taken literally.
 */
public class ColorPhrase {
    private final CharSequence pattern;
    private char open = '{';
    private char close = '}';
    private int innerColor = 0xFFE73C3C;
    private int outerColor = 0xFF333333;

    private ColorPhrase(CharSequence pattern) {
        // A null pattern formats to an empty result.
        this.pattern = pattern == null ? "" : pattern;
    }

    public static ColorPhrase from(CharSequence pattern) {
        return new ColorPhrase(pattern);
    }

    /** Two characters: the opening and the closing separator. */
    public ColorPhrase withSeparator(String separator) {
        if (separator == null || separator.length() != 2) {
            throw new IllegalArgumentException("separator must be 2 characters: " + separator);
        }
        // The two characters may be equal; with "||", "a|b|c" pairs the first bar with the next
        // one and colours "b".
        open = separator.charAt(0);
        close = separator.charAt(1);
        return this;
    }

    public ColorPhrase innerColor(int color) {
        innerColor = color;
        return this;
    }

    public ColorPhrase outerColor(int color) {
        outerColor = color;
        return this;
    }

    public CharSequence format() {
        SpannableStringBuilder out = new SpannableStringBuilder();
        int i = 0;
        int n = pattern.length();
        while (i < n) {
            int start = indexOf(open, i);
            // The close is searched for only after the open, so the first close ends the inner
            // part and an extra open inside it stays as text; e.g. "a{b{c}d" gives outer "a",
            // inner "b{c", outer "d".
            int end = start < 0 ? -1 : indexOf(close, start + 1);
            // With no open left, or an open that has no close, the rest is outer text with its
            // separator kept; e.g. "a{b" stays "a{b".
            if (end < 0) {
                append(out, pattern.subSequence(i, n), outerColor);
                break;
            }
            append(out, pattern.subSequence(i, start), outerColor);
            append(out, pattern.subSequence(start + 1, end), innerColor);
            i = end + 1;
        }
        return out;
    }

    private int indexOf(char c, int from) {
        for (int i = from; i < pattern.length(); i++) {
            if (pattern.charAt(i) == c) return i;
        }
        return -1;
    }

    private static void append(SpannableStringBuilder out, CharSequence part, int color) {
        // Empty parts, such as "{}" or a pattern that starts with the open separator, add no span.
        if (part.length() == 0) return;
        int start = out.length();
        out.append(part);
        out.setSpan(new ForegroundColorSpan(color), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
