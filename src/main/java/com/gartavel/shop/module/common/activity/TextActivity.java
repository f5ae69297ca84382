/*
 * Shows a passed string in a scrolling text view and closes the screen when the user taps. The
 * text arrives as the EXTRA_CONTENT extra that start puts on the intent. initData finds the views
 * and builds a GestureDetector whose GestureListener finishes on a single tap. afterInit then
 * routes the scroll view's touches into that detector through TextTouchListener, and a click on
 * the text goes through onClick. Opening runs with no animation, while finishing or starting
 * another activity uses the fade pair.
 */
package com.gartavel.shop.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gartavel.log.NLog;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;

public class TextActivity extends BaseActivity {

    public static final String EXTRA_CONTENT = "content";

    /**
     * Read by TextTouchListener on every touch; it stays null until initData runs, so afterInit
     * has to come after initData.
     */
    GestureDetector gestureDetector; // 手势检测器

    private TextView contentView;

    private ScrollView scrollView;

    /**
     * The content may be null; getStringExtra then returns null, and setText shows empty text.
     */
    public static void start(Context context, String content) {
        Intent intent = new Intent(context, TextActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_text);

    }

    @Override
    protected void initData() {

        contentView = (TextView) findViewById(R.id.tvContent);
        scrollView = (ScrollView) findViewById(R.id.layoutContent);
        contentView.setOnClickListener(this);

        gestureDetector = new GestureDetector(this, new GestureListener());
    }

    @Override
    protected void initListener() {
        // Zero for both animation resources turns off the transition while this activity opens.
        overridePendingTransition(0,0);
        // Needs initData to have run first, because contentView is assigned there.
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        contentView.setText(content);
    }

    @Override
    public void finish() {
        // The fade is applied after super.finish, so it replaces the default exit transition for
        // this close.
        super.finish();
        overridePendingTransition(R.anim.fragment_fade_in_enter, R.anim.fragment_fade_out_exit);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.fragment_fade_in_enter, R.anim.fragment_fade_out_exit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void afterInit() {

        // The listener returns the detector's result, so touches the detector does not consume
        // still reach the scroll view and scroll it.
        scrollView.setOnTouchListener(new TextTouchListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // clickValid is inherited; when it is false the click is ignored and the activity stays
        // open.
        if (!clickValid) {
            return;
        }
        int id = v.getId();
        // A click on either the text or its scroll container closes the screen.
        if (id == R.id.layoutContent || id == R.id.tvContent){
            finish();
        }
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public static final String TAG = "GestureListener";

        @Override
        // 用户（轻触触摸屏后）松开，由一个1个MotionEvent ACTION_UP触发
        public boolean onSingleTapUp(MotionEvent e) {
            NLog.info(TAG, "Single Tap Up");

            // Returns false, so the tap is not marked as consumed; finish has already run either
            // way.
            finish();

            return false;
        }
    }

}
