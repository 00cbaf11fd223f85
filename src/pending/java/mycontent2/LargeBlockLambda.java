/*
 * Stores the arguments for MyContentList and replays them when invoked with a composer and an int.
 * These are a UI state, six callbacks, a list state and a scale.
 */
package mycontent2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LargeBlockLambda implements Function2 {
	public final Function0<Unit> $onBack;
	public final Function0<Unit> $onGoToProfilesScreen;
	public final Function0<Unit> $onLogoClicked;
	public final Function0<Unit> $onNavigateToHelp;
	public final Function1 $onOpenPortableDaugther;
	public final Function1 $onOpenTv;
	public final Function0<Unit> $onSearchClicked;
	public final I.L_2 $portableListState;
	public final float $scale;
	public final Cb.b_2 $solePortableUiState;

	public LargeBlockLambda(
		Cb.b_2 filmList, 
		Function0<Unit> onLogoClicked, 
		Function0<Unit> onBack, 
		Function0<Unit> onSearchClicked, 
		Function0<Unit> onGoToProfilesScreen, 
		Function0<Unit> onNavigateToHelp, 
		Function1 onOpenTv, 
		Function1 onOpenChannels, 
		I.L_2 listState, 
		float floatVal, 
		int i
	) {
		// filmList becomes the UI state that MyContentList receives as its first argument.
		this.$solePortableUiState = filmList;
		this.$onLogoClicked = onLogoClicked;
		this.$onBack = onBack;
		this.$onSearchClicked = onSearchClicked;
		this.$onGoToProfilesScreen = onGoToProfilesScreen;
		this.$onNavigateToHelp = onNavigateToHelp;
		this.$onOpenTv = onOpenTv;
		// onOpenChannels is kept in $onOpenPortableDaugther, the second Function1, which
		// MyContentList receives right after $onOpenTv.
		this.$onOpenPortableDaugther = onOpenChannels;
		this.$portableListState = listState;
		// The scale is the last value MyContentList takes before the composer.
		this.$scale = floatVal;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		a0.h_2 composer = (a0.h_2) p1;
		((Number) p2).intValue();
		// The flags are built from the constant 1 and not from any constructor argument, so every
		// call passes the same value.
		int changed = Hb.m_2.q(0 | 1);
		MyContentKt.MyContentList(this.$solePortableUiState, this.$onLogoClicked, this.$onBack, this.$onSearchClicked, this.$onGoToProfilesScreen, this.$onNavigateToHelp, this.$onOpenTv, this.$onOpenPortableDaugther, this.$portableListState, this.$scale, composer, changed);
		return Unit.INSTANCE;
	}

}
