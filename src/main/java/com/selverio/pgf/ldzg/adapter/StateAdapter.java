/*
 * Shows seven measurement states, each with its own background, icon, title colour and optional
 * tip, and keeps at most one of them selected. A tap selects an item and reports its index through
 * OnClickItem. For a non-member while BFYMethod.isShowAdState() is true, items 3–6 are locked: the
 * tap is stored in selectPositionPro and an upgrade prompt leads to ProVipActivity, and setVip
 * later applies the stored tap. A selection change redraws only the two affected items, through a
 * payload bind that keeps the title and click listener.
 */
package com.selverio.pgf.ldzg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.ActivityUtils;
import com.selverio.pgf.ldzg.BaseActivity;
import com.selverio.pgf.ldzg.ProVipActivity;
import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.util.DialogUtil;
import com.selverio.pgf.ldzg.util.SpUtil;

import java.util.List;

/**
 * 状态item适配器
 */
public class StateAdapter extends RecyclerView.Adapter<StateAdapter.ViewHolder> {
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.csl_bg)
        ConstraintLayout csl_bg;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_title_tips)
        TextView tv_title_tips;
        @BindView(R.id.iv_choose_or_pro)
        ImageView iv_choose_or_pro;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private Context context = null;
    /**
     * -1 means nothing is selected; otherwise it holds 0–6 and indexes every table below.
     */
    private int selectPosition = -1;
    /**
     * Stays -1 until a locked item is tapped, and is not reset after setVip uses it.
     */
    private int selectPositionPro = -1;//记录非会员点击的是哪一个
    private OnClickItem onClickItem;

    /**
     * Every table is indexed by position and holds seven entries, matching getItemCount, so a new
     * state needs an entry in each table.
     */
    private int[] bg = {R.drawable.bg_state_1, R.drawable.bg_state_2, R.drawable.bg_state_3, R.drawable.bg_state_4, R.drawable.bg_state_5, R.drawable.bg_state_6, R.drawable.bg_state_7};
    private int[] bg_select = {R.drawable.bg_state_select_1, R.drawable.bg_state_select_2, R.drawable.bg_state_select_3, R.drawable.bg_state_select_4, R.drawable.bg_state_select_5, R.drawable.bg_state_select_6, R.drawable.bg_state_select_7};
    private int[] icon = {R.mipmap.ic_state_1, R.mipmap.ic_state_2, R.mipmap.ic_state_3, R.mipmap.ic_state_4, R.mipmap.ic_state_5, R.mipmap.ic_state_6, R.mipmap.ic_state_7};
    private int[] icon_white = {R.mipmap.ic_state_white_1, R.mipmap.ic_state_white_2, R.mipmap.ic_state_white_3, R.mipmap.ic_state_white_4, R.mipmap.ic_state_white_5, R.mipmap.ic_state_white_6, R.mipmap.ic_state_white_7};
    private int[] color = {R.color.color_ff4156_100, R.color.color_23cb7a_100, R.color.color_ffa21b_100, R.color.color_ff28a3_100, R.color.color_23a9ff_100, R.color.color_f97126_100, R.color.color_10d3f2_100};
    private int[] color_tips = {R.color.color_ff4156_100, R.color.color_23cb7a_100, R.color.color_ffa21b_100, R.color.color_ff28a3_60, R.color.color_23a9ff_60, R.color.color_f97126_100, R.color.color_10d3f2_100};
    private String[] title = {"常规状态", "步行状态", "跑步状态", "舒缓运动", "剧烈运动", "饭后", "空腹状态"};
    /**
     * Only positions 3 and 4 have a tip; both bind methods show the tip view only there.
     */
    private String[] title_tips = {"", "", "", "瑜伽、普拉提…", "拳击、冲刺跑…", "", ""};

    public interface OnClickItem {
        void returnPosition(int position);

    }

    public StateAdapter(Context context, OnClickItem onClickItem) {
        this.context = context;
        this.onClickItem = onClickItem;
        selectPosition = -1;
    }

    /**
     * Selects the item a non-member last tried to pick and reports it. If no locked item was
     * tapped, selectPositionPro is still -1, so nothing stays selected and the listener receives
     * -1. The full redraw also refreshes the badges, since each bind reads the VIP flag from
     * SpUtil again.
     */
    public void setVip() {
        selectPosition = selectPositionPro;
        notifyDataSetChanged();
        onClickItem.returnPosition(selectPosition);
    }

    @NonNull
    @Override
    public StateAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_state, parent, false);
        return new StateAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StateAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (position == 3 || position == 4) {
                holder.tv_title_tips.setVisibility(View.VISIBLE);
                holder.tv_title_tips.setText(title_tips[position]);
            } else {
                holder.tv_title_tips.setVisibility(View.GONE);
            }
            if (selectPosition == position) {
                holder.tv_title.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff_100));
                holder.tv_title_tips.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff_60));
                holder.csl_bg.setBackground(ContextCompat.getDrawable(context, bg_select[position]));
                holder.iv_icon.setImageResource(icon_white[position]);
            } else {
                holder.csl_bg.setBackground(ContextCompat.getDrawable(context, bg[position]));
                holder.iv_icon.setImageResource(icon[position]);
                holder.tv_title.setTextColor(ContextCompat.getColor(context, color[position]));
                holder.tv_title_tips.setTextColor(ContextCompat.getColor(context, color_tips[position]));
            }

            // The selected item shows the check mark. Any other item shows the pro badge only when
            // it is locked: position 3–6, user not a member, and ad state on.
            if (selectPosition == position) {
                holder.iv_choose_or_pro.setVisibility(View.VISIBLE);
                holder.iv_choose_or_pro.setImageResource(R.mipmap.ic_state_choose);
            } else {
                if (!SpUtil.getVip() && BFYMethod.isShowAdState()) {
                    if (position < 3) {//非会员，只有下列状态无会员标识
                        holder.iv_choose_or_pro.setVisibility(View.GONE);
                    } else {
                        holder.iv_choose_or_pro.setVisibility(View.VISIBLE);
                        holder.iv_choose_or_pro.setImageResource(R.mipmap.ic_update_pro);
                    }
                } else {
                    holder.iv_choose_or_pro.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull StateAdapter.ViewHolder holder, int position) {
        holder.tv_title.setText(title[position]);
        if (position == 3 || position == 4) {
            holder.tv_title_tips.setVisibility(View.VISIBLE);
            holder.tv_title_tips.setText(title_tips[position]);
        } else {
            holder.tv_title_tips.setVisibility(View.GONE);
        }
        if (selectPosition == position) {
            holder.tv_title.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff_100));
            holder.tv_title_tips.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff_60));
            holder.csl_bg.setBackground(ContextCompat.getDrawable(context, bg_select[position]));
            holder.iv_icon.setImageResource(icon_white[position]);
        } else {
            holder.csl_bg.setBackground(ContextCompat.getDrawable(context, bg[position]));
            holder.iv_icon.setImageResource(icon[position]);
            holder.tv_title.setTextColor(ContextCompat.getColor(context, color[position]));
            holder.tv_title_tips.setTextColor(ContextCompat.getColor(context, color_tips[position]));
        }

        if (selectPosition == position) {
            holder.iv_choose_or_pro.setVisibility(View.VISIBLE);
            holder.iv_choose_or_pro.setImageResource(R.mipmap.ic_state_choose);
        } else {
            if (!SpUtil.getVip() && BFYMethod.isShowAdState()) {
                if (position < 3) {//非会员，只有下列状态无会员标识
                    holder.iv_choose_or_pro.setVisibility(View.GONE);
                } else {
                    holder.iv_choose_or_pro.setVisibility(View.VISIBLE);
                    holder.iv_choose_or_pro.setImageResource(R.mipmap.ic_update_pro);
                }
            } else {
                holder.iv_choose_or_pro.setVisibility(View.GONE);
            }
        }

        // The position is read at tap time through getAdapterPosition, so the listener stays
        // correct across payload binds, which do not replace it.
        holder.csl_bg.setOnClickListener((View v) -> {
            if (holder.getAdapterPosition() == selectPosition) {
                return;
            }
            // getAdapterPosition gives -1 while the item has no adapter position, and indices
            // above 6 have no table entries; both cases are ignored.
            if (holder.getAdapterPosition() > 6 || holder.getAdapterPosition() < 0) {
                return;
            }
            // For example, a non-member tapping position 4 stores 4 in selectPositionPro, leaves
            // the current selection as it is, and opens the upgrade dialog. The cast requires
            // context to be a BaseActivity.
            if (!SpUtil.getVip() && BFYMethod.isShowAdState()) {
                if (holder.getAdapterPosition() >= 3) {
                    selectPositionPro = holder.getAdapterPosition();
                    //toVip
                    DialogUtil.updatePro((BaseActivity) context, () -> showBottomVipTipDialog("state_adapter"));
                    return;
                }
            }
            // Both items are redrawn with payload 0, so only their styling changes; moving from 1
            // to 2 rebinds exactly those two.
            int oldPosition = selectPosition;
            selectPosition = holder.getAdapterPosition();
            notifyItemChanged(oldPosition, 0);//带payload局部刷新
            notifyItemChanged(selectPosition, 0);
            onClickItem.returnPosition(selectPosition);
        });
    }

    public void showBottomVipTipDialog(String analyze) {
        showBottomVipTipDialog(analyze, null);
    }

    /**
     * Opens ProVipActivity with analyze set to the source tag and payType added only when it is
     * non-null. It does nothing if ProVipActivity is already the top activity, so repeated taps do
     * not stack copies.
     */
    public void showBottomVipTipDialog(String analyze, String payType) {
        if (ActivityUtils.getTopActivity() instanceof ProVipActivity) {
            return;
        }
        Intent intent = new Intent(context, ProVipActivity.class);
        intent.putExtra("analyze", analyze);
        if (payType != null) {
            intent.putExtra("payType", payType);
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Seven states, matching the length of every table.
        return 7;
    }


}
