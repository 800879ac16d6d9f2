/*
 * Builds the change lists sent when the gifts, movies, travels, videos, albums, diaries, foods or
 * places linked to a souvenir or travel are edited, plus lookup helpers for suggestion codes and
 * post kinds. Each sync method takes the current link records (src) and the entities now chosen
 * (dst). It first marks every valid link as kept (status 0) or removed (status -1) by id match,
 * then appends a new status-0 link for each chosen entity that no link yet references. indexOfById
 * is the shared matcher, and the get...From... extractors supply the src-side entity lists for
 * that second pass. Every post-kind helper goes through getEnabledPostKinds, which filters
 * TopicFragment's kinds and rewrites each kept kind's sub-kind list.
 */
package com.solnelia.lovenote.core;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelia.base.common.StringUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.fragment.main.TopicFragment;
import com.solnelia.lovenote.main.MyApp;
import com.solnelia.lovenote.model.engine.SuggestInfo;
import com.solnelia.lovenote.model.entity.Album;
import com.solnelia.lovenote.model.entity.BaseObj;
import com.solnelia.lovenote.model.entity.Diary;
import com.solnelia.lovenote.model.entity.Food;
import com.solnelia.lovenote.model.entity.Gift;
import com.solnelia.lovenote.model.entity.Movie;
import com.solnelia.lovenote.model.entity.PostKindInfo;
import com.solnelia.lovenote.model.entity.PostSubKindInfo;
import com.solnelia.lovenote.model.entity.SouvenirAlbum;
import com.solnelia.lovenote.model.entity.SouvenirDiary;
import com.solnelia.lovenote.model.entity.SouvenirFood;
import com.solnelia.lovenote.model.entity.SouvenirGift;
import com.solnelia.lovenote.model.entity.SouvenirMovie;
import com.solnelia.lovenote.model.entity.SouvenirTravel;
import com.solnelia.lovenote.model.entity.SouvenirVideo;
import com.solnelia.lovenote.model.entity.Travel;
import com.solnelia.lovenote.model.entity.TravelAlbum;
import com.solnelia.lovenote.model.entity.TravelDiary;
import com.solnelia.lovenote.model.entity.TravelFood;
import com.solnelia.lovenote.model.entity.TravelMovie;
import com.solnelia.lovenote.model.entity.TravelPlace;
import com.solnelia.lovenote.model.entity.TravelVideo;
import com.solnelia.lovenote.model.entity.Video;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and no fields. The one side effect is what getEnabledPostKinds writes
 * into the PostKindInfo objects it reads.
 */
public class ListSyncUtils {

    /**
     * Two-pass diff between a souvenir's gift links and the gifts now chosen; output keeps src
     * order, then dst order. Example: links L1→gift 1 and L2→gift 2, chosen gifts 2 and 3. Pass
     * one yields L1 with status -1 and L2 with status 0. Pass two skips gift 2 because it is
     * already linked, and appends a link with gift id 3 and status 0. A null dstGifts marks every
     * valid link -1 and adds nothing.
     */
    public static ArrayList<SouvenirGift> syncSouvenirGifts(List<SouvenirGift> srcSouvenirGifts, List<Gift> dstGifts) {
        ArrayList<SouvenirGift> souvenirGifts = new ArrayList<>();
        // Swapping null for an empty list lets pass two hand srcSouvenirGifts to
        // getGiftsFromSouvenirs and indexOfById without another null check.
        if (srcSouvenirGifts == null) srcSouvenirGifts = new ArrayList<>();
        if (srcSouvenirGifts.size() > 0) {
            for (SouvenirGift souvenirGift : srcSouvenirGifts) {
                if (souvenirGift == null) continue;
                // Links with no loaded gift or a non-positive gift id are left out of the result
                // completely, so they are reported neither as kept nor as removed.
                if (souvenirGift.getGift() == null) continue;
                if (souvenirGift.getGift().getId() <= 0) continue;
                // indexOfById returns -1 when dstGifts is null or empty, so the dstGifts.size()
                // call in the check below is reached only when dstGifts is non-null.
                int index = indexOfById(dstGifts, souvenirGift.getGift());
                // Each result entry is a new object carrying only the link id, the link's own gift
                // id field and a status. Matching used getGift().getId(), but the gift id written
                // here comes from getGiftId().
                SouvenirGift item = new SouvenirGift();
                item.setId(souvenirGift.getId());
                item.setGiftId(souvenirGift.getGiftId());
                if (index >= 0 && index < dstGifts.size()) {
                    item.setStatus(0);// 前后都有
                } else {
                    item.setStatus(-1);// 删除
                }
                souvenirGifts.add(item);
            }
        }
        // 增加
        if (dstGifts != null && dstGifts.size() > 0) {
            // Passing false keeps the gift of every link, even one flagged deleted. Such a gift
            // counts as already linked and gets no second add entry.
            List<Gift> srcGifts = ListSyncUtils.getGiftsFromSouvenirs(srcSouvenirGifts, false);
            for (Gift dstGift : dstGifts) {
                if (dstGift == null) continue;
                // Chosen gifts without a positive id are skipped, so no link is ever created for
                // them.
                if (dstGift.getId() <= 0) continue;
                int index = indexOfById(srcGifts, dstGift);
                if (index >= 0 && index < srcGifts.size()) continue;
                // 在src中找不到 则增加
                SouvenirGift item = new SouvenirGift();
                item.setStatus(0);// 增加
                item.setGiftId(dstGift.getId());
                souvenirGifts.add(item);
            }
        }
        return souvenirGifts;
    }

    /**
     * Keeps entries whose getYear equals year exactly, in input order. Example: entries with years
     * Y, Y+1, Y and year Y return the first and third. Null or empty input gives an empty list.
     */
    public static ArrayList<SouvenirGift> getSouvenirGiftsByYear(List<SouvenirGift> gifts, int year) {
        ArrayList<SouvenirGift> newGifts = new ArrayList<>();
        if (gifts == null || gifts.size() <= 0) return newGifts;
        for (SouvenirGift item : gifts) {
            if (year == item.getYear()) newGifts.add(item);
        }
        return newGifts;
    }

