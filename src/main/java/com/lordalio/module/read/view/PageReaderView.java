/*
 * Pages through the chapters of an Article that it builds from the chapter list and the
 * ChapterHelper; the Article keeps the current chapter index and page. A touch enters through
 * onTouchEvent, where a horizontal move longer than twice the touch slop turns the page and
 * anything else goes to onClick. onClick offers a tap first to the end view, the lock view or a
 * line block, and only then splits the screen by the menu rectangle. trunpage moves one page and
 * hands chapter edges to loadNextChapter or loadPreChapter, while atEnd marks that the end view is
 * showing instead of text; setChapterHelper must be called before loadArticle.
 */
package com.lordalio.module.read.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.ixneren.reader.support.OnUserSeeBookEndViewEvent;
import com.ixneren.reader.support.RefreshReadEndPageEvent;
import com.lordalio.config.ReaderConfig;
import com.lordalio.module.read.reader.Article;
import com.lordalio.module.read.reader.Chapter;
import com.lordalio.module.read.reader.LineBlock;
import com.lordalio.module.read.util.ChapterHelper;
import com.lordalio.module.read.util.PaintHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The reader's page view: the current chapter one page at a time. A tap on the left third or a
 * swipe to the right turns back, a tap on the right third or a swipe to the left turns on, a tap
 * on the middle third opens the menu. Past the last page of a chapter the next chapter is loaded,
 * before the first page the previous one; past the last chapter the book end view is shown.
 * Views drawn on the page (the lock and the end view) get their taps from here.
 */
public class PageReaderView extends ReaderView {

    private ChapterHelper chapterHelper;
    /**
     * True while the book end view replaces the text; set only past the last chapter when
     * bottomView exists, and cleared by a back turn, a new article or a jump.
     */
    private boolean atEnd;
    private float downX;
    private float downY;

    public PageReaderView(Context context) {
        super(context);
    }

    public PageReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageReaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setChapterHelper(ChapterHelper chapterHelper) {
        this.chapterHelper = chapterHelper;
    }

    public boolean isAtEnd() {
        return atEnd;
    }

    @Override
    public void loadArticle(int startChapterIndex, String chapterId, ArrayList<Chapter> chapters, int offset) {
        // A new Article replaces the old one, so the previous position is dropped.
        article = new Article(this, chapterHelper, chapters);
        atEnd = false;
        // Before the first layout, width and height are zero and no size is passed here.
        if (getWidth() > 0 && getHeight() > 0) {
            article.onSizeChanged(getWidth(), getHeight());
        }
        article.open(indexOf(chapterId, startChapterIndex), offset);
        requestRepaint("");
    }

    @Override
    public void jumpChapter(String chapterId, int offset) {
        if (article != null) {
            atEnd = false;
            // An unknown id keeps the current chapter index but still applies the new offset.
            article.open(indexOf(chapterId, article.getIndex()), offset);
            requestRepaint("");
        }
    }

