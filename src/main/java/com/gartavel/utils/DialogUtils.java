/*
 * Helpers that build and show AlertDialogs. They cover a confirm dialog with two buttons, a
 * message dialog with one button and a text input dialog. Callers pass plain Runnables or an
 * InputConfirmListener, and the small listener classes wrap these. Each listener wrapper ignores a
 * null action, so every callback is optional. Any exception thrown while showing a dialog is
 * logged and swallowed, so the caller gets no error.
 */
package com.gartavel.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartavel.log.NLog;
import com.gartavel.shop.R;

/**
 * 各种类型的弹出对话框
 */
public final class DialogUtils {

	/**
	 * 显示用户确认对话框
	 * 
	 * @param context
	 *            上下文信息
	 * @param title
	 *            标题
	 * @param message
	 *            信息
	 * @param confirmListener
	 *            成功回调
	 * @param cancelListener
	 *            取消回调
	 */
	public static void showConfirmDialog(final Context context,
			final String title, final String message,
			final Runnable confirmListener, final Runnable cancelListener) {
		// Fills in the button labels from the app's OK and cancel string resources.
		showCustomConfirmDialog(context, title, message,
				context.getString(R.string.dialog_ok),
				context.getString(R.string.dialog_cancel), confirmListener,
				cancelListener);
	}


	public static void showCustomConfirmDialog(final Context context,
			final String title, final String message,
			final String positiveString, final String negativeString,
			final Runnable confirmListener, final Runnable cancelListener) {
		// Each Runnable is wrapped in its own button listener, so confirmListener runs only on the
		// positive button and cancelListener only on the negative one.
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(positiveString, new PositiveClickListener(confirmListener));
		builder.setNegativeButton(negativeString, new NegativeClickListener(cancelListener));
		try {
			AlertDialog alert = builder.show();
			// After show(), the message view is looked up and aligned to the view start, so long
			// messages do not take the theme's alignment.
			TextView textView = (TextView) alert.findViewById(android.R.id.message);
			if (textView != null) {
				textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
			}
		} catch (Exception e) {
			NLog.error("Exception", e.toString());
		}
	}

	/**
	 * 显示带标题的信息对话框
	 *
	 * @param context
	 *            上下文
	 * @param title
	 *            标题
	 * @param message
	 *            信息
	 */
	public static void showTitledDialog(final Context context,
			final String title, final String message,
			final String btnOknString, final Runnable okListener) {
		showMessageDialog(context, title, message, btnOknString, okListener);
	}

	/**
	 * 显示信息对话框
	 *
	 * @param context
	 *            上下文
	 * @param title
	 *            标题
	 * @param message
	 *            信息
	 */
	public static void showMessageDialog(final Context context,
			final String title, final CharSequence message,
			final String btnOkString, final Runnable okListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
		builder.setTitle(title);
		builder.setMessage(message);
		// The button does nothing itself, and okListener is tied to dismiss instead. It therefore
		// runs however the dialog closes, whether by the button, back or an outside tap.
		builder.setPositiveButton(btnOkString, new NoopClickListener());
		builder.setOnDismissListener(new DismissRunnableListener(okListener));
		try {
			AlertDialog alert = builder.show();
			TextView textView = (TextView) alert.findViewById(android.R.id.message);
			if (textView != null) {
				textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
			}
		} catch (Exception e) {
			NLog.error("Exception", e.toString());
		}
	}

	public static void showInputDialog(final Context context,
									   final String title, final String hint, final String defaultValue,
									   final String btnOkString, final String btnCancelString,
									   final InputConfirmListener okListener, final Runnable cancelListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
		builder.setTitle(title);

		final EditText input = new EditText(context);
		input.setHint(hint);
		// A null or empty defaultValue leaves the field blank so the hint shows.
		if (!TextUtils.isEmpty(defaultValue)) {
			input.setText(defaultValue);
		}
		int p = (int) context.getResources().getDimension(R.dimen.dp_8);
		// Padding is dp_8 on the left, top and right and zero at the bottom.
		input.setPadding(p, p, p, 0);

		builder.setView(input);
		builder.setPositiveButton(btnOkString, new InputConfirmClickListener(okListener, input));
		// A null listener still closes the dialog but runs no callback.
		builder.setNegativeButton(btnCancelString, null);

		try {
			builder.show();
		} catch (Exception e) {
			NLog.error("Exception", e.toString());
		}
	}

	public interface InputConfirmListener {
		void onInputConfirmed(View view, String message);
	}

}
