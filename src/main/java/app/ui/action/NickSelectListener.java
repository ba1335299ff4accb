package app.ui.action;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class NickSelectListener
    implements DialogInterface.OnMultiChoiceClickListener {
  public final String[] nicks;
  public final ArrayList selected;
  public NickSelectListener(String[] strArr, ArrayList arrayList) {
    this.nicks = strArr;
    this.selected = arrayList;
  }
  /**
   * Checking a nick adds it only once, so the shared list never holds duplicates. Unchecking
   * removes it. The which argument must be an index into nicks.
   */
  @Override
  public final void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
    String nick = nicks[which];
    if (isChecked) {
      if (!selected.contains(nick)) {
        selected.add(nick);
      }
    } else {
      selected.remove(nick);
    }
  }
}
