package com.gartavel.shop.module.find.envelope;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartavel.shop.R;
import com.gartavel.shop.base.fragment.BaseFragment;
import com.gartavel.shop.module.find.activity.RedEnvelopeHallActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The find tab: the red-envelope hall. The hall's own code drives this tab's view: the same layout,
 * adapter, callbacks, chat-room listener and clicks as RedEnvelopeHallActivity, through a hall that
 * looks its views up in this fragment's view and starts screens from the tab's activity. There is
 * nothing to leave in a tab, so the hall's back button is hidden.
 */
public class RedEnvelopeFragment extends BaseFragment {

    private TabHall hall;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_redenvelopehall, container, false);
    }

    @Override
    protected void initView(View rootView) {
        hall = new TabHall(rootView);
        hall.context = context;
        rootView.findViewById(R.id.activity_redenvelopehall_back).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        hall.setUp();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onStart() {
        super.onStart();
        hall.load();
    }

    /**
     * BaseFragment registers every fragment with EventBus, which needs one subscriber method; the
     * hall waits for no event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
    }

    /**
     * The hall of RedEnvelopeHallActivity, run inside the tab rather than as a screen of its own.
     */
    static class TabHall extends RedEnvelopeHallActivity {
        private final View root;

        TabHall(View root) {
            this.root = root;
        }

        @Override
        public <T extends View> T findViewById(int id) {
            return root.findViewById(id);
        }

        @Override
        public void startActivity(Intent intent) {
            context.startActivity(intent);
        }

        /**
         * The hall's setup steps, in the order an activity runs them.
         */
        void setUp() {
            initData();
            initListener();
            afterInit();
        }

        void load() {
            loadHall();
        }
    }
}
