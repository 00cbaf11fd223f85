/*
 * Uses kind to choose which of three composables to call with a Composer and the two captured
 * objects: TelteRoSelectorTv, QuestionnaireItem or SeriesTypeContent. first and second are cast to
 * the types the chosen call expects, so a mismatch throws ClassCastException.
 */
package app.teltero;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import valsatro.SeriesTypeSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import no.renrolor.tv.library.series.data.network.model.series.common.SeriesType;
import questionnaire.QuestionnaireItem;
import questionnaire.ui.QuestionnaireItemKt;

public final class SwitchedContentLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    // the first int is not used
    public SwitchedContentLambda(int i, int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // This call takes the mask and the Composer before the captured objects, which are
                // cast to Function0 and Function1. Its mask comes from the constant 7, while the
                // other kinds use 1.
                TelteRoSelectorTvKt.TelteRoSelectorTv(Hb.m_2.q(7), composer, (Function0) this.first, (Function1) this.second);
                return Unit.INSTANCE;
            case 1: {
                int updateChangedFlags = Hb.m_2.q(1);
                QuestionnaireItemKt.QuestionnaireItem((QuestionnaireItem) this.first, (Modifier) this.second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 and 1 goes here.
            default: {
                int updateChangedFlags2 = Hb.m_2.q(1);
                SeriesTypeSection.SeriesTypeContent((SeriesType) this.first, (Modifier) this.second, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
