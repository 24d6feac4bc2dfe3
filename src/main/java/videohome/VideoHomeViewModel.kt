/*
 * Builds the home screen's row list by combining five DAO-backed flows: featured items, catch-up
 * videos, explore sections, show sections and the latest videos. Collection starts in init, and
 * each combined list is written to homeState, so the screen is rebuilt whenever any source emits.
 * The row builders run suspend lookups inside their flow transforms to turn ids into cards. The
 * featured and show-section queries pass "primary" as the fallback region code.
 */
package videohome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.dao.ExploreSectionDao
import app.data.dao.VideoDao
import app.data.dao.VideoFeaturedDao
import app.data.dao.ElteTorDao
import app.data.dao.VideoShowSectionDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import au.org.vision.R
import videohome.VideoHomeAdapter.CardModel.AllVideosCardModel
import videohome.VideoHomeAdapter.CardModel.CatchUpCardModel
import videohome.VideoHomeAdapter.CardModel.ExploreShowsCardModel
import videohome.VideoHomeAdapter.CardModel.FeaturedCardModel
import videohome.VideoHomeAdapter.CardModel.ShowSectionsCardModel
import videohome.VideoHomeAdapter.HomeModel
import videohome.VideoHomeAdapter.HomeModel.AdModel
import videohome.VideoHomeAdapter.HomeModel.AllVideosModel
import videohome.VideoHomeAdapter.HomeModel.CatchUpModel
import videohome.VideoHomeAdapter.HomeModel.ExploreShowsModel
import videohome.VideoHomeAdapter.HomeModel.FeaturedModel
import videohome.VideoHomeAdapter.HomeModel.SearchModel
import videohome.VideoHomeAdapter.HomeModel.ShowSectionsModel

