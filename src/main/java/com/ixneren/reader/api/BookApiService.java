/*
 * Declares the Retrofit HTTP API that the reader app uses to reach its backend. It covers the book
 * catalog and search, chapters and directories, accounts and login, the bookshelf, sign-in
 * rewards, coupons, comments, orders, horns and logs. Retrofit turns each annotated method into a
 * request description: most return an RxJava 1 Observable, whose request runs only on subscribe,
 * and getUnionid returns a plain Call. No session state is held here, so each caller passes its
 * access_token as a query, field, map entry or body. Most URLs are absolute and span several
 * hosts, and many already carry app_key in their query string.
 */
package com.ixneren.reader.api;

import com.ixneren.reader.common.CommonAdConfigData;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.ActivityListResult;
import com.ixneren.reader.model.AuthorBooksData;
import com.ixneren.reader.model.AuthorPageData;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BenefitPackageSuccessResult;
import com.ixneren.reader.model.BindMobileResult;
import com.ixneren.reader.model.BookBuyStatusData;
import com.ixneren.reader.model.BookDetail;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.BookListDetailResult;
import com.ixneren.reader.model.BookListResult;
import com.ixneren.reader.model.BookShelfZhidingResult;
import com.ixneren.reader.model.BookShopTopTabResult;
import com.ixneren.reader.model.BookStoreHornResult;
import com.ixneren.reader.model.BookshelfMenuData;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.model.CategoryList;
import com.ixneren.reader.model.ChapterContent;
import com.ixneren.reader.model.ChapterSubscribeBean;
import com.ixneren.reader.model.CommentAreaData;
import com.ixneren.reader.model.CommentDetail;
import com.ixneren.reader.model.CommentList;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.ixneren.reader.model.DanmakuResult;
import com.ixneren.reader.model.DiscoverData;
import com.ixneren.reader.model.FansCommentBgResult;
import com.ixneren.reader.model.FansRankListData;
import com.ixneren.reader.model.FillClickData;
import com.ixneren.reader.model.FinishedBookList;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.model.ForgetPswdResult;
import com.ixneren.reader.model.Free100Data;
import com.ixneren.reader.model.GetSignAwardBean;
import com.ixneren.reader.model.HonorBookResult;
import com.ixneren.reader.model.HonorFansResult;
import com.ixneren.reader.model.HornData;
import com.ixneren.reader.model.HornSearchData;
import com.ixneren.reader.model.HotCommentAreaData;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.InteractionListData;
import com.ixneren.reader.model.JingxuanBooksData;
import com.ixneren.reader.model.LoginBean;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.model.MonthPaymentData;
import com.ixneren.reader.model.MyCouponListData;
import com.ixneren.reader.model.MyKitsHistoryResult;
import com.ixneren.reader.model.MyKitsResult;
import com.ixneren.reader.model.MyLotteryListData;
import com.ixneren.reader.model.MyMessageDetailResult;
import com.ixneren.reader.model.MyMessageListResult;
import com.ixneren.reader.model.MyMessageUnreadResult;
import com.ixneren.reader.model.MyPurchasedBooksData;
import com.ixneren.reader.model.NoticeListResult;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.OrderRecordResult;
import com.ixneren.reader.model.PhoneNumCheckResult;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.model.RankingListTop3;
import com.ixneren.reader.model.ReaderBookCommentListData;
import com.ixneren.reader.model.ReaderBookshelfData;
import com.ixneren.reader.model.ReaderEndData;
import com.ixneren.reader.model.ReaderPageData;
import com.ixneren.reader.model.ReaderReplyListData;
import com.ixneren.reader.model.RegistSmsData;
import com.ixneren.reader.model.RewardAreaData;
import com.ixneren.reader.model.RewardInfoResult;
import com.ixneren.reader.model.RewardRankResult;
import com.ixneren.reader.model.SearchAutoCmpData;
import com.ixneren.reader.model.SearchHotWordsData;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.model.SignBean;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.SignResult;
import com.ixneren.reader.model.SignStatusResult;
import com.ixneren.reader.model.SnsLoginModel;
import com.ixneren.reader.model.SpecifyBooksResult;
import com.ixneren.reader.model.SubscribeResult;
import com.ixneren.reader.model.TaskResult;
import com.ixneren.reader.model.TodayFreeResult;
import com.ixneren.reader.model.TopicListResult;
import com.ixneren.reader.model.UpdateInfoResult;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.UserBookshelfResult;
import com.ixneren.reader.model.UserGroupResult;
import com.ixneren.reader.model.UserHobbyRequest;
import com.ixneren.reader.model.UserInfoResult;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.UserRegistBean;
import com.ixneren.reader.model.UserSignBean;
import com.ixneren.reader.model.WeiXinPayResult;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.model.request.SendVoucherData;
import com.ixneren.reader.model.request.WeiXinOrderBody;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Instances come from Retrofit.create, which builds a proxy. The Observable return types work only
 * if an RxJava 1 call adapter factory is registered on that Retrofit instance. Absolute URLs in
 * the annotations replace the configured base URL, so only getCommentList depends on it.
 */
