/*
 * Lists SaveFrequencyBean entries as selectable labels, showing each bean's child text. More than
 * seven entries switch the row layout and backgrounds to the month variants, otherwise the week
 * variants are used. Selection state lives in each bean's isSelect; the adapter only reports taps
 * through OnSelectListener, so the listener must update the beans and notify the adapter for the
 * highlight to change.
 */
package com.selverio.pgf.ldzg.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.entity.SaveFrequencyBean;

import java.util.List;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.ViewHolder> {
    private List<SaveFrequencyBean> result;
    private OnSelectListener onSelectListener;
    public WeekAdapter(List<SaveFrequencyBean> result, OnSelectListener onSelectListener){
        this.result=result;
        this.onSelectListener = onSelectListener;
    }

    @NonNull
    @Override
    public WeekAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // For example 7 entries inflate item_week and 8 inflate item_month; the same size test
        // picks the backgrounds in onBindViewHolder.
        return new WeekAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(result.size()>7 ? R.layout.item_month : R.layout.item_week,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull WeekAdapter.ViewHolder viewHolder, int i) {
        SaveFrequencyBean bean = result.get(i);
        viewHolder.tvValue.setText(bean.child);
        // Selected rows get white text; unselected rows take their text color from the item view's
        // context.
        if (bean.isSelect){
            viewHolder.tvValue.setBackgroundResource(result.size()>7 ? R.drawable.shape_bg_month_s :R.drawable.shape_bg_gradient_corner);
            viewHolder.tvValue.setTextColor(Color.WHITE);
        }else {
            viewHolder.tvValue.setBackgroundResource(result.size()>7 ? R.drawable.shape_bg_month_n : R.drawable.shape_bg_regular_state_n);
            viewHolder.tvValue.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(),R.color.tv_ff4156));
        }
        viewHolder.tvValue.setOnClickListener(view -> {
            // With a null listener, taps do nothing.
            if (onSelectListener!= null) {
                // Sends the bean captured at bind time together with the holder's current adapter
                // position.
                onSelectListener.onSelect(viewHolder.getAdapterPosition(), bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvValue)
        TextView tvValue;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public interface OnSelectListener{
        void onSelect(int position,SaveFrequencyBean bean);
    }
}
