/*
 * Models a recent-search entry with the same image, title, link navigation and content key fields
 * as a result plug, but with a nullable analytics entity and plug. It is only a TitledItem, not a
 * Plug, so it cannot go into the popular-search plug lists.
 */
package search.model

import app.common.ImageSelector.Image
import app.compose3.SelrilixString
import app.navigation.legacy.LinkNavigation
import app.search.model.SearchContentKey
import kotlinx.collections.immutable.ImmutableList
import snowplow.types.SnowplowEntity
import snowplow.types.SnowplowPlug

class RecentSearchPlug(
    override val images:ImmutableList<Image>,
    override val navigationModel:LinkNavigation,
    override val contentId:SearchContentKey,
    override val title:SelrilixString,
    override val snowplowPlug: SnowplowPlug?,
    override val snowplowEntity: SnowplowEntity?,
) : TitledItem{
    /**
     * Recent searches carry no description, so this stays null and is ignored by equals and
     * hashCode.
     */
    override val description: SelrilixString? = null
    override fun equals(other:Any?):Boolean {
        if(this===other)return true
        if(other !is RecentSearchPlug)return false
        if(images!=other.images)return false
        if(title!=other.title)return false
        if(contentId!=other.contentId)return false
        if(navigationModel!=other.navigationModel)return false
        if(snowplowEntity!=other.snowplowEntity)return false
        if(snowplowPlug!=other.snowplowPlug)return false
        return true
    }
    override fun hashCode():Int {
        var h=images.hashCode()
        // The title contributes the hash of its parts rather than its own hashCode.
        h=31*h+title.parts.hashCode()
        h=31*h+contentId.hashCode()
        h=31*h+navigationModel.hashCode()
        // A null entity or plug adds 0, so two entries lacking both still hash alike when their
        // other fields match.
        h=31*h+(snowplowEntity?.hashCode()?:0)
        h=31*h+(snowplowPlug?.hashCode()?:0)
        return h
    }
    override fun toString():String{return "RecentSearchPlug(images="+images+", title="+title+", contentId="+contentId+", navigationModel="+navigationModel+", snowplowEntity="+snowplowEntity+", snowplowPlug="+snowplowPlug+")"}
}
