package app.ui.action;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
  public final Function0 update;
  public ConfirmClickListener(Function0 update) {
    this.update = update;
  }
  /**
   * Which dialog button was pressed is ignored, so every click wired here runs update.
   */
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    update.invoke();
  }
}
