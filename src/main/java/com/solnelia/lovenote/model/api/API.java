/*
 * Declares the backend's HTTP calls for Retrofit. Each method's annotation fixes the verb and the
 * relative path; @Query arguments go into the URL and @Body objects become the request body. A
 * method only builds a Call, and nothing is sent until that call is executed or enqueued, as
 * PayHelper does through ApiClient.enqueue before reading the reply's Data. Many paths are shared,
 * so the verb, the body type or the set of query parameters decides which action a request asks
 * for. Most calls answer Result, while most watch and room calls name their own reply type.
 */
package com.solnelia.lovenote.model.api;

import com.solnelia.lovenote.BuildConfig;
import com.solnelia.lovenote.model.bean.AddVodToRoom;
import com.solnelia.lovenote.model.bean.BackgroudImage;
import com.solnelia.lovenote.model.bean.DeleteVideo;
import com.solnelia.lovenote.model.bean.ExitRoom;
import com.solnelia.lovenote.model.bean.HotField;
import com.solnelia.lovenote.model.bean.HotHandPick;
import com.solnelia.lovenote.model.bean.HotRecommend;
import com.solnelia.lovenote.model.bean.JoinRoom;
import com.solnelia.lovenote.model.bean.SearchVod;
import com.solnelia.lovenote.model.bean.ShareInfo;
import com.solnelia.lovenote.model.bean.VideoCountRoomBean;
import com.solnelia.lovenote.model.bean.VideoPalyList;
import com.solnelia.lovenote.model.entity.Angry;
import com.solnelia.lovenote.model.entity.Coin;
import com.solnelia.lovenote.model.entity.Food;
import com.solnelia.lovenote.model.entity.Gift;
import com.solnelia.lovenote.model.entity.Lock;
import com.solnelia.lovenote.model.entity.MatchCoin;
import com.solnelia.lovenote.model.entity.MatchPoint;
import com.solnelia.lovenote.model.entity.MatchReport;
import com.solnelia.lovenote.model.entity.Movie;
import com.solnelia.lovenote.model.entity.Place;
import com.solnelia.lovenote.model.entity.Post;
import com.solnelia.lovenote.model.entity.PostCollect;
import com.solnelia.lovenote.model.entity.PostComment;
import com.solnelia.lovenote.model.entity.PostPoint;
import com.solnelia.lovenote.model.entity.Reissue;
import com.solnelia.lovenote.model.entity.Souvenir;
import com.solnelia.lovenote.model.entity.Souvenirs;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.model.entity.WallPaper;
import com.solnelia.lovenote.model.entity.Wish;
import com.solnelia.lovenote.model.entity.Word;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The app's backend. Calls that answer a Result read its Data; the others answer the Data's
 * type itself (the client unwraps it from the same reply).
 */
public interface API {

    // account: an SMS code for the phone (the backend prints it to its log); register by phone,
    // password and code; log in by password (type 1) or code (type 2); a new password by code.
    // The login reply: user (with couple), ta, vip, userSig, rewardVip, modelShow, limit,
    // commonCount, wallPaper
    @POST("user/sms")
    Call<Result> userSmsSend(@Query("phone") String phone);

    /**
     * Sends the same versionCode header as login. The header text is joined at compile time, which
     * an annotation allows only because BuildConfig.VERSION_CODE is a constant.
     */
    @POST("user/register")
    @Headers("versionCode: " + BuildConfig.VERSION_CODE)
    Call<Result> userRegister(@Query("phone") String phone, @Query("password") String password,
                              @Query("code") String code);

    @POST("user/login")
    @Headers("versionCode: " + BuildConfig.VERSION_CODE) // 登录回复据此给出更新的版本
    Call<Result> userLogin(@Query("type") int type, @Query("phone") String phone,
                           @Query("password") String password, @Query("code") String code);

