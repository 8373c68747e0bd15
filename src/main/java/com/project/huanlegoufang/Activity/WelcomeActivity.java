/*
 * Shows the welcome layout for one second, then opens MainAllActivity with a fade and closes
 * itself. The delayed jump is posted on a Handler and removed in onDestroy, so leaving the screen
 * early does not start the main activity.
 */
package com.project.huanlegoufang.Activity;

import android.content.Context;
import android.os.Handler;

import com.project.huanlegoufang.Base.BaseActivity;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.utils.UserPrefs;

public class WelcomeActivity extends BaseActivity{


    private Handler handler = new Handler();
    private Runnable jumpRunnable;

    @Override
    public void initViews(Context context) {
        UserPrefs.getWelcomePageFlag(this, "first_open", true).booleanValue();

        jumpRunnable = new Runnable() {
            @Override
            public void run() {
                openActivity(MainAllActivity.class);
                overridePendingTransition(R.anim.fade, R.anim.hold);
                // Finishing takes the welcome screen off the back stack, so pressing back from the
                // main screen does not return here.
                finish();
            }
        };
        // The delay is 1000 milliseconds; the Handler was created with the activity on the main
        // thread, so run executes there.
        handler.postDelayed(jumpRunnable, 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(jumpRunnable);
    }
}
