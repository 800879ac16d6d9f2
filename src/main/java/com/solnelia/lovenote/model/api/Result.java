/*
 * Models the backend's reply: Result holds a code, a message and one Data, and Data gathers every
 * field any call can answer, grouped by feature. Nothing in these classes assigns a field, so
 * values arrive only when a reply is read into them. Each call fills the few fields it answers,
 * and the rest keep their Java defaults: null for objects and lists, 0 or false for primitives.
 * Callers read through the getters, as PayHelper reads getOrderInfo after moreBillAdd, and getVip
 * and getCoin after moreBillCheck.
 */
package com.solnelia.lovenote.model.api;

import com.solnelia.lovenote.model.bean.Constellation;
import com.solnelia.lovenote.model.entity.Broadcast;
import com.solnelia.lovenote.model.entity.Coin;
import com.solnelia.lovenote.model.entity.CommonCount;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.GiftDetailsBean;
import com.solnelia.lovenote.model.entity.Limit;
import com.solnelia.lovenote.model.entity.CoupleState;
import com.solnelia.lovenote.model.entity.MatchPeriod;
import com.solnelia.lovenote.model.entity.MatchWork;
import com.solnelia.lovenote.model.entity.ModelShow;
import com.solnelia.lovenote.model.entity.NeedFillCheckSignLogList;
import com.solnelia.lovenote.model.entity.OssInfo;
import com.solnelia.lovenote.model.entity.RewardVip;
import com.solnelia.lovenote.model.entity.Notice;
import com.solnelia.lovenote.model.entity.Post;
import com.solnelia.lovenote.model.entity.PostComment;
import com.solnelia.lovenote.model.entity.PostKindInfo;
import com.solnelia.lovenote.model.entity.Place;
import com.solnelia.lovenote.model.entity.Sign;
import com.solnelia.lovenote.model.entity.SignLogList;
import com.solnelia.lovenote.model.entity.SignTask;
import com.solnelia.lovenote.model.entity.SignchanceGoods;
import com.solnelia.lovenote.model.entity.Souvenir;
import com.solnelia.lovenote.model.entity.Suggest;
import com.solnelia.lovenote.model.entity.SuggestComment;
import com.solnelia.lovenote.model.entity.SystemWallPaper;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.model.entity.Version;
import com.solnelia.lovenote.model.entity.Vip;
import com.solnelia.lovenote.model.entity.VipGoods;
import com.solnelia.lovenote.model.entity.Wish;
import com.solnelia.lovenote.model.entity.WallPaper;
import com.solnelia.lovenote.model.entity.Weather;

import com.solnelia.lovenote.model.entity.Angry;
import com.solnelia.lovenote.model.entity.Audio;
import com.solnelia.lovenote.model.entity.Award;
import com.solnelia.lovenote.model.entity.AwardRule;
import com.solnelia.lovenote.model.entity.Diary;
import com.solnelia.lovenote.model.entity.Dream;
import com.solnelia.lovenote.model.entity.Food;
import com.solnelia.lovenote.model.entity.Gift;
import com.solnelia.lovenote.model.entity.Lock;
import com.solnelia.lovenote.model.entity.Menses;
import com.solnelia.lovenote.model.entity.Movie;
import com.solnelia.lovenote.model.entity.NoteTotal;
import com.solnelia.lovenote.model.entity.Picture;
import com.solnelia.lovenote.model.entity.Promise;
import com.solnelia.lovenote.model.entity.PromiseBreak;
import com.solnelia.lovenote.model.entity.Shy;
import com.solnelia.lovenote.model.entity.Sleep;
import com.solnelia.lovenote.model.entity.Travel;
import com.solnelia.lovenote.model.entity.TravelPlace;
import com.solnelia.lovenote.model.entity.Trends;
import com.solnelia.lovenote.model.entity.Video;
import com.solnelia.lovenote.model.entity.Whisper;
import com.solnelia.lovenote.model.entity.Word;

