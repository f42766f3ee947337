/*
 * Sells or restores a VIP purchase, then sends the user back along a route chosen by the "analyze"
 * extra the screen was opened with. initView reads the extras once, turning analyze into three
 * flags that both payment callbacks later branch on, and fills the price views from remote config.
 * Each callback stores the VIP flag in SpUtil, then either finishes with a result code or starts
 * MainActivity, and posts a ProVipEvent. onDestroy resets the stored frequency whenever the screen
 * closes without VIP.
 */
package com.selverio.pgf.ldzg;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.selverio.pgf.ldzg.entity.ProVipEvent;
import com.selverio.pgf.ldzg.util.SpUtil;

import org.greenrobot.eventbus.EventBus;

public class ProVipActivity extends BaseActivity {
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.tvPrivilegeTitle)
    TextView tvPrivilegeTitle;
    /**
     * Entry key from the launching intent; it picks the return route and, in payEventAnalyze, a
     * follow-up analytics event.
     */
    private String analyze;
    private String payType;
    /**
     * isMain is false only for "state_adapter"; the else-if chain lets at most one of the three
     * flags leave its default.
     */
    private boolean isMain = true;
    private boolean isProfile = false;
    private boolean isNewNotice = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro_vip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        analyze = getIntent().getStringExtra("analyze");
        payType = getIntent().getStringExtra("payType");
        if (analyze.equals("state_adapter")) {
            isMain = false;
        } else if (analyze.equals("inter_profile")) {
            isProfile = true;
        } else if (analyze.equals("new_notice")) {
            isNewNotice = true;
        }
        ImmersionBar.with(this).fitsSystemWindows(true).init();
        tvPayMoney.setText(BFYConfig.getOtherParamsForKey("money", "38"));
        tvOriginalPrice.setText(String.format("¥%s元", BFYConfig.getOtherParamsForKey("original_price", "99")));
        // Plain string comparison: "38" against "99" keeps "¥99元" visible, "38" against "38" hides
        // it, yet "38" against "38.00" would still count as different.
        if (BFYConfig.getOtherParamsForKey("money", "38").equals(BFYConfig.getOtherParamsForKey("original_price", "99"))) {
            tvOriginalPrice.setVisibility(View.GONE);
        } else {
            tvOriginalPrice.setVisibility(View.VISIBLE);
        }
        // Html.fromHtml turns the font tag into a coloured span, so only the 8 shows in red.
        tvPrivilegeTitle.setText(Html.fromHtml("尊享<font color='red'>8</font>大特权"));
    }

    @OnClick({R.id.ivPageBack, R.id.tvRestore, R.id.tvOpenProNow})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.tvRestore:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong(R.string.toast_no_net);
                    return;
                }
                checkVipPay();
                break;
            case R.id.tvOpenProNow:
                buyVip();
                break;
        }
    }

    private void buyVip() {
        umengAnalyze(analyze);
        // VIP is stored before routing, so any screen that reads SpUtil afterwards sees it.
        // Precedence is profile, then new notice, then the paid10 key, else MainActivity. When
        // isMain is false the screen finishes with no result code.
        PayUtil.pay(this, BFYConfig.getOtherParamsForKey("money", "38"), () -> {
            SpUtil.setVip(true);
            payEventAnalyze();
            if (isMain) {
                if (isProfile) {
                    setResult(144);
                    finish();
                } else if (isNewNotice) {
                    setResult(37);
                    finish();
                } else if (analyze.equals("037_.2.0.0_paid10")) {
                    setResult(143);
                    finish();
                } else {
                    goToMainActivity();
                }
            } else {
                finish();
            }
            EventBus.getDefault().post(new ProVipEvent(true));
        });
    }

    private void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isVip", true);
        intent.putExtra("payType", payType);
        startActivity(intent);
        finish();
    }

    //    检查之前是否支付过
    private void checkVipPay() {
        // Repeats the connectivity check from onClick, here with a short Toast.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(this, R.string.toast_no_net, Toast.LENGTH_SHORT).show();
            return;
        }
        // Routes the same way as buyVip, except that the non-main path also sets result 37 and no
        // follow-up event is sent.
        PayUtil.restorePay(this, () -> {
            SpUtil.setVip(true);
            if (isMain) {
                if (isProfile) {
                    setResult(144);
                    finish();
                } else if (isNewNotice) {
                    setResult(37);
                    finish();
                } else if (analyze.equals("037_.2.0.0_paid10")) {
                    setResult(143);
                    finish();
                } else {
                    goToMainActivity();
                }
            } else {
                setResult(37);
                finish();
            }
            EventBus.getDefault().post(new ProVipEvent(true));
        });
    }

    private void payEventAnalyze() {
        // Maps each of five entry keys to a matching purchase event; any other key sends nothing.
        switch (analyze) {
            case "036_.2.0.0_paid9":
                umengAnalyze("028_.2.0.0_paid2");
                break;
            case "037_.2.0.0_paid10":
                umengAnalyze("030_.2.0.0_paid4");
                break;
            case "041_.2.0.0_paid14":
                umengAnalyze("042_.2.0.0_paid15");
                break;
            case "038_.2.0.0_paid11":
                umengAnalyze("032_.2.0.0_paid6");
                break;
            case "039_.2.0.0_paid12":
                umengAnalyze("034_.2.0.0_paid8");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing without VIP clears the stored frequency; a VIP user keeps it.
        if (!SpUtil.getVip()) {
            SpUtil.setFrequency("");
        }
    }
}
