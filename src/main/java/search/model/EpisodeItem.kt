/*
 * Models one episode result with images, a title, an optional description and a content key typed
 * as an episode, with value equality over all seven fields. The analytics entity and plug are
 * non-null here, narrowing the nullable types that ContentItem declares.
 */
package search.model

import app.common.NavigationModel
import app.common.ImageSelector.Image
import app.compose3.SelrilixString
import app.search.model.SearchContentKey
import kotlinx.collections.immutable.ImmutableList
import snowplow.types.SnowplowEntity
import snowplow.types.SnowplowPlug

class EpisodeItem(
    override val images:ImmutableList<Image>,
    override val title:SelrilixString,
    override val description:SelrilixString?,
    override val contentId:SearchContentKey.Episode,
    override val navigationModel:NavigationModel,
    override val snowplowEntity:SnowplowEntity,
    override val snowplowPlug:SnowplowPlug,
) : TitledItem{
    override fun equals(other:Any?):Boolean {
        if(this===other)return true
        if(other !is EpisodeItem)return false
        if(images!=other.images)return false
        if(title!=other.title)return false
        if(description!=other.description)return false
        if(contentId!=other.contentId)return false
        if(navigationModel!=other.navigationModel)return false
        if(snowplowEntity!=other.snowplowEntity)return false
        if(snowplowPlug!=other.snowplowPlug)return false
        return true
    }
    /**
     * Combines the fields with the usual 31 multiplier in the same order that equals checks them.
     * The title and description contribute the hash of their parts rather than their own hashCode,
     * and a null description adds 0.
     */
    override fun hashCode():Int {
        var h=images.hashCode()
        h=31*h+title.parts.hashCode()
        h=31*h+(description?.parts?.hashCode()?:0)
        h=31*h+contentId.hashCode()
        h=31*h+navigationModel.hashCode()
        h=31*h+snowplowEntity.hashCode()
        h=31*h+snowplowPlug.hashCode()
        return h
    }
    /**
     * The printed name is Episode, not EpisodeItem.
     */
    override fun toString():String{return "Episode(images="+images+", title="+title+", description="+description+", contentId="+contentId+", navigationModel="+navigationModel+", snowplowEntity="+snowplowEntity+", snowplowPlug="+snowplowPlug+")"}
}
