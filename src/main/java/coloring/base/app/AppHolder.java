/*
 * Holds the Application in Kotlin's not-null delegate, so reading it before it is set throws
 * IllegalStateException.
 */
package coloring.base.app;

import android.app.Application;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Holds the Application, as a Kotlin object with a not-null delegated property "app".
 */
public final class AppHolder {
    public static final AppHolder INSTANCE = new AppHolder();
    /**
     * The not-null delegate that stores the app value.
     */
    public static final ReadWriteProperty<Object, Application> appDelegate = Delegates.INSTANCE.notNull();
    /**
     * The KProperty of "app" that is passed to the delegate's getValue and setValue.
     */
    @SuppressWarnings("unchecked")
    public static final KProperty<Object>[] delegatedProperties = new KProperty[]{
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppHolder.class, "app",
                    "getApp()Landroid/app/Application;", 0))};
}
