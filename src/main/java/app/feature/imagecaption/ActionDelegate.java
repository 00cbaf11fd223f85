/*
 * Wraps a no-argument callback as a Function0 that runs it and returns Unit. The $switching
 * selector picks among three branches, but every branch, including the default for any other
 * value, calls action once in the same way.
 */
package app.feature.imagecaption;

public final class ActionDelegate implements kotlin.jvm.functions.Function0 {
    public final int $switching;
    public final kotlin.jvm.functions.Function0 action;

    public ActionDelegate(int i, kotlin.jvm.functions.Function0 delegate) {
        this.$switching = i;
        this.action = delegate;
    }

    @Override
    public final Object invoke() {
        switch (this.$switching) {
            case 0:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
