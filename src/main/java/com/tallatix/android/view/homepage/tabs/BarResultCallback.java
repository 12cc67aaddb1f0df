/*
 * Applies a fetched YuTang bar result to the owning YuTangQaFragment: the status view is hidden,
 * the result and book-bar domain are stored, the message dot is set, the tabs are rebuilt, and
 * then the buttons and domain are cached for the next loadData. A response without data, or an
 * error, changes nothing.
 */
package com.tallatix.android.view.homepage.tabs;

import android.view.View;

import com.tallatix.android.common.database.YuTangButtonDao;
import com.tallatix.android.common.net.api.BaseCallback;
import com.tallatix.android.common.util.PreferenceUtil;
import com.tallatix.android.model.RetrofitResult;
import com.tallatix.android.model.json.result.YuTangNativeBarResult;

import retrofit2.Response;

class BarResultCallback extends BaseCallback<YuTangNativeBarResult> {

    final YuTangQaFragment owner;

    BarResultCallback(YuTangQaFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(RetrofitResult<YuTangNativeBarResult> retrofitResult) {
        if (retrofitResult.getData() != null) {
            owner.statusView.setVisibility(View.GONE);
            owner.barResult = retrofitResult.getData();
            // Must be set before showButtons below, which returns early while bookbarUrl is empty.
            owner.bookbarUrl = owner.barResult.getBookbarDomain();
            // 是否拥有新消息
            if (owner.hasNewMessage()) {
                // getMainActivity returns null when the host is not a TDMainActivity, so the dot
                // is then left alone.
                if(owner.getMainActivity()!=null){
                    owner.getMainActivity().messageDot.setVisibility(View.VISIBLE);
                }
            } else {
                if(owner.getMainActivity()!=null){
                    owner.getMainActivity().messageDot.setVisibility(View.GONE);
                }
            }
            owner.showButtons(retrofitResult.getData().getButtons());
            new YuTangButtonDao().saveButtons(retrofitResult.getData().getButtons());
            PreferenceUtil.putString("yutang_book_bar_url", owner.bookbarUrl);
        }
    }

    @Override
    public void onError(Throwable t, Response<RetrofitResult<YuTangNativeBarResult>> response) {

    }
}
