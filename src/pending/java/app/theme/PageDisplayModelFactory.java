/*
 * Creates display values by index: 0 a state holding the default colors, 1 a templated-link list
 * serializer, 2 an object serializer for the controller navigation model, 3 throws, 4 and 5 Unit,
 * and any other index an enum serializer for placeholder section types.
 */
package app.theme;

import base.Unit;

import enums.EnumSerializers;

import java.lang.annotation.Annotation;

import app.navigation2.ChromecastControllerNavigationModelPortable;

import no.renrolor.tv.core.common.TemplatedLinkDto;

import no.renrolor.tv.core.ui.theme.SelrilixColorSets;

import pages.PlaceholderSection;

import runtime.StateFactory;

import serialization.ListSerializer;
import serialization.ObjectSerializer;

public final class PageDisplayModelFactory implements functions.Function0 {
    public final int index;
    public PageDisplayModelFactory(int i) {
        index = i;
    }

    @Override
    public final Object invoke() {
        switch(index) {
            case 0: {
                return StateFactory.stateOf(SelrilixColorMapperKt.toComposeColors(SelrilixColorSets.defaultColorSet.getDefault().getBase()));
            }
            case 1: return new ListSerializer(TemplatedLinkDto.TemplatedLinkDtoSerializer.INSTANCE);
            case 2: return new ObjectSerializer<>("no.renrolor.tv.core.common.navigation.model.ChromecastControllerNavigationModelPortable", ChromecastControllerNavigationModelPortable.INSTANCE, new Annotation[0]);
            // Index 3 never returns: it throws IllegalStateException saying the page plug
            // distribution is missing from the composition.
            case 3: throw new IllegalStateException("PagePlugDistribution not available. Did you remember to use NrkFrontpageContainer{ }?");
            case 4: {
                return Unit.INSTANCE;
            }
            case 5: return Unit.INSTANCE;
            // The four serial names and four null annotation entries are passed alongside
            // values(), so they line up with the enum constants by position; reordering the enum
            // needs the same change here.
            default: return EnumSerializers.create(
                    "no.renrolor.tv.feature.pages.network.models.PlaceholderSection.Type",
                    PlaceholderSection.Type.values(),
                    new String [] {"myContent", "categoryOverview", "explanationButton", "notificationPromotion"},
                    new Annotation[][] {null, null, null, null}
            );
        }
    }
}
