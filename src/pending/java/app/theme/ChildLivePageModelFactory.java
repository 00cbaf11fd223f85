/*
 * Supplies page values by index: 0 a state holding the default color set converted to compose
 * colors, 1 a list serializer of episodes, 2 an object serializer for the child live page model, 3
 * Unit, and any other index the placeholder section type serializer.
 */
package app.theme;

import base.Unit;

import app.episode.EpisodeDto;

import java.lang.annotation.Annotation;

import app.navigation2.ChildLivePageNavigationModel;

import no.renrolor.tv.core.ui.theme.SelrilixColorSets;

import pages.PlaceholderSection;

import runtime.StateFactory;

import serialization.ListSerializer;
import serialization.ObjectSerializer;

public final class ChildLivePageModelFactory implements functions.Function0 {
    public final int index;
    public ChildLivePageModelFactory(int i) {
        index = i;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                // The color set is looked up and converted on every invoke; nothing is cached in
                // the factory.
                return StateFactory.stateOf(
                        SelrilixColorMapperKt.toComposeColors(SelrilixColorSets.defaultColorSet.getDefault().getBase())
                );
            }
            case 1: return new ListSerializer(EpisodeDto.EpisodeDtoSerializer.INSTANCE);
            case 2: return new ObjectSerializer<>(
                    "no.renrolor.tv.core.common.navigation.model.ChildLivePageNavigationModel",
                    ChildLivePageNavigationModel.INSTANCE,
                    new Annotation[0]
            );
            case 3: return Unit.INSTANCE;
            default: return PlaceholderSection.Type.Companion.serializer();
        }
    }
}
