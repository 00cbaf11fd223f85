/*
 * Holds the arguments of MyContentPage and replays them when invoked, with the first argument as
 * composer. These are the scale, both view models, the list callback, the list state, the footer,
 * the click and dismiss callbacks and the flags.
 */
package mycontent2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FloatBlockLambda implements Function2 {
	public final Function2<? super a0.h_2, ? super Integer, Unit> $footer;
	public final I.L_2 $items;
	public final Function1 $list;
	public final Function0<Unit> $onClick;
	public final Function0<Unit> $onDismiss;
	public final MyContentPageViewModel $pageViewModel;
	public final float $scale;
	public final MyContentViewModel $viewModel;
	public final int $$changed;

	/**
	 * The parameter order matches MyContentPage's order, and the lazyListState argument is kept in
	 * $items.
	 */
	public FloatBlockLambda(float scale, MyContentViewModel myContentViewModel, Function1 list, MyContentPageViewModel myContentPageViewModel, I.L_2 lazyListState, Function2<? super a0.h_2, ? super Integer, Unit> footer, Function0<Unit> onClick, Function0<Unit> onDismiss, int changed) {
		this.$scale = scale;
		this.$viewModel = myContentViewModel;
		this.$list = list;
		this.$pageViewModel = myContentPageViewModel;
		this.$items = lazyListState;
		this.$footer = footer;
		this.$onClick = onClick;
		this.$onDismiss = onDismiss;
		this.$$changed = changed;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		a0.h_2 composer = (a0.h_2) p1;
		((Number) p2).intValue();
		// Bit 0 is forced on, so a stored $$changed of 0 reaches Hb.m_2.q as 1.
		int changed = Hb.m_2.q(this.$$changed | 1);
		MyContentScreenPortableKt.MyContentPage(this.$scale, this.$viewModel, this.$list, this.$pageViewModel, this.$items, this.$footer, this.$onClick, this.$onDismiss, composer, changed);
		return Unit.INSTANCE;
	}

}
