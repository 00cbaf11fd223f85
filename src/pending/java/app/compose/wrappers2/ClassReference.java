/*
 * Renders one of three composables, chosen by an integer kind fixed at construction. model and
 * params are stored untyped and are cast inside invoke to whatever the chosen target expects. A
 * wrong pairing of kind and payload therefore fails only when the lambda runs, with a
 * ClassCastException. None of the branches reads the constructor's changed argument; each branch
 * derives its flags from a constant.
 */
package app.compose.wrappers2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.film.ui2.ContributorsKt;
import app.util.ImmutableList;
import app.util.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import questionnaire.ui.WebViewKt;

/**
 * Anonymous Function2 composable that wraps a section content row renderer.
 *
 * <p>Delegation targets based on {@link #kind}:
 * <ul>
 *   <li>{@code 0} (LABELED_TEXT): SpacerRenderer.LabeledText(String, String, Composer, int)</li>
 *   <li>{@code 1} (CONTRIBUTOR_GROUPS): ContributorsKt.showContributorGroups(ImmutableList, Modifier.a_2, Composer, int)</li>
 *   <li>any other kind: questionnaire.ui.WebViewKt.WebView(int, Composer, Modifier, String)</li>
 * </ul>
 */
public final class ClassReference implements Function2 {

    /**
     * Selects SpacerRenderer.LabeledText; model and params must then both be Strings.
     */
    private static final int LABELED_TEXT = 0;
    /**
     * Selects ContributorsKt.showContributorGroups; model must be an ImmutableList and params a
     * Modifier.a_2.
     */
    private static final int CONTRIBUTOR_GROUPS = 1;

    public final Object model;
    public final Object params;
    public final int kind;

    public ClassReference(int changed, int kind, Object model, Object params) {
        this.model = model;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();

        // Any kind other than 0 or 1, including negative values, falls to the WebView branch.
        switch (kind) {
            case LABELED_TEXT: {
                // The flag input is the constant 1, so the same flags are produced on every call.
                int updatedChanged = LazyKt.updateChangedFlags(1);
                SpacerRenderer.LabeledText(
                        (String) model,
                        (String) params,
                        composer,
                        updatedChanged
                );
                break;
            }

            case CONTRIBUTOR_GROUPS: {
                int updatedChanged = LazyKt.updateChangedFlags(1);
                ContributorsKt.showContributorGroups(
                        (ImmutableList) model,
                        (Modifier.a_2) params,
                        composer,
                        updatedChanged
                );
                break;
            }

            default: {
                // Starts from 49 instead of 1; both values have bit 0 set.
                int webViewChanged = LazyKt.updateChangedFlags(49);
                // The argument order differs from the other branches: flags come first, then the
                // Composer, then params as a plain Modifier, and the String model last.
                WebViewKt.WebView(
                        webViewChanged,
                        composer,
                        (Modifier) params,
                        (String) model
                );
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
