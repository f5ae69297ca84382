/*
 * Shows the current user's team as a simple list. initView sets up the RecyclerView with a
 * TeamSimpleAdapter and a divider of size 1. initData builds the team path from the session's user
 * id and access token and queues a Retrofit request, whose TeamCallback fills teams and the
 * adapter. addPageParams resets a params map to a single pageSize entry, and TeamParamsProcessor
 * calls it.
 */
package com.gartavel.shop.module.orderhall.list;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartavel.constants.ApiPaths;
import com.gartavel.constants.UserSession;
import com.gartavel.http.RetrofitFactory;
import com.gartavel.http.core.HttpRequestBuilder;
import com.gartavel.shop.R;
import com.gartavel.shop.base.fragment.LazyFragment;
import com.gartavel.shop.module.account.bean.TeamBean;
import com.gartavel.shop.module.order.adapter.OrderAdapter;
import com.gartavel.shop.module.orderhall.adapter.TeamSimpleAdapter;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamListFragment extends LazyFragment implements View.OnClickListener{
    private   RecyclerView recyclerView;
    TeamSimpleAdapter adapter;

    List<TeamBean> teams;

    public HttpRequestBuilder.ParamsInterceptor paramsProcessor = new TeamParamsProcessor(this);

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_team_info, container, false);
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.ptrTeamInfo);
        adapter = new TeamSimpleAdapter(context);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        int dividerColor = ContextCompat.getColor(context, R.color.activity_bg_color);
        UGridDividerItemDecoration decoration = new UGridDividerItemDecoration(context,1 ,dividerColor);
        recyclerView.addItemDecoration(decoration);

    }

    @Override
    protected void initData() {
        // Both values come from the session singleton, so a logged-in user is expected before this
        // runs.
        String user_id= UserSession.getInstance().getUser().id;
        String token=UserSession.getInstance().getAccessToken();

        // The path is the user id, then '/b?', then the token, e.g. user 42 gives '42/b?' followed
        // by the token; enqueue sends it asynchronously and reports to TeamCallback.
        RetrofitFactory.createService(ApiPaths.apiBaseUrl+"user/team/").getString(user_id+"/b?"+token).enqueue(new TeamCallback(this));
        loadTeams();
    }

    /**
     * Clears the given map, or creates one when it is null, and leaves only pageSize set to 10,
     * e.g. {page=3} becomes {pageSize=10}; the same map is returned.
     */
    HashMap<String, String> addPageParams(HashMap<String,String> params) {
        if (params == null) {
            params = new HashMap<>();
        } else {
            params.clear();
        }
        params.put("pageSize", "10");
        return params;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClick(View view) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object o) {

    }

    private OrderAdapter.OrderActionListener teamItemListener = new TeamItemClickListener(this);

    private void loadTeams() {

    }

}
