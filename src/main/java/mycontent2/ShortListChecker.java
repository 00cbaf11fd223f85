/*
 * Groups three no-argument actions under one class, picked by kind, with the single captured
 * target cast per branch. Kind 0 runs the target function and returns Unit, kind 1 builds a new
 * observable boolean state, and any other kind sets the player's playback speed to 0.75.
 */
package mycontent2;

import java.util.List;

import search.model.SearchState;
import search.model.SeriesProgramsAndCollectionsSection;

import app.player2.PlayerSettingsViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import androidx.compose.runtime.SnapshotStateKt;

public final class ShortListChecker implements Function0 {
	public final int kind;
	public final Object target;

	public ShortListChecker(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public Object invoke() {
		Object result;
		switch(this.kind) {
		case 0:
			((Function0)this.target).invoke();
			result = Unit.INSTANCE;
			return result;
		case 1:
			SeriesProgramsAndCollectionsSection section = ((SearchState.RecentSearchState.ResultsState)this.target).getSeriesOrStandalone();
			int size;
			if (section != null) {
				List plugs = section.getPlugs();
				if (plugs != null) {
					size = plugs.size();
					// A fresh state object is created on every call; for example 6 plugs give true
					// and 7 plugs give false.
					return SnapshotStateKt.mutableStateOf(size <= 6, SnapshotStateKt.structuralEqualityPolicy());
				}
			}

			// A missing list never counts as short.
			size = Integer.MAX_VALUE;
			return SnapshotStateKt.mutableStateOf(size <= 6, SnapshotStateKt.structuralEqualityPolicy());
		default:
			((PlayerSettingsViewModel)this.target).getPlayerInteractor().setPlaybackSpeed(0.75F);
			result = Unit.INSTANCE;
			return result;
		}
	}
}
