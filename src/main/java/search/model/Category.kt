/*
 * Holds one search category entry with its display text, an optional special case, a navigation
 * target and optional analytics data, and gives it value equality over those five fields.
 */
package search.model

import app.common.NavigationModel
import app.search.model.SearchContentKey
import liveoverlay.SpecialCase
import snowplow.types.SnowplowEntity
import snowplow.types.SnowplowPlug

class Category(
    val text:String,
    val specialCase:SpecialCase?,
    override val navigationModel:NavigationModel,
    override val snowplowEntity:SnowplowEntity?,
    override val snowplowPlug:SnowplowPlug?
) : ContentItem{
    /**
     * Categories carry no search content key, so this is always null and is left out of equals and
     * hashCode.
     */
    override val contentId: SearchContentKey? = null
    override fun equals(other:Any?):Boolean {
        if(this===other)return true
        if(other !is Category)return false
        if(text!=other.text)return false
        // specialCase is compared by reference, so two distinct but equal SpecialCase instances
        // make the categories unequal; hashCode stays consistent because identical instances share
        // a hash.
        if(specialCase!==other.specialCase)return false
        if(navigationModel!=other.navigationModel)return false
        if(snowplowEntity!=other.snowplowEntity)return false
        if(snowplowPlug!=other.snowplowPlug)return false
        return true
    }
    override fun hashCode():Int {
        var h=text.hashCode()
        h=31*h+(specialCase?.hashCode()?:0)
        h=31*h+navigationModel.hashCode()
        h=31*h+(snowplowEntity?.hashCode()?:0)
        h=31*h+(snowplowPlug?.hashCode()?:0)
        return h
    }
    override fun toString():String{return "Category(text="+text+", specialCase="+specialCase+", navigationModel="+navigationModel+", snowplowEntity="+snowplowEntity+", snowplowPlug="+snowplowPlug+")"}
}
