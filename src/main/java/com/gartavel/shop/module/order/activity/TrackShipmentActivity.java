/*
 * Shows shipment tracking for one order. start puts the order id into the intent, and initListener
 * reads it, builds the date formats and requests logistics info. TrackInfoCallback parses the
 * response and hands it back to bindTrack. bindTrack fills the product summary and rebuilds the
 * step list with one row per timeline entry, plus a leading address row when the first entry is
 * not 已收货. logLong splits long text into chunks for logging.
 */
package com.gartavel.shop.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.constants.ApiPaths;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.order.bean.TrackBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @describe 查看物流
 */

public class TrackShipmentActivity extends BaseActivity {
    /**
     * Intent key read in initListener; start writes the same literal "orderid" rather than this
     * constant, so the two must change together.
     */
    public static final String orderIdExtra = "orderid";
    private TextView trackNoView;
    private TextView nameView;
    private TextView quantityView;
    private TextView trackView;
    private ImageView itemImage;

    LinearLayout stepLayout;
    private String orderId;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    /**
     * Created at construction and bound to this activity; its onSuccess calls back into bindTrack
     * with stepLayout.
     */
    ResponseCallback trackCallback = new TrackInfoCallback(this);

    /**
     * @param orderId 订单号
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, TrackShipmentActivity.class);
        intent.putExtra("orderid", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The findViewById lookups in initData search this layout.
        setContentView(R.layout.activity_track_shipment);
    }

    @Override
    protected void afterInit() {

    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.tvToolbarTitle);
        toolbarTitle.setText(getString(R.string.title_track));
        //用来确认具体商品
        nameView = (TextView) findViewById(R.id.tvName);
        trackNoView = (TextView) findViewById(R.id.tvTrackNo);
        quantityView = (TextView) findViewById(R.id.tvQuantity);
        //快递公司名字
        trackView = (TextView) findViewById(R.id.tvTrack);
        //商品图片
        itemImage = (ImageView) findViewById(R.id.ivItem);
        stepLayout = (LinearLayout) findViewById(R.id.layoutStep);
    }

    @Override
    protected void initListener() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setNavigationOnClickListener(new TrackCloseListener(this));
        getSupportActionBar().setTitle("");
        //保证有订单id传进来
        if (getIntent().hasExtra(orderIdExtra)) {
            orderId = getIntent().getStringExtra(orderIdExtra);
            // A present but null extra becomes an empty string, so the request still goes out,
            // with an empty id.
            if (orderId == null) {
                orderId = "";
            }
            // The formats are created only here, before loadLogistics, so they exist by the time
            // bindTrack runs from the callback; without the extra no request is made and they stay
            // null.
            parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Display keeps month and day, then the hour followed by 时; the minutes and seconds of
            // the parsed time are dropped.
            displayFormat = new SimpleDateFormat("MM-dd     HH时");
            loadLogistics();
        }
    }

    /**
     * Shared by every row built in bindTrack; declared after their first use, which Java allows.
     */
    private SimpleDateFormat parseFormat;
    private SimpleDateFormat displayFormat;

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * 根据订单id获取物流详细信息
     */
    private void loadLogistics() {
        // Asynchronous: the result arrives later in trackCallback, which calls bindTrack.
        ApiRequests.getLogisticsInfo(context, orderId, trackCallback);
    }


