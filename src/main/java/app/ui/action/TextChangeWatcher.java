package app.ui.action;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.function.Consumer;

/** Hands the text of an edited field to a setter after each change. */
public final class TextChangeWatcher implements TextWatcher {
    public final Consumer<String> setter;

    public TextChangeWatcher(Consumer<String> setter) {
        this.setter = setter;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        setter.accept(editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
