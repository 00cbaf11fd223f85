/*
 * Runs one of seven actions on a single capture whose type depends on kind. The actions are: test
 * whether a list's last item is visible, build a shimmer modifier, handle a cast click, open the
 * subtitles panel, read a float, clear a state flag, or invoke a plain callback. Values come back
 * boxed, and actions done only for effect return Unit.
 */
package mycontent2;

import androidx.compose.ui.Modifier;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.chromecast.controller.ChromecastControllerFragment;
import app.chromecast.controller.ChromecastControllerViewModel;
import app.navigation.MultiCaseLambda;
import app.player2.PlayerPanel;
import app.shimmer.ShimmerModifierKt;
import app.theme.NrkShapes;
import cast.ui.ChromecastViewModel;
import no.renrolor.tv.feature.chromecast.ui.minicontroller.ChromecastMiniControllerFragmentPortable;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class SwitchableAction implements Function0 {

    public final Object capture1;

    public final int kind;

    public SwitchableAction(int opcode, Object capture) {
        this.kind = opcode;
        this.capture1 = capture;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object capture1 = this.capture1;
        switch (kind) {
            case 0: {
                I.L_2 listState = (I.L_2) capture1;
                boolean atEnd;
                // When j().f() is 0 the result is false. With j().f() of 10, the result is true
                // when the last entry of j().i() has index 9 or Z returns null, and false for any
                // other index.
                if (listState.j().f() != 0) {
                    I.n_2 lastVisible = U9.u_2.Z(listState.j().i());
                    atEnd = true;
                    if (lastVisible != null && lastVisible.getIndex() != listState.j().f() - 1) {
                        atEnd = false;
                    }
                } else {
                    atEnd = false;
                }
                return atEnd;
            }
            case 1: {
                return ShimmerModifierKt.shimmerPulse(Modifier.Companion, ((NrkShapes) capture1).large);
            }
            case 2: {
                // onCastClicked runs on the lazily obtained view model first. After that, the mini
                // controller's view model is disconnected and disabled if that fragment is
                // present.
                ChromecastControllerFragment controller = (ChromecastControllerFragment) capture1;

                ((ChromecastControllerViewModel) ((Lazy) controller.primaryViewModel).getValue())
                        .onCastClicked();

                FragmentManager fm = controller.requireActivity().getSupportFragmentManager();
				Fragment fragment = fm.findFragmentById(R.id.controllerMiniFragment);
				// findFragmentById may return null or a fragment of another class, and both leave
				// target null, so the mini controller step is skipped.
				if (fragment instanceof ChromecastMiniControllerFragmentPortable) {
					fragment = (ChromecastMiniControllerFragmentPortable) fragment;
				} else {
					fragment = null;
				}
				ChromecastMiniControllerFragmentPortable target = (ChromecastMiniControllerFragmentPortable) fragment;

                if (target != null) {
                    ChromecastViewModel viewModel = target.getViewModel();
                    viewModel.setConnected(false);
                    viewModel.disabled = true;
                }

                return Unit.INSTANCE;
            }
            case 3: {
                PlayerPanel panel = PlayerPanel.SUBTITLES;
                MultiCaseLambda lambda = (MultiCaseLambda) capture1;
                lambda.invoke(panel);
                return Unit.INSTANCE;
            }
            case 4: {
                z.b_2 holder = (z.b_2) capture1;
				// holder.d() must yield a Number, and its float value is returned boxed.
				return ((Number) holder.d()).floatValue();
            }
			case 5: {
				((a0.k0_2) capture1).setValue(Boolean.valueOf(false));
				return Unit.INSTANCE;
			}
			// Any kind above 5 just invokes the captured Function0.
			default: {
				((Function0) capture1).invoke();
				return Unit.INSTANCE;
			}
        }
    }
}