public interface BookApiService {

    /**
     * Has no parameters, so every call sends the same URL with only the app_key already written
     * into it.
     */
    @GET("http://api.bookhost.example/v2/book/boutique/notice?app_key=YOUR_APP_KEY")
    Observable<MonthPaymentData> getMonthPayment();

    @GET("http://api.bookhost.example/v2/book/boutique/stacks?app_key=YOUR_APP_KEY")
    Observable<MonthPaymentBookStoreData> getMonthpaymentBookStore(@Query("page") int page, @Query("time") long time);

    /**
     * Sends the fixed path segment exactly as written. Only page and time change between calls.
     */
    @GET("http://api.bookhost.example/v2/book/boutique/freebook/c56?app_key=YOUR_APP_KEY")
    Observable<Free100Data> getFree100(@Query("page") int page, @Query("time") long time);

    /**
     * Takes no arguments and returns a single DiscoverData per subscription.
     */
    @GET("http://api.bookhost.example/v2/book/boutique/findpage/c58?app_key=YOUR_APP_KEY")
    Observable<DiscoverData> getDiscoverDetails();

    /**
     * The SnsLoginModel is serialized into the request body by whatever converter the Retrofit
     * instance registers. Its form on the wire therefore depends on that converter, not on this
     * declaration.
     */
    @POST("http://api.bookhost.example/v2/user/login/sns")
    Observable<UserLoginModel> snsLogin(@Body SnsLoginModel snsLoginModel);

    /**
     * Every map entry becomes a URL query parameter, and Retrofit sends an empty POST body. A null
     * key or value in the map makes Retrofit throw IllegalArgumentException when the request is
     * built.
     */
    @POST("http://api.ali.bookhost.example/v2/user/read_num/send_coupon")
    Observable<BaseBean> postReadNum(@QueryMap Map<String, String> readNumMap);

    /**
     * Only the page number varies. Paging starts wherever the server counts from, because nothing
     * here adjusts the value.
     */
    @GET("http://api.bookhost.example/v2/book/boutique/list?app_key=YOUR_APP_KEY")
    Observable<JingxuanBooksData> getJingXuanBookList(@Query("page") int page);

    /**
     * Fetches the hot-word list with no input. It differs from getHotSearch, which goes to a
     * different path on another host.
     */
    @GET("http://api.bookhost.example/v2/book/search/hot?app_key=YOUR_APP_KEY")
    Observable<SearchHotWordsData> getSearchHotWordData();

    @GET("http://api.bookhost.example/v2/book/search/pre?app_key=YOUR_APP_KEY")
    Observable<SearchAutoCmpData> getSearchAutoCmpData(@Query("key") String key);

    @GET("http://api.bookhost.example/v2/book/search?app_key=YOUR_APP_KEY")
    Observable<SearchResult> getSearchResult(@QueryMap Map<String, String> searchMap);

    /**
     * Every filter for the category list is hard-coded in the URL, so callers cannot change the
     * icon type, data type or book count.
     */
    @GET("http://api.bookhost.example/v2/book/category?icon_type=2&data_type=1&book_num=1&app_key=YOUR_APP_KEY")
    Observable<CategoryList> getCategoryList();

    /**
     * Returns the same CategoryBookList type as getBookRoomTwoLevelList but calls the solr path. A
     * caller can switch between the two while keeping the same parsing code.
     */
    @GET("http://api.bookhost.example/v2/book/solr")
    Observable<CategoryBookList> getMonthPaymentTwoLevelList(@QueryMap Map<String, String> queryMap);

    /**
     * This URL has no query string of its own, so app_key is not added automatically. Any key or
     * filter must arrive through queryMap.
     */
    @GET("http://api.bookhost.example/v2/book")
    Observable<CategoryBookList> getBookRoomTwoLevelList(@QueryMap Map<String, String> queryMap);

