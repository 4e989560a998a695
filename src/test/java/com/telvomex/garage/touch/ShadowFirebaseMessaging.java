/*
 * Replaces FirebaseMessaging's static getInstance, its constructor and getToken when a test lists
 * this shadow in its Config, as AppTestBase does. getInstance builds an instance through the real
 * nine-parameter constructor with every argument null; the shadowed constructor body is empty, so
 * none of those nulls is used, and getToken completes at once with TOKEN. Code that asks for the
 * push token therefore gets the same string in every test.
 */
package com.telvomex.garage.touch;

import com.google.android.datatransport.TransportFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Executor;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's side of Firebase Cloud Messaging: Robolectric's device has no FCM service and no
 * Firebase project, so this device's push token is a fixed one.
 */
@Implements(value = FirebaseMessaging.class, isInAndroidSdk = false)
public class ShadowFirebaseMessaging {
    public static final String TOKEN = "push-token-of-this-device";

    @Implementation
    protected static FirebaseMessaging getInstance() {
        // Metadata and GmsRpc are named as strings and loaded through FirebaseMessaging's own
        // class loader, so the parameter types match the constructor that callConstructor looks
        // up; the shadowed constructor declares the same types with ClassName.
        ClassLoader loader = FirebaseMessaging.class.getClassLoader();
        return ReflectionHelpers.callConstructor(FirebaseMessaging.class,
                ClassParameter.from(FirebaseApp.class, null),
                ClassParameter.from(FirebaseInstanceIdInternal.class, null),
                ClassParameter.from(FirebaseInstallationsApi.class, null),
                ClassParameter.from(TransportFactory.class, null),
                ClassParameter.from(Subscriber.class, null),
                ClassParameter.from(ReflectionHelpers.loadClass(loader, "com.google.firebase.messaging.Metadata"), null),
                ClassParameter.from(ReflectionHelpers.loadClass(loader, "com.google.firebase.messaging.GmsRpc"), null),
                ClassParameter.from(Executor.class, null),
                ClassParameter.from(Executor.class, null));
    }

    /** No FCM connection is set up. */
    @Implementation
    protected void __constructor__(FirebaseApp app, FirebaseInstanceIdInternal iid, FirebaseInstallationsApi fis,
            TransportFactory transportFactory, Subscriber subscriber,
            @ClassName("com.google.firebase.messaging.Metadata") Object metadata,
            @ClassName("com.google.firebase.messaging.GmsRpc") Object gmsRpc, Executor taskExecutor, Executor fileIoExecutor) {
    }

    @Implementation
    protected Task<String> getToken() {
        // An already completed Task, so callers get the token without any FCM service or network
        // call.
        return Tasks.forResult(TOKEN);
    }
}