    /**
     * Linear search by chapter id; the first match wins, and fallback is returned when none
     * matches.
     */
    private int indexOf(String chapterId, int fallback) {
        ArrayList<Chapter> chapters = article.getChapters();
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).getChapterId().equals(chapterId)) {
                return i;
            }
        }
        return fallback;
    }

    @Override
    public void articleHeightChanged(int viewHeight) {
        requestRepaint("");
    }

    @Override
    public void setOffsetY(int y) {
        if (article != null && getHeight() > 0) {
            // A scroll offset becomes a page by whole view heights: y = 2500 on a 1000-pixel view
            // gives page 2.
            article.setPage(y / getHeight());
            requestRepaint("");
        }
    }

    @Override
    public void animateStoped() {
        requestRepaint("");
    }

    @Override
    public void loadNextChapter() {
        if (article.hasNext()) {
            // The next chapter opens at offset 0, its start.
            article.open(article.getIndex() + 1, 0);
        } else if (bottomView != null && !atEnd) {
            // At the last chapter, the end event is posted once, and only when an end view exists;
            // without one, nothing happens.
            atEnd = true;
            EventBus.getDefault().post(new OnUserSeeBookEndViewEvent());
        }
    }

    @Override
    public void loadPreChapter() {
        if (article.hasPrevious()) {
            // The previous chapter opens with offset -1, unlike the 0 used going forward.
            article.open(article.getIndex() - 1, -1);
        }
    }

    @Override
    public boolean trunpage(boolean next) {
        Chapter chapter = getCurrentChapter();
        if (article == null) {
            return false;
        }
        if (next) {
            // Going forward is refused while the end view shows, before layout, or on the last
            // page of the last chapter when there is no end view to move to.
            if (atEnd || chapter == null || !chapter.isLaidOut() || (!article.hasNext() && bottomView == null
                    && article.getPage() >= chapter.getPageCount() - 1)) {
                return false;
            }
            // nextPage returning false means the chapter has no further page, so the next chapter
            // or the end view follows.
            if (!article.nextPage()) {
                loadNextChapter();
            }
        } else if (atEnd) {
            // A back turn from the end view only hides it; the article's chapter and page are left
            // as they were.
            atEnd = false;
        } else {
            // Going back is refused before layout and on the first page of the first chapter.
            if (chapter == null || !chapter.isLaidOut() || (article.getPage() == 0 && !article.hasPrevious())) {
                return false;
            }
            if (!article.previousPage()) {
                loadPreChapter();
            }
        }
        requestRepaint("");
        // True tells the caller the turn was taken and a repaint was requested.
        return true;
    }

    /**
     * Runs on the main thread when this view receives a RefreshReadEndPageEvent, so the end view
     * is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshReadEndPage(RefreshReadEndPageEvent event) {
        requestRepaint("");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // With a touch slop of 8 pixels, a move counts as a swipe only beyond 16 pixels
                // horizontally and only when it is longer than its vertical part; a left swipe (dx
                // < 0) goes forward.
                if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2 && Math.abs(dx) > Math.abs(dy)) {
                    trunpage(dx < 0);
                } else {
                    onClick((int) event.getX(), (int) event.getY());
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so the view keeps receiving the gesture and the up event
        // arrives here.
        return true;
    }

    @Override
    protected void onClick(int x, int y) {
        if (article == null) {
            return;
        }
        Chapter chapter = getCurrentChapter();
        if (atEnd) {
            // While the end view shows, taps go only to it and never to the text blocks.
            if (clickChild(bottomView, x, y)) {
                return;
            }
        } else if (chapter != null && chapter.isLaidOut()) {
            // The lock view's button can be tapped only while the chapter is locked.
            if (chapter.isLocked() && clickChild(getLockView(), x, y)) {
                return;
            }
            // The tap's y is moved from screen to chapter coordinates by the page's offset within
            // the chapter, the same shift onDraw uses to draw the blocks.
            int top = article.getCurrentOffsetY() - chapter.getChapterTop();
            for (LineBlock block : chapter.getBlocks()) {
                if (block.onClick(x, y + top)) {
                    return;
                }
            }
        }
        // Taps nothing else took are split by the menu rectangle: inside it opens the menu, left
        // of it goes back, and anything else goes forward, including points above or below it.
        if (menu.contains(x, y)) {
            if (onRectClickCallback != null) {
                onRectClickCallback.menuRectClick();
            }
        } else if (x < menu.left) {
            if (onRectClickCallback != null) {
                onRectClickCallback.previousPageRectClick();
            }
            trunpage(false);
        } else {
            if (onRectClickCallback != null) {
                onRectClickCallback.nextPageRectClick();
            }
            trunpage(true);
        }
    }

    /** Performs the click of the deepest clickable view under (x, y) of a view drawn on the page. */
    private static boolean clickChild(View view, int x, int y) {
        // x and y are relative to this view; a hidden view, or a point outside the view's bounds,
        // takes no tap.
        if (view == null || view.getVisibility() != VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return false;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from the last added, which is drawn on top, with the tap shifted
            // by the child's left and top.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (clickChild(child, x - child.getLeft(), y - child.getTop())) {
                    return true;
                }
            }
        }
        // A view counts as clicked only if it has a listener, so a container without one lets the
        // search go on.
        return view.hasOnClickListeners() && view.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Chapter chapter = getCurrentChapter();
        // Until the chapter is laid out, the opening screen is drawn instead of a page.
        if (chapter == null || !chapter.isLaidOut()) {
            drawOpening(canvas);
            return;
        }
        // From API 26, the page is filled with the plain page colour; older versions use
        // drawBackground.
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.drawColor(ReaderConfig.getInstance().getPageBgColor());
        } else {
            drawBackground(canvas, 0);
        }
        if (atEnd) {
            drawView(bottomView, canvas);
            return;
        }
        // The page's offset within the chapter, handed to each block with the view height so it
        // places its lines on this page.
        int top = article.getCurrentOffsetY() - chapter.getChapterTop();
        for (LineBlock block : chapter.getBlocks()) {
            block.paintPage(canvas, top, 0, getHeight());
        }
        if (chapter.isLocked()) {
            drawView(getLockView(), canvas);
        }
        // The chapter name above the text, the battery and the page number below it.
        ReaderConfig config = ReaderConfig.getInstance();
        Paint paint = PaintHelper.getInstance().getContentTailPaint();
        int padding = config.getPadding();
        // The name's baseline sits two thirds down the top bar; the footer baseline is a third of
        // the bottom bar above the view's bottom, e.g. 1900 on a 1920-pixel view with a 60-pixel
        // bar.
        canvas.drawText(chapter.getName() == null ? "" : chapter.getName(), padding, config.getPageTopBarHeight() * 2 / 3, paint);
        float baseline = getHeight() - config.getPageBottomBarHeight() / 3f;
        // A negative battery level leaves the battery text out.
        if (batteryLevel >= 0) {
            canvas.drawText("电量 " + batteryLevel + "%", padding, baseline, paint);
        }
        // Page numbers count from 1: page index 0 of 12 shows as 1/12.
        String pageText = (article.getPage() + 1) + "/" + chapter.getPageCount();
        // Right-aligned by measuring the text, so it ends exactly at the right padding.
        canvas.drawText(pageText, getWidth() - padding - paint.measureText(pageText), baseline, paint);
    }
}
