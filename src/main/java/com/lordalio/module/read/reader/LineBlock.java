/*
 * Represents one laid-out line of a chapter page, which is text, title, chapter tail, image or ad;
 * position and size arrive through setters, and the block draws itself and handles taps. paintPage
 * draws relative to the page top and, when few pages of the chapter remain, starts a one-time ad
 * request; the ad loads through the main handler, and its image download sets a flag that
 * paintPage checks before drawing. Image blocks start a Glide load when setStr receives the URL
 * and request a repaint once the bitmap arrives. getAdRect and canDrawAD place the ad area at the
 * bottom of whichever page contains y.
 */
package com.lordalio.module.read.reader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixneren.gluepudding.util.DensityUtil;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.lordalio.config.ADConfig;
import com.lordalio.config.ADSwitcher;
import com.lordalio.config.ReaderConfig;
import com.lordalio.module.read.util.PaintHelper;
import com.lordalio.module.read.view.ReaderView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.rice.gluepudding.ad.ADProxy;
import com.rice.gluepudding.ad.ADProxyFactory;
import com.rice.gluepudding.ad.interfaces.ADData;
import com.rice.gluepudding.ad.interfaces.ADListenerAdapter;
import com.rice.gluepudding.util.ImageCacheUtil;
import com.rice.gluepudding.util.ImageLoadUtil;

import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

public class LineBlock implements Serializable{


    private static final long serialVersionUID = 3335167099080488817L;
    public static final int IMAGE = 1;
    public static final int TEXT = 2;
    public static final int TITLE =3;
    public static final int TAIL = 4;//章节结尾
    public static final int AD=5;
    private int type;
    private int height;
    private int x,y;
    private int width;
    private String str;
    private RElement element;
    private ReaderView readerview;
    /**
     * Set asynchronously by the Glide callback in setStr; it stays null until the download
     * finishes, and paintPage skips image drawing until then.
     */
    Bitmap bitmap;
    private Chapter chapter;
    private ADProxy adProxy;
    /**
     * Set before the request is posted, so each ad block asks for an ad at most once, even if
     * proxy creation later fails.
     */
    private boolean hasRequestAD;
    private String ADImageUrl;
    /**
     * Becomes true only after the ad's image is cached or found already cached; paintPage draws
     * nothing for an ad block before that.
     */
    private boolean hasDownloadAdImage;
    public LineBlock(ReaderView readerView, Chapter chapter,int type,RElement lineElement) {
        this.readerview=readerView;    this.chapter=chapter;
        this.type = type;
        this.element=lineElement;
    }

    public int getHeight() {
        return height;
    }