    /**
     * Both ids go into the path as decimal longs, and the token map adds query parameters after
     * app_key. For example, book 12 and chapter 345 request
     * ".../book/12/chapter/345/content?app_key=...".
     */
    @GET("http://api.bookhost.example/v2/book/{bookId}/chapter/{chapterId}/content?app_key=YOUR_APP_KEY")
    Observable<ChapterContent> getChapterContent(@Path("bookId") long bookId, @Path("chapterId") long chapterId, @QueryMap Map<String, String> token);

    Observable<Object> getChapterList();

    Observable<Object> getWellChosenAdInfo();

    /**
     * The path is relative, so Retrofit resolves it against the base URL of the Retrofit instance.
     * This makes it the only endpoint here that depends on that configuration. bookId is
     * URL-encoded before it is substituted.
     */
    @GET("book/{bookId}/comment?app_key=YOUR_COMMENT_APP_KEY&access_token=YOUR_ACCESS_TOKEN")
    Observable<CommentList> getCommentList(@Path("bookId") String bookId);

    @GET("http://api.bookhost.example/v2/user/{uesrId}?month_read_info=1&app_key=YOUR_APP_KEY")
    Observable<AcountInfoResult> getAcountInfo(@Path("uesrId") int uesrId);

    /**
     * Goes to the ali host with no parameters beyond the fixed app_key.
     */
    @GET("http://api.ali.bookhost.example/v2/activity/center?app_key=YOUR_APP_KEY")
    Observable<ActivityListResult> getActivityList();

    /**
     * 图书馆页面  专区标签内容
     */
    @GET("http://api.ali.bookhost.example/v2/client/boutique/index?app_key=YOUR_APP_KEY")
    Observable<WellChosenData> getWellChosen(@QueryMap Map<String,String> queryMaps);

    /**
     * 图书馆页面 点击click&label id页面
     */
    @GET("http://api.ali.bookhost.example/v2/client/boutique/index?app_key=YOUR_APP_KEY")
    Observable<WellChosenData> getWellChosenLabel(@QueryMap Map<String,String> queryMaps);

    /**
     * 请求jsonUrl获取断点和更新日志
     */
    @GET("http://client.bookhost.example/config/reader.{channelId}.json")
    Observable<UpdateInfoResult> getUpdateInfo(@Path("channelId") String channelId);

    /**
     * 登录
     */
    @POST("https://api.bookhost.example/v3/user/login?app_key=YOUR_APP_KEY")
    Observable<UserLoginModel>getUserLogin(@Body LoginBean loginBean);

    /**
     * 获取取消手机绑定的验证码
     */
    @GET("http://api.bookhost.example/v3/user/message/{mobile}?app_key=YOUR_APP_KEY")
    Observable<PhoneNumCheckResult> getCheckPhoneNum(@Path("mobile")String mobile, @QueryMap Map<String, Object> type);

    /**
     * 手机绑定验证码请求
     */
    @GET("http://api.bookhost.example/v2/user/message/{mobile}?app_key=YOUR_APP_KEY")
    Observable<RegistSmsData> getSmsRequest(@Path("mobile")String mobile);

    /**
     * 手机绑定验证码请求
     */
    @GET("http://api.bookhost.example/v2/user/message/{mobile}?app_key=YOUR_APP_KEY")
    Observable<RegistSmsData> getSmsCodeRequest(@Path("mobile") String mobile, @Query("type") String type);

    /**
     * 手机绑定请求
     */
    @POST("http://api.bookhost.example/v2/user/phone/binding?app_key=YOUR_APP_KEY")
    Observable<BindMobileResult>  getBindMobileRequest(@Query("mobile")String mobile,@Query("auth_code")String auth_code,@Query("access_token")String access_token);

    /**
     * 忘记密码检验cmp or cmccCode
     */
    @POST("https://api.bookhost.example/v3/user/password/reset")
    Observable<ForgetPswdResult> changePswddata(@QueryMap Map<String, Object> queryMap);

    /**
     * 老用户新用户 免登送七天vip 请在登陆状态下 调用
     * 返回 对象为login对象
     */
    @PUT("http://api.bookhost.example/v2/user/updatefirst")
    Observable<UserLoginModel> oldUserRequest7Vip(@Query("access_token") String token,@Query("app_key") String appkey);

    /**
     * 自动注册
     */
    @POST("http://api.bookhost.example/v2/user/register?app_key=YOUR_APP_KEY")
    Observable<UserLoginModel> getAutoRegist(@QueryMap Map<String, String> queryMap);

    /**
     * 注册流程  注册接口 返回login对象
     */
    @POST("https://api.bookhost.example/v3/user/register")
    Observable<UserLoginModel> getUserRegist(@Body UserRegistBean userRegistBean);

