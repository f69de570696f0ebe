/*
 * Lets the user set two day thresholds for inventory health, poor and slow, and save them through
 * the inventory model. The fields start from the stored setting, or from 60 and 30 when none is
 * stored. A text watcher on both fields enables the finish action only while both hold numbers
 * with slow at least 1 and below poor. The finish click checks the same rule again before saving,
 * then returns RESULT_OK and closes.
 */
package com.evsadex.mobile.module.manage.InventoryReport;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.InventoryHealthSetting;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.model.AppModel;

public class InventoryHealthDaySetting extends BaseActivity implements TextWatcher {
    @InjectView(R.id.et_poor_sales)
    EditText etPoorSales;
    @InjectView(R.id.et_slow_sales)
    EditText etSlowSales;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_day_setting);
        initView();
        // initView must run first because it adds the text watchers. The setText calls in initData
        // then trigger onTextChanged and set the finish action's enabled state for the loaded
        // values.
        initData();
    }

    @Override
    protected boolean needRegisterEventBus() {
        // Tells BaseActivity this screen needs no event bus; it has no event handlers.
        return false;
    }

    private void initView() {
        setTVRight(R.string.finish);
        setTitle(R.string.setting_inv_healthy);
        actionTVRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field counts as 0, which the slow < 1 test then rejects for slow.
                int poor = StringUtil.isEmpty(etPoorSales.getText().toString()) ?
                        0 : Integer.parseInt(etPoorSales.getText().toString());
                int slow = StringUtil.isEmpty(etSlowSales.getText().toString()) ?
                        0 : Integer.parseInt(etSlowSales.getText().toString());
                // Example: poor 60 and slow 30 passes; poor 30 with slow 30, or any slow of 0,
                // shows the failure toast and saves nothing.
                if (slow < 1 || poor <= slow) {
                    ToastUtil.toast(R.string.setting_inv_healthy_fail);
                    return;
                }
                AppModel.INSTANCE.getManagerInventoryModel().saveInvHealthSetting(poor, slow);
                // RESULT_OK tells the calling screen that new thresholds were saved, so it can
                // refresh.
                setResult(RESULT_OK);
                finish();
            }
        });
        etPoorSales.addTextChangedListener(this);
        etSlowSales.addTextChangedListener(this);
    }

    private void initData() {
        InventoryHealthSetting healthSetting = AppModel.INSTANCE.getManagerInventoryModel().getInvHealthSetting();
        if (healthSetting == null) {
            etPoorSales.setText("60");
            etSlowSales.setText("30");
        } else {
            etPoorSales.setText(healthSetting.getPoor() + "");
            etSlowSales.setText(healthSetting.getSlow() + "");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (StringUtil.isEmpty(etPoorSales.getText().toString())
                || StringUtil.isEmpty(etSlowSales.getText().toString())) {
            actionTVRight.setEnabled(false);
            return;
        }
        // Same rule as the finish click, written as slow >= poor instead of poor <= slow.
        if (Integer.parseInt(etSlowSales.getText().toString()) < 1
                || Integer.parseInt(etSlowSales.getText().toString())
                >= Integer.parseInt(etPoorSales.getText().toString())) {
            actionTVRight.setEnabled(false);
        } else {
            actionTVRight.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
