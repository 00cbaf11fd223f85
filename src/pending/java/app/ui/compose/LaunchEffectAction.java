package app.ui.compose;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import com.airbnb.lottie.compose.LottieAnimatable;
import com.airbnb.lottie.compose.LottieCompositionResult;

/**
 * Starts the animation coroutine on scope, then calls onDone right away without waiting for the
 * coroutine to finish.
 */
public final class LaunchEffectAction implements Function0 {
    public final CoroutineScope scope;
    public final Function0 onDone;
    public final LottieAnimatable state;
    public final LottieCompositionResult block;

    public LaunchEffectAction(CoroutineScope scope, Function0 onDone, LottieAnimatable state, LottieCompositionResult block) {
        this.scope = scope;
        this.onDone = onDone;
        this.state = state;
        this.block = block;
    }

    @Override
    public final Object invoke() {
        CoroutineScope scope = this.scope;
        LottieButtonAnimation coroutine = new LottieButtonAnimation(state, block, null);
        // The trailing 3 goes with the two null arguments before the coroutine.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
        Function0 onDone = this.onDone;
        onDone.invoke();
        return Unit.INSTANCE;
    }
}
