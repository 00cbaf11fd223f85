/*
 * Draws one profile row as a composable callback from the stored item, content lambda, selection
 * flag and two spacing values, with the low bit set in the captured flags.
 */
package app.onboarding.ui;

import base.Unit;

import composition.Composer;

import runtime.ComposeFlags;

public final class SpacingRenderer implements functions.Function2 {
    public final ProfileItem profileItem;
    public final functions.Function1 content;
    public final float startSpacing;
    public final float endSpacing;
    public final boolean selected;
    public final int flags;

    public SpacingRenderer(
            ProfileItem profileItem,
            functions.Function1 content,
            boolean selected,
            float endSpacing,
            float startSpacing,
            int flags
    ) {
        this.profileItem = profileItem;
        this.content = content;
        this.selected = selected;
        // Field names are crossed with the parameter names, and invoke crosses them back: the
        // constructor's fourth argument reaches ProfileItemRow's fourth position and the fifth its
        // fifth, so (…, 8f, 16f, …) arrives as 8f then 16f.
        this.startSpacing = endSpacing;
        this.endSpacing = startSpacing;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        int changed = ComposeFlags.updateChangedFlags(flags | 1);
        ProfileItem item = profileItem;
        float endSpacing = this.startSpacing;
        float startSpacing = this.endSpacing;
        functions.Function1 content = this.content;
        ProfilePickerScreenKt.ProfileItemRow(item, content, selected, endSpacing, startSpacing, composer, changed);
        return Unit.INSTANCE;
    }
}
