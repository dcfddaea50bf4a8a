/*
 * Shows the health archive screen with its title and routes clicks on the recent and history text
 * views to onClick, whose switch has only a default branch, so neither click does anything.
 */
package com.sky.skyqrkandroid.ui.healthcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;

import org.xutils.view.annotation.ViewInject;

public class ArchiveActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.tv_activity_archive_recent)
    private TextView tv_recent;
    @ViewInject(R.id.tv_activity_archive_history)
    private TextView tv_history;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs after the layout is set because it dereferences the injected tv_recent and
        // tv_history fields.
        setContentView(this, R.layout.activity_archive);
        setTitle("健康档案");
        initView();
    }

    private void initView() {
        //事件监听
        tv_recent.setOnClickListener(this);
        tv_history.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
