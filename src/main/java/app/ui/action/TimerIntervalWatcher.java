package app.ui.action;

import android.text.Editable;
import android.text.TextWatcher;

import com.ellerex.android.model.TimerItem;

import kotlin.text.StringsKt;

public final class TimerIntervalWatcher
    implements TextWatcher {
  public final TimerItem timerItem;
  public TimerIntervalWatcher(TimerItem timerItem) {
    this.timerItem = timerItem;
  }
  @Override
  public void afterTextChanged(Editable editable) {
    Integer interval = null;
    if (editable != null) {
      String text = editable.toString();
      if (text != null) {
        // toIntOrNull gives null for empty or non-numeric text such as "12a", and for values
        // beyond Int range. In those cases the interval is set to null rather than left unchanged.
        interval = StringsKt.toIntOrNull(text);
      }
    }
    timerItem.setInterval(interval);
  }
  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }
  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }
}
