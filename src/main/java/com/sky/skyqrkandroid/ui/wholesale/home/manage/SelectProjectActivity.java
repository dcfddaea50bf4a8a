/*
 * Lists selectable projects in a vertical RecyclerView. onCreate sets the layout and title, then
 * initView wires the list to an inline RvAdapter. Each row is inflated from one layout and wrapped
 * in an RvHolder, which looks up the row's icon, name, time, price and selection area once, when
 * the holder is built.
 */
package com.sky.skyqrkandroid.ui.wholesale.home.manage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;

public class SelectProjectActivity extends BaseActivity {

    private RecyclerView rv_select_project;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this,R.layout.activity_select_project);
        setTitle("选择项目");
        initView();
        initData();
    }

    private void initView() {
        rv_select_project = (RecyclerView) findViewById(R.id.rv_activity_select_project);
        // Vertical, not reversed: the first row is drawn at the top.
        rv_select_project.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        // The adapter is created inline and kept by the RecyclerView only; this activity holds no
        // other reference to it.
        rv_select_project.setAdapter(new RvAdapter());

    }

    private void initData() {

    }

    private class RvAdapter extends RecyclerView.Adapter<RvHolder> {

        @Override
        public RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder's lookups run against this inflated view, so the ids it asks for must be
            // in this layout; an id that isn't found leaves its field null.
            View rv_view = mInflater.inflate(R.layout.recyclerview,parent,false);
            RvHolder rvHolder = new RvHolder(rv_view);
            return rvHolder;
        }

        @Override
        public void onBindViewHolder(RvHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // Fixed at ten rows, so positions 0 to 9 are bound.
            return 10;
        }
    }

    /**
     * Holds the per-row views found once at creation, so a recycled row can be rebound without new
     * lookups.
     */
    private class RvHolder extends RecyclerView.ViewHolder {
        private ImageView iv_project_icon;
        private TextView tv_project_name;
        private TextView tv_project_time;
        private TextView tv_project_price;
        /**
         * Final because it is assigned only once, in the constructor.
         */
        private final LinearLayout ll_select;

        public RvHolder(View itemView) {
            super(itemView);
            ll_select = (LinearLayout) itemView.findViewById(R.id.ll_rv_activity_select_project_select);
            iv_project_icon = (ImageView) itemView.findViewById(R.id.iv_rv_activity_select_project_icon);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_rv_activity_select_project_name);
            tv_project_time = (TextView) itemView.findViewById(R.id.tv_rv_activity_select_project_time);
            tv_project_price = (TextView) itemView.findViewById(R.id.tv_rv_activity_select_project_price);
        }
    }
}
