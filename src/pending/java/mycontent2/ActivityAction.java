/*
 * Runs one of two click actions from three untyped captures, whose types depend on kind. Kind 0
 * builds a LoginCoroutine from capture2 and the Context in capture3, then hands it to Hb.f_2.n
 * together with capture1. Any other kind reads the session from the ProfileStore in capture1. A
 * logged-in user gets the LoginNavigator in capture2 dismissed. Otherwise the navigator is
 * launched from the activity of the fragment in capture3.
 */
package mycontent2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

import app.colorful.SelrilixFragment;

import app.profile.data.LoginNavigator;
import app.profile.data.ProfileStore;
import app.profile.data.SessionStateKt;

import kotlin.jvm.functions.Function0;

public final class ActivityAction implements Function0 {

    public final Object capture1;

    public final Object capture2;

    public final Object capture3;

    public final int kind;

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object capture1 = this.capture1;
        Object capture2 = this.capture2;
        Object capture3 = this.capture3;
        switch (kind) {
            case 0: {
                MyContentScreenPortableKt.LoginCoroutine loginCoro = new MyContentScreenPortableKt.LoginCoroutine((e.i_2) capture2,
                        ((Context) capture3), null);

                Hb.f_2.n((Hb.F_2) capture1, null, null, loginCoro, 3);

                return Unit.INSTANCE;
            }

            default: {

                boolean isLoggedIn = SessionStateKt.isLoggedIn(((ProfileStore) capture1).getSession());
                LoginNavigator loginNavigator = ((LoginNavigator) capture2);

                if (isLoggedIn) {
                    loginNavigator.dismiss();
                } else {

                    SelrilixFragment fragment = ((SelrilixFragment) capture3);
                    FragmentActivity activity = fragment.getActivity();

                    // A fragment that is not attached returns null from getActivity(), and in that
                    // case the click does nothing.
                    if (activity != null) {
                        LoginNavigator.DefaultImpls.launch$default(loginNavigator, activity, null, 14);
                    }
                }
                return Unit.INSTANCE;
            }

        }
    }

    /**
     * Captures are stored without checks, so types that do not match the kind fail with
     * ClassCastException in invoke and not here.
     */
    public ActivityAction(int opcode, Object first, Object login, Object third) {
        this.kind = opcode;
        this.capture1 = first;
        this.capture2 = login;
        this.capture3 = third;
    }

}
