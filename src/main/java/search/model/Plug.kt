/*
 * Defines the two kinds of popular-search plug: a placeholder ShimmerPlug with no data, and a
 * ResultPlug carrying images, a title, a link navigation target, a content key and analytics data.
 * ResultPlug is also a TitledItem, so it can be handled wherever titled content is expected.
 */
package search.model

import app.common.ImageSelector.Image
import app.compose3.SelrilixString
import app.navigation.legacy.LinkNavigation
import app.search.model.SearchContentKey
import kotlinx.collections.immutable.ImmutableList
import snowplow.types.SnowplowEntity
import snowplow.types.SnowplowPlug

sealed interface Plug {
    /**
     * As an object there is a single instance, so the inherited identity equals is enough and the
     * fixed hashCode stays consistent with it.
     */
    object ShimmerPlug : Plug {
        override fun hashCode():Int = 212020423
        override fun toString():String = "ShimmerPlug"
    }
    /**
     * navigationModel is narrowed to LinkNavigation, and both analytics values are required,
     * unlike in ContentItem.
     */
    class ResultPlug(
        override val images:ImmutableList<Image>,
        override val navigationModel:LinkNavigation,
        override val contentId:SearchContentKey,
        override val title:SelrilixString,
        override val snowplowPlug:SnowplowPlug,
        override val snowplowEntity:SnowplowEntity,
    ) : Plug,TitledItem{
        /**
         * Result plugs have no description, so this is always null and is ignored by equals and
         * hashCode.
         */
        override val description: SelrilixString? = null
        override fun equals(other:Any?):Boolean {
            if(this===other)return true
            if(other !is ResultPlug)return false
            if(images!=other.images)return false
            if(title!=other.title)return false
            if(navigationModel!=other.navigationModel)return false
            if(contentId!=other.contentId)return false
            if(snowplowEntity!=other.snowplowEntity)return false
            if(snowplowPlug!=other.snowplowPlug)return false
            return true
        }
        override fun hashCode():Int {
            var h=images.hashCode()
            // The title contributes the hash of its parts, not its own hashCode.
            h=31*h+title.parts.hashCode()
            h=31*h+navigationModel.hashCode()
            h=31*h+contentId.hashCode()
            h=31*h+snowplowEntity.hashCode()
            h=31*h+snowplowPlug.hashCode()
            return h
        }
        override fun toString():String{return "ResultPlug(images="+images+", title="+title+", navigationModel="+navigationModel+", contentId="+contentId+", snowplowEntity="+snowplowEntity+", snowplowPlug="+snowplowPlug+")"}
    }
}
