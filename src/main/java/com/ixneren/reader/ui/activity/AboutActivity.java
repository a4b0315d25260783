/*
 * Shows the about screen with a back-arrow toolbar and a fixed header title. Tapping the face
 * image counts taps, and on the fifth tap it logs the app's channel name, id and CPS value before
 * the count restarts. BaseActivity supplies the layout and toolbar hooks that these overrides fill
 * in.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.utils.ChannelUtils;
import com.ixneren.reader.utils.LogUtils;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.iv_17k_face) ImageView iv_17k_face;

    /**
     * Taps since the last log; set back to 0 after the fifth so the cycle repeats.
     */
    private int clickNum;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initToolBar() {
        // The toolbar's own title is cleared so that only tv_title shows the heading.
        mCommonToolbar.setTitle("");
        tv_title.setText("关于我们");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector);
    }

    @Override
    public void initDatas() {
        iv_17k_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // every fifth tap logs the channel information
                clickNum++;
                if(clickNum == 5){
                    String name = ChannelUtils.getChannelName(AboutActivity.this);
                    int id = ChannelUtils.getChannelId(AboutActivity.this);
                    String cps = ChannelUtils.getChannelValue(AboutActivity.this,"CPS");
                    LogUtils.log(TAG,"chnl = "+ id+ "\n name = "+name+ "\n cps = "+cps);
                    clickNum = 0;
                }
            }
        });

    }

    @Override
    public void configViews() {

    }
}
