package util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.model.Model;
import app.model.ModelBinder;
import com.solravia.android.system.AppContext;

/**
 * Toasts, text fields, sizes and view helpers.
 */
public class ViewUtils {
    /**
     * Shows msg (any object, as its string) in a short toast at the gravity.
     */
    public static void showToast(Object msg, int gravity) {
        Toast toast = Toast.makeText(AppContext.context, String.valueOf(msg), Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public static void showMessage(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static String getText(TextView view) {
        return view.getText().toString();
    }

    public static boolean isEmpty(TextView view) {
        return view.getText().length() == 0;
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The activity a context belongs to, or null.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public static void removeFromParent(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Builds the model's view through its (Context) constructor and binds the model to it.
     */
    public static View createView(Context context, Model model) {
        View view = loader.ViewUtils.instantiateView(context, (Class<? extends View>) model.getModelClass());
        ((ModelBinder) view).bind(model);
        return view;
    }
}
