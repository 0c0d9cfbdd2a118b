/*
 * EditText that blocks pasting. A paste menu action shows a centered toast and is reported as
 * handled, while every other context-menu action gets the default handling.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.zalletix.center.ToastCenter;

public class NickEditText extends AppCompatEditText {
    public NickEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private static final  int ID_PASTE = android.R.id.paste;
    // 重写onTextContextMenuItem方法,当粘贴时添加其他处理
    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            // Returning true without calling super keeps the clipboard text from being inserted.
            case ID_PASTE:
                ToastCenter.init().showCenter("不可粘贴，只可以手动输入");
                // 粘贴时的处理
                return true;
        }
        return super.onTextContextMenuItem(id);
    }
}
