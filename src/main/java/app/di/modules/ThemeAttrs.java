package app.di.modules;

/**
 * Holds arrays of attribute resource ids.
 */
public final class ThemeAttrs {

    /**
     * Single-entry attribute id array.
     */
    public static final int[] primaryAttrs = new int[]{2130968624};

    /**
     * Single-entry attribute id array.
     */
    public static final int[] secondaryAttrs = new int[]{2130969187};
}
