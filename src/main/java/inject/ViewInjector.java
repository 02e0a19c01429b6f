package inject;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravia.android.ui_injection.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts @LayoutId layouts, @ViewId views and @OnClick listeners into activities, views and
 * fragments. Annotations are looked up over the whole class chain, private members included.
 */
public class ViewInjector {

    /**
     * An activity gets the layout as its content view; a view inflates it into itself.
     */
    public static void injectLayout(Object target) {
        int layoutId = getLayoutId(target.getClass());
        if (layoutId == -1) {
            return;
        }
        if (target instanceof Activity) {
            ((Activity) target).setContentView(layoutId);
        } else {
            ViewGroup group = (ViewGroup) target;
            LayoutInflater.from(group.getContext()).inflate(layoutId, group, true);
        }
    }

    public static void injectViews(Object target) {
        injectFields(rootOf(target), target, collectFields(target.getClass(), new ArrayList<>()));
    }

    public static void injectListeners(Object target) {
        bindMethods(rootOf(target), target, collectMethods(target.getClass(), new ArrayList<>()));
    }

    /**
     * The id of the nearest @LayoutId up the class chain, or -1 when there is none.
     */
    public static int getLayoutId(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            LayoutId layoutId = c.getAnnotation(LayoutId.class);
            if (layoutId != null) {
                return layoutId.id();
            }
        }
        return -1;
    }

    public static List<Field> collectFields(Class<?> clazz, List<Field> fields) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(ViewId.class)) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    public static List<Method> collectMethods(Class<?> clazz, List<Method> methods) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(OnClick.class)) {
                    methods.add(method);
                }
            }
        }
        return methods;
    }

    public static void injectFields(View root, Object target, List<Field> fields) {
        for (Field field : fields) {
            int id = field.getAnnotation(ViewId.class).id();
            field.setAccessible(true);
            try {
                field.set(target, root.findViewById(id));
            } catch (IllegalAccessException | IllegalArgumentException e) {
                throw new IllegalStateException("inject " + field + " failed", e);
            }
        }
    }

    /**
     * Every id of a method gets its own listener, which calls the method with the clicked view.
     */
    public static void bindMethods(View root, Object target, List<Method> methods) {
        for (Method method : methods) {
            method.setAccessible(true);
            for (int id : method.getAnnotation(OnClick.class).ids()) {
                View view = root.findViewById(id);
                if (view == null) {
                    throw new IllegalStateException("no view for @OnClick of " + method);
                }
                view.setOnClickListener(v -> invoke(method, target, v));
            }
        }
    }

    /**
     * Calls the method with the argument; what it throws is thrown on unchecked.
     */
    public static void invoke(Method method, Object target, Object argument) {
        try {
            method.invoke(target, argument);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View rootOf(Object target) {
        return target instanceof Activity ? ((Activity) target).getWindow().getDecorView() : (View) target;
    }
}
