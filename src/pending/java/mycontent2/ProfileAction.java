/*
 * Runs one of three actions that share an event callback. Kind 0 sends a NavigateToEdit for the
 * active profile's avatar. With no active profile, it instead replaces the view model's loadJob
 * with a job started from EditAvatarNavigationModelContinuation. Kind 1 starts a
 * SlideInFromRightSuspendAction on the captured scope. Other kinds send an Impression event built
 * from a FilmItemData.
 */
package mycontent2;

import kotlin.Unit;

import app.film.ui.UiEvent;
import app.profile.data.Profile;
import app.profile.data.SessionStateKt;

import app.navigation.legacy.NavigateToEdit;

import app.ui.compose.SlideInFromRightSuspendAction;

import film.FilmItemData;

import no.renrolor.tv.core.common.NavigationType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class ProfileAction implements Function0 {
	public final Function1<Object, Unit> $onEvent;
	public final Object $viewModel;

	public final int kind;

	@Override
	public final Object invoke() {
		NavigateToEdit navigation;
		Function1<Object, Unit> onEvent = $onEvent;
		switch (this.kind) {
			case 0: {
				MyContentViewModel viewModel = (MyContentViewModel) $viewModel;
				Profile activeProfile = SessionStateKt.getActiveProfile(viewModel.loginRepository.getSession());
				if (activeProfile != null) {
					NavigateToEdit navigateToEdit = new NavigateToEdit(activeProfile.getProfileId(),
							NavigationType.EDIT_AVATAR, 
							null, 
							false, 
							null, 
							null, 252);
					navigation = navigateToEdit;
				} else {
					// Any previous job is passed to d(null) before loadJob is overwritten with the
					// new job.
					Hb.o0_2 previousJob = viewModel.loadJob;
					if (previousJob != null) {
						previousJob.d(null);
					}

					EditAvatarNavigationModelContinuation loader = new EditAvatarNavigationModelContinuation(viewModel,
							null);
					Hb.o0_2 job = app.common.H_2.e(viewModel, null, loader);

					viewModel.loadJob = job;

					navigation = null;
				}

				// navigation is null only on the no-profile path, so onEvent is not called there.
				if (navigation != null) {
					onEvent.invoke(navigation);
				}
				return Unit.INSTANCE;
			}
			case 1: {
				SlideInFromRightSuspendAction action = new SlideInFromRightSuspendAction(onEvent, null);
				Hb.f_2.n(
						(Hb.F_2) this.$viewModel, 
						null, 
						null, 
						action, 
						3);
				return Unit.INSTANCE;
			}
			default: {
				UiEvent.Impression impression = new UiEvent.Impression(((FilmItemData) this.$viewModel).snowplowPlug);
				onEvent.invoke(impression);
				return Unit.INSTANCE;
			}
		}
	}

	public ProfileAction(int opCode, Function1<Object, Unit> onEvent, Object viewModel) {
		this.kind = opCode;
		this.$viewModel = viewModel;
		this.$onEvent = onEvent;
	}

	/**
	 * Kind is fixed to 2, so $viewModel holds the FilmItemData that the default branch reads.
	 */
	public ProfileAction(Function1<Object, Unit> onEvent, FilmItemData item) {
		this.kind = 2;
		this.$onEvent = onEvent;
		this.$viewModel = item;
	}

}
