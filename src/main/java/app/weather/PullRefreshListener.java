package app.weather;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorrarex.windsock.MainActivity;
import com.dorrarex.windsock.MetarFragment;
import com.dorrarex.windsock.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Pull-to-refresh on either list (kind 2 METAR, kind 3 TAF): refreshes the weather, or says a
 * connection is needed.
 */
public final class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Fragment fragment;
    public final int kind;

    public PullRefreshListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        Context context = fragment.getContext();
        MainActivity.initContexts(context);
        // Handles pull-to-refresh on the weather lists. When a connection exists it asks
        // MainActivity to refresh the weather; otherwise it shows a snackbar and stops the refresh
        // spinners itself, since no refresh is started.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null active network means no connection at all. A network that is still connecting
        // counts as connected, so a refresh may start while the link comes up.
        if (network == null || !network.isConnectedOrConnecting()) {
            Snackbar.make(fragment.getView(), context.getString(R.string.toast_connection_required), Snackbar.LENGTH_SHORT).show();
            // Both spinners are static fields that may be unset. Each one is checked for null and
            // cleared so that neither keeps spinning.
            if (MetarFragment.swipeRefresh != null)
                MetarFragment.swipeRefresh.setRefreshing(false);
            if (AirportsFragment.refreshLayout != null)
                AirportsFragment.refreshLayout.setRefreshing(false);
            return;
        }
        MainActivity.refreshWeather();
    }
}
