package com.lordalio.module.read.reader;

import android.view.View;

import com.ixneren.reader.ReaderApplication;
import com.lordalio.config.ReaderConfig;
import com.lordalio.module.read.util.ChapterHelper;
import com.lordalio.module.read.view.ReaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import rx.Observer;
import rx.Subscription;

/**
 * The book as the reader view pages through it: the chapter list, the current chapter and page,
 * and the loading of a chapter's text through ChapterHelper.
 */
public class Article {

    private final ReaderView view;
    private final ChapterHelper helper;
    private final ArrayList<Chapter> chapters;
    private final HashSet<String> counted = new HashSet<String>();
    private int index;
    private int page;
    /**
     * Character offset that the current chapter opens at whenever it is laid out (again); -1 is its
     * last page. Turning a page moves it to the first line of the new page.
     */
    private int pendingProgress;
    private int width;
    private int height;
    private Subscription loading;

    public Article(ReaderView view, ChapterHelper helper, ArrayList<Chapter> chapters) {
        this.view = view;
        this.helper = helper;
        this.chapters = chapters;
    }

    public View getView() {
        return view;
    }

    public ArrayList<Chapter> getChapters() {
        return chapters;
    }

    public int getIndex() {
        return index;
    }

    public int getPage() {
        return page;
    }

    public Chapter getCurrentChapter() {
        return index >= 0 && index < chapters.size() ? chapters.get(index) : null;
    }

    /** Character offset that reopening the chapter shows again (see pendingProgress). */
    public int getProgress() {
        return Math.max(pendingProgress, 0);
    }

    public int getCurrentOffsetY() {
        Chapter chapter = getCurrentChapter();
        return (chapter != null ? chapter.getChapterTop() : 0) + page * height;
    }

    public int getViewHeight() {
        return height;
    }

    public boolean hasNext() {
        return index < chapters.size() - 1;
    }

    public boolean hasPrevious() {
        return index > 0;
    }

    public void onSizeChanged(int w, int h) {
        if (w > 0 && h > 0 && (w != width || h != height)) {
            width = w;
            height = h;
            ReaderConfig.getInstance().setPageSize(w, h);
            layoutCurrent();
        }
    }

    /** Lays the current chapter out again, keeping the page (after a colour or size change). */
    public void reload() {
        layoutCurrent();
    }

    /** Opens chapter index at a character offset (-1: its last page), loading its text first. */
    public void open(final int index, int progress) {
        if (index < 0 || index >= chapters.size()) {
            return;
        }
        this.index = index;
        this.page = 0;
        this.pendingProgress = progress;
        if (loading != null) {
            loading.unsubscribe();
            loading = null;
        }
        final Chapter chapter = chapters.get(index);
        if (chapter.isLoaded()) {
            layoutCurrent();
            return;
        }
        view.requestRepaint("loading");
        loading = helper.load(chapter, new Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                chapter.setContent("章节加载失败，请检查网络后重试");
                finish();
            }

            @Override
            public void onNext(String text) {
                chapter.setContent(text);
                finish();
            }

            private void finish() {
                if (Article.this.index == index) {
                    layoutCurrent();
                }
            }
        });
    }

    public boolean nextPage() {
        Chapter chapter = getCurrentChapter();
        if (chapter != null && chapter.isLaidOut() && page < chapter.getPageCount() - 1) {
            page++;
            pendingProgress = chapter.getPageStart(page);
            return true;
        }
        return false;
    }

    public boolean previousPage() {
        Chapter chapter = getCurrentChapter();
        if (chapter != null && chapter.isLaidOut() && page > 0) {
            page--;
            pendingProgress = chapter.getPageStart(page);
            return true;
        }
        return false;
    }

    public void setPage(int page) {
        Chapter chapter = getCurrentChapter();
        if (chapter != null && chapter.isLaidOut()) {
            this.page = Math.max(0, Math.min(page, chapter.getPageCount() - 1));
            pendingProgress = chapter.getPageStart(this.page);
        }
    }

    private void layoutCurrent() {
        Chapter chapter = getCurrentChapter();
        if (chapter == null || !chapter.isLoaded() || width <= 0 || height <= 0) {
            return;
        }
        chapter.layout(view, width, height);
        page = chapter.getPageOf(pendingProgress);
        if (pendingProgress < 0) {
            pendingProgress = chapter.getPageStart(page);
        }
        countRead(chapter);
        view.readChapter();
        view.articleHeightChanged(chapter.getChapterHeight());
    }

    /** Counts each chapter once in the app-wide map that the book end page reads. */
    private void countRead(Chapter chapter) {
        if (counted.add(chapter.getChapterId())) {
            HashMap<String, Integer> map = ReaderApplication.getInstance().totalReadChaptersMap;
            String key = String.valueOf(helper.getBookId());
            Integer count = map.get(key);
            map.put(key, count == null ? 1 : count + 1);
        }
    }
}