    /**
     * Takes the same three Strings as userRegister but in the order phone, code, password. Because
     * they share a type, passing them in register's order still compiles and swaps code and
     * password in the request.
     */
    @PUT("user/password/forget")
    Call<Result> userPasswordForget(@Query("phone") String phone, @Query("code") String code,
                                    @Query("password") String password);

    // oldPassword, newPassword
    @PUT("user/password")
    Call<Result> userPasswordModify(@Body Map<String, String> body);

    // sex, birthday (and name, avatar) → user
    @PUT("user/info")
    Call<Result> userInfoModify(@Body User user);

    /**
     * Shares its path with the overload below; this one sends no type at all, which is the same
     * request the overload makes when given a null type.
     */
    @GET("couple/wallpaper")
    Call<Result> coupleWallPaperGet();

    @GET("couple/wallpaper")
    Call<Result> coupleWallPaperGet(@Query("type") String type);

    /**
     * POST and PUT on this path differ in their body: this one sends a whole WallPaper, while
     * wallPaperSet sends a map of String keys to Integer values.
     */
    @POST("couple/wallpaper")
    Call<Result> coupleWallPaperUpdate(@Body WallPaper wallPaper);

    @PUT("couple/wallpaper")
    Call<Result> wallPaperSet(@Body Map<String, Integer> body);

    @GET("couple/timeline")
    Call<Result> timeAxis(@Query("type") String type, @Query("page") int page);

    // 情侣首页: couple (mine, or none), ta, myPlace, taPlace, myWeather, taWeather, wallPaper,
    // constellation (mine), souvenirList (latest 5)
    @GET("couple/home")
    Call<Result> coupleHomeGet();

    // invite by phone: a new couple in state 110; unknown phone, self or a paired user → error
    @POST("couple")
    Call<Result> coupleInvite(@Query("phone") String phone);

    // 110 → 520 (invitee accepts) / 120 (invitee refuses, creator cancels); 520 → 210 (break,
    // counted down by the config's coupleBreakSec); 210 → 520 (either cancels the break)
    @PUT("couple/state")
    Call<Result> coupleStateUpdate(@Query("state") int state);

    // the couple's state changes, newest first: coupleStateList
    @GET("couple/state")
    Call<Result> coupleStateListGet(@Query("page") int page);

    /**
     * Reports one Place as the body; couplePlaceListGet reads places back by uid and page.
     */
    @POST("couple/place")
    Call<Result> couplePlacePush(@Body Place place);

    // places reported by me or my partner, newest first: placeList
    @GET("couple/place")
    Call<Result> couplePlaceListGet(@Query("uid") long uid, @Query("page") int page);

    // today's weather at each partner's last place (myWeather, taWeather) and the days after
    // (myWeatherList, taWeatherList)
    @GET("couple/weather")
    Call<Result> coupleWeatherGet();

    // note
    @POST("note/souvenir")
    Call<Result> souvenirs(@Body Souvenirs souvenirs);

    /**
     * Both this and noteSouvenirForeignUpdate are PUT note/souvenir with no query parameters, so
     * the two requests differ only in their bodies: Souvenirs here, Souvenir there.
     */
    @PUT("note/souvenir")
    Call<Result> editSouvenirs(@Body Souvenirs souvenirs);

    /**
     * GET note/souvenir also serves noteSouvenirListGet; a request with sid asks for one souvenir,
     * and one with done and page asks for a list.
     */
    @GET("note/souvenir")
    Call<Result> getSouvenirsDetial(@Query("sid") long sid);

    /**
     * Each delete names its id parameter after its module (sid, wid, pid, vid, pbid, fid, gid,
     * mid). The ids are primitive longs, so one is always sent.
     */
    @DELETE("note/souvenir")
    Call<Result> noteSouvenirDel(@Query("sid") long sid);

    // the souvenir with the gifts, travels, foods and movies linked to it by year: souvenir
    @PUT("note/souvenir")
    Call<Result> noteSouvenirForeignUpdate(@Body Souvenir souvenir);

