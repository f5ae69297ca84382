/*
 * Lists TeamBean members with name, phone and paid state. Taps on a member's name go to an outside
 * TeamItemListener through TeamItemClickListener, which carries the position the row had when it
 * was bound. Rows use the item_team_info layout, which TeamSimpleAdapter also uses.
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

public class TeamInfoAdapter extends URecyclerAdapter<TeamBean> {

    private Context context;

    /**
     * Stays null until setListener is called; TeamItemClickListener calls it without a check, so
     * it must be set before any name tap.
     */
    TeamItemListener listener;

    public void setListener(TeamItemListener listener) {
        this.listener = listener;
    }

    public TeamInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void clear() {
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
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return new TeamViewHolder(view);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TeamViewHolder) {
            TeamViewHolder teamViewHolder = (TeamViewHolder) holder;
            TeamBean bean = mDatas.get(position);
            teamViewHolder.teamType.setText(bean.getName());
            // A null phone is shown as empty text so a recycled row never keeps the previous
            // member's phone.
            if (bean.getPhone() != null) {
                teamViewHolder.name.setText(bean.getPhone());
            }else{
                teamViewHolder.name.setText("");
            }
            // Only state 1 counts as paid; any other value, including 0, shows the unpaid label.
            if (bean.getState() == 1) {
                teamViewHolder.message.setText("付费");
            }else{
                teamViewHolder.message.setText("未付费");
            }
            // The position captured here is the one at bind time; if items move without a rebind,
            // the listener reports the old position.
            teamViewHolder.teamType.setOnClickListener(new TeamItemClickListener(this, position));
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class TeamViewHolder extends RecyclerView.ViewHolder {

        TextView teamType;

        TextView name;

        TextView message;


        TeamViewHolder(View itemView) {
            super(itemView);
            teamType = (TextView) itemView.findViewById(R.id.tvTeamType);
            name = (TextView) itemView.findViewById(R.id.tvName);
            message = (TextView) itemView.findViewById(R.id.tvMessage);
        }
    }

    /**
     * Implemented by whoever needs name taps; it receives the tapped view and the row position.
     */
    public interface TeamItemListener {
        void onItemClick(View view, int position);
    }


}
