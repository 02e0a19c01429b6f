/*
 * Submits an exchange key typed by the user and closes the screen once the key is accepted. bind
 * only stores the KeyExchangePage. The change button builds an ActivateConvertCodeTask from that
 * model and the keyET text and runs it through NetworkHelper with a DialogLoaderView. No initViews
 * is called; the injected views are read only inside the click handlers.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.android.system.ActivityTracker;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import util.ViewUtils;
import util.UiConfig;

import app.model.Model;

import loader.DialogLoaderView;

import app.movie.task.ActivateConvertCodeTask;
import app.movie.task.KeyExchangePage;

import network.NetworkHelper;

@LayoutId(id = R.layout.view_key_exchange)
public class KeyExchangeView extends BaseView {
    public KeyExchangePage model;
    @ViewId(id = R.id.nameTV) private TextView nameTV;
    @ViewId(id = R.id.headIV) private ImageView headIV;
    @ViewId(id = R.id.codeET) private EditText codeET;
    @ViewId(id = R.id.keyET)  private EditText keyET;
    @ViewId(id = R.id.changeBTN) private Button changeBTN;
    @ViewId(id = R.id.backIV) private ImageView backIV;

    public KeyExchangeView(Context context) {
        super(context);
    }

    public KeyExchangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @OnClick(ids = {R.id.backIV})
    private void back(View view) {
        ActivityTracker.finishCurrentActivity();
    }

    @OnClick(ids = {R.id.changeBTN})
    private void exchangeKey(View view) {
        // When the key field is empty the button does nothing, and no message is shown.
        if (!ViewUtils.isEmpty(keyET)) {
            NetworkHelper.execute(getContext(), new ActivateConvertCodeTask(model, ViewUtils.getText(keyET)), new DialogLoaderView(getContext()) {

                @Override
                public void onSuccess(Object result) {
                    ViewUtils.showToast("兑换码兑换成功", UiConfig.ToastConfig.gravity);
                    ActivityTracker.finishCurrentActivity();
                }
            });
        }
    }

    @Override
    public void bind(Model model) {
        this.model = (KeyExchangePage) model;
    }


}
