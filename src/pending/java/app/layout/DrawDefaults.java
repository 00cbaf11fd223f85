/*
 * Wrappers around DrawScope and CanvasScope drawing calls that fill in default arguments. Each
 * wrapper takes a trailing int mask, and a set bit there means "use the default" for the matching
 * parameter. Offsets and sizes travel as two floats packed into one long. Where a size is
 * defaulted, it is computed as the scope size minus the top-left offset through subtractOffsets,
 * so the shape reaches the far edge of the drawing area. The last three methods build strings.
 */
package app.layout;

import drawing.CanvasScope;
import drawing.DrawScope;
import drawing.DrawStyle;
import drawing.Fill;
import drawing.PathStyle;
import geometry.Size;
import graphics.Brush;
import graphics.CirclePaint;
import graphics.ColorFilter;
import graphics.ImageBitmap;
import graphics.ImageFilter;
import graphics.Path;
import graphics.PaintSource;

public final class DrawDefaults {

    // Subtracts two pairs of floats packed into longs, component by component.
    public static long subtractOffsets(long j, long j2) {
        // The high 32 bits hold the first float. Packing (10f, 20f) and subtracting (3f, 5f) gives
        // (7f, 15f).
        int iFloatToRawIntBits = Float.floatToRawIntBits(Float.intBitsToFloat((int) (j >> 32)) - Float.intBitsToFloat((int) (j2 >> 32)));

        int rightSerialCode = (int) (4294967295L & j);

        // The low result is masked so that its sign bit cannot spill into the high half when the
        // two halves are ORed together.
        return ((long) iFloatToRawIntBits << 32) | ((long) Float.floatToRawIntBits(Float.intBitsToFloat(rightSerialCode) - Float.intBitsToFloat((int) (4294967295L & j2))) & 4294967295L);
    }

    public static void drawShape(DrawScope scope, Brush brush, float f, float f2, boolean z, long j, long j2, PathStyle style, int i) {
        // Bit 16 zeroes the offset before the call, so the size default in bit 32 subtracts the
        // zeroed offset.
        if ((i & 16) != 0) {
            j = 0L;
        }
        scope.drawArc(
                brush,
                f,
                f2,
                z,
                j,
                (i & 32) != 0 ? subtractOffsets(scope.getSize(), j) : j2,
                (i & 128) != 0 ? Fill.INSTANCE : style
        );
    }

    public static void drawFilled(DrawScope scope, CirclePaint paint, float f, long j, int i) {
        // Bit 4 centres the radial draw on the scope's center.
        if ((i & 4) != 0) {
            j = scope.getCenter();
        }
        scope.drawRadial(paint, f, j, Fill.INSTANCE);
    }

    public static void drawOval(DrawScope scope, long j, float f, long j2, float f2, DrawStyle style, int i) {
        if ((i & 4) != 0) {
            j2 = scope.getCenter();
        }
        scope.drawCircle(
                j,
                (i & 2) != 0 ? Size.minDimension(scope.getSize()) / 2.0f : f,
                j2,
                (i & 8) != 0 ? 1.0f : f2,
                (i & 16) != 0 ? Fill.INSTANCE : style
        );
    }

    public static void drawImage(DrawScope scope, ImageBitmap image, long j, long j2, long j3, float f, ColorFilter filter, int i, int i2) {
        if ((i2 & 4) != 0) {
            // default source size: width in the high half, height in the low half
            int width = image.getWidth();
            // The height is masked to 32 bits so a negative int cannot fill the width half. Width
            // 200 and height 100 pack as (200 << 32) | 100.
            j = image.getHeight() & 0xffffffffL | (long) width << 32;
        }
        // Bit 16 reuses j as the destination size, so when bit 4 is also set the image is drawn at
        // its own pixel size. The source offset is always 0.
        scope.drawImage(
                image,
                0L,
                j,
                (i2 & 8) != 0 ? 0L : j2,
                (i2 & 16) != 0 ? j : j3,
                (i2 & 32) != 0 ? 1.0f : f,
                (i2 & 64) != 0 ? Fill.INSTANCE : null,
                (i2 & 128) != 0 ? null : filter,
                (i2 & 256) != 0 ? 3 : 0,
                (i2 & 512) != 0 ? 1 : i
        );
    }

