/*
 * Builds one shared set of app-wide components, exposed through the static INSTANCE, by
 * constructing each one eagerly and in a fixed order inside the constructor. Every field is final
 * and assigned exactly once, so no component can be swapped after construction. Most fields get a
 * fresh object, one reuses an existing singleton, and two objects are built and then discarded.
 * The only choice made at runtime is which storage implementation to use, and it depends on the
 * Android API level.
 */
package app.container;

import android.os.Build;

import app.common.TaggedFactory;
import app.core.ModeFactory;
import app.notices.NoticesBuilder;
import app.notices.TimerHandle;
import app.support.TypedFactory;
import app.util.BundleSerializer;
import app.util.EventBridge;
import app.util.LocationProvider;
import app.util.PlatformCompat;
import app.util.PlatformCompatApi30;
import app.util.ServiceRegistry;

import measurement.RealClock;

import com.google.android.gms.internal.ads.zzavq;
import com.google.android.gms.internal.ads.zzaxd;
import com.google.android.gms.internal.ads.zzaxs;
import com.google.android.gms.internal.ads.zzbcr;
import com.google.android.gms.internal.ads.zzbmg;
import com.google.android.gms.internal.ads.zzbnr;
import com.google.android.gms.internal.ads.zzbot;
import com.google.android.gms.internal.ads.zzbvo;
import com.google.android.gms.internal.ads.zzbyy;
import com.google.android.gms.internal.ads.zzcac;
import com.google.android.gms.internal.ads.zzcbm;
import com.google.android.gms.internal.ads.zzcbt;
import com.google.android.gms.internal.ads.zzceg;
import com.google.android.gms.internal.ads.zzcgn;
import com.google.android.gms.internal.ads.zzeem;

public final class AppComponents {

    /**
     * Created during class initialization, so every component below is built the first time this
     * class is used; an exception thrown by any of those constructors surfaces as an
     * ExceptionInInitializerError.
     */
    public static final AppComponents INSTANCE = new AppComponents();

    public final TypedFactory adapterFactory;
    public final TaggedFactory idGenerator;
    public final ServiceRegistry serviceRegistry;
    public final zzcgn clockProvider;
    public final PlatformCompat storage;
    public final zzavq cookieStore;
    public final zzcac networkClient;
    public final EventBridge eventBridge;
    public final zzaxd attributionTracker;
    public final RealClock threadPolicy;
    public final measurement.StopWatch listAdapterFactory;
    public final zzbcr requestQueue;
    public final BundleSerializer bundleSerializer;
    public final zzbvo sessionManager;
    public final zzcbm consentStore;
    public final zzbnr configLoader;
    public final NoticesBuilder loggerFactory;
    public final TimerHandle timerHandle;
    public final TaggedFactory scheduler;
    public final TypedFactory dispatcher;
    public final zzbot uploadQueue;
    public final ModeFactory preferencesStore;
    public final zzeem eventRouter;
    public final zzbyy payloadCodec;
    public final LocationProvider locationProvider;
    public final zzceg bufferPool;
    public final zzcbt lifecycleHooks;

    /**
     * The constructor is public, so callers can build further sets; each new set gets its own
     * fresh instances, except for the shared clock singleton.
     */
    public AppComponents() {
        adapterFactory = new TypedFactory(7);
        idGenerator = new TaggedFactory(9);
        serviceRegistry = new ServiceRegistry();
        clockProvider = new zzcgn();
        // Devices on API 30 (R) or later get PlatformCompatApi30, which must be a subtype of
        // PlatformCompat to fit this field; older devices get the base class.
        storage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new PlatformCompatApi30() : new PlatformCompat();
        cookieStore = new zzavq();
        networkClient = new zzcac();
        eventBridge = new EventBridge();
        attributionTracker = new zzaxd();
        // Shares the existing singleton rather than building a new clock.
        threadPolicy = RealClock.INSTANCE;
        // StopWatch comes from the top-level measurement package and is named in full because only
        // RealClock is imported from that package.
        listAdapterFactory = new measurement.StopWatch(2);
        requestQueue = new zzbcr();
        bundleSerializer = new BundleSerializer();
        sessionManager = new zzbvo();
        // constructed only for its side effects; the instance is not kept
        new zzbmg();
        consentStore = new zzcbm();
        configLoader = new zzbnr();
        loggerFactory = new NoticesBuilder();
        timerHandle = new TimerHandle();
        // These are a second TaggedFactory and TypedFactory, built with different arguments from
        // idGenerator and adapterFactory, so they are separate instances rather than shared ones.
        scheduler = new TaggedFactory(8);
        dispatcher = new TypedFactory(8);
        uploadQueue = new zzbot();
        preferencesStore = new ModeFactory(8);
        eventRouter = new zzeem();
        // constructed only for its side effects; the instance is not kept
        new zzaxs();
        payloadCodec = new zzbyy();
        locationProvider = new LocationProvider();
        bufferPool = new zzceg();
        lifecycleHooks = new zzcbt();
    }

}
