/*
 * Records, as plain strings, which classes carry Guice injection annotations and on which members,
 * filling collections that the caller owns. The three map-filling methods key first by annotation
 * name, then by declaring class, and store a set of member descriptors for each class. The other
 * two methods add flat class names: every class with an injection point, and every type treated as
 * bindable. No method returns a value and the class keeps no state of its own, so each call only
 * adds to the argument it is given and the calls can run in any order.
 */
import com.google.inject.AnnotationDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import roboguice.fragment.FragmentUtil;

public class AnnotationDatabaseImpl extends AnnotationDatabase {
    @Override
    public void fillAnnotationClassesAndFieldsNames(HashMap<String, Map<String, Set<String>>> annotationClassesAndFieldsNames) {
        {
            // Fetches the existing entry for the annotation first, so entries that other code
            // already put under the same annotation are kept and merged into, not replaced.
            Map<String, Set<String>> annotationClasses = annotationClassesAndFieldsNames.get("com.google.inject.Inject");

            // If the annotation has no entry yet, an empty inner map is created and stored before
            // any class is added; later puts then reach the caller's map through this shared
            // reference.
            if(annotationClasses==null) {
                annotationClasses = new HashMap<String, Set<String>>();
                annotationClassesAndFieldsNames.put("com.google.inject.Inject", annotationClasses);
            }

            Set<String> classes;

            // A new set is made for each class because the map keeps the set object itself;
            // reusing and clearing one set would leave every class pointing at the last list of
            // names.
            classes = new HashSet<String>();
            classes.add("handler");
            classes.add("account");
            // HashMap.put replaces any set already stored for this class, so the field names
            // listed here win over earlier entries for the same class rather than being merged
            // with them.
            annotationClasses.put("com.lanvozo.www.lanvozo.LanvoZoApp", classes);

            classes = new HashSet<String>();
            classes.add("account");
            annotationClasses.put("com.lanvozo.www.lanvozo.network.Network", classes);

            classes = new HashSet<String>();
            classes.add("appSettings");
            annotationClasses.put("com.lanvozo.www.lanvozo.network.BootReceiver", classes);

            classes = new HashSet<String>();
            classes.add("app");
            classes.add("acct");
            annotationClasses.put("com.lanvozo.www.lanvozo.services.CensusFirebaseMessagingService", classes);

            classes = new HashSet<String>();
            classes.add("appSettings");
            classes.add("chatDialogManager");
            annotationClasses.put("com.lanvozo.www.lanvozo.GCMIntentService", classes);

        }
    }
    @Override
    public void fillAnnotationClassesAndMethods(HashMap<String, Map<String, Set<String>>> annotationClassesAndMethods) {
        {
            // The same get-or-create step as for fields, here under the Provides annotation.
            Map<String, Set<String>> annotationClasses = annotationClassesAndMethods.get("com.google.inject.Provides");

            if(annotationClasses==null) {
                annotationClasses = new HashMap<String, Set<String>>();
                annotationClassesAndMethods.put("com.google.inject.Provides", annotationClasses);
            }

            Set<String> classes;

            classes = new HashSet<String>();
            classes.add("provideGson");
            // A method descriptor is its name followed by each parameter type after a colon;
            // provideRestAdapter2 below, for example, has two parameters, an OkHttpClient and then
            // a Gson. A bare name such as provideGson means no parameters.
            classes.add("provideAppSettings:com.google.gson.Gson");
            classes.add("provideAndroidAsyncHttpClient");
            classes.add("provideOkClient2:com.lanvozo.www.lanvozo.LanvoZoApp");
            classes.add("provideAccount:com.google.gson.Gson");
            classes.add("provideAndroidAsyncClient:com.lanvozo.www.lanvozo.LanvoZoApp");
            classes.add("provideRestAdapter2:okhttp3.OkHttpClient:com.google.gson.Gson");
            classes.add("provideChatDialogManager:com.lanvozo.www.lanvozo.LanvoZoApp:com.lanvozo.www.lanvozo.Injection.ChatDialogs:com.lanvozo.www.lanvozo.Injection.Account:com.lanvozo.www.lanvozo.database.DB");
            classes.add("provideChatDialogs");
            classes.add("provideLanvoZoApp");
            classes.add("provideQBSession");
            classes.add("provideDB:android.content.Context");
            annotationClasses.put("com.lanvozo.www.lanvozo.Injection.MainModule", classes);

        }
    }
    @Override
    public void fillAnnotationClassesAndConstructors(HashMap<String, Map<String, Set<String>>> annotationClassesAndConstructors) {
        {
            Map<String, Set<String>> annotationClasses = annotationClassesAndConstructors.get("com.google.inject.Inject");

            if(annotationClasses==null) {
                annotationClasses = new HashMap<String, Set<String>>();
                annotationClassesAndConstructors.put("com.google.inject.Inject", annotationClasses);
            }

            Set<String> classes;

            classes = new HashSet<String>();
            // Constructors use the JVM name <init> with the same colon-separated parameter types,
            // so this entry is a one-argument constructor.
            classes.add("<init>:com.lanvozo.www.lanvozo.LanvoZoApp");
            annotationClasses.put("com.lanvozo.www.lanvozo.network.AndroidAsyncClient", classes);

            classes = new HashSet<String>();
            classes.add("<init>:com.lanvozo.www.lanvozo.LanvoZoApp:com.lanvozo.www.lanvozo.Injection.ChatDialogs:com.lanvozo.www.lanvozo.Injection.Account:com.lanvozo.www.lanvozo.database.DB");
            annotationClasses.put("com.lanvozo.www.lanvozo.Injection.ChatDialogManager", classes);

            classes = new HashSet<String>();
            classes.add("<init>:com.lanvozo.www.lanvozo.Injection.Account");
            annotationClasses.put("com.lanvozo.www.lanvozo.api.TestHeaderRequestInterceptor", classes);

            classes = new HashSet<String>();
            classes.add("<init>:com.lanvozo.www.lanvozo.Injection.Account");
            annotationClasses.put("com.lanvozo.www.lanvozo.api.HeaderRequestInterceptor", classes);

            classes = new HashSet<String>();
            // A bare <init> with no parameter list marks a constructor that takes no arguments.
            classes.add("<init>");
            annotationClasses.put("com.lanvozo.www.lanvozo.network.AndroidAsyncHttpClient", classes);

        }
    }
    @Override
    public void fillClassesContainingInjectionPointSet(HashSet<String>classesContainingInjectionPointSet) {
        // Adding a name that is already present leaves the HashSet unchanged, so repeated calls or
        // overlapping callers cause no duplicates.
        classesContainingInjectionPointSet.add("com.lanvozo.www.lanvozo.LanvoZoApp");
        classesContainingInjectionPointSet.add("com.lanvozo.www.lanvozo.Injection.MainModule");
        classesContainingInjectionPointSet.add("com.lanvozo.www.lanvozo.network.AndroidAsyncClient");
        classesContainingInjectionPointSet.add("com.lanvozo.www.lanvozo.network.Network");
        classesContainingInjectionPointSet.add("com.lanvozo.www.lanvozo.Injection.ChatDialogManager");
        classesContainingInjectionPointSet.add("com.lanvozo.www.lanvozo.network.BootReceiver");
        classesContainingInjectionPointSet.add("com.lanvozo.www.lanvozo.api.TestHeaderRequestInterceptor");
        classesContainingInjectionPointSet.add("com.lanvozo.www.lanvozo.services.CensusFirebaseMessagingService");
        classesContainingInjectionPointSet.add("com.lanvozo.www.lanvozo.GCMIntentService");
        classesContainingInjectionPointSet.add("com.lanvozo.www.lanvozo.api.HeaderRequestInterceptor");
        classesContainingInjectionPointSet.add("com.lanvozo.www.lanvozo.network.AndroidAsyncHttpClient");
    }

