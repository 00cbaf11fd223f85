/*
 * Koin definition body that builds one of three live channel objects, chosen by kind. Each
 * dependency is looked up in the calling scope by its class, with no qualifier and no parameters,
 * and cast to the constructor's type. A lookup with no matching definition throws, so whatever
 * module registers these must also register every dependency listed here.
 */
package app.di

import app.channels.ChannelsRepository
import app.common.AppHelper
import app.common.LinkFetcher
import app.epg.ui.ChildLivePageViewModel
import app.login4.LoginRepository
import app.preferences2.DebugFlags
import app.profile.data.ProfileStore
import app.region.RegionStore
import channelselector.ChannelSelectorViewModel
import channelselector.LiveChannelItemsMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import solrivan.SolriVanApi
import tv.epg.network.EpgApi
import tv.epg.network.TvApi

/**
 * Definitions of the live channel screens; kind 0 builds a ChildLivePageViewModel, 1 a
 * ChannelSelectorViewModel, any other a ChannelsRepository.
 */
class ChannelDefinitions(val kind: Int) : (Scope, ParametersHolder) -> Any? {
    /**
     * The parameters holder is never read; every argument comes from the scope.
     */
    override fun invoke(koinScope: Scope, p1: ParametersHolder): Any? = when (kind) {
        0 -> ChildLivePageViewModel(
            koinScope.get(LinkFetcher::class, null, null) as LinkFetcher,
        )

        // The selector gets the channels repository from the scope, which the else branch of this
        // same class can supply when it is registered under that type.
        1 -> ChannelSelectorViewModel(
            koinScope.get(ChannelsRepository::class, null, null) as ChannelsRepository,
            koinScope.get(RegionStore::class, null, null) as RegionStore,
            koinScope.get(LoginRepository::class, null, null) as LoginRepository,
            koinScope.get(AppHelper::class, null, null) as AppHelper,
            koinScope.get(LiveChannelItemsMapper::class, null, null) as LiveChannelItemsMapper,
        )

        else -> ChannelsRepository(
            koinScope.get(TvApi::class, null, null) as TvApi,
            koinScope.get(EpgApi::class, null, null) as EpgApi,
            koinScope.get(SolriVanApi::class, null, null) as SolriVanApi,
            koinScope.get(LiveChannelItemsMapper::class, null, null) as LiveChannelItemsMapper,
            koinScope.get(RegionStore::class, null, null) as RegionStore,
            koinScope.get(ProfileStore::class, null, null) as ProfileStore,
            koinScope.get(DebugFlags::class, null, null) as DebugFlags,
        )
    }
}
