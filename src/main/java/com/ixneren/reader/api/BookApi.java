/*
 * Builds one Retrofit client on the given OkHttpClient and forwards each call to the generated
 * BookApiService. Each answer is parsed by Gson and passes a status check before it reaches the
 * caller. The RxJava adapter turns each request into an Observable that sends nothing until it is
 * subscribed. Most methods pass their arguments straight on. The message, mobile-binding and task
 * calls instead read the current access token from the application through token(), and a few
 * build their arguments first, such as the search query map or the ad config's version name.
 */
package com.ixneren.reader.api;

import android.content.Context;
import android.util.Log;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.common.CommonAdConfigData;
import com.ixneren.reader.gson.ApiCodeException;
import com.ixneren.reader.model.BindMobileResult;
import com.ixneren.reader.model.RegistSmsData;
import com.ixneren.reader.model.ForgetPswdResult;
import com.ixneren.reader.model.UserRegistBean;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.model.SearchAutoCmpData;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.ActivityListResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.MyKitsResult;
import com.ixneren.reader.model.HornData;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.model.MonthPaymentData;
import com.ixneren.reader.model.TaskResult;
import com.ixneren.reader.model.BenefitPackageSuccessResult;
import com.ixneren.reader.model.BookDetail;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.BookListResult;
import com.ixneren.reader.model.BookShelfZhidingResult;
import com.ixneren.reader.model.BookShopTopTabResult;
import com.ixneren.reader.model.BookStoreHornResult;
import com.ixneren.reader.model.BookshelfMenuData;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.model.CategoryList;
import com.ixneren.reader.model.ChapterContent;
import com.ixneren.reader.model.ChapterSubscribeBean;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.DanmakuResult;
import com.ixneren.reader.model.DiscoverData;
import com.ixneren.reader.model.FansCommentBgResult;
import com.ixneren.reader.model.FillClickData;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.model.GetSignAwardBean;
import com.ixneren.reader.model.HornSearchData;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.LoginBean;
import com.ixneren.reader.model.MyMessageDetailResult;
import com.ixneren.reader.model.MyMessageListResult;
import com.ixneren.reader.model.MyMessageUnreadResult;
import com.ixneren.reader.model.NoticeListResult;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PhoneNumCheckResult;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.model.RankingListTop3;
import com.ixneren.reader.model.ReaderEndData;
import com.ixneren.reader.model.RewardInfoResult;
import com.ixneren.reader.model.SignBean;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.SignResult;
import com.ixneren.reader.model.SignStatusResult;
import com.ixneren.reader.model.SnsLoginModel;
import com.ixneren.reader.model.SpecifyBooksResult;
import com.ixneren.reader.model.SubscribeResult;
import com.ixneren.reader.model.TodayFreeResult;
import com.ixneren.reader.model.TopicListResult;
import com.ixneren.reader.model.UpdateInfoResult;
import com.ixneren.reader.model.UserBookshelfResult;
import com.ixneren.reader.model.UserGroupResult;
import com.ixneren.reader.model.UserHobbyRequest;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.UserSignBean;
import com.ixneren.reader.model.WellChosenData;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * The presenters' door to the book server: each method hands on to the BookApiService request it
 * stands for, adding the access token or fixed arguments where the caller does not pass them.
 */
public class BookApi {

    /** Base of the one relative path in BookApiService (getCommentList). */
    private static final String BASE_URL = "http://api.bookhost.example/";

    /**
     * The generated client is made once in the constructor, and every public method delegates to
     * it, so one BookApi holds one Retrofit instance and its OkHttpClient.
     */
    private final BookApiService service;

