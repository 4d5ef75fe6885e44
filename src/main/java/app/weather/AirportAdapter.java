/*
 * Feeds airport rows to a RecyclerView and supports filtering. The airports list is what the count
 * and binding read. allAirports is a separate copy of the full list, taken once in the
 * constructor, and is handed to the filter through this adapter. Each bound row shows the ICAO
 * code, an optional " / IATA" suffix, a name, a country, a flag found by resource name, and check
 * icons for METAR and TAF. Row clicks go through a CatalogueRowClickListener made with code 2.
 */
package app.weather;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrarex.windsock.R;

import filters.AdapterFilter;

import java.util.ArrayList;

public final class AirportAdapter extends RecyclerView.Adapter<AirportViewHolder> implements Filterable {
    /**
     * The list that getItemCount, getItemId and onBindViewHolder read; replacing it changes which
     * rows are shown.
     */
    public ArrayList airports;
    /**
     * Filled once from the constructor argument into a new list, so later changes to that argument
     * list do not reach this copy.
     */
    public final ArrayList allAirports;
    public AdapterFilter filter;
    public final AirportResultCallback callback;

    public static final int VIEW_TYPE_DEFAULT = 0;

    public AirportAdapter(ArrayList airports, AirportPickedCallback callback) {
        this.airports = airports;
        this.allAirports = new ArrayList();
        this.callback = callback;

        this.allAirports.addAll(this.airports);
    }

    @Override
    public int getItemCount() {
        return this.airports.size();
    }

    @Override
    public long getItemId(int i) {
        Airport airport = (Airport)this.airports.get(i);

        return airport.id;
    }

    @Override
    public AirportViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.list_item_airport_info, viewGroup, false);
        AirportViewHolder viewHolder = new AirportViewHolder(view);

        // One listener is made per created row, holding this adapter and the holder, and is kept
        // across rebinds.
        CatalogueRowClickListener listener = new CatalogueRowClickListener(2, this, viewHolder);

        view.setOnClickListener(listener);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AirportViewHolder holder, int position) {
        AirportViewHolder viewHolder = holder;
        Airport airport = (Airport)this.airports.get(position);
        View view = viewHolder.itemView;
        Context context = view.getContext();
        String packageName = context.getPackageName();
        String icao = airport.icao;
        TextView icaoView = viewHolder.icaoView;

        icaoView.setText(icao);

        String iata = airport.iata;
        TextView iataView = viewHolder.iataView;

        // A code such as "LHR" shows as " / LHR" after the ICAO code. A null or empty code clears
        // the text, so a reused row drops the previous airport's code.
        if (iata != null && iata.length() > 0) {
            StringBuilder builder = new StringBuilder(" / ");

            iata = airport.iata;

            builder.append(iata);

            iata = builder.toString();

            iataView.setText(iata);
        } else {
            iataView.setText("");
        }

        String niceName = airport.niceName;
        TextView nameView = viewHolder.nameView;

        nameView.setText(niceName);

        // setText(null) leaves the TextView empty, so a null nice name also takes the fallback
        // below.
        CharSequence text = nameView.getText();

        // Fall back to the formatted full name when there is no short name
        if (text.length() < 1) {
            nameView.setText(airport.getFormattedName());
        }

        String countryName = airport.countryName;
        TextView countryView = viewHolder.countryView;

        countryView.setText(countryName);

        // Cleared first so a row with no country code, or no matching drawable, shows no flag.
        viewHolder.flagView.setImageDrawable(null);

        if (airport.countryCode != null) {
            StringBuilder builder = new StringBuilder("flag_");

            String type = airport.countryCode.toLowerCase();

            builder.append(type);

            type = builder.toString();

            Resources resources = context.getResources();
            String defaultType = "drawable";
            // Looks up a drawable named from the code, such as "DE" giving "flag_de".
            // getIdentifier returns 0 when there is no such drawable, hence the icon > 0 test.
            int icon = resources.getIdentifier(type, defaultType, packageName);

            if (icon > 0) {
                Drawable drawable = ContextCompat.getDrawable(context, icon);
                ImageView flagView = viewHolder.flagView;

                flagView.setImageDrawable(drawable);
            }
        }

        // The icons are cleared when not set, so a reused row keeps no old flag or check mark.
        if (airport.hasMetar) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.check_bold);
            ImageView metarView = viewHolder.metarView;

            metarView.setImageDrawable(drawable);
        } else {
            viewHolder.metarView.setImageDrawable(null);
        }

        if (airport.hasTaf) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.check_bold);
            ImageView tafView = viewHolder.tafView;

            tafView.setImageDrawable(drawable);
        } else {
            viewHolder.tafView.setImageDrawable(null);
        }
    }

    @Override
    public Filter getFilter() {
        // Created lazily on first request and then reused for every later query.
        if (this.filter == null) {
            this.filter = new AdapterFilter(this, 0);
        }

        return this.filter;
    }
}