    /**
     * 获取推荐人id 和昵称
     */
    @GET("http://api.bookhost.example/v2/user/{uid}?app_key=YOUR_APP_KEY")
    Observable<UserInfoResult> getUserInfo(@Path("uid")long uid);

    /**
     * 获取用户书架
     */
    @GET("http://api.ali.bookhost.example/v2/user/shelf?recommend_info=1&app_key=YOUR_APP_KEY")
    Observable<UserBookshelfResult> getUserBookshelfResult(@Query("uid")int uid);

    /**
     * 检查用户是否有作者权限
     */
    @GET("http://api.ali.bookhost.example/v2/user/group?app_key=YOUR_APP_KEY")
    Observable<UserGroupResult> getUserGroup(@Query("distinct_id")String distinct_id,@Query("access_token")String access_token);

    /**
     * 授权成功后获取unionid
     */
    @GET("https://graph.qq.com/oauth2.0/me?unionid=1")
    Call<ResponseBody> getUnionid(@Query("access_token") String  access_token);

    /**
     * 获取用户喜好接口
     *
     */
    @GET("http://api.ali.bookhost.example/v2/user/gethoby?app_key=YOUR_APP_KEY")
    Observable<UserHobbyRequest>getUserHobbyRequest(@Query("access_token")String access_token,@Query("uid")int uid);

    /**
     * 设置用户喜好接口
     *
     */
    @GET("http://api.ali.bookhost.example/v2/user/hoby?app_key=YOUR_APP_KEY")
    Observable<BaseBean>setUserHobbyRequest(@Query("access_token")String token,@Query("sex")int sex,@Query("catids")String catids);

    /**
     * 完成任务领取奖励
     */
    @GET("http://api.ali.bookhost.example/v2/user/task/receive?app_key=YOUR_APP_KEY")
    Observable<BaseBean> getTaskAward(@Query("type") String type,
                                            @Query("field") String field,
                                            @Query("access_token") String access_token);
    /**
     * 获取今日免费
     */
    @GET("http://api.bookhost.example/v2/book/today/free?app_key=YOUR_APP_KEY")
    Observable<TodayFreeResult> getTodayFree(@Query("site") int site);

    /**
     * 获取任务list
     */
    @GET("http://api.ali.bookhost.example/v2/user/task/index?app_key=YOUR_APP_KEY")
    Observable<TaskResult> getTaskData(@Query("type") String type,
                                       @Query("access_token") String access_token);
    /**
     * 获取签到数据
     */
    @GET("http://api.bookhost.example/v2/user/sign/info?app_key=YOUR_APP_KEY")
    Observable<UserSignBean> getSignData(@Query("access_token") String token);

    /**
     * 领取累计签到奖励
     */
    @GET("http://api.bookhost.example/v2/user/sign/reccoupon?app_key=YOUR_APP_KEY")
    Observable<GetSignAwardBean> getSignAwardData(@Query("access_token") String token, @Query("type") String type);

    /**
     * 往期补签点击
     */
    @GET("http://api.bookhost.example/v2/user/sign/retroactive?app_key=YOUR_APP_KEY")
    Observable<FillClickData> getFillClickData(@Query("type") String type, @Query("day") int day, @Query("access_token") String token,
                                               @Query("card_id") int card_id, @Query("card_flag_id") int card_flag_id);

    /**
     * 获取我的优惠券
     */
    @GET("http://api.bookhost.example/v2/user/coupon/list?app_key=YOUR_APP_KEY")
    Observable<MyCouponListData> getMyCouponList(@Query("access_token") String token, @Query("page") int page);

    /**
     * A null card_type is omitted from the URL, so the server sees only the token and the app_key.
     */
    @GET("http://api.bookhost.example/v2/user/coupon/other/list?app_key=YOUR_APP_KEY")
    Observable<MyLotteryListData> getMyLotteryList(@Query("access_token") String token, @Query("card_type") String card_type);

    /**
     * 获取用户已购专区书籍
     */
    @GET("http://api.bookhost.example/v2/one/book/buylist?app_key=YOUR_APP_KEY")
    Observable<MyPurchasedBooksData> getPurchasedBooksData(@Query("access_token") String token);

    /**
     * 获取消费记录
     */
    @GET("http://api.bookhost.example/v2/user/order/consume/log?app_key=YOUR_APP_KEY")
    Observable<ConsumeRecordResult> getConsumeRecord(@Query("access_token")String access_token, @Query("page") int page,@Query("year") int year);

