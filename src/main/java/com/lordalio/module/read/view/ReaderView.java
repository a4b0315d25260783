/*
 * Abstract Android view base for a paged reader, holding the current Article, tap regions, battery
 * level, and theme background bitmaps that subclasses use when they draw pages. Subclasses supply
 * paging, chapter loading and offset handling; this class gives them shared drawing helpers for
 * the theme background, a pulsing loading message, inflated ad layouts and arbitrary child views.
 * The background bitmaps are built from the stored scene mode by initBackgroundDrawable, drawn by
 * drawBackground and released by freeMemory. The view registers with EventBus while attached, so
 * an ad-bitmap event triggers a repaint. readChapter counts distinct chapter IDs and notifies a
 * watcher once three are held.
 */
package com.lordalio.module.read.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.support.FinishedGetAdEvent;
import com.ixneren.reader.utils.BitmapUtils;
import com.ixneren.reader.utils.ScreenUtils;
import com.lordalio.config.ReaderConfig;
import com.lordalio.content.local.TangYuanSharedPrefUtils;
import com.lordalio.module.read.reader.Article;
import com.lordalio.module.read.reader.Chapter;
import com.lordalio.module.read.reader.LineBlock;
import com.lordalio.module.read.util.PaintHelper;
import com.rice.gluepudding.util.ImageCacheUtil;
import com.siyuetian.reader.R;

