/*
 * Builds a modal dialog from the dialog_base layout, with a title, a scrollable message, an
 * optional custom content area, and confirm and cancel buttons. The constructor looks up all views
 * once and wires both buttons to dismiss the dialog. setTitle, setMessage, showConfirmButton and
 * setCustomView then adjust those views. Callers can also reach the public view fields directly.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ellerex.android.R;

import app.accessibility.finder.AppUtils;
import app.shared.util.outline.Outlined;

public class MessageDialog extends Dialog
{
	public final TextView message, title, cancelButton, confirmButton;
	public final View actionDivider, titleDivider;
	public final FrameLayout contentContainer;

	public MessageDialog(Context context)
	{
		super(context);
		// Back presses and outside taps never close the dialog, so it closes only through the
		// buttons or a dismiss call from code.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_base);
		// A transparent window background leaves only the layout visible, and its root is a
		// CardView.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		CardView root = findViewById(R.id.dialog_root);
		title = findViewById(R.id.dialog_title);
		titleDivider = findViewById(R.id.dialog_title_divider);
		contentContainer = findViewById(R.id.dialog_view_container);
		message = findViewById(R.id.dialog_message);
		message.setMovementMethod(ScrollingMovementMethod.getInstance());
		// Caps the message at 60% of AppUtils.screenHeight, for example 1200 when that value is
		// 2000; longer text scrolls inside this height through the movement method set above.
		message.setMaxHeight((int) (AppUtils.screenHeight * 0.6f));
		// These lookups discard their results, so these two views are not kept in fields.
		findViewById(R.id.dialog_message_divider);
		findViewById(R.id.dialog_action_container);
		confirmButton = findViewById(R.id.dialog_action_confirm);
		cancelButton = findViewById(R.id.dialog_action_cancel);
		actionDivider = findViewById(R.id.dialog_action_divider);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}

	public void setMessage(CharSequence text)
	{
		message.setText(text);
		Outlined.applyMessageGravity(this, message);
	}

	public TextView showConfirmButton(CharSequence text, Runnable action)
	{
		cancelButton.setVisibility(View.GONE);
		actionDivider.setVisibility(View.GONE);
		// Empty or null text keeps the button's current label.
		if (!TextUtils.isEmpty(text))
			confirmButton.setText(text);
		// Replaces the ConfirmClickListener set in the constructor, so after this call the confirm
		// button runs action but no longer dismisses the dialog; a null action makes the click do
		// nothing.
		confirmButton.setOnClickListener(new RunnableClickListener(action));
		return confirmButton;
	}

	@Override
	public final void setTitle(int resId)
	{
		setTitle(getContext().getResources().getString(resId));
	}

	@Override
	public final void setTitle(CharSequence msg)
	{
		int vis;
		// Empty or null text hides both the title and its divider; the old title text stays set
		// but unseen.
		if (TextUtils.isEmpty(msg))
			vis = View.GONE;
		else
		{
			vis = View.VISIBLE;
			title.setText(msg);
		}
		title.setVisibility(vis);
		titleDivider.setVisibility(vis);
	}

	public void setCustomView(View view)
	{
		// Only one custom view is shown at a time, because any earlier one is removed first. The
		// view must not already have a parent, since addView throws in that case.
		contentContainer.removeAllViews();
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams == null)
			contentContainer.addView(view);
		else
			contentContainer.addView(view, layoutParams);
	}
}
