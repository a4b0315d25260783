/*
 * Assembles the reader app's dependency graph and fills injected fields on activities, fragments,
 * dialogs, views, a service and helper classes. The Builder collects the two modules, build()
 * calls the private constructor, and the constructor runs four initialize methods that assign
 * every provider and injector field of this instance. One OkHttpClient and one BookApi are kept
 * per component through ScopedProvider, and every presenter factory reads that same BookApi
 * provider. Each inject(...) hands its argument to the injector stored for that type, so
 * construction must finish before any inject call, and a provider must be assigned before the
 * factory or injector that captures it.
 */
package com.ixneren.reader.component;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.base.BaseRVFragment_MembersInjector;
import com.ixneren.reader.base.BaseRecycelViewFragment;
import com.ixneren.reader.base.BaseRecycelViewFragment_MembersInjector;
import com.ixneren.reader.model.BookDetail;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.model.FansRankListData;
import com.ixneren.reader.model.HonorBookItemData;
import com.ixneren.reader.model.HonorFansItemData;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.model.ReaderPageData;
import com.ixneren.reader.model.RewardRankResult;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.model.TaskItemData;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.module.AppModule;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.module.BookApiModule_ProvideBookServiceFactory;
import com.ixneren.reader.module.BookApiModule_ProvideOkHttpClientFactory;
import com.ixneren.reader.service.ChapterDownloadService;
import com.ixneren.reader.service.ChapterDownloadService_MembersInjector;
import com.ixneren.reader.ui.activity.ActivityCenterActivity;
import com.ixneren.reader.ui.activity.ActivityCenterActivity_MembersInjector;
import com.ixneren.reader.ui.activity.AuthorBooksActivity;
import com.ixneren.reader.ui.activity.AuthorBooksActivity_MembersInjector;
import com.ixneren.reader.ui.activity.AuthorPageActivity;
import com.ixneren.reader.ui.activity.AuthorPageActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BindMobileActivity;
import com.ixneren.reader.ui.activity.BindMobileActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookCommentAreaActivity;
import com.ixneren.reader.ui.activity.BookCommentAreaActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookCommentDetailActivity;
import com.ixneren.reader.ui.activity.BookCommentDetailActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookDirectoryActivity;
import com.ixneren.reader.ui.activity.BookDirectoryActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookDirectoryLocalActivity;
import com.ixneren.reader.ui.activity.BookDirectoryLocalActivity_MembersInjector;
import com.ixneren.reader.ui.activity.BookListActivity;
import com.ixneren.reader.ui.activity.BookListActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ChapterDownloadActivity;
import com.ixneren.reader.ui.activity.ChapterDownloadActivity_MembersInjector;
import com.ixneren.reader.ui.activity.CommentBookActivity;
import com.ixneren.reader.ui.activity.CommentBookActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ConsumeRecordActivity;
import com.ixneren.reader.ui.activity.ConsumeRecordActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ExploreHistoryActivity;
import com.ixneren.reader.ui.activity.ExploreHistoryActivity_MembersInjector;
import com.ixneren.reader.ui.activity.FansRanklistActivity;
import com.ixneren.reader.ui.activity.FinishedBooksActivity;
import com.ixneren.reader.ui.activity.FinishedBooksActivity_MembersInjector;
import com.ixneren.reader.ui.activity.FinishedBooksMoreActivity;
import com.ixneren.reader.ui.activity.FinishedBooksMoreActivity_MembersInjector;
import com.ixneren.reader.ui.activity.HornStep1Activity;
import com.ixneren.reader.ui.activity.HornStep1Activity_MembersInjector;
import com.ixneren.reader.ui.activity.HornStep2Activity;
import com.ixneren.reader.ui.activity.HornStep2Activity_MembersInjector;
import com.ixneren.reader.ui.activity.ImportLocalBook;
import com.ixneren.reader.ui.activity.ImportLocalBook_MembersInjector;
import com.ixneren.reader.ui.activity.JingXuanBooksActivity;
import com.ixneren.reader.ui.activity.JingXuanBooksActivity_MembersInjector;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.ixneren.reader.ui.activity.LoginActivity_MembersInjector;
import com.ixneren.reader.ui.activity.LoginNoUiActivity;
import com.ixneren.reader.ui.activity.LoginNoUiActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.MainActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ManageBookshelfActivity;
import com.ixneren.reader.ui.activity.ManageBookshelfActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MonthPaymentActivity;
import com.ixneren.reader.ui.activity.MonthPaymentActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyAccountActivity;
import com.ixneren.reader.ui.activity.MyAccountActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyCouponListActivity;
import com.ixneren.reader.ui.activity.MyCouponListActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyFillCheckActivity;
import com.ixneren.reader.ui.activity.MyFillCheckActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyKitsActivity;
import com.ixneren.reader.ui.activity.MyKitsActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyKitsHistoryActivity;
import com.ixneren.reader.ui.activity.MyKitsHistoryActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyLotteryActivity;
import com.ixneren.reader.ui.activity.MyLotteryActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyMessageActivity;
import com.ixneren.reader.ui.activity.MyMessageActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyMessageDetailActivity;
import com.ixneren.reader.ui.activity.MyMessageDetailActivity_MembersInjector;
import com.ixneren.reader.ui.activity.MyPurchasedBooksActivity;
import com.ixneren.reader.ui.activity.MyPurchasedBooksActivity_MembersInjector;
import com.ixneren.reader.ui.activity.NoticeCenterActivity;
import com.ixneren.reader.ui.activity.NoticeCenterActivity_MembersInjector;
import com.ixneren.reader.ui.activity.NoticeDetailActivity;
import com.ixneren.reader.ui.activity.OrderRecordActivity;
import com.ixneren.reader.ui.activity.OrderRecordActivity_MembersInjector;
import com.ixneren.reader.ui.activity.PreferenceActivity;
import com.ixneren.reader.ui.activity.PreferenceActivity_MembersInjector;
import com.ixneren.reader.ui.activity.PublishRanklistActivity;
import com.ixneren.reader.ui.activity.PublishRanklistActivity_MembersInjector;
import com.ixneren.reader.ui.activity.RanklistActivity;
import com.ixneren.reader.ui.activity.RanklistActivity_MembersInjector;
import com.ixneren.reader.ui.activity.RanklistTop3Activity;
import com.ixneren.reader.ui.activity.RanklistTop3Activity_MembersInjector;
import com.ixneren.reader.ui.activity.ReaderAllInteractionListActivity;
import com.ixneren.reader.ui.activity.ReaderAllInteractionListActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ReaderBookShelfActivity;
import com.ixneren.reader.ui.activity.ReaderBookShelfActivity_MembersInjector;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity_MembersInjector;
import com.ixneren.reader.ui.activity.RechargeActivity;
import com.ixneren.reader.ui.activity.RechargeActivity_MembersInjector;
import com.ixneren.reader.ui.activity.RewardActivity;
import com.ixneren.reader.ui.activity.RewardActivity_MembersInjector;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.activity.SearchActivity_MembersInjector;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity_MembersInjector;
import com.ixneren.reader.ui.activity.SimilarBookActivity;
import com.ixneren.reader.ui.activity.SimilarBookActivity_MembersInjector;
import com.ixneren.reader.ui.activity.TodayFreeActivity;
import com.ixneren.reader.ui.activity.TodayFreeActivity_MembersInjector;
import com.ixneren.reader.ui.activity.TopicActivity;
import com.ixneren.reader.ui.activity.TopicActivity_MembersInjector;
import com.ixneren.reader.ui.activity.WifiBookActivity;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdChangeActivity;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdChangeActivity_MembersInjector;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdPhoneNumActivity;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdPhoneNumActivity_MembersInjector;
import com.ixneren.reader.ui.activity.forgetPswd.QuicklyRegistActivity;
import com.ixneren.reader.ui.activity.forgetPswd.QuicklyRegistActivity_MembersInjector;
import com.ixneren.reader.ui.dialog.BenefitPackage;
import com.ixneren.reader.ui.dialog.BenefitPackage_MembersInjector;
import com.ixneren.reader.ui.dialog.FirstSendFreeDialog;
import com.ixneren.reader.ui.dialog.OpenVipDialog;
import com.ixneren.reader.ui.dialog.OpenVipDialog_MembersInjector;
import com.ixneren.reader.ui.dialog.RechargeBookCurrencyDialog;
import com.ixneren.reader.ui.dialog.RechargeBookCurrencyDialog_MembersInjector;
import com.ixneren.reader.ui.dialog.RewardBookDialog;
import com.ixneren.reader.ui.dialog.RewardBookDialog_MembersInjector;
import com.ixneren.reader.ui.dialog.SendFreeSuccDialog;
import com.ixneren.reader.ui.fragment.BookRoomFragment;
import com.ixneren.reader.ui.fragment.BookRoomFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.BookRoomTwoLevelFragment;
import com.ixneren.reader.ui.fragment.BookShelfFragment;
import com.ixneren.reader.ui.fragment.BookShelfFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.BookShopFragment;
import com.ixneren.reader.ui.fragment.BookShopFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.BookStoreMonthPaymentFragment;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew_MembersInjector;
import com.ixneren.reader.ui.fragment.DiscoverFragment;
import com.ixneren.reader.ui.fragment.DiscoverFragment_MembersInjector;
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
import com.ixneren.reader.ui.fragment.UserCenterFragment_MembersInjector;
import com.ixneren.reader.ui.fragment.WellChosenFragment;
import com.ixneren.reader.ui.fragment.module.BookshelfListModule;
import com.ixneren.reader.ui.fragment.module.BookshelfListModule_MembersInjector;
import com.ixneren.reader.ui.fragment.module.UserSignModule;
import com.ixneren.reader.ui.fragment.module.UserSignModule_MembersInjector;
import com.ixneren.reader.ui.fragment.module.presenter.BookshelfListModulePresenter;
import com.ixneren.reader.ui.fragment.module.presenter.BookshelfListModulePresenter_Factory;
import com.ixneren.reader.ui.fragment.module.presenter.UserSignModulePresenter;
import com.ixneren.reader.ui.fragment.module.presenter.UserSignModulePresenter_Factory;
import com.ixneren.reader.ui.presenter.ActivityCenterPresenter;
import com.ixneren.reader.ui.presenter.ActivityCenterPresenter_Factory;
import com.ixneren.reader.ui.presenter.AuthorBooksPresenter;
import com.ixneren.reader.ui.presenter.AuthorBooksPresenter_Factory;
import com.ixneren.reader.ui.presenter.AuthorPagePresenter;
import com.ixneren.reader.ui.presenter.AuthorPagePresenter_Factory;
import com.ixneren.reader.ui.presenter.BindMobilPresenter;
import com.ixneren.reader.ui.presenter.BindMobilPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookCommentAreaPresenter;
import com.ixneren.reader.ui.presenter.BookCommentAreaPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookDetailPresenter;
import com.ixneren.reader.ui.presenter.BookDetailPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookDirectoryPresenter;
import com.ixneren.reader.ui.presenter.BookDirectoryPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookListPresenter;
import com.ixneren.reader.ui.presenter.BookListPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookReadPresenter;
import com.ixneren.reader.ui.presenter.BookReadPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookRoomPresenter;
import com.ixneren.reader.ui.presenter.BookRoomPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookRoomTwoLevelPresenter;
import com.ixneren.reader.ui.presenter.BookRoomTwoLevelPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookShopPresenter;
import com.ixneren.reader.ui.presenter.BookShopPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookStoreMonthPaymentPresenter;
import com.ixneren.reader.ui.presenter.BookStoreMonthPaymentPresenter_Factory;
import com.ixneren.reader.ui.presenter.BookshelfPresenter;
import com.ixneren.reader.ui.presenter.BookshelfPresenter_Factory;
import com.ixneren.reader.ui.presenter.ChapterDownloadPresenter;
import com.ixneren.reader.ui.presenter.ChapterDownloadPresenter_Factory;
import com.ixneren.reader.ui.presenter.CommentBookPresenter;
import com.ixneren.reader.ui.presenter.CommentBookPresenter_Factory;
import com.ixneren.reader.ui.presenter.CommentDetailPresenter;
import com.ixneren.reader.ui.presenter.CommentDetailPresenter_Factory;
import com.ixneren.reader.ui.presenter.ConsumeRecordPresenter;
import com.ixneren.reader.ui.presenter.ConsumeRecordPresenter_Factory;
import com.ixneren.reader.ui.presenter.DiscoverPresenter;
import com.ixneren.reader.ui.presenter.DiscoverPresenter_Factory;
import com.ixneren.reader.ui.presenter.ExploreHistoryPresenter;
import com.ixneren.reader.ui.presenter.ExploreHistoryPresenter_Factory;
import com.ixneren.reader.ui.presenter.FansRanListPresenter;
import com.ixneren.reader.ui.presenter.FansRanListPresenter_Factory;
import com.ixneren.reader.ui.presenter.FinishedBooksMorePresenter;
import com.ixneren.reader.ui.presenter.FinishedBooksMorePresenter_Factory;
import com.ixneren.reader.ui.presenter.FinishedBooksPresenter;
import com.ixneren.reader.ui.presenter.FinishedBooksPresenter_Factory;
import com.ixneren.reader.ui.presenter.ForgetAndRegistCheckNumPresenter;
import com.ixneren.reader.ui.presenter.ForgetAndRegistCheckNumPresenter_Factory;
import com.ixneren.reader.ui.presenter.ForgetPswdChangePresenter;
import com.ixneren.reader.ui.presenter.ForgetPswdChangePresenter_Factory;
import com.ixneren.reader.ui.presenter.HonorBookPresenter;
import com.ixneren.reader.ui.presenter.HonorBookPresenter_Factory;
import com.ixneren.reader.ui.presenter.HonorFansPresenter;
import com.ixneren.reader.ui.presenter.HonorFansPresenter_Factory;
import com.ixneren.reader.ui.presenter.HornStep1Presenter;
import com.ixneren.reader.ui.presenter.HornStep1Presenter_Factory;
import com.ixneren.reader.ui.presenter.HornStep2Presenter;
import com.ixneren.reader.ui.presenter.HornStep2Presenter_Factory;
import com.ixneren.reader.ui.presenter.ImportLocalBookPresenter;
import com.ixneren.reader.ui.presenter.ImportLocalBookPresenter_Factory;
import com.ixneren.reader.ui.presenter.JingxuanBooksPresenter;
import com.ixneren.reader.ui.presenter.JingxuanBooksPresenter_Factory;
import com.ixneren.reader.ui.presenter.LoginPresenter;
import com.ixneren.reader.ui.presenter.LoginPresenter_Factory;
import com.ixneren.reader.ui.presenter.MainActivityPresenter;
import com.ixneren.reader.ui.presenter.MainActivityPresenter_Factory;
import com.ixneren.reader.ui.presenter.ManageBookshelfPresenter;
import com.ixneren.reader.ui.presenter.ManageBookshelfPresenter_Factory;
import com.ixneren.reader.ui.presenter.MonthPaymentPresenter;
import com.ixneren.reader.ui.presenter.MonthPaymentPresenter_Factory;
import com.ixneren.reader.ui.presenter.MonthPaymentTwoLevelPresenter;
import com.ixneren.reader.ui.presenter.MonthPaymentTwoLevelPresenter_Factory;
import com.ixneren.reader.ui.presenter.MyAccountPresenter;
import com.ixneren.reader.ui.presenter.MyAccountPresenter_Factory;
import com.ixneren.reader.ui.presenter.MyCouponListPresenter;
import com.ixneren.reader.ui.presenter.MyCouponListPresenter_Factory;
import com.ixneren.reader.ui.presenter.MyKitsHistoryPresenter;
import com.ixneren.reader.ui.presenter.MyKitsHistoryPresenter_Factory;
import com.ixneren.reader.ui.presenter.MyKitsListPresenter;
import com.ixneren.reader.ui.presenter.MyKitsListPresenter_Factory;
import com.ixneren.reader.ui.presenter.MyLotteryListPresenter;
import com.ixneren.reader.ui.presenter.MyLotteryListPresenter_Factory;
import com.ixneren.reader.ui.presenter.MyMessageDetailPresenter;
import com.ixneren.reader.ui.presenter.MyMessageDetailPresenter_Factory;
import com.ixneren.reader.ui.presenter.MyMessagePresenter;
import com.ixneren.reader.ui.presenter.MyMessagePresenter_Factory;
import com.ixneren.reader.ui.presenter.NoticeCenterPresenter;
import com.ixneren.reader.ui.presenter.NoticeCenterPresenter_Factory;
import com.ixneren.reader.ui.presenter.OrderRecordPresenter;
import com.ixneren.reader.ui.presenter.OrderRecordPresenter_Factory;
import com.ixneren.reader.ui.presenter.PreferenceSettingPresenter;
import com.ixneren.reader.ui.presenter.PreferenceSettingPresenter_Factory;
import com.ixneren.reader.ui.presenter.PurchasedBookPresenter;
import com.ixneren.reader.ui.presenter.PurchasedBookPresenter_Factory;
import com.ixneren.reader.ui.presenter.QuicklyRegistPresenter;
import com.ixneren.reader.ui.presenter.QuicklyRegistPresenter_Factory;
import com.ixneren.reader.ui.presenter.RankListPresenter;
import com.ixneren.reader.ui.presenter.RankListPresenter_Factory;
import com.ixneren.reader.ui.presenter.RankListTop3Presenter;
import com.ixneren.reader.ui.presenter.RankListTop3Presenter_Factory;
import com.ixneren.reader.ui.presenter.ReaderBookCommentPresenter;
import com.ixneren.reader.ui.presenter.ReaderBookCommentPresenter_Factory;
import com.ixneren.reader.ui.presenter.ReaderBookshelfPresenter;
import com.ixneren.reader.ui.presenter.ReaderBookshelfPresenter_Factory;
import com.ixneren.reader.ui.presenter.ReaderCommentReplyPresenter;
import com.ixneren.reader.ui.presenter.ReaderCommentReplyPresenter_Factory;
import com.ixneren.reader.ui.presenter.ReaderInterationListPresenter;
import com.ixneren.reader.ui.presenter.ReaderInterationListPresenter_Factory;
import com.ixneren.reader.ui.presenter.RechargePresenter;
import com.ixneren.reader.ui.presenter.RechargePresenter_Factory;
import com.ixneren.reader.ui.presenter.RewardPresenter;
import com.ixneren.reader.ui.presenter.RewardPresenter_Factory;
import com.ixneren.reader.ui.presenter.RewardRankPresenter;
import com.ixneren.reader.ui.presenter.RewardRankPresenter_Factory;
import com.ixneren.reader.ui.presenter.SearchPresenter;
import com.ixneren.reader.ui.presenter.SearchPresenter_Factory;
import com.ixneren.reader.ui.presenter.SearchResultPresenter;
import com.ixneren.reader.ui.presenter.SearchResultPresenter_Factory;
import com.ixneren.reader.ui.presenter.SimilarBookPresenter;
import com.ixneren.reader.ui.presenter.SimilarBookPresenter_Factory;
import com.ixneren.reader.ui.presenter.TaskPresenter;
import com.ixneren.reader.ui.presenter.TaskPresenter_Factory;
import com.ixneren.reader.ui.presenter.TodayFreePresenter;
import com.ixneren.reader.ui.presenter.TodayFreePresenter_Factory;
import com.ixneren.reader.ui.presenter.TopicPresenter;
import com.ixneren.reader.ui.presenter.TopicPresenter_Factory;
import com.ixneren.reader.ui.presenter.UserCenterPresenter;
import com.ixneren.reader.ui.presenter.UserCenterPresenter_Factory;
import com.ixneren.reader.ui.presenter.UserSignPresnter;
import com.ixneren.reader.ui.presenter.UserSignPresnter_Factory;
import com.ixneren.reader.ui.presenter.WellChosenPresenter;
import com.ixneren.reader.ui.presenter.WellChosenPresenter_Factory;
import com.ixneren.reader.view.ReaderViewTarget;
import com.ixneren.reader.view.VoteRewardPopupWindow_MembersInjector;
import com.lordalio.module.read.util.ChapterHelper;
import com.lordalio.module.read.util.ChapterHelper_MembersInjector;
import com.lordalio.module.reader.view.BookEndPageView;
import com.lordalio.module.reader.view.BookEndPageView_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Implements AppComponent by holding one Provider or MembersInjector field per binding. None of
 * the fields is final; all stay null until the constructor's initialize calls set them, and no
 * method of this class reassigns them afterwards. Instances come only from Builder.build(),
 * because the constructor is private.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wrapped in ScopedProvider, so the first get() creates the client through BookApiModule and
   * every later get() on this component returns that same client. Its only reader in this class is
   * the BookApi provider built right after it in initialize.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Also scoped, so there is one BookApi per component, built from the single client above. Every
   * presenter factory and many injectors receive this provider object at creation. Reassigning the
   * field later would not reach them, because each keeps the reference it was handed.
   */
  private Provider<BookApi> provideBookServiceProvider;

  /**
   * Presenter providers like this one are plain factories with no ScopedProvider around them. This
   * component keeps no presenter of its own; a screen receives whatever the factory's get()
   * returns when its injector runs.
   */
  private Provider<BookDetailPresenter> bookDetailPresenterProvider;

  /**
   * A members injector sets the injected fields of an object this component did not construct. The
   * object must therefore be passed to the matching inject method before it reads any of those
   * fields, which stay null until then.
   */
  private MembersInjector<BookDetailActivity> bookDetailActivityMembersInjector;

  private Provider<RankListTop3Presenter> rankListTop3PresenterProvider;

  private MembersInjector<RanklistTop3Activity> ranklistTop3ActivityMembersInjector;

  /**
   * Shared by three consumers: the RanklistActivity injector, the BaseRVFragment injector behind
   * RankListMaleFragment, and the PublishRanklistActivity injector in initialize2. Sharing the
   * provider object does not add caching, because the provider is not scoped.
   */
  private Provider<RankListPresenter> rankListPresenterProvider;

  private MembersInjector<RanklistActivity> ranklistActivityMembersInjector;

  /**
   * Injector for the generic base class, typed with RankListPresenter and RankingList.Book. The
   * fragment injector below delegates to it, so the injected presenter field belongs to
   * BaseRVFragment and not to the subclass.
   */
  private MembersInjector<BaseRVFragment<RankListPresenter, RankingList.Book>>
      baseRVFragmentMembersInjector;

  /**
   * Has no logic of its own. It forwards every injection to baseRVFragmentMembersInjector.
   */
  private MembersInjector<RankListMaleFragment> rankListMaleFragmentMembersInjector;

  private Provider<BookRoomTwoLevelPresenter> bookRoomTwoLevelPresenterProvider;

  /**
   * The numeric suffixes 1 to 11 only tell apart the BaseRVFragment injectors for different
   * presenter and item type pairs. Each suffix is tied to exactly one presenter provider.
   */
  private MembersInjector<BaseRVFragment<BookRoomTwoLevelPresenter, CategoryBookList.CategoryBook>>
      baseRVFragmentMembersInjector1;

  private MembersInjector<BookRoomTwoLevelFragment> bookRoomTwoLevelFragmentMembersInjector;

  private Provider<BookCommentAreaPresenter> bookCommentAreaPresenterProvider;

  private MembersInjector<BookCommentAreaActivity> bookCommentAreaActivityMembersInjector;

  private Provider<SimilarBookPresenter> similarBookPresenterProvider;

  private MembersInjector<SimilarBookActivity> similarBookActivityMembersInjector;

  /**
   * Read twice: by BookDirectoryActivity's injector here and by BookDirectoryLocalActivity's
   * injector in initialize3. That later use is one reason initialize must run before initialize3.
   */
  private Provider<BookDirectoryPresenter> bookDirectoryPresenterProvider;

  private MembersInjector<BookDirectoryActivity> bookDirectoryActivityMembersInjector;

  private Provider<WellChosenPresenter> wellChosenPresenterProvider;

  /**
   * Built the same way as the BaseRVFragment injectors, but for the separate
   * BaseRecycelViewFragment base class. WellChosenFragment is the only type routed through it in
   * this component.
   */
  private MembersInjector<BaseRecycelViewFragment<WellChosenPresenter, WellChosenData.WellChosenItem>>
      baseRecycelViewFragmentMembersInjector;

  private MembersInjector<WellChosenFragment> wellChosenFragmentMembersInjector;

  private Provider<AuthorPagePresenter> authorPagePresenterProvider;

  private MembersInjector<AuthorPageActivity> authorPageActivityMembersInjector;

  private Provider<MyAccountPresenter> myAccountPresenterProvider;

  private MembersInjector<MyAccountActivity> myAccountActivityMembersInjector;

  private Provider<BookRoomPresenter> bookRoomPresenterProvider;

  private MembersInjector<BookRoomFragment> bookRoomFragmentMembersInjector;

  private Provider<MainActivityPresenter> mainActivityPresenterProvider;

  /**
   * Built with two providers, the MainActivity presenter and the BookApi provider itself.
   * MainActivity therefore receives the shared BookApi directly as well as a presenter whose
   * factory was given that same provider.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<MonthPaymentTwoLevelPresenter> monthPaymentTwoLevelPresenterProvider;

  private MembersInjector<BaseRVFragment<MonthPaymentTwoLevelPresenter, CategoryBookList.CategoryBook>>
      baseRVFragmentMembersInjector2;

  private MembersInjector<MonthPaymentTwoLevelFragment> monthPaymentTwoLevelFragmentMembersInjector;

  private Provider<FansRanListPresenter> fansRanListPresenterProvider;

  private MembersInjector<BaseRVFragment<FansRanListPresenter, FansRankListData.Page.Record>>
      baseRVFragmentMembersInjector3;

  private MembersInjector<FansRankListFragment> fansRankListFragmentMembersInjector;

  /**
   * The SearchActivity presenter provider is separate from the SearchResultPresenter provider
   * below. The search screen and its result fragment are wired to different presenter types even
   * though both read the same BookApi.
   */
  private Provider<SearchPresenter> searchPresenterProvider;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private Provider<SearchResultPresenter> searchResultPresenterProvider;

  private MembersInjector<BaseRVFragment<SearchResultPresenter, SearchResult.Book>>
      baseRVFragmentMembersInjector4;

  private MembersInjector<SearchResultFragment> searchResultFragmentMembersInjector;

  private Provider<AuthorBooksPresenter> authorBooksPresenterProvider;

  private MembersInjector<AuthorBooksActivity> authorBooksActivityMembersInjector;

  private Provider<CommentDetailPresenter> commentDetailPresenterProvider;

  private MembersInjector<BookCommentDetailActivity> bookCommentDetailActivityMembersInjector;

  private Provider<ReaderBookshelfPresenter> readerBookshelfPresenterProvider;

  private MembersInjector<ReaderBookShelfActivity> readerBookShelfActivityMembersInjector;

  private Provider<ReaderInterationListPresenter> readerInterationListPresenterProvider;

  private MembersInjector<ReaderAllInteractionListActivity>
      readerAllInteractionListActivityMembersInjector;

  private Provider<ReaderBookCommentPresenter> readerBookCommentPresenterProvider;

  private MembersInjector<BaseRVFragment<ReaderBookCommentPresenter, BookDetail.CommentBean>>
      baseRVFragmentMembersInjector5;

  private MembersInjector<ReaderBookCommentListFragment> readerBookCommentListFragmentMembersInjector;

  private Provider<ReaderCommentReplyPresenter> readerCommentReplyPresenterProvider;

  private MembersInjector<BaseRVFragment<ReaderCommentReplyPresenter, ReaderPageData.Comment>>
      baseRVFragmentMembersInjector6;

  private MembersInjector<ReaderCommentReplyListFragment>
      readerCommentReplyListFragmentMembersInjector;

  private Provider<ExploreHistoryPresenter> exploreHistoryPresenterProvider;

  private MembersInjector<ExploreHistoryActivity> exploreHistoryActivityMembersInjector;

  /**
   * Only ReaderMainActivity's injector consumes this provider.
   */
  private Provider<BookReadPresenter> bookReadPresenterProvider;

  private MembersInjector<ReaderMainActivity> readerMainActivityMembersInjector;

  /**
   * Created from the BookApi provider alone, with no supertype injector and no presenter.
   * ChapterHelper receives the shared BookApi directly.
   */
  private MembersInjector<ChapterHelper> chapterHelperMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<ManageBookshelfPresenter> manageBookshelfPresenterProvider;

  private MembersInjector<ManageBookshelfActivity> manageBookshelfActivityMembersInjector;

  private Provider<CommentBookPresenter> commentBookPresenterProvider;

  private MembersInjector<CommentBookActivity> commentBookActivityMembersInjector;

  private Provider<TopicPresenter> topicPresenterProvider;

  private MembersInjector<TopicActivity> topicActivityMembersInjector;

  /**
   * Read by BookShelfFragment's injector in initialize1 and by BookshelfFragmentNew's injector in
   * initialize2. The two fragment types get presenters from the same factory.
   */
  private Provider<BookshelfPresenter> bookshelfPresenterProvider;

  private MembersInjector<BookShelfFragment> bookShelfFragmentMembersInjector;

  private Provider<ChapterDownloadPresenter> chapterDownloadPresenterProvider;

  private MembersInjector<ChapterDownloadActivity> chapterDownloadActivityMembersInjector;

  /**
   * The download service is wired to the BookApi provider directly rather than to a presenter, so
   * a service and the screens share one BookApi.
   */
  private MembersInjector<ChapterDownloadService> chapterDownloadServiceMembersInjector;

  private Provider<TodayFreePresenter> todayFreePresenterProvider;

  private MembersInjector<TodayFreeActivity> todayFreeActivityMembersInjector;

  private Provider<RewardRankPresenter> rewardRankPresenterProvider;

  private MembersInjector<BaseRVFragment<RewardRankPresenter, RewardRankResult.DataBean>>
      baseRVFragmentMembersInjector7;

  private MembersInjector<RewardRankListFragment> rewardRankListFragmentMembersInjector;

  private Provider<OrderRecordPresenter> orderRecordPresenterProvider;

  private MembersInjector<OrderRecordActivity> orderRecordActivityMembersInjector;

  private Provider<ConsumeRecordPresenter> consumeRecordPresenterProvider;

  private MembersInjector<ConsumeRecordActivity> consumeRecordActivityMembersInjector;

  /**
   * This field and the next two hold injectors made from the BookApi provider alone. The objects
   * they serve take BookApi directly, with no presenter in between.
   */
  private MembersInjector<RechargeBookCurrencyDialog> rechargeBookCurrencyDialogMembersInjector;

  private MembersInjector<BookEndPageView> bookEndPageViewMembersInjector;

  private MembersInjector<OpenVipDialog> openVipDialogMembersInjector;

  /**
   * Typed for ReaderViewTarget but built by VoteRewardPopupWindow_MembersInjector in initialize1.
   * inject(ReaderViewTarget) is its only user, so changing the type means changing this field, its
   * assignment and that method together.
   */
  private MembersInjector<ReaderViewTarget> voteRewardPopupWindowMembersInjector;

  private Provider<ImportLocalBookPresenter> importLocalBookPresenterProvider;

  private MembersInjector<ImportLocalBook> importLocalBookMembersInjector;

  /**
   * Like the other dialog injectors, it is made from the BookApi provider alone.
   */
  private MembersInjector<RewardBookDialog> rewardBookDialogMembersInjector;

  private Provider<UserCenterPresenter> userCenterPresenterProvider;

  private MembersInjector<UserCenterFragment> userCenterFragmentMembersInjector;

  private Provider<JingxuanBooksPresenter> jingxuanBooksPresenterProvider;

  private MembersInjector<JingXuanBooksActivity> jingXuanBooksActivityMembersInjector;

  private Provider<MyCouponListPresenter> myCouponListPresenterProvider;

  private MembersInjector<MyCouponListActivity> myCouponListActivityMembersInjector;

  private Provider<RechargePresenter> rechargePresenterProvider;

  private MembersInjector<RechargeActivity> rechargeActivityMembersInjector;

  private Provider<MonthPaymentPresenter> monthPaymentPresenterProvider;

  private MembersInjector<MonthPaymentActivity> monthPaymentActivityMembersInjector;

  private Provider<BookStoreMonthPaymentPresenter> bookStoreMonthPaymentPresenterProvider;

  private MembersInjector<BaseRVFragment<BookStoreMonthPaymentPresenter, MonthPaymentBookStoreData.MonthPaymentStoreItem>>
      baseRVFragmentMembersInjector8;

  private MembersInjector<BookStoreMonthPaymentFragment> bookStoreMonthPaymentFragmentMembersInjector;

  /**
   * The name is spelled Presnter to match the UserSignPresnter class. This provider serves
   * SignDetailsActivity; UserSignModule uses a different presenter type.
   */
  private Provider<UserSignPresnter> userSignPresnterProvider;

  private MembersInjector<SignDetailsActivity> signDetailsActivityMembersInjector;

  /**
   * Has no presenter provider of its own. It is built in initialize2 from
   * rankListPresenterProvider, which initialize sets.
   */
  private MembersInjector<PublishRanklistActivity> publishRanklistActivityMembersInjector;

  /**
   * Serves ForgetPswdPhoneNumActivity only. QuicklyRegistActivity gets its own
   * QuicklyRegistPresenter provider.
   */
  private Provider<ForgetAndRegistCheckNumPresenter> forgetAndRegistCheckNumPresenterProvider;

  private MembersInjector<ForgetPswdPhoneNumActivity> forgetPswdPhoneNumActivityMembersInjector;

  private Provider<ForgetPswdChangePresenter> forgetPswdChangePresenterProvider;

  private MembersInjector<ForgetPswdChangeActivity> forgetPswdChangeActivityMembersInjector;

  private Provider<QuicklyRegistPresenter> quicklyRegistPresenterProvider;

  private MembersInjector<QuicklyRegistActivity> quicklyRegistActivityMembersInjector;

  private Provider<NoticeCenterPresenter> noticeCenterPresenterProvider;

  private MembersInjector<NoticeCenterActivity> noticeCenterActivityMembersInjector;

  private Provider<MyMessagePresenter> myMessagePresenterProvider;

  private MembersInjector<MyMessageActivity> myMessageActivityMembersInjector;

  private Provider<MyMessageDetailPresenter> myMessageDetailPresenterProvider;

  private MembersInjector<MyMessageDetailActivity> myMessageDetailActivityMembersInjector;

  private Provider<DiscoverPresenter> discoverPresenterProvider;

  private MembersInjector<DiscoverFragment> discoverFragmentMembersInjector;

  private Provider<BookListPresenter> bookListPresenterProvider;

  private MembersInjector<BookListActivity> bookListActivityMembersInjector;

  private Provider<MyLotteryListPresenter> myLotteryListPresenterProvider;

  private MembersInjector<MyLotteryActivity> myLotteryActivityMembersInjector;

  /**
   * Declared among the fields for the lottery screens, but assigned only in initialize3, right
   * after activityCenterPresenterProvider is created.
   */
  private MembersInjector<ActivityCenterActivity> activityCenterActivityMembersInjector;

  private Provider<BindMobilPresenter> bindMobilPresenterProvider;

  private MembersInjector<BindMobileActivity> bindMobileActivityMembersInjector;

  /**
   * Feeds baseRVFragmentMembersInjector9 and nothing else directly.
   */
  private Provider<TaskPresenter> taskPresenterProvider;

  /**
   * One base injector shared by three fragment types. TaskWeekFragment, TaskAchievementFragment
   * and TaskDailyFragment all delegate to it, so all three receive a TaskPresenter from the same
   * factory.
   */
  private MembersInjector<BaseRVFragment<TaskPresenter, TaskItemData>>
      baseRVFragmentMembersInjector9;

  private MembersInjector<TaskWeekFragment> taskWeekFragmentMembersInjector;

  /**
   * Made from myLotteryListPresenterProvider rather than a provider of its own, so
   * MyFillCheckActivity and MyLotteryActivity are given the same presenter type.
   */
  private MembersInjector<MyFillCheckActivity> myFillCheckActivityMembersInjector;

  private Provider<PurchasedBookPresenter> purchasedBookPresenterProvider;

  private MembersInjector<MyPurchasedBooksActivity> myPurchasedBooksActivityMembersInjector;

  /**
   * Made from bookshelfPresenterProvider, the same provider BookShelfFragment's injector takes.
   */
  private MembersInjector<BookshelfFragmentNew> bookshelfFragmentNewMembersInjector;

  /**
   * UserSignModule and BookshelfListModule each get their own presenter provider. The same pattern
   * is used for these two as for the screens.
   */
  private Provider<UserSignModulePresenter> userSignModulePresenterProvider;

  private MembersInjector<UserSignModule> userSignModuleMembersInjector;

  private Provider<BookshelfListModulePresenter> bookshelfListModulePresenterProvider;

  private MembersInjector<BookshelfListModule> bookshelfListModuleMembersInjector;

  private Provider<PreferenceSettingPresenter> preferenceSettingPresenterProvider;

  private MembersInjector<PreferenceActivity> preferenceActivityMembersInjector;

  /**
   * Both this injector and the next one reuse baseRVFragmentMembersInjector9 instead of having
   * their own base injector.
   */
  private MembersInjector<TaskAchievementFragment> taskAchievementFragmentMembersInjector;

  private MembersInjector<TaskDailyFragment> taskDailyFragmentMembersInjector;

  private Provider<FinishedBooksPresenter> finishedBooksPresenterProvider;

  private MembersInjector<FinishedBooksActivity> finishedBooksActivityMembersInjector;

  private Provider<FinishedBooksMorePresenter> finishedBooksMorePresenterProvider;

  private MembersInjector<FinishedBooksMoreActivity> finishedBooksMoreActivityMembersInjector;

  /**
   * Assigned in initialize3 immediately before the ActivityCenterActivity injector, which is its
   * only reader.
   */
  private Provider<ActivityCenterPresenter> activityCenterPresenterProvider;

  /**
   * Built from bookDirectoryPresenterProvider, so the local directory screen is given the same
   * presenter type as the online directory screen.
   */
  private MembersInjector<BookDirectoryLocalActivity> bookDirectoryLocalActivityMembersInjector;

  private Provider<HonorBookPresenter> honorBookPresenterProvider;

  private MembersInjector<BaseRVFragment<HonorBookPresenter, HonorBookItemData>>
      baseRVFragmentMembersInjector10;

  private MembersInjector<HonorBookFragment> honorBookFragmentMembersInjector;

  private Provider<HonorFansPresenter> honorFansPresenterProvider;

  private MembersInjector<BaseRVFragment<HonorFansPresenter, HonorFansItemData>>
      baseRVFragmentMembersInjector11;

  private MembersInjector<HonorFansFragment> honorFansFragmentMembersInjector;

  /**
   * The only reader is RewardActivity's injector, which also receives the BookApi provider
   * directly.
   */
  private Provider<RewardPresenter> rewardPresenterProvider;

  private MembersInjector<RewardActivity> rewardActivityMembersInjector;

  /**
   * Made from the BookApi provider alone, like the dialog injectors in initialize1.
   */
  private MembersInjector<BenefitPackage> benefitPackageMembersInjector;

  private Provider<HornStep1Presenter> hornStep1PresenterProvider;

  private MembersInjector<HornStep1Activity> hornStep1ActivityMembersInjector;

  /**
   * Paired with HornStep2Activity's injector, which like RewardActivity's takes the BookApi
   * provider as well as this presenter provider.
   */
  private Provider<HornStep2Presenter> hornStep2PresenterProvider;

  private MembersInjector<HornStep2Activity> hornStep2ActivityMembersInjector;

  private Provider<MyKitsListPresenter> myKitsListPresenterProvider;

  private MembersInjector<MyKitsActivity> myKitsActivityMembersInjector;

  private Provider<MyKitsHistoryPresenter> myKitsHistoryPresenterProvider;

  private MembersInjector<MyKitsHistoryActivity> myKitsHistoryActivityMembersInjector;

  /**
   * Built from loginPresenterProvider, which initialize1 sets. LoginActivity and LoginNoUiActivity
   * draw presenters from the same factory.
   */
  private MembersInjector<LoginNoUiActivity> loginNoUiActivityMembersInjector;

  private Provider<BookShopPresenter> bookShopPresenterProvider;

  private MembersInjector<BookShopFragment> bookShopFragmentMembersInjector;

  /**
   * Runs the four initialize methods in this fixed order, because later ones read fields set by
   * earlier ones. For example, initialize3 passes bookDirectoryPresenterProvider from initialize
   * and loginPresenterProvider from initialize1; swapping the calls would hand those injectors
   * null providers. The assert only runs when the VM has assertions enabled, and build() always
   * passes its own Builder.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
    initialize1(builder);
    initialize2(builder);
    initialize3(builder);
  }

  /**
   * Entry point for callers. It returns a new, empty Builder; appModule must be set on it before
   * build(), while bookApiModule may be left out.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates the client and BookApi providers, then the presenter factories and injectors for the
   * first group of screens. The two scoped providers must come first, because every factory below
   * captures provideBookServiceProvider when it is created and would capture null if that
   * assignment moved lower. Each presenter provider is placed just before the injector that
   * consumes it, which keeps every provider set before its first reader.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Nothing is built here. ScopedProvider defers to the wrapped module factory until the first
    // get(), and caches the client it returns. The factory receives the Builder's bookApiModule,
    // which build() guarantees is non-null.
    this.provideOkHttpClientProvider =
        ScopedProvider.create(
            BookApiModule_ProvideOkHttpClientFactory.create(builder.bookApiModule));

    // Takes the client provider, not a client, so no OkHttpClient is created by this assignment.
    // It has to stay after the client provider's assignment, or it would be given null.
    this.provideBookServiceProvider =
        ScopedProvider.create(
            BookApiModule_ProvideBookServiceFactory.create(
                builder.bookApiModule, provideOkHttpClientProvider));

    // The noOp() argument is the presenter's own members injector, meaning nothing is
    // field-injected into the presenter. The presenter's only dependency here is what the factory
    // supplies from the BookApi provider.
    this.bookDetailPresenterProvider =
        BookDetailPresenter_Factory.create(
            MembersInjectors.<BookDetailPresenter>noOp(), provideBookServiceProvider);

    // The noOp first argument stands for the activity's supertype injection, which is empty. The
    // second argument is the presenter provider assigned just above.
    this.bookDetailActivityMembersInjector =
        BookDetailActivity_MembersInjector.create(
            MembersInjectors.<BookDetailActivity>noOp(), bookDetailPresenterProvider);

    this.rankListTop3PresenterProvider =
        RankListTop3Presenter_Factory.create(
            MembersInjectors.<RankListTop3Presenter>noOp(), provideBookServiceProvider);

    this.ranklistTop3ActivityMembersInjector =
        RanklistTop3Activity_MembersInjector.create(
            MembersInjectors.<RanklistTop3Activity>noOp(), rankListTop3PresenterProvider);

    // Created once here and reused three times: by RanklistActivity's injector below, by the
    // BaseRVFragment injector for RankListMaleFragment, and by PublishRanklistActivity's injector
    // in initialize2.
    this.rankListPresenterProvider =
        RankListPresenter_Factory.create(
            MembersInjectors.<RankListPresenter>noOp(), provideBookServiceProvider);

    this.ranklistActivityMembersInjector =
        RanklistActivity_MembersInjector.create(
            MembersInjectors.<RanklistActivity>noOp(), rankListPresenterProvider);

    // Its supertype injector is noOp, so injecting through it sets only the fields BaseRVFragment
    // declares for this presenter type.
    this.baseRVFragmentMembersInjector =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<BaseRVFragment<RankListPresenter, RankingList.Book>>noOp(),
            rankListPresenterProvider);

    // delegatingTo adapts the base-class injector to the subclass type. This compiles only because
    // RankListMaleFragment is a subtype of BaseRVFragment<RankListPresenter, RankingList.Book>.
    this.rankListMaleFragmentMembersInjector =
        MembersInjectors.<RankListMaleFragment>delegatingTo(baseRVFragmentMembersInjector);

    this.bookRoomTwoLevelPresenterProvider =
        BookRoomTwoLevelPresenter_Factory.create(
            MembersInjectors.<BookRoomTwoLevelPresenter>noOp(), provideBookServiceProvider);

    // Same base class as above, but typed with BookRoomTwoLevelPresenter and
    // CategoryBookList.CategoryBook. It must be a separate injector, because an injector is tied
    // to one presenter provider.
    this.baseRVFragmentMembersInjector1 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors
                .<BaseRVFragment<BookRoomTwoLevelPresenter, CategoryBookList.CategoryBook>>
                    noOp(),
            bookRoomTwoLevelPresenterProvider);

    // Like RankListMaleFragment, this fragment has no injector of its own and relies entirely on
    // the typed base injector.
    this.bookRoomTwoLevelFragmentMembersInjector =
        MembersInjectors.<BookRoomTwoLevelFragment>delegatingTo(baseRVFragmentMembersInjector1);

    this.bookCommentAreaPresenterProvider =
        BookCommentAreaPresenter_Factory.create(
            MembersInjectors.<BookCommentAreaPresenter>noOp(), provideBookServiceProvider);

    this.bookCommentAreaActivityMembersInjector =
        BookCommentAreaActivity_MembersInjector.create(
            MembersInjectors.<BookCommentAreaActivity>noOp(), bookCommentAreaPresenterProvider);

    this.similarBookPresenterProvider =
        SimilarBookPresenter_Factory.create(
            MembersInjectors.<SimilarBookPresenter>noOp(), provideBookServiceProvider);

    this.similarBookActivityMembersInjector =
        SimilarBookActivity_MembersInjector.create(
            MembersInjectors.<SimilarBookActivity>noOp(), similarBookPresenterProvider);

    this.bookDirectoryPresenterProvider =
        BookDirectoryPresenter_Factory.create(
            MembersInjectors.<BookDirectoryPresenter>noOp(), provideBookServiceProvider);

    this.bookDirectoryActivityMembersInjector =
        BookDirectoryActivity_MembersInjector.create(
            MembersInjectors.<BookDirectoryActivity>noOp(), bookDirectoryPresenterProvider);

    // Only the BaseRecycelViewFragment injector below reads this provider.
    this.wellChosenPresenterProvider =
        WellChosenPresenter_Factory.create(
            MembersInjectors.<WellChosenPresenter>noOp(), provideBookServiceProvider);

    // Uses BaseRecycelViewFragment_MembersInjector, not the BaseRVFragment one, so the presenter
    // is set on a field of that other base class.
    this.baseRecycelViewFragmentMembersInjector =
        BaseRecycelViewFragment_MembersInjector.create(
            MembersInjectors
                .<BaseRecycelViewFragment<WellChosenPresenter, WellChosenData.WellChosenItem>>
                    noOp(),
            wellChosenPresenterProvider);

    // Forwards to the BaseRecycelViewFragment injector. The type arguments above must match the
    // ones WellChosenFragment extends for this call to compile.
    this.wellChosenFragmentMembersInjector =
        MembersInjectors.<WellChosenFragment>delegatingTo(baseRecycelViewFragmentMembersInjector);

    this.authorPagePresenterProvider =
        AuthorPagePresenter_Factory.create(
            MembersInjectors.<AuthorPagePresenter>noOp(), provideBookServiceProvider);

    this.authorPageActivityMembersInjector =
        AuthorPageActivity_MembersInjector.create(
            MembersInjectors.<AuthorPageActivity>noOp(), authorPagePresenterProvider);

    this.myAccountPresenterProvider =
        MyAccountPresenter_Factory.create(
            MembersInjectors.<MyAccountPresenter>noOp(), provideBookServiceProvider);

    this.myAccountActivityMembersInjector =
        MyAccountActivity_MembersInjector.create(
            MembersInjectors.<MyAccountActivity>noOp(), myAccountPresenterProvider);

    this.bookRoomPresenterProvider =
        BookRoomPresenter_Factory.create(
            MembersInjectors.<BookRoomPresenter>noOp(), provideBookServiceProvider);

    // Unlike the fragments above, BookRoomFragment has a dedicated injector class that receives
    // the presenter provider directly.
    this.bookRoomFragmentMembersInjector =
        BookRoomFragment_MembersInjector.create(
            MembersInjectors.<BookRoomFragment>noOp(), bookRoomPresenterProvider);

    this.mainActivityPresenterProvider =
        MainActivityPresenter_Factory.create(
            MembersInjectors.<MainActivityPresenter>noOp(), provideBookServiceProvider);

    // The argument order follows this injector's create signature: presenter provider first, then
    // BookApi provider. RewardActivity and HornStep2Activity in initialize3 take the two in the
    // opposite order.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            MembersInjectors.<MainActivity>noOp(),
            mainActivityPresenterProvider,
            provideBookServiceProvider);

    this.monthPaymentTwoLevelPresenterProvider =
        MonthPaymentTwoLevelPresenter_Factory.create(
            MembersInjectors.<MonthPaymentTwoLevelPresenter>noOp(), provideBookServiceProvider);

    // The item type is CategoryBookList.CategoryBook, the same as baseRVFragmentMembersInjector1.
    // Only the presenter type tells the two injectors apart.
    this.baseRVFragmentMembersInjector2 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors
                .<BaseRVFragment<MonthPaymentTwoLevelPresenter, CategoryBookList.CategoryBook>>
                    noOp(),
            monthPaymentTwoLevelPresenterProvider);

    // MonthPaymentTwoLevelFragment is injected purely through the base-class injector, with its
    // presenter coming from monthPaymentTwoLevelPresenterProvider.
    this.monthPaymentTwoLevelFragmentMembersInjector =
        MembersInjectors.<MonthPaymentTwoLevelFragment>delegatingTo(baseRVFragmentMembersInjector2);

    this.fansRanListPresenterProvider =
        FansRanListPresenter_Factory.create(
            MembersInjectors.<FansRanListPresenter>noOp(), provideBookServiceProvider);

    // The item type is the nested FansRankListData.Page.Record. FansRankListFragment must extend
    // BaseRVFragment with exactly these arguments for the delegation below to type-check.
    this.baseRVFragmentMembersInjector3 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<BaseRVFragment<FansRanListPresenter, FansRankListData.Page.Record>>
                noOp(),
            fansRanListPresenterProvider);

    // FansRanklistActivity has no matching injector in this class; its inject method further down
    // uses a fresh noOp.
    this.fansRankListFragmentMembersInjector =
        MembersInjectors.<FansRankListFragment>delegatingTo(baseRVFragmentMembersInjector3);

    this.searchPresenterProvider =
        SearchPresenter_Factory.create(
            MembersInjectors.<SearchPresenter>noOp(), provideBookServiceProvider);

    this.searchActivityMembersInjector =
        SearchActivity_MembersInjector.create(
            MembersInjectors.<SearchActivity>noOp(), searchPresenterProvider);

    this.searchResultPresenterProvider =
        SearchResultPresenter_Factory.create(
            MembersInjectors.<SearchResultPresenter>noOp(), provideBookServiceProvider);

    // Typed with SearchResult.Book. Injecting a SearchResultFragment sets only the
    // SearchResultPresenter field on its BaseRVFragment part.
    this.baseRVFragmentMembersInjector4 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<BaseRVFragment<SearchResultPresenter, SearchResult.Book>>noOp(),
            searchResultPresenterProvider);

    // Delegates to baseRVFragmentMembersInjector4, the last of the delegating fragment injectors
    // in initialize.
    this.searchResultFragmentMembersInjector =
        MembersInjectors.<SearchResultFragment>delegatingTo(baseRVFragmentMembersInjector4);

    this.authorBooksPresenterProvider =
        AuthorBooksPresenter_Factory.create(
            MembersInjectors.<AuthorBooksPresenter>noOp(), provideBookServiceProvider);

    this.authorBooksActivityMembersInjector =
        AuthorBooksActivity_MembersInjector.create(
            MembersInjectors.<AuthorBooksActivity>noOp(), authorBooksPresenterProvider);

    // Serves only BookCommentDetailActivity. The comment area activity uses its own
    // BookCommentAreaPresenter provider.
    this.commentDetailPresenterProvider =
        CommentDetailPresenter_Factory.create(
            MembersInjectors.<CommentDetailPresenter>noOp(), provideBookServiceProvider);

    this.bookCommentDetailActivityMembersInjector =
        BookCommentDetailActivity_MembersInjector.create(
            MembersInjectors.<BookCommentDetailActivity>noOp(), commentDetailPresenterProvider);
  }

  /**
   * Second group of assignments. Every factory here reads provideBookServiceProvider, which
   * initialize has already set, so it must run after initialize. It also sets providers that later
   * groups read: bookshelfPresenterProvider is reused by BookshelfFragmentNew in initialize2, and
   * loginPresenterProvider by LoginNoUiActivity in initialize3.
   */
  @SuppressWarnings("unchecked")
  private void initialize1(final Builder builder) {

    this.readerBookshelfPresenterProvider =
        ReaderBookshelfPresenter_Factory.create(
            MembersInjectors.<ReaderBookshelfPresenter>noOp(), provideBookServiceProvider);

    this.readerBookShelfActivityMembersInjector =
        ReaderBookShelfActivity_MembersInjector.create(
            MembersInjectors.<ReaderBookShelfActivity>noOp(), readerBookshelfPresenterProvider);

    this.readerInterationListPresenterProvider =
        ReaderInterationListPresenter_Factory.create(
            MembersInjectors.<ReaderInterationListPresenter>noOp(), provideBookServiceProvider);

    // The presenter class is spelled Interation while the activity is spelled Interaction. Both
    // names are used exactly as declared.
    this.readerAllInteractionListActivityMembersInjector =
        ReaderAllInteractionListActivity_MembersInjector.create(
            MembersInjectors.<ReaderAllInteractionListActivity>noOp(),
            readerInterationListPresenterProvider);

    this.readerBookCommentPresenterProvider =
        ReaderBookCommentPresenter_Factory.create(
            MembersInjectors.<ReaderBookCommentPresenter>noOp(), provideBookServiceProvider);

    // Item type is BookDetail.CommentBean. This is the base injector the reader's book comment
    // list fragment delegates to.
    this.baseRVFragmentMembersInjector5 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors
                .<BaseRVFragment<ReaderBookCommentPresenter, BookDetail.CommentBean>>
                    noOp(),
            readerBookCommentPresenterProvider);

    // The fragment gets its presenter only through baseRVFragmentMembersInjector5, assigned just
    // above.
    this.readerBookCommentListFragmentMembersInjector =
        MembersInjectors.<ReaderBookCommentListFragment>delegatingTo(
            baseRVFragmentMembersInjector5);

    this.readerCommentReplyPresenterProvider =
        ReaderCommentReplyPresenter_Factory.create(
            MembersInjectors.<ReaderCommentReplyPresenter>noOp(), provideBookServiceProvider);

    this.baseRVFragmentMembersInjector6 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<BaseRVFragment<ReaderCommentReplyPresenter, ReaderPageData.Comment>>
                noOp(),
            readerCommentReplyPresenterProvider);

    // Same shape as the comment list: the reply list fragment delegates to
    // baseRVFragmentMembersInjector6 and its ReaderPageData.Comment items.
    this.readerCommentReplyListFragmentMembersInjector =
        MembersInjectors.<ReaderCommentReplyListFragment>delegatingTo(
            baseRVFragmentMembersInjector6);

    this.exploreHistoryPresenterProvider =
        ExploreHistoryPresenter_Factory.create(
            MembersInjectors.<ExploreHistoryPresenter>noOp(), provideBookServiceProvider);

    this.exploreHistoryActivityMembersInjector =
        ExploreHistoryActivity_MembersInjector.create(
            MembersInjectors.<ExploreHistoryActivity>noOp(), exploreHistoryPresenterProvider);

    this.bookReadPresenterProvider =
        BookReadPresenter_Factory.create(
            MembersInjectors.<BookReadPresenter>noOp(), provideBookServiceProvider);

    // ReaderMainActivity is the only consumer of bookReadPresenterProvider.
    this.readerMainActivityMembersInjector =
        ReaderMainActivity_MembersInjector.create(
            MembersInjectors.<ReaderMainActivity>noOp(), bookReadPresenterProvider);

    // Unlike most injectors here, this create call has no supertype injector argument and no
    // presenter, only the BookApi provider.
    this.chapterHelperMembersInjector =
        ChapterHelper_MembersInjector.create(provideBookServiceProvider);

    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            MembersInjectors.<LoginPresenter>noOp(), provideBookServiceProvider);

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            MembersInjectors.<LoginActivity>noOp(), loginPresenterProvider);

    this.manageBookshelfPresenterProvider =
        ManageBookshelfPresenter_Factory.create(
            MembersInjectors.<ManageBookshelfPresenter>noOp(), provideBookServiceProvider);

    this.manageBookshelfActivityMembersInjector =
        ManageBookshelfActivity_MembersInjector.create(
            MembersInjectors.<ManageBookshelfActivity>noOp(), manageBookshelfPresenterProvider);

    this.commentBookPresenterProvider =
        CommentBookPresenter_Factory.create(
            MembersInjectors.<CommentBookPresenter>noOp(), provideBookServiceProvider);

    this.commentBookActivityMembersInjector =
        CommentBookActivity_MembersInjector.create(
            MembersInjectors.<CommentBookActivity>noOp(), commentBookPresenterProvider);

    this.topicPresenterProvider =
        TopicPresenter_Factory.create(
            MembersInjectors.<TopicPresenter>noOp(), provideBookServiceProvider);

    this.topicActivityMembersInjector =
        TopicActivity_MembersInjector.create(
            MembersInjectors.<TopicActivity>noOp(), topicPresenterProvider);

    // Assigned here so that both BookShelfFragment's injector below and BookshelfFragmentNew's
    // injector in initialize2 can read it.
    this.bookshelfPresenterProvider =
        BookshelfPresenter_Factory.create(
            MembersInjectors.<BookshelfPresenter>noOp(), provideBookServiceProvider);

    this.bookShelfFragmentMembersInjector =
        BookShelfFragment_MembersInjector.create(
            MembersInjectors.<BookShelfFragment>noOp(), bookshelfPresenterProvider);

    this.chapterDownloadPresenterProvider =
        ChapterDownloadPresenter_Factory.create(
            MembersInjectors.<ChapterDownloadPresenter>noOp(), provideBookServiceProvider);

    // ChapterDownloadActivity gets a presenter, while ChapterDownloadService on the next
    // assignment gets the BookApi provider directly.
    this.chapterDownloadActivityMembersInjector =
        ChapterDownloadActivity_MembersInjector.create(
            MembersInjectors.<ChapterDownloadActivity>noOp(), chapterDownloadPresenterProvider);

    // The service's injector takes a noOp supertype injector plus the BookApi provider. The
    // service reaches the network layer without a presenter.
    this.chapterDownloadServiceMembersInjector =
        ChapterDownloadService_MembersInjector.create(
            MembersInjectors.<ChapterDownloadService>noOp(), provideBookServiceProvider);

    this.todayFreePresenterProvider =
        TodayFreePresenter_Factory.create(
            MembersInjectors.<TodayFreePresenter>noOp(), provideBookServiceProvider);

    this.todayFreeActivityMembersInjector =
        TodayFreeActivity_MembersInjector.create(
            MembersInjectors.<TodayFreeActivity>noOp(), todayFreePresenterProvider);

    this.rewardRankPresenterProvider =
        RewardRankPresenter_Factory.create(
            MembersInjectors.<RewardRankPresenter>noOp(), provideBookServiceProvider);

    // Typed with RewardRankResult.DataBean. RewardRankListFragment's injector below delegates
    // here.
    this.baseRVFragmentMembersInjector7 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<BaseRVFragment<RewardRankPresenter, RewardRankResult.DataBean>>
                noOp(),
            rewardRankPresenterProvider);

    // Last delegating fragment injector in initialize1.
    this.rewardRankListFragmentMembersInjector =
        MembersInjectors.<RewardRankListFragment>delegatingTo(baseRVFragmentMembersInjector7);

    this.orderRecordPresenterProvider =
        OrderRecordPresenter_Factory.create(
            MembersInjectors.<OrderRecordPresenter>noOp(), provideBookServiceProvider);

    this.orderRecordActivityMembersInjector =
        OrderRecordActivity_MembersInjector.create(
            MembersInjectors.<OrderRecordActivity>noOp(), orderRecordPresenterProvider);

    this.consumeRecordPresenterProvider =
        ConsumeRecordPresenter_Factory.create(
            MembersInjectors.<ConsumeRecordPresenter>noOp(), provideBookServiceProvider);

    this.consumeRecordActivityMembersInjector =
        ConsumeRecordActivity_MembersInjector.create(
            MembersInjectors.<ConsumeRecordActivity>noOp(), consumeRecordPresenterProvider);

    // RechargeBookCurrencyDialog, BookEndPageView, OpenVipDialog and RewardBookDialog all use
    // injectors made from the BookApi provider alone. Each of them receives BookApi directly.
    this.rechargeBookCurrencyDialogMembersInjector =
        RechargeBookCurrencyDialog_MembersInjector.create(provideBookServiceProvider);

    // BookEndPageView is a view class from another package, yet it draws on the same scoped
    // BookApi as the app screens.
    this.bookEndPageViewMembersInjector =
        BookEndPageView_MembersInjector.create(provideBookServiceProvider);

    this.openVipDialogMembersInjector =
        OpenVipDialog_MembersInjector.create(provideBookServiceProvider);

    // Built by the popup-window injector but stored and used under the ReaderViewTarget type. Its
    // supertype injector is a noOp typed for ReaderViewTarget.
    this.voteRewardPopupWindowMembersInjector =
        VoteRewardPopupWindow_MembersInjector.create(
            MembersInjectors.<ReaderViewTarget>noOp(), provideBookServiceProvider);

    this.importLocalBookPresenterProvider =
        ImportLocalBookPresenter_Factory.create(
            MembersInjectors.<ImportLocalBookPresenter>noOp(), provideBookServiceProvider);

    this.importLocalBookMembersInjector =
        ImportLocalBook_MembersInjector.create(
            MembersInjectors.<ImportLocalBook>noOp(), importLocalBookPresenterProvider);

    // Like the other dialogs above, RewardBookDialog is injected with the BookApi provider alone.
    this.rewardBookDialogMembersInjector =
        RewardBookDialog_MembersInjector.create(provideBookServiceProvider);

    this.userCenterPresenterProvider =
        UserCenterPresenter_Factory.create(
            MembersInjectors.<UserCenterPresenter>noOp(), provideBookServiceProvider);

    // UserCenterFragment has a dedicated injector class taking its presenter provider directly,
    // not a BaseRVFragment delegate.
    this.userCenterFragmentMembersInjector =
        UserCenterFragment_MembersInjector.create(
            MembersInjectors.<UserCenterFragment>noOp(), userCenterPresenterProvider);

    this.jingxuanBooksPresenterProvider =
        JingxuanBooksPresenter_Factory.create(
            MembersInjectors.<JingxuanBooksPresenter>noOp(), provideBookServiceProvider);

    this.jingXuanBooksActivityMembersInjector =
        JingXuanBooksActivity_MembersInjector.create(
            MembersInjectors.<JingXuanBooksActivity>noOp(), jingxuanBooksPresenterProvider);
  }

  /**
   * Third group. It reads rankListPresenterProvider from initialize and bookshelfPresenterProvider
   * from initialize1, so it must follow both. Within this method, myLotteryListPresenterProvider
   * is assigned before MyFillCheckActivity's injector reads it, and baseRVFragmentMembersInjector9
   * before the three task fragment injectors use it.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {

    this.myCouponListPresenterProvider =
        MyCouponListPresenter_Factory.create(
            MembersInjectors.<MyCouponListPresenter>noOp(), provideBookServiceProvider);

    this.myCouponListActivityMembersInjector =
        MyCouponListActivity_MembersInjector.create(
            MembersInjectors.<MyCouponListActivity>noOp(), myCouponListPresenterProvider);

    this.rechargePresenterProvider =
        RechargePresenter_Factory.create(
            MembersInjectors.<RechargePresenter>noOp(), provideBookServiceProvider);

    this.rechargeActivityMembersInjector =
        RechargeActivity_MembersInjector.create(
            MembersInjectors.<RechargeActivity>noOp(), rechargePresenterProvider);

    this.monthPaymentPresenterProvider =
        MonthPaymentPresenter_Factory.create(
            MembersInjectors.<MonthPaymentPresenter>noOp(), provideBookServiceProvider);

    this.monthPaymentActivityMembersInjector =
        MonthPaymentActivity_MembersInjector.create(
            MembersInjectors.<MonthPaymentActivity>noOp(), monthPaymentPresenterProvider);

    this.bookStoreMonthPaymentPresenterProvider =
        BookStoreMonthPaymentPresenter_Factory.create(
            MembersInjectors.<BookStoreMonthPaymentPresenter>noOp(), provideBookServiceProvider);

    // Typed with MonthPaymentBookStoreData.MonthPaymentStoreItem. These type arguments must match
    // what BookStoreMonthPaymentFragment extends, or the delegatingTo call below would not
    // compile.
    this.baseRVFragmentMembersInjector8 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors
                .<BaseRVFragment<
                        BookStoreMonthPaymentPresenter,
                        MonthPaymentBookStoreData.MonthPaymentStoreItem>>
                    noOp(),
            bookStoreMonthPaymentPresenterProvider);

    // BookStoreMonthPaymentFragment has no injector class of its own and is filled only through
    // baseRVFragmentMembersInjector8.
    this.bookStoreMonthPaymentFragmentMembersInjector =
        MembersInjectors.<BookStoreMonthPaymentFragment>delegatingTo(
            baseRVFragmentMembersInjector8);

    // UserSignPresnter is the presenter type; its provider is read only by SignDetailsActivity's
    // injector below.
    this.userSignPresnterProvider =
        UserSignPresnter_Factory.create(
            MembersInjectors.<UserSignPresnter>noOp(), provideBookServiceProvider);

    this.signDetailsActivityMembersInjector =
        SignDetailsActivity_MembersInjector.create(
            MembersInjectors.<SignDetailsActivity>noOp(), userSignPresnterProvider);

    // Reuses rankListPresenterProvider from initialize instead of creating a new factory. If
    // initialize2 ran before initialize, this would receive null.
    this.publishRanklistActivityMembersInjector =
        PublishRanklistActivity_MembersInjector.create(
            MembersInjectors.<PublishRanklistActivity>noOp(), rankListPresenterProvider);

    this.forgetAndRegistCheckNumPresenterProvider =
        ForgetAndRegistCheckNumPresenter_Factory.create(
            MembersInjectors.<ForgetAndRegistCheckNumPresenter>noOp(), provideBookServiceProvider);

    // The presenter provider here is the ForgetAndRegistCheckNum one, created on the line above.
    // This activity is its only consumer.
    this.forgetPswdPhoneNumActivityMembersInjector =
        ForgetPswdPhoneNumActivity_MembersInjector.create(
            MembersInjectors.<ForgetPswdPhoneNumActivity>noOp(),
            forgetAndRegistCheckNumPresenterProvider);

    this.forgetPswdChangePresenterProvider =
        ForgetPswdChangePresenter_Factory.create(
            MembersInjectors.<ForgetPswdChangePresenter>noOp(), provideBookServiceProvider);

    this.forgetPswdChangeActivityMembersInjector =
        ForgetPswdChangeActivity_MembersInjector.create(
            MembersInjectors.<ForgetPswdChangeActivity>noOp(), forgetPswdChangePresenterProvider);

    this.quicklyRegistPresenterProvider =
        QuicklyRegistPresenter_Factory.create(
            MembersInjectors.<QuicklyRegistPresenter>noOp(), provideBookServiceProvider);

    // QuicklyRegistActivity is given its own presenter provider, separate from the check-number
    // one used by the phone-number screen.
    this.quicklyRegistActivityMembersInjector =
        QuicklyRegistActivity_MembersInjector.create(
            MembersInjectors.<QuicklyRegistActivity>noOp(), quicklyRegistPresenterProvider);

    this.noticeCenterPresenterProvider =
        NoticeCenterPresenter_Factory.create(
            MembersInjectors.<NoticeCenterPresenter>noOp(), provideBookServiceProvider);

    this.noticeCenterActivityMembersInjector =
        NoticeCenterActivity_MembersInjector.create(
            MembersInjectors.<NoticeCenterActivity>noOp(), noticeCenterPresenterProvider);

    this.myMessagePresenterProvider =
        MyMessagePresenter_Factory.create(
            MembersInjectors.<MyMessagePresenter>noOp(), provideBookServiceProvider);

    this.myMessageActivityMembersInjector =
        MyMessageActivity_MembersInjector.create(
            MembersInjectors.<MyMessageActivity>noOp(), myMessagePresenterProvider);

    this.myMessageDetailPresenterProvider =
        MyMessageDetailPresenter_Factory.create(
            MembersInjectors.<MyMessageDetailPresenter>noOp(), provideBookServiceProvider);

    this.myMessageDetailActivityMembersInjector =
        MyMessageDetailActivity_MembersInjector.create(
            MembersInjectors.<MyMessageDetailActivity>noOp(), myMessageDetailPresenterProvider);

    this.discoverPresenterProvider =
        DiscoverPresenter_Factory.create(
            MembersInjectors.<DiscoverPresenter>noOp(), provideBookServiceProvider);

    // DiscoverFragment uses a dedicated injector class, not a BaseRVFragment delegate.
    this.discoverFragmentMembersInjector =
        DiscoverFragment_MembersInjector.create(
            MembersInjectors.<DiscoverFragment>noOp(), discoverPresenterProvider);

    this.bookListPresenterProvider =
        BookListPresenter_Factory.create(
            MembersInjectors.<BookListPresenter>noOp(), provideBookServiceProvider);

    this.bookListActivityMembersInjector =
        BookListActivity_MembersInjector.create(
            MembersInjectors.<BookListActivity>noOp(), bookListPresenterProvider);

    this.myLotteryListPresenterProvider =
        MyLotteryListPresenter_Factory.create(
            MembersInjectors.<MyLotteryListPresenter>noOp(), provideBookServiceProvider);

    this.myLotteryActivityMembersInjector =
        MyLotteryActivity_MembersInjector.create(
            MembersInjectors.<MyLotteryActivity>noOp(), myLotteryListPresenterProvider);

    this.bindMobilPresenterProvider =
        BindMobilPresenter_Factory.create(
            MembersInjectors.<BindMobilPresenter>noOp(), provideBookServiceProvider);

    this.bindMobileActivityMembersInjector =
        BindMobileActivity_MembersInjector.create(
            MembersInjectors.<BindMobileActivity>noOp(), bindMobilPresenterProvider);

    // This TaskPresenter provider is read once, by baseRVFragmentMembersInjector9, which then
    // serves three fragment types.
    this.taskPresenterProvider =
        TaskPresenter_Factory.create(
            MembersInjectors.<TaskPresenter>noOp(), provideBookServiceProvider);

    // Typed with TaskItemData. TaskWeekFragment, TaskAchievementFragment and TaskDailyFragment
    // must each extend BaseRVFragment<TaskPresenter, TaskItemData> for their delegations to
    // compile.
    this.baseRVFragmentMembersInjector9 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<BaseRVFragment<TaskPresenter, TaskItemData>>noOp(),
            taskPresenterProvider);

    // First of the three task fragment delegations. The other two appear further down this method.
    this.taskWeekFragmentMembersInjector =
        MembersInjectors.<TaskWeekFragment>delegatingTo(baseRVFragmentMembersInjector9);

    // Passes myLotteryListPresenterProvider, which was set earlier in this method. Moving this
    // assignment above that line would hand the injector null.
    this.myFillCheckActivityMembersInjector =
        MyFillCheckActivity_MembersInjector.create(
            MembersInjectors.<MyFillCheckActivity>noOp(), myLotteryListPresenterProvider);

    this.purchasedBookPresenterProvider =
        PurchasedBookPresenter_Factory.create(
            MembersInjectors.<PurchasedBookPresenter>noOp(), provideBookServiceProvider);

    this.myPurchasedBooksActivityMembersInjector =
        MyPurchasedBooksActivity_MembersInjector.create(
            MembersInjectors.<MyPurchasedBooksActivity>noOp(), purchasedBookPresenterProvider);

    // Reads bookshelfPresenterProvider from initialize1. BookShelfFragment and
    // BookshelfFragmentNew both draw from that one factory.
    this.bookshelfFragmentNewMembersInjector =
        BookshelfFragmentNew_MembersInjector.create(
            MembersInjectors.<BookshelfFragmentNew>noOp(), bookshelfPresenterProvider);

    // UserSignModule's presenter provider is created here and consumed immediately by its
    // injector.
    this.userSignModulePresenterProvider =
        UserSignModulePresenter_Factory.create(
            MembersInjectors.<UserSignModulePresenter>noOp(), provideBookServiceProvider);

    this.userSignModuleMembersInjector =
        UserSignModule_MembersInjector.create(
            MembersInjectors.<UserSignModule>noOp(), userSignModulePresenterProvider);

    // Same pairing for BookshelfListModule: the provider is set first, then the injector that
    // captures it.
    this.bookshelfListModulePresenterProvider =
        BookshelfListModulePresenter_Factory.create(
            MembersInjectors.<BookshelfListModulePresenter>noOp(), provideBookServiceProvider);

    this.bookshelfListModuleMembersInjector =
        BookshelfListModule_MembersInjector.create(
            MembersInjectors.<BookshelfListModule>noOp(), bookshelfListModulePresenterProvider);

    this.preferenceSettingPresenterProvider =
        PreferenceSettingPresenter_Factory.create(
            MembersInjectors.<PreferenceSettingPresenter>noOp(), provideBookServiceProvider);

    this.preferenceActivityMembersInjector =
        PreferenceActivity_MembersInjector.create(
            MembersInjectors.<PreferenceActivity>noOp(), preferenceSettingPresenterProvider);

    // Delegates to the shared task injector. TaskAchievementFragment therefore receives a
    // TaskPresenter just like TaskWeekFragment.
    this.taskAchievementFragmentMembersInjector =
        MembersInjectors.<TaskAchievementFragment>delegatingTo(baseRVFragmentMembersInjector9);

    // Third and last user of baseRVFragmentMembersInjector9.
    this.taskDailyFragmentMembersInjector =
        MembersInjectors.<TaskDailyFragment>delegatingTo(baseRVFragmentMembersInjector9);

    this.finishedBooksPresenterProvider =
        FinishedBooksPresenter_Factory.create(
            MembersInjectors.<FinishedBooksPresenter>noOp(), provideBookServiceProvider);

    this.finishedBooksActivityMembersInjector =
        FinishedBooksActivity_MembersInjector.create(
            MembersInjectors.<FinishedBooksActivity>noOp(), finishedBooksPresenterProvider);
  }

  /**
   * Last group. It reads bookDirectoryPresenterProvider from initialize and loginPresenterProvider
   * from initialize1. It also assigns activityCenterPresenterProvider immediately before the
   * ActivityCenterActivity injector that needs it.
   */
  @SuppressWarnings("unchecked")
  private void initialize3(final Builder builder) {

    this.finishedBooksMorePresenterProvider =
        FinishedBooksMorePresenter_Factory.create(
            MembersInjectors.<FinishedBooksMorePresenter>noOp(), provideBookServiceProvider);

    this.finishedBooksMoreActivityMembersInjector =
        FinishedBooksMoreActivity_MembersInjector.create(
            MembersInjectors.<FinishedBooksMoreActivity>noOp(), finishedBooksMorePresenterProvider);

    this.activityCenterPresenterProvider =
        ActivityCenterPresenter_Factory.create(
            MembersInjectors.<ActivityCenterPresenter>noOp(), provideBookServiceProvider);

    // Assigns the field declared near the lottery fields. Its presenter provider is the one
    // created just above.
    this.activityCenterActivityMembersInjector =
        ActivityCenterActivity_MembersInjector.create(
            MembersInjectors.<ActivityCenterActivity>noOp(), activityCenterPresenterProvider);

    // The local directory screen is wired to bookDirectoryPresenterProvider, set in initialize, so
    // it gets the same presenter type as BookDirectoryActivity.
    this.bookDirectoryLocalActivityMembersInjector =
        BookDirectoryLocalActivity_MembersInjector.create(
            MembersInjectors.<BookDirectoryLocalActivity>noOp(), bookDirectoryPresenterProvider);

    this.honorBookPresenterProvider =
        HonorBookPresenter_Factory.create(
            MembersInjectors.<HonorBookPresenter>noOp(), provideBookServiceProvider);

    // Typed with HonorBookItemData, and it feeds HonorBookFragment's delegating injector.
    this.baseRVFragmentMembersInjector10 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<BaseRVFragment<HonorBookPresenter, HonorBookItemData>>noOp(),
            honorBookPresenterProvider);

    this.honorBookFragmentMembersInjector =
        MembersInjectors.<HonorBookFragment>delegatingTo(baseRVFragmentMembersInjector10);

    this.honorFansPresenterProvider =
        HonorFansPresenter_Factory.create(
            MembersInjectors.<HonorFansPresenter>noOp(), provideBookServiceProvider);

    // Typed with HonorFansItemData. It is the last BaseRVFragment injector created by this
    // component.
    this.baseRVFragmentMembersInjector11 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<BaseRVFragment<HonorFansPresenter, HonorFansItemData>>noOp(),
            honorFansPresenterProvider);

    this.honorFansFragmentMembersInjector =
        MembersInjectors.<HonorFansFragment>delegatingTo(baseRVFragmentMembersInjector11);

    this.rewardPresenterProvider =
        RewardPresenter_Factory.create(
            MembersInjectors.<RewardPresenter>noOp(), provideBookServiceProvider);

    // Here the BookApi provider comes before the presenter provider, following this injector's
    // create signature. This is the opposite order from MainActivity's injector in initialize.
    this.rewardActivityMembersInjector =
        RewardActivity_MembersInjector.create(
            MembersInjectors.<RewardActivity>noOp(),
            provideBookServiceProvider,
            rewardPresenterProvider);

    // Built from the BookApi provider alone, with no supertype injector argument.
    this.benefitPackageMembersInjector =
        BenefitPackage_MembersInjector.create(provideBookServiceProvider);

    this.hornStep1PresenterProvider =
        HornStep1Presenter_Factory.create(
            MembersInjectors.<HornStep1Presenter>noOp(), provideBookServiceProvider);

    this.hornStep1ActivityMembersInjector =
        HornStep1Activity_MembersInjector.create(
            MembersInjectors.<HornStep1Activity>noOp(), hornStep1PresenterProvider);

    this.hornStep2PresenterProvider =
        HornStep2Presenter_Factory.create(
            MembersInjectors.<HornStep2Presenter>noOp(), provideBookServiceProvider);

    // Takes the BookApi provider and its presenter provider, in the same order as RewardActivity's
    // injector.
    this.hornStep2ActivityMembersInjector =
        HornStep2Activity_MembersInjector.create(
            MembersInjectors.<HornStep2Activity>noOp(),
            provideBookServiceProvider,
            hornStep2PresenterProvider);

    this.myKitsListPresenterProvider =
        MyKitsListPresenter_Factory.create(
            MembersInjectors.<MyKitsListPresenter>noOp(), provideBookServiceProvider);

    // MyKitsActivity and MyKitsHistoryActivity below each have their own presenter provider.
    this.myKitsActivityMembersInjector =
        MyKitsActivity_MembersInjector.create(
            MembersInjectors.<MyKitsActivity>noOp(), myKitsListPresenterProvider);

    this.myKitsHistoryPresenterProvider =
        MyKitsHistoryPresenter_Factory.create(
            MembersInjectors.<MyKitsHistoryPresenter>noOp(), provideBookServiceProvider);

    this.myKitsHistoryActivityMembersInjector =
        MyKitsHistoryActivity_MembersInjector.create(
            MembersInjectors.<MyKitsHistoryActivity>noOp(), myKitsHistoryPresenterProvider);

    // Reuses loginPresenterProvider from initialize1 instead of a new factory, so both login
    // activities get the same presenter type.
    this.loginNoUiActivityMembersInjector =
        LoginNoUiActivity_MembersInjector.create(
            MembersInjectors.<LoginNoUiActivity>noOp(), loginPresenterProvider);

    this.bookShopPresenterProvider =
        BookShopPresenter_Factory.create(
            MembersInjectors.<BookShopPresenter>noOp(), provideBookServiceProvider);

    // Final assignment of the constructor's sequence. After it returns, every stored injector
    // field is non-null.
    this.bookShopFragmentMembersInjector =
        BookShopFragment_MembersInjector.create(
            MembersInjectors.<BookShopFragment>noOp(), bookShopPresenterProvider);
  }

  /**
   * Sets BookDetailActivity's presenter from bookDetailPresenterProvider. The activity must call
   * this before using that field, which holds null until then.
   */
  @Override
  public void inject(BookDetailActivity bookDetailActivity) {
    bookDetailActivityMembersInjector.injectMembers(bookDetailActivity);
  }

  @Override
  public void inject(RanklistTop3Activity ranklistTop3Activity) {
    ranklistTop3ActivityMembersInjector.injectMembers(ranklistTop3Activity);
  }

  @Override
  public void inject(RanklistActivity ranklistActivity) {
    ranklistActivityMembersInjector.injectMembers(ranklistActivity);
  }

  /**
   * Fills only the BaseRVFragment presenter field, through the delegating injector.
   */
  @Override
  public void inject(RankListMaleFragment rankListMaleFragment) {
    rankListMaleFragmentMembersInjector.injectMembers(rankListMaleFragment);
  }

  /**
   * Goes through baseRVFragmentMembersInjector1, so the fragment's base class receives a
   * BookRoomTwoLevelPresenter.
   */
  @Override
  public void inject(BookRoomTwoLevelFragment bookRoomTwoLevelFragment) {
    bookRoomTwoLevelFragmentMembersInjector.injectMembers(bookRoomTwoLevelFragment);
  }

  @Override
  public void inject(BookCommentAreaActivity bookCommentAreaActivity) {
    bookCommentAreaActivityMembersInjector.injectMembers(bookCommentAreaActivity);
  }

  @Override
  public void inject(SimilarBookActivity similarBookActivity) {
    similarBookActivityMembersInjector.injectMembers(similarBookActivity);
  }

  @Override
  public void inject(BookDirectoryActivity bookDirectoryActivity) {
    bookDirectoryActivityMembersInjector.injectMembers(bookDirectoryActivity);
  }

  /**
   * Routes through the BaseRecycelViewFragment injector rather than a BaseRVFragment one.
   */
  @Override
  public void inject(WellChosenFragment wellChosenFragment) {
    wellChosenFragmentMembersInjector.injectMembers(wellChosenFragment);
  }

  @Override
  public void inject(AuthorPageActivity authorPageActivity) {
    authorPageActivityMembersInjector.injectMembers(authorPageActivity);
  }

  @Override
  public void inject(MyAccountActivity myAccountActivity) {
    myAccountActivityMembersInjector.injectMembers(myAccountActivity);
  }

  @Override
  public void inject(BookRoomFragment bookRoomFragment) {
    bookRoomFragmentMembersInjector.injectMembers(bookRoomFragment);
  }

  /**
   * Sets two dependencies in one call: the MainActivity presenter and the shared BookApi.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(MonthPaymentTwoLevelFragment monthPaymentTwoLevelFragment) {
    monthPaymentTwoLevelFragmentMembersInjector.injectMembers(monthPaymentTwoLevelFragment);
  }

  @Override
  public void inject(FansRankListFragment fansRankListFragment) {
    fansRankListFragmentMembersInjector.injectMembers(fansRankListFragment);
  }

  /**
   * No stored injector exists for this type. A fresh noOp injector is obtained and does nothing,
   * so the call leaves the activity unchanged. Giving FansRanklistActivity an injected field would
   * need a real injector here.
   */
  @Override
  public void inject(FansRanklistActivity fansRanklistActivity) {
    MembersInjectors.<FansRanklistActivity>noOp().injectMembers(fansRanklistActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  @Override
  public void inject(SearchResultFragment searchResultFragment) {
    searchResultFragmentMembersInjector.injectMembers(searchResultFragment);
  }

  @Override
  public void inject(AuthorBooksActivity authorBooksActivity) {
    authorBooksActivityMembersInjector.injectMembers(authorBooksActivity);
  }

  @Override
  public void inject(BookCommentDetailActivity bookCommentDetailActivity) {
    bookCommentDetailActivityMembersInjector.injectMembers(bookCommentDetailActivity);
  }

  @Override
  public void inject(ReaderBookShelfActivity readerBookShelfActivity) {
    readerBookShelfActivityMembersInjector.injectMembers(readerBookShelfActivity);
  }

  /**
   * The parameter type spells Interaction while its presenter spells Interation.
   */
  @Override
  public void inject(
      ReaderAllInteractionListActivity readerAllInteractionListActivity) {
    readerAllInteractionListActivityMembersInjector.injectMembers(
        readerAllInteractionListActivity);
  }

  @Override
  public void inject(ReaderBookCommentListFragment readerBookCommentListFragment) {
    readerBookCommentListFragmentMembersInjector.injectMembers(readerBookCommentListFragment);
  }

  @Override
  public void inject(
      ReaderCommentReplyListFragment readerCommentReplyListFragment) {
    readerCommentReplyListFragmentMembersInjector.injectMembers(readerCommentReplyListFragment);
  }

  @Override
  public void inject(ExploreHistoryActivity exploreHistoryActivity) {
    exploreHistoryActivityMembersInjector.injectMembers(exploreHistoryActivity);
  }

  /**
   * ReaderMainActivity receives a presenter from bookReadPresenterProvider.
   */
  @Override
  public void inject(ReaderMainActivity readerMainActivity) {
    readerMainActivityMembersInjector.injectMembers(readerMainActivity);
  }

  /**
   * ChapterHelper is not a screen, but it still gets the shared BookApi only when this method is
   * called on it.
   */
  @Override
  public void inject(ChapterHelper chapterHelper) {
    chapterHelperMembersInjector.injectMembers(chapterHelper);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(ManageBookshelfActivity manageBookshelfActivity) {
    manageBookshelfActivityMembersInjector.injectMembers(manageBookshelfActivity);
  }

  @Override
  public void inject(CommentBookActivity commentBookActivity) {
    commentBookActivityMembersInjector.injectMembers(commentBookActivity);
  }

  @Override
  public void inject(TopicActivity topicActivity) {
    topicActivityMembersInjector.injectMembers(topicActivity);
  }

  @Override
  public void inject(BookShelfFragment bookShelfFragment) {
    bookShelfFragmentMembersInjector.injectMembers(bookShelfFragment);
  }

  @Override
  public void inject(ChapterDownloadActivity chapterDownloadActivity) {
    chapterDownloadActivityMembersInjector.injectMembers(chapterDownloadActivity);
  }

  /**
   * The service receives the BookApi provider's value directly. Nothing reaches it unless the
   * service calls this method.
   */
  @Override
  public void inject(ChapterDownloadService chapterDownloadService) {
    chapterDownloadServiceMembersInjector.injectMembers(chapterDownloadService);
  }

  @Override
  public void inject(TodayFreeActivity todayFreeActivity) {
    todayFreeActivityMembersInjector.injectMembers(todayFreeActivity);
  }

  @Override
  public void inject(RewardRankListFragment rewardRankListFragment) {
    rewardRankListFragmentMembersInjector.injectMembers(rewardRankListFragment);
  }

  @Override
  public void inject(OrderRecordActivity orderRecordActivity) {
    orderRecordActivityMembersInjector.injectMembers(orderRecordActivity);
  }

  @Override
  public void inject(ConsumeRecordActivity consumeRecordActivity) {
    consumeRecordActivityMembersInjector.injectMembers(consumeRecordActivity);
  }

  @Override
  public void inject(RechargeBookCurrencyDialog rechargeBookCurrencyDialog) {
    rechargeBookCurrencyDialogMembersInjector.injectMembers(rechargeBookCurrencyDialog);
  }

  /**
   * The end-of-book view gets BookApi with no presenter.
   */
  @Override
  public void inject(BookEndPageView bookEndPageView) {
    bookEndPageViewMembersInjector.injectMembers(bookEndPageView);
  }

  @Override
  public void inject(OpenVipDialog openVipDialog) {
    openVipDialogMembersInjector.injectMembers(openVipDialog);
  }

  /**
   * A noOp injector, so FirstSendFreeDialog is not modified. The method exists only to satisfy
   * AppComponent.
   */
  @Override
  public void inject(FirstSendFreeDialog firstSendFreeDialog) {
    MembersInjectors.<FirstSendFreeDialog>noOp().injectMembers(firstSendFreeDialog);
  }

  /**
   * The parameter is named voteRewardPopupWindow but typed ReaderViewTarget. Any ReaderViewTarget
   * passed in goes through the popup-window injector.
   */
  @Override
  public void inject(ReaderViewTarget voteRewardPopupWindow) {
    voteRewardPopupWindowMembersInjector.injectMembers(voteRewardPopupWindow);
  }

  @Override
  public void inject(ImportLocalBook importLocalBook) {
    importLocalBookMembersInjector.injectMembers(importLocalBook);
  }

  @Override
  public void inject(RewardBookDialog rewardBookDialog) {
    rewardBookDialogMembersInjector.injectMembers(rewardBookDialog);
  }

  @Override
  public void inject(UserCenterFragment userCenterFragment) {
    userCenterFragmentMembersInjector.injectMembers(userCenterFragment);
  }

  /**
   * Like FirstSendFreeDialog, this dialog passes through a noOp injector and is not modified.
   */
  @Override
  public void inject(SendFreeSuccDialog sendFreeSuccDialog) {
    MembersInjectors.<SendFreeSuccDialog>noOp().injectMembers(sendFreeSuccDialog);
  }

  @Override
  public void inject(JingXuanBooksActivity jingXuanBooksActivity) {
    jingXuanBooksActivityMembersInjector.injectMembers(jingXuanBooksActivity);
  }

  @Override
  public void inject(MyCouponListActivity myCouponListActivity) {
    myCouponListActivityMembersInjector.injectMembers(myCouponListActivity);
  }

  @Override
  public void inject(RechargeActivity rechargeActivity) {
    rechargeActivityMembersInjector.injectMembers(rechargeActivity);
  }

  @Override
  public void inject(MonthPaymentActivity monthPaymentActivity) {
    monthPaymentActivityMembersInjector.injectMembers(monthPaymentActivity);
  }

  @Override
  public void inject(BookStoreMonthPaymentFragment bookStoreMonthPaymentFragment) {
    bookStoreMonthPaymentFragmentMembersInjector.injectMembers(bookStoreMonthPaymentFragment);
  }

  @Override
  public void inject(SignDetailsActivity signDetailsActivity) {
    signDetailsActivityMembersInjector.injectMembers(signDetailsActivity);
  }

  /**
   * Gets a RankListPresenter from the same provider RanklistActivity uses.
   */
  @Override
  public void inject(PublishRanklistActivity publishRanklistActivity) {
    publishRanklistActivityMembersInjector.injectMembers(publishRanklistActivity);
  }

  @Override
  public void inject(ForgetPswdPhoneNumActivity forgetPswdPhoneNumActivity) {
    forgetPswdPhoneNumActivityMembersInjector.injectMembers(forgetPswdPhoneNumActivity);
  }

  @Override
  public void inject(ForgetPswdChangeActivity forgetPswdChangeActivity) {
    forgetPswdChangeActivityMembersInjector.injectMembers(forgetPswdChangeActivity);
  }

  @Override
  public void inject(QuicklyRegistActivity quicklyRegistActivity) {
    quicklyRegistActivityMembersInjector.injectMembers(quicklyRegistActivity);
  }

  @Override
  public void inject(NoticeCenterActivity noticeCenterActivity) {
    noticeCenterActivityMembersInjector.injectMembers(noticeCenterActivity);
  }

  @Override
  public void inject(MyMessageActivity myMessageActivity) {
    myMessageActivityMembersInjector.injectMembers(myMessageActivity);
  }

  @Override
  public void inject(MyMessageDetailActivity myMessageDetailActivity) {
    myMessageDetailActivityMembersInjector.injectMembers(myMessageDetailActivity);
  }

  @Override
  public void inject(DiscoverFragment discoverFragment) {
    discoverFragmentMembersInjector.injectMembers(discoverFragment);
  }

  /**
   * NoticeDetailActivity receives nothing. Its presenter-less injection contrasts with
   * NoticeCenterActivity above, which gets NoticeCenterPresenter.
   */
  @Override
  public void inject(NoticeDetailActivity noticeDetailActivity) {
    MembersInjectors.<NoticeDetailActivity>noOp().injectMembers(noticeDetailActivity);
  }

  @Override
  public void inject(BookListActivity bookListAppActivity) {
    bookListActivityMembersInjector.injectMembers(bookListAppActivity);
  }

  @Override
  public void inject(MyLotteryActivity myLotteryActivity) {
    myLotteryActivityMembersInjector.injectMembers(myLotteryActivity);
  }

  @Override
  public void inject(BindMobileActivity bindMobileActivity) {
    bindMobileActivityMembersInjector.injectMembers(bindMobileActivity);
  }

  /**
   * Uses the injector shared with TaskAchievementFragment and TaskDailyFragment.
   */
  @Override
  public void inject(TaskWeekFragment taskWeekFragment) {
    taskWeekFragmentMembersInjector.injectMembers(taskWeekFragment);
  }

  /**
   * Fills MyFillCheckActivity from myLotteryListPresenterProvider.
   */
  @Override
  public void inject(MyFillCheckActivity myFillCheckActivity) {
    myFillCheckActivityMembersInjector.injectMembers(myFillCheckActivity);
  }

  @Override
  public void inject(MyPurchasedBooksActivity myPurchasedBooksActivity) {
    myPurchasedBooksActivityMembersInjector.injectMembers(myPurchasedBooksActivity);
  }

  /**
   * Receives a presenter from the same provider as BookShelfFragment.
   */
  @Override
  public void inject(BookshelfFragmentNew bookshelfFragmentNew) {
    bookshelfFragmentNewMembersInjector.injectMembers(bookshelfFragmentNew);
  }

  @Override
  public void inject(UserSignModule userSignModule) {
    userSignModuleMembersInjector.injectMembers(userSignModule);
  }

  @Override
  public void inject(BookshelfListModule bookshelfListModule) {
    bookshelfListModuleMembersInjector.injectMembers(bookshelfListModule);
  }

  @Override
  public void inject(PreferenceActivity preferenceActivity) {
    preferenceActivityMembersInjector.injectMembers(preferenceActivity);
  }

  /**
   * Same base injector as TaskWeekFragment and TaskDailyFragment.
   */
  @Override
  public void inject(TaskAchievementFragment taskAchievementFragment) {
    taskAchievementFragmentMembersInjector.injectMembers(taskAchievementFragment);
  }

  @Override
  public void inject(TaskDailyFragment taskDailyFragment) {
    taskDailyFragmentMembersInjector.injectMembers(taskDailyFragment);
  }

  @Override
  public void inject(FinishedBooksActivity finishedBooksActivity) {
    finishedBooksActivityMembersInjector.injectMembers(finishedBooksActivity);
  }

  @Override
  public void inject(FinishedBooksMoreActivity finishedBooksMoreActivity) {
    finishedBooksMoreActivityMembersInjector.injectMembers(finishedBooksMoreActivity);
  }

  @Override
  public void inject(ActivityCenterActivity activityCenterActivity) {
    activityCenterActivityMembersInjector.injectMembers(activityCenterActivity);
  }

  /**
   * Another noOp injection: WifiBookActivity is passed through unchanged.
   */
  @Override
  public void inject(WifiBookActivity wifiBookActivity) {
    MembersInjectors.<WifiBookActivity>noOp().injectMembers(wifiBookActivity);
  }

  /**
   * Gets the directory presenter shared with BookDirectoryActivity.
   */
  @Override
  public void inject(BookDirectoryLocalActivity bookDirectoryLocalActivity) {
    bookDirectoryLocalActivityMembersInjector.injectMembers(bookDirectoryLocalActivity);
  }

  @Override
  public void inject(HonorBookFragment honorBookFragment) {
    honorBookFragmentMembersInjector.injectMembers(honorBookFragment);
  }

  @Override
  public void inject(HonorFansFragment honorFansFragment) {
    honorFansFragmentMembersInjector.injectMembers(honorFansFragment);
  }

  /**
   * Sets both the BookApi and the RewardPresenter on RewardActivity in one call.
   */
  @Override
  public void inject(RewardActivity rewardActivity) {
    rewardActivityMembersInjector.injectMembers(rewardActivity);
  }

  @Override
  public void inject(BenefitPackage benefitPackage) {
    benefitPackageMembersInjector.injectMembers(benefitPackage);
  }

  @Override
  public void inject(HornStep1Activity hornStep1Activity) {
    hornStep1ActivityMembersInjector.injectMembers(hornStep1Activity);
  }

  /**
   * Like RewardActivity, HornStep2Activity receives BookApi directly along with its presenter.
   */
  @Override
  public void inject(HornStep2Activity hornStep2Activity) {
    hornStep2ActivityMembersInjector.injectMembers(hornStep2Activity);
  }

  @Override
  public void inject(MyKitsActivity myKitsActivity) {
    myKitsActivityMembersInjector.injectMembers(myKitsActivity);
  }

  @Override
  public void inject(MyKitsHistoryActivity myKitsHistoryActivity) {
    myKitsHistoryActivityMembersInjector.injectMembers(myKitsHistoryActivity);
  }

  /**
   * Receives a LoginPresenter from the same provider LoginActivity uses.
   */
  @Override
  public void inject(LoginNoUiActivity loginNoUiActivity) {
    loginNoUiActivityMembersInjector.injectMembers(loginNoUiActivity);
  }

  /**
   * Last inject method. Like the others, it is only valid after the constructor has run all four
   * initialize methods.
   */
  @Override
  public void inject(BookShopFragment bookShopFragment) {
    bookShopFragmentMembersInjector.injectMembers(bookShopFragment);
  }

  /**
   * Collects modules before the component exists. It is obtainable only through
   * DaggerAppComponent.builder(); its setters reject null at once, and build() checks the required
   * module and applies the default.
   */
  public static final class Builder {
    /**
     * Required: build() throws IllegalStateException if it was never set.
     */
    private AppModule appModule;

    /**
     * Optional: build() substitutes a new BookApiModule when none was given.
     */
    private BookApiModule bookApiModule;

    private Builder() {}

    /**
     * Fails fast when appModule is missing, but quietly defaults bookApiModule. Calling build()
     * twice yields two components, each with its own ScopedProvider pair. The single OkHttpClient
     * and BookApi hold per component, not across components.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (bookApiModule == null) {
        // The default is stored on the Builder, so a second build() on the same Builder reuses
        // this module object.
        this.bookApiModule = new BookApiModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null argument is rejected here with NullPointerException, which is separate from the
     * IllegalStateException build() throws when this setter is skipped. It returns this for
     * chaining.
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    /**
     * Also rejects null with NullPointerException. Calling it replaces the BookApiModule that
     * build() would otherwise create.
     */
    public Builder bookApiModule(BookApiModule bookApiModule) {
      if (bookApiModule == null) {
        throw new NullPointerException("bookApiModule");
      }
      this.bookApiModule = bookApiModule;
      return this;
    }
  }
}
