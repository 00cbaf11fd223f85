/*
 * Gives typography-related values by index: 0 throws because no typography was provided, 1 an
 * episode list serializer, 2 an object serializer for the logout confirmation model, 3 Unit, and
 * any other index a list serializer of catalog entries.
 */
package app.theme;

import base.Unit;

import catalog.CatalogDtos;

import app.episode.EpisodeDto;

import java.lang.annotation.Annotation;

import app.navigation2.ConfirmLogoutNavigationModelTv;

import serialization.ListSerializer;
import serialization.ObjectSerializer;

public final class TypographyModelFactory implements functions.Function0 {
    public final int index;
    public TypographyModelFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch(this.index) {
            // Index 0 always throws IllegalStateException, so it never yields a value.
            case 0: throw new IllegalStateException("No NRK typography provided, should be provided via LocalNrkTypography (e.g. via NrkTheme)");
            case 1: return new ListSerializer(EpisodeDto.EpisodeDtoSerializer.INSTANCE);
            case 2: return new ObjectSerializer<>("no.renrolor.tv.core.common.navigation.model.ConfirmLogoutNavigationModelTv", ConfirmLogoutNavigationModelTv.INSTANCE, new Annotation[0]);
            case 3: return Unit.INSTANCE;
            default:return new ListSerializer(CatalogDtos.EntryDto.EntryDtoSerializer.INSTANCE);
        }
    }
}