    public static void drawImageWithFilter(DrawScope scope, ImageBitmap image, long j, ImageFilter filter, int i) {
        // Bit 2 draws the image at offset 0, and bit 16 drops the filter.
        if ((i & 2) != 0) {
            j = 0;
        }
        scope.drawImageAt(image, j, Fill.INSTANCE, (i & 16) != 0 ? null : filter);
    }

    public static void drawPath(CanvasScope scope, PaintSource source, long j, long j2, float f, float f2, int i) {
        // Only bit 64 is consulted; it replaces f2 with 1.
        scope.drawBrushLine(source, j, j2, f, (i & 64) != 0 ? 1.0f : f2);
    }

    public static void drawRoundRect(DrawScope scope, long j, long j2, long j3, float f, int i, int i2) {
        // Bit 16 replaces the final int argument with 0.
        scope.drawLine(j, j2, j3, f, (i2 & 16) != 0 ? 0 : i);
    }

    public static void drawPatch(DrawScope scope, Path path, Brush brush, float f, PathStyle style, int i) {
        // Bit 4 sets the float to 1, bit 8 forces Fill, and bit 32 passes 3 instead of 0 as the
        // last argument.
        scope.drawPath(
                path,
                brush,
                (i & 4) != 0 ? 1.0f : f,
                (i & 8) != 0 ? Fill.INSTANCE : style,
                (i & 32) != 0 ? 3 : 0
        );
    }

    public static void drawColored(DrawScope scope, Path path, long j, PathStyle style, int i) {
        scope.fillPath(path, j, (i & 8) != 0 ? Fill.INSTANCE : style);
    }

    public static void drawRectWithOffset(DrawScope scope, Brush brush, long j, long j2, float f, DrawStyle style, int i) {
        scope.drawRect(
                brush,
                (i & 2) != 0 ? 0L : j,
                (i & 4) != 0 ? subtractOffsets(scope.getSize(), (i & 2) != 0 ? 0L : j) : j2,
                (i & 8) != 0 ? 1.0f : f,
                (i & 16) != 0 ? Fill.INSTANCE : style
        );
    }

    public static void drawTextRun(DrawScope scope, long j, long j2, long j3, float f, ColorFilter filter, int i) {
        // Zeroing j2 first means that both the drawn offset and the size default in bit 4 use 0.
        if ((i & 2) != 0) {
            j2 = 0;
        }
        scope.drawColorRect(
                j,
                j2,
                (i & 4) != 0 ? subtractOffsets(scope.getSize(), j2) : j3,
                (i & 8) != 0 ? 1.0f : f,
                Fill.INSTANCE,
                (i & 32) != 0 ? null : filter,
                (i & 64) != 0 ? 3 : 0
        );
    }

    public static void drawArc(CanvasScope scope, PaintSource source, long j, long j2, long j3, DrawStyle style, int i) {
        scope.drawBrushRoundRect(
                source,
                (i & 2) != 0 ? 0L : j,
                (i & 4) != 0 ? subtractOffsets(scope.getSize(), (i & 2) != 0 ? 0L : j) : j2,
                j3,
                1.0f,
                (i & 32) != 0 ? Fill.INSTANCE : style
        );
    }

    public static void drawRegion(DrawScope scope, long j, long j2, long j3, long j4, int i) {
        scope.drawRoundRect(
                j,
                (i & 2) != 0 ? 0L : j2,
                (i & 4) != 0 ? subtractOffsets(scope.getSize(), (i & 2) != 0 ? 0L : j2) : j3,
                j4,
                Fill.INSTANCE
        );
    }

    public static String concat(String s, StringBuilder builder) {
        // The builder's current contents are copied after s; the builder is not changed.
        return new StringBuilder(s).append((Object) builder).toString();
    }

    public static String appendFlag(String s, StringBuilder builder, boolean z) {
        // Mutates the passed builder, appending "true" or "false" and then s, and returns its full
        // text.
        builder.append(z);
        builder.append(s);
        return builder.toString();
    }

    public static StringBuilder joinBuilder(String s, String s1, String s2) {
        return new StringBuilder(s).append(s1).append(s2);
    }
}
