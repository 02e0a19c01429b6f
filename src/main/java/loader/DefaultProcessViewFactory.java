/*
 * Default progress-view factory; each call creates a new DialogProcessView for the given context.
 */
package loader;

import android.content.Context;

import com.solravia.android.task_transponder.DialogProcessView;

public class DefaultProcessViewFactory implements ProcessViewFactory {
    @Override public TipMessageView createView(Context context) {
        return new DialogProcessView(context);
    }
}
