/*
 * Declares the app-wide Dagger component. Dagger generates its implementation, which builds
 * objects from the bindings in AppModule and BookApiModule. It writes them into the injectable
 * fields and methods of the screens, dialogs, service, views and helpers passed in. Each overload
 * is a members-injection method: the caller hands itself in and may use its injected members only
 * after that call returns. With the @Singleton scope, bindings of that scope are created once per
 * component instance, so every target injected through the same instance shares them. Every method
 * here is void and none creates its target.
 */
package com.ixneren.reader.component;

import com.ixneren.reader.module.AppModule;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.service.ChapterDownloadService;
import com.ixneren.reader.ui.activity.ActivityCenterActivity;
import com.ixneren.reader.ui.activity.AuthorBooksActivity;
import com.ixneren.reader.ui.activity.AuthorPageActivity;
import com.ixneren.reader.ui.activity.BindMobileActivity;
import com.ixneren.reader.ui.activity.BookCommentAreaActivity;
import com.ixneren.reader.ui.activity.BookCommentDetailActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookDirectoryActivity;
import com.ixneren.reader.ui.activity.BookDirectoryLocalActivity;
import com.ixneren.reader.ui.activity.BookListActivity;
import com.ixneren.reader.ui.activity.ChapterDownloadActivity;
import com.ixneren.reader.ui.activity.CommentBookActivity;
import com.ixneren.reader.ui.activity.ConsumeRecordActivity;
import com.ixneren.reader.ui.activity.ExploreHistoryActivity;
import com.ixneren.reader.ui.activity.FansRanklistActivity;
import com.ixneren.reader.ui.activity.FinishedBooksActivity;
import com.ixneren.reader.ui.activity.FinishedBooksMoreActivity;
import com.ixneren.reader.ui.activity.HornStep1Activity;
import com.ixneren.reader.ui.activity.HornStep2Activity;
import com.ixneren.reader.ui.activity.ImportLocalBook;
import com.ixneren.reader.ui.activity.JingXuanBooksActivity;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.ixneren.reader.ui.activity.LoginNoUiActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ManageBookshelfActivity;
import com.ixneren.reader.ui.activity.MonthPaymentActivity;
import com.ixneren.reader.ui.activity.MyAccountActivity;
import com.ixneren.reader.ui.activity.MyCouponListActivity;
import com.ixneren.reader.ui.activity.MyFillCheckActivity;
import com.ixneren.reader.ui.activity.MyKitsActivity;
import com.ixneren.reader.ui.activity.MyKitsHistoryActivity;
import com.ixneren.reader.ui.activity.MyLotteryActivity;
import com.ixneren.reader.ui.activity.MyMessageActivity;
import com.ixneren.reader.ui.activity.MyMessageDetailActivity;
import com.ixneren.reader.ui.activity.MyPurchasedBooksActivity;
import com.ixneren.reader.ui.activity.NoticeCenterActivity;
import com.ixneren.reader.ui.activity.NoticeDetailActivity;
import com.ixneren.reader.ui.activity.OrderRecordActivity;
import com.ixneren.reader.ui.activity.PreferenceActivity;
import com.ixneren.reader.ui.activity.PublishRanklistActivity;
import com.ixneren.reader.ui.activity.RanklistActivity;
import com.ixneren.reader.ui.activity.RanklistTop3Activity;
import com.ixneren.reader.ui.activity.ReaderAllInteractionListActivity;
import com.ixneren.reader.ui.activity.ReaderBookShelfActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.RechargeActivity;
import com.ixneren.reader.ui.activity.RewardActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.activity.SimilarBookActivity;
import com.ixneren.reader.ui.activity.TodayFreeActivity;
import com.ixneren.reader.ui.activity.TopicActivity;
import com.ixneren.reader.ui.activity.WifiBookActivity;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdChangeActivity;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdPhoneNumActivity;
import com.ixneren.reader.ui.activity.forgetPswd.QuicklyRegistActivity;
import com.ixneren.reader.ui.dialog.BenefitPackage;
import com.ixneren.reader.ui.dialog.FirstSendFreeDialog;
import com.ixneren.reader.ui.dialog.OpenVipDialog;
import com.ixneren.reader.ui.dialog.RechargeBookCurrencyDialog;
import com.ixneren.reader.ui.dialog.RewardBookDialog;
import com.ixneren.reader.ui.dialog.SendFreeSuccDialog;
import com.ixneren.reader.ui.fragment.BookRoomFragment;
import com.ixneren.reader.ui.fragment.BookRoomTwoLevelFragment;
import com.ixneren.reader.ui.fragment.BookShelfFragment;
import com.ixneren.reader.ui.fragment.BookShopFragment;
import com.ixneren.reader.ui.fragment.BookStoreMonthPaymentFragment;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;
import com.ixneren.reader.ui.fragment.DiscoverFragment;
import com.ixneren.reader.ui.fragment.FansRankListFragment;
import com.ixneren.reader.ui.fragment.HonorBookFragment;
import com.ixneren.reader.ui.fragment.HonorFansFragment;
import com.ixneren.reader.ui.fragment.MonthPaymentTwoLevelFragment;
import com.ixneren.reader.ui.fragment.RankListMaleFragment;
import com.ixneren.reader.ui.fragment.ReaderBookCommentListFragment;
import com.ixneren.reader.ui.fragment.ReaderCommentReplyListFragment;
import com.ixneren.reader.ui.fragment.RewardRankListFragment;
import com.ixneren.reader.ui.fragment.SearchResultFragment;
import com.ixneren.reader.ui.fragment.TaskAchievementFragment;
import com.ixneren.reader.ui.fragment.TaskDailyFragment;
import com.ixneren.reader.ui.fragment.TaskWeekFragment;
import com.ixneren.reader.ui.fragment.UserCenterFragment;
import com.ixneren.reader.ui.fragment.WellChosenFragment;
import com.ixneren.reader.ui.fragment.module.BookshelfListModule;
import com.ixneren.reader.ui.fragment.module.UserSignModule;
import com.ixneren.reader.view.ReaderViewTarget;
import com.lordalio.module.read.util.ChapterHelper;
import com.lordalio.module.reader.view.BookEndPageView;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 全局的AppComponent
 */
