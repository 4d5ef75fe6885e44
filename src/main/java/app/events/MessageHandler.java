/*
 * Handles messages for three kinds of owner, chosen by constructor. A dialog handler (kind 0) runs
 * button click listeners against a weakly held dialog and dismisses dialogs. A session handler
 * (kind 2) on the main looper starts a session update coroutine. The main screen handler (kind 3,
 * the switch default) merges new METAR and TAF text into the two list adapters and drives their
 * refresh spinners. The fields are set once in the constructor and read on each message.
 */
package app.events;

import android.content.Context;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorrarex.windsock.MainActivity;
import com.dorrarex.windsock.MetarFragment;

import coroutines.DispatcherContext;
import launch.CoroutineLauncher;
import scopes.ScopeFactory;
import sessions.SessionUpdateTask;
import widget.WidgetUtils;
import app.weather.AirportsFragment;
import app.weather.MetarTafReport;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class MessageHandler extends Handler {

    public final int kind;

    /**
     * Holds a WeakReference to the dialog for kind 0, the dispatcher for kind 2 and the activity
     * for kind 3. The default branch reads only message.obj and static fields, not this field.
     */
    public final Object target;

    public MessageHandler(final DispatcherContext dispatcher) {
        // Bound to the main looper whichever thread builds it, so session messages are handled on
        // the main thread.
        super(Looper.getMainLooper());
        this.kind = 2;
        WidgetUtils.checkNotNull(dispatcher, "backgroundDispatcher");
        this.target = dispatcher;
    }

    public MessageHandler(final DialogInterface referent) {
        super();
        this.kind = 0;
        // Holds the dialog weakly so a pending message does not keep it alive; as a result, get()
        // may return null.
        this.target = new WeakReference<>(referent);
    }

    public MessageHandler(final MainActivity activity, final Looper looper) {
        super(looper);
        this.kind = 3;
        this.target = activity;
    }

    @Override
    public final void handleMessage(final Message message) {
        switch (this.kind) {
            default: {
                // The cast runs before what is checked. A message whose obj is a non-null object
                // of another type therefore throws ClassCastException, even for what values that
                // ignore obj.
                final MetarTafReport report = (MetarTafReport) message.obj;
                switch (message.what) {
                    // 9990 merges one airport's fresh report into both lists, then reapplies the
                    // sort.
                    case 9990: {
                        final Context appContext = MainActivity.appContext;
                        final String airportCode = report.airportCode;
                        final String metarText = report.metarText;
                        if (MetarFragment.adapter != null) {
                            for (int i = 0; i < MetarFragment.adapter.getCount(); i++) {
                                final MetarTafReport metarTafReport = (MetarTafReport) MetarFragment.adapter.getItem(i);
                                // Only the first row with the same airport code is considered. If
                                // its METAR text differs, the text and update time are replaced.
                                // The cached visibility, ceiling, status, precipitation and METAR
                                // time are then reset to -1, null or 0, and the adapter is told to
                                // redraw. Equal text leaves both the row and the adapter
                                // untouched.
                                if (metarTafReport.airportCode.equals(airportCode)) {
                                    if (!metarTafReport.metarText.equals(metarText)) {
                                        metarTafReport.metarText = metarText;
                                        metarTafReport.lastUpdatedMillis = System.currentTimeMillis();
                                        metarTafReport.cachedCurrentVisibility = -1;
                                        metarTafReport.cachedCurrentCeiling = -1;
                                        metarTafReport.airportCode.isEmpty();
                                        metarTafReport.cachedCurrentStatus = null;
                                        metarTafReport.cachedCurrentPrecip = null;
                                        metarTafReport.metarTimeMillis = 0L;
                                        metarTafReport.airportCode.getClass();
                                        MetarFragment.adapter.notifyDataSetChanged();
                                    }
                                    break;
                                }
                            }
                        }
                        final String airportCode2 = report.airportCode;
                        final String tafText = report.tafText;
                        if (AirportsFragment.adapter != null) {
                            for (int j = 0; j < AirportsFragment.adapter.getCount(); j++) {
                                final MetarTafReport metarTafReport2 = (MetarTafReport) AirportsFragment.adapter.getItem(j);
                                // The same merge applied to the TAF text in the airports list,
                                // matched by airport code.
                                if (metarTafReport2.airportCode.equals(airportCode2)) {
                                    if (!metarTafReport2.tafText.equals(tafText)) {
                                        metarTafReport2.tafText = tafText;
                                        metarTafReport2.lastUpdatedMillis = System.currentTimeMillis();
                                        metarTafReport2.cachedForecastVisibility = -1;
                                        metarTafReport2.cachedForecastCeiling = -1;
                                        metarTafReport2.airportCode.isEmpty();
                                        metarTafReport2.cachedForecastStatus = null;
                                        metarTafReport2.cachedForecastPrecip = null;
                                        metarTafReport2.tafTimeMillis = 0L;
                                        // Unlike the METAR path, a TAF change also resets
                                        // tafValidUntilMillis.
                                        metarTafReport2.tafValidUntilMillis = 0L;
                                        metarTafReport2.airportCode.getClass();
                                        AirportsFragment.adapter.notifyDataSetChanged();
                                    }
                                    break;
                                }
                            }
                        }
                        MainActivity.applySortOption();
                        break;
                    }
                    // 9991 stops both refresh spinners; either layout may be null, and a null one
                    // is skipped.
                    case 9991: {
                        final Context appContext = MainActivity.appContext;
                        final SwipeRefreshLayout swipeRefresh = MetarFragment.swipeRefresh;
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        final SwipeRefreshLayout refreshLayout = AirportsFragment.refreshLayout;
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        break;
                    }
                    // 9992 sorts, shows both spinners, starts a weather refresh, and then also
                    // passes the message on to the base Handler.
                    case 9992: {
                        MainActivity.applySortOption();
                        final SwipeRefreshLayout swipeRefresh = MetarFragment.swipeRefresh;
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(true);
                        }
                        final SwipeRefreshLayout refreshLayout = AirportsFragment.refreshLayout;
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(true);
                        }
                        MainActivity.refreshWeather();
                        // falls through
                    }
                    default:
                        super.handleMessage(message);
                        break;
                }
                return;
            }
            case 1: {
                switch (message.what) {
                    case 1: {
                        Objects.requireNonNull(this.target);
                        throw null;
                    }
                    case 2: {
                        Objects.requireNonNull(this.target);
                        throw null;
                    }
                    case 3: {
                        Objects.requireNonNull(this.target);
                        throw null;
                    }
                    default: {
                        throw new RuntimeException("Unknown message " + message);
                    }
                }
            }
            case 2: {
                WidgetUtils.checkNotNull(message, "msg");
                if (message.what == 3) {
                    final BaseBundle data = message.getData();
                    String extra;
                    // A missing bundle and a missing key both give an empty extra string, so
                    // SessionUpdateTask always receives a non-null value.
                    if (data == null || (extra = data.getString("SessionUpdateExtra")) == null) {
                        extra = "";
                    }
                    // A new scope is built from the dispatcher for each what-3 message, and the
                    // task is launched in it.
                    CoroutineLauncher.launch(ScopeFactory.create((DispatcherContext) this.target), new SessionUpdateTask(extra, null));
                } else {
                    super.handleMessage(message);
                }
                return;
            }
            case 0: {
                switch (message.what) {
                    // -1, -2 and -3 are DialogInterface's positive, negative and neutral button
                    // ids. obj must be the button's OnClickListener, and it receives the weakly
                    // held dialog, which is null if the dialog has been collected.
                    case -3:
                    case -2:
                    case -1: {
                        ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                        return;
                    }
                    // Matches the what-1 message that ActivityClickListener posts, with the dialog
                    // as obj, after a button click. Other what values are dropped.
                    case 1: {
                        ((DialogInterface) message.obj).dismiss();
                        return;
                    }
                }
                return;
            }
        }
    }
}