    /**
     * 将服务器返回的信息绑定到相对应的地方
     */
    void bindTrack(TrackBean track, LinearLayout layoutStep) {
        //如果服务器返回的信息不完全不绑定到控件上，将物流步骤布局隐藏掉
        if (track != null && track.getData() != null) {
            //绑定商品图片和名称
            ImageLoadHelper.loadDefault(context, ApiPaths.imageBaseUrl + track.getData().getProduct().get(0).getImage().get(0), itemImage);
            // The name comes from the first product, and the image above uses that product's first
            // image, so both lists must be non-empty.
            nameView.setText(track.getData().getProduct().get(0).getLong_title());
            // Counts product entries, not their quantities: three entries show 共3件.
            quantityView.setText("共" + track.getData().getProduct().size() + "件");
            // The company name is followed by four spaces and the 运单号: label; the number itself
            // goes into trackNoView.
            trackView.setText(track.getData().getShip_data().getExpress_company()+"    运单号:");
            trackNoView.setText(track.getData().getShip_data().getExpress_no());

            layoutStep.setVisibility(View.VISIBLE);
            // Clearing first keeps a repeated bind from stacking duplicate rows.
            layoutStep.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // An empty timeline leaves the layout visible but with no rows.
            List<TrackBean.DataBean.ShipTimeLineBean> timeline = track.getData().getShip_time_line();

            //如果有历史
            for (int i = 0; i < timeline.size(); i++) {
                //解析失败时沿用收货地址那一步的时间
                Date displayTime = null;
                //还没收货时先显示收货地址
                if (i == 0 && !track.getData().getShip_time_line().get(i).getContext().equals("已收货")) {
                    // Extra row added ahead of entry 0's own row, so entry 0 yields two rows; e.g.
                    // a timeline [已发货, 运输中] gives address, shipped and in-transit rows in that
                    // order.
                    View view = View.inflate(context, R.layout.item_track_step, null);
                    TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
                    TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
                    TextView tvStatus = (TextView) view.findViewById(R.id.tvStatus);
                    TextView tvStep = (TextView) view.findViewById(R.id.tvStep);
                    ImageView ivStep = (ImageView) view.findViewById(R.id.ivStep);
                    View topLine = view.findViewById(R.id.topLine);
                    View bottomLine = view.findViewById(R.id.bottomLine);
                    tvStatus.setText("收货地址");
                    tvContent.setText(track.getData().getAddress().getAddress()   + track.getData().getAddress().getContact_name()   );
                    // Only this row sets the line colours and the selected step image; the other
                    // rows keep what item_track_step defines.
                    topLine.setBackgroundColor(context.getResources().getColor(R.color.common_black_99_color));
                    bottomLine.setBackgroundColor(context.getResources().getColor(R.color.common_black_99_color));
                    ivStep.setImageResource(R.drawable.bg_track_step_select);
                    try {
                        displayTime = parseFormat.parse(track.getData().getShip_time_line().get(i).getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A trailing ~ follows a parsed time; an unparsable time leaves the date
                    // blank.
                    tvDate.setText(displayTime != null ? displayFormat.format(displayTime) + "~" : "");
                    tvStep.setText("收");
                    layoutStep.addView(view, layoutParams);
                }
                // Every entry gets its own row, whatever its text.
                View view = View.inflate(context, R.layout.item_track_step, null);
                TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
                TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
                TextView tvStatus = (TextView) view.findViewById(R.id.tvStatus);
                TextView tvStep = (TextView) view.findViewById(R.id.tvStep);
                ImageView ivStep = (ImageView) view.findViewById(R.id.ivStep);
                View topLine = view.findViewById(R.id.topLine);
                View bottomLine = view.findViewById(R.id.bottomLine);

                // Branches on the entry's text: 已发货 shows the location with step 发, 已收货 shows the
                // address with step 收, 运输中 fills nothing, and any other text shows itself and the
                // location with step 运.
                switch (track.getData().getShip_time_line().get(i).getContext()) {
                    case "已发货":
                        tvStatus.setText(track.getData().getShip_time_line().get(i).getContext());
                        tvContent.setText(track.getData().getShip_time_line().get(i).getLocation());
                        try {
                            displayTime = parseFormat.parse(track.getData().getShip_time_line().get(i).getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tvDate.setText(displayTime != null ? displayFormat.format(displayTime) : "");
                        tvStep.setText("发");
                        break;
                    case "运输中":
                        // The row is still added after the switch, showing only the layout's
                        // default texts.
                        break;
                    case "已收货":
                        tvStatus.setText(track.getData().getShip_time_line().get(i).getContext());
                        // Address and contact name are joined with no separator between them.
                        tvContent.setText(track.getData().getAddress().getAddress()   + track.getData().getAddress().getContact_name()   );
                        try {
                            displayTime = parseFormat.parse(track.getData().getShip_time_line().get(i).getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tvDate.setText(displayTime != null ? displayFormat.format(displayTime) : "");
                        tvStep.setText("收");
                        break;
                    default:
                        tvStatus.setText(track.getData().getShip_time_line().get(i).getContext());
                        tvContent.setText(track.getData().getShip_time_line().get(i).getLocation());
                        try {
                            displayTime = parseFormat.parse(track.getData().getShip_time_line().get(i).getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tvDate.setText(displayTime != null ? displayFormat.format(displayTime) : "");
                        tvStep.setText("运");
                        break;
                }
                layoutStep.addView(view, layoutParams);
            }
        } else {
            // Hides the steps when the response or its data is null.
            layoutStep.setVisibility(View.GONE);
        }
    }

    /**
     * Logs msg at error level in chunks of at most 3072 characters; a null or empty tag or msg
     * logs nothing.
     */
    public static void logLong(String tag, String msg) {

        if (tag != null && tag.length() != 0 && msg != null && msg.length() != 0) {
            if (msg.length() <= 3072) {
                Log.e(tag, msg);
            } else {
                // E.g. 7000 characters: two 3072-character chunks inside the loop, then the last
                // 856 after it.
                while (msg.length() > 3072) {
                    String logContent = msg.substring(0, 3072);
                    msg = msg.substring(3072);
                    Log.e(tag, logContent);
                }

                Log.e(tag, msg);
            }
        }
    }
}
