package app.colorful;

import androidx.compose.runtime.Composer;

public final class ContentHelpers implements M2.n_2.a_2 {
    // Looks up the current scope between two group calls on the first composer
    public static Dj.a_2 resolveState(Composer composer, int i, Composer composer2, int i2) {
        // The lookup must sit between these two group calls so group start and end stay balanced.
        composer.K(i);
        Dj.a_2 currentScope = pj.b_2.a(composer2);
        composer.K(i2);
        return currentScope;
    }

    /**
     * Appends both strings in order and returns the builder's whole contents, including any
     * earlier text.
     */
    public static String joinStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }
}
