/*
 * Lists reminder times from a Realm result set and hands each RemindTimeBean to a RemindTimeView,
 * which draws it. setRemindTimeBeans replaces the set and redraws all rows.
 */
package com.selverio.pgf.ldzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.entity.RemindTimeBean;
import com.selverio.pgf.ldzg.view.RemindTimeView;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * 体测提醒RV适配器
 */
public class RemindAdapter extends RecyclerView.Adapter<RemindAdapter.ViewHolder> {
    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rtv_data)
        RemindTimeView rtv_data;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private Realm remindRealm;
    private Context context;
    RealmResults<RemindTimeBean> remindTimeBeans;

    public RemindAdapter(Realm remindRealm, Context context, RealmResults<RemindTimeBean> remindTimeBeans) {
        this.remindRealm = remindRealm;
        this.context = context;
        this.remindTimeBeans = remindTimeBeans;
    }

    /**
     * Everything is redrawn, because the new set may differ from the old one in size and order.
     */
    public void setRemindTimeBeans(RealmResults<RemindTimeBean> remindTimeBeans) {
        this.remindTimeBeans = remindTimeBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RemindAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_time_remind, parent, false);

        return new RemindAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RemindAdapter.ViewHolder holder, int position) {
        // All drawing for a row is left to RemindTimeView.updateData; the same view is reused for
        // whichever bean the position now maps to.
        holder.rtv_data.updateData(remindTimeBeans.get(position));
    }

    @Override
    public int getItemCount() {
        // Needs a non-null result set, from the constructor or from setRemindTimeBeans.
        return remindTimeBeans.size();
    }


}
