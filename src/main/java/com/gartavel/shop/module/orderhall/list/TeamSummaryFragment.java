/*
 * Shows the team summary list with a TeamInfoAdapter. Like TeamListFragment, it sets up a
 * RecyclerView with a divider of size 1 and queues a Retrofit request built from the session's
 * user id and token. Here the request uses the '/a?' path and answers through TeamSummaryCallback,
 * and the adapter gets a PhoneClickListener before the request goes out.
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
import com.gartavel.shop.module.orderhall.adapter.TeamInfoAdapter;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamSummaryFragment extends LazyFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    TeamInfoAdapter adapter;

    List<TeamBean> teams;

    public HttpRequestBuilder.ParamsInterceptor paramsProcessor = new PageParamsInterceptor(this);

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_team_info, container, false);
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.ptrTeamInfo);

        adapter = new TeamInfoAdapter(context);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        int dividerColor = ContextCompat.getColor(context, R.color.activity_bg_color);
        UGridDividerItemDecoration decoration = new UGridDividerItemDecoration(context, 1, dividerColor);
        recyclerView.addItemDecoration(decoration);

    }

    @Override
    protected void initData() {
        // Read from the session singleton, which must already hold a logged-in user.
        String user_id = UserSession.getInstance().getUser().id;
        String token = UserSession.getInstance().getAccessToken();

        // The listener is set before the request is queued, so rows bound from the first response
        // already have it.
        adapter.setListener(new PhoneClickListener(this));

        // The path is the user id, then '/a?', then the token, e.g. '42/a?' followed by the token;
        // it is sent asynchronously and answered on TeamSummaryCallback.
        RetrofitFactory.createService(ApiPaths.apiBaseUrl + "user/team/").getString(user_id + "/a?" + token).enqueue(new TeamSummaryCallback(this));
        loadTeams();
    }

    /**
     * Clears the given map, or creates one for null, then keeps only pageSize=10 and returns it,
     * e.g. {pageSize=20, type=x} becomes {pageSize=10}.
     */
    HashMap<String, String> addPageParams(HashMap<String, String> params) {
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

    private void loadTeams() {

    }

}
