/*
 * Lists saved heart-rate records from a Realm result set, one row per HeartRateEntity, showing
 * state label, score and time. A row takes its label and colour from one of two parallel table
 * pairs, chosen by whether the record has a newState. Tapping a row passes its dateTime to the
 * OnSelectItemListener. setRealmResults swaps the data and redraws every row.
 */
package com.selverio.pgf.ldzg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.entity.HeartRateEntity;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;

/**
 * historyRV适配器
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder>{
    /**
     * The listener may be null; taps are then ignored.
     */
    public interface OnSelectItemListener {
        void onSelectItem(long dateTime);
    }

    /**
     * Indexed directly by newState, so newState must be below 7; color is indexed the same way.
     */
    private String[] title = {"常规状态", "步行状态", "跑步状态", "舒缓运动", "剧烈运动", "饭后", "空腹状态"};
    /**
     * Used when newState is 0 and indexed by state - 1, so state must be 1–4; titleOld and
     * colorOld are read together.
     */
    private String[] titleOld = {"常规状态", "静息状态", "步行状态", "运动状态"};
    private int[] color = {R.color.color_ff4156_100, R.color.color_23cb7a_100, R.color.color_ffa21b_100, R.color.color_ff28a3_100, R.color.color_23a9ff_100, R.color.color_f97126_100, R.color.color_10d3f2_100};
    private int[] colorOld = {R.color.tv_ff4156, R.color.tv_23A9FF, R.color.tv_23CB7A, R.color.tv_ffa21b};//改版前颜色
    
    private RealmResults<HeartRateEntity> realmResults;
    private OnSelectItemListener onSelectItemListener;

    public HistoryAdapter(RealmResults<HeartRateEntity> realmResults, OnSelectItemListener onSelectItemListener) {
        this.realmResults = realmResults;
        this.onSelectItemListener = onSelectItemListener;
    }

    public void setRealmResults(RealmResults<HeartRateEntity> realmResults) {
        this.realmResults = realmResults;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new HistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryAdapter.ViewHolder holder, int position) {
        HeartRateEntity entity = realmResults.get(position);
        // The label and both text colours come from the same branch, so they always match. For
        // example, newState 3 picks title[3] and color[3], while newState 0 with state 2 picks
        // titleOld[1] and colorOld[1].
        holder.tvState.setText(entity.newState == 0 ? titleOld[entity.state - 1] : title[entity.newState]);
        holder.tvState.setTextColor(ContextCompat.getColor(holder.rootView.getContext(), entity.newState == 0 ? colorOld[entity.state - 1] : color[entity.newState]));
        holder.tvCount.setTextColor(ContextCompat.getColor(holder.rootView.getContext(), entity.newState == 0 ? colorOld[entity.state - 1] : color[entity.newState]));
        holder.tvCount.setText(String.valueOf(entity.score));
        // Formats the time as year.month.day hours:minutes:seconds in the default locale and time
        // zone.
        holder.tvTime.setText(TimeUtils.millis2String(entity.dateTime, new SimpleDateFormat("yyyy.MM.dd HH:mm:ss")));
        // Each bind installs a new listener that captures this row's entity, so a recycled holder
        // reports the record it now shows.
        holder.rootView.setOnClickListener((view) -> {
            if (onSelectItemListener != null) {
                onSelectItemListener.onSelectItem(entity.dateTime);
            }
        });
    }

    @Override
    public int getItemCount() {
        // With a null result set the list is simply empty.
        return realmResults == null ? 0 : realmResults.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvCount)
        TextView tvCount;
        @BindView(R.id.rootView)
        LinearLayout rootView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
