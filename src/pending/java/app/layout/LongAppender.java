/*
 * Appends a long formatted by ColorValue.format, then a suffix.
 */
package app.layout;

import graphics.ColorValue;

public final class LongAppender {

    public static void appendLong(long j, String str, StringBuilder sb) {
        sb.append(ColorValue.format(j));
        sb.append(str);
    }
}