    /**
     * Same two-pass diff as syncSouvenirGifts, keyed on movie id. Links without a loaded movie or
     * with a non-positive movie id are dropped. Chosen movies with no matching link are appended
     * with status 0 and only a movie id.
     */
    public static ArrayList<SouvenirMovie> syncSouvenirMovies(List<SouvenirMovie> srcSouvenirMovies, List<Movie> dstMovies) {
        ArrayList<SouvenirMovie> souvenirMovies = new ArrayList<>();
        if (srcSouvenirMovies == null) srcSouvenirMovies = new ArrayList<>();
        if (srcSouvenirMovies.size() > 0) {
            for (SouvenirMovie souvenirMovie : srcSouvenirMovies) {
                if (souvenirMovie == null) continue;
                if (souvenirMovie.getMovie() == null) continue;
                if (souvenirMovie.getMovie().getId() <= 0) continue;
                // A null dstMovies gives -1 here, so every valid link is marked for removal.
                int index = indexOfById(dstMovies, souvenirMovie.getMovie());
                SouvenirMovie item = new SouvenirMovie();
                item.setId(souvenirMovie.getId());
                item.setMovieId(souvenirMovie.getMovieId());
                if (index >= 0 && index < dstMovies.size()) {
                    item.setStatus(0);// 前后都有
                } else {
                    item.setStatus(-1);// 删除
                }
                souvenirMovies.add(item);
            }
        }
        // 增加
        if (dstMovies != null && dstMovies.size() > 0) {
            // Uses every link's movie, deleted or not, so a movie whose link is flagged deleted is
            // not added a second time.
            List<Movie> srcMovies = ListSyncUtils.getMoviesFromSouvenirs(srcSouvenirMovies, false);
            for (Movie dstMovie : dstMovies) {
                if (dstMovie == null) continue;
                if (dstMovie.getId() <= 0) continue;
                int index = indexOfById(srcMovies, dstMovie);
                if (index >= 0 && index < srcMovies.size()) continue;
                // 在src中找不到 则增加
                SouvenirMovie item = new SouvenirMovie();
                item.setStatus(0);// 增加
                item.setMovieId(dstMovie.getId());
                souvenirMovies.add(item);
            }
        }
        return souvenirMovies;
    }

    /**
     * Exact-year filter over movie links, with the same order and empty-input behaviour as
     * getSouvenirGiftsByYear.
     */
    public static ArrayList<SouvenirMovie> getSouvenirMoviesByYear(List<SouvenirMovie> movies, int year) {
        ArrayList<SouvenirMovie> newMovies = new ArrayList<>();
        if (movies == null || movies.size() <= 0) return newMovies;
        for (SouvenirMovie item : movies) {
            if (year == item.getYear()) newMovies.add(item);
        }
        return newMovies;
    }

    /**
     * Same two-pass diff as syncSouvenirGifts, keyed on travel id. The src side for pass two comes
     * from getTravelsFromSouvenirs with excludeDeleted false.
     */
    public static ArrayList<SouvenirTravel> syncSouvenirTravels(List<SouvenirTravel> srcSouvenirTravels, List<Travel> dstTravels) {
        ArrayList<SouvenirTravel> souvenirTravels = new ArrayList<>();
        if (srcSouvenirTravels == null) srcSouvenirTravels = new ArrayList<>();
        if (srcSouvenirTravels.size() > 0) {
            for (SouvenirTravel souvenirTravel : srcSouvenirTravels) {
                if (souvenirTravel == null) continue;
                if (souvenirTravel.getTravel() == null) continue;
                if (souvenirTravel.getTravel().getId() <= 0) continue;
                int index = indexOfById(dstTravels, souvenirTravel.getTravel());
                SouvenirTravel item = new SouvenirTravel();
                item.setId(souvenirTravel.getId());
                // The travel id written is the link's own getTravelId(), not the id of the loaded
                // travel used for matching.
                item.setTravelId(souvenirTravel.getTravelId());
                if (index >= 0 && index < dstTravels.size()) {
                    item.setStatus(0);// 前后都有
                } else {
                    item.setStatus(-1);// 删除
                }
                souvenirTravels.add(item);
            }
        }
        // 增加
        if (dstTravels != null && dstTravels.size() > 0) {
            List<Travel> srcTravels = ListSyncUtils.getTravelsFromSouvenirs(srcSouvenirTravels, false);
            for (Travel dstTravel : dstTravels) {
                if (dstTravel == null) continue;
                // Travels without a positive id are never turned into new links.
                if (dstTravel.getId() <= 0) continue;
                int index = indexOfById(srcTravels, dstTravel);
                if (index >= 0 && index < srcTravels.size()) continue;
                // 在src中找不到 则增加
                SouvenirTravel item = new SouvenirTravel();
                item.setStatus(0);// 增加
                item.setTravelId(dstTravel.getId());
                souvenirTravels.add(item);
            }
        }
        return souvenirTravels;
    }

    /**
     * Exact-year filter over travel links, with the same order and empty-input behaviour as
     * getSouvenirGiftsByYear.
     */
    public static ArrayList<SouvenirTravel> getSouvenirTravelsByYear(List<SouvenirTravel> travels, int year) {
        ArrayList<SouvenirTravel> newTravels = new ArrayList<>();
        if (travels == null || travels.size() <= 0) return newTravels;
        for (SouvenirTravel item : travels) {
            if (year == item.getYear()) newTravels.add(item);
        }
        return newTravels;
    }