import java.util.List;

/**
 * The reply every backend call reads: a code (0 is success), a message for the user, and the
 * data, whose fields depend on the call.
 */
public class Result {

    /**
     * Has no initializer, so a reply without a code reads as 0, the value the class comment gives
     * for success.
     */
    private int code;
    /**
     * Null when the reply carries no message.
     */
    private String message;
    /**
     * Null when the reply carries no data object, in which case a chained getData().getX() call
     * throws.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * One holder for the data of every call; each call fills only the fields it answers.
     */
    public static class Data {

        private String show; // 列表为空时的提示
        private String id;
        // account: the login reply and the couple's state
        private String userSig;
        /**
         * The login reply's extra fields sit beside every other call's fields, so a Data from
         * login still has null note, more and topic fields.
         */
        private RewardVip rewardVip;
        private ModelShow modelShow;
        private Limit limit;
        private CommonCount commonCount;
        private OssInfo ossInfo;
        private Version version; // 比 App 新的最新版本，没有时为 null
        // couple
        private WallPaper wallPaper;
        /**
         * A list despite its singular name; it sits next to wallPaper, which is a single object.
         */
        private List<SystemWallPaper> systemWallPaper;
        /**
         * Login fills user and ta together; couple home fills ta with couple, so user may stay
         * null there.
         */
        private User user;
        private User ta;
        private Couple couple;
        /**
         * Filled one page at a time by coupleStateListGet, newest first.
         */
        private List<CoupleState> coupleStateList;
        /**
         * Place and weather fields come in my/ta pairs. Couple home fills the single ones, and
         * coupleWeatherGet fills both the single weather fields and the two weather lists.
         */
        private Place myPlace;
        private Place taPlace;
        private List<Place> placeList;
        private Weather myWeather;
        private Weather taWeather;
        private List<Weather> myWeatherList;
        private List<Weather> taWeatherList;
        /**
         * Holds only the signed-in user's sign, per the couple home reply; the partner's sign is
         * not held.
         */
        private Constellation constellation;
        // note
        private Souvenir souvenir;
        /**
         * The same field holds couple home's latest five souvenirs or a page from
         * noteSouvenirListGet, depending on the call.
         */
        private List<Souvenir> souvenirList;
        // note modules
        private Food food;
        /**
         * Modules with an add, update or single read have a single field beside their list;
         * list-only modules such as shy, sleep and menses have only the list.
         */
        private List<Food> foodList;
        private Gift gift;
        private List<Gift> giftList;
        private Movie movie;
        private List<Movie> movieList;
        private Promise promise;
        private List<Promise> promiseList;
        /**
         * Breaks of one promise, as asked for by promiseId; promise holds the promise itself.
         */
        private List<PromiseBreak> promiseBreakList;
        private List<Shy> shyList;
        private List<Sleep> sleepList;
        private List<Menses> mensesList;
        private Travel travel;
        private List<Travel> travelList;
        /**
         * Places of one travel, filled by noteTravelPlaceListGet by travelId.
         */
        private List<TravelPlace> travelPlaceList;
        private List<Video> videoList;
        private List<Whisper> whisperList;
        private List<Word> wordList;
        /**
         * One album's pictures, or all pictures when notePictureListGet was asked with albumId 0.
         */
        private List<Picture> pictureList;
        private List<Trends> trendsList;
        private List<Audio> audioList;
        private List<Award> awardList;
        private List<AwardRule> awardRuleList;
        private Diary diary;
        private List<Diary> diaryList;
        private Dream dream;
        private List<Dream> dreamList;
        private Angry angry;
        /**
         * Both partners' notes when happenId was 0, otherwise only that partner's.
         */
        private List<Angry> angryList;
        /**
         * A list even though the couple has at most one lock; while no lock is set, it holds no
         * item.
         */
        private List<Lock> lockList;
        /**
         * Per-module counts from noteTotalGet.
         */
        private NoteTotal noteTotal;
        // more
        private Vip vip;
        private List<Vip> vipList;
        /**
         * count holds the balance in myPageGet and moreCoinListGet replies; checkBill posts this
         * object as event 6200 after every successful bill check.
         */
        private Coin coin;
        private Sign sign;
        private List<Sign> signList;
        /**
         * A float balance; a reply without it reads 0, the same as an empty balance.
         */
        private float money;
        /**
         * The current contest rounds from myPageGet; matchPeriodList carries the periods listed by
         * kind.
         */
        private MatchPeriod wifePeriod;
        private MatchPeriod letterPeriod;
        private List<MatchPeriod> matchPeriodList;
        private List<MatchWork> matchWorkList;
        private List<VipGoods> vipGoodsList;
        /**
         * The text for a pay SDK: PayHelper hands it to PayTask.payV2 on one platform and puts it
         * in PayReq.prepayId on the other.
         */
        private String orderInfo;
        private List<Coin> coinList;
        /**
         * Red-envelope money records, newest first, with money holding the balance from the same
         * reply.
         */
        private List<GiftDetailsBean> giftDetailsList;
        private List<SignchanceGoods> signchanceGoodsList;
        private List<SignTask> signTaskList;
        private List<Wish> wishList;
        private List<Broadcast> broadcastList;
        // wish
        private int howManyCoinToMakeWish;
        /**
         * The wish counters are ints, so a value of 0 and a missing value look the same.
         */
        private int remainingCoin;
        private int remainingOpportunity;
        private int vipHowManyOpportunity;
        // sign challenge
        private boolean buyChance;
        private List<SignLogList> signLogList;
        private List<NeedFillCheckSignLogList> needFillCheckSignLogList;
        /**
         * fillCheckOrHandleEmptyMsg and needFillCheckMsg are text for the screen, null when the
         * call does not send them.
         */
        private String fillCheckOrHandleEmptyMsg;
        private String needFillCheckMsg;
        /**
         * A money figure separate from money above; each is read from whichever field the
         * answering call fills.
         */
        private float userMoney;
        private int remainingDays;
        /**
         * Streak counts. The thirty-day sign and no-sign counts come separately, and nothing here
         * keeps their sum at thirty.
         */
        private int theLatestContinuousCount;
        private int maxContinuousSignCount;
        private int nearlyThirtyDaysSignCount;
        private int nearlyThirtyDaysNoSignCount;
        /**
         * Four independent task flags: self and ta, for the note word task and for the topic post
         * task.
         */
        private boolean selfNoteWordTaskWhetherOk;
        private boolean taNoteWordTaskWhetherOk;
        private boolean selfTopicPostTaskWhetherOk;
        private boolean taTopicPostTaskWhetherOk;
        // settings
        private List<Suggest> suggestList;
        private List<SuggestComment> suggestCommentList;
        /**
         * A page from setNoticeListGet; setNoticeRead marks one notice by nid.
         */
        private List<Notice> noticeList;
        // topic
        private List<PostKindInfo> postKindInfoList;
        /**
         * post and postComment pair single reads with their lists; postKindInfoList above comes
         * from topicHomeGet.
         */
        private Post post;
        private List<Post> postList;
        private PostComment postComment;
        private List<PostComment> postCommentList;

