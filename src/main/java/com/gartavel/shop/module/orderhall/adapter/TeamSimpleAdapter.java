/*
 * Lists TeamBean members with only their name and paid state. It inflates item_team_info like
 * TeamInfoAdapter but binds no phone text and attaches no click listener.
 */
package com.gartavel.shop.module.orderhall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.account.bean.TeamBean;
import com.shop.view.urecyclerview.URecyclerAdapter;

public class TeamSimpleAdapter extends URecyclerAdapter<TeamBean> {

    private Context context;

    public TeamSimpleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void clear() {
        // Handles a null list safely; the view is refreshed either way.
        if (mDatas != null) mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_team_info, parent, false);
        // Full-width, wrap-height row params replace whatever the inflated root declared.
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return new TeamSimpleViewHolder(view);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding acts only on TeamSimpleViewHolder; any other holder is left as it is.
        if (holder instanceof TeamSimpleViewHolder) {
            TeamSimpleViewHolder simpleViewHolder = (TeamSimpleViewHolder) holder;
            // mDatas.get throws if the position falls outside the list, so the count and the data
            // must stay in step.
            TeamBean bean = mDatas.get(position);
            simpleViewHolder.teamType.setText(bean.getName());
            // State 1 shows the paid label; every other value shows unpaid.
            if (bean.getState() == 1) {
                simpleViewHolder.message.setText("付费");
            }else{
                simpleViewHolder.message.setText("未付费");
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so they are not stable across list changes.
        return position;
    }

    class TeamSimpleViewHolder extends RecyclerView.ViewHolder {

        TextView teamType;

        TextView name;

        TextView message;


        TeamSimpleViewHolder(View itemView) {
            super(itemView);
            teamType = (TextView) itemView.findViewById(R.id.tvTeamType);
            name = (TextView) itemView.findViewById(R.id.tvName);
            message = (TextView) itemView.findViewById(R.id.tvMessage);
        }
    }
}
