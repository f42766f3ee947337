/*
 * Fills one page of the pro-upgrade tip, choosing the background, icon, title and subtitle by a
 * "position" argument. onCreate reads the index, which is 0 when no arguments are given.
 * onCreateView inflates and binds the layout, then sets the four views through a switch over 0 to
 * 6; any other index leaves the layout's own content. Several pages share resources: 2, 5 and 6
 * show the same title and subtitle, differing only in background or icon.
 */
package com.selverio.pgf.ldzg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selverio.pgf.ldzg.R;

public class ProTipFragment extends Fragment {

  @BindView(R.id.ivType)
  ImageView ivType;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.tvTitleTip)
  TextView tvTitleTip;
  @BindView(R.id.ivBg)
  ImageView ivBg;
  private int position;
  private View rootView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // A missing "position" key also falls back to 0.
      position = getArguments().getInt("position",0);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Returns the view already inflated by an earlier call, so the page is neither inflated, bound
    // nor filled a second time.
    if (rootView != null) {
      return rootView;
    }
    rootView = inflater.inflate(R.layout.fragment_pro_tip, container, false);
    ButterKnife.bind(this, rootView);

    switch (position) {
      case 0:
        ivBg.setImageResource(R.mipmap.ic_pro_bg_red);
        ivType.setImageResource(R.mipmap.ic_pro_count_tip);
        tvTitle.setText(R.string.unlimited);
        tvTitleTip.setText(R.string.unlimited_tip);
        break;
      case 1:
        ivBg.setImageResource(R.mipmap.ic_pro_bg_red);
        ivType.setImageResource(R.mipmap.ic_pro_view_tip);
        tvTitle.setText(R.string.pulse);
        tvTitleTip.setText(R.string.pulse_tip);
        break;
      case 2:
        ivBg.setImageResource(R.mipmap.ic_pro_bg_red);
        ivType.setImageResource(R.mipmap.ic_pro_high_tip);
        tvTitle.setText(R.string.high_blood_);
        tvTitleTip.setText(R.string.high_blood_tip_buy);
        break;
      case 3:
        ivBg.setImageResource(R.mipmap.ic_bg_pro_green);
        ivType.setImageResource(R.mipmap.ic_pro_count_tip);
        tvTitle.setText(R.string.lung_fun);
        tvTitleTip.setText(R.string.lung_fun_tip);
        break;
      case 4:
        ivBg.setImageResource(R.mipmap.ic_pro_bg_yellow);
        ivType.setImageResource(R.mipmap.ic_pro_count_tip);
        tvTitle.setText(R.string.metabolism);
        tvTitleTip.setText(R.string.no_ad_tip);
        break;
      case 5:
        ivBg.setImageResource(R.mipmap.ic_pro_bg_yellow);
        ivType.setImageResource(R.mipmap.ic_pro_count_tip);
        tvTitle.setText(R.string.high_blood_);
        tvTitleTip.setText(R.string.high_blood_tip_buy);
        break;
      case 6:
        ivBg.setImageResource(R.mipmap.ic_pro_bg_red);
        ivType.setImageResource(R.mipmap.ic_pro_count_tip);
        tvTitle.setText(R.string.high_blood_);
        tvTitleTip.setText(R.string.high_blood_tip_buy);
        break;
    }

    return rootView;
  }
}