    @POST("note/word")
    Call<Result> noteWordAdd(@Body Word word);

    @DELETE("note/word")
    Call<Result> noteWordDel(@Query("wid") long wid);

    @DELETE("note/shy")
    Call<Result> noteShyDel(@Query("sid") long sid);

    @DELETE("note/sleep")
    Call<Result> noteSleepDel(@Query("sid") long sid);

    @DELETE("note/picture")
    Call<Result> notePictureDel(@Query("pid") long pid);

    @DELETE("note/video")
    Call<Result> noteVideoDel(@Query("vid") long vid);

    /**
     * Deletes one break by pbid, while notePromiseBreakListGet lists a promise's breaks by
     * promiseId.
     */
    @DELETE("note/promise/break")
    Call<Result> notePromiseBreakDel(@Query("pbid") long pbid);

    // the couple's entries of a note module, newest first, in pages: <module>List
    @GET("note/souvenir")
    Call<Result> noteSouvenirListGet(@Query("done") boolean done, @Query("page") int page);

    /**
     * Food, gift and movie each keep list, add, update and delete on one path, with GET, POST, PUT
     * and DELETE choosing the action.
     */
    @GET("note/food")
    Call<Result> noteFoodListGet(@Query("page") int page);

    // food
    @POST("note/food")
    Call<Result> noteFoodAdd(@Body Food food);

    // food
    @PUT("note/food")
    Call<Result> noteFoodUpdate(@Body Food food);

    @DELETE("note/food")
    Call<Result> noteFoodDel(@Query("fid") long fid);

    @GET("note/gift")
    Call<Result> noteGiftListGet(@Query("page") int page);

    // gift
    @POST("note/gift")
    Call<Result> noteGiftAdd(@Body Gift gift);

    // gift
    @PUT("note/gift")
    Call<Result> noteGiftUpdate(@Body Gift gift);

    @DELETE("note/gift")
    Call<Result> noteGiftDel(@Query("gid") long gid);

    @GET("note/movie")
    Call<Result> noteMovieListGet(@Query("page") int page);

    // movie
    @POST("note/movie")
    Call<Result> noteMovieAdd(@Body Movie movie);

    // movie
    @PUT("note/movie")
    Call<Result> noteMovieUpdate(@Body Movie movie);

    @DELETE("note/movie")
    Call<Result> noteMovieDel(@Query("mid") long mid);

    /**
     * Same GET path as notePromiseGet below: page asks for the list, and pid asks for a single
     * promise.
     */
    @GET("note/promise")
    Call<Result> notePromiseListGet(@Query("page") int page);

    // promise
    @GET("note/promise")
    Call<Result> notePromiseGet(@Query("pid") long pid);

    // the breaks of one promise: promiseBreakList
    @GET("note/promise/break")
    Call<Result> notePromiseBreakListGet(@Query("promiseId") long promiseId, @Query("page") int page);

    /**
     * Shy, sleep and menses are only listed here; the shy and sleep deletes are declared with the
     * other deletes above.
     */
    @GET("note/shy")
    Call<Result> noteShyListGet(@Query("page") int page);

    @GET("note/sleep")
    Call<Result> noteSleepListGet(@Query("page") int page);

    @GET("note/menses")
    Call<Result> noteMensesListGet(@Query("page") int page);

    /**
     * Travel follows the promise pattern: the list and the single read share one GET path and
     * differ by page versus tid.
     */
    @GET("note/travel")
    Call<Result> noteTravelListGet(@Query("page") int page);

    // travel
    @GET("note/travel")
    Call<Result> noteTravelGet(@Query("tid") long tid);

    // the places of one travel: travelPlaceList
    @GET("note/travel/place")
    Call<Result> noteTravelPlaceListGet(@Query("travelId") long travelId, @Query("page") int page);

    @GET("note/video")
    Call<Result> noteVideoListGet(@Query("page") int page);

    @GET("note/whisper")
    Call<Result> noteWhisperListGet(@Query("page") int page);