    /**
     * 获取充值记录
     */
    @GET("http://api.bookhost.example/v2/user/order/log?app_key=YOUR_APP_KEY")
    Observable<OrderRecordResult> getOrderRecord(@Query("access_token")String access_token, @Query("page") int page,@Query("year") int year);

    /**
     * 获取签到 bookshelf
     */
    @GET("http://api.bookhost.example/v2/user/sign/data?app_key=YOUR_APP_KEY")
    Observable<SignBookShelfDataBean> getSignBookShelfData(@Query("access_token") String token);

    /**
     * 获取签到状态
     */
    @GET("http://api.bookhost.example/v2/user/sign/in?app_key=YOUR_APP_KEY")
    Observable<SignStatusResult> getSignStatus(@Query("access_token") String token);

    /**
     * 章节第三方广告配置接口
     */
    @GET("http://api.ali.bookhost.example/others/client/ad?app_key=YOUR_APP_KEY")
    Observable<CommonAdConfigData> getCommonAdConfig(@Query("ver") String ver,@Query("plat") String plat);

    /**
     * Returns the shelf menu configuration from a fixed path. Nothing here caches it, so each
     * subscription fetches it again.
     */
    @GET("http://api.bookhost.example/v2/book/config/shelfcontrol/c58?app_key=YOUR_APP_KEY")
    Observable<BookshelfMenuData> getBookshelfManagerMenu();
    /**
     * 获取粉丝评论背景图
     */
    @GET("http://api.ali.bookhost.example/v2/book/{bookId}/fanscomment/bg?app_key=YOUR_APP_KEY")
    Observable<FansCommentBgResult> getFansCommentBg(@Path("bookId") long bookId, @Query("access_token") String access_token);

    /**
     * A single parameterless request for the client-wide CommonConfigData.
     */
    @GET("http://api.bookhost.example/v2/book/config/client/c58?app_key=YOUR_APP_KEY")
    Observable<CommonConfigData> getCommonConfig();

    /**
     * Is a GET to the pay path with no token. Any user identity must come from elsewhere, such as
     * an interceptor or cookies, since none is passed here.
     */
    @GET("http://api.bookhost.example/v2/user/order/pay?app_key=YOUR_APP_KEY")
    Observable<SendVoucherData> getVoucher();

    /**
     * Loads a static JSON file from the im host. It returns the DanmakuResult that the read view
     * uses.
     */
    @GET("http://im.bookhost.example/horn/androidReadView.json")
    Observable<DanmakuResult> getServerDanmakuReslut();

    /**
     * Also reads a static JSON file from the im host, this one for the bookstore horn feed.
     */
    @GET("http://im.bookhost.example/horn/androidBookstore.json")
    Observable<BookStoreHornResult> getBookStoreHorn();

    /**
     * 请求书籍详情
     */
    @GET("http://api.bookhost.example/v2/book/{bid}/merge?iltc=1&app_key=YOUR_APP_KEY")
    Observable<BookDetail> getBookDetail(@Path("bid") String bid,@Query("time") long time);
    /**
     * 请求带token的书籍详情
     */
    @GET("http://api.bookhost.example/v2/book/{bid}/merge?iltc=1&app_key=YOUR_APP_KEY")
    Observable<BookDetail> getBookDetail2(@Path("bid") String bid,@Query("access_token") String access_token,@Query("time") long time);

    /**
     * 获取章节缓存目录
     */
    @GET("http://api.bookhost.example/v2/book/{bookId}/volumes?app_key=YOUR_APP_KEY")
    Observable<BookDirectoryList> getDirectory(@Path("bookId") long bookId,@QueryMap Map<String, String> postMap);

    /**
     * 获取用户书籍列表
     */
    @FormUrlEncoded
    @POST("http://api.ali.bookhost.example/v2/user/shelf?app_key=YOUR_APP_KEY")
    Observable<UserBookshelf> getUserBookshelf(@FieldMap Map<String,String> token);

    /**
     * 加入书架
     */
    @FormUrlEncoded
    @POST("http://api.ali.bookhost.example/v2/user/shelf/edit")
    Observable<BaseBean> addBookshelf(@FieldMap Map<String,String> postMap);

    /**
     * 删除书架一本书
     */
    @DELETE("http://api.ali.bookhost.example/v2/user/shelf/edit?app_key=YOUR_APP_KEY")
    Observable<BaseBean> deleteBookshelf(@Query("access_token") String access_token,@Query("book_id") String book_id);

    /**
     * 创建置顶
     */
    @GET("http://api.ali.bookhost.example/v2/user/shelf/top/create/{book_id}?app_key=YOUR_APP_KEY")
    Observable<BaseBean> doBookshelfCreateZhiding(@Path("book_id") String book_id, @Query("access_token") String access_token);


