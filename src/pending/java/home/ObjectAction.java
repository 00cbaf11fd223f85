/*
 * Zero-argument action that passes the shared ObjectNavigationModel singleton to its callback, so
 * every invocation requests the same navigation target, and then returns Unit.
 */
package home;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.navigation2.ObjectNavigationModel;

public final class ObjectAction
implements Function0 {
    public final Function1 callback;

    public ObjectAction(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        ObjectNavigationModel objectNavigationModel = ObjectNavigationModel.INSTANCE;
        Function1 callback = this.callback;
        callback.invoke(objectNavigationModel);
        return Unit.INSTANCE;
    }
}
