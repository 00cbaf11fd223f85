/*
 * Collects member descriptors for fake overrides. addFakeOverride hands the descriptor to
 * OverridingHelper.processDescriptor, whose callback reports each descriptor it receives to the
 * resolver, and then adds it to the shared LinkedHashSet. bindOverridden attaches the overridden
 * collection, optionally limited to FAKE_OVERRIDE kinds. A null checked argument goes to
 * reportNullArgument, which throws.
 */
package reflect.overrides;

import descriptors.MemberDescriptor;

import java.util.Collection;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import reporting.DescriptorReporter;

import resolve.OverridingHelper;

import screens.SectionsScreenFactory;

final public class OverrideCollector extends SectionsScreenFactory {
    public final DescriptorReporter resolver;
    public final LinkedHashSet descriptors;
    public final boolean skipFakeOverrides;

    public OverrideCollector(DescriptorReporter resolver, LinkedHashSet descriptors, boolean skipFakeOverrides) {
        super(4);
        this.resolver = resolver;
        this.descriptors = descriptors;
        this.skipFakeOverrides = skipFakeOverrides;
    }

    @Override
    public final void addFakeOverride(MemberDescriptor fakeOverride) {
        // Id 0 falls to the default cases, giving parameter fakeOverride and method
        // addFakeOverride in the message.
        if (fakeOverride == null) {
            reportNullArgument(0);
        }

        OverridingHelper.processDescriptor(fakeOverride, new Function1<MemberDescriptor, Unit>() {
            @Override
            public Unit invoke(MemberDescriptor descriptor) {
                if (descriptor == null) {
                    // Thrown when processDescriptor hands a null descriptor to the callback,
                    // before anything is reported.
                    throw new IllegalArgumentException("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1$1.invoke must not be null");
                }

                OverrideCollector.this.resolver.report(descriptor);

                return Unit.INSTANCE;
            }
        });

        // Added only after processing, so an exception from the resolver leaves the set unchanged.
        // The LinkedHashSet ignores duplicates and keeps the order of first insertion.
        descriptors.add(fakeOverride);
    }

    @Override
    public final void checkOverridden(MemberDescriptor fakeOverride, MemberDescriptor overridden) {
        if (overridden == null) {
            // Id 2 yields parameter name fromCurrent and method name conflict in the thrown
            // message.
            reportNullArgument(2);
        }
    }

    @Override
    public final void bindOverridden(MemberDescriptor fakeOverride, Collection<? extends MemberDescriptor> overridden) {
        if (fakeOverride == null) {
            // Id 3 yields parameter name member and method name setOverriddenDescriptors.
            reportNullArgument(3);
        }

        // When skipFakeOverrides is true, only descriptors of kind FAKE_OVERRIDE get their
        // overridden set. When it is false, every non-null descriptor does.
        if (skipFakeOverrides && fakeOverride.getKind() != MemberDescriptor.Kind.FAKE_OVERRIDE) {
            return;
        }

        fakeOverride.setOverridden(overridden);
    }

    // Always throws, naming the null parameter and the method it was passed to.
    public static void reportNullArgument(int parameterId) {
        // The three slots fill the format's %s placeholders in order: parameter name, class path
        // and method name.
        Object[] args = new Object[3];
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
                // Id 0 and any id outside 1 to 4 land here.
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

        // Example: id 4 produces "Argument for @NotNull parameter 'overridden' of
        // kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1.setOverriddenDescriptors
        // must not be null".
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
        throw new IllegalArgumentException(message);
    }
}
