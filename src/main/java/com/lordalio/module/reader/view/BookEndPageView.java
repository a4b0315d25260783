/*
 * Builds the view shown after the last page of a book. The view has a reward area, a bookstore
 * link and a panel that shows recommended books three at a time. The constructor registers with
 * EventBus, inflates the layout and, one second later, fetches the book detail. showRecommendBook
 * downloads the covers, then changeData fills the three slots, and a change button pages through
 * the list. When OnUserSeeBookEndViewEvent arrives for a logged-in user, GetBookEndStatusRunnable
 * requests the end status and showStatusData updates the reward area. Both paths post
 * RefreshReadEndPageEvent, and onDestroy must be called to unregister from EventBus.
 */
package com.lordalio.module.reader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BookDetail;
import com.ixneren.reader.model.ReaderEndData;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.OnUserSeeBookEndViewEvent;
import com.ixneren.reader.support.RefreshReadEndPageEvent;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.RewardActivity;
import com.ixneren.reader.utils.BitmapUtils;
import com.ixneren.reader.utils.DeviceUtils2;
import com.ixneren.reader.utils.IntentHelper;
import com.ixneren.reader.utils.LoginCheckUtils;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.AnalyticsTracker;
import com.ixneren.reader.utils.RxSchedulerUtils;
import com.ixneren.reader.utils.TokenUtils;
import com.lordalio.module.read.compatview.CompatTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.siyuetian.reader.R;
import com.toptechs.libaction.action.ActionCallback;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;

public class BookEndPageView {
	/**
	 * Chapters read for this book, copied from the application's totalReadChaptersMap at
	 * construction; it stays 0 when the map has no entry for bookId.
	 */
	int readChapterCount = 0;
	private View contentView;
	private ViewGroup otherBookContainer;// 推荐书籍容器
	private ImageView iv_dashang_bg;// 打赏背景图片
	private TextView tv_dashang_content;
	private BookDetail bookDetail;
	private Handler handler;
	private String bookId;
	private View otherBook;
	/**
	 * Maps an index in bookDetail.recommend to the absolute path of its downloaded cover file; an
	 * index with no entry means that download failed or has not finished.
	 */
	private SparseArray<String> imgPathCaches = new SparseArray<String>();// 文件路径
	private Context context;
	/**
	 * Index of the first of the three recommended books on screen; it is always a multiple of 3
	 * and goes back to 0 once it passes the end of the list.
	 */
	private int start = 0;
	private CompatTextView tv_goto_payment;
	private View ll_payment;
	/**
	 * Filled by the inject(this) call in the constructor, so both runnables can rely on it only
	 * after construction completes.
	 */
	@Inject
	BookApi bookApi;
	private CompatTextView tv_dashang_1;

	public BookEndPageView(Context ctx,String bookId) {
		// Every instance registers here, so onDestroy must be called to release the subscription.
		EventBus.getDefault().register(this);
		this.bookId = bookId;
		context = ctx;
		ReaderApplication.getInstance().getAppComponent().inject(this);
		HashMap<String, Integer> totalReadChaptersMap = ReaderApplication.getInstance().totalReadChaptersMap;
		if (totalReadChaptersMap.containsKey(this.bookId)) {
			readChapterCount = totalReadChaptersMap.get(this.bookId);
		}
		// initView must run before the delayed fetch, because changeData writes into otherBook,
		// which initView creates.
		initView(ctx);
		// 获取推荐图书
		new Handler().postDelayed(new getBookDetailRunnable(this.bookId), 1000);
	}
	
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * 显示书末状态数据
	 * 
	 * @param data
	 */
	private void showStatusData(ReaderEndData data) {
		if (data != null) {
			// Status "03" shows the bookstore button and the new-face reward image; any other
			// status hides the button and uses the plain face image.
			if (data.data.book_status.equals("03")) {
				tv_goto_payment.setVisibility(View.VISIBLE);
				iv_dashang_bg.setBackgroundResource(R.drawable.icon_dashang_new_face);
			} else {
				tv_goto_payment.setVisibility(View.GONE);
				iv_dashang_bg.setBackgroundResource(R.drawable.icon_dashang_face);
			}
			// Null or empty content from the server falls back to the built-in encouragement text.
			tv_dashang_content.setText(TextUtils.isEmpty(data.data.content) ? "码字不易，跪求鼓励！" : data.data.content);
			EventBus.getDefault().post(new RefreshReadEndPageEvent());
		}
	}

