/*
 * Collects nine no-argument actions behind one kind switch, each casting the captured receiver and
 * argument to its own types. Branches hand a value from the argument to a receiver callback,
 * launch a coroutine in a view model or given scope, start login from a fragment's activity, or
 * flip a boolean state and log the change. All return Unit.INSTANCE.
 */
package mycontent2;

import a0.MutableState;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import app.analytics.login.ProfileTracker;
import app.listpref.SettingsItem;
import app.mycontent.contextmenu.DeleteFavoriteCoroutine;
import app.mycontent.contextmenu.FavoriteContextMenuViewModel;
import app.navigation.tv.MainScreenNavigate;
import app.pages.navigation.PageFragment;
import app.profile.data.LoginNavigator;
import app.profile.data.Profile;
import app.ui.compose.ModalSheetDragFling;
import app.ui.compose.ModalSheetDragHandler2;

import epg.ContextMenuModel;
import epg.ui.CalendarEntry;

import feature.login.profile.ProfileSelection;

import Hb.BuildersKt;
import Hb.CoroutineScope;

import ia.Function0;
import ia.Function1;

import j$.time.YearMonth;

import navigation.compose.SettingsClick;

import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel;
import no.renrolor.tv.core.common.navigation.model.WatchFromBeginningNavigationModel;

import T9.Unit;

// Runs one of several captured actions, chosen by kind.
public final class ActionRunner2 implements Function0 {
	public final int kind;
	public final Object receiver;
	public final Object argument;

	public ActionRunner2(int kind, Object receiver, Object argument) {
		this.kind = kind;
		this.receiver = receiver;
		this.argument = argument;
	}

	@Override
	public Object invoke() {
		Object result;
		switch(this.kind) {
		case 0:
			((Function1)this.receiver).invoke((MyContentItem.FavoriteItem)this.argument);
			result = Unit.INSTANCE;
			return result;
		case 1:
			ContextMenuModel model = (ContextMenuModel)this.argument;
			FavoriteContextMenuViewModel viewModel = (FavoriteContextMenuViewModel)this.receiver;
			// The delete runs in the view model's scope, so it is not awaited here and invoke
			// returns before it completes.
			BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new DeleteFavoriteCoroutine(viewModel, model, null), 3);
			result = Unit.INSTANCE;
			return result;
		case 2:
			PageFragment fragment = (PageFragment)this.receiver;
			// getActivity is null while the fragment is not attached; then no login is started,
			// but the branch still returns Unit.
			FragmentActivity activity = fragment.getActivity();
			if (activity != null) {
				LoginNavigator.LoginNavigatorDefaults.launch((LoginNavigator)this.argument, activity, null, 14);
			}

			result = Unit.INSTANCE;
			return result;
		case 3:
			// The receiver gets the switch item's settingsClick, not the item itself.
			SettingsClick click = ((SettingsItem.SwitchItem)this.argument).settingsClick;
			((Function1)this.receiver).invoke(click);
			result = Unit.INSTANCE;
			return result;
		case 4:
			BuildersKt.launch$default((CoroutineScope)this.receiver, null, null, new ModalSheetDragFling((ModalSheetDragHandler2)this.argument, null), 3);
			result = Unit.INSTANCE;
			return result;
		case 5:
			PlayerNavigationModel playerModel = ((WatchFromBeginningNavigationModel)this.argument).fromBeginningPlayerNavigationModel;
			((MainScreenNavigate)this.receiver).invoke(playerModel);
			result = Unit.INSTANCE;
			return result;
		case 6:
			YearMonth month = ((CalendarEntry)this.argument).nextMonth;
			((Function1)this.receiver).invoke(month);
			result = Unit.INSTANCE;
			return result;
		case 7:
			MutableState state = (MutableState)this.argument;
			// Reading the state right after setValue gives the new value, so a false to true flip
			// logs subtitles-enabled and a true to false flip logs subtitles-disabled. A null
			// value would fail when unboxed.
			state.setValue(((Boolean)state.getValue()) ^ true);
			if (((Boolean)state.getValue())) {
				ProfileTracker.trackEvent((ProfileTracker)this.receiver, "sales-pitch-child-profile", "subtitles-enabled", null, null, 12);
				result = Unit.INSTANCE;
			} else {
				ProfileTracker.trackEvent((ProfileTracker)this.receiver, "sales-pitch-child-profile", "subtitles-disabled", null, null, 12);
				result = Unit.INSTANCE;
			}

			return result;
		// Any kind outside 0 to 7 ends here and forwards the adult profile inside the selection to
		// the receiver.
		default:
			Profile.Adult profile = ((ProfileSelection.AdultProfile)this.argument).profile;
			((Function1)this.receiver).invoke(profile);
			result = Unit.INSTANCE;
			return result;
		}
	}
}
