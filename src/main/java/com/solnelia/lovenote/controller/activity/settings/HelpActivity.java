/*
 * Shows one page of an in-app help tree, chosen by the int extra "index" that the static start
 * methods put into the launch intent. initData reads that index, takes the limit values from
 * UserSession, and buildHelp maps the index to one builder that assembles a Help object from
 * string resources. A page has a title, an optional description, an optional list of
 * question/answer pairs and an optional list of child pages, each child carrying only an index and
 * a title. fillHelp puts the description and the questions into the header of the main list, the
 * child pages become its rows, and tapping a row passes its position to the adapter's goHelp.
 * bindViews must create the main list helper before initData runs, because initData writes into
 * it.
 */
package com.solnelia.lovenote.controller.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solnelia.base.common.StringUtils;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.adapter.settings.HelpContentAdapter;
import com.solnelia.lovenote.controller.adapter.settings.HelpSubAdapter;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.engine.Help;
import com.solnelia.lovenote.model.entity.Limit;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Help screen activity. The int constants are the page indexes accepted in the "index" extra and
 * switched on by buildHelp; the fields hold the bound views, the two list helpers and the limit
 * values used by the current page.
 */
public class HelpActivity extends BaseActivity<HelpActivity> {

    /**
     * Page indexes are grouped by hundreds: 0 is the home page, the 100s the couple section, the
     * 200s the note section, 300 topics, the 400s the more section and the 500s other. Each value
     * is a case label in buildHelp, so they must stay distinct. A new index without a matching
     * case there is shown as the home page.
     */
    public static final int MORE = 400;
    public static final int VIP = 410;
    public static final int COIN = 420;
    public static final int PAY = 430;
    public static final int HOME = 0;
    public static final int SIGN = 440;
    public static final int COUPLE = 100;
    public static final int MATCH = 450;
    public static final int PAIR = 110;
    public static final int OTHER = 500;
    public static final int PAIR_INFO = 120;
    public static final int FEEDBACK = 510;
    public static final int PLACE = 130;
    public static final int WEATHER = 140;
    public static final int NOTE = 200;
    public static final int PWD_LOCK = 210;
    public static final int SOUVENIR = 220;
    /**
     * Values such as 221 to 223 and 241 to 244 sit between the note section's round entries. The
     * numeric order does not decide where a page appears; only the builders' child lists and the
     * switch in buildHelp do.
     */
    public static final int MENSES = 221;
    public static final int SHY = 222;
    public static final int SLEEP = 223;
    public static final int ALBUM = 230;
    public static final int WORD = 240;
    public static final int WHISPER = 241;
    public static final int AWARD = 242;
    public static final int DIARY = 243;
    public static final int TRAVEL = 244;
    public static final int TOPIC = 300;
    /**
     * Toolbar bound from the layout. Its title starts as the generic help title set in bindViews
     * and is replaced by the page title in initData.
     */
    @BindView(R.id.tb)
    Toolbar tb;
    /**
     * Outer list: its header shows the page description and question/answer list, and its rows are
     * the child pages.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Helper for the outer list, built in bindViews with a HelpSubAdapter and the list_head_help
     * header. fillHelp reads its header view and initData sets its rows, so both depend on it
     * being set first.
     */
    private RecyclerViewHelper subHelper;
    /**
     * Helper for the question/answer list inside the header. It is created on the first fillHelp
     * call that has content and reused after that, so it stays null on pages with no questions.
     */
    private RecyclerViewHelper contentHelper;
    /**
     * Limit values taken from UserSession in initData before any page is built. The builders that
     * format counts or durations into answers read this field without a null check, so it must be
     * assigned before buildHelp runs.
     */
    private Limit limit;

    /**
     * Opens the help screen from an activity at the given page index, which is stored under the
     * "index" extra that initData reads.
     */
    public static void start(Activity activity, int index) {
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra("index", index);
        ActivityNavigator.startActivity(activity, intent);
    }

    /**
     * Same as start, but the launch goes through the fragment and the intent is built against the
     * fragment's host activity.
     */
    public static void startFromFragment(Fragment fragment, int index) {
        Intent intent = new Intent(fragment.getActivity(), HelpActivity.class);
        intent.putExtra("index", index);
        ActivityNavigator.startActivityFromFragment(fragment, intent);
    }

    /**
     * Opens the help screen at the home page by storing HOME as the index; the launch goes through
     * the same navigator call as start.
     */
    public static void startNewTask(Activity activity) {
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra("index", HOME);
        ActivityNavigator.startActivity(activity, intent);
    }