    public String getStr() {
        return str;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
    /**
     * Read only by the fallback ad branch of onClick.
     */
    private boolean hasExposured;
    /**
     * Checks branches in order: a loaded ad proxy gets the tap first; the second AD branch is
     * reached only when that test failed, for example when adProxy is null, and then opens the RAD
     * element's url. No branch reacts while the view is in preview mode. A return of true means
     * the tap was consumed.
     */
    public boolean onClick(int clickX,int clickY)
    {
     if(type==AD && !readerview.isPreview() && adProxy!=null  &&  getAdRect().contains(clickX, clickY))
        {
            return adProxy.onClicked(readerview);
        }else if(type==IMAGE && !readerview.isPreview())
            {
                // Hit area is the block's own bounds in absolute chapter coordinates; the tap only
                // counts as consumed, and nothing is opened.
                Rect rect=new Rect( x, y, x + width, y + height);
                if (rect.contains(clickX,clickY))
                {
                    return true;
                }
            }else if(type==AD )
            {
                if (!readerview.isPreview() && hasExposured && getAdRect().contains(clickX, clickY)) {
                    if(element instanceof  RAD) {
                        RAD rad= (RAD) element;
                        WebViewActivity.startActivity(readerview.getContext(),rad.url);
                    }
                    return true;
                }
            }

        return false;
    }
    /**
     * Draws in absolute coordinates, without subtracting top, unlike paintPage. Synchronized on
     * this block, so two threads cannot paint it at once.
     */
    public synchronized void paint(Canvas canvas, int top, int animationOffset,int pageHeight)
    {
        // Visibility test: the block is drawn when its bottom, shifted by animationOffset, is at
        // or below top, and its top is no lower than pageHeight + top - animationOffset.
        if(y+height+animationOffset>=top && y<=pageHeight+top-animationOffset)
        {
            if(type==IMAGE)
            {
                Paint paint=new Paint(PaintHelper.getInstance().getBasePaint());
                // Image blocks here always draw the launcher icon resource over a light-gray box,
                // not the downloaded bitmap.
                Bitmap bmp = BitmapFactory.decodeResource(ReaderApplication.getContext().getResources(),com.rice.gluepudding.R.drawable.ic_launcher);
                paint.setColor(Color.LTGRAY);
                canvas.save();
                canvas.drawRect(x,y+animationOffset,x+width,y+height+animationOffset,paint);
                canvas.clipRect(x,y+animationOffset,x+width,y+height+animationOffset);
                try{
                    if(bmp!=null && !bmp.isRecycled())
                    {
                        Matrix matrix=new Matrix();
                        // Scales each axis separately so the bitmap fills width x height exactly,
                        // ignoring aspect ratio; a 100x50 bitmap in a 300x300 block scales by 3
                        // and 6.
                        matrix.setScale(width*1.0f/bmp.getWidth(),height*1.0f/bmp.getHeight());
                        matrix.postTranslate(x,y+animationOffset);
                        canvas.drawBitmap(bmp,matrix,paint);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                canvas.restore();
            }else if(type==TEXT)
            {
                canvas.drawText(str, x, y + height+animationOffset, PaintHelper.getInstance().getContentPaint());
            }else if(type==TITLE)
            {
                canvas.drawText(str, x, y + height+animationOffset, PaintHelper.getInstance().getTitlePaint());
            }else if(type==TAIL)
            {
                canvas.drawText(str,x , y + height+animationOffset,PaintHelper.getInstance().getContentTailPaint());
            }
        }
    }
    /**
     * Page-relative drawing: each y is shifted by -top so the page's top edge maps to canvas 0.
     * Before drawing, it may trigger the ad request for this block.
     */
    public void paintPage(Canvas canvas, int top, int animationOffset,int pageHeight)
    {
        // Integer division gives the number of pages below the current one, minus one; e.g.
        // chapter height 5000, top 2000, offset 0, page 1000 gives 3000/1000 - 1 = 2, so the
        // request fires. requestAd itself ignores non-AD blocks.
        if((chapter.getChapterHeight() + animationOffset - top) / pageHeight - 1 <=2) {
            requestAd(chapter.getAdSize());
        }
        if(y+height+animationOffset>=top && y<=pageHeight+top-animationOffset)
        {
            if(type==IMAGE)
            {
                // The block's top must also be on or below the page top, so an image split across
                // a page break is not drawn on the earlier page.
                if(y + animationOffset >= top && bitmap!=null)
                {
                    Paint paint=new Paint(PaintHelper.getInstance().getBasePaint());
                    paint.setColor(Color.LTGRAY);
                    canvas.save();
                    canvas.drawRect(x,y-top+animationOffset,x+width,y+height-top+animationOffset,paint);
                    canvas.clipRect(x,y-top+animationOffset,x+width,y+height-top+animationOffset);
                    try{
                        if(bitmap!=null && !bitmap.isRecycled())
                        {
                            Matrix matrix=new Matrix();
                            matrix.setScale(width*1.0f/bitmap.getWidth(),height*1.0f/bitmap.getHeight());
                            matrix.postTranslate(x,y-top+animationOffset);
                            canvas.drawBitmap(bitmap, matrix, paint);
                            // The image name is drawn 15 px above the block's bottom edge, over
                            // the scaled bitmap; this cast assumes image blocks always carry an
                            // RImage.
                            canvas.drawText(((RImage) element).getImageName(),x,y+height-top+animationOffset-15.0f, PaintHelper.getInstance().getContentPaint());
                        }
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    canvas.restore();
                }
            }else if(type==TEXT)
            {
                canvas.drawText(str, x, y + height-top+animationOffset, PaintHelper.getInstance().getContentPaint());
            }else if(type==TITLE)
            {
                canvas.drawText(str, x, y + height-top+animationOffset, PaintHelper.getInstance().getTitlePaint());
            }else if(type==TAIL)
            {
                canvas.drawText(str,x , y + height-top+animationOffset,PaintHelper.getInstance().getContentTailPaint());
            }else if(type==AD && y+animationOffset>=top)
            {
                try{
                    // Requires the downloaded image and enough room below y on its page; both
                    // imply adProxy was created, since hasDownloadAdImage is only set from its
                    // listener. Exposure is reported on every paint that reaches this point.
                    if(hasDownloadAdImage && canDrawAD()) {
                        if (adProxy.getParamers().channel.equals("CHANNEL_AFP")) {
                            adProxy.onExposured(readerview);readerview.drawAD(canvas, adProxy.getAD().getImage(), adProxy.getAD().getTitle(), adProxy.getAD().getDesc(), adProxy.getParamers().channel, adProxy.getParamers().read_adSize);
                        }else {adProxy.onExposured(readerview);
                            readerview.drawAD(canvas, adProxy.getAD().getImage(), adProxy.getAD().getTitle(), adProxy.getAD().getDesc(), adProxy.getParamers().channel, adProxy.getParamers().read_adSize);
                        }
                    }

                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Computes an 80 dp wide, 26 dp tall area at the right edge of the ad's page, using the
     * configured page height rather than the view height; in large-ad mode it sits 40 dp above the
     * top of the large ad area.
     */
    private Rect getRemoveAdRect()
    {
        // getWidth() here is this block's width, not the page width used for right.
        int left=getWidth()-ReaderConfig.getInstance().getPadding()-DensityUtil.dip2px(readerview.getContext(),80);
        int top=ReaderConfig.getInstance().getPageHeight()-ReaderConfig.getInstance().getPageBottomBarHeight()-DensityUtil.dip2px(readerview.getContext(),76)+y/ReaderConfig.getInstance().getPageHeight()*ReaderConfig.getInstance().getPageHeight();
        if(chapter.getAdSize()==1)
        {
            int w= (int) (ReaderConfig.getInstance().getPageWidth()/1.77);
            top=ReaderConfig.getInstance().getPageHeight()-ReaderConfig.getInstance().getPageBottomBarHeight()-w+y/ReaderConfig.getInstance().getPageHeight()*ReaderConfig.getInstance().getPageHeight()-DensityUtil.dip2px(readerview.getContext(),40);
        }
        int right=ReaderConfig.getInstance().getPageWidth()-ReaderConfig.getInstance().getPadding();
        int bottom=top+DensityUtil.dip2px(readerview.getContext(),26);
        return new Rect(left,top,right,bottom);
    }

    /**
     * True when the block's offset within its page, plus 76 dp of ad height and the bottom bar,
     * still ends above the page bottom. Example: page 1000, bar 50, 76 dp = 228 px gives y % 1000
     * < 722. Falls back to the configured page height before the view is measured, when its height
     * is 0.
     */
    private boolean canDrawAD() {
        int pageHeight;
        if (readerview.getHeight()==0) {
            pageHeight = ReaderConfig.getInstance().getPageHeight();
        }else{
            pageHeight = readerview.getHeight();
        }
        return y%pageHeight+DensityUtil.dip2px(readerview.getContext(),76)+ReaderConfig.getInstance().getPageBottomBarHeight()<pageHeight;
    }

    private Rect getAdRect()
    {
        int pageHeight;
        if (readerview.getHeight()==0) {
            pageHeight = ReaderConfig.getInstance().getPageHeight();
        }else{
            pageHeight = readerview.getHeight();
        }
        int left=ReaderConfig.getInstance().getPadding();
        // y/pageHeight*pageHeight rounds y down to the start of its page with integer division,
        // e.g. y 2350 on 1000-px pages gives 2000, so the rectangle is anchored to the bottom of
        // that page.
        int top=pageHeight-ReaderConfig.getInstance().getPageBottomBarHeight()-DensityUtil.dip2px(readerview.getContext(),76)+y/pageHeight*pageHeight;

		if(chapter.getAdSize() == 1)//大图模式
		{
			// Large-ad height is the page width divided by 1.77, e.g. 1080 / 1.77 truncates to 610
			// px.
			int w= (int) (ReaderConfig.getInstance().getPageWidth()/1.77);
			top=pageHeight-ReaderConfig.getInstance().getPageBottomBarHeight()-w+y/pageHeight*pageHeight;
		}
        int right=ReaderConfig.getInstance().getPageWidth()-ReaderConfig.getInstance().getPadding();
        int bottom=pageHeight-ReaderConfig.getInstance().getPageBottomBarHeight()+y/pageHeight*pageHeight;
        // The hit area is inset 30 px on each side beyond the page padding.
        return new Rect(left+30,top,right-30,bottom);
    }

    /**
     * Runs only for AD blocks outside preview when ads are enabled for the activity. The work is
     * posted to the main handler twice, so it runs on a later main-loop pass than the paint that
     * triggered it. VIP chapters never get a proxy.
     */
    private void requestAd(final int adSize)
    {
        if(type==AD && !readerview.isPreview() && ADConfig.getShowAD(readerview.getActivity())) {
            if (!hasRequestAD && canDrawAD()) {
                hasRequestAD = true;
                ReaderApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ReaderApplication.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if(adProxy==null && !chapter.isVip()) {
                                        final String flag="location_read_content";
                                        String channel= ADSwitcher.getChannel(flag);
                                        // adSize 0 selects the key with suffix "_small"; any other
                                        // value selects "_big".
                                        String key = adSize==0?ADSwitcher.getkey(flag+"_small", channel):ADSwitcher.getkey(flag+"_big", channel);
                                        String appID=ADSwitcher.getAppID(channel);
                                        adProxy = ADProxyFactory.create(flag, channel,adSize, key, appID);
                                        if(adProxy!=null) {
                                            // The chapter's ad size is overwritten with the size
                                            // the proxy reports, which then drives getAdRect's
                                            // large-ad layout and later requests in this chapter.
                                            chapter.setAdSize(adProxy.getParamers().read_adSize);
                                            adProxy.setListener(new ADListenerAdapter() {
                                                @Override
                                                public void onADLoaded(ADData adData) {
                                                    super.onADLoaded(adData);
                                                    // The flag is set only on successful completion; if
                                                    // the network load fails, hasDownloadAdImage stays
                                                    // false and the ad is never drawn.
                                                    if (ImageCacheUtil.needLoadFromNet(adData.getImage())) {
                                                        ImageLoadUtil.loadImage(adData.getImage(), false, true, new SimpleImageLoadingListener() {
                                                            @Override
                                                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                                                ImageCacheUtil.put(imageUri, loadedImage);
                                                                hasDownloadAdImage = true;
                                                            }
                                                        });
                                                    } else {
                                                        hasDownloadAdImage = true;
                                                    }
                                                }
                                            });
                                            adProxy.loadAD(readerview.getActivity());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Blocking download: Android refuses network access on the main thread, so callers must run it
     * on a background thread. Returns null on any exception or when the stream cannot be decoded;
     * the connect timeout is 6000 ms.
     */
    public static Bitmap getHttpBitmap(String url) {
        Bitmap bitmap = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * For IMAGE blocks the string is the image URL, and setting it starts the download; for other
     * types it is the text to draw.
     */
    public void setStr(final String url) {
        this.str = url;
        if(type==IMAGE) {
            ReaderApplication.getMainHandler().post(new Runnable() {
                @Override
                public void run() {

                    Glide.with(ReaderApplication.getInstance())
                            .load(url)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    bitmap = resource;
                                    // Asks the reader view to repaint because the bitmap arrives
                                    // after layout and after the first paint.
                                    readerview.requestRepaint(chapter, LineBlock.this, "image");
                                }
                            });

                }
            });
        }


    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * Debug description with the block's vertical span [y, y+height]; AD blocks produce an empty
     * string.
     */
    @Override
    public String toString() {
        StringBuffer info=new StringBuffer();
        if(type==IMAGE )
		{
			info.append("图片：["+y+", "+(y+height)+"]: "+str);
		}else if(type==TEXT )
		{
			info.append("文字：["+y+", "+(y+height)+"]");
		}else if(type==TITLE)
		{
			info.append("标题：["+y+", "+(y+height)+"]");
		}else if(type==TAIL)
		{
			info.append("尾部：["+y+", "+(y+height)+"]");
		}
		return info.toString();
	}

}
