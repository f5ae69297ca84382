/*
 * Six-box password display that tracks entry with an index running from -1 (empty) to 5 (full).
 * addDigit writes into the next box and swaps its text for the box's image; deleteLast clears the
 * current box and steps back. Box clicks go through PasswordItemClickListener to an optional key
 * listener, and setPasswordListener attaches a watcher to the sixth box that reports the whole
 * password.
 */
package com.gartavel.shop.module.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.shop.R;

/**
 * 六位支付密码显示框
 */
public class PasswordView extends LinearLayout {
    /**
     * Package-private so PasswordTextWatcher can read them. Each box keeps its digit as text even
     * while the text is hidden.
     */
    TextView[] passTexts;
    /**
     * Per-box image shown in place of the text once that box is filled.
     */
    private ImageView[] passImages;
    private Context context;
    /**
     * Position of the last filled box: -1 means none, 5 means all six.
     */
    private int index = -1;
    View.OnClickListener keyListener;
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initViews attaches it.
     */
    private OnClickListener innerClickListener = new PasswordItemClickListener(this);

    public PasswordView(Context context) {
        this(context, null);

    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Passing this as the parent attaches the layout directly to this LinearLayout, so the
        // returned view is this view.
        View view = View.inflate(context, R.layout.layout_keyboard_password, this);
        initViews(view);
    }

    private void initViews(View view) {
        // Six slots; addDigit's upper limit and PasswordTextWatcher's loop both assume this size.
        passTexts = new TextView[6];
        passImages = new ImageView[6];
        passTexts[0] = (TextView) view.findViewById(R.id.tv_pass1);
        passTexts[1] = (TextView) view.findViewById(R.id.tv_pass2);
        passTexts[2] = (TextView) view.findViewById(R.id.tv_pass3);
        passTexts[3] = (TextView) view.findViewById(R.id.tv_pass4);
        passTexts[4] = (TextView) view.findViewById(R.id.tv_pass5);
        passTexts[5] = (TextView) view.findViewById(R.id.tv_pass6);

        passImages[0] = (ImageView) view.findViewById(R.id.img_pass1);
        passImages[1] = (ImageView) view.findViewById(R.id.img_pass2);
        passImages[2] = (ImageView) view.findViewById(R.id.img_pass3);
        passImages[3] = (ImageView) view.findViewById(R.id.img_pass4);
        passImages[4] = (ImageView) view.findViewById(R.id.img_pass5);
        passImages[5] = (ImageView) view.findViewById(R.id.img_pass6);

        for (TextView textView : passTexts) {
            textView.setOnClickListener(innerClickListener);
        }
    }


    /**
     * 删除最后一位输入
     */
    public void deleteLast() {
        // True for any index of 0 or more and false at -1, so deleting on an empty display does
        // nothing. For example, at index 2 box 2 is cleared and shown as text again, and index
        // becomes 1.
        if (index - 1 >= -1) {
            passTexts[index].setText("");
            passTexts[index].setVisibility(VISIBLE);
            passImages[index].setVisibility(INVISIBLE);
            index--;
        }
    }

    /**
     * 增加输入
     *
     * @param digit
     */
    public void addDigit(String digit) {
        // Accepts input only while fewer than six boxes are filled; at index 5 further digits are
        // ignored. For example, index -1 becomes 0 and the digit goes into box 0.
        if (index >= -1 && index < 5) {
            index++;
            // On box 5 this setText triggers the watcher synchronously, so the password is
            // reported before the image swap below.
            passTexts[index].setText(digit);
            // INVISIBLE keeps the box's layout space, so the boxes do not shift as digits are
            // entered.
            passTexts[index].setVisibility(INVISIBLE);
            passImages[index].setVisibility(VISIBLE);
        }
    }

    /**
     * 为输入框增加点击事件
     *
     * @param keyListener
     */
    public void setKeyListener(OnClickListener keyListener) {
        // Only one listener is kept; a later call replaces it, and null stops forwarding.
        this.keyListener = keyListener;
    }

    public void setPasswordListener(PasswordInputListener listener) {
        // Needs the boxes from initViews. Each call adds a new watcher and keeps the earlier ones.
        passTexts[5].addTextChangedListener(new PasswordTextWatcher(this, listener));
    }
}
