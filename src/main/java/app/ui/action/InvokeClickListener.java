package app.ui.action;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Adapts a Function0 to a click listener. The clicked view is ignored.
 */
public final class InvokeClickListener
    implements View.OnClickListener {
  public final Function0 block;
  public InvokeClickListener(Function0 aVar) {
    this.block = aVar;
  }
  @Override
  public final void onClick(View view) {
    block.invoke();
  }
}
