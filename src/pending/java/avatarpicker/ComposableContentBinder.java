package avatarpicker;

import androidx.compose.runtime.Composer;

/**
 * Forwards all captured arguments to AvatarPickerContent.Content.
 */
public final class ComposableContentBinder implements kotlin.jvm.functions.Function2 {
    public final SelectedAvatar state;
    public final kotlinx.collections.immutable.ImmutableList item;
    public final kotlin.jvm.functions.Function1 onClick;
    public final kotlin.jvm.functions.Function0 content;
    public final kotlin.jvm.functions.Function0 modifier;
    public final float weight;
    public final int flags;

    public ComposableContentBinder(SelectedAvatar selectedAvatar, kotlinx.collections.immutable.ImmutableList items, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 content, kotlin.jvm.functions.Function0 modifier, float f, int i) {
        this.state = selectedAvatar;
        this.item = items;
        this.onClick = function1;
        this.content = content;
        this.modifier = modifier;
        this.weight = f;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        float weight$foundation_layout_release = this.weight;
        // Setting bit 1 of the flags before calling updateChangedFlags follows the same pattern as the other
        // binders.
        AvatarPickerContent2.INSTANCE.avatarPicker(this.state, this.item, this.onClick, this.content, this.modifier, weight$foundation_layout_release, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