        /**
         * Every getter returns the field itself, not a copy, so a caller that changes a returned
         * list changes it for every holder of this Data.
         */
        public String getShow() {
            return show;
        }

        public String getId() {
            return id;
        }

        public String getUserSig() {
            return userSig;
        }

        public RewardVip getRewardVip() {
            return rewardVip;
        }

        public ModelShow getModelShow() {
            return modelShow;
        }

        public Limit getLimit() {
            return limit;
        }

        public CommonCount getCommonCount() {
            return commonCount;
        }

        public OssInfo getOssInfo() {
            return ossInfo;
        }

        public Version getVersion() {
            return version;
        }

        public WallPaper getWallPaper() {
            return wallPaper;
        }

        public List<SystemWallPaper> getSystemWallPaper() {
            return systemWallPaper;
        }

        public User getUser() {
            return user;
        }

        public User getTa() {
            return ta;
        }

        public Couple getCouple() {
            return couple;
        }

        public List<CoupleState> getCoupleStateList() {
            return coupleStateList;
        }

        public Place getMyPlace() {
            return myPlace;
        }

        public Place getTaPlace() {
            return taPlace;
        }

        public List<Place> getPlaceList() {
            return placeList;
        }

        public Weather getMyWeather() {
            return myWeather;
        }

        public Weather getTaWeather() {
            return taWeather;
        }

