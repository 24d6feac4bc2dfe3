package callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The data-binding callback of a layout's click lambda (the class the data-binding compiler
 * generates): invoking it hands the argument to the binding's listener with this callback's id.
 */
public final class ClickHandler implements Function1<Object, Unit> {
    final ClickHandlerListener mListener;
    final int mSourceId;

    public ClickHandler(ClickHandlerListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public Unit invoke(Object callbackArg_0) {
        return mListener.handleVariable(mSourceId, callbackArg_0);
    }

    public interface ClickHandlerListener {
        Unit handleVariable(int sourceId, Object callbackArg_0);
    }
}
