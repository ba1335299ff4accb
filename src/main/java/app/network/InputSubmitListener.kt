/*
 * Passes the dialog and the input field's text, trimmed of surrounding whitespace, to the optional
 * callback on each click.
 */
package app.network

import android.view.View
import android.widget.EditText
import app.dialog.MessageDialog

class InputSubmitListener(val listener: ((MessageDialog, String) -> Unit)?, val target:MessageDialog, val inputField:EditText): View.OnClickListener {
    override fun onClick(v: View) {
        listener?.invoke(target, inputField.text.toString().trim())
    }
}