    /**
     * Lists the words that noteWordAdd and noteWordDel above add and remove on the same path.
     */
    @GET("note/word")
    Call<Result> noteWordListGet(@Query("page") int page);

    // the pictures of one album (0: all): pictureList
    @GET("note/picture")
    Call<Result> notePictureListGet(@Query("albumId") long albumId, @Query("page") int page);

    @GET("note/trends")
    Call<Result> noteTrendsListGet(@Query("page") int page);

    @GET("note/audio")
    Call<Result> noteAudioListGet(@Query("page") int page);

    @GET("note/award")
    Call<Result> noteAwardListGet(@Query("page") int page);

    @GET("note/award/rule")
    Call<Result> noteAwardRuleListGet(@Query("page") int page);

    /**
     * Diary and dream both read a single entry by a parameter named did, on the same path as their
     * lists.
     */
    @GET("note/diary")
    Call<Result> noteDiaryListGet(@Query("page") int page);

    // diary
    @GET("note/diary")
    Call<Result> noteDiaryGet(@Query("did") long did);

    @GET("note/dream")
    Call<Result> noteDreamListGet(@Query("page") int page);

    // dream
    @GET("note/dream")
    Call<Result> noteDreamGet(@Query("did") long did);

    // the couple's angry notes, or one's only (happenId; 0: both): angryList
    @GET("note/angry")
    Call<Result> noteAngryListGet(@Query("happenId") long happenId, @Query("page") int page);

    // angry
    @GET("note/angry")
    Call<Result> noteAngryGet(@Query("aid") long aid);

    // angry
    @POST("note/angry")
    Call<Result> noteAngryAdd(@Body Angry angry);

    // the couple's note lock (one item, or none yet): lockList
    @GET("note/lock")
    Call<Result> noteLockGet(@Query("page") int page);

    // lock
    @POST("note/lock")
    Call<Result> noteLockAdd(@Body Lock lock);

    // lock
    @PUT("note/lock")
    Call<Result> noteLockUpdate(@Body Lock lock);

    // a new password for the lock, allowed by the SMS code sent to the user's phone: lock
    @PUT("note/lock")
    Call<Result> noteLockReset(@Body Lock lock, @Query("code") String code);

    // how many entries each note module holds: noteTotal
    @GET("note/total")
    Call<Result> noteTotalGet();

    // more
    // the me and more tabs: vip, coin (count is the balance), sign (my latest), money, wifePeriod,
    // letterPeriod (the current contest rounds), commonCount, broadcastList (the more tab's banner)
    @GET("more/me")
    Call<Result> myPageGet();

    /**
     * Pages through VIP records; the current vip itself comes with myPageGet and moreBillCheck.
     */
    @GET("more/vip")
    Call<Result> moreVipListGet(@Query("page") int page);

    /**
     * Selects a calendar month by year and month instead of a page; both are ints and are always
     * sent.
     */
    @GET("more/sign")
    Call<Result> moreSignListGet(@Query("year") int year, @Query("month") int month);

    /**
     * Carries no query parameters and no body.
     */
    @POST("more/sign")
    Call<Result> moreSignAdd();

    // an ad watched (RewardVideoAd): coin; kind 200 video completed, 210 ad bar clicked (coins),
    // 220 video completed on the make-up screen (a make-up card instead of coins)
    @POST("more/coin")
    Call<Result> moreCoinAdd(@Body Coin coin);

    /**
     * The tab String, together with year and month, picks the challenge calendar; a null tab is
     * dropped from the URL.
     */
    @GET("more/sign/challenge")
    Call<Result> signChallengeCalendar(@Query("tab") String tab, @Query("year") int year,
                                       @Query("month") int month);

    /**
     * GET and POST share more/wish: type picks what is read, and wish posts a Wish as the body.
     */
    @GET("more/wish")
    Call<Result> getMakeWishData(@Query("type") String type);