    /**
     * 删除置顶
     * 我的书架
     */
    @GET("http://api.ali.bookhost.example/v2/user/shelf/top/del/{book_id}?app_key=YOUR_APP_KEY")
    Observable<BookShelfZhidingResult> doBookshelfDeleteZhiding(@Path("book_id") String book_id, @Query("access_token") String access_token);

    /**
     * 用户签到接口
     */
    @POST("http://api.bookhost.example/v2/user/sign/in")
    Observable<SignResult> postSign(@Body SignBean signBean);

    /**
     * 获取书籍评论
     */
    @GET("http://api.bookhost.example/v2/book/{bid}/comment?app_key=YOUR_APP_KEY")
    Observable<CommentAreaData> getCommentAreaData(@Path("bid")long bid,@Query("page") long page);

    /**
     * 获取评论详情
     */
    @GET("http://api.bookhost.example/v2/book/{bid}/comment/{commentid}?app_key=YOUR_APP_KEY")
    Observable<CommentDetail> getCommentDetail(@Path("bid") long bid, @Path("commentid") String commentid, @Query("page") int page, @Query("num") int num);
    /**
     *  发表评论
     */
    @FormUrlEncoded
    @POST("http://api.bookhost.example/v2/book/{bid}/comment")
    Observable<BaseBean> postComment(@Path("bid") long bid, @Field("content") String content, @Field("access_token") String access_token, @Field("app_key") String app_key,@Field("title") String title,@Field("device_info") String device_info);

    /**
     * 回复评论
     */
    @FormUrlEncoded
    @POST("http://api.bookhost.example/v2/book/{bid}/comment/{commentid}")
    Observable<BaseBean> replyComment(@Path("bid") long bid, @Path("commentid") long commentid, @Field("content") String content, @Field("access_token") String access_token, @Field("app_key") String app_key, @Field("title") String title);


    @FormUrlEncoded
    @POST("http://api.bookhost.example/v2/user/order/create")
    Observable<OrderInfoResult> order(@FieldMap Map<String,String> params);

    /**
     * Uses the same form-map pattern as order, but posts to the single-book purchase path and
     * returns only a BaseBean status.
     */
    @FormUrlEncoded
    @POST("http://api.bookhost.example/v2/one/book/buybook")
    Observable<BaseBean> subscribeForSingleBook(@FieldMap Map<String, String> params);

    /**
     * Posts a JSON-style body to a different host than the main API. How WeiXinOrderBody is
     * encoded depends on the registered converter.
     */
    @POST("http://bbs.bookhost.example/pay/wxpay/app_new_pay.php")
    Observable<WeiXinPayResult> getWeiXinOrderInfo(@Body WeiXinOrderBody weiXinOrderBean);

    /**
     * 封装 错误日志重试发送
     */
    @FormUrlEncoded
    @POST("http://api.bookhost.example/pv/uplog.php")
    Observable<BaseBean> senErrorLog(@FieldMap Map<String,String> params);

    /**
     * 封装 日志
     */
    @FormUrlEncoded
    @POST("http://api.bookhost.example/pv/log.php")
    Observable<BaseBean> senLog(@FieldMap Map<String,String> params);


    /**
     * 作者小说
     */
    @GET("http://api.bookhost.example/v2/user/{uid}/book?status=04&author_info=1&app_key=YOUR_APP_KEY")
    Observable<AuthorPageData> getAuthorPageData(@Path("uid") String uid,@Query("access_token") String access_token);

    Observable<AuthorBooksData> getAuthorBooks(@Query("actionId") long actionId);

    /**
     * bookId is a String here but a long in several other book endpoints. The caller has to format
     * it to match the path.
     */
    @GET("http://api.ali.bookhost.example/v2/book/{bookId}/fanslevel/up?app_key=YOUR_APP_KEY")
    Observable<RewardInfoResult> getMyRewardInfo(@Path("bookId") String bookId, @Query("access_token") String access_token);

    /**
     * Pages through the fans rank. A null access_token is left out of the query rather than sent
     * empty.
     */
    @GET("http://api.ali.bookhost.example/v2/book/{bookId}/fans/rank?app_key=YOUR_APP_KEY")
    Observable<HonorFansResult> getFansHonor(@Path("bookId") String bookId,@Query("page") int page,@Query("access_token") String access_token);


    /**
     * Needs only the book id, with no token or paging.
     */
    @GET("http://api.ali.bookhost.example/v2/book/{bookId}/hongbao/rank?app_key=YOUR_APP_KEY")
    Observable<HonorBookResult> getBookHonor(@Path("bookId") String bookId);

