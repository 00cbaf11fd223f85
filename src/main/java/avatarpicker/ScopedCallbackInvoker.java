package avatarpicker;

/**
 * Each invocation emits a new SelectedAvatar built from the stored index and avatar, with the
 * third argument always false.
 */
public final class ScopedCallbackInvoker implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 onResult;
    public final int index;
    public final AvatarUiModel source;

    public ScopedCallbackInvoker(kotlin.jvm.functions.Function1 function1, int i, AvatarUiModel avatarUiModel) {
        this.onResult = function1;
        this.index = i;
        this.source = avatarUiModel;
    }

    @Override
    public final Object invoke() {
        this.onResult.invoke(new SelectedAvatar(this.index, this.source.getAvatar(), false));
        return kotlin.Unit.INSTANCE;
    }
}
