/*
 * Binds view fields by reflection: for an object, it scans the fields declared on its own class
 * and on its direct superclass. Each field annotated with InjectView or ViewId gets the view found
 * by that id in a given View or Activity. The two public injectViews overloads differ only in
 * where the lookup happens, and each calls its matching injectViewsFromClass twice, own class
 * first. getContentLayoutId reads a layout id from a ContentView annotation on the object's class.
 */
package com.ralsadex.framework.util;

import android.app.Activity;
import android.view.View;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.common.annotation.ViewId;

import java.lang.reflect.Field;

public class InjectUtil {

    /**
     * Returns 0 when the runtime class carries no ContentView annotation, so callers can treat 0
     * as no layout.
     */
    public static int getContentLayoutId(Object obj){
        ContentView annotation=obj.getClass().getAnnotation(ContentView.class);
        return annotation==null?0:annotation.value();
    }
    public static void injectViews(Object obj, View view) {
        Class<?> cls = obj.getClass();
        // 获取当前类的字段
        injectViewsFromClass(obj, cls, view);
        // 获取父类的字段
        Class<?> cls_super = obj.getClass().getSuperclass();
        // Only one level of superclass is scanned, so fields declared on a grandparent class are
        // never bound.
        injectViewsFromClass(obj, cls_super, view);
    }

    /**
     * 根据指定的字段, 反射生成该字段的View对象
     */
    public static void injectViewsFromClass(Object obj, Class<?> clazz, View view) {
        // 获取指定类声明的所有字段（包含公共字段, 私有字段）
        Field[] fields = clazz.getDeclaredFields();
        if (null == fields || fields.length <= 0) {
            return;
        }
        // Each field is handled in its own try block, so a failure on one field does not stop the
        // others from being bound.
        for (Field field : fields) {
            try {
                // 设置可操作属性, 否则无法反射操作
                field.setAccessible(true);
                // 获取字段上的注解
                InjectView injectView = field.getAnnotation(InjectView.class);
                if (null != injectView) {
                    // 获取布局文件中指定View
                    field.set(obj, view.findViewById(injectView.value()));
                }
                // ViewId is applied after InjectView, so a field carrying both ends up with the
                // ViewId lookup; a nonzero value() wins and otherwise id() is used, e.g. value 0
                // and id 7 looks up 7.
                ViewId viewId = field.getAnnotation(ViewId.class);
                if (null != viewId) {
                    // When no view has that id, findViewById returns null and the field is set to
                    // null.
                    field.set(obj, view.findViewById(viewId.value() != 0 ? viewId.value() : viewId.id()));
                }
            } catch (Exception e) {
                // Errors are always printed here and the loop moves on to the next field.
                e.printStackTrace();
            }
        }
    }

    /**
     * 绑定控件
     */
    public static void injectViews(Object obj, Activity activity) {
        Class<?> cls = obj.getClass();
        // 获取当前类的字段
        injectViewsFromClass(obj, cls, activity);
        // 获取父类的字段
        Class<?> cls_super = obj.getClass().getSuperclass();
        injectViewsFromClass(obj, cls_super, activity);
    }


    /**
     * 根据指定的字段, 反射生成该字段的View对象
     */
    private static void injectViewsFromClass(Object obj, Class<?> clazz, Activity activity) {
        // 获取指定类声明的所有字段（包含公共字段, 私有字段）
        Field[] fields = clazz.getDeclaredFields();
        if (null == fields || fields.length <= 0) {
            return;
        }
        for (Field field : fields) {
            try {
                // 设置可操作属性, 否则无法反射操作
                field.setAccessible(true);
                // 获取字段上的注解
                InjectView injectView = field.getAnnotation(InjectView.class);
                if (null != injectView) {
                    // 获取布局文件中指定View
                    field.set(obj, activity.findViewById(injectView.value()));
                }
                ViewId viewId = field.getAnnotation(ViewId.class);
                if (null != viewId) {
                    field.set(obj, activity.findViewById(viewId.value() != 0 ? viewId.value() : viewId.id()));
                }
            } catch (Exception e) {
                // Unlike the View overload, errors here are only logged when DebugUtils.isDebug()
                // is true.
                if (DebugUtils.isDebug()) {
                    NLog.printStackTrace(e);
                }
            }
        }
    }

}
