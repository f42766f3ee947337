/*
 * Shows four fixed time-range choices in a RecyclerView and highlights at most one. selectPosition
 * holds the chosen row, or -1 for none, and onBindViewHolder paints that row with white text on
 * the confirm background and every other row in the unselected style. A tap stores the row,
 * reports it through OnClickItem and redraws all rows; setNone clears the choice the same way.
 */
package com.selverio.pgf.ldzg.adapter;

import android.content.Context;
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

public class TimeRangeSelectAdapter extends RecyclerView.Adapter<TimeRangeSelectAdapter.ViewHolder> {
    private Context context;
    private String[] range = {"最近7天", "最近30天", "最近90天", "最近180天"};
    /**
     * -1 matches no row index, so every row draws unselected until a tap.
     */
    private int selectPosition = -1;
    private OnClickItem onClickItem;

    public TimeRangeSelectAdapter(Context context, OnClickItem onClickItem) {
        this.context = context;
        this.onClickItem = onClickItem;
    }

    public void setNone(){
        selectPosition = -1;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public TimeRangeSelectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeRangeSelectAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimeRangeSelectAdapter.ViewHolder holder, int i) {
        holder.tv_time.setText(range[i]);
        if (selectPosition==i){
            holder.tv_time.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff_100));
            holder.tv_time.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_confirm));
        }else {
            holder.tv_time.setTextColor(ContextCompat.getColor(context, R.color.color_ff2455_100));
            holder.tv_time.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_confirm_none));
        }

        holder.tv_time.setOnClickListener(v -> {
            // The position is read at click time, not the bound index i, because the holder may
            // have been rebound to another row since binding.
            selectPosition = holder.getAdapterPosition();
            onClickItem.returnPosition(holder.getAdapterPosition());
            // A full refresh is needed so the previously selected row is repainted unselected as
            // well.
            notifyDataSetChanged();
        });
    }


    @Override
    public int getItemCount() {
        // Fixed to match the length of range; the two must change together or onBindViewHolder
        // indexes past the array.
        return 4;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnClickItem {
        void returnPosition(int position);
    }
}
