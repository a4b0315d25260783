/*
 * Lays a chapter's title and text out into LineBlocks, split into pages of a given height. layout
 * resets the cursor and then places, in order, the title lines, each paragraph as wrapped text or
 * as one image, a tail line, and, where the last page has room, an ad slot. place moves the cursor
 * and starts new pages, recording the character offset each page opens at. getPageStart and
 * getPageOf use that record to map between offsets and pages. setContent and setLocked clear
 * laidOut, so layout must run again before page data is current.
 */
package com.lordalio.module.read.reader;

import android.graphics.Paint;

import com.lordalio.config.ReaderConfig;
import com.lordalio.module.read.util.PaintHelper;
import com.lordalio.module.read.view.ReaderView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One chapter of the book: its directory entry, its text once loaded, and the LineBlocks the text
 * is laid out into. y is in the chapter's own space, where page n covers [n*pageHeight,
 * (n+1)*pageHeight). A locked chapter (VIP, not bought) is laid out with its title only.
 */
public class Chapter {

    /** A paragraph that is only an image: <img src="url" alt="caption"/>. */
    private static final Pattern IMAGE = Pattern.compile("<img\\s+src=\"([^\"]+)\"(?:\\s+alt=\"([^\"]*)\")?\\s*/?>");

    private final String chapterId;
    private final String name;
    private final boolean vip;
    private boolean locked;
    /** Byte range of the chapter in a local TXT file; endOffset -1 means the end of the file. */
    private long offset;
    private long endOffset = -1;
    private String title;
    private String content;
    private final ArrayList<LineBlock> blocks = new ArrayList<LineBlock>();
    /** Character offset in the content of the first line of each page. */
    private final ArrayList<Integer> pageStarts = new ArrayList<Integer>();
    private int chapterHeight;
    private int chapterTop;
    private int adSize;
    private int pageCount;
    private boolean laidOut;
    /**
     * Layout cursor shared by layout and place: the current page and the next free y in chapter
     * space.
     */
    private int cursorPage;
    private int cursorY;

