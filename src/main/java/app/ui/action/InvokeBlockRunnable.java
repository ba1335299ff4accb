package app.ui.action;

import kotlin.jvm.functions.Function0;

public final class InvokeBlockRunnable implements Runnable {
    public final Function0<?> block;

    public InvokeBlockRunnable(Function0<?> block) {
        this.block = block;
    }

    @Override
    public void run() {
        block.invoke();
    }
}
