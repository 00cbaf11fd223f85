package reflect.overrides;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

import java.util.Collection;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter;

import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil;

import kotlin.reflect.jvm.internal.impl.resolve.NonReportingOverrideStrategy;

/**
 * Collects fake overrides into descriptors and binds overridden members, reporting each descriptor
 * through resolver. When skipFakeOverrides is set, overridden members are bound only for
 * FAKE_OVERRIDE kinds.
 */
final public class OverrideCollector extends NonReportingOverrideStrategy {
    public final ErrorReporter resolver;
    public final LinkedHashSet descriptors;
    public final boolean skipFakeOverrides;

    public OverrideCollector(ErrorReporter resolver, LinkedHashSet descriptors, boolean skipFakeOverrides) {
        super();
        this.resolver = resolver;
        this.descriptors = descriptors;
        this.skipFakeOverrides = skipFakeOverrides;
    }

    @Override
    public final void addFakeOverride(CallableMemberDescriptor fakeOverride) {
        if (fakeOverride == null) {
            reportNullArgument(0);
        }

        // Every descriptor that processDescriptor hands back is reported before fakeOverride
        // itself is stored.
        OverridingUtil.resolveUnknownVisibilityForMember(fakeOverride, new Function1<CallableMemberDescriptor, Unit>() {
            @Override
            public Unit invoke(CallableMemberDescriptor descriptor) {
                if (descriptor == null) {
                    throw new IllegalArgumentException("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1$1.invoke must not be null");
                }

                OverrideCollector.this.resolver.reportCannotInferVisibility(descriptor);

                return Unit.INSTANCE;
            }
        });

        // LinkedHashSet keeps insertion order and ignores a fakeOverride that was already added.
        descriptors.add(fakeOverride);
    }

    @Override
    public final void conflict(CallableMemberDescriptor fakeOverride, CallableMemberDescriptor overridden) {
        // Only overridden is checked; id 2 names it "fromCurrent" of "conflict" in the message.
        if (overridden == null) {
            reportNullArgument(2);
        }
    }

    @Override
    public final void setOverriddenDescriptors(CallableMemberDescriptor fakeOverride, Collection<? extends CallableMemberDescriptor> overridden) {
        if (fakeOverride == null) {
            reportNullArgument(3);
        }

        // fakeOverride is non-null here, since reportNullArgument always throws.
        if (skipFakeOverrides && fakeOverride.getKind() != CallableMemberDescriptor.Kind.FAKE_OVERRIDE) {
            return;
        }

        fakeOverride.setOverriddenDescriptors(overridden);
    }

    // Always throws, naming the null parameter and the method it was passed to.
    public static void reportNullArgument(int parameterId) {
        Object[] args = new Object[3];
        // Ids 1 and 2 map to "conflict" and ids 3 and 4 to "setOverriddenDescriptors". Any other
        // id, including 0, maps to "fakeOverride" of "addFakeOverride".
        switch (parameterId) {
            case 1:
                args[0] = "fromSuper";
                break;
            case 2:
                args[0] = "fromCurrent";
                break;
            case 3:
                args[0] = "member";
                break;
            case 4:
                args[0] = "overridden";
                break;
            default:
                args[0] = "fakeOverride";
                break;
        }

        args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1";
        switch (parameterId) {
            case 1:
            case 2:
                args[2] = "conflict";
                break;
            case 3:
            case 4:
                args[2] = "setOverriddenDescriptors";
                break;
            default:
                args[2] = "addFakeOverride";
        }

        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
        throw new IllegalArgumentException(message);
    }
}