    /**
     * Fills the outer list's header from a built page. The description text view is shown only
     * when there is text, and the nested list is shown only when the page has at least one
     * question/answer pair. Nothing is filled if the outer helper or its header view is missing,
     * so this has to run after bindViews.
     */
    private void fillHelp(Help help) {
        // Returns early if bindViews has not yet created the outer helper, since there would be no
        // header to fill.
        if (subHelper == null) return;
        String desc = help.getDesc();
        List<Help.HelpContent> contentList = help.getContentList();
        View headerView = subHelper.getHeaderView();
        // The header comes from the list_head_help layout set in bindViews; without it there are
        // no views to fill.
        if (headerView == null) return;
        TextView tvDesc = headerView.findViewById(R.id.tvDesc);
        // GONE removes the text view from the header layout, so a page with an empty description
        // leaves no blank gap above its questions.
        if (StringUtils.isEmpty(desc)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(desc);
        }
        // The header has its own list with the same id as the outer one. It is looked up inside
        // the header view, and this local variable shadows the bound field only within this
        // method.
        RecyclerView rv = headerView.findViewById(R.id.rv);
        // A null or empty content list hides the nested list. The more and other builders set no
        // content list, so their pages show only child rows.
        if (contentList != null && contentList.size() > 0) {
            rv.setVisibility(View.VISIBLE);
            // The nested list is made non-focusable and stops nested scrolling, so scroll gestures
            // are handled by the outer list rather than by this list inside its header.
            rv.setEnabled(false);
            rv.setFocusable(false);
            rv.setFocusableInTouchMode(false);
            rv.setNestedScrollingEnabled(false);
            // Built once and then reused; a later fillHelp call only replaces its data.
            if (contentHelper == null) {
                contentHelper = new RecyclerViewHelper(rv)
                        .withLayoutManager(new LinearLayoutManager(activity))
                        .withAdapter(new HelpContentAdapter())
                        .apply();
            }
            // Replaces the nested list's rows with this page's question/answer pairs, in the order
            // the builder added them.
            contentHelper.setData(contentList, 0L);
        } else {
            rv.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a page index to the builder for that page and passes the index on, so the built page
     * carries the index it was requested with. Every branch assigns a new Help. The home builder
     * sets HOME itself, so an unknown index such as 999 yields a page whose index is 0, not 999.
     */
    private Help buildHelp(int index) {
        Help help = null;
        // Each of the 27 index constants declared above has its own case here, including those
        // reached only as children, such as 221.
        switch (index) {
            case HOME:
                help = buildHomeHelp();
                break;
            case COUPLE:
                help = buildCoupleHelp(index);
                break;
            case PAIR:
                help = buildCouplePairHelp(index);
                break;
            case PAIR_INFO:
                help = buildCoupleInfoHelp(index);
                break;
            case PLACE:
                help = buildCouplePlaceHelp(index);
                break;
            case WEATHER:
                help = buildCoupleWeatherHelp(index);
                break;
            case NOTE:
                help = buildNoteHelp(index);
                break;
            case PWD_LOCK:
                help = buildPwdLockHelp(index);
                break;
            case SOUVENIR:
                help = buildSouvenirHelp(index);
                break;
            case ALBUM:
                help = buildAlbumHelp(index);
                break;
            case WORD:
                help = buildWordHelp(index);
                break;
            case WHISPER:
                help = buildWhisperHelp(index);
                break;
            case AWARD:
                help = buildAwardHelp(index);
                break;
            case DIARY:
                help = buildDiaryHelp(index);
                break;
            case TRAVEL:
                help = buildTravelHelp(index);
                break;
            case TOPIC:
                help = buildTopicHelp(index);
                break;
            case MORE:
                help = buildMoreHelp(index);
                break;
            case VIP:
                help = buildVipHelp(index);
                break;
            case MENSES:
                help = buildMensesHelp(index);
                break;
            case SHY:
                help = buildShyHelp(index);
                break;
            case SLEEP:
                help = buildSleepHelp(index);
                break;
            case COIN:
                help = buildCoinHelp(index);
                break;
            case PAY:
                help = buildPayHelp(index);
                break;
            case SIGN:
                help = buildSignHelp(index);
                break;
            case MATCH:
                help = buildMatchHelp(index);
                break;
            case OTHER:
                help = buildOtherHelp(index);
                break;
            case FEEDBACK:
                help = buildFeedbackHelp(index);
                break;
            default:
                // unknown index falls back to the help home page
                help = buildHomeHelp();
                break;
        }
        return help;
    }

    /**
     * Root page: a description, two general questions and the five top-level sections as child
     * pages.
     */
    private Help buildHomeHelp() {
        Help help = new Help();
        help.setIndex(HOME);
        help.setTitle(getString(R.string.help_document));
        help.setDesc(getString(R.string.help_home_d));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent home2 = new Help.HelpContent();
        home2.setQuestion(getString(R.string.help_home_c1_q));
        home2.setAnswer(getString(R.string.help_home_c1_a));
        contentList.add(home2);
        Help.HelpContent home1 = new Help.HelpContent();
        home1.setQuestion(getString(R.string.help_home_c2_q));
        // The second answer formats the four navigation tab names into its resource string in the
        // order couple, note, topic, more. The resource's placeholders are filled in that order
        // and may use at most four arguments.
        home1.setAnswer(String.format(Locale.getDefault(), getString(R.string.help_home_c2_a),
                getString(R.string.nav_couple), getString(R.string.nav_note),
                getString(R.string.nav_topic), getString(R.string.nav_more)));
        contentList.add(home1);
        help.setContentList(contentList);
        // sub
        List<Help> subList = new ArrayList<>();
        Help couple = new Help();
        couple.setIndex(COUPLE);
        couple.setTitle(getString(R.string.nav_couple));
        subList.add(couple);
        Help note = new Help();
        note.setIndex(NOTE);
        note.setTitle(getString(R.string.nav_note));
        subList.add(note);
        Help topic = new Help();
        topic.setIndex(TOPIC);
        topic.setTitle(getString(R.string.nav_topic));
        subList.add(topic);
        Help more = new Help();
        more.setIndex(MORE);
        more.setTitle(getString(R.string.nav_more));
        subList.add(more);
        Help other = new Help();
        other.setIndex(OTHER);
        other.setTitle(getString(R.string.other));
        subList.add(other);
        help.setSubList(subList);
        return help;
    }

    /**
     * Couple section page: a description, two questions, and the pair, pair info, place and
     * weather pages as children.
     */
    private Help buildCoupleHelp(int index) {
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.nav_couple));
        help.setDesc(getString(R.string.help_couple_home_d));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent emotional4 = new Help.HelpContent();
        emotional4.setQuestion(getString(R.string.help_couple_home_c1_q));
        emotional4.setAnswer(getString(R.string.help_couple_home_c1_a));
        contentList.add(emotional4);
        Help.HelpContent emotional3 = new Help.HelpContent();
        emotional3.setQuestion(getString(R.string.help_couple_home_c2_q));
        emotional3.setAnswer(getString(R.string.help_couple_home_c2_a));
        contentList.add(emotional3);
        help.setContentList(contentList);
        // sub
        List<Help> subList = new ArrayList<>();
        Help emotional2 = new Help();
        emotional2.setIndex(PAIR);
        emotional2.setTitle(getString(R.string.pair));
        subList.add(emotional2);
        Help emotional1 = new Help();
        emotional1.setIndex(PAIR_INFO);
        emotional1.setTitle(getString(R.string.pair_info));
        subList.add(emotional1);
        Help emotional = new Help();
        emotional.setIndex(PLACE);
        emotional.setTitle(getString(R.string.place));
        subList.add(emotional);
        Help event = new Help();
        event.setIndex(WEATHER);
        event.setTitle(getString(R.string.weather));
        subList.add(event);
        help.setSubList(subList);
        return help;
    }