    @Override
    public void fillBindableClasses(HashSet<String> bindableSet) {
        // Mixes the app's own types with platform and library types, such as Context, Handler and
        // OkHttpClient, that appear as injected parameter types above.
        bindableSet.add("com.lanvozo.www.lanvozo.database.DB");
        bindableSet.add("android.content.Context");
        bindableSet.add("com.lanvozo.www.lanvozo.LanvoZoApp");
        bindableSet.add("okhttp3.OkHttpClient");
        bindableSet.add("com.lanvozo.www.lanvozo.Injection.ChatDialogs");
        bindableSet.add("com.lanvozo.www.lanvozo.Injection.Account");
        bindableSet.add("com.google.gson.Gson");
        bindableSet.add("android.os.Handler");
        bindableSet.add("com.lanvozo.www.lanvozo.Injection.ChatDialogManager");
        bindableSet.add("com.lanvozo.www.lanvozo.Injection.AppSettings");

        // The fragment manager types are added only when the FragmentUtil flags are set, so the
        // set holds neither, one or both of them depending on those flags.
        if(FragmentUtil.hasNative)
            bindableSet.add("android.app.FragmentManager");
        
        if(FragmentUtil.hasSupport)
            bindableSet.add("android.support.v4.app.FragmentManager");
    }


}