        public List<Weather> getMyWeatherList() {
            return myWeatherList;
        }

        public List<Weather> getTaWeatherList() {
            return taWeatherList;
        }

        public Constellation getConstellation() {
            return constellation;
        }

        public Souvenir getSouvenir() {
            return souvenir;
        }

        public List<Souvenir> getSouvenirList() {
            return souvenirList;
        }

        public Food getFood() {
            return food;
        }

        public List<Food> getFoodList() {
            return foodList;
        }

        public Gift getGift() {
            return gift;
        }

        public List<Gift> getGiftList() {
            return giftList;
        }

        public Movie getMovie() {
            return movie;
        }

        public List<Movie> getMovieList() {
            return movieList;
        }

        public Promise getPromise() {
            return promise;
        }

        public List<Promise> getPromiseList() {
            return promiseList;
        }

        public List<PromiseBreak> getPromiseBreakList() {
            return promiseBreakList;
        }

        public List<Shy> getShyList() {
            return shyList;
        }

        public List<Sleep> getSleepList() {
            return sleepList;
        }

        public List<Menses> getMensesList() {
            return mensesList;
        }

        public Travel getTravel() {
            return travel;
        }

        public List<Travel> getTravelList() {
            return travelList;
        }

        public List<TravelPlace> getTravelPlaceList() {
            return travelPlaceList;
        }

        public List<Video> getVideoList() {
            return videoList;
        }

        public List<Whisper> getWhisperList() {
            return whisperList;
        }

        public List<Word> getWordList() {
            return wordList;
        }

        public List<Picture> getPictureList() {
            return pictureList;
        }

        public List<Trends> getTrendsList() {
            return trendsList;
        }

        public List<Audio> getAudioList() {
            return audioList;
        }

        public List<Award> getAwardList() {
            return awardList;
        }

        public List<AwardRule> getAwardRuleList() {
            return awardRuleList;
        }

        public Diary getDiary() {
            return diary;
        }

        public List<Diary> getDiaryList() {
            return diaryList;
        }

        public Dream getDream() {
            return dream;
        }

        public List<Dream> getDreamList() {
            return dreamList;
        }

        public Angry getAngry() {
            return angry;
        }

        public List<Angry> getAngryList() {
            return angryList;
        }

        /**
         * The lock is the list's only item, so check that the list has an item before reading the
         * first one.
         */
        public List<Lock> getLockList() {
            return lockList;
        }

        public NoteTotal getNoteTotal() {
            return noteTotal;
        }

        /**
         * checkBill passes this straight to UserSession.setVip and then asks UserSession.isVip.
         */
        public Vip getVip() {
            return vip;
        }

        public List<Vip> getVipList() {
            return vipList;
        }

        public Coin getCoin() {
            return coin;
        }

        public Sign getSign() {
            return sign;
        }

        public List<Sign> getSignList() {
            return signList;
        }

        public float getMoney() {
            return money;
        }

        public MatchPeriod getWifePeriod() {
            return wifePeriod;
        }

        public MatchPeriod getLetterPeriod() {
            return letterPeriod;
        }

        public List<MatchPeriod> getMatchPeriodList() {
            return matchPeriodList;
        }

        public List<MatchWork> getMatchWorkList() {
            return matchWorkList;
        }