    /**
     * Same two-pass diff as syncSouvenirGifts, keyed on video id. Kept or removed entries copy the
     * link id and getVideoId(); added entries carry only the chosen video's id.
     */
    public static ArrayList<SouvenirVideo> syncSouvenirVideos(List<SouvenirVideo> srcSouvenirVideos, List<Video> dstVideos) {
        ArrayList<SouvenirVideo> souvenirVideos = new ArrayList<>();
        if (srcSouvenirVideos == null) srcSouvenirVideos = new ArrayList<>();
        if (srcSouvenirVideos.size() > 0) {
            for (SouvenirVideo souvenirVideo : srcSouvenirVideos) {
                if (souvenirVideo == null) continue;
                if (souvenirVideo.getVideo() == null) continue;
                if (souvenirVideo.getVideo().getId() <= 0) continue;
                int index = indexOfById(dstVideos, souvenirVideo.getVideo());
                SouvenirVideo item = new SouvenirVideo();
                item.setId(souvenirVideo.getId());
                item.setVideoId(souvenirVideo.getVideoId());
                if (index >= 0 && index < dstVideos.size()) {
                    item.setStatus(0);// 前后都有
                } else {
                    item.setStatus(-1);// 删除
                }
                souvenirVideos.add(item);
            }
        }
        // 增加
        if (dstVideos != null && dstVideos.size() > 0) {
            // The false flag makes every valid link, deleted or not, count as existing when
            // deciding what to add.
            List<Video> srcVideos = ListSyncUtils.getVideosFromSouvenirs(srcSouvenirVideos, false);
            for (Video dstVideo : dstVideos) {
                if (dstVideo == null) continue;
                if (dstVideo.getId() <= 0) continue;
                int index = indexOfById(srcVideos, dstVideo);
                if (index >= 0 && index < srcVideos.size()) continue;
                // 在src中找不到 则增加
                SouvenirVideo item = new SouvenirVideo();
                item.setStatus(0);// 增加
                item.setVideoId(dstVideo.getId());
                souvenirVideos.add(item);
            }
        }
        return souvenirVideos;
    }

    /**
     * Exact-year filter over video links, with the same order and empty-input behaviour as
     * getSouvenirGiftsByYear.
     */
    public static ArrayList<SouvenirVideo> getSouvenirVideosByYear(List<SouvenirVideo> videos, int year) {
        ArrayList<SouvenirVideo> newVideos = new ArrayList<>();
        if (videos == null || videos.size() <= 0) return newVideos;
        for (SouvenirVideo item : videos) {
            if (year == item.getYear()) newVideos.add(item);
        }
        return newVideos;
    }

    /**
     * Builds new lists on every call and reads each label through MyApp.getInstance(), so that
     * instance must exist before any call. Status codes run 0 to 50 in steps of 10, and kind codes
     * run 10 to 40 in steps of 10. Each code is paired with the string resource next to it.
     */
    public static SuggestInfo getSuggestInfo() {
        SuggestInfo suggestInfo = new SuggestInfo();
        List<SuggestInfo.SuggestStatus> statusList = new ArrayList<>();
        statusList.add(new SuggestInfo.SuggestStatus(0, MyApp.getInstance().getString(R.string.no_reply)));
        statusList.add(new SuggestInfo.SuggestStatus(10, MyApp.getInstance().getString(R.string.already_reply)));
        statusList.add(new SuggestInfo.SuggestStatus(20, MyApp.getInstance().getString(R.string.no_accept)));
        statusList.add(new SuggestInfo.SuggestStatus(30, MyApp.getInstance().getString(R.string.already_accept)));
        statusList.add(new SuggestInfo.SuggestStatus(40, MyApp.getInstance().getString(R.string.handle_ing)));
        statusList.add(new SuggestInfo.SuggestStatus(50, MyApp.getInstance().getString(R.string.handle_over)));
        suggestInfo.setStatusList(statusList);
        List<SuggestInfo.SuggestKind> kindList = new ArrayList<>();
        kindList.add(new SuggestInfo.SuggestKind(10, MyApp.getInstance().getString(R.string.program_error)));
        kindList.add(new SuggestInfo.SuggestKind(20, MyApp.getInstance().getString(R.string.function_add)));
        kindList.add(new SuggestInfo.SuggestKind(30, MyApp.getInstance().getString(R.string.experience_optimize)));
        kindList.add(new SuggestInfo.SuggestKind(40, MyApp.getInstance().getString(R.string.just_debunk)));
        suggestInfo.setKindList(kindList);
        return suggestInfo;
    }

    /**
     * Linear search over a freshly built kind list. For kind 20 it returns the function_add
     * string. For a code that isn't listed, such as 0 or 25, it returns an empty string, not null.
     * Each call rebuilds the whole SuggestInfo.
     */
    public static String getSuggestKindShow(int kind) {
        List<SuggestInfo.SuggestKind> kinds = getSuggestInfo().getKindList();
        for (int i = 0; i < kinds.size(); i++) {
            SuggestInfo.SuggestKind suggestKind = kinds.get(i);
            if (suggestKind.getKind() == kind) {
                return suggestKind.getShow();
            }
        }
        return "";
    }

    /**
     * Same lookup over the status list. Status 0 returns the no_reply string, and unlisted codes
     * such as 5 return an empty string.
     */
    public static String getSuggestStatusShow(int status) {
        List<SuggestInfo.SuggestStatus> statuses = getSuggestInfo().getStatusList();
        for (int i = 0; i < statuses.size(); i++) {
            SuggestInfo.SuggestStatus suggestStatus = statuses.get(i);
            if (suggestStatus.getStatus() == status) {
                return suggestStatus.getShow();
            }
        }
        return "";
    }

    /**
     * Same two-pass diff as syncSouvenirGifts, applied to a travel's album links and keyed on
     * album id. Pass two takes its src albums from getAlbumsFromTravels with excludeDeleted false.
     */
    public static ArrayList<TravelAlbum> syncTravelAlbums(List<TravelAlbum> srcTravelAlbums, List<Album> dstAlbums) {
        ArrayList<TravelAlbum> travelAlbums = new ArrayList<>();
        if (srcTravelAlbums == null) srcTravelAlbums = new ArrayList<>();
        if (srcTravelAlbums.size() > 0) {
            for (TravelAlbum travelAlbum : srcTravelAlbums) {
                if (travelAlbum == null) continue;
                if (travelAlbum.getAlbum() == null) continue;
                if (travelAlbum.getAlbum().getId() <= 0) continue;
                // A null or empty dstAlbums makes this -1 for every link, so each valid link is
                // marked -1.
                int index = indexOfById(dstAlbums, travelAlbum.getAlbum());
                TravelAlbum item = new TravelAlbum();
                item.setId(travelAlbum.getId());
                item.setAlbumId(travelAlbum.getAlbumId());
                if (index >= 0 && index < dstAlbums.size()) {
                    item.setStatus(0);// 前后都有
                } else {
                    item.setStatus(-1);// 删除
                }
                travelAlbums.add(item);
            }
        }
        // 增加
        if (dstAlbums != null && dstAlbums.size() > 0) {
            // Deleted links are included here, so an album they reference is treated as already
            // linked.
            List<Album> srcAlbums = ListSyncUtils.getAlbumsFromTravels(srcTravelAlbums, false);
            for (Album dstAlbum : dstAlbums) {
                if (dstAlbum == null) continue;
                if (dstAlbum.getId() <= 0) continue;
                int index = indexOfById(srcAlbums, dstAlbum);
                if (index >= 0 && index < srcAlbums.size()) continue;
                // 在travel中找不到 则增加
                TravelAlbum item = new TravelAlbum();
                item.setStatus(0);// 增加
                item.setAlbumId(dstAlbum.getId());
                travelAlbums.add(item);
            }
        }
        return travelAlbums;
    }

