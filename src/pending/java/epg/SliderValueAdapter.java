/*
 * Combines a callback adapter with static helpers. accept dispatches on kind, and a only touches
 * its target, so a null target throws NullPointerException. The static methods read and write a
 * float through a Z0_2, and append a list and a suffix to a StringBuilder.
 */
package epg;

import a0.Z0_2;

import I3.w1_2;

import java.util.List;

public final class SliderValueAdapter implements w2.j_2, I3.F_2.e_2 {
    public final int kind;

    public SliderValueAdapter(int i) {
        this.kind = i;
    }

    public SliderValueAdapter(t2.G_2 source) {
        // The source argument is not kept; this constructor only fixes kind 2, which accept
        // handles the same way as kind 0.
        this.kind = 2;
    }

    public static Float getFloat(Z0_2 state) {
        return state.m();
    }

    @Override
    public void a(I3.q_2.b_2 target, int i) {
        target.getClass();
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 1:
                ((androidx.media3.exoplayer.drm.b_2.a_2) obj).a();
                break;
            default:
                ((w1_2) obj).l();
                break;
        }
    }

    public static void setFloat(Z0_2 state, Object value) {
        state.k(((Number) value).floatValue());
    }

    public static String buildText(StringBuilder builder, List list, String str) {
        builder.append(list);
        builder.append(str);
        // Returns the whole builder, including any earlier text; for example, an empty builder, an
        // ArrayList of 1 and 2, and ";" give "[1, 2];".
        return builder.toString();
    }
}
