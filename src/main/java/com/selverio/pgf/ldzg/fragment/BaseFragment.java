/*
 * Base class for the app's fragments: it passes the library's layout and setup hooks on to
 * getLayoutId and initView, and adds shared helpers. The helpers are a click throttle, a
 * press-to-shrink touch effect, and a status-bar spacer whose height comes from the screen's notch
 * info and is cached in preferences. It also wires EventBus: createEventBus registers the fragment
 * and stores one listener, onMessageEvent passes each MessageEvent to that listener on the main
 * thread, and onDestroy unregisters.
 */
package com.selverio.pgf.ldzg.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.selverio.pgf.ldzg.util.eventBus.MessageEvent;
import com.smarx.notchlib.NotchScreenManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends BFYBaseFragment {

    /**
     * The library's base fragment calls this during setup; subclasses do their view setup in
     * initView instead.
     */
    @Override
    protected void initBaseView(@Nullable Bundle savedInstanceState) {
        initView(savedInstanceState);
    }

    @Override
    protected int getBaseLayoutId() {
        return getLayoutId();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    private OnEventBusListener onEventBusListener;
    /**
     * Static, so one value is shared by every fragment in the process: an accepted click in one
     * fragment throttles clicks in any other for 500 ms.
     */
    private static long lastClickTime;

    /**
     * 判断是否为500毫秒内的重复点击
     */
    public static synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // Math.abs also treats a clock set back by under 500 ms as a fast click. Example: last
        // accepted at 1000, tap at 1300 returns true and leaves lastClickTime at 1000, so a tap at
        // 1600 is accepted; the window runs from the last accepted click, not the rejected one.
        if (Math.abs(currentTime - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Shrinks the view to 99% on press and restores it on release; the 500 ms delayed restore
     * returns it to full size even if no ACTION_UP arrives. Returning false leaves the event
     * unconsumed, so the view's own click handling still runs.
     */
    protected void addScaleTouch2(final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //使用animate 代替ObjectAnimator
                        view.animate().scaleX(0.99f).scaleY(0.99f).setDuration(50).start();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                                }
                            }
                        }, 500);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }


    /**
     * 给传入的View设置statusHeight。
     */

    protected void setStatusHeight(View view) {
        // The cached value is in pixels and is written after the first measurement; 0 means
        // nothing has been measured yet, so the notch lookup runs.
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = PreferenceUtil.getInt("screenTopH", 0);
            view.setLayoutParams(layoutParams);
        } else {
            // The notch info arrives in a callback, so the height is applied later, not before
            // this method returns; the fragment must be attached, or requireActivity throws.
            NotchScreenManager.getInstance().setDisplayInNotch(requireActivity());
            NotchScreenManager.getInstance().getNotchInfo(requireActivity(), notchScreenInfo -> {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (notchScreenInfo.hasNotch && notchScreenInfo.notchRects.size() > 0) {
                    // Uses the bottom edge, in pixels, of the first cutout rectangle as the spacer
                    // height, and caches it so later calls skip the lookup.
                    layoutParams.height = notchScreenInfo.notchRects.get(0).bottom;
                    PreferenceUtil.put("screenTopH", layoutParams.height);
                } else {
                    //没有刘海或挖孔屏或水滴屏
                    PreferenceUtil.put("screenTopH", SizeUtils.dp2px(10f));
                    // Screens without a cutout get a fixed 10 dp spacer, also cached.
                    layoutParams.height = SizeUtils.dp2px(10f);
                }
                view.setLayoutParams(layoutParams);
            });
        }
    }

    public void umengAnalyze(String eventId) {
    }

    /**
     * Registration happens only once: if the fragment is already registered, the call is ignored
     * and the new listener is not stored, so the first listener stays in effect.
     */
    public void createEventBus(OnEventBusListener onEventBusListener) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            this.onEventBusListener = onEventBusListener;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // createEventBus registers once for the fragment's life (initView runs once), so the
        // registration ends with it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the listener may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (onEventBusListener != null) {
            onEventBusListener.onMessageEvent(messageEvent);
        }
    }

    protected interface OnEventBusListener {
        void onMessageEvent(MessageEvent messageEvent);
    }

    public void postEventBus(int message,Object obj){
        // Wraps the int code and payload in a MessageEvent and posts it to every registered
        // subscriber, including this fragment.
        EventBus.getDefault().post(new MessageEvent(message,obj));
    }
}
