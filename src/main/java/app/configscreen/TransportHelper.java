package app.configscreen;

import android.content.Context;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Component factory that builds the transport factory for the CCT destination, as the data
 * transport registrar's own factory does.
 */
public final class TransportHelper implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        TransportRuntime.initialize(container.get(Context.class));
        return TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE);
    }

    public static String concat(String left, String right) {
        return left + right;
    }

    public static StringBuilder newStringBuilder(String initial) {
        return new StringBuilder().append(initial);
    }

    /**
     * Wraps the bean in a new FactoryInstanceFactory and registers it with di; each call adds another wrapper.
     */
    public static void registerTransport(org.koin.core.definition.BeanDefinition bean, org.koin.core.module.Module di) {
        di.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory<>(bean));
    }
}
