// Stand-in for the maker's base library (com.bafenyi.zh.bafenyilib), which no registry here serves:
// the base of the app's fragments. The layout is inflated and bound once, then initBaseView runs;
// later calls give back the same view.
package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BFYBaseFragment extends Fragment {
    private View rootView;

    protected abstract int getBaseLayoutId();

    protected abstract void initBaseView(@Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(getBaseLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initBaseView(savedInstanceState);
        return rootView;
    }
}
