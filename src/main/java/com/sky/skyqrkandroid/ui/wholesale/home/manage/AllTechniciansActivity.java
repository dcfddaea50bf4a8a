/*
 * Shows a vertical RecyclerView of technician rows. onCreate sets the layout, then initView finds
 * the list, gives it a linear layout manager and attaches an RvAdapter. The adapter inflates one
 * item layout per row and wraps it in an RvHolder, which looks up the row's icon, name, position
 * and click area once.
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

public class AllTechniciansActivity extends BaseActivity{

    private RecyclerView rv_technician;
    private RvAdapter rvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this,R.layout.activity_home_technicians);
        setTitle("全部技师");
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        rv_technician = (RecyclerView) findViewById(R.id.rv_activity_all_technician);
        // Vertical and not reversed, so row 0 sits at the top and rows stack downward.
        rv_technician.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        rvAdapter = new RvAdapter();
        rv_technician.setAdapter(rvAdapter);
    }

    /**
     * Row count comes from getItemCount; rows are built by onCreateViewHolder and reused across
     * positions.
     */
    private class RvAdapter extends RecyclerView.Adapter<RvHolder>{

        @Override
        public RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent lets the item root resolve its layout params; attachToRoot is
            // false because the RecyclerView adds the view itself.
            View view = mInflater.inflate(R.layout.recyclerview_activity_home_technician_item,parent,false);
            RvHolder rvHolder = new RvHolder(view);
            return rvHolder;
        }

        @Override
        public void onBindViewHolder(RvHolder holder, int position) {



        }

        @Override
        public int getItemCount() {
            // The list always reports ten rows, whatever data exists.
            return 10;
        }
    }

    /**
     * Caches the row's child views when the holder is created, so binding can reuse them without
     * repeated findViewById calls.
     */
    private class RvHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_click;
        private CircleImageView iv_icon;
        private TextView tv_name;
        private TextView tv_position;
        public RvHolder(View itemView) {
            super(itemView);
            ll_click = (LinearLayout) itemView.findViewById(R.id.ll_rv_activity_all_technician_click);
            iv_icon = (CircleImageView) itemView.findViewById(R.id.iv_rv_activity_all_technician_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_rv_activity_all_technician_name);
            tv_position = (TextView) itemView.findViewById(R.id.tv_rv_activity_all_technician_position);

        }
    }
}
