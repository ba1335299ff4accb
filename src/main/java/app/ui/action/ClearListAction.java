package app.ui.action;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Empties the chosen list, then lets the screen update. */
public final class ClearListAction implements Function0<Unit> {
    public final ArrayList<?> selected;
    public final Function0<?> update;

    public ClearListAction(ArrayList<?> selected, Function0<?> update) {
        this.selected = selected;
        this.update = update;
    }

    @Override
    public Unit invoke() {
        selected.clear();
        update.invoke();
        return Unit.INSTANCE;
    }
}