	/**
	 * 展示书籍推荐信息
	 * 
	 * @param bookDetail
	 */
	private void showRecommendBook(final BookDetail bookDetail) {
		this.bookDetail=bookDetail;
		// 预先下载所有推荐图书的封面，并缓存文件路径
		Observable.fromCallable(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				if (bookDetail.recommend == null) {
					return null;
				}
				int size = bookDetail.recommend.size();
				for (int i = 0; i < size; i++) {
					BookDetail.RecommendBean recommendBean = bookDetail.recommend.get(i);
					try {
						// Glide's Integer.MIN_VALUE size means the original size, and get() blocks
						// until the file is on disk, so the covers download one after another
						// inside this callable.
						File file = Glide.with(context).load(recommendBean.cover).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
						imgPathCaches.put(i, file.getAbsolutePath());
					} catch (Exception e) {
						// This cover stays out of the cache, so changeData loads it from its URL.
					}
				}
				return null;
			}
		}).compose(RxSchedulerUtils.<Void> applySchedulers()).subscribe(new SampleProgressObserver<Void>(null) {
			@Override
			public void onNext(Void item) {
				//换一换点击事件
				RxView.clicks(otherBook.findViewById(R.id.tv_change)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
					@Override
					public void call(Void t1) {
						// Moves to the next group of three. For example, with 7 books start goes
						// 0, 3, 6, then 9 >= 7 resets it to 0; with 6 books 6 >= 6 resets it.
						start+=3;
						if(bookDetail.recommend==null||start>=bookDetail.recommend.size()){
							start=0;
						}
						changeData(context,bookDetail, otherBook);
					}
				});
				//成功后，换数据
				changeData(context,bookDetail, otherBook);
			}
		});
	}

	/**
	 * 根据数据适配图片和文字
	 * @param context
	 * @param bookDetail
	 * @param otherBook
	 */
	private void changeData(final Context context, final BookDetail bookDetail, View otherBook) {
		// Does nothing when the detail or its list is null. Slots past the end keep their old
		// content: with 7 books and start 6, only the first slot is refilled, and slots two and
		// three keep the previous group's books.
		if(bookDetail!=null&& bookDetail.recommend!=null){
			int size=bookDetail.recommend.size();
			ImageView iv_first = (ImageView) otherBook.findViewById(R.id.iv_first);//图片
			ImageView iv_second = (ImageView) otherBook.findViewById(R.id.iv_second);
			ImageView iv_three = (ImageView)otherBook.findViewById(R.id.iv_three);
			TextView tv_author1 = (TextView) otherBook.findViewById(R.id.tv_author1);//作者
			TextView tv_bookname1 = (TextView) otherBook.findViewById(R.id.tv_bookname1);//书名
			TextView tv_author2 = (TextView) otherBook.findViewById(R.id.tv_author2);
			TextView tv_bookname2 = (TextView) otherBook.findViewById(R.id.tv_bookname2);
			TextView tv_author3 = (TextView) otherBook.findViewById(R.id.tv_author3);
			TextView tv_bookname3 = (TextView) otherBook.findViewById(R.id.tv_bookname3);
			if (size>start+0) {
				//第一本书
				final BookDetail.RecommendBean book = bookDetail.recommend.get(start+0);
				String path = imgPathCaches.get(start+0);
				// Decodes the cached cover file; if decoding throws, for example because the
				// download failed, Glide loads the cover from its URL instead.
				try {
					Bitmap bitmap = BitmapUtils.decodeFile(path);
					iv_first.setImageBitmap(bitmap);
				} catch (Exception e) {
					Glide.with(context).load(book.cover).into(iv_first);
				}
				tv_author1.setText(book.author_name);
				tv_bookname1.setText(book.title);
				// Opens the detail page of this slot's book, turning book_id into a String by
				// concatenation; throttleFirst ignores taps that come within 500 ms of the last
				// accepted one.
				RxView.clicks(iv_first).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
					@Override
					public void call(Void t1) {
						BookDetailActivity.startActivity(context, book.book_id+"", book.title, 1);
					}
				});
			}
			// Second slot, same steps as the first, using index start+1.
			if (size>start+1) {
				//第二本书
				final BookDetail.RecommendBean book =bookDetail.recommend.get(start+1);
				String path = imgPathCaches.get(start+1);
				try {
					Bitmap bitmap = BitmapUtils.decodeFile(path);
					iv_second.setImageBitmap(bitmap);
				} catch (Exception e) {
					Glide.with(context).load(book.cover).into(iv_second);
				}
				tv_author2.setText(book.author_name);
				tv_bookname2.setText(book.title);
				RxView.clicks(iv_second).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
					@Override
					public void call(Void t1) {
						BookDetailActivity.startActivity(context, book.book_id+"", book.title, 1);
					}
				});
			}
			// Third slot, same steps, using index start+2.
			if (size>start+2) {
				//第三本书
				final BookDetail.RecommendBean book =bookDetail.recommend.get(start+2);
				String path = imgPathCaches.get(start+2);
				try {
					Bitmap bitmap = BitmapUtils.decodeFile(path);
					iv_three.setImageBitmap(bitmap);
				} catch (Exception e) {
					Glide.with(context).load(book.cover).into(iv_three);
				}
				tv_author3.setText(book.author_name);
				tv_bookname3.setText(book.title);
				RxView.clicks(iv_three).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
					@Override
					public void call(Void t1) {
						BookDetailActivity.startActivity(context, book.book_id+"", book.title, 1);
					}
				});
			}
			
			// Posted after the slots change, as showStatusData does after the reward area changes.
			EventBus.getDefault().post(new RefreshReadEndPageEvent());
		}
		
	}
	
	/**
	 * Loads the book detail, passing the last update time stored under BookDetailActivity's simple
	 * name plus "PAGE". Errors are dropped, so on failure the recommendation panel stays empty.
	 */
	class getBookDetailRunnable implements Runnable {
		private String bookId;
		getBookDetailRunnable(String bid) {
			bookId = bid;
		}

		@Override
		public void run() {
			Long lastUpdateTime = PreferenceUtils.getPreferences().getLong(
					BookDetailActivity.class.getSimpleName() + "PAGE");

			bookApi.getBookDetail(bookId, lastUpdateTime)
					.compose(RxSchedulerUtils.<BookDetail> applySchedulers())
					.subscribe(new Observer<BookDetail>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
						}

						@Override
						public void onNext(final BookDetail bookDetail) {
							showRecommendBook(bookDetail);
						}
					});
		}
	}

	/**
	 * 来到书末页
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserSeeBookEndViewEvent(OnUserSeeBookEndViewEvent event) {
		// 如果登录，则去获取书末状态数据，否则不去获取
		AcountInfoResult sAcountInfoResult = MainActivity.sAcountInfoResult;
		// The status is fetched only for a logged-in user, meaning a non-null account result with
		// uid above 0; otherwise nothing happens.
		if (sAcountInfoResult != null && sAcountInfoResult.data.uid > 0) {
			int totalCount = 0;
			HashMap<String, Integer> totalReadChaptersMap = ReaderApplication
					.getInstance().totalReadChaptersMap;
			if (totalReadChaptersMap.containsKey(bookId)) {
				totalCount = totalReadChaptersMap.get(bookId);
			} 
			int readcount = totalCount ;
			// The token combines uid, bookId and the chapter count, and it is sent with that same
			// count so both stay consistent.
			final String md5Token = TokenUtils.buildMd5Token(
					sAcountInfoResult.data.uid, bookId, readcount);
			
			// A delay of 0 still queues the work on the handler's looper instead of running it
			// inside the event callback.
			new Handler().postDelayed(new GetBookEndStatusRunnable(readcount,md5Token), 0);
		}
	}

	class GetBookEndStatusRunnable implements Runnable {
		int readcount = 0;
		String md5Token;
		GetBookEndStatusRunnable(int readcount,String md5Token) {
			this.readcount = readcount;
			this.md5Token=md5Token;
		}
		public void run() {
			// For book "1" the payment area is hidden but keeps its space (INVISIBLE), and no
			// request is sent.
			if (bookId.equals("1")) {
				//书籍ID为"1"时隐藏打赏区域
				ll_payment.setVisibility(View.INVISIBLE);
				return;
			}
			ll_payment.setVisibility(View.VISIBLE);
			// Sends the login token, read count, md5 token and device id. Errors are dropped, so
			// the reward area keeps its layout defaults.
			bookApi.getBookEndStatus(bookId,
					ReaderApplication.getInstance().getToken(), readcount,
					md5Token, DeviceUtils2
							.getDeviceId(ReaderApplication.getInstance()))
					.compose(RxSchedulerUtils.<ReaderEndData> applySchedulers())
					.subscribe(new Observer<ReaderEndData>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
						}

						@Override
						public void onNext(ReaderEndData data) {
							showStatusData(data);
						}
					});
		}
	}

	/**
	 * Inflates the end-page layout, inserts the recommendation layout into its container and binds
	 * the back, reward and bookstore buttons; it also resets context and creates the handler.
	 */
	private void initView(Context context) {
		this.context = context;
		handler = new Handler();
		contentView = LayoutInflater.from(context).inflate(
				R.layout.view_read_book_end, null);
		otherBookContainer = (ViewGroup) contentView
				.findViewById(R.id.ll_other_container);
		iv_dashang_bg = (ImageView) contentView
				.findViewById(R.id.iv_dashang_bg);
		tv_dashang_content = (TextView) contentView
				.findViewById(R.id.tv_dashang_content);
		otherBook = View.inflate(context, R.layout.layout_end_book_recommend, null);
		otherBookContainer.addView(otherBook);
		ImageView iv_back = (ImageView) contentView.findViewById(R.id.iv_back);
		iv_back.setImageResource(R.drawable.btn_back_selector);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button closes the page only when context is a ReaderMainActivity; with
				// any other context it does nothing.
				if (context instanceof ReaderMainActivity) {
					((ReaderMainActivity)context).finish();
				}
			}
		});
		tv_dashang_1 = (CompatTextView) contentView.findViewById(R.id.tv_dashang_1);
		tv_goto_payment = (CompatTextView) contentView.findViewById(R.id.tv_goto_payment);
		ll_payment = contentView.findViewById(R.id.ll_payment);
		tv_dashang_1.setOnClickListener(listener);
		tv_goto_payment.setOnClickListener(listener);
	}

	/**
	 * One listener serves both buttons and dispatches on the clicked view's id.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_dashang_1:
				// Records two analytics events, then lets LoginCheckUtils run the callback that
				// opens RewardActivity with the activity's current book id; it does nothing unless
				// context is a ReaderMainActivity.
				if(context instanceof ReaderMainActivity){
					AnalyticsTracker.getTracker().trackEvent("ButtonClick", new ButtonClickEvent("阅读末页", "完本打赏"));
					 final ReaderMainActivity activity = (ReaderMainActivity) context;
					 AnalyticsTracker.getTracker().trackLongEvent("READPAGE_END_DASHANG", Long.valueOf(activity.getBookId()));
					 LoginCheckUtils.checkLogin(context, new ActionCallback() {
							@Override
							public void call() {
								RewardActivity.start(activity, activity.getBookId()+"");
							}
						});
				}
				break;
			case R.id.tv_goto_payment:
				// Opens the bookstore and records the click, then casts context to
				// ReaderMainActivity and finishes it, so this branch expects the view to live in
				// that activity.
				context.startActivity(IntentHelper.createBookstoreIntent(context));
				AnalyticsTracker.getTracker().trackEvent("ButtonClick", new ButtonClickEvent("阅读末页", "去包月书库"));
				((ReaderMainActivity)context).finish();
				break;
			}
		}
	};
	/**
	 * initView already ran in the constructor, so this normally returns the same view; it rebuilds
	 * only if contentView is null.
	 */
	public View getContentView() {
		if (contentView == null) {
			initView(context);
		}
		return contentView;
	}
}
