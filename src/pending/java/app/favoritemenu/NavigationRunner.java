/*
 * Collects eight no-argument actions behind one kind switch, each casting the captured receiver
 * and argument to the types its branch expects. Most branches forward a value taken from the
 * argument to the receiver callback, two launch coroutines without waiting for them, and one
 * starts playback. Every branch sets result and breaks to the shared return.
 */
package app.favoritemenu;

import epg.ContextMenuModel;
import epg.ui.CalendarEntry;

import app.mycontent.contextmenu.FavoriteContextMenuViewModel;
import app.mycontent.contextmenu.AddFavoriteSuspendLambda;
import app.mycontent.contextmenu.DowngradeFavoriteCoroutine;

import app.platform.PlatformUtils;

import app.section.Section;

import app.profiles.picker.TabItem;

import app.ui.compose.ModalSheetDragSettle;
import app.ui.compose.ModalSheetDragHandler2;

import app.navigation.tv.MainScreenNavigate;

import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel;
import no.renrolor.tv.core.common.navigation.model.WatchFromBeginningNavigationModel;

import playback.PlaybackController;

import app.profile.data.Profile;

import feature.login.profile.ProfileSelection;

import Hb.BuildersKt;
import Hb.CoroutineScope;

import androidx.lifecycle.ViewModelKt;

import ia.Function1;
import ia.Function0;

import T9.Unit;

// Runs one of several captured actions, chosen by kind.
public final class NavigationRunner implements Function0 {
	public final int kind;
	public final Object receiver;
	public final Object argument;

	public NavigationRunner(int kind, Object receiver, Object argument) {
		this.kind = kind;
		this.receiver = receiver;
		this.argument = argument;
	}

	@Override
	public Object invoke() {
		Object result;
		switch(this.kind) {
		case 0:
			ContextMenuModel model = (ContextMenuModel)this.receiver;
			// When the model is editing with items the favorite is downgraded, otherwise it is
			// added; both coroutines run in the view model's scope and invoke returns before they
			// finish.
			boolean editing = PlatformUtils.isEditingWithItems(model);
			FavoriteContextMenuViewModel viewModel = (FavoriteContextMenuViewModel)this.argument;
			if (editing) {
				BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new DowngradeFavoriteCoroutine(viewModel, model, null), 3);
			} else {
				BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new AddFavoriteSuspendLambda(viewModel, model, null), 3);
			}

			result = Unit.INSTANCE;
			break;
		case 1:
			((Function1)this.receiver).invoke((Section.Entry)this.argument);
			result = Unit.INSTANCE;
			break;
		case 2:
			((Function1)this.receiver).invoke((TabItem)this.argument);
			// This is the only branch that yields Boolean.TRUE instead of Unit, so a caller
			// reading the result sees true after the tab item is passed on.
			result = Boolean.TRUE;
			break;
		case 3:
			BuildersKt.launch$default((CoroutineScope)this.receiver, null, null, new ModalSheetDragSettle((ModalSheetDragHandler2)this.argument, null), 3);
			result = Unit.INSTANCE;
			break;
		case 4:
			((MainScreenNavigate)this.receiver).invoke(((WatchFromBeginningNavigationModel)this.argument).watchLivePlayerNavigationModel);
			result = Unit.INSTANCE;
			break;
		case 5:
			((Function1)this.receiver).invoke(((CalendarEntry)this.argument).previousMonth);
			result = Unit.INSTANCE;
			break;
		case 6:
			((PlaybackController)this.receiver).startPlayback(((PlayerNavigationModel)this.argument).getId());
			result = Unit.INSTANCE;
			break;
		// Any kind outside 0 to 6 ends here, passing the adult profile held by the selection to
		// the receiver.
		default:
			Profile.Adult profile = ((ProfileSelection.AdultProfile)this.argument).profile;
			((Function1)this.receiver).invoke(profile);
			result = Unit.INSTANCE;
		}

		return result;
	}
}
