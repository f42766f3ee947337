/*
 * Shows the stored heart-rate records as a swipeable list, either all of them or only those inside
 * a start/end range read from preferences, sorted by dateTime in ascending or descending order.
 * searchDatabase is the one place that runs the Realm query, hands the results to the adapter and
 * switches between the list and the empty view; onResume, the sort buttons, the event callback and
 * the delete-all path all go through it. Both delete paths work on the current realmResults, so
 * they affect only the records the list is showing. Tapping a row opens DetailActivity with that
 * record's dateTime, and the pro banner is hidden once the VIP flag is set.
 */
package com.selverio.pgf.ldzg.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.selverio.pgf.ldzg.BaseActivity;
import com.selverio.pgf.ldzg.DetailActivity;
import com.selverio.pgf.ldzg.MainActivity;
import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.TimeSelectActivity;
import com.selverio.pgf.ldzg.adapter.HistoryAdapter;
import com.selverio.pgf.ldzg.entity.HeartRateEntity;
import com.selverio.pgf.ldzg.entity.ProVipEvent;
import com.selverio.pgf.ldzg.util.DialogUtil;
import com.selverio.pgf.ldzg.util.SpUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself with HistoryAdapter as the row-tap listener, so a tap arrives here as the
 * tapped record's dateTime.
 */
public class HistoryFragment extends BaseFragment implements HistoryAdapter.OnSelectItemListener {
  @BindView(R.id.rvContent)
  SwipeRecyclerView rvContent;
  @BindView(R.id.clOpenPro)
  ConstraintLayout clOpenPro;
  @BindView(R.id.lnEmpty)
  LinearLayout lnEmpty;
  @BindView(R.id.ivDelete)
  ImageView ivDelete;
  @BindView(R.id.tv_sequence)
  TextView tv_sequence;
  @BindView(R.id.tv_reverse)
  TextView tv_reverse;

