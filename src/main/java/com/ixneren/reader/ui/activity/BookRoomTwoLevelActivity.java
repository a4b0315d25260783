/*
 * Opens a second-level category screen and sends its category id, tab index and child categories
 * to listeners through EventBus. If the caller passed the child list, the event is posted straight
 * away with the given title. If not, the category tree is loaded from a bundled JSON asset on an
 * IO thread. The entry whose id matches is then searched for, and its children and name are taken.
 * The event is posted and the title is set back on the main thread.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CategoryList;
import com.ixneren.reader.support.GetCategoryIdEvent;
import com.ixneren.reader.utils.AssetReader;
import com.ixneren.reader.utils.WeakRefHandler;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookRoomTwoLevelActivity extends BaseActivity {

    private String     categoryId;
    private String     title;
    private int site;
    public static final String INTENT_ID         = "categoryId";
    public static final String INTENT_TITLE      = "title";
    public static final String INTENT_CHILD_NODE = "INTENT_CHILD_NODE";
    public static final String INTENT_INDEX      = "site";
    /**
     * Either taken from the intent or filled in by the background search in configViews. It is
     * read in onNext, after that search has finished.
     */
    private List<CategoryList.CategoryTwoLevel> child_node;


    public static void startActivity(Context context, String categoryId, String title,int site, List<CategoryList.CategoryTwoLevel> child_node) {
        // The list is cast to Serializable for the intent. A list whose runtime class is not
        // Serializable throws ClassCastException at this cast.
        context.startActivity(new Intent(context, BookRoomTwoLevelActivity.class).putExtra(INTENT_ID, categoryId).putExtra(INTENT_TITLE, title).putExtra(INTENT_CHILD_NODE, (Serializable) child_node).putExtra(INTENT_INDEX, site));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_room_two_level;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        categoryId = getIntent().getStringExtra(INTENT_ID);
        title = getIntent().getStringExtra(INTENT_TITLE);
        // Defaults to 0 when the extra is absent, and is passed through unchanged in
        // GetCategoryIdEvent.
        site = getIntent().getIntExtra(INTENT_INDEX, 0);
        child_node = (List<CategoryList.CategoryTwoLevel>) getIntent().getSerializableExtra(INTENT_CHILD_NODE);
        if (child_node == null) {
           // The asset is read and parsed off the main thread. Subscribing on io and observing on
           // the main thread lets onNext touch the views.
           Observable.create((Observable.OnSubscribe<String>) subscriber -> {
                try {
                    CategoryList categoryList = getLocalChildNode();
                    // Stays empty when no entry matches. In that case onNext posts the event with
                    // child_node still null and clears the title.
                    String title ="";
                    for (int i = 0; i < categoryList.data.size(); i++) {
                        for (int j = 0; j < categoryList.data.get(i).child_node.size(); j++) {
                            // Searches every second-level entry with no early exit, so if several
                            // ids match, the last one wins. The id is compared as a string,
                            // whatever its declared type.
                            if (categoryId.equals("" + categoryList.data.get(i).child_node.get(j).id)) {
                                child_node = categoryList.data.get(i).child_node.get(j).child_node;
                                title = categoryList.data.get(i).child_node.get(j).name;
                            }
                        }
                    }
                    subscriber.onNext(title);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Parse or lookup failures end here and are only printed. No event is posted
                    // and the title is not set.
                    subscriber.onError(e);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(String titleStr) {
                    EventBus.getDefault().post(new GetCategoryIdEvent(categoryId,site, child_node));
                    tv_title.setText(titleStr);
                }
            });
        } else {
            EventBus.getDefault().post(new GetCategoryIdEvent(categoryId,site, child_node));
            tv_title.setText(title);
        }
    }


    WeakRefHandler handler = new WeakRefHandler(this, new WeakRefHandler.RefMessageCallback() {
        @Override
        public void handleMessageByRef(Object ref, Message msg) {
            switch (msg.what) {

            }
        }
    });


    public CategoryList getLocalChildNode() {

        // Parsed into the same CategoryList shape the server lists use, so the nested child_node
        // loops in configViews can walk it.
        String categoryJson = AssetReader.readAsset("BookChildNode.json");

        CategoryList categoryList = new Gson().fromJson(categoryJson, CategoryList.class);

        return categoryList;
    }
}