    /**
     * 查询用户的未读消息
     */
    @GET("http://api.ali.bookhost.example/v2/user/msg/unread?app_key=YOUR_APP_KEY")
    Observable<MyMessageUnreadResult> getUnreadMsg(@Query("access_token") String access_token);

    /**
     * 获取我的消息
     */
    @GET("http://api.ali.bookhost.example/v2/user/msg?app_key=YOUR_APP_KEY")
    Observable<MyMessageListResult> getMyMessageList(@Query("page") int page, @Query("access_token") String access_token);

    /**
     * 获取消息详情
     */
    @GET("http://api.ali.bookhost.example/v2/user/msg/{id_type}?app_key=YOUR_APP_KEY")
    Observable<MyMessageDetailResult> getMyMessageDetail(@Path("id_type") String id_type, @Query("access_token") String access_token);

    /**
     * 获取榜单列表
     */
    @GET("http://api.bookhost.example/v2/book/{bid}/rank?app_key=YOUR_APP_KEY")
    Observable<RewardRankResult> getRewardRank(@Path("bid") long bid, @Query("type") int type, @Query("time") int time, @Query("page") int page);

    /**
     * 阅读结束页
     */
    @GET("http://api.ali.bookhost.example/v2/book/{book_id}/read_end?app_key=YOUR_APP_KEY")
    Observable<ReaderEndData> getBookEndDetail(@Path("book_id") String book_id,@Query("access_token") String access_token,@Query("read_num") int read_num,@Query("token") String token,@Query("device_flag") String device_flag);

    /**
     * 获取喇叭配置
     */
    @GET("http://api.ali.bookhost.example/v2/horn/config?app_key=YOUR_APP_KEY")
    Observable<HornData> getHornConfig(@Query("access_token") String access_token);

    /**
     * 搜索用户和作者
     */
    @GET("http://api.ali.bookhost.example/v2/horn/search?app_key=YOUR_APP_KEY")
    Observable<HornSearchData> getHornSearch(@Query("type") int type,@Query("name") String name);

    /**
     * Each argument becomes one form field. The int fields are primitives and always sent, even as
     * 0. A String field passed as null is dropped from the body.
     */
    @FormUrlEncoded
    @POST("http://api.ali.bookhost.example/v2/horn/free/use?app_key=YOUR_APP_KEY")
    Observable<BaseBean> useFreeHorn(@Field("access_token") String access_token,
                                     @Field("content") String content,
                                     @Field("horn_user_id") int horn_user_id,
                                     @Field("style_id") int style_id,
                                     @Field("book_id") int book_id,
                                     @Field("book_name") String book_name,
                                     @Field("author_id") int author_id,
                                     @Field("author_name") String author_name,
                                     @Field("horn_target") int horn_target,
                                     @Field("horn_time") String horn_time);

    /**
     * A parameterless fetch of the special book lists. getBookListDetail then loads one list by
     * its id.
     */
    @GET("http://api.ali.bookhost.example/v2/bookstore/special?app_key=YOUR_APP_KEY")
    Observable<BookListResult> getBookList();

    Observable<ReaderBookshelfData> getReaderBookshelf(@Query("userId") long userId);

    /**
     * The id is URL-encoded into the path, so an id containing a slash does not break the path
     * apart.
     */
    @GET("http://api.ali.bookhost.example/v2/bookstore/special/{id}?app_key=YOUR_APP_KEY")
    Observable<BookListDetailResult> getBookListDetail(@Path("id") String id);

    /**
     * Calls the same boutique index path as getWellChosen, but type=8 is fixed in the URL to
     * select the top tabs.
     */
    @GET("http://api.ali.bookhost.example/v2/client/boutique/index?type=8&app_key=YOUR_APP_KEY")
    Observable<BookShopTopTabResult> getBookShopTabs();

    /**
     * Uses the main host, not the ali host the bookstore special endpoints use, and takes no
     * parameters.
     */
    @GET("http://api.bookhost.example/v2/book/special?app_key=YOUR_APP_KEY")
    Observable<TopicListResult> getTopicList();

    /**
     * Returns the merged finished-books page in one request. getFinishedBookListRequest handles
     * the paged, filtered list.
     */
    @GET("http://api.ali.bookhost.example/v2/finish/merge?app_key=YOUR_APP_KEY")
    Observable<FinishedBookResult> getFinishedBookRequest();

