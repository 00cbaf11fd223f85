package avatarpicker;

import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable;

/**
 * A non-null model goes to onModel; when the model is null, only onFallback runs, and exactly one
 * of the two callbacks is invoked per call.
 */
public final class NullableNavigationLambda implements ia.a_2 {
    public final NavigationModelPortable model;
    public final ia.l_2 onModel;
    public final ia.a_2 onFallback;

    public NullableNavigationLambda(NavigationModelPortable navigationModelPortable, ia.l_2 function1, ia.a_2 onFallback) {
        this.model = navigationModelPortable;
        this.onModel = function1;
        this.onFallback = onFallback;
    }

    @Override
    public final Object invoke() {
        NavigationModelPortable navigationModelPortable = this.model;
        if (navigationModelPortable != null) {
            this.onModel.invoke(navigationModelPortable);
        } else {
            this.onFallback.invoke();
        }
        return T9.B_2.a;
    }
}
