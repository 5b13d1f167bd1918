/*
 * Exercises ModuleDelegate's dispatch by module name and code. The first test sends a real app
 * manager action and reads the broadcast it leaves. The second registers a test provider by class
 * name and checks which of its delegates each entry point reaches; calls records every delegate
 * run, in order.
 */
package com.ralrobex.spaceplus.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModuleDelegateTest {

    @Test
    public void appmgrModuleCallReachesItsAction() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putInt("delay", 1500);
        // What ModuleCalls.setAppMgrDelay sends: action 9 of the app manager module.
        Bundle result = ModuleDelegate.getInstance().call("com.ralrobex.spaceplus.module.appmgr", 9, bundle, null, new Object[0]);
        // The action returns no bundle; its effect is the broadcast it sends.
        assertNull(result);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The newest broadcast is the one this call sent.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("action_hide_float_view", last.getAction());
        assertEquals(1500, last.getIntExtra("delay", 0));
    }

    /**
     * Shared by the anonymous delegates below and static, so the test that reads it clears it
     * first.
     */
    static final List<String> calls = new ArrayList<>();

    /**
     * Offers a bundle delegate for code 2 only and an action delegate for codes 2 and 3, returning
     * null otherwise. Code 7, served by neither, is what makes call throw below.
     */
    public static class TwoCodeModule implements DelegateProvider {
        @Override
        public BundleDelegate createBundleDelegate(int type) {
            if (type != 2) {
                return null;
            }
            return new BundleDelegate() {
                @Override
                public Bundle execute(Bundle parameter, Object... args) {
                    // Records the argument count and the first argument, or an empty string when
                    // there is none.
                    calls.add("query " + args.length + " " + (args.length > 0 ? args[0] : ""));
                    Bundle b = new Bundle();
                    b.putInt("result", 42);
                    return b;
                }
            };
        }

        @Override
        public ActionDelegate createActionDelegate(int type) {
            if (type != 2 && type != 3) {
                return null;
            }
            return new ActionDelegate() {
                @Override
                public void execute(Bundle parameter, ResultCallback callback, Object... args) {
                    // Reads args[0] without a check, so every path that reaches it passes at least
                    // one argument.
                    calls.add("action " + args[0]);
                    if (callback != null) {
                        callback.onResult("done");
                    }
                }
            };
        }
    }

    @Test
    public void queriesFirstExceptForCallbackFormsAndUnknownsThrow() {
        calls.clear();
        ModuleDelegate delegate = ModuleDelegate.getInstance();
        delegate.register("test.module", TwoCodeModule.class.getName());
        Context context = RuntimeEnvironment.getApplication();

        // invoke with no extra arguments reaches the query delegate with zero args.
        assertEquals(42, delegate.invoke("test.module", 2, null).getInt("result"));
        // callWithContext passes the context as the only argument.
        assertEquals(42, delegate.callWithContext("test.module", 2, null, context).getInt("result"));
        assertEquals("query 0 ", calls.get(0));
        assertEquals("query 1 " + context, calls.get(1));

        final List<Object> results = new ArrayList<>();
        // With a callback and an argument, code 2 goes to the action delegate even though it also
        // has a query delegate, and the callback receives done.
        delegate.invoke("test.module", 2, null, new moduleCallback() {
            @Override
            public void onResult(Object... r) {
                results.add(r[0]);
            }
        }, "list");
        // startAction returns null, and its action sees the context as args[0], ahead of x.
        assertNull(delegate.startAction("test.module", 3, null, context, "x"));
        assertEquals("[done]", results.toString());
        assertEquals("action list", calls.get(2));
        assertEquals("action " + context, calls.get(3));

        try {
            // Code 7 has neither a query nor an action delegate.
            delegate.call("test.module", 7, null);
            fail();
        } catch (DelegateException expected) {
        }
        try {
            // An unregistered module name throws too.
            delegate.getResult("no.such.module", 2, null);
            fail();
        } catch (DelegateException expected) {
        }
    }
}
