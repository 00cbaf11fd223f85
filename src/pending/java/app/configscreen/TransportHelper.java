package app.configscreen;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;

/**
 * Component factory that hands the container to TransportRegistrar.c and returns its result
 * unchanged.
 */
public final class TransportHelper implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return TransportRegistrar.c(container);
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
