/*
 * The hooks run in a fixed order. onAttach stores the host, which must be a BaseActivity or the
 * cast throws. Once the view exists, initView runs, then registration, then the first show if the
 * page is not hidden. One shown flag per instance tells the first show from later ones, and it is
 * never cleared.
 */
package com.tallatix.android.view.homepage.tabs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tallatix.android.view.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the home tab pages. Once its view exists it keeps it as rootView, calls initView and
 * registers with EventBus. The first time the page is shown it gets onFirstShow, later onShow;
 * hidden, it gets onHide.
 */
public abstract class BaseTabFragment extends Fragment {

    public View rootView;

    public BaseActivity activity;

    private boolean shown;

    public abstract void initView();

    public abstract void onFirstShow();

    public abstract void onHide();

    public abstract void onShow();

    public abstract void scrollToTop();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        initView();
        // EventBus throws when a subscriber has no @Subscribe method, so each subclass needs one.
        EventBus.getDefault().register(this);
        // The fragment manager calls onHiddenChanged only on a change, so a tab that is visible
        // from the start would otherwise never get onFirstShow.
        if (!isHidden()) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            onHide();
        } else if (shown) {
            onShow();
        } else {
            shown = true;
            onFirstShow();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Registration only happens once a view exists, so a fragment that is detached without one
        // is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }
}