@Singleton
@Component(modules = {AppModule.class, BookApiModule.class})
public interface AppComponent {

    // Dagger picks the overload by the static type of the argument and fills only members visible
    // on that declared type and its superclasses. A subclass of a listed class that is passed here
    // will not get the fields it declares itself unless it has its own overload.
    void inject(LoginActivity loginActivity);
    void inject(MainActivity mainActivity);
    // Activities and fragments are created by Android, not by Dagger, so they get their
    // dependencies through this call after construction rather than through a constructor.
    void inject(UserCenterFragment userCenterFragment);
    void inject(BookRoomFragment bookRoomFragment);
    void inject(BookRoomTwoLevelFragment bookRoomTwoLevelFragment);
    void inject(HonorBookFragment honorBookFragment);
    void inject(HonorFansFragment honorFansFragment);
    // Each book detail, directory and list screen has its own overload, and a call fills only the
    // members of the type it is given. A new screen that uses injected members therefore needs its
    // own line here as well.
    void inject(BookDetailActivity bookDetailActivity);
    void inject(BookDirectoryLocalActivity bookDirectoryLocalActivity);
    void inject(BookDirectoryActivity bookDirectoryActivity);
    void inject(BookListActivity bookListActivity);
    void inject(PublishRanklistActivity publishRanklistActivity);
    void inject(RanklistActivity ranklistActivity);
    void inject(RanklistTop3Activity ranklistTop3Activity);
    void inject(RewardActivity rewardActivity);
    void inject(FansRanklistActivity fansRanklistActivity);
    void inject(FansRankListFragment fansRankListFragment);
    void inject(RewardRankListFragment rewardRankListFragment);
    // Dialogs follow the same rule as screens: until inject has run on the instance, its injected
    // fields still hold their default null.
    void inject(RechargeBookCurrencyDialog rechargeBookCurrencyDialog);
    void inject(RechargeActivity rechargeActivity);
    void inject(ReaderMainActivity readerMainActivity);
    void inject(BookShopFragment bookShopFragment);
    void inject(BookShelfFragment bookShelfFragment);
    void inject(WellChosenFragment wellChosenFragment);
    void inject(OrderRecordActivity orderRecordActivity);
    void inject(RankListMaleFragment rankListMaleFragment);
    void inject(MyKitsActivity myKitsActivity);
    void inject(MyKitsHistoryActivity myKitsHistoryActivity);
    void inject(TodayFreeActivity todayFreeActivity);
    void inject(ActivityCenterActivity activityCenterActivity);
    void inject(SimilarBookActivity similarBookActivity);
    void inject(MyPurchasedBooksActivity myPurchasedBooksActivity);
    void inject(RewardBookDialog rewardBookDialog);
    void inject(FirstSendFreeDialog firstSendFreeDialog);
    void inject(AuthorPageActivity authorPageActivity);
    // BookShelfFragment and BookshelfFragmentNew are listed separately, and whichever one is used
    // must be passed to its own overload.
    void inject(BookshelfFragmentNew bookshelfFragmentNew);
    void inject(ManageBookshelfActivity manageBookshelfActivity);
    void inject(WifiBookActivity wifiBookActivity);
    void inject(OpenVipDialog openVipDialog);
    void inject(BenefitPackage benefitPackage);
    void inject(ExploreHistoryActivity exploreHistoryActivity);
    void inject(ImportLocalBook importLocalBook);
    void inject(JingXuanBooksActivity jingXuanBooksActivity);
    void inject(ConsumeRecordActivity consumeRecordActivity);
    void inject(FinishedBooksActivity finishedBooksActivity);
    void inject(FinishedBooksMoreActivity finishedBooksMoreActivity);
    void inject(TopicActivity topicActivity);
    void inject(ReaderBookShelfActivity readerBookShelfActivity);
    void inject(CommentBookActivity commentBookActivity);
    void inject(AuthorBooksActivity authorBooksActivity);
    void inject(NoticeCenterActivity noticeCenterActivity);
    void inject(NoticeDetailActivity noticeDetailActivity);
    void inject(MyMessageActivity myMessageActivity);
    void inject(DiscoverFragment discoverFragment);
    void inject(BindMobileActivity bindMobileActivity);
    void inject(SignDetailsActivity signDetailsActivity);
    // MonthPaymentTwoLevelFragment, BookStoreMonthPaymentFragment below and MonthPaymentActivity
    // further down are separate targets of the same @Singleton graph. Any singleton-scoped object
    // they inject is shared between them when they use the same component instance.
    void inject(MonthPaymentTwoLevelFragment monthPaymentTwoLevelFragment);
    // 书城 -包月区
    void inject(BookStoreMonthPaymentFragment bookStoreMonthPaymentFragment);