import java.util.ArrayList;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ReaderView extends View {

	protected boolean preview; // 是否为预览的效果

	protected Article article;


	public interface OnRectClickCallback {

		void menuRectClick();

		void nextPageRectClick();

		void previousPageRectClick();

		void hideMenu();
	}

	// 菜单点击区域：视图宽度的中间三分之一
	protected Rect menu;

	private Activity activity;

	protected View topView;

	protected View bottomView;

	protected OnRectClickCallback onRectClickCallback;

	protected LockView lockView;

	/**
	 * 电量，默认值：-1
	 */
	protected int batteryLevel;

	// 绘制背景图
	protected Bitmap backgroundBitmap;
	/**
	 * Copy of backgroundBitmap scaled to the full screen size, drawn unscaled at the origin when
	 * drawBackground gets a non-positive offset.
	 */
	protected Bitmap backgroundBitmapH;
	/**
	 * Reused by drawBackground so each offset draw does not allocate a new Matrix.
	 */
	private Matrix matrix;


	public ReaderView(Context context) {
		super(context);
		this.context = context;
		batteryLevel = -1;
		menu = new Rect();
		readed = new Vector<String>();
		matrix = new Matrix();
	}

	public ReaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		batteryLevel = -1;
		menu = new Rect();
		readed = new Vector<String>();
		matrix = new Matrix();
		this.context = context;
		// Only this two-argument constructor, which layout inflation uses, builds the background
		// bitmaps; views made with the other constructors have none until initBackgroundDrawable
		// is called.
		initBackgroundDrawable();
	}

	public ReaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		batteryLevel = -1;
		menu = new Rect();
		readed = new Vector<String>();
		matrix = new Matrix();
	}

	/**
	 * Delivered on the main thread by EventBus while the view is attached; stores the event bitmap
	 * and schedules a redraw.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void finishGetAD(FinishedGetAdEvent event){
		this.bitmap=event.bitmap;
		requestRepaint("");
	}


	private Context context;
	private Bitmap bitmap;
	private ViewGroup AdView;
	private ViewGroup adView_normal;
	private ViewGroup adView_big;

    /**
     * Renders an ad layout offscreen and paints it onto the given canvas at the article view's
     * bounds, so article must be set and AdvType non-null. Type 0 picks the normal layout and any
     * other type the big one.
     */
    public void drawAD(Canvas canvas,String imgUrl,String title,String subtitle,String AdvType,int type) {

        ViewGroup ad_read_layout = null;

        if (type == 0) {
            ad_read_layout = adView_normal;
        } else {
            ad_read_layout = adView_big;
        }

        if (null == ad_read_layout) {
            if (type == 0) {
                // 阅读页广告位
                ad_read_layout = (ViewGroup) View.inflate(getContext(), R.layout.layout_ad_read, null);
            } else {
                // 阅读页大图广告位
                ad_read_layout = (ViewGroup) View.inflate(getContext(), R.layout.layout_ad_read_big, null);
            }
        }
        //根据阅读主题设置广告颜色
        if (TangYuanSharedPrefUtils.getInstance().getSceneMode(69633) == 69634) {
            // 69634 is the scene value initBackgroundDrawable maps to bg_read_black; for it the ad
            // block gets a light translucent fill and grey text, for any other value a dark
            // translucent fill and dark text.
            ad_read_layout.findViewById(R.id.layout_ad_block).setBackgroundColor(Color.parseColor("#33ffffff"));
            ((TextView) ad_read_layout.findViewById(R.id.layout_ad_title)).setTextColor(Color.parseColor("#808080"));
            ((TextView) ad_read_layout.findViewById(R.id.layout_ad_subtitle)).setTextColor(Color.parseColor("#808080"));
        } else {
            ad_read_layout.findViewById(R.id.layout_ad_block).setBackgroundColor(Color.parseColor("#33000000"));
            ((TextView) ad_read_layout.findViewById(R.id.layout_ad_title)).setTextColor(Color.parseColor("#253039"));
            ((TextView) ad_read_layout.findViewById(R.id.layout_ad_subtitle)).setTextColor(Color.parseColor("#253039"));
        }
        ImageView iv = (ImageView)ad_read_layout.findViewById(R.id.tv_ad_from);

        // Only the exact channel string gets the dedicated logo; every other channel falls back to
        // the generic ad logo.
        if(AdvType.equals("CHANNEL_GUANGDIANTONG")) {
            iv.setImageResource(com.rice.gluepudding.R.drawable.gdt_ad_logo);
        } else {
            iv.setImageResource(com.rice.gluepudding.R.drawable.ad_logo);
        }

		Bitmap bitmap_p = ImageCacheUtil.get(imgUrl);

        ImageView imageView = (ImageView) ad_read_layout.findViewById(R.id.layout_ad_icon);
        imageView.setBackgroundDrawable(new BitmapDrawable(bitmap_p));

        // Normal ads keep the layout's fixed height and derive width from the image aspect ratio,
        // e.g. a 300x100 image with a 60 px tall slot gives width 3.0 * 60 = 180.
        if (type == 0) {
            float NO_TITLE_AD_READ_IMG_PROPORTION = (float) ((bitmap_p.getWidth() * 1.0) / (bitmap_p.getHeight() * 1.0));

            ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
            imgParams.width = (int) (NO_TITLE_AD_READ_IMG_PROPORTION * imgParams.height);

            imageView.setLayoutParams(imgParams);
        } else {
            int screenWidthtemp=((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            double proportion = bitmap_p.getWidth() * 1.0 / (bitmap_p.getHeight() * 1.0);
			// Ratios narrower than 16:9 are raised to 1.7778 so the big image is never taller than
			// a 16:9 box.
			if (proportion < 1.7778) {
				proportion = 1.7778;
			}
			ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
            // Width is screen width minus 44 px (8*4 + 6*2); e.g. screen 1080 gives 1036, and a
            // 1000x500 image (ratio 2.0) gets height 518, while a square image is clamped to
            // 1.7778 and gets 582.
            imgParams.height = (int) ((screenWidthtemp-8*4-6*2)/proportion);
            imgParams.width = screenWidthtemp-8*4-6*2;
            imageView.setLayoutParams(imgParams);
        }

		// The detached layout has no parent, so it must be measured and laid out by hand to the
		// article view's size before draw can produce anything.
		int w = MeasureSpec.makeMeasureSpec(article.getView().getWidth(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(article.getView().getHeight(), MeasureSpec.EXACTLY);
		ad_read_layout.measure(w, h);
		final int left = article.getView().getLeft();
		final int top = article.getView().getTop();
		ad_read_layout.layout(left, top, article.getView().getRight(), article.getView().getBottom());

		if (ad_read_layout.findViewById(R.id.layout_ad_title) != null) {
			((TextView) ad_read_layout.findViewById(R.id.layout_ad_title)).setText(title);
		}
		if (ad_read_layout.findViewById(R.id.layout_ad_subtitle) != null) {
			((TextView) ad_read_layout.findViewById(R.id.layout_ad_subtitle)).setText(subtitle);
		}
		// Save and restore keep any canvas state the layout's draw changes from leaking into later
		// page drawing.
		canvas.save();
		ad_read_layout.draw(canvas);
		canvas.restore();
	}

	@SuppressWarnings("deprecation")
	public void drawADByImg(Canvas canvas,String imgUrl) {

		// Unlike drawAD, this path caches the inflated image-only layout in adView_normal and
		// reuses it on later calls.
		if (null == adView_normal) {
			adView_normal = (ViewGroup) View.inflate(getContext(), R.layout.layout_ad_read_img, null);
		}
		// 广告位背景颜色
		if (TangYuanSharedPrefUtils.getInstance().getSceneMode(69633) == 69634) {
			adView_normal.findViewById(R.id.layout_ad_block).setBackgroundColor(Color.parseColor("#33ffffff"));
		} else {
			adView_normal.findViewById(R.id.layout_ad_block).setBackgroundColor(Color.parseColor("#33000000"));
		}
		// Layout happens before the image is set; the icon's background drawable only affects what
		// is painted, not the already measured sizes.
		int w = MeasureSpec.makeMeasureSpec(article.getView().getWidth(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(article.getView().getHeight(), MeasureSpec.EXACTLY);
		adView_normal.measure(w, h);
		final int left = article.getView().getLeft();
		final int top = article.getView().getTop();
		adView_normal.layout(left, top, article.getView().getRight(), article.getView().getBottom());
		// 大图
		Bitmap bitmap_p = ImageCacheUtil.get(imgUrl);
		adView_normal.findViewById(R.id.layout_ad_icon).setBackgroundDrawable(new BitmapDrawable(bitmap_p));

		canvas.save();
		adView_normal.draw(canvas);
		canvas.restore();
	}

	protected void drawOpening(Canvas canvas) {
		// From API 26 the solid page colour replaces the bitmap background, matching
		// initBackgroundDrawable, which builds no bitmaps there.
		if (Build.VERSION.SDK_INT >= 26) {
			canvas.drawColor(ReaderConfig.getInstance().getPageBgColor());
		} else {
			drawBackground(canvas, 0);
		}
		Paint paint = PaintHelper.getInstance().getContentPaint();
		float charWidth = paint.measureText("打");
		float yoffset = getHeight() / 2 + paint.getTextSize() - charWidth / 2;

		// Dot suffix cycles ".", "..", "..." and back to ".", starting from the empty initial
		// value.
		if (loading.length() == 3)
			loading = ".";
		else
			loading = loading + ".";

		// x is centred on the message alone, so the growing dots extend to the right without
		// shifting the text.
		canvas.drawText(openningStr + loading, (getWidth() - paint.measureText(openningStr)) / 2, yoffset, paint);

		// Schedules the next frame in 500 ms, which is what animates the dots while this method
		// keeps being called from onDraw.
		postInvalidateDelayed(500);
	}

	protected void drawView(View view, Canvas canvas) {
		if (view != null) {
			// Forces the child to exactly this view's size so it fills the page regardless of its
			// own layout params.
			int w = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
			int h = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
			view.measure(w, h);
			view.layout(getLeft(), getTop(), getRight(), getBottom());

			// A null canvas still measures and lays out the view, which lets callers prepare it
			// without drawing.
			if (canvas != null) {
				view.draw(canvas);
			}
		}
	}

	public abstract void articleHeightChanged(int viewHeight);

	public abstract void loadNextChapter();

	public abstract void loadPreChapter();

	public abstract void setOffsetY(int y);

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Paired with the unregister on detach so the bus only delivers ad events while the view
		// is on screen.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}

	public void freeMemory() {
		// After recycling, the fields are nulled so drawBackground skips drawing instead of
		// touching recycled bitmaps, until initBackgroundDrawable runs again.
		if (backgroundBitmap!=null) {
			backgroundBitmap.recycle();
			backgroundBitmap=null;
		}
		if (backgroundBitmapH!=null) {
			backgroundBitmapH.recycle();
			backgroundBitmapH=null;
		}

	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * @return the article
	 */
	public Article getArticle() {
		return article;
	}

	/**
	 * 获取电池电量
	 */
	public int getBatteryLevel() {
		return batteryLevel;
	}

	/**
	 * @return the current chapter
	 */
	public Chapter getCurrentChapter() {
		// Null when no article is loaded, as with getCurrentChapterID below.
		return article != null ? article.getCurrentChapter() : null;
	}

	public String getCurrentChapterID() {
		if (article != null) {
			Chapter curChapter = article.getCurrentChapter();
			if (curChapter != null)
				return curChapter.getChapterId();
		}
		return null;
	}

	public LockView getLockView() {

		// Created lazily on first request and reused afterwards.
		if (lockView == null) {
			lockView = new LockView(getContext());
		}

		return lockView;
	}

	public int getProgress() {
		// Returns 0 when no article has been loaded.
		return article != null ? article.getProgress() : 0;
	}

	private String loading = "";
	private static final String openningStr = "努力加载中，请稍后";

	public boolean isPreview() {
		return preview;
	}

	public void jumpChapter(String chapterId, int offset) {

	}

	/**
	 * 载入文章
	 * 
	 * @param startChapterIndex
	 *            跳转到第几页
	 * @param chapterId
	 *            页签对应的ID
	 * @param chapters
	 *            页签
	 * @param offset
	 *            偏移量
	 */
	public void loadArticle(int startChapterIndex, String chapterId, ArrayList<Chapter> chapters, int offset) {
	}

	protected void onClick(int x, int y) {

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int w = MeasureSpec.getSize(widthMeasureSpec);
		final int h = MeasureSpec.getSize(heightMeasureSpec);
		// Tap region for the menu, e.g. width 1080 gives x from 360 to 720 over the full height;
		// recomputed on every measure pass.
		menu.set(w / 3, 0, 2 * w / 3, h);

		if (article != null) {
			// Article is told the new size on every measure, not only when it changes.
			article.onSizeChanged(w, h);
		}

	}

	public abstract void animateStoped();

	/**
	 * Distinct chapter IDs seen by readChapter; it never holds more than three.
	 */
	protected Vector<String> readed ;

	public interface ReadChaptersWatcher {
		/**
		 * 阅读了几章
		 */
		void onReadSomeChapters();
	}

	private ReadChaptersWatcher readWatcher;

	public void readChapter() {
		if (article != null) {
			Chapter chapter = article.getCurrentChapter();
			if (chapter != null) {
				String chapterId = chapter.getChapterId();
				// Repeat visits to a recorded chapter are ignored, so re-reading does not count.
				if (readed.contains(chapterId)) {// 已经包含ID，则直接返回
					return;
				}
				
				// The first three distinct chapters are only recorded; from the fourth new ID on,
				// each unseen chapter fires the watcher and is not added, so it fires again on
				// every later new chapter.
				if (readed.size() < 3) {
					readed.add(chapterId);
				} else {
					if (readWatcher != null) {
						readWatcher.onReadSomeChapters();
					}
				}
			}
		}
	}

	public final void reload(boolean force, int offset) {
		if (article != null) {
			article.reload();
		}
	}

	public void reloadArticleChapter(int startChapterIndex, ArrayList<Chapter> chapters) {
	}

	public void requestRepaint(Chapter chapter, LineBlock lineBlock, String msg) {
		synchronized (this) {
			// Locks on the view so the article offset and height are read together with the check
			// below.
			if (chapter == null || lineBlock == null || article == null) {
				return;
			}

			int offsetY = article.getCurrentOffsetY();
			// Block position is converted to article coordinates by adding the chapter's top.
			int viewY = lineBlock.getY() + chapter.getChapterTop();
			int viewH = lineBlock.getHeight() + viewY;

			// Repaints only when the block overlaps the visible window; e.g. offsetY 2000, view
			// height 1800, block top 1500+400=1900 and bottom 2100 overlaps, so a redraw is
			// posted.
			if (viewH >= offsetY && viewY <= offsetY + article.getViewHeight()) {
				String message = "ReaderView:requestRepaint: 重绘图片" + lineBlock.toString();
				requestRepaint(message);
			}
		}

	}

	public void requestRepaint(String msg) {
		synchronized (this) {
			// postInvalidate is used so this works from background threads; the message argument
			// is not used.
			postInvalidate();
		}
	}

	/**
	 * @param activity
	 *            the activity to set
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 设置电量
	 * 
	 * @param batteryLevel
	 */
	public void setBatteryLevel(int batteryLevel) {

		this.batteryLevel = batteryLevel;

	}

	public void setBookEndView(View bottomView) {
		this.bottomView = bottomView;
	}

	public void setBookStartView(View topView) {
		this.topView = topView;
	}

	public void setOnRectClickCallback(OnRectClickCallback onRectClickCallback) {
		this.onRectClickCallback = onRectClickCallback;
	}

	public void setPreview(boolean preview) {
		this.preview = preview;
	}

	public void setReadChaptersWatcher(ReadChaptersWatcher watcher) {
		readWatcher = watcher;
	}

	/**
	 * 翻页
	 * 
	 * @param next
	 *            是否为下一页
	 * @return 是否翻页成功
	 */
	public abstract boolean trunpage(boolean next);

	public void drawBackground(Canvas canvas,int offsetY) {

		// Nothing is drawn when no bitmap was built, as on API 26 and above.
		if (backgroundBitmap != null) {
			// A positive offset scales the original bitmap to the view size and shifts it down by
			// offsetY; otherwise the pre-scaled screen-size copy is drawn at the origin.
			if (offsetY > 0) {
				matrix.setScale(getWidth() * 1.0f / backgroundBitmap.getWidth(), getHeight() * 1.0f / backgroundBitmap.getHeight());
				matrix.postTranslate(0, offsetY);

				canvas.drawBitmap(backgroundBitmap, matrix, PaintHelper.getInstance().getBasePaint());
			} else {
				canvas.drawBitmap(backgroundBitmapH, 0, 0, PaintHelper.getInstance().getBasePaint());
			}
		}
	}

	@SuppressWarnings("deprecation")
	public void initBackgroundDrawable() {

		// Bitmaps are built only below API 26; newer versions draw the configured page colour
		// instead.
		if (android.os.Build.VERSION.SDK_INT < 26) {
			// Old bitmaps are recycled first so switching theme does not keep two sets in memory.
			if (backgroundBitmap != null) {
				backgroundBitmap.recycle();
				backgroundBitmap = null;
			}
			if (backgroundBitmapH != null) {
				backgroundBitmapH.recycle();
				backgroundBitmapH = null;
			}

			int id;
			switch (TangYuanSharedPrefUtils.getInstance().getSceneMode(69633)) {
				case 69632:
					id = R.drawable.bg_read_pink;
					break;
				case 69633:
					id = R.drawable.bg_read_white;
					break;
				case 69636:
					id = R.drawable.bg_read_green;
					break;
				case 69635:
					id = R.drawable.bg_read_yellow;
					break;
				case 69634:
					id = R.drawable.bg_read_black;
					break;
				case 69631:
					id = R.drawable.bg_read_blue;
					break;
				// Any scene value not listed falls back to the bg_read_sblue drawable.
				default:
					id = R.drawable.bg_read_sblue;
					break;
			}
			Drawable drawable = getContext().getResources().getDrawable(id);
			backgroundBitmap = BitmapUtils.drawableToBitmap(drawable);
			// Scale factors fit the bitmap to the full screen, e.g. a 540x960 drawable on a
			// 1080x1920 screen gets 2.0 on both axes.
			float scaleX = ScreenUtils.getScreenWidth(getContext()) * 1f / backgroundBitmap.getWidth();
			float scaleY = ScreenUtils.getScreenHeight(getContext()) * 1f / backgroundBitmap.getHeight();
			Matrix mat = new Matrix();
			mat.postScale(scaleX, scaleY);
			backgroundBitmapH = Bitmap.createBitmap(backgroundBitmap, 0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), mat, true);
		}

	}

}
