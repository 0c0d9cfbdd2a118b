/*
 * Adapts Android's TextWatcher to a Kotlin builder style. addTextChangeListenerDsl creates an
 * instance, runs the caller's lambda on it so the lambda can register any of the three handlers,
 * and then attaches it to the TextView. Each watcher callback passes its arguments on to the
 * matching stored handler, or does nothing if none was set.
 */
package app.zalletix.common.dsl

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class TextWatcherDslImpl : TextWatcher {

    /**
     * Stays null until the matching setter is called; a second call replaces the earlier handler.
     */
    private var beforeTextChanged: ((s: CharSequence?, start: Int, count: Int, after: Int) -> Unit)? = null
    private var onTextChanged: ((s: CharSequence?, start: Int, before: Int, count: Int) -> Unit)? = null
    private var afterTextChanged: ((s: Editable?) -> Unit)? = null

    fun beforeTextChanged(method: (s: CharSequence?, start: Int, count: Int, after: Int) -> Unit) {
        beforeTextChanged = method
    }

    fun onTextChanged(method: (s: CharSequence?, start: Int, before: Int, count: Int) -> Unit) {
        onTextChanged = method
    }

    fun afterTextChanged(method: (s: Editable?) -> Unit) {
        afterTextChanged = method
    }

    companion object {

        @JvmStatic
        fun TextView.addTextChangeListenerDsl(init: TextWatcherDslImpl.() -> Unit) {
            // also(init) finishes configuring the watcher before it is registered, so handlers are
            // in place for the first text event.
            addTextChangedListener(TextWatcherDslImpl().also(init))
        }
    }

    override fun afterTextChanged(s: Editable?) {
        afterTextChanged?.invoke(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeTextChanged?.invoke(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChanged?.invoke(s, start, before, count)
    }

}