        /**
         * The coins a wish costs, as the reply gives it; nothing here compares it with
         * getRemainingCoin.
         */
        public int getHowManyCoinToMakeWish() {
            return howManyCoinToMakeWish;
        }

        public int getRemainingCoin() {
            return remainingCoin;
        }

        public int getRemainingOpportunity() {
            return remainingOpportunity;
        }

        public int getVipHowManyOpportunity() {
            return vipHowManyOpportunity;
        }

        /**
         * Returns false both when the reply says no and when it leaves the field out.
         */
        public boolean isBuyChance() {
            return buyChance;
        }

        public List<SignLogList> getSignLogList() {
            return signLogList;
        }

        public List<NeedFillCheckSignLogList> getNeedFillCheckSignLogList() {
            return needFillCheckSignLogList;
        }

        public String getFillCheckOrHandleEmptyMsg() {
            return fillCheckOrHandleEmptyMsg;
        }

        public String getNeedFillCheckMsg() {
            return needFillCheckMsg;
        }

        public float getUserMoney() {
            return userMoney;
        }

        public int getRemainingDays() {
            return remainingDays;
        }

        public int getTheLatestContinuousCount() {
            return theLatestContinuousCount;
        }

        public int getMaxContinuousSignCount() {
            return maxContinuousSignCount;
        }

        public int getNearlyThirtyDaysSignCount() {
            return nearlyThirtyDaysSignCount;
        }

        public int getNearlyThirtyDaysNoSignCount() {
            return nearlyThirtyDaysNoSignCount;
        }

        /**
         * To see whether both partners finished the word task, read this together with
         * isTaNoteWordTaskWhetherOk.
         */
        public boolean isSelfNoteWordTaskWhetherOk() {
            return selfNoteWordTaskWhetherOk;
        }

        public boolean isTaNoteWordTaskWhetherOk() {
            return taNoteWordTaskWhetherOk;
        }

        public boolean isSelfTopicPostTaskWhetherOk() {
            return selfTopicPostTaskWhetherOk;
        }

        public boolean isTaTopicPostTaskWhetherOk() {
            return taTopicPostTaskWhetherOk;
        }

        public List<Suggest> getSuggestList() {
            return suggestList;
        }

        public List<SuggestComment> getSuggestCommentList() {
            return suggestCommentList;
        }

        public List<Notice> getNoticeList() {
            return noticeList;
        }

        public List<PostKindInfo> getPostKindInfoList() {
            return postKindInfoList;
        }

        public Post getPost() {
            return post;
        }

        public List<Post> getPostList() {
            return postList;
        }

        public PostComment getPostComment() {
            return postComment;
        }

        public List<PostComment> getPostCommentList() {
            return postCommentList;
        }

        /**
         * The API lists these as Bill.GOODS_VIP_* goods, the same kind of value PayHelper.pay
         * takes as goods.
         */
        public List<VipGoods> getVipGoodsList() {
            return vipGoodsList;
        }

        /**
         * Read once per purchase, in pay's success callback, right after moreBillAdd.
         */
        public String getOrderInfo() {
            return orderInfo;
        }

        /**
         * A page of coin changes; the balance comes with it in getCoin, not from adding up the
         * list.
         */
        public List<Coin> getCoinList() {
            return coinList;
        }

        public List<GiftDetailsBean> getGiftDetailsList() {
            return giftDetailsList;
        }

        /**
         * Chances to buy when joining the sign challenge; getSignTaskList carries the daily tasks
         * from the same call.
         */
        public List<SignchanceGoods> getSignchanceGoodsList() {
            return signchanceGoodsList;
        }

        public List<SignTask> getSignTaskList() {
            return signTaskList;
        }

        public List<Wish> getWishList() {
            return wishList;
        }

        /**
         * The more tab's banner from myPageGet; null in a Data that any other call filled.
         */
        public List<Broadcast> getBroadcastList() {
            return broadcastList;
        }
    }
}
