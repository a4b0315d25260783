/*
 * Drives the main screen's background work. Each method starts one or more BookApi requests, runs
 * them through the io-to-main transformer, and passes the results to the attached view or to
 * shared static and preference state. Every subscription is registered with addSubscrebe so the
 * RxPresenter base can track it. Several calls depend on the logged-in user read from UserManager.
 * getUnreadMsg keeps its own timestamp, so repeated calls within five minutes of a successful
 * fetch are dropped.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.common.CommonAdConfigData;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookShelfZhidingResult;
import com.ixneren.reader.model.BookshelfMenuData;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.LoginBean;
import com.ixneren.reader.model.MyMessageUnreadResult;
import com.ixneren.reader.model.SpecifyBooksResult;
import com.ixneren.reader.model.UpdateInfoResult;
import com.ixneren.reader.model.UserGroupResult;
import com.ixneren.reader.model.UserHobbyRequest;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.observer.MyObserver;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.UpdateMyMessageEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.contract.MainActivityContract;
import com.ixneren.reader.utils.AnalyticsTracker;
import com.ixneren.reader.utils.AppLog;
import com.ixneren.reader.utils.AssetReader;
import com.ixneren.reader.utils.ChannelUtils;
import com.ixneren.reader.utils.PreferenceKeys;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.RxSchedulerUtils;
import com.ixneren.reader.utils.UserManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class MainActivityPresenter extends RxPresenter<MainActivityContract.View>
        implements MainActivityContract.Presenter<MainActivityContract.View> {

    private final String TAG = MainActivityPresenter.class.getSimpleName();
    /**
     * Throttle window for getUnreadMsg: 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    private final int INTER_MSG_TIME = 5 * 60 * 1000;
    /**
     * Time of the last successful unread-count fetch, in epoch milliseconds. It starts at 0, so
     * the first getUnreadMsg call always passes the throttle check.
     */
    public long lastMsgUpdatetime;
    /**
     * API client supplied through the injected constructor; every request in this class goes
     * through it.
     */
    private BookApi bookApi;

    @Inject
    public MainActivityPresenter(BookApi api) {
        bookApi = api;
    }


    /**
     * Fetches account details for the given uid and passes them to the view unchanged; errors are
     * left to SampleProgressObserver's default handling.
     */
    @Override
    public void getUserInfo(int uid) {
        Subscription accountSubscription = bookApi.getAcountInfo(uid).compose(RxSchedulerUtils.ioMainTransformer()).subscribe(new SampleProgressObserver<AcountInfoResult>() {
            @Override
            public void onNext(AcountInfoResult acountInfoResult) {
                mView.showUserInfo(acountInfoResult);
            }
        });
        addSubscrebe(accountSubscription);
    }


    @Override
    public void getUpdateInfo() {
        // Waits five seconds on the main thread, then asks for update info for this install's
        // channel. The request is started inside map as a side effect, and map returns null. Only
        // the inner request is registered with addSubscrebe, not the timer.
        Observable.timer(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object o) {
                Subscription updateInfoSubscription = bookApi.getUpdateInfo(ChannelUtils.getChannel(ReaderApplication.getInstance())).compose(RxSchedulerUtils.ioMainTransformer()).subscribe(new SampleProgressObserver<UpdateInfoResult>() {
                    @Override
                    public void onNext(UpdateInfoResult updateInfoResult) {
                        // The view may have detached during the delay, so it is checked before
                        // use.
                        if (null != mView) {
                            mView.showUpdateInfo(updateInfoResult);
                        }
                    }
                });
                addSubscrebe(updateInfoSubscription);
                return null;
            }
        }).subscribe();
    }


    @Override
    public void sendLog() {
        final File log_filr = AssetReader.getLogFile();
        // A missing log file ends the call, and so does one under 50 bytes; for example, a 30-byte
        // log stays on disk until more text is appended.
        if (log_filr == null || log_filr.length() < 50) return;
        Map<String, String> params = new HashMap<>();
        params.put("Platform", "android");
        params.put("content", AssetReader.readFile(log_filr.getAbsolutePath()));
        Subscription sendLogSubscription = bookApi.senLog(params).compose(RxSchedulerUtils.ioMainTransformer()).subscribe(new SampleProgressObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                // The file is emptied only after the server accepts the upload, so a failed upload
                // leaves the log in place for the next call.
                AssetReader.writeFile(log_filr.getAbsolutePath(), "");
            }
        });
        addSubscrebe(sendLogSubscription);
    }

    @Override
    public void sendErrorLog() {
        // Follows the same flow as sendLog for the error log, but tags the upload with the current
        // uid instead of the platform, so UserManager's user data must be present.
        final File file = AssetReader.getErrorLogFile();
        if (file == null || file.length() < 50)
            return;
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + UserManager.getInstance().getUserInfo().data.uid);
        params.put("content", AssetReader.readFile(file.getAbsolutePath()));
        Subscription subscription = bookApi.senErrorLog(params).compose(RxSchedulerUtils.ioMainTransformer()).subscribe(new SampleProgressObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                AssetReader.writeFile(file.getAbsolutePath(), "");
            }
        });
        addSubscrebe(subscription);
    }


    @Override
    public void deleteBookshelf(final String bid, final boolean isZhidingState) {
        String access_token = ReaderApplication.getInstance().getToken();
        Subscription subscription = bookApi.deleteBookshelf(access_token, bid)
                .compose(RxSchedulerUtils.ioMainTransformer())
                .compose(RxSchedulerUtils.bindView(mView))
                .subscribe(new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    protected void onError(ApiException e) {
                        // Strips every '#' from the server's display message before the default
                        // error handling runs; for example, "#failed#" becomes "failed".
                        e.setDisplayMessage(e.getDisplayMessage().replace("#", ""));
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.onFinishdeleteBookshelf(baseBean, isZhidingState, bid);
                    }
                });
        addSubscrebe(subscription);
    }


    @Override
    public void createZhidingBook(String bookID) {
        // Follows the same pattern as deleteBookshelf, and so does deleteZhidingBook below: the
        // token comes from the application, '#' is stripped from error messages, and the raw
        // result goes to the view.
        Subscription subscription = bookApi.doBookshelfCreateZhiding(bookID, ReaderApplication.getInstance().getToken()).compose(RxSchedulerUtils.ioMainTransformer()).subscribe(new SampleProgressObserver<BaseBean>(mView) {
            @Override
            protected void onError(ApiException e) {
                e.setDisplayMessage(e.getDisplayMessage().replace("#", ""));
                super.onError(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                mView.onFinishCreateZhidingBook(baseBean);
            }
        });
        addSubscrebe(subscription);
    }

    @Override
    public void deleteZhidingBook(String bookId) {
        Subscription subscription = bookApi.doBookshelfDeleteZhiding(bookId, ReaderApplication.getInstance().getToken()).compose(RxSchedulerUtils.ioMainTransformer()).subscribe(new SampleProgressObserver<BookShelfZhidingResult>(mView) {
            @Override
            protected void onError(ApiException e) {
                e.setDisplayMessage(e.getDisplayMessage().replace("#", ""));
                super.onError(e);
            }

            @Override
            public void onNext(BookShelfZhidingResult bookShelfZhidingResult) {
                mView.onFinishDeleteZhidingBook(bookShelfZhidingResult);
            }
        });
        addSubscrebe(subscription);
    }


    /*
    * 获取公共配置
    * */
    @Override
    public void getCommonConfig() {
        // Starts three independent requests at once. Their results may arrive in any order, and a
        // failure in one does not stop the others.
        Subscription subscription = bookApi.getCommonConfig().compose(RxSchedulerUtils.ioMainTransformer()).subscribe(new SampleProgressObserver<CommonConfigData>() {
            @Override
            public void onNext(CommonConfigData commonConfigData) {
                mView.doCommonConfig(commonConfigData);
            }
        });
        addSubscrebe(subscription);
        /**获取广告位配置*/
        Subscription adSubscription = bookApi.getCommonAdConfig().compose(RxSchedulerUtils.ioMainTransformer()).subscribe(new SampleProgressObserver<CommonAdConfigData>() {
            @Override
            public void onNext(CommonAdConfigData adConfigData) {
                mView.doCommonAdConfig(adConfigData);
            }
        });
        addSubscrebe(adSubscription);

        Subscription menuSubscription = bookApi.getBookshelfManagerMenu().compose(RxSchedulerUtils.ioMainTransformer()).subscribe(new SampleProgressObserver<BookshelfMenuData>() {
            @Override
            public void onNext(BookshelfMenuData bookshelfMenuData) {
                // The menu data goes into a static field on MainActivity rather than to the view,
                // so it is held beyond this presenter's lifetime.
                MainActivity.sBookshelfMenuData = bookshelfMenuData;
            }
        });
        addSubscrebe(menuSubscription);
    }


    /**
     * 获取未读信息
     */
    @Override
    public void getUnreadMsg() {
        long currentTime = System.currentTimeMillis();
        // Skips the request when the last success was under five minutes ago or when no user is
        // logged in (uid <= 0). For example, a call 120000 ms after the last update returns here,
        // while one at 300000 ms goes ahead.
        if (((currentTime - lastMsgUpdatetime) < INTER_MSG_TIME) || UserManager.getInstance().getUserInfo().data.uid <= 0) {
            return;
        }
        Subscription subscription = bookApi.getUnreadMsg(ReaderApplication.getInstance().getToken()).compose(RxSchedulerUtils.ioMainTransformer()).subscribe(new SampleProgressObserver<MyMessageUnreadResult>() {
            @Override
            public void onNext(MyMessageUnreadResult myMessageUnreadResult) {
                // Only a result that carries data moves the throttle timestamp. An empty result
                // sets the count to 0 and leaves lastMsgUpdatetime unchanged, so the next call
                // fetches again at once.
                if (myMessageUnreadResult != null && myMessageUnreadResult.data != null) {
                    PreferenceKeys.unreadMsgNum = myMessageUnreadResult.data.num;
                    lastMsgUpdatetime = System.currentTimeMillis();
                } else {
                    PreferenceKeys.unreadMsgNum = 0;
                }
                // sticky: the user centre tab, made on first use, still gets the count
                EventBus.getDefault().postSticky(new UpdateMyMessageEvent());
            }
        });

        addSubscrebe(subscription);
    }

    @Override
    public void getUserGroup() {
        String distinctId = null;
        Subscription subscription = null;
        // Logged-in users send their token along with the anonymous analytics id, while anonymous
        // users send the same id with a null token. In both cases the group name is stored in the
        // static MainActivity.USER_GROUP.
        if (UserManager.getInstance().getUserInfo().data.uid > 0) {
            distinctId = AnalyticsTracker.getInstance().getAnonymousId();
            subscription = bookApi.getUserGroup(distinctId, ReaderApplication.getInstance().getToken()).compose(RxSchedulerUtils.ioMainTransformer()).subscribe(new SampleProgressObserver<UserGroupResult>() {
                @Override
                public void onNext(UserGroupResult userGroupResult) {
                    if (userGroupResult != null && userGroupResult.data != null) {
                        MainActivity.USER_GROUP = userGroupResult.data.group_name_str;
                    }
                }
            });
        } else {
            distinctId = AnalyticsTracker.getInstance().getAnonymousId();
            subscription = bookApi.getUserGroup(distinctId, null).compose(RxSchedulerUtils.ioMainTransformer()).subscribe(new SampleProgressObserver<UserGroupResult>() {
                @Override
                public void onNext(UserGroupResult userGroupResult) {
                    if (userGroupResult != null && userGroupResult.data != null) {
                        MainActivity.USER_GROUP = userGroupResult.data.group_name_str;
                    }
                }
            });
        }
        addSubscrebe(subscription);
    }

    /**
     * 获取用户的偏好
     */
    @Override
    public void getUserHobbyRequest(int type) {
        String token = ReaderApplication.getInstance().getToken();
        // Requests the user's hobby data for the given type with the current token and passes the
        // result to the view unchanged.
        Subscription subscription = bookApi.getUserHobby(token, type).compose(RxSchedulerUtils.ioMainTransformer()).compose(RxSchedulerUtils.bindView(mView)).subscribe(new SampleProgressObserver<UserHobbyRequest>() {
            @Override
            public void onNext(UserHobbyRequest userHobbyRequest) {
                mView.showUserHobby(userHobbyRequest);
            }
        });
        addSubscrebe(subscription);
    }

    @Override
    public void getSpecifyBooks() {
        Subscription subscription = bookApi.getSpecifyBooks().compose(RxSchedulerUtils.ioMainTransformer()).compose(RxSchedulerUtils.bindView(mView)).subscribe(new SampleProgressObserver<SpecifyBooksResult>() {
            @Override
            public void onNext(SpecifyBooksResult specifyBooksResult) {
                mView.showSpecifyBooks(specifyBooksResult);
            }
        });

        addSubscrebe(subscription);
    }

    /**
     * autoLogin
     */
    @Override
    public void autoLogin(String username, final String pwd) {
        AppLog.log("autoLogin------:  " + username);
        LoginBean bean = new LoginBean();
        bean.setUsername(username);
        bean.setPassword(pwd);
        // Logs in with the given credentials. onError and onCompleted are empty, so a failed
        // auto-login produces no callback to the view.
        Subscription autoLoginSubscription = bookApi.getUserLogin(bean).compose(RxSchedulerUtils.ioMainTransformer()).compose(RxSchedulerUtils.bindView(mView)).subscribe(new MyObserver<UserLoginModel>() {
            @Override
            protected void onError(ApiException exception) {

            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(UserLoginModel account) {
                // The login type is recorded on every success, even when no view is attached; the
                // stored uid#pwd string and the loginSuccess callback both require the view.
                PreferenceUtils.getInstance().putInt("LOGIN_TYPE", 1);
                if (mView != null) {
                    PreferenceUtils.getInstance().putString("user_private", account.data.getUid() + "#" + pwd);
                    mView.loginSuccess(account);
                }
            }
        });
        addSubscrebe(autoLoginSubscription);
    }


}
