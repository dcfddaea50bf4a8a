/*
 * Switches between a followed-projects tab and a followed-technicians tab in one container. Each
 * tab is a fragment created on first use and afterwards shown or hidden rather than replaced. The
 * starting tab comes from the launching intent, and taps on the two tab labels call the same
 * selectFragment path. Fragments are added with tags so that they can be found again after the
 * activity is recreated.
 */
package com.sky.skyqrkandroid.ui.healthstore.personal;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.fragment.AttentionProjectFragment;
import com.sky.skyqrkandroid.ui.healthstore.personal.fragment.AttentionTechnicianFragment;

import org.xutils.view.annotation.ViewInject;

/**
 * 我的关注
 */

public class AttentionActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tv_activity_attention_project)
    private TextView tv_project;
    @ViewInject(R.id.tv_activity_attention_technician)
    private TextView tv_technician;
    @ViewInject(R.id.view_activity_attention_project)
    private View view_projectbottom;
    @ViewInject(R.id.view_activity_attention_technician)
    private View view_technicianbottom;
    /**
     * Null until the tab is first selected or the fragment is restored by tag; hideFragment and
     * selectFragment rely on null meaning "not yet added".
     */
    AttentionProjectFragment project;//项目
    AttentionTechnicianFragment technician;//技师
    private FragmentManager manager;
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, which is required for it to take
        // effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(this, R.layout.activity_attention);
        setTitle("我的关注");
        manager = getSupportFragmentManager();
        // After recreation the fragment manager has already re-added the fragments; picking them
        // up by tag lets selectFragment show them instead of adding a second copy on top.
        if (savedInstanceState != null) {
            project = (AttentionProjectFragment) manager.findFragmentByTag("project");
            technician = (AttentionTechnicianFragment) manager.findFragmentByTag("technician");
        }
        // 0, the default, opens the project tab and 1 opens the technician tab; any other value
        // leaves both fragments hidden.
        index = getIntent().getIntExtra("index", 0);
        selectFragment(index);
        initView();
        initData();
    }

    private void initData() {
    }

    private void initView() {
        tv_project.setOnClickListener(this);
        tv_technician.setOnClickListener(this);
    }

    /**
     * Hides every existing fragment, then adds or shows the chosen one and moves the underline,
     * all in one transaction. For example, the first tap on the technician label adds that
     * fragment while hiding the project one.
     */
    private void selectFragment(int index) {
        FragmentTransaction ctx = manager.beginTransaction();
        hideFragment(ctx);
        switch (index) {
            case 0://项目
                view_projectbottom.setVisibility(View.VISIBLE);
                view_technicianbottom.setVisibility(View.INVISIBLE);
                if (project == null) {
                    project = new AttentionProjectFragment();
                    // The "project" tag must match the lookup in onCreate for restoration to find
                    // this fragment.
                    ctx.add(R.id.fl_activity_attention_content, project, "project");
                } else {
                    ctx.show(project);
                }
                break;
            case 1://技师
                view_projectbottom.setVisibility(View.INVISIBLE);
                view_technicianbottom.setVisibility(View.VISIBLE);
                if (technician == null) {
                    technician = new AttentionTechnicianFragment();
                    // The "technician" tag must likewise match its lookup in onCreate.
                    ctx.add(R.id.fl_activity_attention_content, technician, "technician");
                } else {
                    ctx.show(technician);
                }
                break;
            default:
                break;
        }
        ctx.commit();
    }

    /**
     * Each fragment is created lazily, so either field may still be null here.
     */
    private void hideFragment(FragmentTransaction ctx) {
        if (project != null) {
            ctx.hide(project);
        }
        if (technician != null) {
            ctx.hide(technician);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_attention_project:
                selectFragment(0);
                break;
            case R.id.tv_activity_attention_technician:
                selectFragment(1);
                break;
        }
    }

}