    /**
     * Same two-pass diff for a travel's diary links, keyed on diary id. Links missing a diary or
     * with a non-positive diary id are absent from the result.
     */
    public static ArrayList<TravelDiary> syncTravelDiaries(List<TravelDiary> srcTravelDiarys, List<Diary> dstDiarys) {
        ArrayList<TravelDiary> travelDiarys = new ArrayList<>();
        if (srcTravelDiarys == null) srcTravelDiarys = new ArrayList<>();
        if (srcTravelDiarys.size() > 0) {
            for (TravelDiary travelDiary : srcTravelDiarys) {
                if (travelDiary == null) continue;
                if (travelDiary.getDiary() == null) continue;
                if (travelDiary.getDiary().getId() <= 0) continue;
                int index = indexOfById(dstDiarys, travelDiary.getDiary());
                TravelDiary item = new TravelDiary();
                item.setId(travelDiary.getId());
                // The diary id written comes from the link's getDiaryId(), while the match above
                // used the loaded diary's getId().
                item.setDiaryId(travelDiary.getDiaryId());
                if (index >= 0 && index < dstDiarys.size()) {
                    item.setStatus(0);// 前后都有
                } else {
                    item.setStatus(-1);// 删除
                }
                travelDiarys.add(item);
            }
        }
        // 增加
        if (dstDiarys != null && dstDiarys.size() > 0) {
            // Pass two compares chosen diaries against every valid link's diary, deleted or not.
            List<Diary> srcDiarys = ListSyncUtils.getDiariesFromTravels(srcTravelDiarys, false);
            for (Diary dstDiary : dstDiarys) {
                if (dstDiary == null) continue;
                if (dstDiary.getId() <= 0) continue;
                int index = indexOfById(srcDiarys, dstDiary);
                if (index >= 0 && index < srcDiarys.size()) continue;
                // 在travel中找不到 则增加
                TravelDiary item = new TravelDiary();
                item.setStatus(0);// 增加
                item.setDiaryId(dstDiary.getId());
                travelDiarys.add(item);
            }
        }
        return travelDiarys;
    }

    /**
     * Same two-pass diff for a travel's food links, keyed on food id. Example: links to foods 8
     * and 9, chosen food 9 only: food 8's link gets -1, food 9's link gets 0, and nothing is
     * added.
     */
    public static ArrayList<TravelFood> syncTravelFoods(List<TravelFood> srcTravelFoods, List<Food> dstFoods) {
        ArrayList<TravelFood> travelFoods = new ArrayList<>();
        if (srcTravelFoods == null) srcTravelFoods = new ArrayList<>();
        if (srcTravelFoods.size() > 0) {
            for (TravelFood travelFood : srcTravelFoods) {
                if (travelFood == null) continue;
                if (travelFood.getFood() == null) continue;
                if (travelFood.getFood().getId() <= 0) continue;
                int index = indexOfById(dstFoods, travelFood.getFood());
                TravelFood item = new TravelFood();
                item.setId(travelFood.getId());
                item.setFoodId(travelFood.getFoodId());
                if (index >= 0 && index < dstFoods.size()) {
                    item.setStatus(0);// 前后都有
                } else {
                    item.setStatus(-1);// 删除
                }
                travelFoods.add(item);
            }
        }
        // 增加
        if (dstFoods != null && dstFoods.size() > 0) {
            // Deleted links still supply their food here, so their foods are not re-added.
            List<Food> srcFoods = ListSyncUtils.getFoodsFromTravels(srcTravelFoods, false);
            for (Food dstFood : dstFoods) {
                if (dstFood == null) continue;
                if (dstFood.getId() <= 0) continue;
                int index = indexOfById(srcFoods, dstFood);
                if (index >= 0 && index < srcFoods.size()) continue;
                // 在travel中找不到 则增加
                TravelFood item = new TravelFood();
                item.setStatus(0);// 增加
                item.setFoodId(dstFood.getId());
                travelFoods.add(item);
            }
        }
        return travelFoods;
    }

    /**
     * Extracts the travels behind souvenir links, skipping null links, links with no travel and
     * non-positive travel ids. With excludeDeleted false every remaining link contributes. With
     * true, links whose isDelete() is true are also left out. The sync methods rely on the false
     * form to treat deleted links as existing.
     */
    public static ArrayList<Travel> getTravelsFromSouvenirs(List<SouvenirTravel> souvenirTravels, boolean excludeDeleted) {
        ArrayList<Travel> travels = new ArrayList<>();
        if (souvenirTravels != null && souvenirTravels.size() > 0) {
            for (SouvenirTravel souvenirTravel : souvenirTravels) {
                if (souvenirTravel == null) continue;
                if (souvenirTravel.getTravel() == null) continue;
                if (souvenirTravel.getTravel().getId() <= 0) continue;
                if (!excludeDeleted) travels.add(souvenirTravel.getTravel());
                else if (!souvenirTravel.isDelete()) travels.add(souvenirTravel.getTravel());
            }
        }
        return travels;
    }