    /**
     * Pair info page with four questions. The last answer shows day and hour values derived from
     * limit seconds by integer division, which truncates. For example, a break wait of 259200
     * seconds gives 3 days, 250000 gives 2 days, and a break time of 7200 seconds gives 2 hours.
     */
    private Help buildCoupleInfoHelp(int index) {
        long breakNeedDay = limit.getCoupleBreakNeedSec() / 86400L;
        long breakHour = limit.getCoupleBreakSec() / 3600L;
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.pair_info));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent emotional4 = new Help.HelpContent();
        emotional4.setQuestion(getString(R.string.help_couple_info_c1_q));
        emotional4.setAnswer(getString(R.string.help_couple_info_c1_a));
        contentList.add(emotional4);
        Help.HelpContent emotional3 = new Help.HelpContent();
        emotional3.setQuestion(getString(R.string.help_couple_info_c2_q));
        emotional3.setAnswer(getString(R.string.help_couple_info_c2_a));
        contentList.add(emotional3);
        Help.HelpContent emotional2 = new Help.HelpContent();
        emotional2.setQuestion(getString(R.string.help_couple_info_c3_q));
        emotional2.setAnswer(getString(R.string.help_couple_info_c3_a));
        contentList.add(emotional2);
        Help.HelpContent emotional1 = new Help.HelpContent();
        emotional1.setQuestion(getString(R.string.help_couple_info_c4_q));
        // The day count is passed twice, so the resource's placeholders take day, day, hour in
        // that order. All three are long values, so they need integer conversions such as %d.
        emotional1.setAnswer(String.format(Locale.getDefault(), getString(R.string.help_couple_info_c4_a),
                breakNeedDay, breakNeedDay, breakHour));
        contentList.add(emotional1);
        help.setContentList(contentList);
        return help;
    }

    /**
     * Pair page with three questions; the second answer formats the invite interval from the
     * limit.
     */
    private Help buildCouplePairHelp(int index) {
        long inviteIntervalSec = limit.getCoupleInviteIntervalSec();
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.pair));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent emotional2 = new Help.HelpContent();
        emotional2.setQuestion(getString(R.string.help_couple_pair_c1_q));
        emotional2.setAnswer(getString(R.string.help_couple_pair_c1_a));
        contentList.add(emotional2);
        Help.HelpContent emotional1 = new Help.HelpContent();
        emotional1.setQuestion(getString(R.string.help_couple_pair_c2_q));
        // The invite interval is passed in raw seconds with no unit conversion, unlike the day and
        // hour values on the pair info page. A limit of 60 is shown as 60, not converted to
        // minutes.
        emotional1.setAnswer(String.format(Locale.getDefault(), getString(R.string.help_couple_pair_c2_a), inviteIntervalSec));
        contentList.add(emotional1);
        Help.HelpContent emotional = new Help.HelpContent();
        emotional.setQuestion(getString(R.string.help_couple_pair_c3_q));
        emotional.setAnswer(getString(R.string.help_couple_pair_c3_a));
        contentList.add(emotional);
        help.setContentList(contentList);
        return help;
    }

    /**
     * Place page with four fixed questions and no formatted values or children.
     */
    private Help buildCouplePlaceHelp(int index) {
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.place));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent emotional3 = new Help.HelpContent();
        emotional3.setQuestion(getString(R.string.help_couple_place_c1_q));
        emotional3.setAnswer(getString(R.string.help_couple_place_c1_a));
        contentList.add(emotional3);
        Help.HelpContent emotional2 = new Help.HelpContent();
        emotional2.setQuestion(getString(R.string.help_couple_place_c2_q));
        emotional2.setAnswer(getString(R.string.help_couple_place_c2_a));
        contentList.add(emotional2);
        Help.HelpContent emotional1 = new Help.HelpContent();
        emotional1.setQuestion(getString(R.string.help_couple_place_c3_q));
        emotional1.setAnswer(getString(R.string.help_couple_place_c3_a));
        contentList.add(emotional1);
        Help.HelpContent emotional = new Help.HelpContent();
        emotional.setQuestion(getString(R.string.help_couple_place_c4_q));
        emotional.setAnswer(getString(R.string.help_couple_place_c4_a));
        contentList.add(emotional);
        help.setContentList(contentList);
        return help;
    }

    /**
     * Weather page with a single fixed question.
     */
    private Help buildCoupleWeatherHelp(int index) {
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.weather));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent diary = new Help.HelpContent();
        diary.setQuestion(getString(R.string.help_couple_weather_c1_q));
        diary.setAnswer(getString(R.string.help_couple_weather_c1_a));
        contentList.add(diary);
        help.setContentList(contentList);
        return help;
    }

    /**
     * Note section page: a description, two questions and eleven child pages in display order,
     * from the password lock through travel.
     */
    private Help buildNoteHelp(int index) {
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.nav_note));
        help.setDesc(getString(R.string.help_note_home_d));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent note2 = new Help.HelpContent();
        note2.setQuestion(getString(R.string.help_note_home_c1_q));
        note2.setAnswer(getString(R.string.help_note_home_c1_a));
        contentList.add(note2);
        Help.HelpContent note1 = new Help.HelpContent();
        note1.setQuestion(getString(R.string.help_note_home_c2_q));
        note1.setAnswer(getString(R.string.help_note_home_c2_a));
        contentList.add(note1);
        help.setContentList(contentList);
        // sub
        List<Help> subList = new ArrayList<>();
        Help note = new Help();
        note.setIndex(PWD_LOCK);
        note.setTitle(getString(R.string.pwd_lock));
        subList.add(note);
        Help memory2 = new Help();
        memory2.setIndex(SOUVENIR);
        memory2.setTitle(getString(R.string.souvenir));
        subList.add(memory2);
        Help memory14 = new Help();
        memory14.setIndex(MENSES);
        memory14.setTitle(getString(R.string.menses));
        subList.add(memory14);
        Help memory13 = new Help();
        memory13.setIndex(SHY);
        memory13.setTitle(getString(R.string.shy));
        subList.add(memory13);
        Help memory12 = new Help();
        memory12.setIndex(SLEEP);
        memory12.setTitle(getString(R.string.sleep));
        subList.add(memory12);
        Help memory11 = new Help();
        memory11.setIndex(ALBUM);
        memory11.setTitle(getString(R.string.album));
        subList.add(memory11);
        Help memory10 = new Help();
        memory10.setIndex(WORD);
        memory10.setTitle(getString(R.string.word));
        subList.add(memory10);
        Help memory = new Help();
        memory.setIndex(WHISPER);
        memory.setTitle(getString(R.string.whisper));
        subList.add(memory);
        Help memory9 = new Help();
        memory9.setIndex(AWARD);
        memory9.setTitle(getString(R.string.award));
        subList.add(memory9);
        Help memory8 = new Help();
        memory8.setIndex(DIARY);
        memory8.setTitle(getString(R.string.diary));
        subList.add(memory8);
        Help memory7 = new Help();
        memory7.setIndex(TRAVEL);
        memory7.setTitle(getString(R.string.travel));
        subList.add(memory7);
        help.setSubList(subList);
        return help;
    }

    /**
     * Password lock page: a description and two fixed questions.
     */
    private Help buildPwdLockHelp(int index) {
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.pwd_lock));
        help.setDesc(getString(R.string.help_note_lock_d));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent note1 = new Help.HelpContent();
        note1.setQuestion(getString(R.string.help_note_lock_c1_q));
        note1.setAnswer(getString(R.string.help_note_lock_c1_a));
        contentList.add(note1);
        Help.HelpContent note = new Help.HelpContent();
        note.setQuestion(getString(R.string.help_note_lock_c2_q));
        note.setAnswer(getString(R.string.help_note_lock_c2_a));
        contentList.add(note);
        help.setContentList(contentList);
        return help;
    }

    /**
     * Menses page. The first answer formats the per-month maximum from the limit as an int; the
     * other three answers are fixed text.
     */
    private Help buildMensesHelp(int index) {
        int monthCount = limit.getMensesMaxPerMonth();
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.menses));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent s4 = new Help.HelpContent();
        s4.setQuestion(getString(R.string.help_note_menses_c1_q));
        s4.setAnswer(String.format(Locale.getDefault(), getString(R.string.help_note_menses_c1_a), monthCount));
        contentList.add(s4);
        Help.HelpContent s3 = new Help.HelpContent();
        s3.setQuestion(getString(R.string.help_note_menses_c2_q));
        s3.setAnswer(getString(R.string.help_note_menses_c2_a));
        contentList.add(s3);
        Help.HelpContent s2 = new Help.HelpContent();
        s2.setQuestion(getString(R.string.help_note_menses_c3_q));
        s2.setAnswer(getString(R.string.help_note_menses_c3_a));
        contentList.add(s2);
        Help.HelpContent s1 = new Help.HelpContent();
        s1.setQuestion(getString(R.string.help_note_menses_c4_q));
        s1.setAnswer(getString(R.string.help_note_menses_c4_a));
        contentList.add(s1);
        help.setContentList(contentList);
        return help;
    }

    /**
     * Shy page. The first answer formats the per-day maximum from the limit; the other two answers
     * are fixed text.
     */
    private Help buildShyHelp(int index) {
        int shyCountDay = limit.getShyMaxPerDay();
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.shy));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent s3 = new Help.HelpContent();
        s3.setQuestion(getString(R.string.help_note_shy_c1_q));
        s3.setAnswer(String.format(Locale.getDefault(), getString(R.string.help_note_shy_c1_a), shyCountDay));
        contentList.add(s3);
        Help.HelpContent s2 = new Help.HelpContent();
        s2.setQuestion(getString(R.string.help_note_shy_c2_q));
        s2.setAnswer(getString(R.string.help_note_shy_c2_a));
        contentList.add(s2);
        Help.HelpContent s1 = new Help.HelpContent();
        s1.setQuestion(getString(R.string.help_note_shy_c3_q));
        s1.setAnswer(getString(R.string.help_note_shy_c3_a));
        contentList.add(s1);
        help.setContentList(contentList);
        return help;
    }

    /**
     * Sleep page. The first answer shows the per-day count, and the third shows a success window
     * built from two second values. The minimum is given in whole minutes, so 1800 seconds gives
     * 30. The maximum is given in whole hours, so 36000 seconds gives 10, and 37000 still gives 10
     * because of integer division.
     */
    private Help buildSleepHelp(int index) {
        long successMin = limit.getNoteSleepSuccessMinSec() / 60L;
        long successHour = limit.getNoteSleepSuccessMaxSec() / 3600L;
        int sleepCountDay = limit.getSleepMaxPerDay();
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.sleep));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent s3 = new Help.HelpContent();
        s3.setQuestion(getString(R.string.help_note_sleep_c1_q));
        s3.setAnswer(String.format(Locale.getDefault(), getString(R.string.help_note_sleep_c1_a), sleepCountDay));
        contentList.add(s3);
        Help.HelpContent s2 = new Help.HelpContent();
        s2.setQuestion(getString(R.string.help_note_sleep_c2_q));
        s2.setAnswer(getString(R.string.help_note_sleep_c2_a));
        contentList.add(s2);
        Help.HelpContent s1 = new Help.HelpContent();
        s1.setQuestion(getString(R.string.help_note_sleep_c3_q));
        // The minute value comes before the hour value, and the resource's placeholders are filled
        // in that order.
        s1.setAnswer(String.format(Locale.getDefault(), getString(R.string.help_note_sleep_c3_a), successMin, successHour));
        contentList.add(s1);
        help.setContentList(contentList);
        return help;
    }

    /**
     * Souvenir page: a description and three questions; the second answer formats the year count
     * from the limit.
     */
    private Help buildSouvenirHelp(int index) {
        int souvenirCount = limit.getSouvenirForeignYearCount();
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.souvenir));
        help.setDesc(getString(R.string.help_note_souvenir_d));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent s3 = new Help.HelpContent();
        s3.setQuestion(getString(R.string.help_note_souvenir_c1_q));
        s3.setAnswer(getString(R.string.help_note_souvenir_c1_a));
        contentList.add(s3);
        Help.HelpContent s2 = new Help.HelpContent();
        s2.setQuestion(getString(R.string.help_note_souvenir_c2_q));
        s2.setAnswer(String.format(Locale.getDefault(), getString(R.string.help_note_souvenir_c2_a), souvenirCount));
        contentList.add(s2);
        Help.HelpContent s1 = new Help.HelpContent();
        s1.setQuestion(getString(R.string.help_note_souvenir_c3_q));
        s1.setAnswer(getString(R.string.help_note_souvenir_c3_a));
        contentList.add(s1);
        help.setContentList(contentList);
        return help;
    }

    /**
     * Album page with two fixed questions.
     */
    private Help buildAlbumHelp(int index) {
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.album));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent memory2 = new Help.HelpContent();
        memory2.setQuestion(getString(R.string.help_note_album_c1_q));
        memory2.setAnswer(getString(R.string.help_note_album_c1_a));
        contentList.add(memory2);
        Help.HelpContent memory = new Help.HelpContent();
        memory.setQuestion(getString(R.string.help_note_album_c2_q));
        memory.setAnswer(getString(R.string.help_note_album_c2_a));
        contentList.add(memory);
        help.setContentList(contentList);
        return help;
    }

    /**
     * Word page with one fixed question, read from the help_note_work string resources.
     */
    private Help buildWordHelp(int index) {
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.word));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent s1 = new Help.HelpContent();
        s1.setQuestion(getString(R.string.help_note_work_c1_q));
        s1.setAnswer(getString(R.string.help_note_work_c1_a));
        contentList.add(s1);
        help.setContentList(contentList);
        return help;
    }

    /**
     * Whisper page: a description and four fixed questions.
     */
    private Help buildWhisperHelp(int index) {
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.whisper));
        help.setDesc(getString(R.string.help_note_whisper_d));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent memory4 = new Help.HelpContent();
        memory4.setQuestion(getString(R.string.help_note_whisper_c1_q));
        memory4.setAnswer(getString(R.string.help_note_whisper_c1_a));
        contentList.add(memory4);
        Help.HelpContent memory3 = new Help.HelpContent();
        memory3.setQuestion(getString(R.string.help_note_whisper_c2_q));
        memory3.setAnswer(getString(R.string.help_note_whisper_c2_a));
        contentList.add(memory3);
        Help.HelpContent memory2 = new Help.HelpContent();
        memory2.setQuestion(getString(R.string.help_note_whisper_c3_q));
        memory2.setAnswer(getString(R.string.help_note_whisper_c3_a));
        contentList.add(memory2);
        Help.HelpContent memory = new Help.HelpContent();
        memory.setQuestion(getString(R.string.help_note_whisper_c4_q));
        memory.setAnswer(getString(R.string.help_note_whisper_c4_a));
        contentList.add(memory);
        help.setContentList(contentList);
        return help;
    }

    /**
     * Award page: a description and four fixed questions.
     */
    private Help buildAwardHelp(int index) {
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.award));
        help.setDesc(getString(R.string.help_note_award_d));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent memory4 = new Help.HelpContent();
        memory4.setQuestion(getString(R.string.help_note_award_c1_q));
        memory4.setAnswer(getString(R.string.help_note_award_c1_a));
        contentList.add(memory4);
        Help.HelpContent memory3 = new Help.HelpContent();
        memory3.setQuestion(getString(R.string.help_note_award_c2_q));
        memory3.setAnswer(getString(R.string.help_note_award_c2_a));
        contentList.add(memory3);
        Help.HelpContent memory2 = new Help.HelpContent();
        memory2.setQuestion(getString(R.string.help_note_award_c3_q));
        memory2.setAnswer(getString(R.string.help_note_award_c3_a));
        contentList.add(memory2);
        Help.HelpContent memory = new Help.HelpContent();
        memory.setQuestion(getString(R.string.help_note_award_c4_q));
        memory.setAnswer(getString(R.string.help_note_award_c4_a));
        contentList.add(memory);
        help.setContentList(contentList);
        return help;
    }

    /**
     * Diary page with one fixed question.
     */
    private Help buildDiaryHelp(int index) {
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.diary));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent diary = new Help.HelpContent();
        diary.setQuestion(getString(R.string.help_note_diary_c1_q));
        diary.setAnswer(getString(R.string.help_note_diary_c1_a));
        contentList.add(diary);
        help.setContentList(contentList);
        return help;
    }

    /**
     * Travel page with a description and one answer that formats six travel counts from the limit.
     * The counts are passed in the order place, album, video, food, movie, diary, and the
     * resource's placeholders are filled in that order. Reordering the arguments changes which
     * count appears where.
     */
    private Help buildTravelHelp(int index) {
        int travelPlaceCount = limit.getTravelPlaceCount();
        int travelAlbumCount = limit.getTravelAlbumCount();
        int travelVideoCount = limit.getTravelVideoCount();
        int travelFoodCount = limit.getTravelFoodCount();
        int travelMovieCount = limit.getTravelMovieCount();
        int travelDiaryCount = limit.getTravelDiaryCount();
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.travel));
        help.setDesc(getString(R.string.help_note_travel_d));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent travel1 = new Help.HelpContent();
        travel1.setQuestion(getString(R.string.help_note_travel_c1_q));
        travel1.setAnswer(String.format(Locale.getDefault(), getString(R.string.help_note_travel_c1_a),
                travelPlaceCount, travelAlbumCount, travelVideoCount, travelFoodCount, travelMovieCount, travelDiaryCount));
        contentList.add(travel1);
        help.setContentList(contentList);
        return help;
    }

    /**
     * Topic section page: a description and four fixed questions, with no child pages.
     */
    private Help buildTopicHelp(int index) {
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.nav_topic));
        help.setDesc(getString(R.string.help_topic_home_d));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent topic3 = new Help.HelpContent();
        topic3.setQuestion(getString(R.string.help_topic_home_c1_q));
        topic3.setAnswer(getString(R.string.help_topic_home_c1_a));
        contentList.add(topic3);
        Help.HelpContent topic2 = new Help.HelpContent();
        topic2.setQuestion(getString(R.string.help_topic_home_c2_q));
        topic2.setAnswer(getString(R.string.help_topic_home_c2_a));
        contentList.add(topic2);
        Help.HelpContent topic1 = new Help.HelpContent();
        topic1.setQuestion(getString(R.string.help_topic_home_c3_q));
        topic1.setAnswer(getString(R.string.help_topic_home_c3_a));
        contentList.add(topic1);
        Help.HelpContent topic = new Help.HelpContent();
        topic.setQuestion(getString(R.string.help_topic_home_c4_q));
        topic.setAnswer(getString(R.string.help_topic_home_c4_a));
        contentList.add(topic);
        help.setContentList(contentList);
        return help;
    }

    /**
     * More section page: a description and the VIP, coin, sign and match pages as children, with
     * no question list.
     */
    private Help buildMoreHelp(int index) {
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.nav_more));
        help.setDesc(getString(R.string.help_more_home_d));
        // sub
        List<Help> subList = new ArrayList<>();
        Help more3 = new Help();
        more3.setIndex(VIP);
        more3.setTitle(getString(R.string.vip));
        subList.add(more3);
        Help more2 = new Help();
        more2.setIndex(COIN);
        more2.setTitle(getString(R.string.coin));
        subList.add(more2);
        Help more = new Help();
        more.setIndex(SIGN);
        more.setTitle(getString(R.string.sign));
        subList.add(more);
        Help more1 = new Help();
        more1.setIndex(MATCH);
        more1.setTitle(getString(R.string.nav_match));
        subList.add(more1);
        help.setSubList(subList);
        return help;
    }

    /**
     * VIP page: two fixed questions and the pay page as its only child.
     */
    private Help buildVipHelp(int index) {
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.vip));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent vip2 = new Help.HelpContent();
        vip2.setQuestion(getString(R.string.help_more_vip_c1_q));
        vip2.setAnswer(getString(R.string.help_more_vip_c1_a));
        contentList.add(vip2);
        Help.HelpContent vip1 = new Help.HelpContent();
        vip1.setQuestion(getString(R.string.help_more_vip_c2_q));
        vip1.setAnswer(getString(R.string.help_more_vip_c2_a));
        contentList.add(vip1);
        help.setContentList(contentList);
        // sub
        List<Help> subList = new ArrayList<>();
        Help coin = new Help();
        coin.setIndex(PAY);
        coin.setTitle(getString(R.string.pay));
        subList.add(coin);
        help.setSubList(subList);
        return help;
    }

    /**
     * Coin page: two fixed questions and, like the VIP page, the pay page as its child, so pay is
     * listed under both.
     */
    private Help buildCoinHelp(int index) {
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.coin));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent coin2 = new Help.HelpContent();
        coin2.setQuestion(getString(R.string.help_more_coin_c1_q));
        coin2.setAnswer(getString(R.string.help_more_coin_c1_a));
        contentList.add(coin2);
        Help.HelpContent coin1 = new Help.HelpContent();
        coin1.setQuestion(getString(R.string.help_more_coin_c2_q));
        coin1.setAnswer(getString(R.string.help_more_coin_c2_a));
        contentList.add(coin1);
        help.setContentList(contentList);
        // sub
        List<Help> subList = new ArrayList<>();
        Help coin = new Help();
        coin.setIndex(PAY);
        coin.setTitle(getString(R.string.pay));
        subList.add(coin);
        help.setSubList(subList);
        return help;
    }

    /**
     * Pay page with two fixed questions read from the help_more_bill string resources.
     */
    private Help buildPayHelp(int index) {
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.pay));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent pay = new Help.HelpContent();
        pay.setQuestion(getString(R.string.help_more_bill_c1_q));
        pay.setAnswer(getString(R.string.help_more_bill_c1_a));
        contentList.add(pay);
        Help.HelpContent pay1 = new Help.HelpContent();
        pay1.setQuestion(getString(R.string.help_more_bill_c2_q));
        pay1.setAnswer(getString(R.string.help_more_bill_c2_a));
        contentList.add(pay1);
        help.setContentList(contentList);
        return help;
    }

    /**
     * Sign page. Two answers are fixed text; the third formats three coin amounts from the limit.
     */
    private Help buildSignHelp(int index) {
        int firstCoin = limit.getCoinSignMinCount();
        int maxCoin = limit.getCoinSignMaxCount();
        int increaseCoin = limit.getCoinSignIncreaseCount();
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.sign));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent coin2 = new Help.HelpContent();
        coin2.setQuestion(getString(R.string.help_more_sign_c1_q));
        coin2.setAnswer(getString(R.string.help_more_sign_c1_a));
        contentList.add(coin2);
        Help.HelpContent coin1 = new Help.HelpContent();
        coin1.setQuestion(getString(R.string.help_more_sign_c2_q));
        coin1.setAnswer(getString(R.string.help_more_sign_c2_a));
        contentList.add(coin1);
        Help.HelpContent coin = new Help.HelpContent();
        coin.setQuestion(getString(R.string.help_more_sign_c3_q));
        // The arguments go first, increase, max, which is not the order the values are read above;
        // the resource's placeholders are filled in this argument order.
        coin.setAnswer(String.format(Locale.getDefault(), getString(R.string.help_more_sign_c3_a),
                firstCoin, increaseCoin, maxCoin));
        contentList.add(coin);
        help.setContentList(contentList);
        return help;
    }

    /**
     * Match page with six fixed questions.
     */
    private Help buildMatchHelp(int index) {
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.nav_match));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent s5 = new Help.HelpContent();
        s5.setQuestion(getString(R.string.help_more_match_c1_q));
        s5.setAnswer(getString(R.string.help_more_match_c1_a));
        contentList.add(s5);
        Help.HelpContent s4 = new Help.HelpContent();
        s4.setQuestion(getString(R.string.help_more_match_c2_q));
        s4.setAnswer(getString(R.string.help_more_match_c2_a));
        contentList.add(s4);
        Help.HelpContent s3 = new Help.HelpContent();
        s3.setQuestion(getString(R.string.help_more_match_c3_q));
        s3.setAnswer(getString(R.string.help_more_match_c3_a));
        contentList.add(s3);
        Help.HelpContent s2 = new Help.HelpContent();
        s2.setQuestion(getString(R.string.help_more_match_c4_q));
        s2.setAnswer(getString(R.string.help_more_match_c4_a));
        contentList.add(s2);
        Help.HelpContent s1 = new Help.HelpContent();
        s1.setQuestion(getString(R.string.help_more_match_c5_q));
        s1.setAnswer(getString(R.string.help_more_match_c5_a));
        contentList.add(s1);
        Help.HelpContent s = new Help.HelpContent();
        s.setQuestion(getString(R.string.help_more_match_c6_q));
        s.setAnswer(getString(R.string.help_more_match_c6_a));
        contentList.add(s);
        help.setContentList(contentList);
        return help;
    }

    /**
     * Other section page: no description or questions, only the feedback page as a child.
     */
    private Help buildOtherHelp(int index) {
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.other));
        // sub
        List<Help> subList = new ArrayList<>();
        Help other = new Help();
        other.setIndex(FEEDBACK);
        other.setTitle(getString(R.string.suggest_feedback));
        subList.add(other);
        help.setSubList(subList);
        return help;
    }

    /**
     * Feedback page: a description and one fixed question.
     */
    private Help buildFeedbackHelp(int index) {
        Help help = new Help();
        help.setIndex(index);
        help.setTitle(getString(R.string.suggest_feedback));
        help.setDesc(getString(R.string.help_suggest_home_d));
        // content
        List<Help.HelpContent> contentList = new ArrayList<>();
        Help.HelpContent suggestion = new Help.HelpContent();
        suggestion.setQuestion(getString(R.string.help_suggest_home_c1_q));
        suggestion.setAnswer(getString(R.string.help_suggest_home_c1_a));
        contentList.add(suggestion);
        help.setContentList(contentList);
        return help;
    }

    /**
     * Layout that holds the toolbar and the outer list bound to the fields above.
     */
    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_help;
    }

    /**
     * Builds and shows the page for the launch intent. The steps run in a fixed order: the limit
     * first, because several builders read it; then the page; then the header through fillHelp;
     * then the child rows.
     */
    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // A missing extra gives HOME, so a launch without an index opens the home page.
        int index = intent.getIntExtra("index", HOME);
        limit = UserSession.getLimit();
        Help help = buildHelp(index);
        if (help == null) return;
        // Replaces the generic title set in bindViews with the page's own title.
        tb.setTitle(help.getTitle());
        fillHelp(help);
        // subHelper is used here without a null check, so bindViews must have created it before
        // this call.
        subHelper.setData(help.getSubList(), 0L);
    }

    /**
     * Sets up the toolbar and the outer list helper with its header layout and row click handling.
     * initData depends on the helper created here.
     */
    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.help_document), true);
        subHelper = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withAdapter(new HelpSubAdapter())
                .setHeaderLayout(activity, R.layout.list_head_help)
                .apply()
                .addItemTouchListener(new OnItemClickListener() {
                    // A tap on a child row passes this activity and the row's position to
                    // HelpSubAdapter.goHelp. The cast holds because the helper was given a
                    // HelpSubAdapter above.
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ((HelpSubAdapter) adapter).goHelp(activity, position);
                    }
                });
    }

    /**
     * Clears the references held by both list helpers when the activity releases its resources.
     * contentHelper is passed as it is, and it is null on pages whose nested list was never
     * created.
     */
    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(subHelper);
        RecyclerViewHelper.clearReferences(contentHelper);
    }

}
