package app.ui.action;

import android.content.DialogInterface;

import java.util.ArrayList;

// 辅助类 - 姓名选择监听器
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
   * removes it. The index i must fall within nicks.
   */
  @Override
  public final void onClick(DialogInterface dialogInterface, int i, boolean z) {
    String[] strArr = this.nicks;
    ArrayList arrayList = this.selected;
    String str = strArr[i];
    if (z) {
      if (!arrayList.contains(str)) {
        arrayList.add(str);
      }
    } else {
      arrayList.remove(str);
    }
  }
}
