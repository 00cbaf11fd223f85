package avatarpicker;

/**
 * Each invocation emits a new SelectedAvatar built from the stored flags and avatar, with the
 * third argument always false.
 */
public final class ScopedCallbackInvoker implements ia.a_2 {
    public final ia.l_2 onResult;
    public final int flags;
    public final AvatarUiModel source;

    public ScopedCallbackInvoker(ia.l_2 function1, int i, AvatarUiModel avatarUiModel) {
        this.onResult = function1;
        this.flags = i;
        this.source = avatarUiModel;
    }

    @Override
    public final Object invoke() {
        this.onResult.invoke(new SelectedAvatar(this.flags, this.source.avatar, false));
        return T9.B_2.a;
    }
}
