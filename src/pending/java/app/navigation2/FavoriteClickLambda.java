/*
 * A Function0 chosen by kind: kind 0 builds the serializer for the portable EPG destination, kind
 * 1 throws for an unprovided focus-index composition local, kind 2 stops the current cast session
 * when one exists and returns Unit, and other kinds build a list serializer for image DTOs. The
 * second constructor always makes the kind-2 action and does not use its argument.
 */
package app.navigation2;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import no.renrolor.tv.core.common.ImageDto;

import no.renrolor.tv.library.chromecast.ChromecastCommand;

import app.cast.CastSession;

public final class FavoriteClickLambda implements Function0 {
    
    public final int kind;
    
    public FavoriteClickLambda(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        
        switch (kind) {
            case 0:
                return new ObjectSerializer<>("no.renrolor.tv.core.common.navigation.model.EpgNavigationModelPortable", EpgNavigationModelPortable.INSTANCE, new Annotation[0]);
            case 1:
                throw new IllegalStateException("LocalFocusContentIndex not provided");
            case 2:
                CastSession session = ChromecastCommand.Companion.getSafely();
                // With no session there is nothing to stop, and Unit is still returned.
                if (session != null) {
                    session.stop();
                }
                return Unit.INSTANCE;
            default:
                return new ArrayListSerializer<>(ImageDto.ImageDtoSerializer.INSTANCE);
        }
    }

    public FavoriteClickLambda(ChromecastCommand.Companion companion) {
        this.kind = 2;
    }
}
