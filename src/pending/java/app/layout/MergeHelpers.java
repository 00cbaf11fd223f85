/*
 * Helpers for merging foreground text styles, opening composer replace groups, building log
 * messages and null checks. The class also serves as a listener-set event that tells each player
 * listener its first frame has rendered, and as an identity easing.
 */
package app.layout;

import animation.Easing;
import mediautil.ListenerSet;
import mediautil.Log;
import player.Player;
import runtime.ComposerImpl;
import textstyle.AlphaFallback;
import textstyle.BrushStyle;
import textstyle.ForegroundStyle;
import textstyle.StyleFallback;
import util.Floats;

public final class MergeHelpers implements ListenerSet.Event, Easing {

    // Two brush styles keep the other brush and fall back to this alpha; otherwise the brush style wins.
    public static ForegroundStyle merge(ForegroundStyle style, ForegroundStyle other) {
        if ((other instanceof BrushStyle) && (style instanceof BrushStyle)) {
            BrushStyle brushStyle = (BrushStyle) other;
            BrushStyle otherBrushStyle = (BrushStyle) other;
            AlphaFallback fallback = new AlphaFallback(style);
            return new BrushStyle(brushStyle.brush, Floats.takeOrElse(otherBrushStyle.alpha, fallback));
        } else if ((other instanceof BrushStyle) && !(style instanceof BrushStyle)) {
            return other;
        } else {
            if (!(other instanceof BrushStyle) && (style instanceof BrushStyle)) {
                return style;
            }
            return other.takeOrElse(new StyleFallback(style));
        }
    }

    public static Object invokeWith(ComposerImpl composerImpl, int n, int n2) {
        // Both groups are left open, nested in n and then n2, and the remembered value is read
        // inside the inner one.
        composerImpl.startReplaceGroup(n);
        composerImpl.startReplaceGroup(n2);
        return composerImpl.rememberedValue();
    }

    public static void logMessage(String n, int n2, String str) {
        // The message is n followed directly by the decimal text of n2, for example "count" and 3
        // give "count3".
        String message = new StringBuilder(n).append(n2).toString();
        Log.write(str, message);
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    @Override
    public final float identity(float it) {
        // Returning the input unchanged makes progress map linearly to output.
        return it;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }
}
