/*
 * Draws a fixed row of ten rating marks and fills the first filledCount of them. The count is set
 * only in the constructor and nothing here changes it, so showing a new score needs a new adapter.
 */
package com.selverio.pgf.ldzg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selverio.pgf.ldzg.R;

/**
 * 评分RV适配器
 */
public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.ViewHolder> {
    private int filledCount;

    public RatingAdapter(int filledCount) {
        this.filledCount = filledCount;
    }

    @NonNull
    @Override
    public RatingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for its layout params but does not attach the view;
        // RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rating, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Positions below filledCount get the filled image, e.g. 3 fills 0–2 and leaves 3–9 empty. A
     * count of 0 or less fills none; 10 or more fills all.
     */
    @Override
    public void onBindViewHolder(@NonNull RatingAdapter.ViewHolder holder, int position) {
        if (position < filledCount) {
            holder.ivRatingState.setImageResource(R.mipmap.ic_rating_s);
        } else {
            holder.ivRatingState.setImageResource(R.mipmap.ic_rating_n);
        }
    }

    @Override
    public int getItemCount() {
        // Always ten marks, whatever filledCount is.
        return 10;
    }

    /**
     * One mark per holder; ButterKnife fills ivRatingState from the item view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivRatingState)
        ImageView ivRatingState;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
