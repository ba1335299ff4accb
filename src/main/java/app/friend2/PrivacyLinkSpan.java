/*
 * A clickable text span that, when its text is tapped, opens UserPrivacyActivity using the context
 * it was built with.
 */
package app.friend2;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ellerex.android.activity.UserPrivacyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyLinkSpan extends ClickableSpan {
  public final Context context;

  public PrivacyLinkSpan(final Context context) {
    this.context = context;
  }

  @Override
  public void onClick(final View widget) {
    Intrinsics.checkNotNullParameter(widget, "widget");
    // The tapped view is only null-checked; the stored context, not the view's context, starts the
    // activity.
    context.startActivity(new Intent(this.context, UserPrivacyActivity.class));
  }
}
