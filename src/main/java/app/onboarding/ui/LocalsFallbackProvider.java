/*
 * Acts as a composition-local fallback: indices 0 and 1 yield Unit, while any other index throws
 * IllegalStateException reporting that a required composition local is absent.
 */
package app.onboarding.ui;

import kotlin.Unit;

public final class LocalsFallbackProvider implements kotlin.jvm.functions.Function0 {
    public final int index;

    public LocalsFallbackProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch(index) {
            case 0:
                break;
            case 1:
                break;
            default:
                throw new IllegalStateException("CompositionLocal LocalNrkPlayerDimensions not present");
        }
        return Unit.INSTANCE;
    }
}