    /**
     * Same two-pass diff for a travel's movie links, keyed on movie id. Pass two takes its src
     * side from getMoviesFromTravels, not the souvenir extractor.
     */
    public static ArrayList<TravelMovie> syncTravelMovies(List<TravelMovie> srcTravelMovies, List<Movie> dstMovies) {
        ArrayList<TravelMovie> travelMovies = new ArrayList<>();
        if (srcTravelMovies == null) srcTravelMovies = new ArrayList<>();
        if (srcTravelMovies.size() > 0) {
            for (TravelMovie travelMovie : srcTravelMovies) {
                if (travelMovie == null) continue;
                if (travelMovie.getMovie() == null) continue;
                if (travelMovie.getMovie().getId() <= 0) continue;
                int index = indexOfById(dstMovies, travelMovie.getMovie());
                TravelMovie item = new TravelMovie();
                item.setId(travelMovie.getId());
                item.setMovieId(travelMovie.getMovieId());
                if (index >= 0 && index < dstMovies.size()) {
                    item.setStatus(0);// 前后都有
                } else {
                    item.setStatus(-1);// 删除
                }
                travelMovies.add(item);
            }
        }
        // 增加
        if (dstMovies != null && dstMovies.size() > 0) {
            // The false flag counts links flagged deleted as existing, so their movies are not
            // re-added.
            List<Movie> srcMovies = ListSyncUtils.getMoviesFromTravels(srcTravelMovies, false);
            for (Movie dstMovie : dstMovies) {
                if (dstMovie == null) continue;
                if (dstMovie.getId() <= 0) continue;
                int index = indexOfById(srcMovies, dstMovie);
                if (index >= 0 && index < srcMovies.size()) continue;
                // 在travel中找不到 则增加
                TravelMovie item = new TravelMovie();
                item.setStatus(0);// 增加
                item.setMovieId(dstMovie.getId());
                travelMovies.add(item);
            }
        }
        return travelMovies;
    }

    /**
     * Diffs places by their own id, not through a linked entity. Pass one writes only id and
     * status. Pass two copies happenAt, content text, coordinates, address and city id into a new
     * place with no id. Pass two has no positive-id check, so a chosen place with id 0 always
     * misses in indexOfById and is added. Example: src places 5 and 6, chosen places 6 and one
     * with id 0: 5 gets -1, 6 gets 0, and the id-0 place is added with status 0.
     */
    public static ArrayList<TravelPlace> syncTravelPlaces(List<TravelPlace> srcTravelPlaces, List<TravelPlace> dstTravelPlaces) {
        ArrayList<TravelPlace> syncTravelPlaces = new ArrayList<>();
        if (srcTravelPlaces == null) srcTravelPlaces = new ArrayList<>();
        if (srcTravelPlaces.size() > 0) {
            for (TravelPlace travelPlace : srcTravelPlaces) {
                if (travelPlace == null) continue;
                // Src places without a positive id are dropped, not marked for removal.
                if (travelPlace.getId() <= 0) continue;
                int index = indexOfById(dstTravelPlaces, travelPlace);
                TravelPlace item = new TravelPlace();
                item.setId(travelPlace.getId());
                if (index >= 0 && index < dstTravelPlaces.size()) {
                    item.setStatus(0);// 前后都有
                } else {
                    item.setStatus(-1);// 删除
                }
                syncTravelPlaces.add(item);
            }
        }
        // 增加
        if (dstTravelPlaces != null && dstTravelPlaces.size() > 0) {
            for (TravelPlace dstTravelPlace : dstTravelPlaces) {
                if (dstTravelPlace == null) continue;
                // srcTravelPlaces can't be null here, because the top of the method replaced null
                // with an empty list.
                int index = indexOfById(srcTravelPlaces, dstTravelPlace);
                if (index >= 0 && index < srcTravelPlaces.size()) continue;
                // 在travel中找不到 则增加
                TravelPlace item = new TravelPlace();
                item.setStatus(0);// 增加
                item.setHappenAt(dstTravelPlace.getHappenAt());
                item.setContentText(dstTravelPlace.getContentText());
                item.setLongitude(dstTravelPlace.getLongitude());
                item.setLatitude(dstTravelPlace.getLatitude());
                item.setAddress(dstTravelPlace.getAddress());
                item.setCityId(dstTravelPlace.getCityId());
                syncTravelPlaces.add(item);
            }
        }
        return syncTravelPlaces;
    }

    /**
     * Same two-pass diff for a travel's video links, keyed on video id. Pass two uses
     * getVideosFromTravels with excludeDeleted false.
     */
    public static ArrayList<TravelVideo> syncTravelVideos(List<TravelVideo> srcTravelVideos, List<Video> dstVideos) {
        ArrayList<TravelVideo> travelVideos = new ArrayList<>();
        if (srcTravelVideos == null) srcTravelVideos = new ArrayList<>();
        if (srcTravelVideos.size() > 0) {
            for (TravelVideo travelVideo : srcTravelVideos) {
                if (travelVideo == null) continue;
                if (travelVideo.getVideo() == null) continue;
                if (travelVideo.getVideo().getId() <= 0) continue;
                int index = indexOfById(dstVideos, travelVideo.getVideo());
                TravelVideo item = new TravelVideo();
                item.setId(travelVideo.getId());
                // The video id written is the link's getVideoId(), separate from the loaded
                // video's getId() used for matching.
                item.setVideoId(travelVideo.getVideoId());
                if (index >= 0 && index < dstVideos.size()) {
                    item.setStatus(0);// 前后都有
                } else {
                    item.setStatus(-1);// 删除
                }
                travelVideos.add(item);
            }
        }
        // 增加
        if (dstVideos != null && dstVideos.size() > 0) {
            List<Video> srcVideos = ListSyncUtils.getVideosFromTravels(srcTravelVideos, false);
            for (Video dstVideo : dstVideos) {
                if (dstVideo == null) continue;
                if (dstVideo.getId() <= 0) continue;
                // A chosen video matching any link, deleted or not, is skipped here.
                int index = indexOfById(srcVideos, dstVideo);
                if (index >= 0 && index < srcVideos.size()) continue;
                // 在travel中找不到 则增加
                TravelVideo item = new TravelVideo();
                item.setStatus(0);// 增加
                item.setVideoId(dstVideo.getId());
                travelVideos.add(item);
            }
        }
        return travelVideos;
    }

    /**
     * Passes every entry to Uri.parse one to one, with no filtering, unlike toFiles. When the
     * method returns, the result has the same length and order as paths.
     */
    public static ArrayList<Uri> parseUris(List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (paths == null || paths.size() <= 0) return uris;
        for (String path : paths) {
            Uri uri = Uri.parse(path);
            uris.add(uri);
        }
        return uris;
    }