    /**
     * The Java parameter cid is sent as "category". max_kb and min_kb are Strings, so passing null
     * drops that size bound from the query, while page and num are always sent.
     */
    @GET("http://api.ali.bookhost.example/v2/finish/book?app_key=YOUR_APP_KEY")
    Observable<FinishedBookList> getFinishedBookListRequest(@Query("category") int cid, @Query("max_kb") String max_kb, @Query("min_kb") String min_kb,
                                                                   @Query("sort_type") String sort_type, @Query("page") int page, @Query("num") int num);

    /**
     * Has icon_type=2 fixed in the URL and returns only the top entries of the rankings.
     */
    @GET("http://api.ali.bookhost.example/v2/book/rank/merge?icon_type=2&app_key=YOUR_APP_KEY")
    Observable<RankingListTop3> getRankingListTop3();

    /**
     * A parameterless task query whose result is wrapped as SpecifyBooksResult.
     */
    @GET("http://api.ali.bookhost.example/v2/task/designated_book?app_key=YOUR_APP_KEY")
    Observable<SpecifyBooksResult> getSpecifyBooks();

    /**
     * The Integer map values are converted to their decimal text. For example, {"type": 1, "page":
     * 3} adds "&type=1&page=3". A null value throws.
     */
    @GET("http://api.ali.bookhost.example/v2/book/rank?app_key=YOUR_APP_KEY")
    Observable<RankingList> getRankingList(@QueryMap Map<String, Integer> postMap);

    /**
     * Lists the user's horn items and needs only the access token.
     */
    @GET("http://api.ali.bookhost.example/v2/horn/user/list?app_key=YOUR_APP_KEY")
    Observable<MyKitsResult> getMyKits(@Query("access_token") String access_token);

    /**
     * Returns the consumption log for the same horn items that getMyKits lists.
     */
    @GET("http://api.ali.bookhost.example/v2/horn/user/consume/log?app_key=YOUR_APP_KEY")
    Observable<MyKitsHistoryResult> getMyKitsHistory(@Query("access_token") String access_token);

    /**
     * Has no parameters and goes to the search key path on the ali host.
     */
    @GET("http://api.ali.bookhost.example/v2/book/search/key?app_key=YOUR_APP_KEY")
    Observable<HotSearchResult> getHotSearch();

    /**
     * Three int path segments select the benefit. For example, (1, 42, 7) posts to
     * ".../fuli/1/42/7". app_key travels as a form field because this URL has no query string.
     */
    @FormUrlEncoded
    @POST("http://api.ali.bookhost.example/v2/fuli/{type}/{bookOrAuthorId}/{benefitId}")
    Observable<BenefitPackageSuccessResult> getBenefitPackage(@Path("type") int type, @Path("bookOrAuthorId") int bookOrAuthorId, @Path("benefitId") int benefitId,
                                                              @Field("vcode") String vcode, @Field("access_token") String token, @Field("app_key") String app_key);

    /**
     * Fetches the client notice list with no user context.
     */
    @GET("http://api.ali.bookhost.example/v2/client/notice?app_key=YOUR_APP_KEY")
    Observable<NoticeListResult> getNoticeList();

    /**
     * Both values go in the query, and a null book_id is omitted.
     */
    @GET("http://api.bookhost.example/v2/one/book/isbuy?app_key=YOUR_APP_KEY")
    Observable<BookBuyStatusData> getBookBuyStatusData(@Query("access_token") String token, @Query("book_id") String book_id);

    Observable<RewardAreaData> getRewardAreaData(@Query("bid") long bid, @Query("pagestamp") long pagestamp);

    Observable<HotCommentAreaData> getHotCommentAreaData(@Query("bid") long bid, @Query("pagestamp") long pagestamp);

    Observable<InteractionListData> getInteractionListData(@Query("userId") long userId);

    Observable<FansRankListData> getFansRankListData(@Query("id") long id, @Query("pn") int pn);


    Observable<ReaderBookCommentListData> getReaderBookCommentListData(@Query("userId") long userId, @Query("pagestamp") long pagestamp);

    Observable<ReaderReplyListData> getReaderReplyListData(@Query("userId") long userId, @Query("pagestamp") long pagestamp);

    Observable<ReaderPageData> getReaderPageData(@Query("userId") String userId);

    /**
     * The book id is in the path and the subscription options go in the body. No app_key is
     * attached, so any key must be inside ChapterSubscribeBean or added elsewhere.
     */
    @POST("http://api.bookhost.example/v2/book/{bid}/subscribe")
    Observable<SubscribeResult> subscribe(@Path("bid") long bid, @Body ChapterSubscribeBean bookAutoSubscribe);
}
