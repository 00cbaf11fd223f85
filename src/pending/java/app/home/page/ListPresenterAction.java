/*
 * Picks one of three actions by kind. Kind 0 loads a FrontPageViewModel and returns Unit. Kind 1
 * returns the result of loading the first Presenter in a list. Any other kind returns the URL
 * built for a series navigation model.
 */
package app.home.page;

import app.links.UrlBuilder;

import app.pages.FrontPageViewModel;

import app.presenter.Presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ListPresenterAction implements Function0 {
    public final int kind;
    public final Object source;

    public ListPresenterAction(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((FrontPageViewModel) this.source).load();
                return Unit.INSTANCE;
            case 1:
                // Only index 0 is read, so an empty list throws IndexOutOfBoundsException.
                return ((Presenter) ((List) this.source).get(0)).load();
            default:
                return UrlBuilder.build((no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel) this.source);
        }
    }
}