    /**
     * An answer whose status code is not 0 fails the request with ApiCodeException(code, msg),
     * so the observers see it as an error carrying the server's code.
     */
    private static final Converter.Factory STATUS_CHECK = new Converter.Factory() {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // nextResponseBodyConverter skips this factory and returns the one added after it,
            // here Gson. This factory therefore wraps the parser instead of parsing the body
            // itself.
            final Converter<ResponseBody, Object> gson = retrofit.nextResponseBodyConverter(this, type, annotations);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    // The body is parsed in full first and the status is read from the parsed
                    // object, so a malformed body fails inside Gson before any status check.
                    Object result = gson.convert(value);
                    // Only answers typed as BaseBean or a subclass are checked; any other result
                    // type is returned exactly as parsed.
                    if (result instanceof BaseBean) {
                        BaseBean.Status status = ((BaseBean) result).status;
                        // A missing status counts as success, as does code 0. An answer whose
                        // status code is 1001, for example, never reaches onNext.
                        if (status != null && status.code != 0) {
                            throw new ApiCodeException(status.code, status.msg);
                        }
                    }
                    return result;
                }
            };
        }
    };

    public BookApi(OkHttpClient okHttpClient) {
        // Retrofit asks converter factories in the order they were added, so STATUS_CHECK must
        // come before Gson. Gson accepts every type, so placed first it would parse every answer
        // and the status check would never run.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(STATUS_CHECK)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // create builds a proxy from BookApiService's annotations. Each interface method is parsed
        // when it is first called, not here.
        service = retrofit.create(BookApiService.class);
    }

    /**
     * The token is looked up on each call rather than stored, so the next request sees a login or
     * logout that happened after this object was built.
     */
    private static String token() {
        return ReaderApplication.getInstance().getToken();
    }

    public Observable<BookShopTopTabResult> getBookShopTabs() {
        return service.getBookShopTabs();
    }

    public Observable<HotSearchResult> getHotSearch() {
        return service.getHotSearch();
    }

    public Observable<CategoryList> getCategoryList() {
        return service.getCategoryList();
    }

    public Observable<CategoryBookList> getBookRoomTwoLevelList(Map<String, String> queryMap) {
        return service.getBookRoomTwoLevelList(queryMap);
    }

    public Observable<RankingList> getRankingList(Map<String, Integer> params) {
        return service.getRankingList(params);
    }

    public Observable<TodayFreeResult> getTodayFree(int site) {
        return service.getTodayFree(site);
    }

    public Observable<DiscoverData> getDiscoverDetails() {
        return service.getDiscoverDetails();
    }

    public Observable<WellChosenData> getWellChosen(Map<String, String> queryMaps) {
        return service.getWellChosen(queryMaps);
    }

    public Observable<WellChosenData> getWellChosenLabel(Map<String, String> queryMaps) {
        return service.getWellChosenLabel(queryMaps);
    }

    public Observable<BookStoreHornResult> getBookStoreHorn() {
        return service.getBookStoreHorn();
    }

    public Observable<BookDetail> getBookDetail(String bid, long time) {
        return service.getBookDetail(bid, time);
    }

    public Observable<BookDirectoryList> getDirectory(long bookId, Map<String, String> postMap) {
        return service.getDirectory(bookId, postMap);
    }

    /**
     * The map named token is handed on unchanged; this method reads nothing from the application.
     */
    public Observable<ChapterContent> getChapterContent(long bookId, long chapterId, Map<String, String> token) {
        return service.getChapterContent(bookId, chapterId, token);
    }

    public Observable<BaseBean> addBookshelf(Map<String, String> postMap) {
        return service.addBookshelf(postMap);
    }

    /**
     * Argument order differs between these calls: deleteBookshelf takes the token first, while
     * both zhiding calls take the book id first, each matching its service method.
     */
    public Observable<BaseBean> deleteBookshelf(String accessToken, String bookId) {
        return service.deleteBookshelf(accessToken, bookId);
    }

    public Observable<BaseBean> doBookshelfCreateZhiding(String bookId, String accessToken) {
        return service.doBookshelfCreateZhiding(bookId, accessToken);
    }

    public Observable<BookShelfZhidingResult> doBookshelfDeleteZhiding(String bookId, String accessToken) {
        return service.doBookshelfDeleteZhiding(bookId, accessToken);
    }

    public Observable<UserBookshelfResult> getUserBookshelfResult(int uid) {
        return service.getUserBookshelfResult(uid);
    }

    public Observable<SubscribeResult> subscribe(long bid, ChapterSubscribeBean bean) {
        return service.subscribe(bid, bean);
    }

    public Observable<BaseBean> subscribeForSingleBook(Map<String, String> params) {
        return service.subscribeForSingleBook(params);
    }

    public Observable<BookListResult> getBookList() {
        return service.getBookList();
    }

    public Observable<DanmakuResult> getDanmakuReslut() {
        return service.getServerDanmakuReslut();
    }

    /**
     * accessToken and token are separate arguments, and both are passed on exactly as the caller
     * gives them.
     */
    public Observable<ReaderEndData> getBookEndStatus(String bookId, String accessToken, int readNum, String token, String deviceFlag) {
        return service.getBookEndDetail(bookId, accessToken, readNum, token, deviceFlag);
    }

    public Observable<BaseBean> postComment(long bid, String content, String accessToken, String appKey, String title, String deviceInfo) {
        return service.postComment(bid, content, accessToken, appKey, title, deviceInfo);
    }

    public Observable<FansCommentBgResult> getFansCommentBg(long bookId, String accessToken) {
        return service.getFansCommentBg(bookId, accessToken);
    }

    public Observable<AcountInfoResult> getAcountInfo(int uid) {
        return service.getAcountInfo(uid);
    }

    public Observable<UpdateInfoResult> getUpdateInfo(String channelId) {
        return service.getUpdateInfo(channelId);
    }

    public Observable<BaseBean> senLog(Map<String, String> params) {
        return service.senLog(params);
    }

    public Observable<BaseBean> senErrorLog(Map<String, String> params) {
        return service.senErrorLog(params);
    }

    public Observable<CommonConfigData> getCommonConfig() {
        return service.getCommonConfig();
    }

    /**
     * Ad slots for this version of the Android client.
     */
    public Observable<CommonAdConfigData> getCommonAdConfig() {
        // ver starts empty so that a failed version lookup still sends the request, with an empty
        // version, instead of failing it.
        String ver = "";
        try {
            Context context = ReaderApplication.getInstance();
            // Reads the versionName of this app's own package. NameNotFoundException, or a
            // NullPointerException while the application instance is not yet set, lands in the
            // catch below.
            ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.w("BookApi", e);
        }
        // The platform argument sent is always "android".
        return service.getCommonAdConfig(ver, "android");
    }

    public Observable<BookshelfMenuData> getBookshelfManagerMenu() {
        return service.getBookshelfManagerMenu();
    }

    public Observable<MyMessageUnreadResult> getUnreadMsg(String accessToken) {
        return service.getUnreadMsg(accessToken);
    }

    public Observable<UserGroupResult> getUserGroup(String distinctId, String accessToken) {
        return service.getUserGroup(distinctId, accessToken);
    }

    public Observable<UserHobbyRequest> getUserHobby(String accessToken, int uid) {
        return service.getUserHobbyRequest(accessToken, uid);
    }

    public Observable<BaseBean> setUserHobbyRequest(String token, int sex, String catids) {
        return service.setUserHobbyRequest(token, sex, catids);
    }

    public Observable<SpecifyBooksResult> getSpecifyBooks() {
        return service.getSpecifyBooks();
    }

    public Observable<UserLoginModel> getUserLogin(LoginBean loginBean) {
        return service.getUserLogin(loginBean);
    }

    public Observable<UserLoginModel> getAutoRegist(Map<String, String> queryMap) {
        return service.getAutoRegist(queryMap);
    }

    /**
     * Unlike the rest, this returns a Retrofit Call of the raw body. Nothing runs until the caller
     * executes or enqueues it, and the caller must read and close the ResponseBody.
     */
    public Call<ResponseBody> getUnionid(String accessToken) {
        return service.getUnionid(accessToken);
    }

    public Observable<UserLoginModel> postSnsLogin(SnsLoginModel snsLoginModel) {
        return service.snsLogin(snsLoginModel);
    }

    public Observable<PhoneNumCheckResult> checkPhoneNum(String mobile, Map<String, Object> type) {
        return service.getCheckPhoneNum(mobile, type);
    }

    /**
     * The page of the user's messages; the list holds every message type.
     */
    public Observable<MyMessageListResult> getMyMessageList(int page, String messageType) {
        // The current token comes from token(), and page is passed on as given.
        return service.getMyMessageList(page, token());
    }

    /**
     * Reads one message (and marks it read), addressed as id_type.
     */
    public Observable<MyMessageDetailResult> getMyMessageDetail(String messageId, String messageType) {
        // For message 42 of type sys, the id sent is 42_sys.
        return service.getMyMessageDetail(messageId + "_" + messageType, token());
    }

    public Observable<NoticeListResult> getNoticeList() {
        return service.getNoticeList();
    }

    public Observable<ActivityListResult> getActivityList() {
        return service.getActivityList();
    }

    public Observable<RewardInfoResult> getMyRewardInfo(String bookId, String accessToken) {
        return service.getMyRewardInfo(bookId, accessToken);
    }

    public Observable<OrderInfoResult> order(Map<String, String> params) {
        return service.order(params);
    }

    /**
     * The sign-in calls take their token from the caller rather than from token().
     */
    public Observable<UserSignBean> getServerSignData(String token) {
        return service.getSignData(token);
    }

    public Observable<GetSignAwardBean> getSignAwardData(String token, String type) {
        return service.getSignAwardData(token, type);
    }

    public Observable<FillClickData> getFillClickData(String type, int day, String token, int cardId, int cardFlagId) {
        return service.getFillClickData(type, day, token, cardId, cardFlagId);
    }

    public Observable<SignResult> postSign(SignBean signBean) {
        return service.postSign(signBean);
    }

    public Observable<SignStatusResult> getSignStatus(String token) {
        return service.getSignStatus(token);
    }

    public Observable<SignBookShelfDataBean> getSignBookShelfData(String token) {
        return service.getSignBookShelfData(token);
    }

    public Observable<HornSearchData> getHornSearch(int type, String name) {
        return service.getHornSearch(type, name);
    }

    public Observable<BaseBean> userFreeHorn(String token, HornSendBean bean) {
        // The service takes the horn's fields as separate arguments, so the bean is unpacked here
        // in the service's parameter order. A null bean throws NullPointerException before any
        // request is built.
        return service.useFreeHorn(token, bean.content, bean.horn_user_id, bean.style_id, bean.book_id,
                bean.book_name, bean.author_id, bean.author_name, bean.horn_target, bean.horn_time);
    }

    public Observable<TopicListResult> getTopicList() {
        return service.getTopicList();
    }

    public Observable<FinishedBookResult> getFinishedBookRequest() {
        return service.getFinishedBookRequest();
    }

    public Observable<BenefitPackageSuccessResult> getBenefitPackage(int type, int bookOrAuthorId, int benefitId, String vcode, String token, String app_key) {
        return service.getBenefitPackage(type, bookOrAuthorId, benefitId, vcode, token, app_key);
    }

    public Observable<BookDetail> getBookDetail2(String bid,String access_token,long time) {
        return service.getBookDetail2(bid, access_token, time);
    }

    public Observable<RankingListTop3> getRankingListTop3() {
        return service.getRankingListTop3();
    }

    public Observable<SearchAutoCmpData> getSearchAutoCmpData(String key) {
        return service.getSearchAutoCmpData(key);
    }

    /**
     * The page (from 1) of books matching key.
     */
    public Observable<SearchResult> getSearchResult(String key, int page) {
        // The query map is built here so callers pass only key and page: key abc with page 2 gives
        // key=abc and page="2".
        Map<String, String> params = new java.util.HashMap<>();
        params.put("key", key);
        params.put("page", String.valueOf(page));
        return service.getSearchResult(params);
    }

    public Observable<UserLoginModel> getUserRegist(UserRegistBean bean) {
        return service.getUserRegist(bean);
    }

    public Observable<ForgetPswdResult> changePswd(Map<String, Object> params) {
        return service.changePswddata(params);
    }

    public Observable<RegistSmsData> getSmsRequest(String mobile) {
        return service.getSmsRequest(mobile);
    }

    /**
     * Binds the mobile to the logged-in user with the code sent to it.
     */
    public Observable<BindMobileResult> getBindMobile(String mobile, String code) {
        // The third argument is whatever getToken returns at call time, so the binding goes to the
        // account logged in at that moment.
        return service.getBindMobileRequest(mobile, code, token());
    }

    public Observable<TaskResult> getTaskData(String type) {
        // getTaskData and getTaskAward add the current token the same way, as their last argument.
        return service.getTaskData(type, token());
    }

    public Observable<BaseBean> getTaskAward(String type, String field) {
        return service.getTaskAward(type, field, token());
    }

    public Observable<MonthPaymentData> getMonthPayment() {
        return service.getMonthPayment();
    }

    public Observable<MonthPaymentBookStoreData> getMonthpaymentBookStore(int page, long time) {
        return service.getMonthpaymentBookStore(page, time);
    }

    /**
     * These two take the token from the caller, unlike the task calls above, which read it
     * themselves.
     */
    public Observable<HornData> getHornConfig(String token) {
        return service.getHornConfig(token);
    }

    public Observable<MyKitsResult> getMyKits(String token) {
        return service.getMyKits(token);
    }
}
