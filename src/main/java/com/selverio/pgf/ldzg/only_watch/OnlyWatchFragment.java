/*
 * Shows a content menu with four tappable cards and a header whose form depends on MyApplication's
 * isOnlyWatch flag. Two cards send an image resource plus title and body strings to
 * EveryDayImageContentActivity. The other two send a width, a height and an image to
 * EveryDayLongActivity. The header offers a back button, an about page, and a way to
 * SplashActivity that also finishes the host activity.
 */
package com.selverio.pgf.ldzg.only_watch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selverio.pgf.ldzg.EveryDayImageContentActivity;
import com.selverio.pgf.ldzg.EveryDayLongActivity;
import com.selverio.pgf.ldzg.MainActivity;
import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.SplashActivity;
import com.selverio.pgf.ldzg.app.MyApplication;
import com.selverio.pgf.ldzg.fragment.BaseFragment;

public class OnlyWatchFragment extends BaseFragment {

    /**
     * All of these are assigned by the ButterKnife binding before initView uses them.
     */
    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.cl_top_two)
    ConstraintLayout cl_top_two;
    @BindView(R.id.cl_top)
    ConstraintLayout cl_top;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.cl_function_one)
    ConstraintLayout cl_function_one;
    @BindView(R.id.cl_function_two)
    ConstraintLayout cl_function_two;
    @BindView(R.id.cl_function_three)
    ConstraintLayout cl_function_three;
    @BindView(R.id.cl_function_four)
    ConstraintLayout cl_function_four;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);

        // addScaleTouch2 comes from BaseFragment and is applied only to the four cards.
        addScaleTouch2(cl_function_one);
        addScaleTouch2(cl_function_two);
        addScaleTouch2(cl_function_three);
        addScaleTouch2(cl_function_four);

        // isOnlyWatch chooses the header: cl_top when true, cl_top_two otherwise; the other one is
        // GONE, so it takes no space.
        if(MyApplication.getInstance().isOnlyWatch){
            cl_top.setVisibility(View.VISIBLE);
            cl_top_two.setVisibility(View.GONE);
        }else {
            cl_top_two.setVisibility(View.VISIBLE);
            cl_top.setVisibility(View.GONE);
            // Inside MainActivity the back button is made INVISIBLE, which keeps its slot in the
            // layout so the header views around it do not shift.
            if(requireActivity() instanceof  MainActivity){
                iv_back.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_only_watch;
    }

    @OnClick({R.id.tv_connect, R.id.tv_base, R.id.iv_back , R.id.cl_function_one, R.id.cl_function_two, R.id.cl_function_three, R.id.cl_function_four})
    public void onViewClicked(View view) {
        // isFastClick is checked on top of the binding's own debouncer; a true result drops the
        // tap.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.cl_function_one:
                // The int overload below resolves the title and content from string resources
                // before putting them in the Intent.
                intToImageAndContent(R.mipmap.ic_interview_title,R.string.interview_title,R.string.interview_content);
                break;
            case R.id.cl_function_two:
                // Width, height and image are passed unchanged as extras for EveryDayLongActivity.
                intToContent(1125, 8142,R.mipmap.ic_cold_knowledge_content);

                break;
            case R.id.cl_function_three:
                intToImageAndContent(R.mipmap.ic_nba_title,R.string.nba_title,R.string.nba_content);
                break;
            case R.id.cl_function_four:
                intToContent(750, 4788,R.mipmap.ic_surnames_content);
                break;
            case R.id.iv_back:
                // Finishes the host activity, not just this fragment.
                requireActivity().finish();
                break;
            case R.id.tv_base://关于页面
                startActivity(new Intent(requireContext(), OnlyAboutActivity.class));
                break;
            case R.id.tv_connect:
                // Starting SplashActivity and then finishing the host leaves SplashActivity on top
                // with this screen gone.
                startActivity(new Intent(requireContext(), SplashActivity.class));
                requireActivity().finish();
                break;
        }
    }

    /**
     * Carries the same extras as the int overload but takes the title and text as ready strings.
     */
    private void intToImageAndContent(int src,String title,String content) {
        Intent intent = new Intent(requireContext(), EveryDayImageContentActivity.class);
        intent.putExtra("src", src);
        intent.putExtra("title", title);
        intent.putExtra("text", content);
        startActivity(intent);
    }

    /**
     * getString, like requireContext, needs the fragment to be attached when it runs.
     */
    private void intToImageAndContent(int src,int titleRes,int contentRes) {
        Intent intent = new Intent(requireContext(), EveryDayImageContentActivity.class);
        intent.putExtra("src", src);
        intent.putExtra("title", getString(titleRes));
        intent.putExtra("text", getString(contentRes));
        startActivity(intent);
    }

    /**
     * The keys "width", "height" and "src" must stay as they are for EveryDayLongActivity to find
     * the values.
     */
    private void intToContent(int width, int height,int src) {
        Intent intent = new Intent(requireContext(), EveryDayLongActivity.class);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("src", src);
        startActivity(intent);
    }


}
