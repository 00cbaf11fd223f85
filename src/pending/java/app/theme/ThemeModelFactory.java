/*
 * Yields theme and model values by index: 0 the default color set as compose colors, 1 an image
 * list serializer, 2 an object serializer for the channel selector model, 3 Unit, and any other
 * index an enum serializer for page display types.
 */
package app.theme;

import base.Unit;

import enums.EnumSerializers;

import java.lang.annotation.Annotation;

import app.navigation2.ChannelSelectorNavigationModel;

import no.renrolor.tv.core.common.ImageDto;

import no.renrolor.tv.core.ui.theme.SelrilixColorSets;

import pages.PageDto;

import serialization.ListSerializer;
import serialization.ObjectSerializer;

public final class ThemeModelFactory implements functions.Function0 {
    public final int index;
    public ThemeModelFactory(int i) {
        index = i;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            // Unlike the page factories, this returns the converted colors directly, not wrapped
            // in a state.
            case 0: return SelrilixColorMapperKt.toComposeColors(SelrilixColorSets.defaultColorSet.getDefault().getBase());
            case 1: return new ListSerializer(ImageDto.ImageDtoSerializer.INSTANCE);
            case 2: return new ObjectSerializer<>("no.renrolor.tv.core.common.navigation.model.ChannelSelectorNavigationModel", ChannelSelectorNavigationModel.INSTANCE, new Annotation[0]);
            case 3: return Unit.INSTANCE;
            // The serial names default and grid pair with values() by position.
            default: return EnumSerializers.create(
                    "no.renrolor.tv.feature.pages.network.models.PageDto.DisplayType",
                    PageDto.DisplayType.values(),
                    new String[] {"default", "grid"},
                    new Annotation[][] {null, null}
            );
        }
    }
}