  private Realm realm;
  private RealmResults<HeartRateEntity> realmResults;
  /**
   * False sorts by dateTime ascending (oldest first), true sorts descending; it is read only when
   * searchDatabase runs, so a change shows after the next query.
   */
  private boolean isReverse=false;
  /**
   * Holds the dateTime of the last tapped row; onSelectItem sets it just before goToDetailActivity
   * reads it.
   */
  private long dateTime;
  /**
   * Created on the first non-empty query and reused afterwards; it stays null while the history
   * has always been empty, which is why the empty branch checks it.
   */
  private HistoryAdapter adapter;
  private View rootView;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_history;
  }
  @Override
  protected void initView(Bundle savedInstanceState) {
    // The banner follows the VIP flag at creation; searchDatabase, onResume and onMessageEvent
    // apply the flag again later.
    clOpenPro.setVisibility(SpUtil.getVip() ? View.GONE : View.VISIBLE);

    rvContent.setHasFixedSize(true);
    rvContent.setSwipeMenuCreator(swipeMenuCreator);
    rvContent.setOnItemMenuClickListener(mMenuItemClickListener);
    rvContent.addItemDecoration(new SpacesItemDecoration());

    // This one Realm instance is used by every query and delete in the fragment, for its whole
    // life (initView runs once), and is closed at onDestroy.
    realm = Realm.getDefaultInstance();

    // Only message 3 triggers a new query; other values are ignored, and the isAdded check stops
    // the query from touching views while the fragment is not attached.
    createEventBus(messageEvent -> {
      if (!isAdded()) return;
      if (messageEvent.getMessage() == 3) {
        searchDatabase();
      }
    });
  }

  /**
   * 查询数据库
   */
  private void searchDatabase() {
    // A start time of 0, which is also the default when nothing is stored, means no range is
    // chosen, so every record is listed.
    if (PreferenceUtil.getLong("select_start_time", 0) == 0) {
      Log.e("xiaoming", "searchDatabase:1 ");
      realmResults = realm.where(HeartRateEntity.class).sort("dateTime", isReverse ? Sort.DESCENDING : Sort.ASCENDING).findAll();
    } else {
      Log.e("xiaoming", "searchDatabase:2 ");
      // The range is half-open. With start 1000 and end 2000, a record at 1000 is included and one
      // at 2000 is not.
      realmResults = realm.where(HeartRateEntity.class)
              .greaterThanOrEqualTo("dateTime", PreferenceUtil.getLong("select_start_time", 0))
              .lessThan("dateTime", PreferenceUtil.getLong("select_end_time", 0))
              .sort("dateTime", isReverse ? Sort.DESCENDING : Sort.ASCENDING)
              .findAll();
    }

    // The adapter is built once and on later calls is given the new results and fully redrawn,
    // because a sort or range change can reorder or replace every row.
    if (!realmResults.isEmpty()) {
      if (adapter == null) {
        adapter = new HistoryAdapter(realmResults, this);
        rvContent.setAdapter(adapter);
      } else {
        adapter.setRealmResults(realmResults);
        adapter.notifyDataSetChanged();
      }
      lnEmpty.setVisibility(View.GONE);
      rvContent.setVisibility(View.VISIBLE);
      ivDelete.setVisibility(View.VISIBLE);
    } else {
      // Only the empty view stays visible and the delete-all icon is hidden; the adapter, if any,
      // keeps its previous results and is just told to redraw.
      lnEmpty.setVisibility(View.VISIBLE);
      rvContent.setVisibility(View.GONE);
      ivDelete.setVisibility(View.GONE);
      if (adapter != null) {
           adapter.notifyDataSetChanged();
      }

    }
    clOpenPro.setVisibility(SpUtil.getVip() ? View.GONE : View.VISIBLE);
  }

  /**
   * 删除数据库所有数据
   */
  private void deleteDatabase() {
    // deleteAllFromRealm must run inside a write transaction and removes only the records in the
    // current results, so an active range limits what is deleted. The query that follows normally
    // lands in the empty branch.
    realm.executeTransaction(realm -> {
      realmResults.deleteAllFromRealm();
    });
    searchDatabase();
  }


  /**
   * One handler serves five views, dispatched by view id.
   */
  @OnClick({R.id.clOpenPro, R.id.ivDelete, R.id.tv_select, R.id.tv_sequence, R.id.tv_reverse})
  protected void onClick(View v) {
    switch (v.getId()) {
      case R.id.clOpenPro:
        ((MainActivity) requireActivity()).showBottomVipTipDialog("041_.2.0.0_paid14");
        break;
      case R.id.ivDelete:
        showDeleteDialog();
        break;
      // The chosen button gets white text and its rounded background, and the other one loses its
      // background and turns red. The query then runs again so the new order shows.
      case R.id.tv_sequence:
        isReverse = false;
        tv_sequence.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_ffffff_100));
        tv_sequence.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_time_select_left));
        tv_reverse.setBackground(null);
        tv_reverse.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_ff2455_100));
        searchDatabase();
        break;
      case R.id.tv_reverse:
        isReverse = true;

        tv_sequence.setBackground(null);
        tv_sequence.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_ff2455_100));
        tv_reverse.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_ffffff_100));
        tv_reverse.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_time_select_right));
        searchDatabase();
        break;
      // When this fragment comes back into view, onResume runs searchDatabase again, so any change
      // to the select_start_time and select_end_time preferences is picked up then.
      case R.id.tv_select:
        startActivity(new Intent(requireActivity(), TimeSelectActivity.class));

        break;
    }
  }

  private void showDeleteDialog() {
    Dialog dialog = new Dialog(requireActivity(), R.style.AppTheme_Dialog);
    dialog.setContentView(R.layout.dialog_delete);
    dialog.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
    dialog.findViewById(R.id.tvDelete).setOnClickListener(v -> {
      deleteDatabase();
      dialog.dismiss();
    });

    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
    // The dialog width is the screen width minus 40dp. For example, a 1080px-wide screen at
    // density 3 gives 1080 - 120 = 960px.
    attributes.width = requireActivity().getWindowManager().getDefaultDisplay().getWidth() - SizeUtils.dp2px(40);
    dialog.getWindow().setAttributes(attributes);

    dialog.show();
  }

  @Override
  public void onSelectItem(long dateTime) {
    this.dateTime = dateTime;
    goToDetailActivity();
  }

  public void goToDetailActivity() {
    Intent intent = new Intent(requireActivity(), DetailActivity.class);
    // DetailActivity receives the record's dateTime under the "heartResult" key.
    intent.putExtra("heartResult", this.dateTime);
    startActivity(intent);
  }

  @Override
  public void onResume() {
    super.onResume();
    // This only ever hides the banner, and searchDatabase then sets it again from the same flag.
    if (SpUtil.getVip()) {
      clOpenPro.setVisibility(View.GONE);
    }
    searchDatabase();
  }
  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Closes the Realm opened in initView. After this, realmResults and the adapter's data can no
    // longer be read.
    realm.close();
  }
  @Subscribe(threadMode = ThreadMode.MAIN, priority = 0)
  public void onMessageEvent(ProVipEvent event) {
    // The banner is hidden when either the stored flag or the event reports VIP; nothing here
    // shows it again.
    if (SpUtil.getVip() || event.isVip) {
      clOpenPro.setVisibility(View.GONE);
    }
  }


  /**
   * Only the right-side menu acts, and it is the only side given an item. After the user confirms,
   * the row at position is deleted from realmResults inside a write transaction. This assumes the
   * adapter's rows are in the same order as realmResults. When the last row goes, the empty view
   * appears and the delete-all icon is hidden.
   */
  private OnItemMenuClickListener mMenuItemClickListener = (menuBridge, position) -> {
    if (menuBridge.getDirection() == SwipeRecyclerView.RIGHT_DIRECTION) {
      DialogUtil.showDeleteHeartDialog((BaseActivity) requireActivity(), new DialogUtil.IDialogDelCallback() {
        @Override
        public void onSure() {
          realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
              realmResults.deleteFromRealm(position);
              adapter.notifyItemRemoved(position);
              if (adapter.getItemCount() == 0) {
                lnEmpty.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.GONE);
              }
            }
          });
        }
      });
    }
  };
  /**
   * Every row gets a single 53x75dp delete item on its right side and no left menu.
   */
  private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
    int width = SizeUtils.dp2px(53);
    int height = SizeUtils.dp2px(75);

    rightMenu.addMenuItem(new SwipeMenuItem(requireActivity())
            .setWidth(width)
            .setBackground(R.mipmap.ic_delete_red)
            .setHeight(height));
  };

  private static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
      // Adds a 7dp gap below every item, including the last one.
      outRect.bottom = SizeUtils.dp2px(7);
    }
  }
}