    public Chapter(String chapterId, String name, boolean vip, boolean locked) {
        this.chapterId = chapterId;
        this.name = name;
        this.title = name;
        this.vip = vip;
        this.locked = locked;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getName() {
        return name;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        // A change of lock changes what is shown, so the old layout no longer counts.
        laidOut = false;
    }

    public long getOffset() {
        return offset;
    }

    public long getEndOffset() {
        return endOffset;
    }

    public void setOffsets(long offset, long endOffset) {
        this.offset = offset;
        this.endOffset = endOffset;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
        laidOut = false;
    }

    /** True once there is something to show: the text, or the lock. */
    public boolean isLoaded() {
        // A locked chapter counts as loaded with no content, since only its title is laid out.
        return locked || content != null;
    }

    public boolean isLaidOut() {
        return laidOut;
    }

    public ArrayList<LineBlock> getBlocks() {
        return blocks;
    }

    public int getChapterHeight() {
        return chapterHeight;
    }

    public int getChapterTop() {
        return chapterTop;
    }

    public int getAdSize() {
        return adSize;
    }

    public void setAdSize(int adSize) {
        this.adSize = adSize;
    }

    public int getPageCount() {
        return pageCount;
    }

    /** Character offset of the first line of the page. */
    public int getPageStart(int page) {
        // Out-of-range pages, and any page before the first layout, give offset 0.
        return page >= 0 && page < pageStarts.size() ? pageStarts.get(page) : 0;
    }

    /** The page that holds the character offset; a negative offset means the last page. */
    public int getPageOf(int progress) {
        if (progress < 0) {
            // Before any layout pageCount is 0, so this gives -1.
            return pageCount - 1;
        }
        // Scans down from the last page; with starts [0, 120, 260], offset 200 gives page 1 and
        // offset 500 gives page 2. Page 0 is the fallback.
        for (int i = pageStarts.size() - 1; i > 0; i--) {
            if (pageStarts.get(i) <= progress) {
                return i;
            }
        }
        return 0;
    }

    public synchronized void layout(ReaderView view, int width, int pageHeight) {
        ReaderConfig config = ReaderConfig.getInstance();
        PaintHelper paints = PaintHelper.getInstance();
        int padding = config.getPadding();
        int top = config.getPageTopBarHeight();
        // Within each page, blocks must end above this y, which keeps the bottom bar clear.
        int bottom = pageHeight - config.getPageBottomBarHeight();
        int lineWidth = width - 2 * padding;
        blocks.clear();
        pageStarts.clear();
        // Page 0 always opens at offset 0; place adds one entry per later page.
        pageStarts.add(0);
        cursorPage = 0;
        cursorY = top;

        Paint titlePaint = paints.getTitlePaint();
        int titleHeight = (int) titlePaint.getTextSize();
        RElement titleElement = new RElement(title);
        String rest = title == null ? "" : title.trim();
        while (rest.length() > 0) {
            // At least one character per line, so the loop ends even when no character fits the
            // line width.
            int n = Math.max(1, titlePaint.breakText(rest, true, lineWidth, null));
            place(view, LineBlock.TITLE, titleElement, padding, lineWidth, titleHeight, titleHeight / 2, pageHeight, top, bottom, 0)
                    .setStr(rest.substring(0, n));
            rest = rest.substring(n);
        }
        // Leaves one more title height of space between the title and the body.
        cursorY += titleHeight;

        if (!locked && content != null) {
            Paint paint = paints.getContentPaint();
            int lineHeight = (int) paint.getTextSize();
            // Paragraph gap is two thirds of a line: 48 px text gives a 32 px gap.
            int gap = lineHeight * 2 / 3;
            int start = 0;
            for (String paragraph : content.split("\n")) {
                int paragraphStart = start;
                // Adds one for the newline that split removed, so paragraphStart stays an offset
                // into content; blank paragraphs still advance it.
                start += paragraph.length() + 1;
                String text = paragraph.trim();
                if (text.length() == 0) {
                    continue;
                }
                Matcher image = IMAGE.matcher(text);
                if (image.matches()) {
                    // Images are three quarters of the line width tall, capped to the usable band:
                    // a width of 1000 gives 750 unless the band is smaller.
                    int height = Math.min(lineWidth * 3 / 4, bottom - top);
                    place(view, LineBlock.IMAGE, new RImage(image.group(1), image.group(2) == null ? "" : image.group(2)),
                            padding, lineWidth, height, gap, pageHeight, top, bottom, paragraphStart).setStr(image.group(1));
                    continue;
                }
                RElement element = new RElement(text);
                // Two ideographic spaces indent the first line of each paragraph.
                rest = "\u3000\u3000" + text;
                int consumed = 0;
                while (rest.length() > 0) {
                    int n = Math.max(1, paint.breakText(rest, true, lineWidth, null));
                    place(view, LineBlock.TEXT, element, padding, lineWidth, lineHeight, gap, pageHeight, top, bottom,
                            paragraphStart + consumed).setStr(rest.substring(0, n));
                    // The first line's count includes the two indent characters, which are not in
                    // content: a first line of 20 then a line of 25 gives consumed 18, then 43.
                    consumed += consumed == 0 ? Math.max(0, n - 2) : n;
                    rest = rest.substring(n);
                }
            }
            Paint tailPaint = paints.getContentTailPaint();
            int tailHeight = (int) tailPaint.getTextSize();
            String tail = "本章完";
            // The tail is centred: x is half of what the page width leaves after the text's
            // measured width.
            place(view, LineBlock.TAIL, new RElement(tail), (width - (int) tailPaint.measureText(tail)) / 2, lineWidth,
                    tailHeight, gap, pageHeight, top, bottom, content.length()).setStr(tail);
            // The ad slot goes at the end of the last page, only where the page still has room.
            int adHeight = (int) (76 * view.getResources().getDisplayMetrics().density);
            // Space left on the current page: page 2 of height 2000 with bottom 1900 and cursorY
            // 5500 leaves 4000 + 1900 - 5500 = 400.
            int room = cursorPage * pageHeight + bottom - cursorY;
            if (room > adHeight) {
                // The slot takes all the room that is left, so it ends exactly at the bottom limit
                // and place does not break the page.
                place(view, LineBlock.AD, new RAD(""), padding, lineWidth, room, 0, pageHeight, top, bottom, content.length());
            }
        }
        pageCount = cursorPage + 1;
        // Every page counts at full height, even a last page that is only partly filled.
        chapterHeight = pageCount * pageHeight;
        laidOut = true;
    }

    private LineBlock place(ReaderView view, int type, RElement element, int x, int width, int height, int gapAfter,
                            int pageHeight, int top, int bottom, int charPos) {
        int pageTop = cursorPage * pageHeight;
        // A new page starts only if the block would cross the bottom limit and the cursor has
        // already moved past the page's top band, so a block taller than the band stays on a fresh
        // page instead of breaking again.
        if (cursorY + height > pageTop + bottom && cursorY > pageTop + top) {
            cursorPage++;
            cursorY = cursorPage * pageHeight + top;
            // The new page opens at the character offset of the block that started it.
            pageStarts.add(charPos);
        }
        LineBlock block = new LineBlock(view, this, type, element);
        block.setX(x);
        block.setY(cursorY);
        block.setWidth(width);
        block.setHeight(height);
        blocks.add(block);
        // The gap follows every block, even the last one on a page; a later place call breaks the
        // page if there is no room.
        cursorY += height + gapAfter;
        return block;
    }
}
