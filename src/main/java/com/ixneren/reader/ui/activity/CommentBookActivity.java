/*
 * Lets the user write a comment on one book and posts it through the injected presenter, with an
 * optional fan badge attached. configViews attaches the presenter, reads the book id from the
 * intent, installs a live character counter and then asks the presenter for the fan background.
 * The presenter answers through showFansCommentBg, which stores device_info and shows the matching
 * badge image. The send menu item checks the trimmed text length and posts it, and commentSuccess
 * closes the screen.
 */
package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.FansCommentBgResult;
import com.ixneren.reader.ui.contract.CommentBookContract;
import com.ixneren.reader.ui.presenter.CommentBookPresenter;
import com.ixneren.reader.utils.ActivityTracker;
import com.ixneren.reader.utils.LogUtils;
import com.rice.gluepudding.util.StringUtil;

import javax.inject.Inject;

public class CommentBookActivity extends BaseActivity implements CommentBookContract.View {

    /**
     * Filled by appComponent.inject in setupActivityComponent; onDestroy checks it for null before
     * detaching.
     */
    @Inject
    CommentBookPresenter mPresenter;

    public final static String INTENT_ID = "bookId";
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.tv_wordcount)
    TextView tv_wordcount;
    @Bind(R.id.fans_comment_bg_rl)
    RelativeLayout fans_comment_bg_rl;
    @Bind(R.id.book_comment_bg_iv)
    ImageView book_comment_bg_iv;
    @Bind(R.id.book_comment_bg_cb)
    CheckBox book_comment_bg_cb;

    private long bookId;
    /**
     * Badge level taken from the fans response; it stays 0 until showFansCommentBg sets it, so a
     * send made before that answer posts 0.
     */
    private int device_info;

    /**
     * Both starters put the book id under INTENT_ID; configViews reads it back with a default of 0
     * when the extra is missing.
     */
    public static void startActivity(Context mContext, long bookId) {
        mContext.startActivity(new Intent(mContext, CommentBookActivity.class)
                .putExtra(INTENT_ID, bookId));

    }

    public static void startActivityForResult(Activity mContext, long bookId, int requestCode) {
        mContext.startActivityForResult(new Intent(mContext, CommentBookActivity.class)
                .putExtra(INTENT_ID, bookId), requestCode);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_book;
    }

    @Override
    protected void setupActivityComponent(@NonNull AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comment_book, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_send:
                if (editText == null)
                    return super.onOptionsItemSelected(item);
                // Trimming comes before the length checks, so "  abcd  " counts as 4 characters
                // and is rejected.
                String commit = editText.getText().toString().trim();

                // Rejected text is only logged: the method falls through to the superclass result
                // and nothing is posted.
                if (TextUtils.isEmpty(commit) || commit.length() < 5 || StringUtil.isBlank(commit)) {
                    LogUtils.log(TAG, "评论内容不能少于5个字！");
                    return super.onOptionsItemSelected(item);
                }
                // The upper bound matches the "/3000" limit shown by the counter in configViews.
                if (commit.length() > 3000) {
                    LogUtils.log(TAG, "评论内容过多!");
                    return super.onOptionsItemSelected(item);
                }

                // With the box unticked, 0 is sent in place of the stored badge level.
                if (book_comment_bg_cb.isChecked()) {
                    mPresenter.postComment(bookId, commit, null, device_info);
                } else {
                    mPresenter.postComment(bookId, commit, null, 0);
                }

                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("评论本书");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        mPresenter.attachView(this);
        bookId = getIntent().getLongExtra(INTENT_ID, 0);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter measures trimmed text, like the send check, so "hello " shows
                // 5/3000.
                String commit = s.toString().trim();

                tv_wordcount.setText(commit.length() + "/3000");
            }
        });

        // Requested after attachView so that the presenter's answer can reach this view.
        mPresenter.getFansCommentBg(bookId);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void commentSuccess() {
        // The log tag is the class name of whatever activity the tracker currently holds.
        LogUtils.log(ActivityTracker.getInstance().getCurrentActivity().getClass().getName(), "评论成功");
        finish();
    }

    @Override
    public void commentFail() {

    }

    @Override
    public void showFansCommentBg(FansCommentBgResult result) {

        // If data or fans_info is null, the panel keeps its layout visibility and device_info is
        // left unchanged.
        if (result.data != null && result.data.fans_info != null) {

            device_info = result.data.fans_info.device_info;
            fans_comment_bg_rl.setVisibility(View.VISIBLE);
            // Levels 1 to 3 each pick a badge image. Any other value hides the panel, but
            // device_info keeps that value and is still sent when the box is ticked.
            switch (device_info) {
                case 1:
                    book_comment_bg_iv.setImageResource(R.drawable.comment_honor_bg_1);
                    break;
                case 2:
                    book_comment_bg_iv.setImageResource(R.drawable.comment_honor_bg_2);
                    break;
                case 3:
                    book_comment_bg_iv.setImageResource(R.drawable.comment_honor_bg_3);
                    break;
                default:
                    fans_comment_bg_rl.setVisibility(View.GONE);
                    break;
            }
        }

    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public void complete() {

    }
}