open class VideoHomeViewModel(
  val regionCodeId: String,
  private val broadcastTimeEpochSeconds: Long,
  private val adIdRes: Int,
  private val isAdEnabled: Boolean,
  private val adPlaceholderRes: Int?,

  private val videoFeaturedDao: VideoFeaturedDao,
  private val showVideoDao: VideoDao,
  private val exploreShowSectionDao: ExploreSectionDao,
  private val showProfileDao: ElteTorDao,
  private val videoShowSectionDao: VideoShowSectionDao,
  private val numberOfRow: Int?,
  private val numberOfVideo: Int?
) : ViewModel() {

  /**
   * Stays empty until each of the five combined flows has emitted at least once.
   */
  val homeState = MutableStateFlow<List<HomeModel>>(emptyList())
  init {
    // The collection runs until viewModelScope is cancelled.
    viewModelScope.launch {
      loadHomeContent()
    }
  }

  private suspend fun loadHomeContent() {
    // combine waits for a first value from every source, then rebuilds the whole list from the
    // latest values whenever any one of them emits.
    combine(
      getFeaturedVideosByRegionId(
        regionCodeId.toString()
      ),
      getCatchUpVideos(
        broadcastTimeEpochSeconds.toLong()
      ),
      getExploreShowSections(),
      getAllVideos(),
      observeShowSectionsByRegion(regionCodeId.toString())
    ) { featuredVideos, catchUpVideos, exploreShowsVerticalList, allVideos, showSections ->
      val listOfAllVideos = mutableListOf<HomeModel>()
      // Row order is search, featured, catch-up, ad, explore sections, show sections, then all
      // videos.
      listOfAllVideos.add(SearchModel())
      listOfAllVideos.add(featuredVideos)
      if (catchUpVideos != null) {
        listOfAllVideos.add(catchUpVideos)
      }
      // The ad row is always added, even when isAdEnabled is false, because the flag is passed
      // into AdModel. A null adPlaceholderRes falls back to R.drawable.ad_placeholder.
      listOfAllVideos.add(AdModel(isAdEnabled, adIdRes, this@VideoHomeViewModel.adPlaceholderRes ?: R.drawable.ad_placeholder))
      listOfAllVideos.addAll(exploreShowsVerticalList)
      listOfAllVideos.addAll(showSections)
      listOfAllVideos.addAll(allVideos)
      listOfAllVideos
    }.collect { data ->
      homeState.value = data
    }
  }

  /**
   * Returns null when the DAO finds no video for the id, so callers can drop missing videos with
   * mapNotNull.
   */
  open suspend fun getVideo(mediaId: String): ShowSectionsCardModel? {
    val data = showVideoDao.getVideoByMediaId(mediaId = mediaId)
    return data?.let { ShowSectionsCardModel(it) }
  }


  open fun observeShowSectionsByRegion(region: String): Flow<List<ShowSectionsModel>> {
    return videoShowSectionDao.getShowByRegionCodeWithFallback(
      regionCodeId = region,
      fallbackRegionCode = "primary"
    ).map { sections ->
      sections.map { section ->
        // At most the first 10 media ids of a section are loaded
        val cards: List<ShowSectionsCardModel> = section.mediaIds
          .take(10)
          .mapNotNull { mediaId ->
            getVideo(mediaId = mediaId)
          }
        // numberOfRow is passed through unchanged and may be null.
        ShowSectionsModel(
          title = section.title,
          videosCardList = cards,
          numberOfRow
        )
      }
    }
  }

  open fun getAllVideos(): Flow<List<AllVideosModel>> {
    // When numberOfVideo is null, up to 1000 of the latest videos are loaded.
    return showVideoDao.observeLatest(limit = numberOfVideo ?: 1000).map {
      // Only the first row gets a title, so the header appears once. For example, three videos get
      // the titles "All Videos", null and null.
      it.mapIndexed { index, video ->
        AllVideosModel(
          title = if (index == 0) "All Videos" else null,
          showVideo = AllVideosCardModel(video)
        )
      }
    }
  }

  /**
   * Takes up to 5 videos after the given time. A CatchUpModel is emitted even when that list is
   * empty.
   */
  open fun getCatchUpVideos(broadcastTimeEpochSeconds: Long): Flow<CatchUpModel> {
    return showVideoDao
      .getVideosAfterAPointInTime(
        broadcastTimeEpochSeconds = broadcastTimeEpochSeconds,
        limit = 5
      )
      .map { videos ->
        CatchUpModel(
          title = "While you were away",
          videosCardList = videos.map { video -> CatchUpCardModel(video) }
        )
      }
  }

  open fun getExploreShowSections(): Flow<List<ExploreShowsModel>> {
    // loadShows runs inside map, so every emission looks up each show profile again, one at a
    // time.
    return exploreShowSectionDao.observeAll().map { sections ->
      sections.map { section ->
        ExploreShowsModel(
          title = section.title,
          type = section.type,
          exploreShowsCardList = loadShows(section.showIds)
        )
      }
    }
  }

  open suspend fun loadShows(showIdList: List<Long>): List<ExploreShowsCardModel> {
    val list = mutableListOf<ExploreShowsCardModel>()

    showIdList.forEach { showId ->
      val profile = showProfileDao.getShowById(showId = showId).first()
      // Ids with no profile are skipped, and the remaining cards keep the order of showIdList.
      profile?.let { existingProfile ->
        list += ExploreShowsCardModel(existingProfile)
      }
    }
    return list
  }

  open fun getFeaturedVideosByRegionId(regionCodeId: String): Flow<FeaturedModel> {
    return videoFeaturedDao.getFeaturedByRegionIdWithFallback(
      regionId = regionCodeId,
      fallbackRegionCode = "primary"
    ).map { list ->
        FeaturedModel(list.mapNotNull { item ->
          when {
            // The branches are checked in order, so an item flagged both live and video is treated
            // as live.
            item.isLive -> {
              // Live items are only shown between their start and end time
              if (getNowEpochSeconds() > item.start && getNowEpochSeconds() < item.end) {
                FeaturedCardModel(item)
              } else {
                null
              }
            }
            item.isVideo -> {
              // A video item is dropped when its media id has no stored video. Otherwise a copy is
              // made that carries the stored video's mediaUrl.
              showVideoDao.getVideoByMediaId(item.mediaId)
                ?.let { relation ->
                  FeaturedCardModel(item.copy(mediaUrl = relation.mediaUrl))
                }
            }
            else -> {
              FeaturedCardModel(item)
            }
          }
        })
      }
  }


  open fun getNowEpochSeconds(): Long {
    // Integer division drops the milliseconds, so 1500 ms gives 1 second. The method is open, so
    // subclasses can supply their own clock for the live-window check.
    return Instant.now().toEpochMilli() / 1000
  }
}
