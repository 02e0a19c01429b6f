/*
 * Puts text on the system clipboard and, depending on the mode, shows a message. It returns the
 * text, or an empty string for modes with no message.
 */
package com.zenlalio.tomMovie.infrastructure;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import util.ViewUtils;
import com.solravia.android.system.AppContext;

public class TextCopyUtils {

    /**
     * The clipboard is set in every mode, including CUT. COPY and SHARE return the text, while CUT
     * or null return an empty string, because replacing the whole string with nothing yields "".
     * Messages use AppContext.context rather than the passed context.
     */
    public static String getSelectText(Context context, String selectStr, SelectMode selectMode) {
        ((ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, selectStr));
        if (selectMode == SelectMode.COPY) {
            ViewUtils.showMessage("内容已经复制", AppContext.context);
            return selectStr;
        } else if (selectMode == SelectMode.SHARE) {
            ViewUtils.showMessage("已经复制，快去分享吧！", AppContext.context);
            return selectStr;
        }
        return selectStr.replace(selectStr, "");
    }

    /**
     * Copies the view's current text. Only COPY shows a message and returns the text; SHARE and
     * CUT return an empty string.
     */
    public static String getSelectTextView(Context context, TextView item, SelectMode selectMode) {
        ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        String selectStr = item.getText().toString();
        cm.setPrimaryClip(ClipData.newPlainText(null, selectStr));
        if (selectMode == SelectMode.COPY) {
            ViewUtils.showMessage("内容已经复制", AppContext.context);
            return selectStr;
        }
        return selectStr.replace(selectStr, "");
    }

    public enum SelectMode {
        SHARE,
        COPY,
        CUT
    }

}
