package com.ralrobex.spaceplus.delegate;

import android.content.Context;
import android.os.Bundle;

import com.ralsadex.mig.commonframework.base.BaseApplication;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls into feature modules by module name and code. A module is a DelegateProvider registered
 * under its name (e.g. "com.ralrobex.spaceplus.module.appmgr") when the application starts, by
 * the provider's class name; the provider is created on the module's first call.
 *
 * A code is looked up as a query (BundleDelegate) first and, if the module has none, as an action
 * (ActionDelegate); the forms that take a ResultCallback look up the action first. The forms that
 * take a Context hand it to the delegate as args[0], followed by the extra objects. An unknown
 * module or code throws DelegateException.
 *
 * call, callModule, callWithContext, getResult, invoke and startAction are the same call under the
 * names the callers use.
 */
public class ModuleDelegate {

    private static final ModuleDelegate instance = new ModuleDelegate();

    private final Map<String, String> providerClasses = new ConcurrentHashMap<>();

    private final Map<String, DelegateProvider> modules = new ConcurrentHashMap<>();

    public static ModuleDelegate getInstance() {
        return instance;
    }

    public void register(String moduleName, String providerClassName) {
        providerClasses.put(moduleName, providerClassName);
        modules.remove(moduleName);
    }

    private DelegateProvider getProvider(String module) throws DelegateException {
        String className = module == null ? null : providerClasses.get(module);
        if (className == null) {
            throw new DelegateException("module not registered: " + module);
        }
        DelegateProvider provider = modules.get(module);
        if (provider == null) {
            try {
                provider = (DelegateProvider) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new DelegateException("module " + module + " cannot be created", e);
            }
            modules.put(module, provider);
        }
        return provider;
    }

    public Bundle call(String module, int code, Bundle parameter) throws DelegateException {
        return dispatch(module, code, parameter, false, null, new Object[0]);
    }

    public Bundle call(String module, int code, Bundle parameter, Context context, Object... args) throws DelegateException {
        return dispatch(module, code, parameter, false, null, withContext(context, args));
    }

    public Bundle callModule(String module, int code, Bundle parameter, Context context) throws DelegateException {
        return call(module, code, parameter, context);
    }

    public Bundle callWithContext(String module, int code, Bundle parameter, Context context) throws DelegateException {
        return call(module, code, parameter, context);
    }

    public Bundle startAction(String module, int code, Bundle parameter, Context context, Object... args) throws DelegateException {
        return call(module, code, parameter, context, args);
    }

    public Bundle getResult(String module, int code, Bundle parameter) throws DelegateException {
        return call(module, code, parameter);
    }

    public Bundle invoke(String module, int code, Bundle parameter) throws DelegateException {
        return call(module, code, parameter);
    }

    public Bundle invoke(String module, int code, Bundle parameter, Context context) throws DelegateException {
        return call(module, code, parameter, context);
    }

    public Bundle invoke(String module, int code, Bundle parameter, ResultCallback callback, Object... args) throws DelegateException {
        return dispatch(module, code, parameter, true, callback, args == null ? new Object[0] : args);
    }

    private static Object[] withContext(Context context, Object[] args) {
        int extra = args == null ? 0 : args.length;
        Object[] all = new Object[extra + 1];
        all[0] = context;
        if (extra > 0) {
            System.arraycopy(args, 0, all, 1, extra);
        }
        return all;
    }

    private Bundle dispatch(String module, int code, Bundle parameter, boolean actionFirst,
                            ResultCallback callback, Object[] args) throws DelegateException {
        DelegateProvider provider = getProvider(module);
        if (actionFirst) {
            ActionDelegate action = provider.createActionDelegate(code);
            if (action != null) {
                action.execute(parameter, callback, args);
                return null;
            }
            BundleDelegate query = provider.createBundleDelegate(code);
            if (query != null) {
                Bundle result = query.execute(parameter, args);
                if (callback != null) {
                    callback.onResult(result);
                }
                return result;
            }
        } else {
            BundleDelegate query = provider.createBundleDelegate(code);
            if (query != null) {
                return query.execute(parameter, args);
            }
            ActionDelegate action = provider.createActionDelegate(code);
            if (action != null) {
                action.execute(parameter, callback, args);
                return null;
            }
        }
        throw new DelegateException("no delegate for code " + code + " in " + module);
    }

    /** The Context that a call hands on as its first argument, else the application's. */
    public static Context contextOf(Object[] args) {
        if (args != null && args.length > 0 && args[0] instanceof Context) {
            return (Context) args[0];
        }
        return BaseApplication.getContext();
    }
}
