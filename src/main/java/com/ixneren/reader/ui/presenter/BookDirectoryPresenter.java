/*
 * Builds a book's table of contents for the reader, either for an online book or for a plain-text
 * file on the device, and handles chapter subscription. Online tables come from a per-user cache
 * entry and fall back to BookApi when the cache yields null. Local files check a path-based cache
 * entry; on a miss the file is scanned byte by byte for chapter headings and the result is cached
 * as JSON. Subscription results drive view callbacks and ChapterCache updates. Bookmark,
 * bookshelf, user and danmaku calls are empty here, and BookReadPresenter overrides all of them
 * except getUserInfo.
 */
package com.ixneren.reader.ui.presenter;

import android.text.TextUtils;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.gson.ApiCodeException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.ChapterSubscribeBean;
import com.ixneren.reader.model.SubscribeResult;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.LoadingProgressEvent;
import com.ixneren.reader.ui.contract.BookContract;
import com.ixneren.reader.utils.DataCache;
import com.ixneren.reader.utils.RxSchedulerUtils;
import com.ixneren.reader.utils.FormatUtils;
import com.ixneren.reader.utils.TextStyler;
import com.ixneren.reader.utils.ChapterCache;
import com.ixneren.reader.utils.UserManager;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class BookDirectoryPresenter extends RxPresenter<BookContract.View> implements BookContract.Presenter<BookContract.View> {

    private final String TAG = BookDirectoryPresenter.class.getSimpleName();

    public BookApi bookApi;

    @Inject
    public BookDirectoryPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookDirectory(final long bookId) {
        UserLoginModel loginModel = UserManager.getInstance().getLoginModel();
        // The key mixes the book id with the logged-in uid, so each account gets its own cached
        // table; the login model must be non-null here because its uid is read directly.
        final String bookDetailKEY = FormatUtils.buildKey("book-toc", bookId, "chapters" + loginModel.data.uid);
        Subscription rxSubscription = RxSchedulerUtils.fromCache(bookDetailKEY, BookDirectoryList.class)
                .compose(RxSchedulerUtils.applySchedulers())
                .compose(RxSchedulerUtils.handleLoading(mView))
                .subscribe(new SampleProgressObserver<BookDirectoryList>(mView) {
                    @Override
                    public void onNext(BookDirectoryList result) {
                        // A null emission means the cache had no entry, so the network request
                        // runs and its own observer shows the result.
                        if (result == null) {
                            loadFromNetwork(bookId, bookDetailKEY);
                        } else {
                            mView.showBookDirectory(result);
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * 加载本地书籍的数据
     */
    public void getBookDirectoryFromLocal(final String filePath) {
        // A null path does nothing: there is no request and no view callback.
        if (null != filePath) {
            // Path separators become dashes so the whole path fits in one key segment; for
            // example, /sdcard/a.txt becomes -sdcard-a.txt.
            final String KEY = FormatUtils.buildKey("book-toc", filePath.replaceAll(File.separator, "-"), "chapterslocal");
            Subscription subscription = RxSchedulerUtils.fromCache(KEY, BookDirectoryList.class)
                    .compose(RxSchedulerUtils.applySchedulers())
                    .compose(RxSchedulerUtils.handleLoading(mView))
                    .subscribe(new SampleProgressObserver<BookDirectoryList>(mView) {
                        @Override
                        public void onNext(BookDirectoryList result) {
                            if (result == null) {
                                doLocalBook(filePath, KEY);
                            } else {
                                if (null != mView) {
                                    mView.showBookDirectory(result);
                                }
                            }
                        }
                    });
            addSubscrebe(subscription);
        }
    }

    /**
     * Scans the file after a cache miss. A missing file emits ApiCodeException 404, and any
     * exception thrown while scanning, including initDB's unchecked wrappers, goes to onError. The
     * map step stores the table as Gson JSON under KEY before it reaches the view.
     */
    private void doLocalBook(final String filePath, final String KEY) {
        Subscription rxSubscription = Observable.create(new Observable.OnSubscribe<BookDirectoryList>() {
            @Override
            public void call(final Subscriber<? super BookDirectoryList> subscriber) {
                try {
                    File f = new File(filePath);
                    if (f != null && f.exists()) {
                        // The charset is detected once and is used both to decode each line and to
                        // re-encode it for byte offsets.
                        BookDirectoryList bdl = initDB(filePath, TextStyler.detectCharset(f));
                        subscriber.onNext(bdl);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new ApiCodeException(404, "文件错误"));
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).compose(RxSchedulerUtils.handleLoading(mView))
                .map(new Func1<BookDirectoryList, BookDirectoryList>() {
                    @Override
                    public BookDirectoryList call(BookDirectoryList bookDirectoryList) {
                        try {
                            // A failed cache write is only logged, so the newly built table is
                            // still returned and shown.
                            DataCache.getCache(ReaderApplication.getInstance()).put(KEY, new Gson().toJson(bookDirectoryList, BookDirectoryList.class));
                        } catch (Exception e) {
                            Logger.e(e, "");
                        }
                        return bookDirectoryList;
                    }
                })
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<BookDirectoryList>(mView) {
                    @Override
                    public void onNext(BookDirectoryList s) {
                        if (null != mView) {
                            mView.showBookDirectory(s);
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * Turns a text file into a one-volume table whose chapters carry a byte offset, a line count
     * and neighbour ids. Bytes collect in outputStream until a CR or LF. The line is then decoded,
     * and a line that matches the heading pattern closes the current chapter and opens a new one
     * at its offset.
     */
    private BookDirectoryList initDB(String book_name, String charset) {
        // JSON skeleton that parses into a table with one volume (code 100, id 0) and an empty
        // chapter list, which the scan then fills.
        final String ONLINETXT = "{\"status\":{\"code\":0,\"msg\":\"succ\"},\"data\":{\"volumes\":[{\"code\":100,\"chapters\":[],\"name\":\"\",\"id\":0}]},\"token\":\"\"}";
        BookDirectoryList bdl = null;
        InputStream is = null;
        ByteArrayOutputStream outputStream = null;
        try {
            bdl = new Gson().fromJson(ONLINETXT, BookDirectoryList.class);
            final String bookName = book_name.replaceAll(File.separator, "-");
            File txt = new File(book_name);
            // book_name holds the full path as given, not a display name.
            bdl.data.book_name = book_name;

            // Heading pattern: up to 8 leading spaces and 14 other characters, then 第, then 1 to 8
            // Chinese, full-width or ASCII numerals, then a unit character such as 章 or 回, with up
            // to 6 whitespace characters allowed in each gap; for example, "第十二章 风起" matches.
            final String regex = "^ {0,8}.{0,14}第\\s{0,6}" +
                    "[一二三四五六七八九十零百千万壹贰叁肆伍陆柒捌拾0-9１２３４５６７８９０]" +
                    "{1,8}\\s{0,6}" +
                    "[回章节卷部集册话篇].{0,20}";
            // The pattern is compiled once and the matcher is reset for each line, so no new
            // Pattern is built per line.
            final Matcher matcher = Pattern.compile(regex).matcher("");

            is = new FileInputStream(txt);
            outputStream = new ByteArrayOutputStream();
            // offSet is the byte position where the current line starts; lineNumber counts the
            // lines in the open chapter, and 0 means no chapter has been opened yet.
            long offSet = 0;
            int tempInt = 0;
            int lineNumber = 0;
            String temp;
            BookDirectoryList.Chatper chatpter = null;

            //每行结束的符号位数
            int lineBreakLen = 2;

            long fileSize = txt != null ? txt.length() : 0;
            EventBus bus = EventBus.getDefault();
            // One event object is reused and posted again with updated progress, rather than a new
            // one per step.
            LoadingProgressEvent eve = new LoadingProgressEvent(0);
            long lastPro = 0;

            while ((tempInt = is.read()) != -1) {
                //"\r\n"
                if (tempInt == 13 || tempInt == 10) {
                    // A CR is taken as the start of a CRLF: the byte after it is skipped unread
                    // and the break counts as 2 bytes, while a lone LF counts as 1.
                    if (tempInt == 13) {
                        is.skip(1);
                        lineBreakLen = 2;
                    } else {
                        lineBreakLen = 1;
                    }
                    // The scan stops early once the presenter's composite subscription is
                    // unsubscribed; the chapter open at that point is still added after the loop.
                    if (null != mCompositeSubscription) {
                        if (mCompositeSubscription.isUnsubscribed()) break;
                    }
                    temp = new String(outputStream.toString(charset));
                    // The first line of the file, whether or not it is a heading, opens chapter 1
                    // at offset 0.
                    if (lineNumber == 0) {
                        chatpter = bdl.new Chatper();
                        initChapter(bdl, chatpter, temp, offSet);
                    }
                    // Lines of 35 characters or more are never headings, so long body lines that
                    // mention "第…章" stay out. On a match the current chapter is closed with its
                    // line count, and a new one starts at this line's offset. A heading on the
                    // first line already began chapter 1 above.
                    if (lineNumber > 0 && temp.length() < 35 && matcher.reset(temp).find()) {
                        chatpter.line_number = lineNumber;
                        lineNumber = 0;
                        bdl.data.volumes.get(0).chapters.add(chatpter);
                        chatpter = bdl.new Chatper();
                        initChapter(bdl, chatpter, temp, offSet);
                    }

                    //记录行号，偏移量
                    lineNumber++;
                    // Moves offSet by the line's re-encoded byte length plus its break; for
                    // example, a 10-byte line ending in CRLF moves it from 0 to 12, the start of
                    // the next line.
                    offSet = offSet + temp.getBytes(charset).length + lineBreakLen;

                    // Integer percent of the file passed so far, posted only when it rises; with a
                    // 2000-byte file, offsets 20 and 30 both give 1, so only the first is posted.
                    long pro = (offSet * 100) / fileSize;
                    if (pro > lastPro) {
                        lastPro = pro;
                        eve.mProgress = lastPro;
                        bus.post(eve);
                    }
                    outputStream.reset();
                } else {
                    outputStream.write(tempInt);
                }
            }
            // Closes the chapter still open after the last byte: the +1 counts a final line with
            // no trailing break, and next_id -1 marks it as the last chapter.
            chatpter.line_number = lineNumber + 1;
            chatpter.next_id = -1;
            bdl.data.volumes.get(0).chapters.add(chatpter);
            if (is != null) {
                is.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (FileNotFoundException e) {
            // Checked IO failures are rethrown unchecked so that they reach doLocalBook's catch
            // and then onError.
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bdl;
    }

    /**
     * Fills a new chapter from its heading line. The name is cut to 18 characters plus "..."
     * before trimming, so leading spaces count toward the 18. The id is one more than the number
     * of chapters already in the volume; with 2 added, the new chapter gets id 3, last_id 2 and
     * next_id 4. This only works because initDB adds the previous chapter before it creates the
     * next one.
     */
    private void initChapter(BookDirectoryList bdl, BookDirectoryList.Chatper chatpter, String temp, long offSet) {
        if (temp.length() > 18) {
            chatpter.name = temp.substring(0, 18) + "...";
        } else {
            chatpter.name = temp;
        }
        chatpter.name = chatpter.name.trim();
        chatpter.free = 1;
        chatpter.id = bdl.data.volumes.get(0).chapters.size() + 1;
        chatpter.next_id = chatpter.id + 1;
        chatpter.last_id = chatpter.id - 1;
        chatpter.offset = offSet;
        if (chatpter.last_id < 0) {
            chatpter.last_id = 0;
        }
    }


    /**
     * 批量订阅时，更新本地缓存
     */
    public void changeCache(SubscribeResult result, long bid) {
        if (result.data == null) {
            return;
        }
        if (result.data.success_chapters == null && result.data.is_subscribed_chapters == null) {
            return;
        }
        if (result.data.success_chapters != null && result.data.success_chapters.size() > 0) {
            ChapterCache.updateChapters(bid, result.data.success_chapters);
        } else if (result.data.is_subscribed_chapters != null && result.data.is_subscribed_chapters.size() > 0) {
            ChapterCache.updateChapters(bid, result.data.is_subscribed_chapters);
        }
    }

    /**
     * 全本订阅，更新本地数据缓存
     */
    public void changeCacheForAll(long bid) {
        ChapterCache.updateAllChapters(bid);
    }


    @Override
    public void addBookmark(long bookId, String chapterId) {
        //nothing
    }

    @Override
    public void addBooshelf(long bookId, boolean isCloseView) {
        //nothing
    }

    @Override
    public void getUserInfo(int uid) {
        //nothing
    }

    @Override
    public void getDanmakuInfo() {
        //nothing
    }

    /**
     * Sends a chapter subscription. With status code 0, the first non-empty list wins in this
     * order: success_chapters, then is_subscribed_chapters (these two also update ChapterCache),
     * then not_enough_kb_chapters, then failed_chapters (these two go to failSubscribe).
     * startDownload runs for any code-0 response, even when every list is empty.
     */
    @Override
    public void subscribe(final long bid, ChapterSubscribeBean bean) {
        Subscription rxSubscription =
                bookApi.subscribe(bid, bean)
                        .compose(RxSchedulerUtils.applySchedulers())
                        .compose(RxSchedulerUtils.handleLoading(mView))
                        .subscribe(new SampleProgressObserver<SubscribeResult>(mView) {
                            @Override
                            public void onNext(SubscribeResult result) {
                                if (null != result && result.status.code == 0) {
                                    if (result.data.success_chapters != null && result.data.success_chapters.size() > 0) {
                                        // The flag is true only for newly subscribed chapters and
                                        // false for chapters that were already subscribed.
                                        mView.successSubscribe(result.data.success_chapters, true);
                                        changeCache(result, bid);
                                    } else if (result.data.is_subscribed_chapters != null && result.data.is_subscribed_chapters.size() > 0) {
                                        mView.successSubscribe(result.data.is_subscribed_chapters, false);
                                        changeCache(result, bid);
                                    } else if (result.data.not_enough_kb_chapters != null && result.data.not_enough_kb_chapters.size() > 0) {
                                        mView.failSubscribe(result.data.not_enough_kb_chapters);
                                    } else if (result.data.failed_chapters != null && result.data.failed_chapters.size() > 0) {
                                        mView.failSubscribe(result.data.failed_chapters);
                                    }
                                    mView.startDownload();
                                }
                            }
                        });

        addSubscrebe(rxSubscription);
    }

    /**
     * Subscribes to the whole book, sending access_token only when a token exists. On success
     * every chapter of the book is marked in ChapterCache, and then addBooshelf(bid, false) runs;
     * that call is empty in this class, while BookReadPresenter's override adds the book to the
     * shelf.
     */
    @Override
    public void subscribeForSingleBook(final long bid) {
        Map<String, String> params = new HashMap<>();
        final String token = ReaderApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("access_token", token);
        }
        params.put("book_id", bid + "");
        params.put("app_key", "YOUR_APP_KEY");
        Subscription rxSubscription = bookApi.subscribeForSingleBook(params)
                .compose(RxSchedulerUtils.applySchedulers())
                .compose(RxSchedulerUtils.handleLoading(mView))
                .subscribe(new SampleProgressObserver<BaseBean>(mView) {

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean result) {
                        changeCacheForAll(bid);
                        addBooshelf(bid, false);
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * Fetches the table from BookApi with price_extend set to 1, plus the token when one exists.
     * The response goes through cacheWithKey with the same key that getBookDirectory looked up,
     * and a null table is not shown.
     */
    private void loadFromNetwork(final long bookId, final String bookDetailKEY) {
        String token = ReaderApplication.getInstance().getToken();
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            params.put("access_token", token);
        }
        params.put("price_extend",1+"");
        addSubscrebe(bookApi.getDirectory(bookId, params)
                .compose(RxSchedulerUtils.cacheWithKey(bookDetailKEY))
                .compose(RxSchedulerUtils.handleLoading(mView))
                .compose(RxSchedulerUtils.applySchedulers())
                .subscribe(new SampleProgressObserver<BookDirectoryList>(mView) {
                    @Override
                    public void onNext(BookDirectoryList bookDirectoryList) {
                        if (null != bookDirectoryList) {
                            mView.showBookDirectory(bookDirectoryList);
                        }
                    }
                }));
    }
}
