// Stand-in for the customer-service chat SDK's cn.lorrolor.inputguide.baseimpl.BasePresenterImpl: a
// presenter that is a Handler on the UI looper (models post results to it) and holds its view.
package cn.lorrolor.inputguide.baseimpl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BasePresenterImpl<V> extends Handler {

    private final V view;

    public BasePresenterImpl(Context context, V view) {
        this(context, view, Looper.getMainLooper());
    }

    public BasePresenterImpl(Context context, V view, Looper looper) {
        super(looper);
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
