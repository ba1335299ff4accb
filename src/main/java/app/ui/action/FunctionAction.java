/*
 * Lambda-based Function0 that runs the wrapped block and returns Unit.INSTANCE whatever the block
 * returned.
 */
package app.ui.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FunctionAction extends Lambda implements Function0 {
    public final Function0<Unit> block;

    public FunctionAction(Function0<Unit> block) {
        super(0);
        this.block = block;
    }

    @Override
    public Object invoke() {
        this.block.invoke();
        return Unit.INSTANCE;
    }
}
