/*
 * When invoked, passes the stored navigation model to onModel if it is non-null, and otherwise
 * calls onFallback with no argument; it always returns Unit.
 */
package avatarpicker;

import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable;

public final class NullableNavigationLambda implements kotlin.jvm.functions.Function0 {
    public final NavigationModelPortable model;
    public final kotlin.jvm.functions.Function1 onModel;
    public final kotlin.jvm.functions.Function0 onFallback;

    public NullableNavigationLambda(NavigationModelPortable navigationModelPortable, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 onFallback) {
        this.model = navigationModelPortable;
        this.onModel = function1;
        this.onFallback = onFallback;
    }

    @Override
    public final Object invoke() {
        NavigationModelPortable navigationModelPortable = this.model;
        // Exactly one callback runs per call, so onModel never receives null.
        if (navigationModelPortable != null) {
            this.onModel.invoke(navigationModelPortable);
        } else {
            this.onFallback.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
