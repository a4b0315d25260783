package com.ixneren.reader.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.ui.activity.HornStep1Activity;
import com.ixneren.reader.ui.activity.RewardActivity;
import com.ixneren.reader.utils.PreferenceUtils;

/**
 * After a paid reward that came with a horn (RewardActivity marks it under REWARD_HORN), offers
 * to send the horn now.
 */
public class RewardDialog {

    public static final String REWARD_HORN = "REWARD_HORN";

    /**
     * Shows the horn offer once, on the reward screen, for a reward that came with a horn; false
     * when there is none, so the caller shows the plain result instead.
     */
    public static boolean showRewardHornDialog(final Activity activity) {
        if (!(activity instanceof RewardActivity) || !PreferenceUtils.getInstance().getBoolean(REWARD_HORN)) {
            return false;
        }
        PreferenceUtils.getInstance().putBoolean(REWARD_HORN, false);
        new AlertDialog.Builder(activity)
                .setMessage("打赏成功，获赠一个喇叭")
                .setNegativeButton("稍后", null)
                .setPositiveButton("去发喇叭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HornStep1Activity.startActivity(activity, new HornSendBean());
                    }
                }).show();
        return true;
    }
}