    /**
     * Extracts the videos behind souvenir links, skipping null links, links with no video and
     * non-positive video ids. excludeDeleted true also drops links whose isDelete() is true.
     * syncSouvenirVideos calls it with false.
     */
    public static ArrayList<Video> getVideosFromSouvenirs(List<SouvenirVideo> souvenirVideos, boolean excludeDeleted) {
        ArrayList<Video> videos = new ArrayList<>();
        if (souvenirVideos != null && souvenirVideos.size() > 0) {
            for (SouvenirVideo souvenirVideo : souvenirVideos) {
                if (souvenirVideo == null) continue;
                if (souvenirVideo.getVideo() == null) continue;
                if (souvenirVideo.getVideo().getId() <= 0) continue;
                if (!excludeDeleted) videos.add(souvenirVideo.getVideo());
                else if (!souvenirVideo.isDelete()) videos.add(souvenirVideo.getVideo());
            }
        }
        return videos;
    }

    /**
     * Travel-link version of getVideosFromSouvenirs, with the same skips and the same
     * excludeDeleted rule. syncTravelVideos calls it with false.
     */
    public static ArrayList<Video> getVideosFromTravels(List<TravelVideo> travelVideos, boolean excludeDeleted) {
        ArrayList<Video> videos = new ArrayList<>();
        if (travelVideos != null && travelVideos.size() > 0) {
            for (TravelVideo travelVideo : travelVideos) {
                if (travelVideo == null) continue;
                if (travelVideo.getVideo() == null) continue;
                if (travelVideo.getVideo().getId() <= 0) continue;
                if (!excludeDeleted) videos.add(travelVideo.getVideo());
                else if (!travelVideo.isDelete()) videos.add(travelVideo.getVideo());
            }
        }
        return videos;
    }

    /**
     * Finds the adapter row with the same id as item and replaces it with item through
     * BaseQuickAdapter.setData(int, T). If no row matches, including when item's id is 0, the
     * adapter is left unchanged. The adapter is raw-typed, so getData's list is taken as List<T>
     * without a type check.
     */
    public static <A extends BaseQuickAdapter, T extends BaseObj> void updateAdapterItem(A baseAdapter, T item) {
        if (baseAdapter == null || item == null) return;
        List<T> list = baseAdapter.getData();
        int index = ListSyncUtils.indexOfById(list, item);
        // indexOfById already returns -1 or a valid position, so this check only stops the
        // no-match case.
        if (index < 0 || index >= list.size()) return;
        baseAdapter.setData(index, item);
    }

    /**
     * Removes the first adapter row whose id equals item's, using BaseQuickAdapter.remove(int). A
     * null adapter, a null item, an item id of 0 or no matching row leaves the adapter unchanged.
     */
    public static <A extends BaseQuickAdapter, T extends BaseObj> void removeAdapterItem(A baseAdapter, T item) {
        if (baseAdapter == null || item == null) return;
        List<T> list = baseAdapter.getData();
        int index = ListSyncUtils.indexOfById(list, item);
        if (index < 0 || index >= list.size()) return;
        baseAdapter.remove(index);
    }

