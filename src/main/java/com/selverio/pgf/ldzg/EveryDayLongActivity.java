/*
 * Shows one tall image at the screen's full width. Its view height is taken from the "width" and
 * "height" extras before the "src" resource is set.
 */
package com.selverio.pgf.ldzg;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;

/**
 * One tall "src" image at full screen width; its height keeps the "width" to "height" ratio.
 */
public class EveryDayLongActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_every_day_long;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).fitsSystemWindows(true).init();
        ImageView ivLong = findViewById(R.id.ivLong);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // A missing width extra falls back to 1 rather than 0, so the division below has a
        // non-zero divisor; a missing height gives a zero-high view.
        int width = getIntent().getIntExtra("width", 1);
        int height = getIntent().getIntExtra("height", 0);
        ViewGroup.LayoutParams layoutParams = ivLong.getLayoutParams();
        // The multiplication is done in long so it cannot overflow int before the division. For
        // example, a 1080 px screen with width 750 and height 3000 gives 1080*3000/750 = 4320 px.
        layoutParams.height = (int) ((long) screenWidth * height / width);
        ivLong.setLayoutParams(layoutParams);
        ivLong.setImageResource(getIntent().getIntExtra("src", 0));
        findViewById(R.id.tvPageBack).setOnClickListener(v -> finish());
    }
}
