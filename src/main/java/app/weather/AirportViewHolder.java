/*
 * Holds the views of one airport row. The constructor looks up all seven child views of an
 * inflated row once, so binding can set them without searching the view tree again. Each id must
 * exist in the row layout, because a missing id leaves that field null and binding would then
 * fail.
 */
package app.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrarex.windsock.R;

public final class AirportViewHolder extends RecyclerView.ViewHolder {
    public final TextView icaoView;
    public final TextView iataView;
    public final TextView nameView;
    public final TextView countryView;
    public final ImageView flagView;
    /**
     * These two image views show a check icon or nothing, set or cleared on each bind by
     * AirportAdapter.
     */
    public final ImageView metarView;
    public final ImageView tafView;

    public AirportViewHolder(View view) {
        super(view);

        this.icaoView = (TextView)view.findViewById(R.id.textViewAirportInfoICAO);
        this.iataView = (TextView)view.findViewById(R.id.textViewAirportInfoIATA);
        this.nameView = (TextView)view.findViewById(R.id.textViewAirportInfoName);
        this.countryView = (TextView)view.findViewById(R.id.textViewAirportInfoCountryName);
        this.flagView = (ImageView)view.findViewById(R.id.imageViewAirportInfoFlag);
        this.metarView = (ImageView)view.findViewById(R.id.imageViewAirportInfoMETAR);
        this.tafView = (ImageView)view.findViewById(R.id.imageViewAirportInfoTAF);
    }
}
