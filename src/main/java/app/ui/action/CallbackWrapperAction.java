/*
 * Adapts a Unit-returning Function0 to a zero-argument Lambda; invoking it runs the wrapped action
 * and always returns Unit.INSTANCE.
 */
package app.ui.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallbackWrapperAction
    extends Lambda implements Function0 {
  public final Function0<Unit> action;
  public CallbackWrapperAction(Function0<Unit> aVar) {
    super(0);
    this.action = aVar;
  }
  @Override
  public Object invoke() {
    action.invoke();
    return Unit.INSTANCE;
  }
}
