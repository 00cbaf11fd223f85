/*
 * Returns, by kind, either a fixed value or a newly built object: true, a new ec.e_2 built from
 * the WebImage serializer, Unit, the ResponseModel.Item serializer, or the result of
 * NonceGeneratorImpl.createSecureRandom. It holds no target, so each result depends only on kind.
 */
package app.plugs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import model.ResponseModel;
import no.renrolor.innlogging.core.secret.NonceGeneratorImpl;
import search.network.model.WebImage;

public final class ValueSupplier2 implements Function0 {
    public final int kind;

    public ValueSupplier2(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                a0.J_2 localLaunchEnabled = LaunchLoadPlugKt.LocalLaunchEnabled;
                return Boolean.TRUE;
            }
            case 1:
                return new ec.e_2<>(WebImage.WebImageSerializer.INSTANCE);
            case 2:
                // Kinds 2 and 3 both just return Unit.
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return ResponseModel.Item.Companion.serializer();
            default:
                return NonceGeneratorImpl.createSecureRandom();
        }
    }
}