    /**
     * Returns the position of the first non-null element whose getId equals obj's id, or -1. Null
     * entries are stepped over, not counted as misses. Example: ids [4, null, 7, 7] and obj id 7
     * give 2.
     */
    public static <T extends BaseObj> int indexOfById(List<T> list, T obj) {
        if (list == null || list.size() <= 0) return -1;
        // An id of 0 never matches, even if the list holds an element with id 0. Negative ids are
        // still searched normally.
        if (obj == null || obj.getId() == 0) return -1;
        for (int i = 0; i < list.size(); i++) {
            T temp = list.get(i);
            if (temp == null) continue;
            if (temp.getId() == obj.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Extracts the albums behind souvenir links, skipping null links, links with no album and
     * non-positive album ids. With excludeDeleted true it also drops links whose isDelete() is
     * true.
     */
    public static ArrayList<Album> getAlbumsFromSouvenirs(List<SouvenirAlbum> souvenirAlbums, boolean excludeDeleted) {
        ArrayList<Album> albums = new ArrayList<>();
        if (souvenirAlbums != null && souvenirAlbums.size() > 0) {
            for (SouvenirAlbum souvenirAlbum : souvenirAlbums) {
                if (souvenirAlbum == null) continue;
                if (souvenirAlbum.getAlbum() == null) continue;
                if (souvenirAlbum.getAlbum().getId() <= 0) continue;
                if (!excludeDeleted) albums.add(souvenirAlbum.getAlbum());
                else if (!souvenirAlbum.isDelete()) albums.add(souvenirAlbum.getAlbum());
            }
        }
        return albums;
    }

    /**
     * Travel-link version of getAlbumsFromSouvenirs, with identical skips and deletion rule.
     * syncTravelAlbums calls it with false.
     */
    public static ArrayList<Album> getAlbumsFromTravels(List<TravelAlbum> travelAlbums, boolean excludeDeleted) {
        ArrayList<Album> albums = new ArrayList<>();
        if (travelAlbums != null && travelAlbums.size() > 0) {
            for (TravelAlbum travelAlbum : travelAlbums) {
                if (travelAlbum == null) continue;
                if (travelAlbum.getAlbum() == null) continue;
                if (travelAlbum.getAlbum().getId() <= 0) continue;
                if (!excludeDeleted) albums.add(travelAlbum.getAlbum());
                else if (!travelAlbum.isDelete()) albums.add(travelAlbum.getAlbum());
            }
        }
        return albums;
    }

    /**
     * Extracts the diaries behind souvenir links, skipping null links, links with no diary and
     * non-positive diary ids. excludeDeleted true also drops links whose isDelete() is true.
     */
    public static ArrayList<Diary> getDiariesFromSouvenirs(List<SouvenirDiary> souvenirDiarys, boolean excludeDeleted) {
        ArrayList<Diary> diarys = new ArrayList<>();
        if (souvenirDiarys != null && souvenirDiarys.size() > 0) {
            for (SouvenirDiary souvenirDiary : souvenirDiarys) {
                if (souvenirDiary == null) continue;
                if (souvenirDiary.getDiary() == null) continue;
                if (souvenirDiary.getDiary().getId() <= 0) continue;
                if (!excludeDeleted) diarys.add(souvenirDiary.getDiary());
                else if (!souvenirDiary.isDelete()) diarys.add(souvenirDiary.getDiary());
            }
        }
        return diarys;
    }

    /**
     * Travel-link version of getDiariesFromSouvenirs. syncTravelDiaries passes false so deleted
     * links still count.
     */
    public static ArrayList<Diary> getDiariesFromTravels(List<TravelDiary> travelDiarys, boolean excludeDeleted) {
        ArrayList<Diary> diarys = new ArrayList<>();
        if (travelDiarys != null && travelDiarys.size() > 0) {
            for (TravelDiary travelDiary : travelDiarys) {
                if (travelDiary == null) continue;
                if (travelDiary.getDiary() == null) continue;
                if (travelDiary.getDiary().getId() <= 0) continue;
                if (!excludeDeleted) diarys.add(travelDiary.getDiary());
                else if (!travelDiary.isDelete()) diarys.add(travelDiary.getDiary());
            }
        }
        return diarys;
    }

    /**
     * Builds a File for each path that StringUtils.isEmpty does not reject, so the result can be
     * shorter than paths. Example: ["a", "", "b"] gives two files.
     */
    public static ArrayList<File> toFiles(List<String> paths) {
        ArrayList<File> files = new ArrayList<>();
        if (paths == null || paths.size() <= 0) return files;
        for (String path : paths) {
            if (StringUtils.isEmpty(path)) continue;
            File file = new File(path);
            files.add(file);
        }
        return files;
    }

    /**
     * Extracts the foods behind souvenir links, with the same null, missing-entity,
     * non-positive-id and excludeDeleted rules as the other extractors.
     */
    public static ArrayList<Food> getFoodsFromSouvenirs(List<SouvenirFood> souvenirFoods, boolean excludeDeleted) {
        ArrayList<Food> foods = new ArrayList<>();
        if (souvenirFoods != null && souvenirFoods.size() > 0) {
            for (SouvenirFood souvenirFood : souvenirFoods) {
                if (souvenirFood == null) continue;
                if (souvenirFood.getFood() == null) continue;
                if (souvenirFood.getFood().getId() <= 0) continue;
                if (!excludeDeleted) foods.add(souvenirFood.getFood());
                else if (!souvenirFood.isDelete()) foods.add(souvenirFood.getFood());
            }
        }
        return foods;
    }

    /**
     * Travel-link version of getFoodsFromSouvenirs. syncTravelFoods calls it with false.
     */
    public static ArrayList<Food> getFoodsFromTravels(List<TravelFood> travelFoods, boolean excludeDeleted) {
        ArrayList<Food> foods = new ArrayList<>();
        if (travelFoods != null && travelFoods.size() > 0) {
            for (TravelFood travelFood : travelFoods) {
                if (travelFood == null) continue;
                if (travelFood.getFood() == null) continue;
                if (travelFood.getFood().getId() <= 0) continue;
                if (!excludeDeleted) foods.add(travelFood.getFood());
                else if (!travelFood.isDelete()) foods.add(travelFood.getFood());
            }
        }
        return foods;
    }

    /**
     * Extracts the gifts behind souvenir links, skipping null links, links with no gift and
     * non-positive gift ids. excludeDeleted true also drops deleted links. syncSouvenirGifts
     * passes false.
     */
    public static ArrayList<Gift> getGiftsFromSouvenirs(List<SouvenirGift> souvenirGifts, boolean excludeDeleted) {
        ArrayList<Gift> gifts = new ArrayList<>();
        if (souvenirGifts != null && souvenirGifts.size() > 0) {
            for (SouvenirGift souvenirGift : souvenirGifts) {
                if (souvenirGift == null) continue;
                if (souvenirGift.getGift() == null) continue;
                if (souvenirGift.getGift().getId() <= 0) continue;
                if (!excludeDeleted) gifts.add(souvenirGift.getGift());
                else if (!souvenirGift.isDelete()) gifts.add(souvenirGift.getGift());
            }
        }
        return gifts;
    }

    /**
     * The position is within the enabled list from getEnabledPostKinds, not TopicFragment's full
     * list. Example: kinds A (disabled), B, C give 1 for C's code. The call also runs
     * getEnabledPostKinds' rewrite of sub-kind lists. An unknown or disabled kind returns -1.
     */
    public static int indexOfPostKind(int kind) {
        List<PostKindInfo> kindInfoList = getEnabledPostKinds();
        if (kindInfoList != null && kindInfoList.size() > 0) {
            for (int i = 0; i < kindInfoList.size(); i++) {
                PostKindInfo kindInfo = kindInfoList.get(i);
                if (kindInfo == null) continue;
                if (kindInfo.getKind() == kind) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The position is within getPushSubKinds(kindInfo), the sub-kinds whose isPush() is true. It
     * can differ from a sub-kind's position in kindInfo's full list. A null kindInfo or an absent
     * code returns -1.
     */
    public static int indexOfPostSubKind(PostKindInfo kindInfo, int kind) {
        List<PostSubKindInfo> kindInfoList = getPushSubKinds(kindInfo);
        if (kindInfoList != null && kindInfoList.size() > 0) {
            for (int i = 0; i < kindInfoList.size(); i++) {
                PostSubKindInfo subKindInfo = kindInfoList.get(i);
                if (subKindInfo == null) continue;
                if (subKindInfo.getKind() == kind) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static ArrayList<Movie> getMoviesFromSouvenirs(List<SouvenirMovie> souvenirMovies, boolean excludeDeleted) {
        ArrayList<Movie> movies = new ArrayList<>();
        if (souvenirMovies != null && souvenirMovies.size() > 0) {
            for (SouvenirMovie souvenirMovie : souvenirMovies) {
                if (souvenirMovie == null) continue;
                if (souvenirMovie.getMovie() == null) continue;
                if (souvenirMovie.getMovie().getId() <= 0) continue;
                if (!excludeDeleted) movies.add(souvenirMovie.getMovie());
                else if (!souvenirMovie.isDelete()) movies.add(souvenirMovie.getMovie());
            }
        }
        return movies;
    }

    public static ArrayList<Movie> getMoviesFromTravels(List<TravelMovie> travelMovies, boolean excludeDeleted) {
        ArrayList<Movie> movies = new ArrayList<>();
        if (travelMovies != null && travelMovies.size() > 0) {
            for (TravelMovie travelMovie : travelMovies) {
                if (travelMovie == null) continue;
                if (travelMovie.getMovie() == null) continue;
                if (travelMovie.getMovie().getId() <= 0) continue;
                if (!excludeDeleted) movies.add(travelMovie.getMovie());
                else if (!travelMovie.isDelete()) movies.add(travelMovie.getMovie());
            }
        }
        return movies;
    }

    /**
     * Collects each non-null file's absolute path, skipping any that StringUtils.isEmpty rejects.
     * getAbsolutePath is called twice per file, once for the check and once for the value.
     */
    public static ArrayList<String> toPaths(List<File> files) {
        ArrayList<String> paths = new ArrayList<>();
        if (files == null || files.size() <= 0) return paths;
        for (File file : files) {
            if (file == null) continue;
            if (StringUtils.isEmpty(file.getAbsolutePath())) continue;
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /**
     * Finds a kind in the enabled list, so a kind that exists but is disabled returns null, as
     * does an unknown code. The returned object's sub-kind list has already been cut to enabled
     * entries.
     */
    public static PostKindInfo getPostKind(int kind) {
        List<PostKindInfo> kindInfoList = getEnabledPostKinds();
        if (kindInfoList != null && kindInfoList.size() > 0) {
            for (PostKindInfo kindInfo : kindInfoList) {
                if (kindInfo == null) continue;
                if (kindInfo.getKind() == kind) {
                    return kindInfo;
                }
            }
        }
        return null;
    }

    /**
     * Keeps only enabled kinds, in TopicFragment's order. The returned PostKindInfo objects are
     * the same ones TopicFragment.getPostKindInfoList() handed over, with their sub-kind lists
     * replaced. Running it again on an already filtered object leaves its list unchanged, since
     * only enabled sub-kinds remain.
     */
    public static List<PostKindInfo> getEnabledPostKinds() {
        List<PostKindInfo> kindInfoList = new ArrayList<>();
        List<PostKindInfo> postKindInfoList = TopicFragment.getPostKindInfoList();
        if (postKindInfoList != null && postKindInfoList.size() > 0) {
            for (PostKindInfo postKindInfo : postKindInfoList) {
                if (postKindInfo == null) continue;
                if (!postKindInfo.isEnable()) continue;
                // 只保留启用的子分类
                List<PostSubKindInfo> enabledSubKinds = new ArrayList<>();
                // A null or empty sub-kind list still ends up as an empty, non-null list once the
                // setter below runs.
                List<PostSubKindInfo> subKinds = postKindInfo.getPostSubKindInfoList();
                if (subKinds != null && subKinds.size() > 0) {
                    for (PostSubKindInfo subKindInfo : subKinds) {
                        if (subKindInfo == null) continue;
                        if (!subKindInfo.isEnable()) continue;
                        enabledSubKinds.add(subKindInfo);
                    }
                }
                // The filtered list is written back onto the kind object itself. getPostSubKind,
                // getPushSubKinds and getPushSubKindNames later read this list from the same
                // object, not the unfiltered one.
                postKindInfo.setPostSubKindInfoList(enabledSubKinds);
                kindInfoList.add(postKindInfo);
            }
        }
        return kindInfoList;
    }

    /**
     * Names come from getEnabledPostKinds in the same order indexOfPostKind counts. A kind's
     * position here is therefore the index that indexOfPostKind returns for its code.
     */
    public static List<String> getPostKindNames() {
        List<String> kindNames = new ArrayList<>();
        List<PostKindInfo> kindInfoList = getEnabledPostKinds();
        if (kindInfoList == null || kindInfoList.size() <= 0) return kindNames;
        for (PostKindInfo kindInfo : kindInfoList) {
            if (kindInfo == null) continue;
            kindNames.add(kindInfo.getName());
        }
        return kindNames;
    }

    /**
     * Searches whatever sub-kind list kindInfo currently holds, checking neither enable nor push
     * flags. On an object from getEnabledPostKinds, that list holds only enabled sub-kinds. A null
     * kindInfo or an absent code returns null.
     */
    public static PostSubKindInfo getPostSubKind(PostKindInfo kindInfo, int kind) {
        if (kindInfo != null) {
            List<PostSubKindInfo> kindInfoList = kindInfo.getPostSubKindInfoList();
            if (kindInfoList != null && kindInfoList.size() > 0) {
                for (PostSubKindInfo subKindInfo : kindInfoList) {
                    if (subKindInfo == null) continue;
                    if (subKindInfo.getKind() == kind) {
                        return subKindInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Filters kindInfo's current sub-kind list down to entries whose isPush() is true, keeping
     * their order. A null kindInfo or a missing list gives an empty list, never null.
     */
    public static List<PostSubKindInfo> getPushSubKinds(PostKindInfo kindInfo) {
        List<PostSubKindInfo> pushSubKinds = new ArrayList<>();
        if (kindInfo != null) {
            List<PostSubKindInfo> subKinds = kindInfo.getPostSubKindInfoList();
            if (subKinds != null && subKinds.size() > 0) {
                for (PostSubKindInfo subKindInfo : subKinds) {
                    if (subKindInfo == null) continue;
                    if (!subKindInfo.isPush()) continue;
                    pushSubKinds.add(subKindInfo);
                }
            }
        }
        return pushSubKinds;
    }

    /**
     * Names follow getPushSubKinds' order, so a name's position here matches the index
     * indexOfPostSubKind returns for the same kindInfo and code.
     */
    public static List<String> getPushSubKindNames(PostKindInfo kindInfo) {
        List<String> kindNames = new ArrayList<>();
        List<PostSubKindInfo> kindInfoList = getPushSubKinds(kindInfo);
        if (kindInfoList == null || kindInfoList.size() <= 0) return kindNames;
        for (PostSubKindInfo subKindInfo : kindInfoList) {
            if (subKindInfo == null) continue;
            if (!subKindInfo.isPush()) continue;
            kindNames.add(subKindInfo.getName());
        }
        return kindNames;
    }

}