    void inject(ReaderBookCommentListFragment readerBookCommentListFragment);
    void inject(ReaderCommentReplyListFragment readerCommentReplyListFragment);
    void inject(SearchResultFragment searchResultFragment);
    void inject(QuicklyRegistActivity quicklyRegistActivity);
    void inject(ForgetPswdPhoneNumActivity forgetPswdPhoneNumActivity);
    void inject(ForgetPswdChangeActivity forgetPswdChangeActivity);
    void inject(SendFreeSuccDialog sendFreeSuccDialog);
    // 章节下载
    void inject(ChapterDownloadService chapterDownloadService);
    // A service is also created by Android, so ChapterDownloadService needs the same explicit call
    // before it uses any injected member. ChapterDownloadActivity has its own overload, and
    // injecting one fills nothing in the other.
    void inject(ChapterDownloadActivity chapterDownloadActivity);
    void inject(TaskWeekFragment taskWeekFragment);
    void inject(TaskAchievementFragment taskAchievementFragment);
    void inject(MyAccountActivity myAccountActivity);
    void inject(MyFillCheckActivity myFillCheckActivity);
    void inject(MyLotteryActivity myLotteryActivity);
    void inject(MyCouponListActivity myCouponListActivity);
    void inject(TaskDailyFragment taskDailyFragment);
    void inject(ReaderAllInteractionListActivity readerAllInteractionListActivity);
    // UserSignModule and BookshelfListModule are injection targets, not Dagger modules: they are
    // absent from the @Component modules list, so they supply no bindings and only receive them.
    void inject(UserSignModule module);
    void inject(BookshelfListModule module);
    void inject(MyMessageDetailActivity messageDetailActivity);
    void inject(PreferenceActivity preferenceActivity);
    void inject(SearchActivity searchActivity);
    // This overload takes a BookCommentAreaActivity and the next takes a
    // BookCommentDetailActivity; as distinct types, each needs its own method.
    void inject(BookCommentAreaActivity bookCommentDetailActivity);
    void inject(BookCommentDetailActivity bookCommentDetailActivity);
    // View-layer classes such as ReaderViewTarget are injected like screens, through an explicit
    // call on the instance.
    void inject(ReaderViewTarget readerViewTarget);
    void inject(LoginNoUiActivity loginNoUiActivity);
    // 章节工具类构造
    void inject(ChapterHelper chapterHelper);
    // BookEndPageView and ChapterHelper above come from the com.lordalio packages but are injected
    // by this app-level component too. They therefore draw on the same AppModule and BookApiModule
    // bindings as the app's own screens.
    void inject(BookEndPageView bookEndPageView);
    // 月票
    void inject(MonthPaymentActivity monthPaymentActivity);
    // The two Horn steps are separate activities, each injected on its own; injecting one does not
    // fill the other.
    void inject(HornStep1Activity hornStep1Activity);
    void inject(HornStep2Activity hornStep2Activity);
}
