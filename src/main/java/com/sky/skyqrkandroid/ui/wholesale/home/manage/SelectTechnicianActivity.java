/*
 * Shows technicians to pick from in a vertical RecyclerView. initView attaches an inline
 * RvAdapter. That adapter inflates one item layout per row, wraps it in an RvHolder that finds the
 * row's views once, and on each bind attaches a click listener to the row's selection area.
 */
package com.sky.skyqrkandroid.ui.wholesale.home.manage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.view.CircleImageView;

public class SelectTechnicianActivity extends BaseActivity {

    private RecyclerView rv_select_technician;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this,R.layout.activity_select_technician);
        setTitle("选择技师");
        initView();
        initData();
    }

    private void initView() {
        rv_select_technician = (RecyclerView) findViewById(R.id.rv_activity_select_technician);
        // A vertical, non-reversed list, so rows run top to bottom in position order.
        rv_select_technician.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        rv_select_technician.setAdapter(new RvAdapter());
    }

    private void initData() {

    }

    private class RvAdapter extends RecyclerView.Adapter<RvHolder> {

        @Override
        public RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Given the parent so the item's layout params resolve, but not attached, because the
            // RecyclerView attaches rows itself.
            View rvView = mInflater.inflate(R.layout.recyclerview_activity_select_technician_item,parent,false);
            RvHolder rvHolder = new RvHolder(rvView);
            return rvHolder;
        }

        @Override
        public void onBindViewHolder(RvHolder holder, int position) {
            // Set on every bind, not in onCreateViewHolder, so a recycled row's listener is
            // replaced each time it takes a new position.
            holder.ll_select_technician.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @Override
        public int getItemCount() {
            // Always ten rows, so onBindViewHolder is called with positions 0 through 9.
            return 10;
        }
    }

    /**
     * Keeps the row's selection area, icon, name and times views found once, which bind reuses for
     * every position the row takes.
     */
    private class RvHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_select_technician;
        private CircleImageView iv_technician_icon;
        private TextView tv_technician_name;
        private TextView tv_technician_times;
        public RvHolder(View itemView) {
            super(itemView);
            ll_select_technician = (LinearLayout) itemView.findViewById(R.id.ll_rv_activity_select_technician_select);
            iv_technician_icon = (CircleImageView) itemView.findViewById(R.id.iv_rv_activity_select_technician_icon);
            tv_technician_name = (TextView) itemView.findViewById(R.id.tv_rv_activity_select_technician_name);
            tv_technician_times = (TextView) itemView.findViewById(R.id.tv_rv_activity_select_technician_times);
        }
    }
}
