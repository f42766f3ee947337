/*
 * Shows one article taken from the launching intent: the image resource in "src", then the "title"
 * and "text" strings, with a back label that finishes the page.
 */
package com.selverio.pgf.ldzg;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;

/**
 * A knowledge article: the "src" image, the "title" and the long "text".
 */
public class EveryDayImageContentActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_every_day_image_content;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).fitsSystemWindows(true).init();
        ImageView ivContentImage = findViewById(R.id.ivContentImage);
        TextView tvContentTitle = findViewById(R.id.tvContentTitle);
        TextView tvContentText = findViewById(R.id.tvContentText);
        // A missing "src" extra falls back to id 0, and a missing title or text gives null, which
        // leaves the TextView empty.
        ivContentImage.setImageResource(getIntent().getIntExtra("src", 0));
        tvContentTitle.setText(getIntent().getStringExtra("title"));
        tvContentText.setText(getIntent().getStringExtra("text"));
        findViewById(R.id.tvPageBack).setOnClickListener(v -> finish());
    }
}