    @POST("more/wish")
    Call<Result> wish(@Body Wish wish);

    /**
     * kind and page are both ints; the period list and the work list of the same kind page
     * separately.
     */
    @GET("more/match/period")
    Call<Result> moreMatchPeriodListGet(@Query("kind") int kind, @Query("page") int page);

    @GET("more/match/work/our")
    Call<Result> moreMatchWorkOurListGet(@Query("kind") int kind, @Query("page") int page);

    /**
     * Deletes one work by mwid; report, point and coin below each post their own body type to
     * their own path.
     */
    @DELETE("more/match/work")
    Call<Result> moreMatchWorkDel(@Query("mwid") long mwid);

    @POST("more/match/report")
    Call<Result> moreMatchReportAdd(@Body MatchReport matchReport);

    @POST("more/match/point")
    Call<Result> moreMatchPointAdd(@Body MatchPoint matchPoint);

    @POST("more/match/coin")
    Call<Result> moreMatchCoinAdd(@Body MatchCoin matchCoin);

    // the VIP shop's goods (Bill.GOODS_VIP_*): vipGoodsList
    @GET("more/vip/goods")
    Call<Result> moreVipGoodsListGet();

    // a bill for goods (Bill.GOODS_*) on a pay platform (Bill.PAY_PLATFORM_*): orderInfo, the text
    // handed to the platform's pay SDK; nothing is paid here
    @POST("more/bill")
    Call<Result> moreBillAdd(@Query("goods") int goods, @Query("platform") int platform);

    // asks the pay platforms about the user's bills: vip, coin (unchanged while nothing is paid)
    @POST("more/bill/check")
    Call<Result> moreBillCheck();

    // the user's coin changes, newest first: coinList, and coin (count is the balance)
    @GET("more/coin")
    Call<Result> moreCoinListGet(@Query("page") int page);

    // the user's red-envelope money records, newest first: giftDetailsList, and money (the balance)
    @GET("more/money")
    Call<Result> moreMoneyListGet(@Query("page") int page);

    // makes up a missed day of the sign challenge with a make-up card: sign; no card, an error
    @POST("more/sign/reissue")
    Call<Result> moreSignReissue(@Body Reissue reissue);

    // joining the sign challenge: signchanceGoodsList (chances to buy), signTaskList (daily tasks)
    @GET("more/sign/challenge/goods")
    Call<Result> signChallengeGoodsGet();

    // the couple's wishes, newest first: wishList
    @GET("more/wish/list")
    Call<Result> moreWishListGet(@Query("page") int page);

    // settings
    @GET("set/suggest")
    Call<Result> setSuggestListGet(@Query("kind") int kind, @Query("status") int status,
                                   @Query("page") int page);

    /**
     * Mine and follow take only a page, while setSuggestListGet above also filters by kind and
     * status.
     */
    @GET("set/suggest/mine")
    Call<Result> setSuggestListMineGet(@Query("page") int page);

    @GET("set/suggest/follow")
    Call<Result> setSuggestListFollowGet(@Query("page") int page);

    /**
     * The comment delete and the comment list use different ids: scid for one comment, and sid for
     * the suggest whose comments are listed.
     */
    @DELETE("set/suggest/comment")
    Call<Result> setSuggestCommentDel(@Query("scid") long scid);

    /**
     * Marks one notice as read by nid; setNoticeListGet below pages through the notices.
     */
    @PUT("set/notice/read")
    Call<Result> setNoticeRead(@Query("nid") long nid);

    @GET("set/notice")
    Call<Result> setNoticeListGet(@Query("page") int page);

    @GET("set/suggest/comment")
    Call<Result> setSuggestCommentListGet(@Query("sid") long sid, @Query("page") int page);

    // topic
    // the post kinds (postKindInfoList) of the topic tab
    @GET("topic/home")
    Call<Result> topicHomeGet();

