/*
 * Defers a navigation step: when invoked, it reads the end-of-animation flag from the stored
 * animation type and navigates from the stored fragment and activity to the target fragment.
 */
package app.onboarding.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

import no.renrolor.tv.core.common.navigation.model.LogoAnimationType;

import app.profiles.TargetNavigationKt;

public final class FragmentSheetAction implements kotlin.jvm.functions.Function0 {
    public final LogoAnimationType logoAnimationType;
    public final Fragment fragment;
    public final FragmentActivity activity;

    public FragmentSheetAction(
            Fragment fragment, FragmentActivity activity, LogoAnimationType animType
    ) {
        this.fragment = fragment;
        this.activity = activity;
        logoAnimationType = animType;
    }

    @Override
    public final Object invoke() {
        // Only the adult navigation variant is accepted; any other LogoAnimationType throws
        // ClassCastException here, before any navigation starts.
        boolean flag = ((LogoAnimationType.NavigateToTargetFragmentAsAdult) logoAnimationType)
                .getShowBranoTecAtEnd();
        TargetNavigationKt.navigateToTargetFragment(fragment, activity, flag);
        return Unit.INSTANCE;
    }
}
