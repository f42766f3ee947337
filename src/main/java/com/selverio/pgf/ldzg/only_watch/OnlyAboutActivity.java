/*
 * Shows a page of links: a back button, two rows that start other activities in this app, and two
 * rows that ask BFYMethod.openUrl to open the user-agreement and privacy pages. Every tap goes
 * through one handler that switches on the clicked view's id once the isFastClick check has
 * passed.
 */
package com.selverio.pgf.ldzg.only_watch;

import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.selverio.pgf.ldzg.BaseActivity;
import com.selverio.pgf.ldzg.CallUsActivity;
import com.selverio.pgf.ldzg.PrecautionsActivity;
import com.selverio.pgf.ldzg.R;

public class OnlyAboutActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    ImageView iv_screen;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Relies on iv_screen already being bound by the ButterKnife binding; before that the
        // field is null.
        setStatusHeight(iv_screen);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_only_about;
    }

    @OnClick({R.id.iv_back, R.id.rl_about_notice, R.id.rl_setting_score, R.id.rl_setting_invited, R.id.rl_test_google})
    public void onViewClicked(View view) {
        // Returning here drops the tap entirely, so no branch runs for it.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                // finish() closes only this page, returning to whichever activity started it.
                finish();
                break;
            case R.id.rl_about_notice:
                startActivity(new Intent(this, PrecautionsActivity.class));
                break;
            case R.id.rl_setting_score:
                startActivity(new Intent(this, CallUsActivity.class));
                break;

            // The two rows below hand a URL type to BFYMethod.openUrl instead of starting an
            // Intent for a screen in this app.
            case R.id.rl_setting_invited:
                BFYMethod.openUrl(this, UrlTypeUserAgreement);
                break;
            case R.id.rl_test_google:
                BFYMethod.openUrl(this, UrlTypePrivacy);
                break;
        }
    }
}