    /**
     * Collect and point each post a body object, PostCollect or PostPoint, rather than an id in
     * the query.
     */
    @POST("topic/post/collect")
    Call<Result> topicPostCollectToggle(@Body PostCollect postCollect);

    /**
     * search may be null, in which case Retrofit leaves it out; kind, subKind and page are ints
     * and are always sent.
     */
    @GET("topic/post")
    Call<Result> topicPostListGet(@Query("kind") int kind, @Query("subKind") int subKind,
                                  @Query("search") String search, @Query("page") int page);

    @GET("topic/post/detail")
    Call<Result> topicPostGet(@Query("pid") long pid);

    @POST("topic/post")
    Call<Result> topicPostAdd(@Body Post post);

    @GET("topic/post/mine")
    Call<Result> topicPostMineListGet(@Query("page") int page);

    /**
     * mine is a boolean and is sent as true or false.
     */
    @GET("topic/post/collect")
    Call<Result> topicPostCollectListGet(@Query("mine") boolean mine, @Query("page") int page);

    @POST("topic/post/point")
    Call<Result> topicPostPointToggle(@Body PostPoint postPoint);

    /**
     * toCommentId is a primitive long, so it is always sent along with pid and page.
     */
    @GET("topic/post/comment")
    Call<Result> topicPostCommentListGet(@Query("pid") long pid, @Query("toCommentId") long toCommentId,
                                         @Query("page") int page);

    /**
     * Single reads use pid for a post and pcid for a comment.
     */
    @GET("topic/post/comment/detail")
    Call<Result> topicPostCommentGet(@Query("pcid") long pcid);

    @POST("topic/post/comment")
    Call<Result> topicPostCommentAdd(@Body PostComment postComment);

    // watch together
    @GET("watch/banner")
    Call<List<BackgroudImage>> backgroudImage();

    /**
     * The recommended and picked lists take only a page and answer a List of beans rather than a
     * Result.
     */
    @GET("watch/recommend")
    Call<List<HotRecommend>> hotRecommended(@Query("page") int page);

    @GET("watch/pick")
    Call<List<HotHandPick>> hotHandPick(@Query("page") int page);

    /**
     * Answers one HotField object rather than a list.
     */
    @GET("watch/config")
    Call<HotField> getWatchTogetherConfig();

    /**
     * Both send only the keyword; keymate answers plain Strings, and search answers SearchVod
     * beans.
     */
    @GET("watch/keymate")
    Call<List<String>> searchKeyMate(@Query("keyword") String keyword);

    @GET("watch/search")
    Call<List<SearchVod>> searchVod(@Query("keyword") String keyword);

    /**
     * Unlike the other room calls, this one answers Result and sends no parameters.
     */
    @POST("room")
    Call<Result> createRoom();

    /**
     * Join, leave and add-video declare Object as the reply type, so callers get an untyped value
     * rather than bean fields.
     */
    @POST("room/join")
    Call<Object> joinRoom(@Body JoinRoom joinRoom);

    @POST("room/leave")
    Call<Object> leaveRoom(@Body ExitRoom exitRoom);

    @POST("room/vod")
    Call<Object> addVodToRoom(@Body AddVodToRoom addVodToRoom);

    /**
     * Room ids are ints here, unlike the long note ids, and cursor is an int as well.
     */
    @GET("room/vod")
    Call<List<VideoPalyList>> getVideoPlayList(@Query("roomId") int roomId, @Query("cursor") int cursor);

    @GET("room/vod/count")
    Call<VideoCountRoomBean> getSerialPlayListCount(@Query("roomId") int roomId);

    /**
     * Deletes by an int id on room/vod, the path that getVideoPlayList reads, and answers a
     * DeleteVideo bean.
     */
    @DELETE("room/vod")
    Call<DeleteVideo> deleteVideo(@Query("id") int id);

    /**
     * Both roomId and type are ints and are always sent.
     */
    @GET("room/share")
    Call<ShareInfo> getShareContent(@Query("roomId") int roomId, @Query("type") int type);
}
